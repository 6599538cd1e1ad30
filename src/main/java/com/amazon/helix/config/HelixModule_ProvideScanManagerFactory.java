/*
 * Builds a ScanManager from an Android Context by delegating to HelixModule.provideScanManager.
 * The Context provider is resolved only when get runs, and it is resolved again on every call.
 */
package com.amazon.helix.config;

import android.content.Context;

import com.amazon.helix.scanner.ir.ScanManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class HelixModule_ProvideScanManagerFactory implements Factory<ScanManager> {
  private final HelixModule module;

  private final Provider<Context> contextProvider;

  public HelixModule_ProvideScanManagerFactory(HelixModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ScanManager get() {
    return provideScanManager(module, contextProvider.get());
  }

  public static HelixModule_ProvideScanManagerFactory create(HelixModule module,
      Provider<Context> contextProvider) {
    return new HelixModule_ProvideScanManagerFactory(module, contextProvider);
  }

  public static ScanManager provideScanManager(HelixModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null ScanManager from this path.
    return Preconditions.checkNotNullFromProvides(instance.provideScanManager(context));
  }
}
