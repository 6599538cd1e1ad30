/*
 * Declares a single operation that takes a list of task history events to push.
 */
package com.amazon.helix.remote.push;

import com.amazon.helix.domain.entities.TaskHistoryEvent;

import java.util.List;

public interface TaskEventPusher {
  public void pushEvents(List<TaskHistoryEvent> events);
}
