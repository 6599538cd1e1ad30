/*
 * Supplies a HelixReturnItemDao through the Dagger Factory interface by giving a DaoSession to
 * WorkflowModule.helixReturnItemDao. get obtains the session lazily on each call, and the static
 * proxy method accepts an existing session instead.
 */
package com.amazon.helix.config;

import com.amazon.helix.generated.dao.DaoSession;
import com.amazon.helix.generated.dao.HelixReturnItemDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkflowModule_HelixReturnItemDaoFactory implements Factory<HelixReturnItemDao> {
  private final WorkflowModule module;

  /**
   * The session is deferred behind a Provider until get is invoked.
   */
  private final Provider<DaoSession> daoSessionProvider;

  public WorkflowModule_HelixReturnItemDaoFactory(WorkflowModule module,
      Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public HelixReturnItemDao get() {
    // checkNotNull turns a null return from the module method into a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(module.helixReturnItemDao(daoSessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_HelixReturnItemDaoFactory create(WorkflowModule module,
      Provider<DaoSession> daoSessionProvider) {
    return new WorkflowModule_HelixReturnItemDaoFactory(module, daoSessionProvider);
  }

  public static HelixReturnItemDao proxyHelixReturnItemDao(WorkflowModule instance,
      DaoSession daoSession) {
    return Preconditions.checkNotNull(instance.helixReturnItemDao(daoSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
