/*
 * Drives the expired-packages screen as a user would. It seeds two culled, undeliverable packages,
 * starts the screen by its intent action, scans one and checks each item's UI state. It then
 * presses Back while one package is still unscanned. stateOf finds an item by package id rather
 * than by position, so the checks do not depend on list order.
 */
package com.amazon.helix.ui.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.amazon.helix.R;
import com.amazon.helix.domain.PackageState;
import com.amazon.helix.domain.PackageSubstate;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.ui.domain.HelixPackageItem;
import com.amazon.helix.ui.domain.UIPackageState;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Scan expired packages: the list of packages to hand back, scanning, and the exit confirmation. */
@RunWith(RobolectricTestRunner.class)
public class ScanExpiredPackagesScreenTest extends WorkflowScreenTestBase {

    @Test
    public void scanningAnExpiredPackageChecksItOffAndLeavingEarlyAsksFirst() {
        final HelixPackage first = pkg("PKG-X", "TBA400", PackageState.UNDELIVERABLE);
        final HelixPackage second = pkg("PKG-Y", "TBA401", PackageState.UNDELIVERABLE);
        for (HelixPackage p : Arrays.asList(first, second)) {
            // pkg marks only IN_STORE packages as in store, so these UNDELIVERABLE ones are set in
            // store here. With the CULLED context, that gets both onto the list, as the count of
            // two shows.
            p.setInStore(true);
            p.setContext(PackageSubstate.CULLED.toString());
        }
        packages.addPackages(Arrays.asList(first, second));

        final ScanExpiredPackagesActivity screen = start(ScanExpiredPackagesActivity.class,
                new Intent("com.amazon.helix.activity.scan_expired_packages"));
        final ListView list = screen.findViewById(R.id.packageListView);
        assertEquals(2, list.getAdapter().getCount());

        // The scan button hides the bottom button, which is checked once the main looper has run.
        screen.findViewById(R.id.scanPackagesButton).performClick();
        idle();
        assertEquals(View.GONE, screen.findViewById(R.id.bottomButtonFullScreen).getVisibility());
        // The scan is handled on the listener's thread, so its result is polled from the list
        // rather than read at once.
        scan(screen, "TBA400", () -> stateOf(list, "PKG-X") == UIPackageState.SCANNED);
        // The other package is untouched by the scan and still awaits one.
        assertEquals(UIPackageState.AWAITING_SCAN, stateOf(list, "PKG-Y"));

        // One package is still to scan: Back asks before leaving and keeps the screen.
        screen.onBackPressed();
        idle();
        assertFalse(screen.isFinishing());
        assertTrue(screen.hasOpenDialogs());
    }

    /**
     * Walks every adapter item and compares package ids exactly.
     */
    private static UIPackageState stateOf(final ListView list, final String packageId) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            final HelixPackageItem item = (HelixPackageItem) list.getAdapter().getItem(i);
            if (item.getHelixPackage().getPackageId().equals(packageId)) {
                return item.getUiPackageState();
            }
        }
        // Returns null when no item has that id, so an assertEquals against a state fails instead
        // of throwing.
        return null;
    }
}
