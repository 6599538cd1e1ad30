/*
 * Produces HelixActivityLifeCycleCallbacks by resolving the ScanManager provider on each get call
 * and passing the result to HelixModule.helixActivityLifeCycleCallbacks. The static create and the
 * public constructor build the same factory, and the static helper lets a caller that already
 * holds a ScanManager skip the provider.
 */
package com.amazon.helix.config;

import com.amazon.helix.scanner.ir.ScanManager;
import com.amazon.helix.ui.callbacks.HelixActivityLifeCycleCallbacks;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class HelixModule_HelixActivityLifeCycleCallbacksFactory implements Factory<HelixActivityLifeCycleCallbacks> {
  private final HelixModule module;

  private final Provider<ScanManager> scanManagerProvider;

  public HelixModule_HelixActivityLifeCycleCallbacksFactory(HelixModule module,
      Provider<ScanManager> scanManagerProvider) {
    this.module = module;
    this.scanManagerProvider = scanManagerProvider;
  }

  @Override
  public HelixActivityLifeCycleCallbacks get() {
    return helixActivityLifeCycleCallbacks(module, scanManagerProvider.get());
  }

  public static HelixModule_HelixActivityLifeCycleCallbacksFactory create(HelixModule module,
      Provider<ScanManager> scanManagerProvider) {
    return new HelixModule_HelixActivityLifeCycleCallbacksFactory(module, scanManagerProvider);
  }

  public static HelixActivityLifeCycleCallbacks helixActivityLifeCycleCallbacks(HelixModule instance,
      ScanManager scanManager) {
    // A null result from the module is not passed on: checkNotNullFromProvides throws a
    // NullPointerException instead.
    return Preconditions.checkNotNullFromProvides(instance.helixActivityLifeCycleCallbacks(scanManager));
  }
}
