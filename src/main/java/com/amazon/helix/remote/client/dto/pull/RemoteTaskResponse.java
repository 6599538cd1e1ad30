package com.amazon.helix.remote.client.dto.pull;

import java.util.List;

import lombok.Builder;
import lombok.Data;

/**
 * DTO holding a page of remote task updates and the key for the next page.
 */
@Data
@Builder
public class RemoteTaskResponse {
    List<RemoteTaskUpdate> remoteTaskUpdateList;
    /**
     * When the builder does not set a pagination key, it is left empty rather than null.
     */
    @Builder.Default
    String encodedPaginationKey = "";
}
