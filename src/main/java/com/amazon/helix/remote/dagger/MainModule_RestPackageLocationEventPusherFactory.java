/*
 * Dagger factory that builds the REST-backed PackageLocationEventPusher through MainModule. Each
 * get() resolves five providers (push client, metric utilities, event mapper, push URL string and
 * event bus) and passes them in that order to the module's restPackageLocationEventPusher method,
 * then returns its non-null result. The static create and restPackageLocationEventPusher methods
 * let generated component code build the factory, or call the module directly, without holding an
 * instance.
 */
package com.amazon.helix.remote.dagger;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.remote.client.PushClient;
import com.amazon.helix.remote.client.dto.push.PackageLocationEventMapper;
import com.amazon.helix.remote.push.PackageLocationEventPusher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

@DaggerGenerated
public final class MainModule_RestPackageLocationEventPusherFactory implements Factory<PackageLocationEventPusher> {
  private final MainModule module;

  private final Provider<PushClient> clientProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<PackageLocationEventMapper> packageLocationEventMapperProvider;

  private final Provider<String> pushRestUrlProvider;

  private final Provider<EventBus> eventBusProvider;

  public MainModule_RestPackageLocationEventPusherFactory(MainModule module,
      Provider<PushClient> clientProvider, Provider<MetricUtils> metricUtilsProvider,
      Provider<PackageLocationEventMapper> packageLocationEventMapperProvider,
      Provider<String> pushRestUrlProvider, Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.packageLocationEventMapperProvider = packageLocationEventMapperProvider;
    this.pushRestUrlProvider = pushRestUrlProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public PackageLocationEventPusher get() {
    // Every dependency is fetched fresh from its provider right before the module call, and a new
    // pusher is requested from the module each time unless the component scopes this binding.
    return restPackageLocationEventPusher(module, clientProvider.get(), metricUtilsProvider.get(), packageLocationEventMapperProvider.get(), pushRestUrlProvider.get(), eventBusProvider.get());
  }

  public static MainModule_RestPackageLocationEventPusherFactory create(MainModule module,
      Provider<PushClient> clientProvider, Provider<MetricUtils> metricUtilsProvider,
      Provider<PackageLocationEventMapper> packageLocationEventMapperProvider,
      Provider<String> pushRestUrlProvider, Provider<EventBus> eventBusProvider) {
    return new MainModule_RestPackageLocationEventPusherFactory(module, clientProvider, metricUtilsProvider, packageLocationEventMapperProvider, pushRestUrlProvider, eventBusProvider);
  }

  public static PackageLocationEventPusher restPackageLocationEventPusher(MainModule instance,
      PushClient client, MetricUtils metricUtils,
      PackageLocationEventMapper packageLocationEventMapper, String pushRestUrl, EventBus eventBus) {
    // A null pusher from the module is rejected with a NullPointerException by
    // checkNotNullFromProvides rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.restPackageLocationEventPusher(client, metricUtils, packageLocationEventMapper, pushRestUrl, eventBus));
  }
}
