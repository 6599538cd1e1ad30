/*
 * Declares the read-only HTTP calls Retrofit turns into a service: every method is a GET whose
 * full address comes from the @Url argument, and each sends a Request-Id header. Each returns a
 * Call<JsonNode>, so nothing is sent until the caller executes or enqueues it, and the reply stays
 * an untyped JSON tree for the caller to read.
 */
package com.amazon.helix.remote.client;

import com.fasterxml.jackson.databind.JsonNode;

import javax.annotation.Nonnull;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface PullClient {

    @GET
    Call<JsonNode> getConfiguration(
        @Url String url,
        @Header("Request-Id") String requestId,
        @Nonnull @Query("buildVersionName") String buildVersion,
        @Nonnull @Query("devicePlatform") String platform,
        @Nonnull @Query("deviceLanguage") String language
    );

    @GET
    Call<JsonNode> getTask(
        @Url String url,
        @Header("Request-Id") String requestId,
        @Query("taskType") String taskType,
        @Nonnull @Query("clientId") String clientName,
        @Nonnull @Query("taskState") String taskState,
        @Nonnull @Query("encodedPaginationKey") String encodedPaginationKey
    );

    @GET
    Call<JsonNode> getAllPackages(
        @Url String url,
        @Header("Request-Id") String requestId
    );

    @GET
    Call<JsonNode> getAllAlerts(
        @Url String url,
        @Header("Request-Id") String requestId
    );

    @GET
    Call<JsonNode> getReturnPackages(@Url String url, @Header("Request-Id") String requestId);

    @GET
    Call<JsonNode> getReturnContainers(@Url String url, @Header("Request-Id") String requestId);

    @GET
    Call<JsonNode> getReturnPackageByRmaId(
        @Url String url,
        @Header("Request-Id") String requestId,
        @Nonnull @Query("rmaId") String rmaID,
        @Nonnull @Query("programType") String programType
    );

    @GET
    Call<JsonNode> getAuthorizationResponse(@Url String url, @Header("Request-Id") String requestId);
}
