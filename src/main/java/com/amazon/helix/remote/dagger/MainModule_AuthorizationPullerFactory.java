/*
 * Supplies an AuthorizationPuller by handing a PullClient, a post URL string, MetricUtils and an
 * EventBus to MainModule.authorizationPuller. The constructor only stores the module and four
 * providers, so nothing is resolved at wiring time. Each get() call asks every provider again
 * before calling the module. The static proxy method skips the providers, takes resolved arguments
 * and applies the same non-null check.
 */
package com.amazon.helix.remote.dagger;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.remote.client.PullClient;
import com.amazon.helix.remote.pull.AuthorizationPuller;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MainModule_AuthorizationPullerFactory implements Factory<AuthorizationPuller> {
  /**
   * The module does all the construction; this class only gathers arguments and checks the result.
   */
  private final MainModule module;

  private final Provider<PullClient> clientProvider;

  private final Provider<String> postRestUrlProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<EventBus> eventBusProvider;

  public MainModule_AuthorizationPullerFactory(MainModule module,
      Provider<PullClient> clientProvider, Provider<String> postRestUrlProvider,
      Provider<MetricUtils> metricUtilsProvider, Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.postRestUrlProvider = postRestUrlProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public AuthorizationPuller get() {
    // Java evaluates the four provider calls left to right, matching the module method's parameter
    // order; a null return throws NullPointerException with the text below rather than being
    // injected.
    return Preconditions.checkNotNull(module.authorizationPuller(clientProvider.get(), postRestUrlProvider.get(), metricUtilsProvider.get(), eventBusProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_AuthorizationPullerFactory create(MainModule module,
      Provider<PullClient> clientProvider, Provider<String> postRestUrlProvider,
      Provider<MetricUtils> metricUtilsProvider, Provider<EventBus> eventBusProvider) {
    return new MainModule_AuthorizationPullerFactory(module, clientProvider, postRestUrlProvider, metricUtilsProvider, eventBusProvider);
  }

  public static AuthorizationPuller proxyAuthorizationPuller(MainModule instance,
      PullClient client, String postRestUrl, MetricUtils metricUtils, EventBus eventBus) {
    return Preconditions.checkNotNull(instance.authorizationPuller(client, postRestUrl, metricUtils, eventBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
