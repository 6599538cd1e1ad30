/*
 * Hands HelixAnalyticsClient instances to Dagger by calling HelixModule.analyticsClient() on each
 * get(). It keeps no instance of its own, so every call runs the module method and builds a new
 * client; a null result becomes a NullPointerException.
 */
package com.amazon.helix.config;

import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HelixModule_AnalyticsClientFactory implements Factory<HelixAnalyticsClient> {
  private final HelixModule module;

  public HelixModule_AnalyticsClientFactory(HelixModule module) {
    this.module = module;
  }

  @Override
  public HelixAnalyticsClient get() {
    return Preconditions.checkNotNull(module.analyticsClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HelixModule_AnalyticsClientFactory create(HelixModule module) {
    return new HelixModule_AnalyticsClientFactory(module);
  }

  public static HelixAnalyticsClient proxyAnalyticsClient(HelixModule instance) {
    return Preconditions.checkNotNull(instance.analyticsClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
