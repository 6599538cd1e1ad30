/*
 * Assembles a SaltStorageManager from four dependencies: an ObjectMapper, SharedPreferences,
 * MetricUtils and an EncryptionManager. They are passed to HelixModule.saltStorageManager. The
 * providers are stored at construction and read only inside get(), so building the factory touches
 * none of them. get() and the static proxy differ only in where the four arguments come from. Both
 * reject a null result with a NullPointerException.
 */
package com.amazon.helix.config;

import android.content.SharedPreferences;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.config.secure.encryption.EncryptionManager;
import com.amazon.helix.config.secure.salt.SaltStorageManager;
import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelixModule_SaltStorageManagerFactory implements Factory<SaltStorageManager> {
  private final HelixModule module;

  private final Provider<ObjectMapper> objectMapperProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<EncryptionManager> encryptionManagerProvider;

  public HelixModule_SaltStorageManagerFactory(
      HelixModule module,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<EncryptionManager> encryptionManagerProvider) {
    this.module = module;
    this.objectMapperProvider = objectMapperProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.encryptionManagerProvider = encryptionManagerProvider;
  }

  @Override
  public SaltStorageManager get() {
    // Java evaluates arguments left to right, so the providers are asked in this order: object
    // mapper, shared preferences, metric utils, encryption manager. If one provider throws, the
    // later ones are never called and the module method is not reached.
    return Preconditions.checkNotNull(
        module.saltStorageManager(
            objectMapperProvider.get(),
            sharedPreferencesProvider.get(),
            metricUtilsProvider.get(),
            encryptionManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HelixModule_SaltStorageManagerFactory create(
      HelixModule module,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<EncryptionManager> encryptionManagerProvider) {
    return new HelixModule_SaltStorageManagerFactory(
        module,
        objectMapperProvider,
        sharedPreferencesProvider,
        metricUtilsProvider,
        encryptionManagerProvider);
  }

  /**
   * Follows the same null rule as get(), but uses arguments the caller has already resolved, so no
   * provider is consulted.
   */
  public static SaltStorageManager proxySaltStorageManager(
      HelixModule instance,
      ObjectMapper objectMapper,
      SharedPreferences sharedPreferences,
      MetricUtils metricUtils,
      EncryptionManager encryptionManager) {
    return Preconditions.checkNotNull(
        instance.saltStorageManager(
            objectMapper, sharedPreferences, metricUtils, encryptionManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
