/*
 * Saves the user's chosen login country in SharedPreferences and maps a country key to Integer ids
 * through three injected maps. SharedPreferences arrives through the constructor, but the maps are
 * assigned afterwards by field injection. The three lookup methods therefore work only once
 * CountrySelectionUtil_Factory.get or the members injector has run.
 */
package com.amazon.helix.ui.util;

import android.content.SharedPreferences;

import com.amazon.helix.ui.startup.HelixTargetMarket;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class CountrySelectionUtil {

    /**
     * These three package-private fields stay null until field injection assigns them, and calling
     * get on a null map throws NullPointerException.
     */
    @Inject
    @Named("Code to phone number country code in ISO 3166 alpha2 format map")
    Map<String, Integer> countryToPhoneCountryCodeInAlpha2FormatMap;

    @Inject
    @Named("Code to phone number country code map")
    Map<String, Integer> countryToPhoneNumberCountryCodeMap;

    @Inject
    @Named("Code to phone number map")
    Map<String, Integer> countryToSupportPhoneNumberMap;

    /**
     * The same key is used by setUserSelectedCountry to write and by getUserSelectedCountry to
     * read, so changing it orphans values already stored.
     */
    private static final String CURRENT_LOGIN_COUNTRY = "CURRENT_LOGIN_COUNTRY";

    private final SharedPreferences sharedPreferences;

    @Inject
    public CountrySelectionUtil(final SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public void setUserSelectedCountry(final HelixTargetMarket helixTargetMarket) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(CURRENT_LOGIN_COUNTRY, helixTargetMarket.getCountryCode());
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following getUserSelectedCountry already sees the new code.
        editor.apply();
    }

    public String getUserSelectedCountry() {
        // Returns "US" when no country has been stored yet.
        return sharedPreferences.getString(CURRENT_LOGIN_COUNTRY, "US");
    }

    public Integer getCountryCodeId(final String country) {
        // Map.get returns null for an unknown country, so callers must check the Integer before
        // unboxing it.
        return countryToPhoneNumberCountryCodeMap.get(country);
    }

    public Integer getSupportPhoneNumberId(final String country) {
        return countryToSupportPhoneNumberMap.get(country);
    }

    public Integer getPhoneCountryCodeInAlpha2FormatId(final String country) {
        return countryToPhoneCountryCodeInAlpha2FormatMap.get(country);
    }
}
