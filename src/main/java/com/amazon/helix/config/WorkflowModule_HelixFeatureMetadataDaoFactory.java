/*
 * Obtains a HelixFeatureMetadataDao from WorkflowModule.helixFeatureMetadataDao using a DaoSession
 * from the stored provider. The class holds only the module and that provider. get looks the
 * session up anew on every call, while the static proxy accepts a session directly. A null DAO
 * from the module ends in a NullPointerException with the fixed message.
 */
package com.amazon.helix.config;

import com.amazon.helix.generated.dao.DaoSession;
import com.amazon.helix.generated.dao.HelixFeatureMetadataDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkflowModule_HelixFeatureMetadataDaoFactory implements Factory<HelixFeatureMetadataDao> {
  private final WorkflowModule module;

  private final Provider<DaoSession> daoSessionProvider;

  public WorkflowModule_HelixFeatureMetadataDaoFactory(WorkflowModule module,
      Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public HelixFeatureMetadataDao get() {
    return Preconditions.checkNotNull(module.helixFeatureMetadataDao(daoSessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_HelixFeatureMetadataDaoFactory create(WorkflowModule module,
      Provider<DaoSession> daoSessionProvider) {
    return new WorkflowModule_HelixFeatureMetadataDaoFactory(module, daoSessionProvider);
  }

  public static HelixFeatureMetadataDao proxyHelixFeatureMetadataDao(WorkflowModule instance,
      DaoSession daoSession) {
    return Preconditions.checkNotNull(instance.helixFeatureMetadataDao(daoSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
