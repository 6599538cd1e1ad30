/*
 * Builds PackagePullManager instances on request by holding one javax.inject Provider per
 * constructor argument and resolving them only when get() is called. The static create method and
 * the public constructor do the same thing: they store the sixteen providers without calling any
 * of them, so no dependency is obtained until get() runs. Each get() call asks every provider
 * once, in the order the arguments are listed, and passes the results straight into a new
 * PackagePullManager.
 */
package com.amazon.helix.remote.pull;

import android.content.SharedPreferences;

import com.amazon.helix.config.diagnostics.logs.DBSnapshotLogger;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.config.secure.salt.SaltManager;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.provider.AccessPointProvider;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.remote.pull.updates.PackageInserter;
import com.amazon.helix.remote.pull.updates.PackageRemover;
import com.amazon.helix.remote.pull.updates.PackageUpdater;
import com.amazon.helix.remote.pull.updates.ReturnContainerUpdateManager;
import com.amazon.helix.remote.pull.updates.ReturnPackageUpdateManager;
import com.amazon.helix.ui.events.emitter.EventEmitter;
import com.amazon.helix.workflow.strategy.retrieval.CustomerReturnFeatureRetrievalStrategy;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements dagger's Factory so an injector can use it as a provider of PackagePullManager; the
 * class keeps no PackagePullManager of its own, so any sharing of the built manager has to come
 * from whoever holds this factory.
 */
public final class PackagePullManager_Factory implements Factory<PackagePullManager> {
  /**
   * Every field is final and set once by the constructor. If the PackagePullManager constructor
   * gains, loses or reorders a parameter, this field list, both parameter lists and the argument
   * list in get() all have to change with it.
   */
  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<HelixPackageProvider> helixPackageProvider;

  private final Provider<RemotePackageUpdatePuller> remotePackageUpdatePullerProvider;

  private final Provider<RemoteReturnUpdatePuller> remoteReturnUpdatePullerProvider;

  private final Provider<PackageInserter> packageInserterProvider;

  private final Provider<PackageUpdater> packageUpdaterProvider;

  private final Provider<PackageRemover> packageRemoverProvider;

  private final Provider<SaltManager> saltManagerProvider;

  private final Provider<ReturnPackageUpdateManager> returnPackageUpdateManagerProvider;

  private final Provider<ReturnContainerUpdateManager> returnContainerUpdateManagerProvider;

  private final Provider<DBSnapshotLogger> dbSnapshotLoggerProvider;

  /**
   * The Android SharedPreferences instance comes from this provider, so the manager is handed its
   * preferences rather than opening a preferences file itself.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AccessPointProvider> accessPointProvider;

  private final Provider<HelixAnalyticsClient> analyticsClientProvider;

  private final Provider<EventEmitter> eventEmitterProvider;

  private final Provider<CustomerReturnFeatureRetrievalStrategy> returnFeatureRetrievalStrategyProvider;

  /**
   * Only stores the providers and invokes none of them, so a dependency that cannot yet be built
   * does not fail here. A null provider is also accepted here and only fails, with a
   * NullPointerException, when get() dereferences it.
   */
  public PackagePullManager_Factory(Provider<MetricUtils> metricUtilsProvider,
      Provider<HelixPackageProvider> helixPackageProvider,
      Provider<RemotePackageUpdatePuller> remotePackageUpdatePullerProvider,
      Provider<RemoteReturnUpdatePuller> remoteReturnUpdatePullerProvider,
      Provider<PackageInserter> packageInserterProvider,
      Provider<PackageUpdater> packageUpdaterProvider,
      Provider<PackageRemover> packageRemoverProvider,
      Provider<SaltManager> saltManagerProvider,
      Provider<ReturnPackageUpdateManager> returnPackageUpdateManagerProvider,
      Provider<ReturnContainerUpdateManager> returnContainerUpdateManagerProvider,
      Provider<DBSnapshotLogger> dbSnapshotLoggerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AccessPointProvider> accessPointProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider,
      Provider<EventEmitter> eventEmitterProvider,
      Provider<CustomerReturnFeatureRetrievalStrategy> returnFeatureRetrievalStrategyProvider) {
    this.metricUtilsProvider = metricUtilsProvider;
    this.helixPackageProvider = helixPackageProvider;
    this.remotePackageUpdatePullerProvider = remotePackageUpdatePullerProvider;
    this.remoteReturnUpdatePullerProvider = remoteReturnUpdatePullerProvider;
    this.packageInserterProvider = packageInserterProvider;
    this.packageUpdaterProvider = packageUpdaterProvider;
    this.packageRemoverProvider = packageRemoverProvider;
    this.saltManagerProvider = saltManagerProvider;
    this.returnPackageUpdateManagerProvider = returnPackageUpdateManagerProvider;
    this.returnContainerUpdateManagerProvider = returnContainerUpdateManagerProvider;
    this.dbSnapshotLoggerProvider = dbSnapshotLoggerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.accessPointProvider = accessPointProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.eventEmitterProvider = eventEmitterProvider;
    this.returnFeatureRetrievalStrategyProvider = returnFeatureRetrievalStrategyProvider;
  }

