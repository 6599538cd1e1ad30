package com.amazon.helix.remote.client.dto.returns.push;

import java.util.List;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/*
 * Bean representing a mark Container As Missing Request
 */
@ToString
@Getter
@Setter
@Builder
@EqualsAndHashCode
@NoArgsConstructor
public class MarkContainerAsMissingRequest {
    /**
     * A null or empty list is accepted, and ids are neither checked nor deduplicated.
     */
    private List<String> containerIdList;

    /**
     * Instantiates a new {@code MarkContainerAsMissingRequest}.
     *
     * @param containerIdList the container id list of the container
     */
    public MarkContainerAsMissingRequest(List<String> containerIdList) {
        // The list reference is kept, not copied.
        this.containerIdList = containerIdList;
    }
}
