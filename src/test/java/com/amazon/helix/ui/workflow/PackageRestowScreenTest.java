/*
 * Tests for the restow screen, each run after setAsideAtTheCounter has used the customer pickup
 * screen to defer one package and to reject another as damaged. That pickup activity stays open
 * for the whole test, and stateOf reads package states from its list adapter. locations is a
 * location-history provider built over the test's DAO session; assertLocation reads from it the
 * location event that a restow writes. Each test starts PackageRestowActivity with an intent from
 * restow, whose two extras choose the kind of restow and whether a tracking id is already given.
 * It then scans a package, or a bin, or both.
 */
package com.amazon.helix.ui.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.amazon.helix.R;
import com.amazon.helix.domain.PackageEventType;
import com.amazon.helix.domain.PackageState;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.domain.entities.PackageLocationHistoryEvent;
import com.amazon.helix.provider.PackageLocationHistoryEventProvider;
import com.amazon.helix.ui.domain.PackageLocationType;
import com.amazon.helix.ui.domain.UIPackageState;
import com.amazon.helix.ui.domain.WorkflowState;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Restow: packages set aside at the customer pickup counter (its list is the one the restow
 * workflow searches) are scanned, then the bin they go to; the bin is recorded as a location event.
 */
@RunWith(RobolectricTestRunner.class)
public class PackageRestowScreenTest extends WorkflowScreenTestBase {

    private CustomerPickupActivity pickup;
    private PackageLocationHistoryEventProvider locations;

    @Before
    public void setAsideAtTheCounter() {
        // Built over daoSession, the same session the packages are stored through, so the
        // unprocessed events it returns are the ones the restow screen recorded.
        locations = module.packageLocationHistoryEventProvider(module.packageLocationEventDao(daoSession), metricUtils);
        final HelixPackage later = pkg("PKG-L", "TBA001", PackageState.IN_STORE);
        final HelixPackage damaged = pkg("PKG-D", "TBA002", PackageState.IN_STORE);
        final HelixPackage kept = pkg("PKG-K", "TBA003", PackageState.IN_STORE);
        // All three share recipient R1; only later gets a pickup code, yet the scan below waits
        // for a list of three, so the other two are listed with it.
        for (HelixPackage p : Arrays.asList(later, damaged, kept)) {
            p.setRecipientId("R1");
        }
        // The code is stored through the base class's hash, while the scan below sends the plain
        // "123456".
        later.setCustomerPickupCode(hash("123456"));
        packages.addPackages(Arrays.asList(later, damaged, kept));
        pickup = start(CustomerPickupActivity.class, new Intent("com.amazon.helix.activity.customer_pick_up"));
        scan(pickup, "123456", () -> pickup.helixPackageListAdapter.getCount() == 3);
        // After these two calls PKG-L is deferred and PKG-D is rejected as damaged, as the tests'
        // state checks show; PKG-K stays untouched for the test that passes its tracking id
        // directly.
        reject("PKG-L", R.id.pickupLaterButton);
        reject("PKG-D", R.id.rejectDamagedButton);
    }

