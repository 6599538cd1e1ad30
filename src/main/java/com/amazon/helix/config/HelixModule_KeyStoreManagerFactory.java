/*
 * Builds a KeyStoreManager for injection by resolving an Android Context and a MetricUtils from
 * their providers and passing both to HelixModule.keyStoreManager. The providers stay unresolved
 * until get() runs, and each get() fetches them and calls the module again. A null manager from
 * the module raises NullPointerException with the fixed message.
 */
package com.amazon.helix.config;

import android.content.Context;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.config.secure.keystore.KeyStoreManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelixModule_KeyStoreManagerFactory implements Factory<KeyStoreManager> {
  private final HelixModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  public HelixModule_KeyStoreManagerFactory(HelixModule module, Provider<Context> contextProvider,
      Provider<MetricUtils> metricUtilsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.metricUtilsProvider = metricUtilsProvider;
  }

  @Override
  public KeyStoreManager get() {
    // The Context is resolved before MetricUtils because Java evaluates arguments left to right.
    return proxyKeyStoreManager(module, contextProvider.get(), metricUtilsProvider.get());
  }

  public static HelixModule_KeyStoreManagerFactory create(HelixModule module,
      Provider<Context> contextProvider, Provider<MetricUtils> metricUtilsProvider) {
    return new HelixModule_KeyStoreManagerFactory(module, contextProvider, metricUtilsProvider);
  }

  /**
   * Static path for callers that already hold a Context and a MetricUtils.
   */
  public static KeyStoreManager proxyKeyStoreManager(HelixModule instance, Context context,
      MetricUtils metricUtils) {
    return Preconditions.checkNotNull(instance.keyStoreManager(context, metricUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
