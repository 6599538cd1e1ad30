/*
 * Builds the location inventory screen data by reading every package from the provider, turning
 * each into view data, grouping them into sections keyed by display state, and sorting each
 * section by recipient name. The in-store count (carrier plus customer pickup) and the count of
 * expected packages due by the end of today are taken from the full map. This happens before
 * skipped states are removed and before headers exist, so hidden sections still add to the totals
 * and header rows are never counted. Each non-empty section that remains then gets a header row at
 * index 0. The map and both counts go to the view, between a start metric and a complete metric.
 */
package com.amazon.helix.ui.store.status;

import android.content.Context;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.PackageAttributes;
import com.amazon.helix.domain.PackageState;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.provider.HelixPackageProvider;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.joda.time.DateTime;

/**
 * Presenter for Location Inventory package view
 */
public class LocationInventoryPackagePresenter implements LocationInventory.Presenter {

    private final MetricUtils metricUtils;
    private final HelixPackageProvider helixPackageProvider;
    private final LocationInventory.View view;
    private final Context context;
    /**
     * Sections removed from the map after counting. A skipped state is hidden from the list but
     * still counted in the totals shown to the view.
     */
    private final List<DisplayPackageState> statesToSkip;

    public LocationInventoryPackagePresenter(final MetricUtils metricUtils,
                                             final HelixPackageProvider helixPackageProvider,
                                             final LocationInventory.View view,
                                             Context context,
                                             List<DisplayPackageState> statesToSkip) {
        this.metricUtils = metricUtils;
        this.helixPackageProvider = helixPackageProvider;
        this.view = view;
        this.context = context;
        this.statesToSkip = statesToSkip;
    }

    @Override
    public void loadPackageData(boolean clearSearchBar) {
        loadAndUpdateData(clearSearchBar);
    }

    private void loadAndUpdateData(boolean clearSearchBar) {
        metricUtils.emitMetric(
                MetricUtils.MetricName.LOCATION_INVENTORY_LOAD_START, "loadAndUpdateData");
        Map<DisplayPackageState, List<InventoryPackageViewData>> displayPackageStateListMap = getStateListMap();
        // Counting must come before addHeadersToList, which adds a row to each list. A carrier
        // pickup section of 3 packages would otherwise count as 4.
        long countOfPackagesInStore = getInStoreCount(displayPackageStateListMap);
        long countOfExpectedPackagesToday = getCountOfExpectedPackagesToday(displayPackageStateListMap);
        // Removing a state that has no section in the map leaves the map unchanged.
        for (DisplayPackageState displayPackageState : statesToSkip) {
            displayPackageStateListMap.remove(displayPackageState);
        }
        // Headers are inserted in place, so the lists must be mutable. The LinkedLists built in
        // getStateListMap meet this.
        addHeadersToList(displayPackageStateListMap, context);
        view.updatePackages(displayPackageStateListMap, clearSearchBar);
        view.updateCountOfInstorePackages(countOfPackagesInStore);
        view.updateCountOfExpectedPackagesToday(countOfExpectedPackagesToday);
        metricUtils.emitMetric(
                MetricUtils.MetricName.LOCATION_INVENTORY_LOAD_COMPLETE, "loadAndUpdateData");
    }


    /**
     * Return all the packages grouped by their state
     */
    private Map<DisplayPackageState, List<InventoryPackageViewData>> getStateListMap() {
        final Map<DisplayPackageState, List<InventoryPackageViewData>> map = new HashMap<>();
        for (HelixPackage hp : helixPackageProvider.getAllPackages()) {
            InventoryPackageViewData pkg = mapToPackage(hp);
            // The first package of a state starts a new LinkedList. A later package of that state
            // is appended to a copy, which replaces the stored list. A package equal to one
            // already in the section is not added a second time.
            List<InventoryPackageViewData> list = map.get(pkg.getDisplayPackageState());
            if (list == null) {
                map.put(pkg.getDisplayPackageState(),
                        new LinkedList<InventoryPackageViewData>(Collections.singletonList(pkg)));
                continue;
            }
            LinkedList<InventoryPackageViewData> packageValues = new LinkedList<>(list);
            if (!list.contains(pkg)) {
                packageValues.add(pkg);
            }
            map.put(pkg.getDisplayPackageState(), packageValues);
        }

        for (Map.Entry<DisplayPackageState, List<InventoryPackageViewData>> entry : map.entrySet()) {
            // Sorts each section by recipient name, ignoring case through toUpperCase. Packages
            // with a null name sort after all named packages.
            Collections.sort(entry.getValue(),
                    (s1, s2) -> {
                        if (null != s1.getRecipientName() && null != s2.getRecipientName()) {
                            return s1.getRecipientName().toUpperCase().compareTo(s2.getRecipientName().toUpperCase());
                        } else if (null == s1.getRecipientName() && null == s2.getRecipientName()) {
                            return 0;
                        } else {
                            // For example, the names "bob", null and "Alice" sort as Alice, bob,
                            // null.
                            return null == s1.getRecipientName() ? 1 : -1;
                        }
                    });
        }

        return map;
    }

    /**
     * Maps the Helix package to Package view data
     */
    private static InventoryPackageViewData mapToPackage(HelixPackage helixPackage) {

        // Header fields are left unset, so this row is a package row. Box size is null when the
        // package has no attributes.
        return InventoryPackageViewData.builder()
                .helixPackage(helixPackage)
                .boxSize(getPackageType(helixPackage.getPackageAttributes()))
                .displayPackageState(getUIPackageState(helixPackage))
                .recipientName(helixPackage.getCustomerName())
                .expectedDate(helixPackage.getExpectedDropOffTimestamp())
                .build();
    }

