/*
 * Maps marketplace identifiers to RegistrationOptions read from string-array resources, one array
 * per country. The first call to getRegistrationOptions builds the map from its Context and keeps
 * it in a static field. Later calls reuse that map and ignore their Context. Each entry's key
 * comes from the option's own getMarketPlace value, not from the resource name, so a caller's
 * targetCountry must match that value exactly.
 */
package com.amazon.solenoid.authplugin.util;

import android.content.Context;

import com.amazon.solenoid.authplugin.R;
import com.amazon.solenoid.authplugin.helpers.RegistrationOptions;
import com.google.common.collect.ImmutableMap;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import lombok.NonNull;

/**
 * Marketplace to registration options mapping
 */
public final class RegistrationUtil {
    /**
     * Stays null until the first lookup. It is assigned only inside generateRegistrationOptionsMap
     * and never cleared, so later changes to the loaded resources are not reflected.
     */
    private static Map<String, RegistrationOptions> registrationOptionsMap;

    /**
     * Loads all nineteen marketplace arrays and builds an immutable map. The result is both stored
     * in the static field and returned, and getRegistrationOptions relies on the stored copy
     * rather than the return value.
     */
    private static Map<String, RegistrationOptions> generateRegistrationOptionsMap(Context context) {
        // Each call reads one string-array resource. An id missing from the resources makes
        // getStringArray throw, which aborts the whole build and leaves the field null.
        final RegistrationOptions deRegistrationOptions = generateRegistrationOption(context, R.array.authModule_settings_authPortal_registration_de);
        final RegistrationOptions esRegistrationOptions = generateRegistrationOption(context, R.array.authModule_settings_authPortal_registration_es);
        final RegistrationOptions frRegistrationOptions = generateRegistrationOption(context, R.array.authModule_settings_authPortal_registration_fr);
        final RegistrationOptions itRegistrationOptions = generateRegistrationOption(context, R.array.authModule_settings_authPortal_registration_it);
        final RegistrationOptions ukRegistrationOptions = generateRegistrationOption(context, R.array.authModule_settings_authPortal_registration_uk);
        final RegistrationOptions usRegistrationOptions = generateRegistrationOption(context, R.array.authModule_settings_authPortal_registration_us);
        final RegistrationOptions mxRegistrationOptions = generateRegistrationOption(context, R.array.authModule_settings_authPortal_registration_mx);
        final RegistrationOptions jpRegistrationOptions = generateRegistrationOption(context, R.array.authModule_settings_authPortal_registration_jp);
        final RegistrationOptions auRegistrationOptions = generateRegistrationOption(context, R.array.authModule_settings_authPortal_registration_au);
        final RegistrationOptions caRegistrationOptions = generateRegistrationOption(context, R.array.authModule_settings_authPortal_registration_ca);
        final RegistrationOptions aeRegistrationOptions = generateRegistrationOption(context, R.array.authModule_settings_authPortal_registration_ae);
        final RegistrationOptions saRegistrationOptions = generateRegistrationOption(context, R.array.authModule_settings_authPortal_registration_sa);
        final RegistrationOptions trRegistrationOptions = generateRegistrationOption(context, R.array.authModule_settings_authPortal_registration_tr);
        final RegistrationOptions nlRegistrationOptions = generateRegistrationOption(context, R.array.authModule_settings_authPortal_registration_nl);
        final RegistrationOptions seRegistrationOptions = generateRegistrationOption(context, R.array.authModule_settings_authPortal_registration_se);
        final RegistrationOptions ptRegistrationOptions = generateRegistrationOption(context, R.array.authModule_settings_authPortal_registration_pt);
        final RegistrationOptions brRegistrationOptions = generateRegistrationOption(context, R.array.authModule_settings_authPortal_registration_br);
        final RegistrationOptions inRegistrationOptions = generateRegistrationOption(context, R.array.authModule_settings_authPortal_registration_in);
        final RegistrationOptions egRegistrationOptions = generateRegistrationOption(context, R.array.authModule_settings_authPortal_registration_eg);

        // ImmutableMap.Builder throws on a null key or value, and fails at build time if two
        // arrays report the same marketplace. Every array must therefore yield a distinct,
        // non-null getMarketPlace value. Iteration keeps insertion order, from de first to eg
        // last.
        return registrationOptionsMap = ImmutableMap.<String, RegistrationOptions>builder()
                .put(deRegistrationOptions.getMarketPlace(), deRegistrationOptions)
                .put(esRegistrationOptions.getMarketPlace(), esRegistrationOptions)
                .put(frRegistrationOptions.getMarketPlace(), frRegistrationOptions)
                .put(itRegistrationOptions.getMarketPlace(), itRegistrationOptions)
                .put(ukRegistrationOptions.getMarketPlace(), ukRegistrationOptions)
                .put(usRegistrationOptions.getMarketPlace(), usRegistrationOptions)
                .put(mxRegistrationOptions.getMarketPlace(), mxRegistrationOptions)
                .put(jpRegistrationOptions.getMarketPlace(), jpRegistrationOptions)
                .put(auRegistrationOptions.getMarketPlace(), auRegistrationOptions)
                .put(caRegistrationOptions.getMarketPlace(), caRegistrationOptions)
                .put(aeRegistrationOptions.getMarketPlace(), aeRegistrationOptions)
                .put(saRegistrationOptions.getMarketPlace(), saRegistrationOptions)
                .put(trRegistrationOptions.getMarketPlace(), trRegistrationOptions)
                .put(nlRegistrationOptions.getMarketPlace(), nlRegistrationOptions)
                .put(seRegistrationOptions.getMarketPlace(), seRegistrationOptions)
                .put(ptRegistrationOptions.getMarketPlace(), ptRegistrationOptions)
                .put(brRegistrationOptions.getMarketPlace(), brRegistrationOptions)
                .put(inRegistrationOptions.getMarketPlace(), inRegistrationOptions)
                .put(egRegistrationOptions.getMarketPlace(), egRegistrationOptions)
                .build();
    }

    /**
     * Wraps one string-array resource in a fixed-size list backed by that array and passes it to
     * the RegistrationOptions constructor, which interprets the entries.
     */
    private static RegistrationOptions generateRegistrationOption(final Context context, final int id) {
        final List<String> arrayList = Arrays.asList(context.getResources().getStringArray(id));
        return new RegistrationOptions(arrayList);
    }

    /**
     * Returns the registration options for the given marketPlace
     *
     * @param context       context which is required to load array of string resources
     * @param targetCountry country for which the information is required
     * @return registration options for that country, or null if there are none
     */
    public static RegistrationOptions getRegistrationOptions(@NonNull final Context context,
                                                              @NonNull final String targetCountry) {
        // The map is built lazily, using the first caller's Context to load the resources.
        if (registrationOptionsMap == null) {
            generateRegistrationOptionsMap(context);
        }

        // Returns null for a targetCountry that matches no marketplace key, for example a value
        // that none of the nineteen arrays produce. ImmutableMap.get does not throw on a missing
        // key.
        return registrationOptionsMap.get(targetCountry);
    }
}
