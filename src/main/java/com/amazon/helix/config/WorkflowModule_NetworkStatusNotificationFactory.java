/*
 * Provides the NetworkStatusNotification from WorkflowModule.networkStatusNotification, feeding it
 * an analytics client and LastSyncTimeUtils. get() fetches both from their Providers, the
 * analytics client first and then the sync time helper, and passes them to the module. A null
 * result raises NullPointerException. create offers the same construction through a static call,
 * and the proxy method builds the notification from arguments the caller has already resolved.
 */
package com.amazon.helix.config;

import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.notification.impl.NetworkStatusNotification;
import com.amazon.helix.ui.util.LastSyncTimeUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkflowModule_NetworkStatusNotificationFactory implements Factory<NetworkStatusNotification> {
  private final WorkflowModule module;

  private final Provider<HelixAnalyticsClient> helixAnalyticsClientProvider;

  private final Provider<LastSyncTimeUtils> lastSyncTimeUtilsProvider;

  /**
   * References are kept as given; nothing is resolved until get() is called.
   */
  public WorkflowModule_NetworkStatusNotificationFactory(WorkflowModule module,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider,
      Provider<LastSyncTimeUtils> lastSyncTimeUtilsProvider) {
    this.module = module;
    this.helixAnalyticsClientProvider = helixAnalyticsClientProvider;
    this.lastSyncTimeUtilsProvider = lastSyncTimeUtilsProvider;
  }

  @Override 
  public NetworkStatusNotification get() {  
    // Each call asks both Providers again and calls the module method again, since this factory
    // keeps no result.
    return Preconditions.checkNotNull(
        module.networkStatusNotification(helixAnalyticsClientProvider.get(), lastSyncTimeUtilsProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_NetworkStatusNotificationFactory create(WorkflowModule module,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider,
      Provider<LastSyncTimeUtils> lastSyncTimeUtilsProvider) {  
    return new WorkflowModule_NetworkStatusNotificationFactory(module, helixAnalyticsClientProvider, lastSyncTimeUtilsProvider);
  }

  /** Proxies {@link WorkflowModule#networkStatusNotification(HelixAnalyticsClient,LastSyncTimeUtils)}. */
  public static NetworkStatusNotification proxyNetworkStatusNotification(WorkflowModule instance, HelixAnalyticsClient helixAnalyticsClient, LastSyncTimeUtils lastSyncTimeUtils) {  
    // Used when the caller already holds both dependencies; no Provider is involved.
    return Preconditions.checkNotNull(
        instance.networkStatusNotification(helixAnalyticsClient, lastSyncTimeUtils), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
