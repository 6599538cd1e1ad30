/*
 * Supplies a TaskDao by handing a DaoSession from its provider to WorkflowModule.taskDao, with
 * create as a static alternative to the constructor and proxyTaskDao for callers that already hold
 * a session.
 */
package com.amazon.helix.config;

import com.amazon.helix.generated.dao.DaoSession;
import com.amazon.helix.generated.dao.TaskDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkflowModule_TaskDaoFactory implements Factory<TaskDao> {
  private final WorkflowModule module;

  private final Provider<DaoSession> daoSessionProvider;

  public WorkflowModule_TaskDaoFactory(
      WorkflowModule module, Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public TaskDao get() {
    // A session is fetched from the provider on every call, and the factory caches nothing. A null
    // DAO from the module method is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.taskDao(daoSessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_TaskDaoFactory create(
      WorkflowModule module, Provider<DaoSession> daoSessionProvider) {
    return new WorkflowModule_TaskDaoFactory(module, daoSessionProvider);
  }

  /**
   * Uses the caller's session as given and applies the same null rule as get.
   */
  public static TaskDao proxyTaskDao(WorkflowModule instance, DaoSession daoSession) {
    return Preconditions.checkNotNull(
        instance.taskDao(daoSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
