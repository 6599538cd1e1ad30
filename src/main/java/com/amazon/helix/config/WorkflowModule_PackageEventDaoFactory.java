/*
 * Obtains the PackageHistoryEventDao from WorkflowModule.packageEventDao, which receives the
 * DaoSession supplied by a Provider. get() resolves the session on each call and throws
 * NullPointerException if the module returns null. create and the proxy method wrap the
 * constructor and a direct module call.
 */
package com.amazon.helix.config;

import com.amazon.helix.generated.dao.DaoSession;
import com.amazon.helix.generated.dao.PackageHistoryEventDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkflowModule_PackageEventDaoFactory implements Factory<PackageHistoryEventDao> {
  private final WorkflowModule module;

  private final Provider<DaoSession> daoSessionProvider;

  public WorkflowModule_PackageEventDaoFactory(WorkflowModule module,
      Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override 
  public PackageHistoryEventDao get() {  
    // The session is fetched before the module method runs, so a failure in the session Provider
    // surfaces here and no DAO is built.
    return Preconditions.checkNotNull(
        module.packageEventDao(daoSessionProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_PackageEventDaoFactory create(WorkflowModule module,
      Provider<DaoSession> daoSessionProvider) {  
    return new WorkflowModule_PackageEventDaoFactory(module, daoSessionProvider);
  }

  /** Proxies {@link WorkflowModule#packageEventDao(DaoSession)}. */
  public static PackageHistoryEventDao proxyPackageEventDao(WorkflowModule instance, DaoSession daoSession) {  
    // Takes a session supplied by the caller; the same non-null rule as get() applies.
    return Preconditions.checkNotNull(
        instance.packageEventDao(daoSession), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
