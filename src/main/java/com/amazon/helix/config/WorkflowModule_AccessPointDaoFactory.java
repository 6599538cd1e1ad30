/*
 * Supplies the AccessPointDao by asking WorkflowModule.accessPointDao for it, using a DaoSession
 * taken from its provider, and rejects a null DAO.
 */
package com.amazon.helix.config;

import com.amazon.helix.generated.dao.AccessPointDao;
import com.amazon.helix.generated.dao.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkflowModule_AccessPointDaoFactory
    implements Factory<AccessPointDao> {
  private final WorkflowModule module;

  private final Provider<DaoSession> daoSessionProvider;

  public WorkflowModule_AccessPointDaoFactory(
      WorkflowModule module, Provider<DaoSession> daoSessionProvider) {
    this.module = module;

    this.daoSessionProvider = daoSessionProvider;
  }

  /**
   * Each call pulls a DaoSession from the provider and asks the module again. Whether every call
   * sees the same session depends on how that provider is scoped, not on this factory.
   */
  @Override
  public AccessPointDao get() {
    return Preconditions.checkNotNull(
        module.accessPointDao(daoSessionProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_AccessPointDaoFactory create(
      WorkflowModule module, Provider<DaoSession> daoSessionProvider) {
    return new WorkflowModule_AccessPointDaoFactory(module, daoSessionProvider);
  }

  /**
   * Direct form of get for callers that already hold the module and the session. A null DAO throws
   * NullPointerException in the same way.
   */
  public static AccessPointDao proxyAccessPointDao(
      WorkflowModule instance, DaoSession daoSession) {
    return Preconditions.checkNotNull(
        instance.accessPointDao(daoSession),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
