package com.amazon.helix.remote.client.dto.returns.push;

import java.util.List;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/*
 * Bean representing a client request
 */
@ToString
@Getter
@Builder
@EqualsAndHashCode
@NoArgsConstructor
@Setter
public class ClientRequestContainer {
    List<ClientContainerOperation> clientContainerOperations;
    private String label;

    /**
     * Instantiates a new {@code ClientRequestContainer}.
     *
     * @param clientContainerOperations the container operations of the request
     * @param label the label of the request
     */
    public ClientRequestContainer(List<ClientContainerOperation> clientContainerOperations,
                                  String label) {
        // The list is stored as passed, not copied, so later changes by the caller alter equals
        // and hashCode.
        this.clientContainerOperations = clientContainerOperations;
        this.label = label;
    }
}
