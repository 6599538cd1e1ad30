/*
 * Creates a PendingReverseReturnPickTaskNotification from an analytics client, a TaskProvider and
 * a LockerPlusPFLFConfigAdapter by delegating to WorkflowModule.reverseReturnTaskNotification. The
 * adapter is the type HelixModule_LockerPlusPFLFAdapterFactory produces. The providers are stored
 * at construction and resolved on every get, so each call fetches the dependencies again and
 * invokes the module method again.
 */
package com.amazon.helix.config;

import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.featureConfiguration.lockerPlusPFLF.LockerPlusPFLFConfigAdapter;
import com.amazon.helix.notification.impl.PendingReverseReturnPickTaskNotification;
import com.amazon.helix.provider.TaskProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class WorkflowModule_ReverseReturnTaskNotificationFactory implements Factory<PendingReverseReturnPickTaskNotification> {
  private final WorkflowModule module;

  private final Provider<HelixAnalyticsClient> helixAnalyticsClientProvider;

  /**
   * Although it is named taskProvider, this is a Provider of TaskProvider; calling get on it
   * yields the TaskProvider that the module method receives.
   */
  private final Provider<TaskProvider> taskProvider;

  private final Provider<LockerPlusPFLFConfigAdapter> lockerPlusPFLFConfigAdapterProvider;

  public WorkflowModule_ReverseReturnTaskNotificationFactory(WorkflowModule module,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider,
      Provider<TaskProvider> taskProvider,
      Provider<LockerPlusPFLFConfigAdapter> lockerPlusPFLFConfigAdapterProvider) {
    this.module = module;
    this.helixAnalyticsClientProvider = helixAnalyticsClientProvider;
    this.taskProvider = taskProvider;
    this.lockerPlusPFLFConfigAdapterProvider = lockerPlusPFLFConfigAdapterProvider;
  }

  @Override
  public PendingReverseReturnPickTaskNotification get() {
    // Resolution runs left to right: analytics client, then task provider, then adapter. An
    // exception from an earlier provider leaves the later ones unrequested.
    return reverseReturnTaskNotification(module, helixAnalyticsClientProvider.get(), taskProvider.get(), lockerPlusPFLFConfigAdapterProvider.get());
  }

  public static WorkflowModule_ReverseReturnTaskNotificationFactory create(WorkflowModule module,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider,
      Provider<TaskProvider> taskProvider,
      Provider<LockerPlusPFLFConfigAdapter> lockerPlusPFLFConfigAdapterProvider) {
    return new WorkflowModule_ReverseReturnTaskNotificationFactory(module, helixAnalyticsClientProvider, taskProvider, lockerPlusPFLFConfigAdapterProvider);
  }

  public static PendingReverseReturnPickTaskNotification reverseReturnTaskNotification(
      WorkflowModule instance, HelixAnalyticsClient helixAnalyticsClient, TaskProvider taskProvider,
      LockerPlusPFLFConfigAdapter lockerPlusPFLFConfigAdapter) {
    // A null notification from the module causes checkNotNullFromProvides to throw a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.reverseReturnTaskNotification(helixAnalyticsClient, taskProvider, lockerPlusPFLFConfigAdapter));
  }
}
