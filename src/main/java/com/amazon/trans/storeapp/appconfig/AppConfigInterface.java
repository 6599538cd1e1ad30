package com.amazon.trans.storeapp.appconfig;

/**
 * <code>AppConfigInterface</code> This interface holds the keys used in the app configuration file.
 * The contents of the file is used to decide the content of data to be shown in drawer item
 * and Home page
 */
public interface AppConfigInterface {
    /**
     * Keys of the raw JSON config. "Pickup" and "PickupAndDelivery" are mode sections that hold
     * the menu and tab arrays.
     */
    String LOCALE = "Locale";
    String PICKUP_DELIVERY = "PickupAndDelivery";
    String PICKUP = "Pickup";
    String HOME_MENU_ITEMS = "HomeMenuItems";
    String PAGE_TABS = "PageTabs";
    String BUCKET = "Bucket";
    String SUB_ITEMS = "SubItems";
    String TABS = "Tabs";
    String PAGE = "Page";
}
