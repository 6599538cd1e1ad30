/*
 * Hands a DaoSession from the stored provider to WorkflowModule.helixPackageDao and returns the
 * HelixPackageDao it builds, throwing a NullPointerException if that is null. create mirrors the
 * constructor, and proxyHelixPackageDao runs the module call on a session the caller already has.
 */
package com.amazon.helix.config;

import com.amazon.helix.generated.dao.DaoSession;
import com.amazon.helix.generated.dao.HelixPackageDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkflowModule_HelixPackageDaoFactory implements Factory<HelixPackageDao> {
  private final WorkflowModule module;

  private final Provider<DaoSession> daoSessionProvider;

  public WorkflowModule_HelixPackageDaoFactory(WorkflowModule module,
      Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public HelixPackageDao get() {
    return Preconditions.checkNotNull(module.helixPackageDao(daoSessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_HelixPackageDaoFactory create(WorkflowModule module,
      Provider<DaoSession> daoSessionProvider) {
    return new WorkflowModule_HelixPackageDaoFactory(module, daoSessionProvider);
  }

  /**
   * This static entry point skips daoSessionProvider entirely, so the caller decides which session
   * the DAO is bound to.
   */
  public static HelixPackageDao proxyHelixPackageDao(WorkflowModule instance, DaoSession daoSession) {
    return Preconditions.checkNotNull(instance.helixPackageDao(daoSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
