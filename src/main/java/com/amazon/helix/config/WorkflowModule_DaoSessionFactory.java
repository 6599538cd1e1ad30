/*
 * Opens a DaoSession through WorkflowModule.daoSession, giving it an Android Context and a list of
 * Migration objects from the two stored providers. get asks both providers each time it runs and
 * rejects a null session, while proxyDaoSession takes the two values directly.
 */
package com.amazon.helix.config;

import android.content.Context;

import com.amazon.helix.config.db.Migration;
import com.amazon.helix.generated.dao.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class WorkflowModule_DaoSessionFactory implements Factory<DaoSession> {
  private final WorkflowModule module;

  private final Provider<Context> contextProvider;

  private final Provider<List<Migration>> migrationsProvider;

  public WorkflowModule_DaoSessionFactory(WorkflowModule module,
      Provider<Context> contextProvider, Provider<List<Migration>> migrationsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.migrationsProvider = migrationsProvider;
  }

  @Override
  public DaoSession get() {
    // The Context is fetched before the migrations. Because the module is called anew on each get,
    // whether sessions are shared depends on the module and on how callers reuse this factory.
    return Preconditions.checkNotNull(module.daoSession(contextProvider.get(), migrationsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_DaoSessionFactory create(WorkflowModule module,
      Provider<Context> contextProvider, Provider<List<Migration>> migrationsProvider) {
    return new WorkflowModule_DaoSessionFactory(module, contextProvider, migrationsProvider);
  }

  public static DaoSession proxyDaoSession(WorkflowModule instance, Context context,
      List<Migration> migrations) {
    return Preconditions.checkNotNull(instance.daoSession(context, migrations), "Cannot return null from a non-@Nullable @Provides method");
  }
}
