/*
 * Collects thirteen EndpointOptions, one from each injected provider, and passes them to
 * SettingsModule.providesEndpointOptionsMap to get a Map<String, EndpointOptions>. The constructor
 * and create() only store the providers. get() resolves all thirteen and calls the module on every
 * invocation, while the static proxy takes already resolved values. Both paths throw a
 * NullPointerException through checkNotNull if the module returns a null map. The map's keys and
 * contents are decided by the module method.
 */
package com.amazon.helix.remote.dagger;

import com.amazon.helix.remote.helpers.EndpointOptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class SettingsModule_ProvidesEndpointOptionsMapFactory implements Factory<Map<String, EndpointOptions>> {
  private final SettingsModule module;

  /**
   * All thirteen provider fields share the type Provider<EndpointOptions>, so the compiler cannot
   * tell them apart; only the field name and its position in the constructor tie a provider to its
   * slot.
   */
  private final Provider<EndpointOptions> baseUrlDeOptionsProvider;

  private final Provider<EndpointOptions> baseUrlEsOptionsProvider;

  private final Provider<EndpointOptions> baseUrlFrOptionsProvider;

  private final Provider<EndpointOptions> baseUrlItOptionsProvider;

  private final Provider<EndpointOptions> baseUrlUkOptionsProvider;

  private final Provider<EndpointOptions> baseUrlUsOptionsProvider;

  private final Provider<EndpointOptions> baseUrlMxOptionsProvider;

  private final Provider<EndpointOptions> baseUrlJpOptionsProvider;

  private final Provider<EndpointOptions> baseUrlAuOptionsProvider;

  private final Provider<EndpointOptions> baseUrlCaOptionsProvider;

  private final Provider<EndpointOptions> baseUrlAeOptionsProvider;

  private final Provider<EndpointOptions> baseUrlSaOptionsProvider;

  private final Provider<EndpointOptions> baseUrlTrOptionsProvider;

  /**
   * Parameters are positional and identically typed: passing, say, the Es provider in the De slot
   * compiles and runs, but it feeds the wrong options into that argument of the module method.
   */
  public SettingsModule_ProvidesEndpointOptionsMapFactory(SettingsModule module,
      Provider<EndpointOptions> baseUrlDeOptionsProvider,
      Provider<EndpointOptions> baseUrlEsOptionsProvider,
      Provider<EndpointOptions> baseUrlFrOptionsProvider,
      Provider<EndpointOptions> baseUrlItOptionsProvider,
      Provider<EndpointOptions> baseUrlUkOptionsProvider,
      Provider<EndpointOptions> baseUrlUsOptionsProvider,
      Provider<EndpointOptions> baseUrlMxOptionsProvider,
      Provider<EndpointOptions> baseUrlJpOptionsProvider,
      Provider<EndpointOptions> baseUrlAuOptionsProvider,
      Provider<EndpointOptions> baseUrlCaOptionsProvider,
      Provider<EndpointOptions> baseUrlAeOptionsProvider,
      Provider<EndpointOptions> baseUrlSaOptionsProvider,
      Provider<EndpointOptions> baseUrlTrOptionsProvider) {
    // Each assignment only stores a reference; no provider is called until get().
    this.module = module;
    this.baseUrlDeOptionsProvider = baseUrlDeOptionsProvider;
    this.baseUrlEsOptionsProvider = baseUrlEsOptionsProvider;
    this.baseUrlFrOptionsProvider = baseUrlFrOptionsProvider;
    this.baseUrlItOptionsProvider = baseUrlItOptionsProvider;
    this.baseUrlUkOptionsProvider = baseUrlUkOptionsProvider;
    this.baseUrlUsOptionsProvider = baseUrlUsOptionsProvider;
    this.baseUrlMxOptionsProvider = baseUrlMxOptionsProvider;
    this.baseUrlJpOptionsProvider = baseUrlJpOptionsProvider;
    this.baseUrlAuOptionsProvider = baseUrlAuOptionsProvider;
    this.baseUrlCaOptionsProvider = baseUrlCaOptionsProvider;
    this.baseUrlAeOptionsProvider = baseUrlAeOptionsProvider;
    this.baseUrlSaOptionsProvider = baseUrlSaOptionsProvider;
    this.baseUrlTrOptionsProvider = baseUrlTrOptionsProvider;
  }

  @Override
  public Map<String, EndpointOptions> get() {
    // The thirteen get() calls run left to right in Java's argument order, De through Tr, before
    // the module method starts. Each provider is consulted once per call, and an exception from
    // any of them aborts the call before the module is reached.
    return Preconditions.checkNotNull(module.providesEndpointOptionsMap(baseUrlDeOptionsProvider.get(), baseUrlEsOptionsProvider.get(), baseUrlFrOptionsProvider.get(), baseUrlItOptionsProvider.get(), baseUrlUkOptionsProvider.get(), baseUrlUsOptionsProvider.get(), baseUrlMxOptionsProvider.get(), baseUrlJpOptionsProvider.get(), baseUrlAuOptionsProvider.get(), baseUrlCaOptionsProvider.get(), baseUrlAeOptionsProvider.get(), baseUrlSaOptionsProvider.get(), baseUrlTrOptionsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Forwards its arguments in the same order to the constructor, so the order of create's
   * parameters must match the constructor's exactly.
   */
  public static SettingsModule_ProvidesEndpointOptionsMapFactory create(SettingsModule module,
      Provider<EndpointOptions> baseUrlDeOptionsProvider,
      Provider<EndpointOptions> baseUrlEsOptionsProvider,
      Provider<EndpointOptions> baseUrlFrOptionsProvider,
      Provider<EndpointOptions> baseUrlItOptionsProvider,
      Provider<EndpointOptions> baseUrlUkOptionsProvider,
      Provider<EndpointOptions> baseUrlUsOptionsProvider,
      Provider<EndpointOptions> baseUrlMxOptionsProvider,
      Provider<EndpointOptions> baseUrlJpOptionsProvider,
      Provider<EndpointOptions> baseUrlAuOptionsProvider,
      Provider<EndpointOptions> baseUrlCaOptionsProvider,
      Provider<EndpointOptions> baseUrlAeOptionsProvider,
      Provider<EndpointOptions> baseUrlSaOptionsProvider,
      Provider<EndpointOptions> baseUrlTrOptionsProvider) {
    return new SettingsModule_ProvidesEndpointOptionsMapFactory(module, baseUrlDeOptionsProvider, baseUrlEsOptionsProvider, baseUrlFrOptionsProvider, baseUrlItOptionsProvider, baseUrlUkOptionsProvider, baseUrlUsOptionsProvider, baseUrlMxOptionsProvider, baseUrlJpOptionsProvider, baseUrlAuOptionsProvider, baseUrlCaOptionsProvider, baseUrlAeOptionsProvider, baseUrlSaOptionsProvider, baseUrlTrOptionsProvider);
  }

  /**
   * Takes resolved options in the same De, Es, Fr, It, Uk, Us, Mx, Jp, Au, Ca, Ae, Sa, Tr order as
   * get(), and checks the returned map for null the same way.
   */
  public static Map<String, EndpointOptions> proxyProvidesEndpointOptionsMap(
      SettingsModule instance, EndpointOptions baseUrlDeOptions, EndpointOptions baseUrlEsOptions,
      EndpointOptions baseUrlFrOptions, EndpointOptions baseUrlItOptions,
      EndpointOptions baseUrlUkOptions, EndpointOptions baseUrlUsOptions,
      EndpointOptions baseUrlMxOptions, EndpointOptions baseUrlJpOptions,
      EndpointOptions baseUrlAuOptions, EndpointOptions baseUrlCaOptions,
      EndpointOptions baseUrlAeOptions, EndpointOptions baseUrlSaOptions,
      EndpointOptions baseUrlTrOptions) {
    return Preconditions.checkNotNull(instance.providesEndpointOptionsMap(baseUrlDeOptions, baseUrlEsOptions, baseUrlFrOptions, baseUrlItOptions, baseUrlUkOptions, baseUrlUsOptions, baseUrlMxOptions, baseUrlJpOptions, baseUrlAuOptions, baseUrlCaOptions, baseUrlAeOptions, baseUrlSaOptions, baseUrlTrOptions), "Cannot return null from a non-@Nullable @Provides method");
  }
}
