/*
 * Dagger members injector that fills HelixApplication's package-private @Inject fields from
 * providers. The constructor, or create, captures seven providers. injectMembers calls get() on
 * each provider at injection time and passes the result to a static setter, in a fixed order. The
 * static setters write the fields directly, which works only because this class shares
 * HelixApplication's package. A further static setter covers the activity lifecycle callbacks
 * field and takes its value as an argument instead of from a provider.
 */
package com.amazon.helix;

import android.content.SharedPreferences;

import com.amazon.helix.config.diagnostics.logs.LogManagerWatcher;
import com.amazon.helix.config.diagnostics.logs.LogManagerWrapper;
import com.amazon.helix.config.secure.salt.SaltStorageManager;
import com.amazon.helix.generated.dao.DaoSession;
import com.amazon.helix.remote.network.HelixConnectivityManager;
import com.amazon.helix.ui.callbacks.HelixActivityLifeCycleCallbacks;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class HelixApplication_MembersInjector implements MembersInjector<HelixApplication> {
  /**
   * The providers are stored rather than their values, so nothing is resolved until injectMembers
   * runs.
   */
  private final Provider<LogManagerWrapper> logManagerWrapperProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<HelixConnectivityManager> helixConnectivityManagerProvider;

  private final Provider<LogManagerWatcher> logManagerWatcherProvider;

  private final Provider<SaltStorageManager> saltStorageManagerProvider;

  public HelixApplication_MembersInjector(
      Provider<LogManagerWrapper> logManagerWrapperProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<HelixConnectivityManager> helixConnectivityManagerProvider,
      Provider<LogManagerWatcher> logManagerWatcherProvider,
      Provider<SaltStorageManager> saltStorageManagerProvider) {
    this.logManagerWrapperProvider = logManagerWrapperProvider;
    this.eventBusProvider = eventBusProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.daoSessionProvider = daoSessionProvider;
    this.helixConnectivityManagerProvider = helixConnectivityManagerProvider;
    this.logManagerWatcherProvider = logManagerWatcherProvider;
    this.saltStorageManagerProvider = saltStorageManagerProvider;
  }

  /**
   * Static factory taking the same arguments as the constructor; it returns the MembersInjector
   * interface type.
   */
  public static MembersInjector<HelixApplication> create(
      Provider<LogManagerWrapper> logManagerWrapperProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<HelixConnectivityManager> helixConnectivityManagerProvider,
      Provider<LogManagerWatcher> logManagerWatcherProvider,
      Provider<SaltStorageManager> saltStorageManagerProvider) {
    return new HelixApplication_MembersInjector(
        logManagerWrapperProvider,
        eventBusProvider,
        sharedPreferencesProvider,
        daoSessionProvider,
        helixConnectivityManagerProvider,
        logManagerWatcherProvider,
        saltStorageManagerProvider);
  }

  /**
   * Each provider's get() is called once per injection, so injecting two instances asks every
   * provider twice. Whether both calls yield the same object depends on each provider's binding.
   */
  @Override
  public void injectMembers(HelixApplication instance) {
    injectLogManagerWrapper(instance, logManagerWrapperProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectDaoSession(instance, daoSessionProvider.get());
    injectHelixConnectivityManager(instance, helixConnectivityManagerProvider.get());
    injectLogManagerWatcher(instance, logManagerWatcherProvider.get());
    injectSaltStorageManager(instance, saltStorageManagerProvider.get());
  }

  /**
   * Writes straight to the field with no null check, so passing null leaves the field null.
   */
  public static void injectLogManagerWrapper(
      HelixApplication instance, LogManagerWrapper logManagerWrapper) {
    instance.logManagerWrapper = logManagerWrapper;
  }

  public static void injectEventBus(HelixApplication instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectSharedPreferences(
      HelixApplication instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectDaoSession(HelixApplication instance, DaoSession daoSession) {
    instance.daoSession = daoSession;
  }

  public static void injectHelixConnectivityManager(
      HelixApplication instance, HelixConnectivityManager helixConnectivityManager) {
    instance.helixConnectivityManager = helixConnectivityManager;
  }

  public static void injectLogManagerWatcher(
      HelixApplication instance, LogManagerWatcher logManagerWatcher) {
    instance.logManagerWatcher = logManagerWatcher;
  }

  public static void injectSaltStorageManager(
      HelixApplication instance, SaltStorageManager saltStorageManager) {
    instance.saltStorageManager = saltStorageManager;
  }

  /**
   * Unlike the other setters, this one has no matching provider field, so the caller must supply
   * the value.
   */
  public static void injectHelixActivityLifeCycleCallbacks(
      HelixApplication instance, HelixActivityLifeCycleCallbacks helixActivityLifeCycleCallbacks) {
    instance.helixActivityLifeCycleCallbacks = helixActivityLifeCycleCallbacks;
  }
}
