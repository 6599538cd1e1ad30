/*
 * Wraps the app's Resources so that every string array item starting with "baseUrl|" is rewritten
 * to point at the test server, and all other items are left alone. The wrapper is built on first
 * use and then reused; it rewrites items only while baseUrl is set.
 */
package com.amazon.helix.ui;

import android.content.res.Resources;

import com.amazon.helix.HelixApplication;

/**
 * The app, with its Helix backend base URL setting (the "baseUrl|..." items of the remote
 * settings arrays) pointed at the test's replacement server.
 */
public class ReplacementServerTestApp extends HelixApplication {
    /**
     * Static so a test can set it before the app reads its settings; volatile so a value written
     * on one thread is seen on others.
     */
    public static volatile String baseUrl;
    private Resources resources;

    @Override
    public Resources getResources() {
        final Resources base = super.getResources();
        if (resources == null) {
            resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                @Override
                public String[] getStringArray(int id) {
                    final String[] items = super.getStringArray(id);
                    for (int i = 0; i < items.length; i++) {
                        if (baseUrl != null && items[i].startsWith("baseUrl|")) {
                            // For example, with baseUrl set to X, any "baseUrl|..." item becomes
                            // "baseUrl|X".
                            items[i] = "baseUrl|" + baseUrl;
                        }
                    }
                    return items;
                }
            };
        }
        return resources;
    }
}
