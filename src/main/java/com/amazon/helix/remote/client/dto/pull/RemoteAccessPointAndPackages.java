/*
 * Pairs an access point id with its package updates; outside this package, instances come from the
 * builder.
 */
package com.amazon.helix.remote.client.dto.pull;

import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Data
@Builder
public class RemoteAccessPointAndPackages {
  String accessPointId;
  List<RemotePackageUpdate> packageList;
}
