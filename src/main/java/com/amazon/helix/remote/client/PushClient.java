/*
 * Declares the write-side HTTP calls Retrofit turns into a service: every method is a POST to the
 * full address given by @Url, with a Request-Id header. All but onboard send a request object as
 * the body, serialized by whatever converter the Retrofit instance was built with. Nothing is sent
 * until the returned Call is executed or enqueued.
 */
package com.amazon.helix.remote.client;

import com.amazon.helix.remote.client.dto.push.DisableAlertRequest;
import com.amazon.helix.remote.client.dto.push.DismissSurveyRequest;
import com.amazon.helix.remote.client.dto.push.InitiateCallToAgentResponse;
import com.amazon.helix.remote.client.dto.push.TaskUpdateEventRequest;
import com.amazon.helix.remote.client.dto.returns.push.MapItemTrackingIdRequest;
import com.amazon.helix.remote.client.dto.returns.push.MarkContainerAsMissingRequest;
import com.amazon.helix.remote.client.dto.returns.push.MarkContainerAsReadyToCloseRequest;
import com.amazon.helix.remote.client.dto.returns.push.ReturnPackageUpdateEventRequest;
import com.amazon.helix.ui.events.ContactSupportOverCallRequestEvent;
import com.amazon.helixweb.model.v1.PackageUpdateEventRequest;
import com.fasterxml.jackson.databind.JsonNode;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface PushClient {

    /**
     * Only this call and onboard have their reply converted: initiateCallToAgent gets it as an
     * InitiateCallToAgentResponse, while onboard keeps it as a JsonNode tree.
     */
    @POST
    Call<InitiateCallToAgentResponse> initiateCallToAgent(
        @Url String url,
        @Header("Request-Id") String requestId,
        @Body ContactSupportOverCallRequestEvent request
    );

    /**
     * onboard posts with no body, so the address and the Request-Id header are all it sends.
     */
    @POST
    Call<JsonNode> onboard(@Url String url, @Header("Request-Id") String requestId);

    /**
     * Calls returning ResponseBody hand back the raw bytes unconverted; under OkHttp rules the
     * caller must close a body taken from a successful response to free its connection.
     */
    @POST
    Call<ResponseBody> sendTaskEvents(
        @Url String url,
        @Header("Request-Id") String requestId,
        @Body TaskUpdateEventRequest request
    );

    @POST
    Call<ResponseBody> sendPackageEvents(
        @Url String url,
        @Header("Request-Id") String requestId,
        @Body PackageUpdateEventRequest request
    );

    @POST
    Call<ResponseBody> sendReturnPackageUpdateEvents(
        @Url String url,
        @Header("Request-Id") String requestId,
        @Body ReturnPackageUpdateEventRequest request
    );

    @POST
    Call<ResponseBody> sendSetContainersAsReadyToCloseEvents(
        @Url String url,
        @Header("Request-Id") String requestId,
        @Body MarkContainerAsReadyToCloseRequest request
    );

    @POST
    Call<ResponseBody> sendMarkContainersAsMissingEvents(
        @Url String url,
        @Header("Request-Id") String requestId,
        @Body MarkContainerAsMissingRequest request
    );

    @POST
    Call<ResponseBody> sendMapItemTrackingIdEvents(
        @Url String url,
        @Header("Request-Id") String requestId,
        @Body MapItemTrackingIdRequest request
    );

    @POST
    Call<ResponseBody> pushAlertUpdate(
        @Url String url,
        @Header("Request-Id") String requestId,
        @Body DisableAlertRequest request
    );

    @POST
    Call<ResponseBody> pushDismissSurvey(
        @Url String url,
        @Header("Request-Id") String requestId,
        @Body DismissSurveyRequest request
    );

}
