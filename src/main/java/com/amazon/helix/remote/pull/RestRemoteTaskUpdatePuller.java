/*
 * Fetches one page of unassigned tasks from a REST endpoint and turns the JSON body into a
 * RemoteTaskResponse that holds the next pagination key and the task updates. getTaskUpdates gives
 * the ResponseHandler a lambda that calls getTaskSupplier. getTaskSupplier builds the PullClient
 * call with a fresh request id, so every call the handler obtains carries its own id. Unless a
 * handler is passed in directly, it is built from MetricUtils and the EventBus and tagged with the
 * remote-pull IO error metric.
 */
package com.amazon.helix.remote.pull;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.TaskState;
import com.amazon.helix.remote.client.PullClient;
import com.amazon.helix.remote.client.dto.pull.JsonToRemoteTaskMapper;
import com.amazon.helix.remote.client.dto.pull.RemoteTaskResponse;
import com.amazon.helix.remote.client.response.ResponseHandler;
import com.amazon.helix.remote.dagger.RemoteScope;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Named;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Implementation of {@link RemoteTaskUpdatePuller} that retrieves tasks from a remote host via REST.
 */
@RemoteScope
public class RestRemoteTaskUpdatePuller implements RemoteTaskUpdatePuller {

    /**
     * Sent as the clientId value on every task pull made by getTaskUpdates.
     */
    private static final String CLIENT_ID = "COUNTER";
    private PullClient client;
    private String url;
    private JsonToRemoteTaskMapper jsonToRemoteTaskMapper;
    private ResponseHandler responseHandler;

    @Inject
    public RestRemoteTaskUpdatePuller(@NonNull PullClient client,
                                      @Named("pullRestUrl") @NonNull String url,
                                      @NonNull JsonToRemoteTaskMapper mapper,
                                      @NonNull MetricUtils utils,
                                      @NonNull EventBus bus) {
        // Builds the ResponseHandler from the injected metrics and bus and then delegates, so both
        // constructors end with the same four fields set.
        this(client, url, mapper, getResponseHandler(utils, bus));
    }

    @VisibleForTesting
    public RestRemoteTaskUpdatePuller(@NonNull PullClient client,
                                      @NonNull String url,
                                      @NonNull JsonToRemoteTaskMapper jsonToRemoteTaskMapper,
                                      @NonNull ResponseHandler responseHandler) {
        this.client = client;
        this.url = url;
        this.jsonToRemoteTaskMapper = jsonToRemoteTaskMapper;
        this.responseHandler = responseHandler;
    }

    @Override
    public RemoteTaskResponse getTaskUpdates(String encodedPaginationKey) {
        // The taskId is null and the state is fixed to UNASSIGNED, so this asks for the given page
        // of unassigned tasks rather than for one task; the same body then feeds both mapper calls
        // below.
        Response response = responseHandler.getResponse(() -> getTaskSupplier(encodedPaginationKey, null, CLIENT_ID, TaskState.UNASSIGNED.toString()));
        return RemoteTaskResponse.builder()
                .encodedPaginationKey(jsonToRemoteTaskMapper.getEncodedPaginationKey((JsonNode) response.body()))
                .remoteTaskUpdateList(jsonToRemoteTaskMapper.getRemoteTask((JsonNode) response.body()))
                .build();
    }

    public Call<JsonNode> getTaskSupplier(String encodedPaginationKey, String taskId, String clientId, String state) {
        Timber.d("calling getTask with encodedPaginationKey: %s", encodedPaginationKey);
        // A new random UUID for each built call, so no two calls share a request id.
        String requestId = UUID.randomUUID().toString();
        return client.getTask(url, requestId, taskId, clientId, state, encodedPaginationKey);
    }

    private static ResponseHandler getResponseHandler(MetricUtils utils, EventBus bus) {
        return new ResponseHandler(utils, MetricUtils.MetricName.REMOTE_PULL_EVENTS_IO_ERR, bus);
    }

}
