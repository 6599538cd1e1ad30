/*
 * Obtains the ReturnHistoryEventDao from WorkflowModule.returnEventDao using a DaoSession supplied
 * by a Provider. get() resolves the session on every call, calls the module and throws
 * NullPointerException on a null DAO. create wraps the constructor, and the proxy method accepts
 * an already-resolved session.
 */
package com.amazon.helix.config;

import com.amazon.helix.generated.dao.DaoSession;
import com.amazon.helix.generated.dao.ReturnHistoryEventDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkflowModule_ReturnEventDaoFactory implements Factory<ReturnHistoryEventDao> {
  private final WorkflowModule module;

  private final Provider<DaoSession> daoSessionProvider;

  public WorkflowModule_ReturnEventDaoFactory(WorkflowModule module,
      Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override 
  public ReturnHistoryEventDao get() {  
    // The session is obtained first; if its Provider throws, the module method is never called.
    return Preconditions.checkNotNull(
        module.returnEventDao(daoSessionProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_ReturnEventDaoFactory create(WorkflowModule module,
      Provider<DaoSession> daoSessionProvider) {  
    return new WorkflowModule_ReturnEventDaoFactory(module, daoSessionProvider);
  }

  /** Proxies {@link WorkflowModule#returnEventDao(DaoSession)}. */
  public static ReturnHistoryEventDao proxyReturnEventDao(WorkflowModule instance, DaoSession daoSession) {  
    // Direct form of get(): the session comes from the caller, with the identical null check.
    return Preconditions.checkNotNull(
        instance.returnEventDao(daoSession), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
