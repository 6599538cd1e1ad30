/*
 * Static helpers that read Android resources by id or by name, plus a fixed table that maps
 * currency codes to symbols. init must run first, because every lookup uses the static res and
 * context fields. The by-name overloads resolve the name to an id through getResId with the
 * matching TYPE_ constant, then delegate to the same Resources call used by the by-id overload.
 */
package com.amazon.trans.storeapp.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class ResUtils {
    /**
     * These strings are the resource type names that getIdentifier expects. They are passed as the
     * defType of a lookup.
     */
    public static final String TYPE_STRING = "string";
    public static final String TYPE_COLOR = "color";
    public static final String TYPE_DRAWABLE = "drawable";
    public static final String TYPE_DIMEN = "dimen";
    public static final String TYPE_ARRAY = "array";
    public static final String TYPE_RAW = "raw";

    private static Resources res;
    private static Context context;
    /**
     * Keys are exact, case-sensitive currency codes. Both USD and MXN map to "$".
     */
    private static Map<String, String> currencyToSymbol = new HashMap<>();

    static {
        /**
         * set up known currency code to symbol mapping
         */
        currencyToSymbol.put("INR", "\u20B9");
        currencyToSymbol.put("USD", "$");
        currencyToSymbol.put("MXN", "$");
        currencyToSymbol.put("EUR", "\u20AC");
        currencyToSymbol.put("JPY", "\u00A5");
        currencyToSymbol.put("SAR", "\uFDFC");
        currencyToSymbol.put("EGP", "\u062C.\u0645");
    }

    public static void init(Context context) {
        ResUtils.context = context;
        res = context.getResources();
    }

    /**
     * Looks the name up in the app's own package. Resources.getIdentifier returns 0 when no match
     * exists, and the getters below then fail with Resources.NotFoundException.
     */
    public static int getResId(String resType, String name) {
        return res.getIdentifier(name, resType, context.getPackageName());
    }

    public static String getString(int id) {
        return res.getString(id);
    }

    public static String getString(String name) {
        // Works in two steps: it resolves the name under type "string", then loads the text. For
        // example, "toast_title" becomes R.string.toast_title's id.
        return res.getString(ResUtils.getResId(TYPE_STRING, name));
    }

    public static int getColor(int id) {
        return res.getColor(id);
    }

    public static int getColor(String name) {
        return res.getColor(ResUtils.getResId(TYPE_COLOR, name));
    }

    public static Drawable getDrawable(int id) {
        return res.getDrawable(id);
    }

    public static Drawable getDrawable(String name) {
        return res.getDrawable(ResUtils.getResId(TYPE_DRAWABLE, name));
    }

    public static float getDimen(int id) {
        return res.getDimension(id);
    }

    public static float getDimen(String name) {
        return res.getDimension(ResUtils.getResId(TYPE_DIMEN, name));
    }

    public static int[] getIntArray(int id) {
        return res.getIntArray(id);
    }

    public static int[] getIntArray(String name) {
        return res.getIntArray(ResUtils.getResId(TYPE_ARRAY, name));
    }

    public static String[] getStringArray(int id) {
        return res.getStringArray(id);
    }

    public static String[] getStringArray(String name) {
        // Uses TYPE_ARRAY like getIntArray, so one array name can be read either way, depending on
        // what the resource holds.
        return res.getStringArray(ResUtils.getResId(TYPE_ARRAY, name));
    }

    public static InputStream getRawResource(int id) {
        return res.openRawResource(id);
    }

    /**
     * The caller owns the returned stream and must close it.
     */
    public static InputStream getRawResource(String name) {
        return res.openRawResource(ResUtils.getResId(TYPE_RAW, name));
    }

    /**
     * Returns null for any code not in the table, including lowercase variants such as "usd".
     */
    public static String getSymbolForCurrency(String key) {
        return currencyToSymbol.get(key);
    }
}
