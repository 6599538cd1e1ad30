/*
 * Fills the injectable fields of a HelixRemoteService instance, using one Provider per field. The
 * constructor, or the static create factory, stores the nine providers. injectMembers then calls
 * get on each provider and hands the result to the matching static inject method, which assigns it
 * directly to the service's package-private field. Because these methods write the fields
 * directly, the service's injected fields must stay visible within this package.
 */
package com.amazon.helix.remote;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.remote.pull.RestRemoteUpdatePuller;
import com.amazon.helix.remote.setup.ApplicationSetupAndTeardown;
import com.amazon.helix.remote.sync.RemoteDataSyncCoordinator;
import com.amazon.helix.remote.sync.RemotePullScheduler;
import com.amazon.helix.remote.sync.RemotePushScheduler;
import com.amazon.helix.remote.sync.RemoteReturnPackageByRmaIdPullScheduler;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class HelixRemoteService_MembersInjector
    implements MembersInjector<HelixRemoteService> {
  /**
   * Providers are kept rather than instances, so each injectMembers call takes its values from
   * them at injection time, not at construction.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<RemotePullScheduler> remotePullSchedulerProvider;

  private final Provider<RemoteReturnPackageByRmaIdPullScheduler>
      remoteReturnPackageByRmaIdPullSchedulerProvider;

  private final Provider<RemotePushScheduler> remotePushSchedulerProvider;

  private final Provider<ApplicationSetupAndTeardown> applicationSetupAndTeardownProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<RestRemoteUpdatePuller> restRemoteUpdatePullerProvider;

  private final Provider<HelixAnalyticsClient> analyticsClientProvider;

  private final Provider<RemoteDataSyncCoordinator> remoteDataSyncCoordinatorProvider;

  /**
   * The nine parameters all have distinct Provider types, so passing them in the wrong order fails
   * to compile rather than wiring a dependency into the wrong field.
   */
  public HelixRemoteService_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<RemotePullScheduler> remotePullSchedulerProvider,
      Provider<RemoteReturnPackageByRmaIdPullScheduler>
          remoteReturnPackageByRmaIdPullSchedulerProvider,
      Provider<RemotePushScheduler> remotePushSchedulerProvider,
      Provider<ApplicationSetupAndTeardown> applicationSetupAndTeardownProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<RestRemoteUpdatePuller> restRemoteUpdatePullerProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider,
      Provider<RemoteDataSyncCoordinator> remoteDataSyncCoordinatorProvider) {
    this.eventBusProvider = eventBusProvider;
    this.remotePullSchedulerProvider = remotePullSchedulerProvider;
    this.remoteReturnPackageByRmaIdPullSchedulerProvider =
        remoteReturnPackageByRmaIdPullSchedulerProvider;
    this.remotePushSchedulerProvider = remotePushSchedulerProvider;
    this.applicationSetupAndTeardownProvider = applicationSetupAndTeardownProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.restRemoteUpdatePullerProvider = restRemoteUpdatePullerProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.remoteDataSyncCoordinatorProvider = remoteDataSyncCoordinatorProvider;
  }

  /**
   * This static factory only forwards its arguments to the constructor and returns the injector
   * typed as the MembersInjector interface.
   */
  public static MembersInjector<HelixRemoteService> create(
      Provider<EventBus> eventBusProvider,
      Provider<RemotePullScheduler> remotePullSchedulerProvider,
      Provider<RemoteReturnPackageByRmaIdPullScheduler>
          remoteReturnPackageByRmaIdPullSchedulerProvider,
      Provider<RemotePushScheduler> remotePushSchedulerProvider,
      Provider<ApplicationSetupAndTeardown> applicationSetupAndTeardownProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<RestRemoteUpdatePuller> restRemoteUpdatePullerProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider,
      Provider<RemoteDataSyncCoordinator> remoteDataSyncCoordinatorProvider) {
    return new HelixRemoteService_MembersInjector(
        eventBusProvider,
        remotePullSchedulerProvider,
        remoteReturnPackageByRmaIdPullSchedulerProvider,
        remotePushSchedulerProvider,
        applicationSetupAndTeardownProvider,
        metricUtilsProvider,
        restRemoteUpdatePullerProvider,
        analyticsClientProvider,
        remoteDataSyncCoordinatorProvider);
  }

  /**
   * Each provider is queried once per call, in field declaration order. If a provider's get
   * throws, the fields assigned before it keep their new values and the later ones stay unchanged.
   */
  @Override
  public void injectMembers(HelixRemoteService instance) {
    injectEventBus(instance, eventBusProvider.get());
    injectRemotePullScheduler(instance, remotePullSchedulerProvider.get());
    injectRemoteReturnPackageByRmaIdPullScheduler(
        instance, remoteReturnPackageByRmaIdPullSchedulerProvider.get());
    injectRemotePushScheduler(instance, remotePushSchedulerProvider.get());
    injectApplicationSetupAndTeardown(instance, applicationSetupAndTeardownProvider.get());
    injectMetricUtils(instance, metricUtilsProvider.get());
    injectRestRemoteUpdatePuller(instance, restRemoteUpdatePullerProvider.get());
    injectAnalyticsClient(instance, analyticsClientProvider.get());
    injectRemoteDataSyncCoordinator(instance, remoteDataSyncCoordinatorProvider.get());
  }

  /**
   * Each static inject method is a single field assignment with no null check, so a null argument
   * leaves the field null.
   */
  public static void injectEventBus(HelixRemoteService instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectRemotePullScheduler(
      HelixRemoteService instance, RemotePullScheduler remotePullScheduler) {
    instance.remotePullScheduler = remotePullScheduler;
  }

  public static void injectRemoteReturnPackageByRmaIdPullScheduler(
      HelixRemoteService instance,
      RemoteReturnPackageByRmaIdPullScheduler remoteReturnPackageByRmaIdPullScheduler) {
    instance.remoteReturnPackageByRmaIdPullScheduler = remoteReturnPackageByRmaIdPullScheduler;
  }

  public static void injectRemotePushScheduler(
      HelixRemoteService instance, RemotePushScheduler remotePushScheduler) {
    instance.remotePushScheduler = remotePushScheduler;
  }

  public static void injectApplicationSetupAndTeardown(
      HelixRemoteService instance, ApplicationSetupAndTeardown applicationSetupAndTeardown) {
    instance.applicationSetupAndTeardown = applicationSetupAndTeardown;
  }

  /**
   * The metrics helper set here supplies the network-change metrics emitted in onNetworkAvailable.
   */
  public static void injectMetricUtils(HelixRemoteService instance, MetricUtils metricUtils) {
    instance.metricUtils = metricUtils;
  }

  public static void injectRestRemoteUpdatePuller(
      HelixRemoteService instance, RestRemoteUpdatePuller restRemoteUpdatePuller) {
    instance.restRemoteUpdatePuller = restRemoteUpdatePuller;
  }

  public static void injectAnalyticsClient(
      HelixRemoteService instance, HelixAnalyticsClient analyticsClient) {
    instance.analyticsClient = analyticsClient;
  }

  /**
   * executeSync asks the coordinator set here whether a data purge is due before it schedules any
   * sync.
   */
  public static void injectRemoteDataSyncCoordinator(
      HelixRemoteService instance, RemoteDataSyncCoordinator remoteDataSyncCoordinator) {
    instance.remoteDataSyncCoordinator = remoteDataSyncCoordinator;
  }
}
