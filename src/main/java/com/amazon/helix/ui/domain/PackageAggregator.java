package com.amazon.helix.ui.domain;

import java.util.List;

/**
 * Implementation of package aggregation to handle both grouping of packages in the list in the UI and updating the state of package(s).
 */
public interface PackageAggregator {

    /**
     * Method that takes a list of HelixPackageItem and builds the order of the list.
     */
    void groupPackages(List<HelixPackageItem> helixPackageItemList);

    /**
     * Method that updates the HelixPackageItem with its new state.
     */
    void onPackageStateChange(HelixPackageItem helixPackageItem, UIPackageState newUIPackageState, List<HelixPackageItem> currentHelixPackageItemList);
}
