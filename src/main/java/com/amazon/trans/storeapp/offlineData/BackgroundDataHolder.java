package com.amazon.trans.storeapp.offlineData;

import java.util.HashMap;

/**
 * This class is responsible for keeping background data while registering
 */
public class BackgroundDataHolder {
    /**
     * Eagerly created single instance, so the map is shared across registration screens.
     */
    private static final BackgroundDataHolder INSTANCE = new BackgroundDataHolder();
    private BackgroundDataHolder() { }

    /**
     * Gets singleton object of {@link BackgroundDataHolder}
     * @return singleton object
     */
    public static BackgroundDataHolder getInstance() {
        return INSTANCE;
    }

    private HashMap<String, Object> backgroundCheckRequest;

    /**
     * Gets background check data HashMap
     * @return HashMap with background agreement data
     */
    public HashMap<String, Object> getBackgroundCheckRequest() {
        // Returns the same map that was set, or null before any set; changes made through it are
        // seen by every caller.
        return backgroundCheckRequest;
    }

    /**
     * Sets background data HashMap
     * @param backgroundCheckRequest HashMap with background data 
     */
    public void setBackgroundCheckRequest(HashMap<String, Object> backgroundCheckRequest) {
        this.backgroundCheckRequest = backgroundCheckRequest;
    }
}
