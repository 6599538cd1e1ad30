/*
 * Builds a RemoteDataSyncCoordinator with HelixModule.remoteDataSyncCoordinator, passing it
 * SharedPreferences taken from the injected provider. Both get() and the static proxy throw a
 * NullPointerException with the fixed message if the module returns null, so callers never receive
 * null.
 */
package com.amazon.helix.config;

import android.content.SharedPreferences;

import com.amazon.helix.remote.sync.RemoteDataSyncCoordinator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelixModule_RemoteDataSyncCoordinatorFactory
    implements Factory<RemoteDataSyncCoordinator> {
  private final HelixModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public HelixModule_RemoteDataSyncCoordinatorFactory(
      HelixModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public RemoteDataSyncCoordinator get() {
    // The provider is read on every call rather than once at construction, so whatever it returns
    // at that moment is passed to the module.
    return Preconditions.checkNotNull(
        module.remoteDataSyncCoordinator(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HelixModule_RemoteDataSyncCoordinatorFactory create(
      HelixModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new HelixModule_RemoteDataSyncCoordinatorFactory(module, sharedPreferencesProvider);
  }

  /**
   * Takes the SharedPreferences directly, so a caller that already holds one does not go through
   * the provider.
   */
  public static RemoteDataSyncCoordinator proxyRemoteDataSyncCoordinator(
      HelixModule instance, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(
        instance.remoteDataSyncCoordinator(sharedPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
