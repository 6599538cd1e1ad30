/*
 * Dagger Factory for LastSyncTimeUtils. Each get() takes a SharedPreferences from the provider and
 * builds a new instance, and create wraps that provider in a new factory.
 */
package com.amazon.helix.ui.util;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LastSyncTimeUtils_Factory implements Factory<LastSyncTimeUtils> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LastSyncTimeUtils_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LastSyncTimeUtils get() {
    return new LastSyncTimeUtils(sharedPreferencesProvider.get());
  }

  public static LastSyncTimeUtils_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LastSyncTimeUtils_Factory(sharedPreferencesProvider);
  }
}
