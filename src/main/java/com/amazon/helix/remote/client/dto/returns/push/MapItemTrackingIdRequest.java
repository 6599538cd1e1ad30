package com.amazon.helix.remote.client.dto.returns.push;

import java.util.Map;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/*
 * Bean representing a map item tracking Id request
 */
@ToString
@Getter
@Builder
@EqualsAndHashCode
@NoArgsConstructor
@Setter
public class MapItemTrackingIdRequest {
    /**
     * The map is kept by reference, so caller changes to it show through here and affect equals
     * and hashCode.
     */
    private Map<String, ClientRequestContainer> clientRequestContainerMap;

    /**
     * Instantiates a new {@code MapItemTrackingIdRequest}.
     *
     * @param clientRequestContainerMap the request container map of the map item tracking Id request
     */
    public MapItemTrackingIdRequest(Map<String, ClientRequestContainer> clientRequestContainerMap) {
        // A null or empty map is accepted unchanged.
        this.clientRequestContainerMap = clientRequestContainerMap;
    }
}
