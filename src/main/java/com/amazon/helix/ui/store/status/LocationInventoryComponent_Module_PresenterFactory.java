/*
 * Turns the module's presenter method into a Dagger Factory for LocationInventory.Presenter. It
 * holds the module plus five providers. get pulls one value from each and hands them to the static
 * proxy, which calls the module and throws if the result is null.
 */
package com.amazon.helix.ui.store.status;

import android.content.Context;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.provider.HelixPackageProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

/**
 * Supplies a new presenter from Module.presenter on each get(); every argument is resolved from
 * its provider at that time.
 */
public final class LocationInventoryComponent_Module_PresenterFactory
    implements Factory<LocationInventory.Presenter> {
  private final LocationInventoryComponent.Module module;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<HelixPackageProvider> helixPackageProvider;

  /**
   * A provider rather than the module's field, so the presenter's view comes from whatever binding
   * backs LocationInventory.View; in the module shown, that is the held activity.
   */
  private final Provider<LocationInventory.View> viewProvider;

  private final Provider<Context> contextProvider;

  /**
   * Holds the states the presenter skips; with getSkipList as its binding, that is EXPECTED and
   * OTHER.
   */
  private final Provider<List<DisplayPackageState>> statesToSkipProvider;

  public LocationInventoryComponent_Module_PresenterFactory(
      LocationInventoryComponent.Module module,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<HelixPackageProvider> helixPackageProvider,
      Provider<LocationInventory.View> viewProvider,
      Provider<Context> contextProvider,
      Provider<List<DisplayPackageState>> statesToSkipProvider) {
    this.module = module;
    this.metricUtilsProvider = metricUtilsProvider;
    this.helixPackageProvider = helixPackageProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.statesToSkipProvider = statesToSkipProvider;
  }

  @Override
  public LocationInventory.Presenter get() {
    // All five providers are asked on every get, in parameter order, so each call builds a
    // presenter from fresh lookups; any scoping lives in the providers.
    return proxyPresenter(
        module,
        metricUtilsProvider.get(),
        helixPackageProvider.get(),
        viewProvider.get(),
        contextProvider.get(),
        statesToSkipProvider.get());
  }

  public static LocationInventoryComponent_Module_PresenterFactory create(
      LocationInventoryComponent.Module module,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<HelixPackageProvider> helixPackageProvider,
      Provider<LocationInventory.View> viewProvider,
      Provider<Context> contextProvider,
      Provider<List<DisplayPackageState>> statesToSkipProvider) {
    return new LocationInventoryComponent_Module_PresenterFactory(
        module, metricUtilsProvider, helixPackageProvider, viewProvider, contextProvider,
        statesToSkipProvider);
  }

  /**
   * Usable without a factory instance when the caller already holds every argument; it calls the
   * module method directly.
   */
  public static LocationInventory.Presenter proxyPresenter(
      LocationInventoryComponent.Module instance,
      MetricUtils metricUtils,
      HelixPackageProvider helixPackageProvider,
      LocationInventory.View view,
      Context context,
      List<DisplayPackageState> statesToSkip) {
    // A null from the module surfaces here as a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.presenter(metricUtils, helixPackageProvider, view, context, statesToSkip),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
