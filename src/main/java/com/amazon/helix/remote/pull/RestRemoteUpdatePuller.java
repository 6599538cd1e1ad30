/*
 * Fetches the full package list from a REST endpoint and maps the JSON body to package updates,
 * optionally together with the access point id read from the same body. Both public fetch methods
 * pass getPackagesSupplier to the ResponseHandler as a method reference. Each method therefore
 * issues its own request with a fresh request id, and calling both performs two requests. Unless a
 * handler is passed in directly, the handler reports IO errors under the remote-pull metric.
 */
package com.amazon.helix.remote.pull;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.remote.client.PullClient;
import com.amazon.helix.remote.client.dto.pull.JsonToRemotePackageMapper;
import com.amazon.helix.remote.client.dto.pull.RemoteAccessPointAndPackages;
import com.amazon.helix.remote.client.dto.pull.RemotePackageUpdate;
import com.amazon.helix.remote.client.response.ResponseHandler;
import com.amazon.helix.remote.dagger.RemoteScope;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Named;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implementation of {@link RemotePackageUpdatePuller} that retrieves packages from a remote host via REST.
 */
@RemoteScope
public class RestRemoteUpdatePuller implements RemotePackageUpdatePuller {

    private PullClient client;
    private String url;
    private JsonToRemotePackageMapper remotePackageMapper;
    private ResponseHandler responseHandler;

    @Inject
    public RestRemoteUpdatePuller(@NonNull PullClient client,
                                  @Named("pullRestUrl") @NonNull String url,
                                  @NonNull JsonToRemotePackageMapper mapper,
                                  @NonNull MetricUtils utils,
                                  @NonNull EventBus bus) {
        // Creates the ResponseHandler from metrics and bus, then defers to the four-argument
        // constructor, which sets every field.
        this(client, url, mapper, getResponseHandler(utils, bus));
    }

    @VisibleForTesting
    public RestRemoteUpdatePuller(@NonNull PullClient client,
                                  @NonNull String url,
                                  @NonNull JsonToRemotePackageMapper remotePackageMapper,
                                  @NonNull ResponseHandler responseHandler) {
        this.client = client;
        this.url = url;
        this.remotePackageMapper = remotePackageMapper;
        this.responseHandler = responseHandler;
    }

    @Override
    public List<RemotePackageUpdate> getPackageUpdates() {
        Response response = responseHandler.getResponse(this::getPackagesSupplier);
        return remotePackageMapper.map((JsonNode) response.body());
    }

    @Override
    public RemoteAccessPointAndPackages getRemoteAccessPointAndPackages() {
        // One response backs both builder fields, so the access point id and the package list come
        // from the same reply.
        Response response = responseHandler.getResponse(this::getPackagesSupplier);
        return RemoteAccessPointAndPackages.builder()
                .accessPointId(remotePackageMapper.getAccessPointId((JsonNode) response.body()))
                .packageList(remotePackageMapper.map((JsonNode) response.body()))
                .build();
    }

    public Call<JsonNode> getPackagesSupplier() {
        // Each call draws a new random UUID, so calls the handler obtains from this method never
        // share a request id.
        String requestId = UUID.randomUUID().toString();
        return client.getAllPackages(url, requestId);
    }

    private static ResponseHandler getResponseHandler(MetricUtils utils, EventBus bus) {
        return new ResponseHandler(utils, MetricUtils.MetricName.REMOTE_PULL_EVENTS_IO_ERR, bus);
    }

}
