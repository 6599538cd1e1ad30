/*
 * A Dagger members injector that fills CameraFragment's three @Inject fields. It holds one
 * provider per field from construction. Each injectMembers call asks every provider for a value
 * once and hands it to a static helper that writes the package-visible field directly.
 */
package com.amazon.helix.ui.workflow;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.scanner.camera.detector.HelixBarcodeDetector;
import com.amazon.helix.scanner.camera.google.CameraSourceBuilder;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CameraFragment_MembersInjector implements MembersInjector<CameraFragment> {
  // Held rather than resolved, so each injection draws its value at the time of the call.
  private final Provider<CameraSourceBuilder> mCameraSourceBuilderProvider;

  private final Provider<List<HelixBarcodeDetector>> mBarcodeDetectorsProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  public CameraFragment_MembersInjector(Provider<CameraSourceBuilder> mCameraSourceBuilderProvider,
      Provider<List<HelixBarcodeDetector>> mBarcodeDetectorsProvider,
      Provider<MetricUtils> metricUtilsProvider) {
    this.mCameraSourceBuilderProvider = mCameraSourceBuilderProvider;
    this.mBarcodeDetectorsProvider = mBarcodeDetectorsProvider;
    this.metricUtilsProvider = metricUtilsProvider;
  }

  // A factory equivalent to the constructor, taking the same providers in the same order.
  public static MembersInjector<CameraFragment> create(
      Provider<CameraSourceBuilder> mCameraSourceBuilderProvider,
      Provider<List<HelixBarcodeDetector>> mBarcodeDetectorsProvider,
      Provider<MetricUtils> metricUtilsProvider) {
    return new CameraFragment_MembersInjector(mCameraSourceBuilderProvider, mBarcodeDetectorsProvider, metricUtilsProvider);
  }

  // Runs in field order. Whether get returns a shared object or a new one depends on how each
  // binding is scoped.
  @Override
  public void injectMembers(CameraFragment instance) {
    injectMCameraSourceBuilder(instance, mCameraSourceBuilderProvider.get());
    injectMBarcodeDetectors(instance, mBarcodeDetectorsProvider.get());
    injectMetricUtils(instance, metricUtilsProvider.get());
  }

  // Public and static, so it can set this one field without an injector instance.
  public static void injectMCameraSourceBuilder(CameraFragment instance,
      CameraSourceBuilder mCameraSourceBuilder) {
    instance.mCameraSourceBuilder = mCameraSourceBuilder;
  }

  public static void injectMBarcodeDetectors(CameraFragment instance,
      List<HelixBarcodeDetector> mBarcodeDetectors) {
    instance.mBarcodeDetectors = mBarcodeDetectors;
  }

  public static void injectMetricUtils(CameraFragment instance, MetricUtils metricUtils) {
    instance.metricUtils = metricUtils;
  }
}
