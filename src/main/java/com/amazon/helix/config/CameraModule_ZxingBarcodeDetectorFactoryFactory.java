/*
 * Dagger factory whose get() calls CameraModule.zxingBarcodeDetectorFactory with no inputs and
 * rejects a null result through Preconditions.checkNotNull.
 */
package com.amazon.helix.config;

import com.amazon.helix.scanner.camera.detector.ZxingBarcodeDetector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CameraModule_ZxingBarcodeDetectorFactoryFactory implements Factory<ZxingBarcodeDetector> {
  private final CameraModule module;

  public CameraModule_ZxingBarcodeDetectorFactoryFactory(CameraModule module) {
    this.module = module;
  }

  @Override
  public ZxingBarcodeDetector get() {
    // With no dependencies, the factory holds only the module, and each get() returns a new
    // ZxingBarcodeDetector.
    return Preconditions.checkNotNull(module.zxingBarcodeDetectorFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CameraModule_ZxingBarcodeDetectorFactoryFactory create(CameraModule module) {
    return new CameraModule_ZxingBarcodeDetectorFactoryFactory(module);
  }

  /**
   * Static form for a caller that already has the module instance.
   */
  public static ZxingBarcodeDetector proxyZxingBarcodeDetectorFactory(CameraModule instance) {
    return Preconditions.checkNotNull(instance.zxingBarcodeDetectorFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
