/*
 * Hands out the RxJava Scheduler from HelixModule.getMainThreadScheduler for injection. The static
 * proxy method makes the call and throws NullPointerException if the module returns null.
 */
package com.amazon.helix.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class HelixModule_GetMainThreadSchedulerFactory implements Factory<Scheduler> {
  private final HelixModule module;

  public HelixModule_GetMainThreadSchedulerFactory(HelixModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return proxyGetMainThreadScheduler(module);
  }

  /**
   * Each call to create makes a new factory bound to the given module.
   */
  public static HelixModule_GetMainThreadSchedulerFactory create(HelixModule module) {
    return new HelixModule_GetMainThreadSchedulerFactory(module);
  }

  public static Scheduler proxyGetMainThreadScheduler(HelixModule instance) {
    return Preconditions.checkNotNull(
        instance.getMainThreadScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