    @Test
    public void aDeferredPackageIsScannedItsBinTypedAndTheBinRecorded() {
        // A SHELF restow with no tracking id starts at the package scan; scanning the deferred
        // package's TBA001 moves it to the location step.
        final PackageRestowActivity screen = start(PackageRestowActivity.class, restow(PackageLocationType.SHELF, null));
        scan(screen, "TBA001", () -> screen.getCurrentWorkflowState() == WorkflowState.PACKAGE_RESTOW_SCAN_LOCATION);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.scanLocationLayout).getVisibility());

        // The location step's manual entry is the bin location entry.
        screen.findViewById(R.id.manualEntrance).performClick();
        idle();
        ((TextView) screen.findViewById(R.id.manual_tracking_id)).setText("A-B12-C34");
        screen.findViewById(R.id.manualEntryDone).performClick();
        idle();

        assertTrue(screen.isFinishing());
        // The screen returns result code 5 and the restowed tracking id under the same extra key
        // that restow() uses to pass one in.
        assertEquals(5, shadowOf(screen).getResultCode());
        assertEquals("TBA001", shadowOf(screen).getResultIntent().getStringExtra("restowedPackageTrackingId"));
        assertEquals(UIPackageState.REJECTED_PICKUP_LATER_STOWED, stateOf("PKG-L"));
        assertLocation("PKG-L", "A-B12-C34");
    }

    @Test
    public void anUnknownLocationIsRefusedAndThePackageStaysWhereItWas() {
        final PackageRestowActivity screen = start(PackageRestowActivity.class, restow(PackageLocationType.SHELF, null));
        scan(screen, "TBA001", () -> screen.getCurrentWorkflowState() == WorkflowState.PACKAGE_RESTOW_SCAN_LOCATION);
        // "SHELF 7" is no known bin, so the location error shows, the package error stays hidden,
        // and the screen stays open with nothing recorded.
        scan(screen, "SHELF 7", () -> screen.findViewById(R.id.locationNotRecognized).getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, screen.findViewById(R.id.pickupCodeNotRecognized).getVisibility());
        assertFalse(screen.isFinishing());
        assertEquals(UIPackageState.REJECTED_PICKUP_LATER, stateOf("PKG-L"));
        assertTrue(locations.getUnprocessedEvents().isEmpty());
    }

    @Test
    public void theAbandonedRestowRefusesADeferredPackageAndStowsARefusedOne() {
        // An ABANDONED restow accepts the damaged package TBA002 but shows the package error for
        // the deferred TBA001, and it stays at the abandoned-package scan.
        final PackageRestowActivity screen = start(PackageRestowActivity.class, restow(PackageLocationType.ABANDONED, null));
        // A deferred package is no abandoned one.
        scan(screen, "TBA001", () -> screen.findViewById(R.id.pickupCodeNotRecognized).getVisibility() == View.VISIBLE);
        assertEquals(WorkflowState.PACKAGE_RESTOW_SCAN_ABANDONED_PACKAGE, screen.getCurrentWorkflowState());

        scan(screen, "TBA002", () -> screen.getCurrentWorkflowState() == WorkflowState.PACKAGE_RESTOW_SCAN_LOCATION);
        // The wait ends when the screen finishes, since scanning this bin ends the restow.
        scan(screen, "ABANDONED", screen::isFinishing);
        assertEquals(UIPackageState.REJECTED_DAMAGED_STOWED, stateOf("PKG-D"));
        assertLocation("PKG-D", "ABANDONED");
    }

    @Test
    public void aGivenTrackingIdGoesStraightToTheBinAndAnOverflowBinStandsForAShelf() {
        // With a tracking id and no type, the screen opens at the location step with
        // packageScanType hidden, so no package is scanned.
        final PackageRestowActivity screen = start(PackageRestowActivity.class, restow(null, "TBA003"));
        assertEquals(WorkflowState.PACKAGE_RESTOW_SCAN_LOCATION, screen.getCurrentWorkflowState());
        assertEquals(View.GONE, screen.findViewById(R.id.packageScanType).getVisibility());

        scan(screen, "OVERFLOW", () -> screen.findViewById(R.id.completeScreen).getVisibility() == View.VISIBLE);
        // The scan is handled once completeScreen shows; the screen finishes only after the
        // success animation has run out.
        runAnimations();
        assertTrue(screen.isFinishing());
        // PKG-K had no rejection, so its state becomes RESTOWED, not one of the stowed-rejection
        // states of the other tests.
        assertEquals(UIPackageState.RESTOWED, stateOf("PKG-K"));
        assertLocation("PKG-K", "OVERFLOW");
    }

    private void reject(final String packageId, final int button) {
        // Clicks the package's row in the pickup list, then the reject button, idling after each
        // so that the row's handling is done before the button is pressed.
        pickup.packageListViewFullScreen.performItemClick(null,
                pickup.helixPackageListAdapter.findPositionOfItemBasedOnPackageId(packageId), 0);
        idle();
        pickup.findViewById(button).performClick();
        idle();
    }

    private static Intent restow(final PackageLocationType type, final String trackingId) {
        // The type and the tracking id go under the keys the restow screen reads; the last test
        // passes a null type with a tracking id, the others a type with a null tracking id.
        return new Intent().putExtra("packageRestowType", type).putExtra("restowedPackageTrackingId", trackingId);
    }

    private UIPackageState stateOf(final String packageId) {
        // Finds the package's row by id rather than by a fixed position and reads the state that
        // the pickup screen's adapter holds for it.
        return pickup.helixPackageListAdapter.getItem(
                pickup.helixPackageListAdapter.findPositionOfItemBasedOnPackageId(packageId)).getUiPackageState();
    }

    private void assertLocation(final String packageId, final String barcode) {
        // Exactly one unprocessed event is expected, so a second write or a write for another
        // package fails here; every restow in these tests records DROPPED_OFF_BY_CARRIER.
        final List<PackageLocationHistoryEvent> events = locations.getUnprocessedEvents();
        assertEquals(1, events.size());
        assertEquals(packageId, events.get(0).getPackageId());
        assertEquals(barcode, events.get(0).getPackageLocationBarcode());
        assertEquals(PackageEventType.DROPPED_OFF_BY_CARRIER, events.get(0).getPackageEventType());
    }
}
