/*
 * Supplies a TaskHistoryEventDao by passing a DaoSession from its provider to
 * WorkflowModule.taskHistoryEventDao. The constructor only stores references. Nothing is resolved
 * until get, and every get repeats both the session lookup and the module call.
 */
package com.amazon.helix.config;

import com.amazon.helix.generated.dao.DaoSession;
import com.amazon.helix.generated.dao.TaskHistoryEventDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkflowModule_TaskHistoryEventDaoFactory
    implements Factory<TaskHistoryEventDao> {
  private final WorkflowModule module;

  private final Provider<DaoSession> daoSessionProvider;

  public WorkflowModule_TaskHistoryEventDaoFactory(
      WorkflowModule module, Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public TaskHistoryEventDao get() {
    // A null module result fails here with a NullPointerException instead of being injected. A
    // throw from the session provider propagates before the module method runs.
    return Preconditions.checkNotNull(
        module.taskHistoryEventDao(daoSessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_TaskHistoryEventDaoFactory create(
      WorkflowModule module, Provider<DaoSession> daoSessionProvider) {
    return new WorkflowModule_TaskHistoryEventDaoFactory(module, daoSessionProvider);
  }

  /**
   * Offers the same module call for a session already in hand, with an identical null check.
   */
  public static TaskHistoryEventDao proxyTaskHistoryEventDao(
      WorkflowModule instance, DaoSession daoSession) {
    return Preconditions.checkNotNull(
        instance.taskHistoryEventDao(daoSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
