/*
 * Hands the app build version string to Dagger by calling HelixModule.appBuildVersion() on each
 * get() or through the static proxy, turning a null result into a NullPointerException.
 */
package com.amazon.helix.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HelixModule_AppBuildVersionFactory implements Factory<String> {
  private final HelixModule module;

  public HelixModule_AppBuildVersionFactory(HelixModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(module.appBuildVersion(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HelixModule_AppBuildVersionFactory create(HelixModule module) {
    return new HelixModule_AppBuildVersionFactory(module);
  }

  public static String proxyAppBuildVersion(HelixModule instance) {
    return Preconditions.checkNotNull(instance.appBuildVersion(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
