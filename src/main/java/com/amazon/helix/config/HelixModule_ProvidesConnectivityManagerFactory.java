/*
 * Supplies a ConnectivityManager to a Dagger graph. It asks the context provider for a Context and
 * hands it to HelixModule.providesConnectivityManager. get() and the static proxy apply the same
 * null check; the proxy takes a Context the caller has already resolved instead of a provider.
 */
package com.amazon.helix.config;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelixModule_ProvidesConnectivityManagerFactory
    implements Factory<ConnectivityManager> {
  private final HelixModule module;

  private final Provider<Context> contextProvider;

  public HelixModule_ProvidesConnectivityManagerFactory(
      HelixModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityManager get() {
    // Nothing is cached here, so each get() resolves a fresh Context from the provider and calls
    // the module method again.
    return Preconditions.checkNotNull(
        module.providesConnectivityManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HelixModule_ProvidesConnectivityManagerFactory create(
      HelixModule module, Provider<Context> contextProvider) {
    return new HelixModule_ProvidesConnectivityManagerFactory(module, contextProvider);
  }

  public static ConnectivityManager proxyProvidesConnectivityManager(
      HelixModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.providesConnectivityManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
