/*
 * Supplies EncryptionManager instances for dependency injection. create wraps a MetricUtils
 * provider and a KeyStoreManager provider. Each get() call asks both providers for their current
 * values and builds a new EncryptionManager from them, so this factory itself never reuses an
 * instance.
 */
package com.amazon.helix.config.secure.encryption;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.config.secure.keystore.KeyStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EncryptionManager_Factory implements Factory<EncryptionManager> {
  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<KeyStoreManager> keyStoreManagerProvider;

  public EncryptionManager_Factory(Provider<MetricUtils> metricUtilsProvider,
      Provider<KeyStoreManager> keyStoreManagerProvider) {
    this.metricUtilsProvider = metricUtilsProvider;
    this.keyStoreManagerProvider = keyStoreManagerProvider;
  }

  @Override
  public EncryptionManager get() {
    // Providers are read on every call and never cached here.
    return new EncryptionManager(metricUtilsProvider.get(), keyStoreManagerProvider.get());
  }

  public static EncryptionManager_Factory create(Provider<MetricUtils> metricUtilsProvider,
      Provider<KeyStoreManager> keyStoreManagerProvider) {
    return new EncryptionManager_Factory(metricUtilsProvider, keyStoreManagerProvider);
  }
}
