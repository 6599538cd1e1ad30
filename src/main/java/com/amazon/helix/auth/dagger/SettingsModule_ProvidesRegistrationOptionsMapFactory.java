/*
 * Collects thirteen RegistrationOptions, one from each provider, and hands them to
 * SettingsModule.providesRegistrationOptionsMap to build a Map<String, RegistrationOptions>. The
 * constructor, create, get and the static proxy all use one fixed positional order: De, Es, Fr,
 * It, Uk, Us, Mx, Jp, Au, Ca, Ae, Sa, Tr. A null map from the module throws a NullPointerException
 * with the fixed message.
 */
package com.amazon.helix.auth.dagger;

import com.amazon.helix.auth.helpers.RegistrationOptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Unlike the single-value factories in this package, it depends on other RegistrationOptions
 * providers rather than on a Context or a list.
 */
public final class SettingsModule_ProvidesRegistrationOptionsMapFactory implements Factory<Map<String, RegistrationOptions>> {
  private final SettingsModule module;

  /**
   * All thirteen provider fields share the type Provider<RegistrationOptions>, so the compiler
   * cannot catch two swapped providers. If two were swapped, the module method would receive an
   * option set in the wrong parameter and no error would be raised.
   */
  private final Provider<RegistrationOptions> regOptionsDeProvider;

  private final Provider<RegistrationOptions> regOptionsEsProvider;

  private final Provider<RegistrationOptions> regOptionsFrProvider;

  private final Provider<RegistrationOptions> regOptionsItProvider;

  private final Provider<RegistrationOptions> regOptionsUkProvider;

  private final Provider<RegistrationOptions> regOptionsUsProvider;

  private final Provider<RegistrationOptions> regOptionsMxProvider;

  private final Provider<RegistrationOptions> regOptionsJpProvider;

  private final Provider<RegistrationOptions> regOptionsAuProvider;

  private final Provider<RegistrationOptions> regOptionsCaProvider;

  private final Provider<RegistrationOptions> regOptionsAeProvider;

  private final Provider<RegistrationOptions> regOptionsSaProvider;

  private final Provider<RegistrationOptions> regOptionsTrProvider;

  public SettingsModule_ProvidesRegistrationOptionsMapFactory(SettingsModule module,
      Provider<RegistrationOptions> regOptionsDeProvider,
      Provider<RegistrationOptions> regOptionsEsProvider,
      Provider<RegistrationOptions> regOptionsFrProvider,
      Provider<RegistrationOptions> regOptionsItProvider,
      Provider<RegistrationOptions> regOptionsUkProvider,
      Provider<RegistrationOptions> regOptionsUsProvider,
      Provider<RegistrationOptions> regOptionsMxProvider,
      Provider<RegistrationOptions> regOptionsJpProvider,
      Provider<RegistrationOptions> regOptionsAuProvider,
      Provider<RegistrationOptions> regOptionsCaProvider,
      Provider<RegistrationOptions> regOptionsAeProvider,
      Provider<RegistrationOptions> regOptionsSaProvider,
      Provider<RegistrationOptions> regOptionsTrProvider) {
    // Each argument is stored by position, and nothing checks which provider is which. Callers
    // must therefore pass the providers in the declared parameter order.
    this.module = module;
    this.regOptionsDeProvider = regOptionsDeProvider;
    this.regOptionsEsProvider = regOptionsEsProvider;
    this.regOptionsFrProvider = regOptionsFrProvider;
    this.regOptionsItProvider = regOptionsItProvider;
    this.regOptionsUkProvider = regOptionsUkProvider;
    this.regOptionsUsProvider = regOptionsUsProvider;
    this.regOptionsMxProvider = regOptionsMxProvider;
    this.regOptionsJpProvider = regOptionsJpProvider;
    this.regOptionsAuProvider = regOptionsAuProvider;
    this.regOptionsCaProvider = regOptionsCaProvider;
    this.regOptionsAeProvider = regOptionsAeProvider;
    this.regOptionsSaProvider = regOptionsSaProvider;
    this.regOptionsTrProvider = regOptionsTrProvider;
  }

  @Override
  public Map<String, RegistrationOptions> get() {
    // Java evaluates the arguments left to right, so all thirteen providers are called in the
    // listed order before the module method runs. If any provider throws, for example a per-name
    // factory whose module method returned null, no map is built. No result is cached, so every
    // call repeats all thirteen lookups and the module call.
    return Preconditions.checkNotNull(module.providesRegistrationOptionsMap(regOptionsDeProvider.get(), regOptionsEsProvider.get(), regOptionsFrProvider.get(), regOptionsItProvider.get(), regOptionsUkProvider.get(), regOptionsUsProvider.get(), regOptionsMxProvider.get(), regOptionsJpProvider.get(), regOptionsAuProvider.get(), regOptionsCaProvider.get(), regOptionsAeProvider.get(), regOptionsSaProvider.get(), regOptionsTrProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingsModule_ProvidesRegistrationOptionsMapFactory create(SettingsModule module,
      Provider<RegistrationOptions> regOptionsDeProvider,
      Provider<RegistrationOptions> regOptionsEsProvider,
      Provider<RegistrationOptions> regOptionsFrProvider,
      Provider<RegistrationOptions> regOptionsItProvider,
      Provider<RegistrationOptions> regOptionsUkProvider,
      Provider<RegistrationOptions> regOptionsUsProvider,
      Provider<RegistrationOptions> regOptionsMxProvider,
      Provider<RegistrationOptions> regOptionsJpProvider,
      Provider<RegistrationOptions> regOptionsAuProvider,
      Provider<RegistrationOptions> regOptionsCaProvider,
      Provider<RegistrationOptions> regOptionsAeProvider,
      Provider<RegistrationOptions> regOptionsSaProvider,
      Provider<RegistrationOptions> regOptionsTrProvider) {
    // Forwards the module and all thirteen providers unchanged, in the same order as the
    // constructor parameters.
    return new SettingsModule_ProvidesRegistrationOptionsMapFactory(module, regOptionsDeProvider, regOptionsEsProvider, regOptionsFrProvider, regOptionsItProvider, regOptionsUkProvider, regOptionsUsProvider, regOptionsMxProvider, regOptionsJpProvider, regOptionsAuProvider, regOptionsCaProvider, regOptionsAeProvider, regOptionsSaProvider, regOptionsTrProvider);
  }

  public static Map<String, RegistrationOptions> proxyProvidesRegistrationOptionsMap(
      SettingsModule instance, RegistrationOptions regOptionsDe, RegistrationOptions regOptionsEs,
      RegistrationOptions regOptionsFr, RegistrationOptions regOptionsIt,
      RegistrationOptions regOptionsUk, RegistrationOptions regOptionsUs,
      RegistrationOptions regOptionsMx, RegistrationOptions regOptionsJp,
      RegistrationOptions regOptionsAu, RegistrationOptions regOptionsCa,
      RegistrationOptions regOptionsAe, RegistrationOptions regOptionsSa,
      RegistrationOptions regOptionsTr) {
    // Skips the providers: the caller supplies the thirteen resolved options directly, in the same
    // positional order, and the same null check guards the returned map.
    return Preconditions.checkNotNull(instance.providesRegistrationOptionsMap(regOptionsDe, regOptionsEs, regOptionsFr, regOptionsIt, regOptionsUk, regOptionsUs, regOptionsMx, regOptionsJp, regOptionsAu, regOptionsCa, regOptionsAe, regOptionsSa, regOptionsTr), "Cannot return null from a non-@Nullable @Provides method");
  }
}
