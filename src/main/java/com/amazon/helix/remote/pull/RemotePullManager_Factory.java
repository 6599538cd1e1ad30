/*
 * Supplies RemotePullManager instances by holding a provider for each of its five dependencies:
 * the package, alert, feature and task pull managers, plus the EventBus. Providers are resolved
 * only when get() is called. create and the constructor both just store the providers. get() calls
 * each provider once, in the order of the RemotePullManager constructor, and builds a new manager
 * from the results.
 */
package com.amazon.helix.remote.pull;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class RemotePullManager_Factory implements Factory<RemotePullManager> {
  private final Provider<PackagePullManager> packagePullManagerProvider;

  private final Provider<AlertPullManager> alertPullManagerProvider;

  private final Provider<FeaturePullManager> featurePullManagerProvider;

  private final Provider<TaskPullManager> taskPullManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  public RemotePullManager_Factory(Provider<PackagePullManager> packagePullManagerProvider,
      Provider<AlertPullManager> alertPullManagerProvider,
      Provider<FeaturePullManager> featurePullManagerProvider,
      Provider<TaskPullManager> taskPullManagerProvider, Provider<EventBus> eventBusProvider) {
    this.packagePullManagerProvider = packagePullManagerProvider;
    this.alertPullManagerProvider = alertPullManagerProvider;
    this.featurePullManagerProvider = featurePullManagerProvider;
    this.taskPullManagerProvider = taskPullManagerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public RemotePullManager get() {
    // This method caches nothing, so every call yields a separate RemotePullManager. Any reuse
    // within a scope has to come from whoever wraps this factory.
    return new RemotePullManager(packagePullManagerProvider.get(), alertPullManagerProvider.get(), featurePullManagerProvider.get(), taskPullManagerProvider.get(), eventBusProvider.get());
  }

  public static RemotePullManager_Factory create(
      Provider<PackagePullManager> packagePullManagerProvider,
      Provider<AlertPullManager> alertPullManagerProvider,
      Provider<FeaturePullManager> featurePullManagerProvider,
      Provider<TaskPullManager> taskPullManagerProvider, Provider<EventBus> eventBusProvider) {
    return new RemotePullManager_Factory(packagePullManagerProvider, alertPullManagerProvider, featurePullManagerProvider, taskPullManagerProvider, eventBusProvider);
  }
}
