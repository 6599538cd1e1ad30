/*
 * Assigns the three map fields of an existing CountrySelectionUtil. injectMembers resolves each
 * provider and passes the value to a static inject method. The factory calls those same static
 * methods directly after construction. Assignment works because the target fields are
 * package-private and these classes share the package.
 */
package com.amazon.helix.ui.util;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class CountrySelectionUtil_MembersInjector implements MembersInjector<CountrySelectionUtil> {
  private final Provider<Map<String, Integer>> countryToSupportPhoneNumberMapProvider;

  private final Provider<Map<String, Integer>> countryToPhoneNumberCountryCodeMapProvider;

  private final Provider<Map<String, Integer>> countryToPhoneCountryCodeInAlpha2FormatMapProvider;

  /**
   * The providers keep the same support number, country code, alpha-2 order as the factory.
   * Swapping two of them would compile but give the wrong lookups.
   */
  public CountrySelectionUtil_MembersInjector(
      Provider<Map<String, Integer>> countryToSupportPhoneNumberMapProvider,
      Provider<Map<String, Integer>> countryToPhoneNumberCountryCodeMapProvider,
      Provider<Map<String, Integer>> countryToPhoneCountryCodeInAlpha2FormatMapProvider) {
    this.countryToSupportPhoneNumberMapProvider = countryToSupportPhoneNumberMapProvider;
    this.countryToPhoneNumberCountryCodeMapProvider = countryToPhoneNumberCountryCodeMapProvider;
    this.countryToPhoneCountryCodeInAlpha2FormatMapProvider = countryToPhoneCountryCodeInAlpha2FormatMapProvider;
  }

  public static MembersInjector<CountrySelectionUtil> create(
      Provider<Map<String, Integer>> countryToSupportPhoneNumberMapProvider,
      Provider<Map<String, Integer>> countryToPhoneNumberCountryCodeMapProvider,
      Provider<Map<String, Integer>> countryToPhoneCountryCodeInAlpha2FormatMapProvider) {
    return new CountrySelectionUtil_MembersInjector(countryToSupportPhoneNumberMapProvider, countryToPhoneNumberCountryCodeMapProvider, countryToPhoneCountryCodeInAlpha2FormatMapProvider);
  }

  /**
   * Calling this again on the same instance replaces all three maps with fresh provider values.
   */
  @Override
  public void injectMembers(CountrySelectionUtil instance) {
    injectCountryToSupportPhoneNumberMap(instance, countryToSupportPhoneNumberMapProvider.get());
    injectCountryToPhoneNumberCountryCodeMap(instance, countryToPhoneNumberCountryCodeMapProvider.get());
    injectCountryToPhoneCountryCodeInAlpha2FormatMap(instance, countryToPhoneCountryCodeInAlpha2FormatMapProvider.get());
  }

  /**
   * Takes a ready map rather than a provider and assigns it as given, so a null argument leaves
   * the field null.
   */
  public static void injectCountryToSupportPhoneNumberMap(CountrySelectionUtil instance,
      Map<String, Integer> countryToSupportPhoneNumberMap) {
    instance.countryToSupportPhoneNumberMap = countryToSupportPhoneNumberMap;
  }

  public static void injectCountryToPhoneNumberCountryCodeMap(CountrySelectionUtil instance,
      Map<String, Integer> countryToPhoneNumberCountryCodeMap) {
    instance.countryToPhoneNumberCountryCodeMap = countryToPhoneNumberCountryCodeMap;
  }

  public static void injectCountryToPhoneCountryCodeInAlpha2FormatMap(
      CountrySelectionUtil instance,
      Map<String, Integer> countryToPhoneCountryCodeInAlpha2FormatMap) {
    instance.countryToPhoneCountryCodeInAlpha2FormatMap = countryToPhoneCountryCodeInAlpha2FormatMap;
  }
}
