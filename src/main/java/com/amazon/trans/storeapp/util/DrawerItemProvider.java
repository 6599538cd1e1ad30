/*
 * Works out which navigation drawer entries to show. init walks every DrawerItems constant,
 * filters each through the config checks in toAdd, and files the ones that pass into per-role
 * static sets. Those sets are ordered by the enum's declaration order through
 * DrawerItemComparator. The getters initialise lazily on first use, and getValidDrawerItems picks
 * the store chain owner set or the default store set based on the user's role.
 */
package com.amazon.trans.storeapp.util;

import com.amazon.trans.storeapp.R;
import com.amazon.trans.storeapp.StoreApp;
import com.amazon.trans.storeapp.appconfig.AppConfig;
import com.amazon.trans.storeapp.constants.DrawerItems;

import java.util.Set;
import java.util.TreeSet;

/**
 * Utility class for drawer items like validation for an item
 */
public class DrawerItemProvider {

    /**
     * Each set orders string resource ids by the position of their DrawerItems constant, and ids
     * with the same position compare as equal, so an item added twice is kept once.
     */
    private static TreeSet<Integer> validDrawerItems = new TreeSet<Integer>(new DrawerItemComparator());
    private static TreeSet<Integer> onboardingValidDrawerItems = new TreeSet<Integer>(new DrawerItemComparator());
    private static TreeSet<Integer> storeChainOwnerValidDrawerItems = new TreeSet<Integer>(new DrawerItemComparator());
    private static TreeSet<Integer> xptValidDrawerItems = new TreeSet<Integer>(new DrawerItemComparator());
    private static boolean isInitiated = false;

    // Decides whether the debrief item is offered to store users
    private static boolean isAcceptBackToStorePackageEnabled = false;

    /**
     * Only adds to the static sets and never clears them; a repeat run relies on the comparator to
     * drop entries that are already present.
     */
    private static synchronized void init() {
        DrawerItems[] drawerItems = DrawerItems.values();
        for (DrawerItems drawerItem : drawerItems) {
            if (toAdd(drawerItem.getItemText()) && isRequiredForStore(drawerItem)) {
                validDrawerItems.add(drawerItem.getItemText());
            }
            if (toAdd(drawerItem.getItemText()) && drawerItem.isRequiredForOnboarding()) {
                onboardingValidDrawerItems.add(drawerItem.getItemText());
            }
            if (toAdd(drawerItem.getItemText()) && drawerItem.isRequiredForStoreChainOwner()) {
                storeChainOwnerValidDrawerItems.add(drawerItem.getItemText());
            }
            if (toAdd(drawerItem.getItemText()) && drawerItem.isRequiredForXPT()) {
                xptValidDrawerItems.add(drawerItem.getItemText());
            }
        }
        isInitiated = true;
    }

    /**
     * The debrief entry is gated by the acceptance flag instead of the enum's store setting; every
     * other entry uses the enum value.
     */
    private static boolean isRequiredForStore(DrawerItems drawerItem) {
        if (drawerItem.getItemText() == R.string.drawer_item_debrief) {
            return isAcceptBackToStorePackageEnabled;
        }
        return drawerItem.isRequiredForStore();
    }

    /**
     * Items that have their own feature flag read it from the app config map on every call; items
     * with no rule here are allowed.
     */
    private static boolean toAdd(int drawerItemText) {
        if (drawerItemText == R.string.drawer_item_earnings) {
            return StoreApp.getContext().getConfigMap().getBoolean("EARNINGS_ENABLED");
        } else if (drawerItemText == R.string.drawer_item_my_account) {
            return StoreApp.getContext().getConfigMap().getBoolean("MY_ACCOUNT_ENABLED");
        } else if (drawerItemText == R.string.drawer_item_eod_count) {
            return StoreApp.getContext().getConfigMap().getBoolean("EOD_COUNT_ENABLED");
        } else if (drawerItemText == R.string.drawer_item_itinerary
                || drawerItemText == R.string.drawer_item_debug_info
                || drawerItemText == R.string.drawer_item_feedback) {
            // only offered when running in integrated mode
            return !StoreApp.isLocalTestApk() && AppConfig.isIntegratedModeSupported();
        } else if (drawerItemText == R.string.drawer_item_my_performance) {
            return StoreApp.getContext().getConfigMap().getBoolean("MY_PERFORMANCE_ENABLED");
        } else if (drawerItemText == R.string.drawer_item_debrief) {
            return StoreApp.getContext().getConfigMap().getBoolean("DEBRIEF_ENABLED");
        } else if (drawerItemText == R.string.drawer_item_language) {
            return StoreApp.getContext().getConfigMap().getBoolean("CHANGE_LANGUAGE");
        } else {
            return true;
        }
    }

    /**
     * 
     * @return the drawer items valid for the current user's role
     */
    public static Set<Integer> getValidDrawerItems() {
        // Runs init on the first call, and again whenever the acceptance flag is set, clearing
        // that flag before the rebuild.
        if (!isInitiated || isAcceptBackToStorePackageEnabled) {
            isAcceptBackToStorePackageEnabled = false;
            init();
        }
        // Returns a fresh copy, so callers can change it without touching the cached sets.
        Set<Integer> validItems = new TreeSet<Integer>(new DrawerItemComparator());
        if (UserInfoUtils.hasRole("StoreChainOwner")) {
            validItems.addAll(storeChainOwnerValidDrawerItems);
        } else {
            validItems.addAll(validDrawerItems);
        }

        return validItems;
    }

    public static Set<Integer> getOnboardingValidDrawerItems() {
        if (!isInitiated) {
            init();
        }
        // Unlike getValidDrawerItems, this returns the shared static set itself.
        return onboardingValidDrawerItems;
    }

}
