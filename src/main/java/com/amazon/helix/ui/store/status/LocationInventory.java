/*
 * Contract between the inventory screen and its presenter: loadPackageData produces results that
 * come back through the View callbacks as packages grouped by display state, plus the in-store and
 * expected-today counts.
 */
package com.amazon.helix.ui.store.status;

import java.util.List;
import java.util.Map;

public interface LocationInventory {
    interface View {
        void updatePackages (Map<DisplayPackageState, List<InventoryPackageViewData>> packagesInLocation , boolean
                isOfflineMode);
        void updateCountOfInstorePackages(long instorePackageCount);
        void updateCountOfExpectedPackagesToday(long expectedPackageCount);

    }
    interface Presenter {
        void loadPackageData (boolean isOfflineMode);
    }
}
