/*
 * Supplies the Android JobScheduler that HelixModule.jobScheduler returns. get() delegates to the
 * static proxy, which throws NullPointerException with the fixed message if the module yields
 * null.
 */
package com.amazon.helix.config;

import android.app.job.JobScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HelixModule_JobSchedulerFactory implements Factory<JobScheduler> {
  private final HelixModule module;

  public HelixModule_JobSchedulerFactory(HelixModule module) {
    this.module = module;
  }

  @Override
  public JobScheduler get() {
    return proxyJobScheduler(module);
  }

  public static HelixModule_JobSchedulerFactory create(HelixModule module) {
    return new HelixModule_JobSchedulerFactory(module);
  }

  public static JobScheduler proxyJobScheduler(HelixModule instance) {
    return Preconditions.checkNotNull(
        instance.jobScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
