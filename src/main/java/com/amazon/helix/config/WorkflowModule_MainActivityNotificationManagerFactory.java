/*
 * Builds the main activity's notification manager by passing four notification objects to
 * WorkflowModule.mainActivityNotificationManager. Dagger holds one instance of this factory, which
 * keeps the module and one Provider per notification. Each get() asks every Provider for its
 * value, passes the four values to the module method and rejects a null result. The static create
 * method builds the same factory, while the proxy method skips the Providers and calls the module
 * with objects the caller already holds.
 */
package com.amazon.helix.config;

import com.amazon.helix.notification.HelixActivityNotificationManager;
import com.amazon.helix.notification.impl.ExpiredPackageMainActivityNotification;
import com.amazon.helix.notification.impl.NetworkStatusNotification;
import com.amazon.helix.notification.impl.PendingScanMainActivityNotification;
import com.amazon.helix.notification.impl.SurveyNotification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory so the HelixActivityNotificationManager binding can be requested on
 * demand; no result is cached here, so each get() runs the module method again.
 */
public final class WorkflowModule_MainActivityNotificationManagerFactory implements Factory<HelixActivityNotificationManager> {
  /**
   * Module whose provider method does the actual construction; this factory only supplies its
   * arguments.
   */
  private final WorkflowModule module;

  private final Provider<ExpiredPackageMainActivityNotification> expiredPackageMainActivityNotificationProvider;

  private final Provider<PendingScanMainActivityNotification> pendingScanMainActivityNotificationProvider;

  private final Provider<SurveyNotification> surveyMainActivityNotificationProvider;

  private final Provider<NetworkStatusNotification> networkStatusNotificationProvider;

  /**
   * Stores the module and the four Providers as given, with no null checks; a null Provider only
   * fails later, when get() calls it.
   */
  public WorkflowModule_MainActivityNotificationManagerFactory(WorkflowModule module,
      Provider<ExpiredPackageMainActivityNotification> expiredPackageMainActivityNotificationProvider,
      Provider<PendingScanMainActivityNotification> pendingScanMainActivityNotificationProvider,
      Provider<SurveyNotification> surveyMainActivityNotificationProvider,
      Provider<NetworkStatusNotification> networkStatusNotificationProvider) {
    this.module = module;
    this.expiredPackageMainActivityNotificationProvider = expiredPackageMainActivityNotificationProvider;
    this.pendingScanMainActivityNotificationProvider = pendingScanMainActivityNotificationProvider;
    this.surveyMainActivityNotificationProvider = surveyMainActivityNotificationProvider;
    this.networkStatusNotificationProvider = networkStatusNotificationProvider;
  }

  @Override 
  public HelixActivityNotificationManager get() {  
    return Preconditions.checkNotNull(
        module.mainActivityNotificationManager(expiredPackageMainActivityNotificationProvider.get(), pendingScanMainActivityNotificationProvider.get(), surveyMainActivityNotificationProvider.get(), networkStatusNotificationProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, taking the same arguments in the same order.
   */
  public static WorkflowModule_MainActivityNotificationManagerFactory create(WorkflowModule module,
      Provider<ExpiredPackageMainActivityNotification> expiredPackageMainActivityNotificationProvider,
      Provider<PendingScanMainActivityNotification> pendingScanMainActivityNotificationProvider,
      Provider<SurveyNotification> surveyMainActivityNotificationProvider,
      Provider<NetworkStatusNotification> networkStatusNotificationProvider) {  
    return new WorkflowModule_MainActivityNotificationManagerFactory(module, expiredPackageMainActivityNotificationProvider, pendingScanMainActivityNotificationProvider, surveyMainActivityNotificationProvider, networkStatusNotificationProvider);
  }

  /** Proxies {@link WorkflowModule#mainActivityNotificationManager(ExpiredPackageMainActivityNotification,PendingScanMainActivityNotification,SurveyNotification,NetworkStatusNotification)}. */
  public static HelixActivityNotificationManager proxyMainActivityNotificationManager(WorkflowModule instance, ExpiredPackageMainActivityNotification expiredPackageMainActivityNotification, PendingScanMainActivityNotification pendingScanMainActivityNotification, SurveyNotification surveyNotification, NetworkStatusNotification networkStatusNotification) {  
    // Same null check as get(), but the caller passes notification objects it has already
    // resolved, so no Provider is consulted.
    return Preconditions.checkNotNull(
        instance.mainActivityNotificationManager(expiredPackageMainActivityNotification, pendingScanMainActivityNotification, surveyNotification, networkStatusNotification), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
