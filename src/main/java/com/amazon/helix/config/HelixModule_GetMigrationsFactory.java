/*
 * Supplies the List of Migration objects from HelixModule.getMigrations for injection. The module
 * is called on every get(), and a null return throws NullPointerException with the fixed message.
 */
package com.amazon.helix.config;

import com.amazon.helix.config.db.Migration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class HelixModule_GetMigrationsFactory implements Factory<List<Migration>> {
  private final HelixModule module;

  public HelixModule_GetMigrationsFactory(HelixModule module) {
    this.module = module;
  }

  @Override
  public List<Migration> get() {
    return proxyGetMigrations(module);
  }

  public static HelixModule_GetMigrationsFactory create(HelixModule module) {
    return new HelixModule_GetMigrationsFactory(module);
  }

  /**
   * An empty list passes the check, because only null is rejected.
   */
  public static List<Migration> proxyGetMigrations(HelixModule instance) {
    return Preconditions.checkNotNull(
        instance.getMigrations(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
