/*
 * Builds a RemoteContactSupport through MainModule.remoteContactSupportOverCall, supplying a
 * PushClient, a post URL string, MetricUtils and an EventBus. The module and providers are
 * captured at construction; get() resolves all four per call and passes them along in declaration
 * order. A null from the module becomes a NullPointerException, so injection sites always see an
 * instance. The static proxy repeats this with arguments the caller resolves itself.
 */
package com.amazon.helix.remote.dagger;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.remote.client.PushClient;
import com.amazon.helix.remote.push.RemoteContactSupport;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MainModule_RemoteContactSupportOverCallFactory implements Factory<RemoteContactSupport> {
  private final MainModule module;

  /**
   * PushClient provider; the other three factories in this package built around PushClient take
   * the same four dependencies in the same order.
   */
  private final Provider<PushClient> clientProvider;

  private final Provider<String> postRestUrlProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<EventBus> eventBusProvider;

  public MainModule_RemoteContactSupportOverCallFactory(MainModule module,
      Provider<PushClient> clientProvider, Provider<String> postRestUrlProvider,
      Provider<MetricUtils> metricUtilsProvider, Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.postRestUrlProvider = postRestUrlProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public RemoteContactSupport get() {
    // The module method is invoked once per get() call, so reuse across requests depends on
    // scoping outside this class.
    return Preconditions.checkNotNull(module.remoteContactSupportOverCall(clientProvider.get(), postRestUrlProvider.get(), metricUtilsProvider.get(), eventBusProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_RemoteContactSupportOverCallFactory create(MainModule module,
      Provider<PushClient> clientProvider, Provider<String> postRestUrlProvider,
      Provider<MetricUtils> metricUtilsProvider, Provider<EventBus> eventBusProvider) {
    return new MainModule_RemoteContactSupportOverCallFactory(module, clientProvider, postRestUrlProvider, metricUtilsProvider, eventBusProvider);
  }

  /**
   * Bypasses the providers entirely and applies the same null check to the module's result.
   */
  public static RemoteContactSupport proxyRemoteContactSupportOverCall(MainModule instance,
      PushClient client, String postRestUrl, MetricUtils metricUtils, EventBus eventBus) {
    return Preconditions.checkNotNull(instance.remoteContactSupportOverCall(client, postRestUrl, metricUtils, eventBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
