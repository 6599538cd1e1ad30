/*
 * Request body wrapping a list of container id strings, with Lombok-generated accessors, builder
 * and no-arg and all-args constructors.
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
public class SetContainerAsDepartedRequest {
  private List<String> containerIdList;
}
