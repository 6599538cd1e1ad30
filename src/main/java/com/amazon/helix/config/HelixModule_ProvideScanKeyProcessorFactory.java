/*
 * Supplies a ScanKeyProcessor by resolving a ScanManager and passing it to
 * HelixModule.provideScanKeyProcessor. The ScanManager it needs is the type
 * HelixModule_ProvideScanManagerFactory produces, so a provider built on that factory fits this
 * one's input.
 */
package com.amazon.helix.config;

import com.amazon.helix.scanner.ir.ScanKeyProcessor;
import com.amazon.helix.scanner.ir.ScanManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class HelixModule_ProvideScanKeyProcessorFactory implements Factory<ScanKeyProcessor> {
  private final HelixModule module;

  private final Provider<ScanManager> scanManagerProvider;

  public HelixModule_ProvideScanKeyProcessorFactory(HelixModule module,
      Provider<ScanManager> scanManagerProvider) {
    this.module = module;
    this.scanManagerProvider = scanManagerProvider;
  }

  @Override
  public ScanKeyProcessor get() {
    // The ScanManager is fetched from its provider at each call, not at construction.
    return provideScanKeyProcessor(module, scanManagerProvider.get());
  }

  public static HelixModule_ProvideScanKeyProcessorFactory create(HelixModule module,
      Provider<ScanManager> scanManagerProvider) {
    return new HelixModule_ProvideScanKeyProcessorFactory(module, scanManagerProvider);
  }

  public static ScanKeyProcessor provideScanKeyProcessor(HelixModule instance,
      ScanManager scanManager) {
    // A null processor from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideScanKeyProcessor(scanManager));
  }
}
