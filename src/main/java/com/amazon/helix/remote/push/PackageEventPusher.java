/*
 * Contract for sending a batch of package history events to the remote service.
 */
package com.amazon.helix.remote.push;

import com.amazon.helix.domain.entities.PackageHistoryEvent;

import java.util.List;

public interface PackageEventPusher {
  void pushEvents(List<PackageHistoryEvent> packageEventList);
}
