/*
 * Dagger factory that builds DBSnapshotLogger from four injected providers, pulling a value from
 * each one at the moment get() is called.
 */
package com.amazon.helix.config.diagnostics.logs;

import android.content.Context;

import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.provider.PackageHistoryEventProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The field names match the logger's constructor parameters; the order of the constructor
 * arguments in get() is what maps each provider to its parameter.
 */
public final class DBSnapshotLogger_Factory implements Factory<DBSnapshotLogger> {
  private final Provider<HelixPackageProvider> helixPackageProvider;

  private final Provider<PackageHistoryEventProvider> packageHistoryEventProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Integer> numberOfProcessedEventsToLogProvider;

  public DBSnapshotLogger_Factory(
      Provider<HelixPackageProvider> helixPackageProvider,
      Provider<PackageHistoryEventProvider> packageHistoryEventProvider,
      Provider<Context> contextProvider,
      Provider<Integer> numberOfProcessedEventsToLogProvider) {
    this.helixPackageProvider = helixPackageProvider;
    this.packageHistoryEventProvider = packageHistoryEventProvider;
    this.contextProvider = contextProvider;
    this.numberOfProcessedEventsToLogProvider = numberOfProcessedEventsToLogProvider;
  }

  @Override
  public DBSnapshotLogger get() {
    // Each call creates a new logger and calls get() on every provider again; nothing in this
    // factory caches the instance.
    return new DBSnapshotLogger(helixPackageProvider.get(), packageHistoryEventProvider.get(), contextProvider.get(), numberOfProcessedEventsToLogProvider.get());
  }

  public static DBSnapshotLogger_Factory create(
      Provider<HelixPackageProvider> helixPackageProvider,
      Provider<PackageHistoryEventProvider> packageHistoryEventProvider,
      Provider<Context> contextProvider,
      Provider<Integer> numberOfProcessedEventsToLogProvider) {
    // Static shortcut that only forwards the four providers to the constructor.
    return new DBSnapshotLogger_Factory(helixPackageProvider, packageHistoryEventProvider, contextProvider, numberOfProcessedEventsToLogProvider);
  }
}
