/*
 * Pulls return data from three REST endpoints: all return packages for the access point, one
 * return package looked up by rmaId and program type, and the return containers. Each of these
 * three getters passes a request supplier to one shared ResponseHandler tied to the return-pull IO
 * error metric, then parses the JSON body text into the matching response type with Gson. The
 * rmaId lookup needs arguments, so it uses the inner PackageByRmaIdSupplier instead of a method
 * reference. Fetching a single container by id is not offered and always throws.
 */
package com.amazon.helix.remote.pull;

import androidx.annotation.NonNull;

import com.amazon.helix.config.HelixModule;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.remote.client.PullClient;
import com.amazon.helix.remote.client.dto.returns.pull.GetContainerResponse;
import com.amazon.helix.remote.client.dto.returns.pull.GetReturnPackageForRmaIdResponse;
import com.amazon.helix.remote.client.dto.returns.pull.GetReturnPackagesResponse;
import com.amazon.helix.remote.client.dto.returns.pull.RemoteReturnContainer;
import com.amazon.helix.remote.client.response.ResponseHandler;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.common.base.Supplier;
import com.google.gson.Gson;

import java.util.UUID;

import javax.inject.Named;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class RestRemoteReturnUpdatePuller implements RemoteReturnUpdatePuller {
    private final Gson gson = HelixModule.gson();
    private PullClient client;
    private String pullURLForReturnPackages;
    private String returnPackageByRmaIdUrl;
    private String pullURLForReturnContainers;
    /**
     * One handler serves every pull, so IO errors from the package list, single-package and
     * container requests are all counted under the same metric name.
     */
    private ResponseHandler responseHandler;

    public RestRemoteReturnUpdatePuller(@NonNull final PullClient client,
                                        @Named("pullReturnPackagesRestUrl") @NonNull final String pullURLForReturnPackages,
                                        @Named("pullReturnPackageByRmaIdRestUrl") @NonNull final String pullURLForReturnPackageByRmaId,
                                        @Named("pullReturnContainersRestUrl") @NonNull final String pullURLForReturnContainers,
                                        @NonNull final MetricUtils metricUtils,
                                        @NonNull final EventBus eventBus) {
        this.client = client;
        this.pullURLForReturnPackages = pullURLForReturnPackages;
        this.returnPackageByRmaIdUrl = pullURLForReturnPackageByRmaId;
        this.pullURLForReturnContainers = pullURLForReturnContainers;
        this.responseHandler = getResponseHandler(metricUtils, eventBus);
    }

    @Override
    public GetReturnPackagesResponse getReturnPackages() {
        // The body is logged before it is parsed, so the raw JSON still reaches the log when Gson
        // then fails to map it.
        final Response<JsonNode> response = responseHandler.getResponse(this::getPackageSupplier);
        Timber.d("Return package data pull from remote: %s", response.body().toString());
        return gson.fromJson(response.body().toString(), GetReturnPackagesResponse.class);
    }

    public Call<JsonNode> getPackageSupplier() {
        String requestId = UUID.randomUUID().toString();
        return client.getReturnPackages(pullURLForReturnPackages, requestId);
    }

    @Override
    public GetReturnPackageForRmaIdResponse getReturnPackage(String rmaId, String programType) {
        // A new supplier object is built on each call to carry rmaId and programType. Its get
        // method is passed as the request factory, so each request it makes carries a fresh
        // request id.
        final Response<JsonNode> response = responseHandler.getResponse((new PackageByRmaIdSupplier(rmaId, programType))::get);
        GetReturnPackageForRmaIdResponse returnPackageForRmaIdResponse =
                gson.fromJson(response.body().toString(), GetReturnPackageForRmaIdResponse.class);
        // Unlike the other two getters, this one logs after parsing, so a body that fails to parse
        // is not logged here.
        Timber.d("Return package for rmaId %s data pull from remote: %s", rmaId, response.body().toString());
        return returnPackageForRmaIdResponse;
    }

    @Override
    public GetContainerResponse getReturnContainers() {
        final Response<JsonNode> response = responseHandler.getResponse(this::getContainerSupplier);
        Timber.d("Return container data pull from remote: %s", response.body().toString());
        return gson.fromJson(response.body().toString(), GetContainerResponse.class);
    }

    /**
     * Get container by Id is not supported.
     */
    @Override
    public RemoteReturnContainer getReturnContainer(String hwsId) {
        // Any call fails with an unchecked RuntimeException; containers can only be fetched in
        // bulk through getReturnContainers.
        throw new RuntimeException("Method [getReturnContainer] not supported");
    }

    private static ResponseHandler getResponseHandler(@NonNull final MetricUtils metricUtils,
                                                      @NonNull final EventBus eventBus) {
        return new ResponseHandler(metricUtils, MetricUtils.MetricName.REMOTE_RETURN_PULL_EVENTS_IO_ERR, eventBus);
    }

    public Call<JsonNode> getContainerSupplier() {
        final String requestId = UUID.randomUUID().toString();
        return client.getReturnContainers(pullURLForReturnContainers, requestId);
    }

    /**
     * This is a non-static inner class, so get can read the enclosing puller's client and by-rmaId
     * URL. It can only be created through a RestRemoteReturnUpdatePuller instance.
     */
    public class PackageByRmaIdSupplier implements Supplier<Call<JsonNode>> {

        private String rmaId;
        private String programType;

        public PackageByRmaIdSupplier(String rmaId, String program) {
            this.rmaId = rmaId;
            this.programType = program;
        }

        @Override
        public Call<JsonNode> get() {
            final String requestId = UUID.randomUUID().toString();
            return client.getReturnPackageByRmaId(returnPackageByRmaIdUrl, requestId, rmaId, programType);
        }
    }
}
