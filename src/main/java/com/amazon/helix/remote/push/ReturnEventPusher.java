/*
 * Common contract for sending one batch of return history events remotely.
 */
package com.amazon.helix.remote.push;

import com.amazon.helix.domain.entities.ReturnHistoryEvent;

import java.util.List;

public interface ReturnEventPusher {
    void pushEvents(List<ReturnHistoryEvent> events);
}
