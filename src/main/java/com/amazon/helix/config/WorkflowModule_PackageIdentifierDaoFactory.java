/*
 * Builds the PackageIdentifierDao by passing the DaoSession from its Provider to
 * WorkflowModule.packageIdentifierDao. get() fetches the session again on each call and throws
 * NullPointerException when the module returns null. create mirrors the constructor, and the proxy
 * method takes the session directly.
 */
package com.amazon.helix.config;

import com.amazon.helix.generated.dao.DaoSession;
import com.amazon.helix.generated.dao.PackageIdentifierDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkflowModule_PackageIdentifierDaoFactory implements Factory<PackageIdentifierDao> {
  private final WorkflowModule module;

  private final Provider<DaoSession> daoSessionProvider;

  public WorkflowModule_PackageIdentifierDaoFactory(WorkflowModule module,
      Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override 
  public PackageIdentifierDao get() {  
    // The session is resolved first, then the module is called; if the Provider throws, no DAO is
    // produced.
    return Preconditions.checkNotNull(
        module.packageIdentifierDao(daoSessionProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_PackageIdentifierDaoFactory create(WorkflowModule module,
      Provider<DaoSession> daoSessionProvider) {  
    return new WorkflowModule_PackageIdentifierDaoFactory(module, daoSessionProvider);
  }

  /** Proxies {@link WorkflowModule#packageIdentifierDao(DaoSession)}. */
  public static PackageIdentifierDao proxyPackageIdentifierDao(WorkflowModule instance, DaoSession daoSession) {  
    // Takes an already-resolved session and applies the same non-null rule.
    return Preconditions.checkNotNull(
        instance.packageIdentifierDao(daoSession), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
