/*
 * Dagger factory that asks CameraModule.googleVisionBarcodeDetectorFactory for a detector. On each
 * get() it takes a Context from the provider and fails with NullPointerException if the module
 * returns null.
 */
package com.amazon.helix.config;

import android.content.Context;

import com.amazon.helix.scanner.camera.detector.GoogleVisionBarcodeDetector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CameraModule_GoogleVisionBarcodeDetectorFactoryFactory implements Factory<GoogleVisionBarcodeDetector> {
  private final CameraModule module;

  private final Provider<Context> contextProvider;

  public CameraModule_GoogleVisionBarcodeDetectorFactoryFactory(CameraModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleVisionBarcodeDetector get() {
    // This class keeps no instance, so each get() calls the module again and builds a new
    // BarcodeDetector from the given context.
    return Preconditions.checkNotNull(module.googleVisionBarcodeDetectorFactory(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CameraModule_GoogleVisionBarcodeDetectorFactoryFactory create(CameraModule module,
      Provider<Context> contextProvider) {
    return new CameraModule_GoogleVisionBarcodeDetectorFactoryFactory(module, contextProvider);
  }

  /**
   * Static variant that takes the context directly and applies the same null check.
   */
  public static GoogleVisionBarcodeDetector proxyGoogleVisionBarcodeDetectorFactory(
      CameraModule instance, Context context) {
    return Preconditions.checkNotNull(instance.googleVisionBarcodeDetectorFactory(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
