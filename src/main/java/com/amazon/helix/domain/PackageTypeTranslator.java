/*
 * Builds a shared static map from size string resource ids to their text in the given Context,
 * then looks up sizes given as numeric id strings. The static lookup reads whatever map the latest
 * constructor stored, so an instance must be created first. Until then the map is empty and every
 * lookup returns null.
 */
package com.amazon.helix.domain;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.amazon.helix.R;
import com.google.common.collect.ImmutableMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps package size string resource ids to their localized size descriptions
 */
public class PackageTypeTranslator {
    /**
     * Suppresses Android lint's suggestion to use SparseArray for an Integer-keyed map.
     */
    @SuppressLint("UseSparseArrays")
    private static Map<Integer, String> translationSizeMap = new HashMap<>();

    /**
     * Each construction replaces the shared map, so the text follows the most recent Context's
     * locale.
     */
    public PackageTypeTranslator(Context context) {
        translationSizeMap = ImmutableMap.<Integer, String>builder()
                .put(R.string.small_envelope, context.getString(R.string.small_envelope))
                .put(R.string.large_envelope, context.getString(R.string.large_envelope))
                .put(R.string.small_package, context.getString(R.string.small_package))
                .put(R.string.medium_package, context.getString(R.string.medium_package))
                .put(R.string.large_package, context.getString(R.string.large_package))
                .put(R.string.returns_container, context.getString(R.string.returns_container))
                .put(R.string.extra_large_package, context.getString(R.string.extra_large_package))
                .put(R.string.size_not_available, context.getString(R.string.size_not_available))
                .build();
    }

    /**
     * Get the package type description, falling back to the "size not available" text
     */
    public static String getTranslatedPackageType(String size) {
        // This fallback text is null if no instance has filled the map yet.
        String sizeNA = translationSizeMap.get(R.string.size_not_available);
        // For "123", the text stored under key 123 is returned if that key exists. Empty,
        // non-digit or unknown ids give the fallback. Digit strings beyond int range make
        // Integer.valueOf throw NumberFormatException.
        return !TextUtils.isEmpty(size) && TextUtils.isDigitsOnly(size) && translationSizeMap.containsKey(Integer.valueOf(size)) ? translationSizeMap.get(Integer.valueOf(size)) : sizeNA;
    }
}
