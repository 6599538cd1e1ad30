/*
 * Yields an OnboardUserPusher by calling MainModule.onboardsUserPusher with a PushClient, a post
 * URL string, MetricUtils and an EventBus. The four providers are stored at construction and read
 * only when get() runs, once each per call. A module result of null is turned into a
 * NullPointerException in both get() and the static proxy, so callers never receive a null pusher.
 */
package com.amazon.helix.remote.dagger;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.remote.client.PushClient;
import com.amazon.helix.remote.push.OnboardUserPusher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MainModule_OnboardsUserPusherFactory implements Factory<OnboardUserPusher> {
  private final MainModule module;

  private final Provider<PushClient> clientProvider;

  private final Provider<String> postRestUrlProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Takes the providers in the same order as the module method's parameters; create() forwards to
   * this constructor unchanged.
   */
  public MainModule_OnboardsUserPusherFactory(MainModule module,
      Provider<PushClient> clientProvider, Provider<String> postRestUrlProvider,
      Provider<MetricUtils> metricUtilsProvider, Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.postRestUrlProvider = postRestUrlProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public OnboardUserPusher get() {
    return Preconditions.checkNotNull(module.onboardsUserPusher(clientProvider.get(), postRestUrlProvider.get(), metricUtilsProvider.get(), eventBusProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_OnboardsUserPusherFactory create(MainModule module,
      Provider<PushClient> clientProvider, Provider<String> postRestUrlProvider,
      Provider<MetricUtils> metricUtilsProvider, Provider<EventBus> eventBusProvider) {
    return new MainModule_OnboardsUserPusherFactory(module, clientProvider, postRestUrlProvider, metricUtilsProvider, eventBusProvider);
  }

  /**
   * Direct variant of get(): the caller passes a module instance and resolved dependencies, and
   * the same null check is applied.
   */
  public static OnboardUserPusher proxyOnboardsUserPusher(MainModule instance, PushClient client,
      String postRestUrl, MetricUtils metricUtils, EventBus eventBus) {
    return Preconditions.checkNotNull(instance.onboardsUserPusher(client, postRestUrl, metricUtils, eventBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
