/*
 * Produces a SurveyPusher from MainModule.dismissSurveyEventPusher, feeding it a PushClient, a
 * post URL string, MetricUtils and an EventBus. The constructor and create() only record the
 * providers. Values are pulled from them on every get(), so a fresh module call happens per
 * request unless the binding is cached elsewhere. The static proxy does the same call with
 * arguments the caller already holds.
 */
package com.amazon.helix.remote.dagger;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.remote.client.PushClient;
import com.amazon.helix.remote.push.SurveyPusher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MainModule_DismissSurveyEventPusherFactory implements Factory<SurveyPusher> {
  private final MainModule module;

  private final Provider<PushClient> clientProvider;

  /**
   * The only String dependency here, so it is the URL that reaches the module's postRestUrl
   * parameter.
   */
  private final Provider<String> postRestUrlProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<EventBus> eventBusProvider;

  public MainModule_DismissSurveyEventPusherFactory(MainModule module,
      Provider<PushClient> clientProvider, Provider<String> postRestUrlProvider,
      Provider<MetricUtils> metricUtilsProvider, Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.postRestUrlProvider = postRestUrlProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public SurveyPusher get() {
    // The result must be non-null; otherwise Preconditions.checkNotNull throws
    // NullPointerException and the injection that asked for the pusher fails.
    return Preconditions.checkNotNull(module.dismissSurveyEventPusher(clientProvider.get(), postRestUrlProvider.get(), metricUtilsProvider.get(), eventBusProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_DismissSurveyEventPusherFactory create(MainModule module,
      Provider<PushClient> clientProvider, Provider<String> postRestUrlProvider,
      Provider<MetricUtils> metricUtilsProvider, Provider<EventBus> eventBusProvider) {
    return new MainModule_DismissSurveyEventPusherFactory(module, clientProvider, postRestUrlProvider, metricUtilsProvider, eventBusProvider);
  }

  /**
   * Same contract as get() but with no providers involved, which lets callers reuse the module
   * method with explicit values.
   */
  public static SurveyPusher proxyDismissSurveyEventPusher(MainModule instance, PushClient client,
      String postRestUrl, MetricUtils metricUtils, EventBus eventBus) {
    return Preconditions.checkNotNull(instance.dismissSurveyEventPusher(client, postRestUrl, metricUtils, eventBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
