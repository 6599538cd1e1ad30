/*
 * Request body wrapping a list of return package update events; Lombok generates accessors, a
 * builder and both constructors.
 */
package com.amazon.helix.remote.client.dto.returns.push;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class ReturnPackageUpdateEventRequest {
  private List<ReturnPackageUpdateEvent> events;
}
