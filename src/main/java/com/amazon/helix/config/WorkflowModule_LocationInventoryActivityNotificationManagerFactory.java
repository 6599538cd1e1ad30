/*
 * Supplies a HelixActivityNotificationManager for the Dagger Factory interface by passing a
 * NetworkStatusNotification to WorkflowModule.locationInventoryActivityNotificationManager. get
 * resolves the notification from its provider on each call, while the static proxy method takes
 * the notification directly.
 */
package com.amazon.helix.config;

import com.amazon.helix.notification.HelixActivityNotificationManager;
import com.amazon.helix.notification.impl.NetworkStatusNotification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkflowModule_LocationInventoryActivityNotificationManagerFactory implements Factory<HelixActivityNotificationManager> {
  private final WorkflowModule module;

  /**
   * Stored unresolved, so no NetworkStatusNotification is obtained until get is called.
   */
  private final Provider<NetworkStatusNotification> networkStatusNotificationProvider;

  public WorkflowModule_LocationInventoryActivityNotificationManagerFactory(WorkflowModule module,
      Provider<NetworkStatusNotification> networkStatusNotificationProvider) {
    this.module = module;
    this.networkStatusNotificationProvider = networkStatusNotificationProvider;
  }

  @Override
  public HelixActivityNotificationManager get() {
    // The module method runs again on every get with a freshly resolved notification. A null
    // result raises NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(module.locationInventoryActivityNotificationManager(networkStatusNotificationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_LocationInventoryActivityNotificationManagerFactory create(
      WorkflowModule module,
      Provider<NetworkStatusNotification> networkStatusNotificationProvider) {
    return new WorkflowModule_LocationInventoryActivityNotificationManagerFactory(module, networkStatusNotificationProvider);
  }

  /**
   * The caller supplies the NetworkStatusNotification itself, and the same null check protects the
   * returned manager.
   */
  public static HelixActivityNotificationManager proxyLocationInventoryActivityNotificationManager(
      WorkflowModule instance, NetworkStatusNotification networkStatusNotification) {
    return Preconditions.checkNotNull(instance.locationInventoryActivityNotificationManager(networkStatusNotification), "Cannot return null from a non-@Nullable @Provides method");
  }
}
