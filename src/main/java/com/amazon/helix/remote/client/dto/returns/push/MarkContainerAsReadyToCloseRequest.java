package com.amazon.helix.remote.client.dto.returns.push;

import java.util.List;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/*
 * Bean representing a mark Container As Ready ToClose Request
 */
@Getter
@Setter
@Builder
@EqualsAndHashCode
@NoArgsConstructor
@ToString
public class MarkContainerAsReadyToCloseRequest {
    /**
     * A null or empty list is accepted, and ids are neither checked nor deduplicated.
     */
    private List<String> containerIdList;

    /**
     * Instantiates a new {@code MarkContainerAsReadyToCloseRequest}.
     *
     * @param containerIdList List of containerIds
     */
    public MarkContainerAsReadyToCloseRequest(List<String> containerIdList) {
        // The caller's list is kept, so later edits to it show through.
        this.containerIdList = containerIdList;
    }
}
