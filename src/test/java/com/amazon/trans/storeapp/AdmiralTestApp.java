/*
 * Puts the test endpoint back after each call to the parent's saveAndRefreshConfig, so a config
 * refresh never drops it; while endpoint is null, the config read is left as is.
 */
package com.amazon.trans.storeapp;

/**
 * The StoreApp with its Admiral endpoint setting (ADMIRAL_REST_ENDPONT of app-config.json) pointed at the
 * replacement server that a test started on a free port; the setting is put back each time the config is read.
 */
public class AdmiralTestApp extends StoreApp {

    static String endpoint;

    @Override
    public void saveAndRefreshConfig(String countryCode) {
        super.saveAndRefreshConfig(countryCode);
        if (endpoint != null) {
            getConfigMap().put("ADMIRAL_REST_ENDPONT", endpoint);
        }
    }
}
