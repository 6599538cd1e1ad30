/*
 * Obtains a PackageLocationHistoryEventDao from a DaoSession by calling
 * WorkflowModule.packageLocationEventDao, resolving the session provider on each get. The DAO type
 * it returns is the input WorkflowModule_PackageLocationHistoryEventProviderFactory asks for, so
 * the session, this DAO and that event provider can form a chain.
 */
package com.amazon.helix.config;

import com.amazon.helix.generated.dao.DaoSession;
import com.amazon.helix.generated.dao.PackageLocationHistoryEventDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class WorkflowModule_PackageLocationEventDaoFactory implements Factory<PackageLocationHistoryEventDao> {
  private final WorkflowModule module;

  private final Provider<DaoSession> daoSessionProvider;

  public WorkflowModule_PackageLocationEventDaoFactory(WorkflowModule module,
      Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public PackageLocationHistoryEventDao get() {
    return packageLocationEventDao(module, daoSessionProvider.get());
  }

  public static WorkflowModule_PackageLocationEventDaoFactory create(WorkflowModule module,
      Provider<DaoSession> daoSessionProvider) {
    return new WorkflowModule_PackageLocationEventDaoFactory(module, daoSessionProvider);
  }

  public static PackageLocationHistoryEventDao packageLocationEventDao(WorkflowModule instance,
      DaoSession daoSession) {
    // A null DAO from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.packageLocationEventDao(daoSession));
  }
}
