/*
 * setLocale also changes the JVM-wide default locale. It returns a new context built from a copy
 * of the current configuration, and leaves the given context unchanged.
 */
package com.amazon.trans.storeapp.util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Makes a context whose resources use the given locale.
 */
public class ContextWrapper {

    public static Context setLocale(Context context, Locale locale) {
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
