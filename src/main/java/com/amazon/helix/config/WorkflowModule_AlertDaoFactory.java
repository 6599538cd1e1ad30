/*
 * Yields an AlertDao by passing a DaoSession from the stored provider to WorkflowModule.alertDao,
 * and throws a NullPointerException if the module returns null. create and the constructor are
 * interchangeable, and proxyAlertDao takes a DaoSession directly.
 */
package com.amazon.helix.config;

import com.amazon.helix.generated.dao.AlertDao;
import com.amazon.helix.generated.dao.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkflowModule_AlertDaoFactory implements Factory<AlertDao> {
  private final WorkflowModule module;

  private final Provider<DaoSession> daoSessionProvider;

  public WorkflowModule_AlertDaoFactory(WorkflowModule module,
      Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public AlertDao get() {
    // A fresh session lookup and module call happen on every get, so whether the session is shared
    // rests with daoSessionProvider.
    return Preconditions.checkNotNull(module.alertDao(daoSessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_AlertDaoFactory create(WorkflowModule module,
      Provider<DaoSession> daoSessionProvider) {
    return new WorkflowModule_AlertDaoFactory(module, daoSessionProvider);
  }

  public static AlertDao proxyAlertDao(WorkflowModule instance, DaoSession daoSession) {
    return Preconditions.checkNotNull(instance.alertDao(daoSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
