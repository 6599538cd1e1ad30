/*
 * Request body holding a list of package location update events; Lombok generates accessors, a
 * builder and both constructors.
 */
package com.amazon.helix.remote.client.dto.push;

import com.amazon.helixweb.model.v1.type.PackageLocationUpdateEvent;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class PackageLocationUpdateEventRequest {

    private List<PackageLocationUpdateEvent> events;
}
