/*
 * Dagger Factory that builds CountrySelectionUtil in two steps. get() first calls the constructor
 * with a SharedPreferences from its provider. It then assigns the three map fields through the
 * static setters of CountrySelectionUtil_MembersInjector. Each get() asks every provider again, so
 * whether instances are shared depends on the providers' scoping.
 */
package com.amazon.helix.ui.util;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class CountrySelectionUtil_Factory implements Factory<CountrySelectionUtil> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Map<String, Integer>> countryToSupportPhoneNumberMapProvider;

  private final Provider<Map<String, Integer>> countryToPhoneNumberCountryCodeMapProvider;

  private final Provider<Map<String, Integer>> countryToPhoneCountryCodeInAlpha2FormatMapProvider;

  /**
   * All three map providers have the same type, so passing them in a different order still
   * compiles but wires the wrong map into each field. The order here is support number, country
   * code, alpha-2, which is not the order the fields are declared in CountrySelectionUtil.
   */
  public CountrySelectionUtil_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Map<String, Integer>> countryToSupportPhoneNumberMapProvider,
      Provider<Map<String, Integer>> countryToPhoneNumberCountryCodeMapProvider,
      Provider<Map<String, Integer>> countryToPhoneCountryCodeInAlpha2FormatMapProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.countryToSupportPhoneNumberMapProvider = countryToSupportPhoneNumberMapProvider;
    this.countryToPhoneNumberCountryCodeMapProvider = countryToPhoneNumberCountryCodeMapProvider;
    this.countryToPhoneCountryCodeInAlpha2FormatMapProvider =
        countryToPhoneCountryCodeInAlpha2FormatMapProvider;
  }

  @Override
  public CountrySelectionUtil get() {
    // The instance must exist before the field setters can run, so construction comes first.
    CountrySelectionUtil instance = newCountrySelectionUtil(sharedPreferencesProvider.get());
    // Each call below fetches a map from its provider at this moment, not when the factory was
    // built.
    CountrySelectionUtil_MembersInjector.injectCountryToSupportPhoneNumberMap(instance, countryToSupportPhoneNumberMapProvider.get());
    CountrySelectionUtil_MembersInjector.injectCountryToPhoneNumberCountryCodeMap(instance, countryToPhoneNumberCountryCodeMapProvider.get());
    CountrySelectionUtil_MembersInjector.injectCountryToPhoneCountryCodeInAlpha2FormatMap(instance, countryToPhoneCountryCodeInAlpha2FormatMapProvider.get());
    return instance;
  }

  /**
   * Static entry point used instead of the constructor. It takes the same four providers in the
   * same order.
   */
  public static CountrySelectionUtil_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Map<String, Integer>> countryToSupportPhoneNumberMapProvider,
      Provider<Map<String, Integer>> countryToPhoneNumberCountryCodeMapProvider,
      Provider<Map<String, Integer>> countryToPhoneCountryCodeInAlpha2FormatMapProvider) {
    return new CountrySelectionUtil_Factory(sharedPreferencesProvider, countryToSupportPhoneNumberMapProvider, countryToPhoneNumberCountryCodeMapProvider, countryToPhoneCountryCodeInAlpha2FormatMapProvider);
  }

  /**
   * Returns an object whose map fields are still null. Anyone calling this directly must inject
   * the maps before using the lookup methods.
   */
  public static CountrySelectionUtil newCountrySelectionUtil(
      SharedPreferences sharedPreferences) {
    return new CountrySelectionUtil(sharedPreferences);
  }
}
