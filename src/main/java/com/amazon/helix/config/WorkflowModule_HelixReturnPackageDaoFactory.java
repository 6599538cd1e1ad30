/*
 * Supplies a HelixReturnPackageDao through the Dagger Factory interface by passing a DaoSession to
 * WorkflowModule.helixReturnPackageDao. get looks the session up from its provider on each call,
 * and the static proxy method skips that lookup by taking the session as an argument.
 */
package com.amazon.helix.config;

import com.amazon.helix.generated.dao.DaoSession;
import com.amazon.helix.generated.dao.HelixReturnPackageDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkflowModule_HelixReturnPackageDaoFactory implements Factory<HelixReturnPackageDao> {
  private final WorkflowModule module;

  /**
   * Held as a Provider, so the DaoSession is only requested when get runs.
   */
  private final Provider<DaoSession> daoSessionProvider;

  public WorkflowModule_HelixReturnPackageDaoFactory(WorkflowModule module,
      Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public HelixReturnPackageDao get() {
    // A null return from the module method becomes a NullPointerException with this message
    // instead of being passed to callers.
    return Preconditions.checkNotNull(module.helixReturnPackageDao(daoSessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_HelixReturnPackageDaoFactory create(WorkflowModule module,
      Provider<DaoSession> daoSessionProvider) {
    return new WorkflowModule_HelixReturnPackageDaoFactory(module, daoSessionProvider);
  }

  public static HelixReturnPackageDao proxyHelixReturnPackageDao(WorkflowModule instance,
      DaoSession daoSession) {
    return Preconditions.checkNotNull(instance.helixReturnPackageDao(daoSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