  @Override
  public PackagePullManager get() {
    // Java evaluates the arguments left to right, so if one provider throws, the providers after
    // it are never called and no manager is built. Each call constructs a new PackagePullManager;
    // whether the dependencies inside it are new or shared depends on what each provider returns.
    return new PackagePullManager(metricUtilsProvider.get(), helixPackageProvider.get(), remotePackageUpdatePullerProvider.get(), remoteReturnUpdatePullerProvider.get(), packageInserterProvider.get(), packageUpdaterProvider.get(), packageRemoverProvider.get(), saltManagerProvider.get(), returnPackageUpdateManagerProvider.get(), returnContainerUpdateManagerProvider.get(), dbSnapshotLoggerProvider.get(), sharedPreferencesProvider.get(), accessPointProvider.get(), analyticsClientProvider.get(), eventEmitterProvider.get(), returnFeatureRetrievalStrategyProvider.get());
  }

  /**
   * Static entry point that does exactly what the constructor does, with no extra checks or
   * caching, so the factory can be built without naming the constructor.
   */
  public static PackagePullManager_Factory create(Provider<MetricUtils> metricUtilsProvider,
      Provider<HelixPackageProvider> helixPackageProvider,
      Provider<RemotePackageUpdatePuller> remotePackageUpdatePullerProvider,
      Provider<RemoteReturnUpdatePuller> remoteReturnUpdatePullerProvider,
      Provider<PackageInserter> packageInserterProvider,
      Provider<PackageUpdater> packageUpdaterProvider,
      Provider<PackageRemover> packageRemoverProvider,
      Provider<SaltManager> saltManagerProvider,
      Provider<ReturnPackageUpdateManager> returnPackageUpdateManagerProvider,
      Provider<ReturnContainerUpdateManager> returnContainerUpdateManagerProvider,
      Provider<DBSnapshotLogger> dbSnapshotLoggerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AccessPointProvider> accessPointProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider,
      Provider<EventEmitter> eventEmitterProvider,
      Provider<CustomerReturnFeatureRetrievalStrategy> returnFeatureRetrievalStrategyProvider) {
    return new PackagePullManager_Factory(metricUtilsProvider, helixPackageProvider, remotePackageUpdatePullerProvider, remoteReturnUpdatePullerProvider, packageInserterProvider, packageUpdaterProvider, packageRemoverProvider, saltManagerProvider, returnPackageUpdateManagerProvider, returnContainerUpdateManagerProvider, dbSnapshotLoggerProvider, sharedPreferencesProvider, accessPointProvider, analyticsClientProvider, eventEmitterProvider, returnFeatureRetrievalStrategyProvider);
  }
}
