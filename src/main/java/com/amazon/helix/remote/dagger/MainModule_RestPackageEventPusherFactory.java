/*
 * Produces a PackageEventPusher by collecting a push client, metric helper, package event mapper,
 * push URL and event bus from their providers and passing them to
 * MainModule.restPackageEventPusher. Nothing is cached, so each get() call reaches the module
 * method again with fresh provider reads. The module method must not return null, or a
 * NullPointerException is raised. The static create() builds the factory from the same six inputs,
 * and the proxy method lets a caller invoke the module method with plain values under the same
 * null check.
 */
package com.amazon.helix.remote.dagger;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.remote.client.PushClient;
import com.amazon.helix.remote.client.dto.push.PackageEventMapper;
import com.amazon.helix.remote.push.PackageEventPusher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MainModule_RestPackageEventPusherFactory implements Factory<PackageEventPusher> {
  private final MainModule module;

  private final Provider<PushClient> clientProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<PackageEventMapper> packageEventMapperProvider;

  private final Provider<String> pushRestUrlProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * The parameter order here, with the mapper before the URL, is repeated in create() and must
   * line up with restPackageEventPusher's signature.
   */
  public MainModule_RestPackageEventPusherFactory(
      MainModule module,
      Provider<PushClient> clientProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<PackageEventMapper> packageEventMapperProvider,
      Provider<String> pushRestUrlProvider,
      Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.packageEventMapperProvider = packageEventMapperProvider;
    this.pushRestUrlProvider = pushRestUrlProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public PackageEventPusher get() {
    // If any provider throws, the module method is never called and the exception reaches the
    // caller of get() unchanged.
    return Preconditions.checkNotNull(
        module.restPackageEventPusher(
            clientProvider.get(),
            metricUtilsProvider.get(),
            packageEventMapperProvider.get(),
            pushRestUrlProvider.get(),
            eventBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_RestPackageEventPusherFactory create(
      MainModule module,
      Provider<PushClient> clientProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<PackageEventMapper> packageEventMapperProvider,
      Provider<String> pushRestUrlProvider,
      Provider<EventBus> eventBusProvider) {
    return new MainModule_RestPackageEventPusherFactory(
        module,
        clientProvider,
        metricUtilsProvider,
        packageEventMapperProvider,
        pushRestUrlProvider,
        eventBusProvider);
  }

  /**
   * The same null rule applies as in get(), but no provider is consulted.
   */
  public static PackageEventPusher proxyRestPackageEventPusher(MainModule instance,
      PushClient client, MetricUtils metricUtils, PackageEventMapper packageEventMapper,
      String pushRestUrl, EventBus eventBus) {
    return Preconditions.checkNotNull(
        instance.restPackageEventPusher(client, metricUtils, packageEventMapper, pushRestUrl, eventBus),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
