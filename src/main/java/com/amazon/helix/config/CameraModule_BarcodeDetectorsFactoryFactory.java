/*
 * Dagger factory for the detector list from CameraModule.barcodeDetectorsFactory. get() pulls one
 * GoogleVisionBarcodeDetector and one ZxingBarcodeDetector from their providers, passes them to
 * the module method and rejects a null result with Preconditions.checkNotNull. The static create()
 * wraps the constructor. The static proxy method makes the same call when the caller already holds
 * both detectors.
 */
package com.amazon.helix.config;

import com.amazon.helix.scanner.camera.detector.GoogleVisionBarcodeDetector;
import com.amazon.helix.scanner.camera.detector.HelixBarcodeDetector;
import com.amazon.helix.scanner.camera.detector.ZxingBarcodeDetector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class CameraModule_BarcodeDetectorsFactoryFactory implements Factory<List<HelixBarcodeDetector>> {
  private final CameraModule module;

  private final Provider<GoogleVisionBarcodeDetector> googleVisionBarcodeDetectorProvider;

  private final Provider<ZxingBarcodeDetector> zxingBarcodeDetectorProvider;

  public CameraModule_BarcodeDetectorsFactoryFactory(CameraModule module,
      Provider<GoogleVisionBarcodeDetector> googleVisionBarcodeDetectorProvider,
      Provider<ZxingBarcodeDetector> zxingBarcodeDetectorProvider) {
    this.module = module;
    this.googleVisionBarcodeDetectorProvider = googleVisionBarcodeDetectorProvider;
    this.zxingBarcodeDetectorProvider = zxingBarcodeDetectorProvider;
  }

  @Override
  public List<HelixBarcodeDetector> get() {
    // Both providers are resolved on every call, so whether the detectors are shared depends on
    // how those providers behave. A null list raises NullPointerException with the given message.
    return Preconditions.checkNotNull(module.barcodeDetectorsFactory(googleVisionBarcodeDetectorProvider.get(), zxingBarcodeDetectorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CameraModule_BarcodeDetectorsFactoryFactory create(CameraModule module,
      Provider<GoogleVisionBarcodeDetector> googleVisionBarcodeDetectorProvider,
      Provider<ZxingBarcodeDetector> zxingBarcodeDetectorProvider) {
    return new CameraModule_BarcodeDetectorsFactoryFactory(module, googleVisionBarcodeDetectorProvider, zxingBarcodeDetectorProvider);
  }

  public static List<HelixBarcodeDetector> proxyBarcodeDetectorsFactory(CameraModule instance,
      GoogleVisionBarcodeDetector googleVisionBarcodeDetector,
      ZxingBarcodeDetector zxingBarcodeDetector) {
    return Preconditions.checkNotNull(instance.barcodeDetectorsFactory(googleVisionBarcodeDetector, zxingBarcodeDetector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
