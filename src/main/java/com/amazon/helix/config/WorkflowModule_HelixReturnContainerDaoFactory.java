/*
 * Supplies a HelixReturnContainerDao through the Dagger Factory interface by handing a DaoSession
 * to WorkflowModule.helixReturnContainerDao. get fetches the session from its provider on each
 * call, and the static proxy method takes a session directly and skips the provider.
 */
package com.amazon.helix.config;

import com.amazon.helix.generated.dao.DaoSession;
import com.amazon.helix.generated.dao.HelixReturnContainerDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkflowModule_HelixReturnContainerDaoFactory implements Factory<HelixReturnContainerDao> {
  private final WorkflowModule module;

  /**
   * Kept as a Provider, so no DaoSession is requested until get is called.
   */
  private final Provider<DaoSession> daoSessionProvider;

  public WorkflowModule_HelixReturnContainerDaoFactory(WorkflowModule module,
      Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public HelixReturnContainerDao get() {
    // If the module method returns null, checkNotNull throws NullPointerException with this
    // message rather than returning it.
    return Preconditions.checkNotNull(module.helixReturnContainerDao(daoSessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_HelixReturnContainerDaoFactory create(WorkflowModule module,
      Provider<DaoSession> daoSessionProvider) {
    return new WorkflowModule_HelixReturnContainerDaoFactory(module, daoSessionProvider);
  }

  public static HelixReturnContainerDao proxyHelixReturnContainerDao(WorkflowModule instance,
      DaoSession daoSession) {
    return Preconditions.checkNotNull(instance.helixReturnContainerDao(daoSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