    /**
     * Return the UI Package state based on the Helix package state
     */
    private static DisplayPackageState getUIPackageState(HelixPackage helixPackage) {
        PackageState packageState = helixPackage.getPackageState();

        // EXPECTED and EXPECTED_NOT_SCANNED both show as EXPECTED. IN_STORE goes to carrier pickup
        // when a carrier pickup code is present and non-empty, and to customer pickup otherwise.
        // UNDELIVERABLE also goes to carrier pickup. Every other state, including a null state,
        // falls through to OTHER.
        if (packageState == PackageState.EXPECTED || packageState == PackageState.EXPECTED_NOT_SCANNED) {
            return DisplayPackageState.EXPECTED;
        } else if (packageState == PackageState.IN_STORE) {
            if (StringUtils.isNotEmpty(helixPackage.getCarrierPickupCode())) {
                return DisplayPackageState.CARRIER_PICKUP;
            } else {
                return DisplayPackageState.CUSTOMER_PICKUP;
            }
        } else if (packageState == PackageState.UNDELIVERABLE) {
            return DisplayPackageState.CARRIER_PICKUP;
        } else {
            return DisplayPackageState.OTHER;
        }
    }

    /**
     * Append the appropriate header text for each list of items
     */
    private static void addHeadersToList(Map<DisplayPackageState, List<InventoryPackageViewData>> displayPackageStateListMap, Context context) {
        // The lists from getStateListMap always hold at least one package, so the emptiness check
        // only guards against other callers' maps.
        for (List<InventoryPackageViewData> s : displayPackageStateListMap.values()) {
            if (CollectionUtils.isNotEmpty(s)) {
                insertHeader(s, context);
            }
        }
    }

    private static void insertHeader(List<InventoryPackageViewData> packageViewDatas, Context context) {
        // Every row in a section shares one display state, so the first package decides the header
        // text.
        InventoryPackageViewData packageViewData = packageViewDatas.get(0);
        // The count argument is read before the header is added, so it counts packages only. With
        // 3 packages, count is 3 and the list grows to 4 rows.
        packageViewDatas.add(0, InventoryPackageViewData.builder()
                .count(packageViewDatas.size())
                .header(context.getString(packageViewData.getDisplayPackageState().resId))
                .headerItem(true)
                .build());
    }

    /**
     * Gets count of packages in store in location inventory
     *
     * @return count of packages in store
     */
    private static long getInStoreCount(Map<DisplayPackageState, List<InventoryPackageViewData>> displayPackageStateListMap) {
        int customerPickupCount = 0;
        int carrierPickupCount = 0;
        // A missing section counts as zero. For example, 2 carrier pickup and 5 customer pickup
        // packages give 7. EXPECTED and OTHER sections are not included.
        if (displayPackageStateListMap.get(DisplayPackageState.CARRIER_PICKUP) != null) {
            carrierPickupCount = CollectionUtils.size(displayPackageStateListMap.get(DisplayPackageState.CARRIER_PICKUP));
        }
        if (displayPackageStateListMap.get(DisplayPackageState.CUSTOMER_PICKUP) != null) {
            customerPickupCount = CollectionUtils.size(displayPackageStateListMap.get(DisplayPackageState.CUSTOMER_PICKUP));
        }
        return carrierPickupCount + customerPickupCount;
    }

    /**
     * Counts Number of EXPECTED packages, where expected date is today or earlier.
     *
     * @param displayPackageStateListMap Map with mapping DisplayPackageState with corresponding packages
     * @return Expected Packages count
     */
    private static long getCountOfExpectedPackagesToday(Map<DisplayPackageState, List<InventoryPackageViewData>> displayPackageStateListMap) {
        long expectedTodayCount = 0;
        // Counts only the EXPECTED section. A missing or empty section gives 0.
        if (!CollectionUtils.isEmpty(displayPackageStateListMap.get(DisplayPackageState.EXPECTED))) {
            for (final InventoryPackageViewData expectedPackages : displayPackageStateListMap.get(DisplayPackageState.EXPECTED)) {
                if (isExpectedToday(expectedPackages)) {
                    expectedTodayCount++;
                }
            }
        }
        return expectedTodayCount;
    }

    /**
     * Checks whether Expected date of given package is before the start of tomorrow
     *
     * @param inventoryPackageViewData Package Object
     * @return Returns true if expected date is today or earlier otherwise false
     */
    private static boolean isExpectedToday(InventoryPackageViewData inventoryPackageViewData) {
        final Date expectedDate = inventoryPackageViewData.getExpectedDate();
        // The cutoff is midnight at the start of tomorrow in the default time zone, so overdue
        // dates count as well. A package due at 23:59 today counts, while one due at 00:00
        // tomorrow does not. A null date is read by Joda as the current instant, so it also
        // counts.
        return new DateTime(expectedDate).isBefore(new DateTime().plusDays(1).withTimeAtStartOfDay());
    }

    /**
     * A missing attributes object yields null rather than failing.
     */
    private static String getPackageType(PackageAttributes packageAttributes) {
        return packageAttributes != null ? packageAttributes.getPackageType() : null;
    }

}
