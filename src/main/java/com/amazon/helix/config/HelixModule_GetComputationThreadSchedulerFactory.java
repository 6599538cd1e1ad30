/*
 * Hands out the RxJava Scheduler that HelixModule.getComputationThreadScheduler returns, so
 * injected code gets its computation scheduler from the module. A null return becomes a
 * NullPointerException with the fixed message.
 */
package com.amazon.helix.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class HelixModule_GetComputationThreadSchedulerFactory implements Factory<Scheduler> {
  private final HelixModule module;

  public HelixModule_GetComputationThreadSchedulerFactory(HelixModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return proxyGetComputationThreadScheduler(module);
  }

  public static HelixModule_GetComputationThreadSchedulerFactory create(HelixModule module) {
    return new HelixModule_GetComputationThreadSchedulerFactory(module);
  }

  public static Scheduler proxyGetComputationThreadScheduler(HelixModule instance) {
    return Preconditions.checkNotNull(
        instance.getComputationThreadScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
