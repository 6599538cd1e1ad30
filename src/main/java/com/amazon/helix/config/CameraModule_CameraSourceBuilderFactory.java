/*
 * Dagger factory for CameraSourceBuilder. get() resolves the context, the detector list and the
 * parameter map from their providers, in that order. It passes them to
 * CameraModule.cameraSourceBuilder and rejects a null result via Preconditions.checkNotNull.
 */
package com.amazon.helix.config;

import android.content.Context;

import com.amazon.helix.scanner.camera.detector.HelixBarcodeDetector;
import com.amazon.helix.scanner.camera.google.CameraSourceBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

public final class CameraModule_CameraSourceBuilderFactory implements Factory<CameraSourceBuilder> {
  private final CameraModule module;

  private final Provider<Context> contextProvider;

  private final Provider<List<HelixBarcodeDetector>> barcodeDetectorsProvider;

  /**
   * Supplies the third argument, the map the module method expects under the
   * DeviceSpecificCameraParameters qualifier.
   */
  private final Provider<Map<String, String>> parametersProvider;

  public CameraModule_CameraSourceBuilderFactory(CameraModule module,
      Provider<Context> contextProvider,
      Provider<List<HelixBarcodeDetector>> barcodeDetectorsProvider,
      Provider<Map<String, String>> parametersProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.barcodeDetectorsProvider = barcodeDetectorsProvider;
    this.parametersProvider = parametersProvider;
  }

  @Override
  public CameraSourceBuilder get() {
    // No instance is cached here, so every get() yields a new builder, as the unscoped provides
    // method implies. A null return throws NullPointerException.
    return Preconditions.checkNotNull(module.cameraSourceBuilder(contextProvider.get(), barcodeDetectorsProvider.get(), parametersProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CameraModule_CameraSourceBuilderFactory create(CameraModule module,
      Provider<Context> contextProvider,
      Provider<List<HelixBarcodeDetector>> barcodeDetectorsProvider,
      Provider<Map<String, String>> parametersProvider) {
    return new CameraModule_CameraSourceBuilderFactory(module, contextProvider, barcodeDetectorsProvider, parametersProvider);
  }

  /**
   * Static path for callers that already hold all three arguments; it applies the same null check
   * without touching any provider.
   */
  public static CameraSourceBuilder proxyCameraSourceBuilder(CameraModule instance,
      Context context, List<HelixBarcodeDetector> barcodeDetectors,
      Map<String, String> parameters) {
    return Preconditions.checkNotNull(instance.cameraSourceBuilder(context, barcodeDetectors, parameters), "Cannot return null from a non-@Nullable @Provides method");
  }
}
