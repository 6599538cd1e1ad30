package com.amazon.helix.ui.store.status;

import com.amazon.helix.R;

/**
 * Enum represent Display state on Location Inventory page.
 */
public enum DisplayPackageState {
    CARRIER_PICKUP (R.string.carrier_pickup),
    CUSTOMER_PICKUP (R.string.customer_pickup),
    /**
     * EXPECTED and OTHER carry 0 instead of a string resource id.
     */
    EXPECTED(0),
    OTHER(0);

    public final int resId;

    DisplayPackageState(int resId) {
        this.resId = resId;
    }
}
