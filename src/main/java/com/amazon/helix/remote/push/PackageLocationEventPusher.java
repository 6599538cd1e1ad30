/*
 * Contract for sending a batch of package location history events to a remote.
 */
package com.amazon.helix.remote.push;

import com.amazon.helix.domain.entities.PackageLocationHistoryEvent;

import java.util.List;

public interface PackageLocationEventPusher {
    void pushEvents(List<PackageLocationHistoryEvent> events);
}
