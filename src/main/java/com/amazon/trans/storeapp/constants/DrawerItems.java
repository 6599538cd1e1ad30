/*
 * Navigation drawer entries, each pairing a string resource for its label with four flags that
 * mark the contexts the entry is required for: store, onboarding, store chain owner and XPT. A
 * drawer for one context can be built by filtering values() on the matching getter.
 */
package com.amazon.trans.storeapp.constants;

import com.amazon.trans.storeapp.R;

public enum DrawerItems {

    /**
     * Arguments are the label resource, then required for store, onboarding, store chain owner and
     * XPT. For example, LANGUAGE is true, true, false, false, and LOG_OUT is true in all four, so
     * LOG_OUT is the only entry required for a store chain owner.
     */
    ITINERARY(R.string.drawer_item_itinerary, true, false, false, false), MY_PERFORMANCE(
            R.string.drawer_item_my_performance, true, false, false, false), DEBUG_INFO(
            R.string.drawer_item_debug_info, true, false, false, false), FEEDBACK(
            R.string.drawer_item_feedback, true, false, false, false), EOD_COUNT(
            R.string.drawer_item_eod_count, true, false, false, true), EARNINGS(
            R.string.drawer_item_earnings, true, false, false, false), MY_ACCOUNT(
            R.string.drawer_item_my_account, true, false, false, false), STORE_FRONT(
            R.string.drawer_item_storefront, true, false, false, true), DEBRIEF(
            R.string.drawer_item_debrief, true, false, false, true), LANGUAGE(
            R.string.drawer_item_language, true, true, false, false), LOG_OUT(
            R.string.drawer_item_logout, true, true, true, true);

    /**
     * String resource id returned by getItemText, not the label text itself.
     */
    private final int item;
    private final boolean isRequiredForStore;
    private final boolean isRequiredForOnboarding;
    private final boolean isRequiredForStoreChainOwner;

    private final boolean isRequiredForXPT;

    private DrawerItems(int item, boolean isRequiredForStore, boolean isRequiredForOnboarding,
                        boolean isRequiredForStoreChainOwner, boolean isRequiredForXPT) {
        this.item = item;
        this.isRequiredForStore = isRequiredForStore;
        this.isRequiredForOnboarding = isRequiredForOnboarding;
        this.isRequiredForStoreChainOwner = isRequiredForStoreChainOwner;
        this.isRequiredForXPT = isRequiredForXPT;
    }

    public int getItemText() {
        return item;
    }

    public boolean isRequiredForStore() {
        return isRequiredForStore;
    }

    public boolean isRequiredForOnboarding() {
        return isRequiredForOnboarding;
    }

    public boolean isRequiredForStoreChainOwner() {
        return isRequiredForStoreChainOwner;
    }

    public boolean isRequiredForXPT() {
        return isRequiredForXPT;
    }
}
