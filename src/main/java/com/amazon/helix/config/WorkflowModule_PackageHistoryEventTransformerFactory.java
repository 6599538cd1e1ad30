/*
 * Exposes WorkflowModule.packageHistoryEventTransformer as a Dagger factory; the module method
 * takes no arguments, so the factory holds only the module. get() and the proxy method both call
 * it and throw NullPointerException on a null result.
 */
package com.amazon.helix.config;

import com.amazon.helix.domain.transformer.PackageHistoryEventTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkflowModule_PackageHistoryEventTransformerFactory implements Factory<PackageHistoryEventTransformer> {
  private final WorkflowModule module;

  public WorkflowModule_PackageHistoryEventTransformerFactory(WorkflowModule module) {
    this.module = module;
  }

  @Override 
  public PackageHistoryEventTransformer get() {  
    // Runs the module method on every call; nothing is kept between calls.
    return Preconditions.checkNotNull(
        module.packageHistoryEventTransformer(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_PackageHistoryEventTransformerFactory create(WorkflowModule module
      ) {  
    return new WorkflowModule_PackageHistoryEventTransformerFactory(module);
  }

  /** Proxies {@link WorkflowModule#packageHistoryEventTransformer()}. */
  public static PackageHistoryEventTransformer proxyPackageHistoryEventTransformer(WorkflowModule instance) {  
    // Differs from get() only in taking the module as a parameter instead of using the stored
    // field.
    return Preconditions.checkNotNull(
        instance.packageHistoryEventTransformer(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
