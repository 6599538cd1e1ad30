/*
 * Resolves the pickup code format String by giving WorkflowModule.pickupCodeFormat an Android
 * Context taken from a Provider. Each get() fetches the Context again, calls the module and throws
 * NullPointerException if the format comes back null. The static proxy method makes the same call
 * with a Context the caller passes in.
 */
package com.amazon.helix.config;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Has the same shape as the phone number format factory; only the module method it calls differs.
 */
public final class WorkflowModule_PickupCodeFormatFactory implements Factory<String> {
  private final WorkflowModule module;

  private final Provider<Context> contextProvider;

  public WorkflowModule_PickupCodeFormatFactory(WorkflowModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override 
  public String get() {  
    return Preconditions.checkNotNull(
        module.pickupCodeFormat(contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_PickupCodeFormatFactory create(WorkflowModule module,
      Provider<Context> contextProvider) {  
    return new WorkflowModule_PickupCodeFormatFactory(module, contextProvider);
  }

  /** Proxies {@link WorkflowModule#pickupCodeFormat(Context)}. */
  public static String proxyPickupCodeFormat(WorkflowModule instance, Context context) {  
    // No Provider is involved here; the caller's Context goes straight to the module.
    return Preconditions.checkNotNull(
        instance.pickupCodeFormat(context), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
