package com.amazon.helix.remote.pull;

import com.amazon.helix.remote.client.dto.pull.RemoteTaskResponse;

/**
 * Remote source of tasks, requested per station id.
 */
public interface RemoteTaskUpdatePuller {

    /**
     * Pulls the tasks from REMOTE
     *
     * @param stationId station to pull the tasks for
     * @return a task response, contains the tasks
     */
    RemoteTaskResponse getTaskUpdates(final String stationId);
}
