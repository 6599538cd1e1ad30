package com.amazon.trans.storeapp.util;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds the max and min capacity spinners. The min spinner's choices depend on the value
 * currently selected in the max spinner, so the max spinner must be set up first.
 */
public class CapacityManagementUtil {

    /**
     * @param context                         Current context
     * @param scanLaneCapacityManagementView  View for Scan Lane Capacity Management
     * @param minCapacity                     Minimum configured capacity
     * @param maxSpinnerResourceId            Resource Id for maximum capacity spinner
     * @param maxConfigurableCapacityResource Resource Id for list of maximum values capacity spinner can be configured to
     * @return maximum capacity spinner with managed values
     */
    public static Spinner setupMaxCapacitySpinner(Context context, View scanLaneCapacityManagementView, int minCapacity, int maxSpinnerResourceId, int maxConfigurableCapacityResource) {
        Spinner mMaxCapacitySpinner = (Spinner) scanLaneCapacityManagementView.findViewById(maxSpinnerResourceId);
        ArrayAdapter<CharSequence> mMaxCapacityAdapter = ArrayAdapter.createFromResource(
                context, maxConfigurableCapacityResource, android.R.layout.simple_spinner_dropdown_item);
        mMaxCapacitySpinner.setAdapter(mMaxCapacityAdapter);
        // Preselects the entry whose text equals minCapacity. If no entry matches, the last entry
        // in the list is selected.
        mMaxCapacitySpinner.setSelection(getSpinnerPositionBasedOnCapacity(mMaxCapacityAdapter, String.valueOf(minCapacity), mMaxCapacityAdapter.getCount() - 1));
        return mMaxCapacitySpinner;
    }

    /**
     * @param context                         Current context
     * @param scanLaneCapacityManagementView  View for Scan Lane Capacity Management
     * @param mMaxCapacitySpinner             Maximum capacity spinner
     * @param maxCapacity                     Maximum configured capacity
     * @param minCapacitySpinnerResourceId    Resource Id for minimum capacity spinner
     * @param minConfigurableCapacityResource Resource Id for list of minimum values capacity spinner can be configured to
     * @return minimum capacity spinner with managed values.
     */
    public static Spinner setupMinCapacitySpinner(Context context, View scanLaneCapacityManagementView, Spinner mMaxCapacitySpinner, int maxCapacity, int minCapacitySpinnerResourceId, int minConfigurableCapacityResource) {
        Spinner mMinCapacitySpinner;
        ArrayAdapter<CharSequence> minCapacityAdapter;
        mMinCapacitySpinner = (Spinner) scanLaneCapacityManagementView.findViewById(minCapacitySpinnerResourceId);
        // The selected item must be numeric text, or parseInt throws. If the max list is empty
        // there is no selected item, and parsing fails.
        int selectedMaxCapacity = Integer.parseInt((String) mMaxCapacitySpinner.getSelectedItem());
        // Only values strictly below the selected maximum are offered, so a minimum can never
        // equal or exceed the maximum.
        minCapacityAdapter = createMinCapacityAdapter(selectedMaxCapacity, context, minConfigurableCapacityResource, android.R.layout.simple_spinner_dropdown_item);
        mMinCapacitySpinner.setAdapter(minCapacityAdapter);
        // Preselects the entry matching maxCapacity, or the first entry if there is no match.
        mMinCapacitySpinner.setSelection(getSpinnerPositionBasedOnCapacity(minCapacityAdapter, String.valueOf(maxCapacity), 0));
        return mMinCapacitySpinner;
    }

    /**
     * To avoid exception in case of minimum capacity is greater than or equal to maximum capacity
     *
     * @param maxCapacity                   Current maximum capacity
     * @param currContext                   Current context
     * @param minConfigurableCapacityResrcId Resource Id for list of minimum values capacity spinner can be configured to
     * @param resourceID                    Resource
     * @return Minimum capacity <b>ArrayAdapter</b> less than maximum capacity
     */
    private static ArrayAdapter<CharSequence> createMinCapacityAdapter(int maxCapacity, Context currContext, int minConfigurableCapacityResrcId, int resourceID) {
        String[] minConfigurableCapacity;
        minConfigurableCapacity = currContext.getResources().getStringArray(minConfigurableCapacityResrcId);
        List<CharSequence> minConfigurableCapacities = new ArrayList(Arrays.asList(minConfigurableCapacity));
        List<CharSequence> modifiedMinConfigurableCapacities = new ArrayList<CharSequence>();
        for (CharSequence mMinCapacityStr : minConfigurableCapacities) {
            // Entries must be integer strings. Example: with max 10 and entries 5, 10, 15, only 5
            // is kept. If every entry is at least max, the adapter is empty.
            if (Integer.parseInt((String) mMinCapacityStr) < maxCapacity) {
                modifiedMinConfigurableCapacities.add(mMinCapacityStr);
            }
        }
        return new ArrayAdapter<CharSequence>(currContext, resourceID, modifiedMinConfigurableCapacities);
    }

    /**
     * @return position of the given capacity in the adapter, or the default position if it is not present
     */
    private static int getSpinnerPositionBasedOnCapacity(ArrayAdapter<CharSequence> adapter, String capacity, int defaultPosition) {
        int position = adapter.getPosition(capacity);
        // ArrayAdapter.getPosition returns -1 when the item is absent.
        return -1 != position ? position : defaultPosition;
    }
}
