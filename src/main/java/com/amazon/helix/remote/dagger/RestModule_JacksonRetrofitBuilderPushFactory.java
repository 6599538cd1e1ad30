/*
 * Supplies the push Retrofit.Builder: get resolves the OkHttp builder, Jackson mapper,
 * country-to-endpoint map and SharedPreferences from their providers and hands them to
 * RestModule.jacksonRetrofitBuilderPush. The constructor and create only store providers, so
 * resolution waits until get. proxyJacksonRetrofitBuilderPush runs the same module call with
 * already-resolved values.
 */
package com.amazon.helix.remote.dagger;

import android.content.SharedPreferences;

import com.amazon.helix.remote.helpers.EndpointOptions;
import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RestModule_JacksonRetrofitBuilderPushFactory implements Factory<Retrofit.Builder> {
  private final RestModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  /**
   * Yields the table that the module method indexes with the stored login country, or "US" when
   * none is stored.
   */
  private final Provider<Map<String, EndpointOptions>> pushBaseUrlMapProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public RestModule_JacksonRetrofitBuilderPushFactory(RestModule module,
      Provider<OkHttpClient.Builder> builderProvider, Provider<ObjectMapper> objectMapperProvider,
      Provider<Map<String, EndpointOptions>> pushBaseUrlMapProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.objectMapperProvider = objectMapperProvider;
    this.pushBaseUrlMapProvider = pushBaseUrlMapProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // Providers are read in the module's parameter order each time and the Retrofit.Builder is not
    // cached here. Each get therefore builds a new OkHttpClient from whatever builder the provider
    // returns; a null result throws NullPointerException.
    return Preconditions.checkNotNull(module.jacksonRetrofitBuilderPush(builderProvider.get(), objectMapperProvider.get(), pushBaseUrlMapProvider.get(), sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RestModule_JacksonRetrofitBuilderPushFactory create(RestModule module,
      Provider<OkHttpClient.Builder> builderProvider, Provider<ObjectMapper> objectMapperProvider,
      Provider<Map<String, EndpointOptions>> pushBaseUrlMapProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new RestModule_JacksonRetrofitBuilderPushFactory(module, builderProvider, objectMapperProvider, pushBaseUrlMapProvider, sharedPreferencesProvider);
  }

  /**
   * Bypasses the providers; the module's checks on its arguments still run.
   */
  public static Retrofit.Builder proxyJacksonRetrofitBuilderPush(
      RestModule instance, OkHttpClient.Builder builder, ObjectMapper objectMapper,
      Map<String, EndpointOptions> pushBaseUrlMap, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(instance.jacksonRetrofitBuilderPush(builder, objectMapper, pushBaseUrlMap, sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
