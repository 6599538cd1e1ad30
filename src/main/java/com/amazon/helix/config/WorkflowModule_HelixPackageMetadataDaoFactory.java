/*
 * Supplies a HelixPackageMetadataDao through the Dagger Factory interface by passing a DaoSession
 * to WorkflowModule.helixPackageMetadataDao. get pulls the session from its provider on each call,
 * while the static proxy method accepts a session the caller already holds.
 */
package com.amazon.helix.config;

import com.amazon.helix.generated.dao.DaoSession;
import com.amazon.helix.generated.dao.HelixPackageMetadataDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkflowModule_HelixPackageMetadataDaoFactory implements Factory<HelixPackageMetadataDao> {
  private final WorkflowModule module;

  /**
   * The session is held behind a Provider, so it is only obtained when get runs and not when this
   * factory is built.
   */
  private final Provider<DaoSession> daoSessionProvider;

  public WorkflowModule_HelixPackageMetadataDaoFactory(WorkflowModule module,
      Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public HelixPackageMetadataDao get() {
    // A null return from the module method throws NullPointerException with this message, so
    // callers never receive null.
    return Preconditions.checkNotNull(module.helixPackageMetadataDao(daoSessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_HelixPackageMetadataDaoFactory create(WorkflowModule module,
      Provider<DaoSession> daoSessionProvider) {
    return new WorkflowModule_HelixPackageMetadataDaoFactory(module, daoSessionProvider);
  }

  public static HelixPackageMetadataDao proxyHelixPackageMetadataDao(WorkflowModule instance,
      DaoSession daoSession) {
    return Preconditions.checkNotNull(instance.helixPackageMetadataDao(daoSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
