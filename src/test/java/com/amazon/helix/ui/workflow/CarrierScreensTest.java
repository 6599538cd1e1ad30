/*
 * Drives the carrier screens under Robolectric against a seeded package store. Each test seeds
 * packages (and, for the pending-scan case, a task) through the base class's providers, then
 * starts one activity by its intent action. It feeds barcodes through scan, each with a condition
 * describing what must hold afterwards, clicks the screen's buttons, and checks what the store and
 * the event history hold. Seeding always comes before start. Before stored state is read back,
 * reread or a cleared DAO session runs, so the check sees what the screen wrote rather than the
 * objects built at setup.
 */
package com.amazon.helix.ui.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.amazon.helix.R;
import com.amazon.helix.config.HelixModule;
import com.amazon.helix.domain.PackageEventType;
import com.amazon.helix.domain.PackageState;
import com.amazon.helix.domain.TaskState;
import com.amazon.helix.domain.TaskType;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.domain.entities.Task;
import com.amazon.helix.provider.TaskProvider;
import com.amazon.helix.ui.domain.HelixPackageItem;
import com.amazon.helix.ui.domain.HelixPackageListAdapter;
import com.amazon.helix.ui.domain.UIPackageState;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The carrier's screens: drop-off of expected packages (also in the home banner's pending-scan mode), the Amazon
 * driver's pickup list and the other carrier's pickup by its pickup codes.
 */
@RunWith(RobolectricTestRunner.class)
public class CarrierScreensTest extends WorkflowScreenTestBase {

    /**
     * An EXPECTED package with a drop-off carrier name is what the drop-off screen takes. The scan
     * marks it SCANNED in the list. Done then finishes the screen, moves the package to IN_STORE
     * and leaves DROPPED_OFF_BY_CARRIER as the event onlyEvent returns for PKG-D.
     */
    @Test
    public void carrierDropOffPutsTheScannedPackageInStore() {
        final HelixPackage expected = pkg("PKG-D", "TBA300", PackageState.EXPECTED);
        expected.setDropOffCarrierName("Carrier X");
        packages.addPackages(Arrays.asList(expected));

        final CarrierDropOffActivity screen = start(CarrierDropOffActivity.class,
                new Intent("com.amazon.helix.activity.carrier_drop_off"));
        // The scan counts as handled once the adapter holds one row, which is the row the next
        // line reads at position 0.
        scan(screen, "TBA300", () -> screen.helixPackageListAdapter.getCount() == 1);
        assertEquals(UIPackageState.SCANNED, screen.helixPackageListAdapter.getItem(0).getUiPackageState());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.packageListView).getVisibility());

        screen.findViewById(R.id.doneScanning).performClick();
        // runAnimations runs before isFinishing is asserted, so whatever the click scheduled has
        // played out.
        runAnimations();
        assertTrue(screen.isFinishing());
        // Reread after the screen has written, so the lookup below reflects the saved package and
        // not the instance added at setup.
        reread();
        // The get() is unguarded, so the test fails here if no in-store package has tracking id
        // TBA300.
        final HelixPackage stored = packages.getInStorePackageByIdentifier("TBA300").get();
        assertEquals(PackageState.IN_STORE, stored.getPackageState());
        assertEquals(PackageEventType.DROPPED_OFF_BY_CARRIER, onlyEvent("PKG-D").getPackageEventType());
    }

    /**
     * Two in-store packages differ only in pickup carrier id. The auto pickup screen lists only
     * the AMZL_SPEC_ABANDON_RETURN one, so a count of 1 with PKG-R at row 0 shows the other
     * carrier's package is left out.
     */
    @Test
    public void amazonDriverPickupListsThePackagesAwaitingIt() {
        final HelixPackage forAmazon = pkg("PKG-R", "TBA500", PackageState.IN_STORE);
        forAmazon.setPickupCarrierId("AMZL_SPEC_ABANDON_RETURN");
        final HelixPackage forOther = pkg("PKG-S", "TBA501", PackageState.IN_STORE);
        forOther.setPickupCarrierId("UPS");
        packages.addPackages(Arrays.asList(forAmazon, forOther));

        final AutoCarrierPickupActivity screen = start(AutoCarrierPickupActivity.class,
                new Intent("com.amazon.helix.activity.auto_carrier_pick_up"));
        // This screen fills the full-screen list view, not packageListView. The list is read right
        // after start with no wait, so it is already filled when the activity starts.
        final ListAdapter list = ((ListView) screen.findViewById(R.id.packageListViewFullScreen)).getAdapter();
        assertEquals(1, list.getCount());
        assertEquals("PKG-R", ((HelixPackageItem) list.getItem(0)).getHelixPackage().getPackageId());

        // Only closing is checked here: Done finishes the screen, and no package state is
        // asserted.
        screen.findViewById(R.id.doneButton).performClick();
        runAnimations();
        assertTrue(screen.isFinishing());
    }

    /**
     * Reads the adapter of packageListView. It is null until a pickup code has been accepted,
     * which the unknown-code test asserts and the first code scans use as their wait condition.
     */
    private static HelixPackageListAdapter list(final WorkflowActivity screen) {
        return (HelixPackageListAdapter) ((ListView) screen.findViewById(R.id.packageListView)).getAdapter();
    }

    /** A package in store for the other carrier, with its carrier pickup code as a sync stores it. */
    private static HelixPackage forCarrier(final String packageId, final String trackingId, final String code) {
        // The raw code is what the tests scan while the stored value goes through hash, so the
        // screen has to match a scanned code against the hashed one. Both packages share carrier
        // id and name, so two codes give one header.
        final HelixPackage helixPackage = pkg(packageId, trackingId, PackageState.IN_STORE);
        helixPackage.setPickupCarrierId("UPS");
        helixPackage.setPickupCarrierName("UPS Ground");
        helixPackage.setCarrierPickupCode(hash(code));
        return helixPackage;
    }

    /**
     * Every other-carrier test opens the same manual pickup screen by its action, with no extras.
     */
    private ManualCarrierPickupActivity startManualCarrierPickup() {
        return start(ManualCarrierPickupActivity.class, new Intent("com.amazon.helix.activity.manual_carrier_pick_up"));
    }

    /**
     * Two codes in turn build one list of both packages. The first wait only needs the adapter to
     * exist; the second needs both rows. After code entry ends, scanning both tracking ids
     * finishes the screen without any Done click, records PICKED_UP_BY_CARRIER for each package
     * and empties the store.
     */
    @Test
    public void otherCarrierPickupListsThePackagesOfItsCodesAndPicksUpTheScannedOnes() {
        packages.addPackages(Arrays.asList(forCarrier("PKG-U1", "TBA601", "CP1001"),
                forCarrier("PKG-U2", "TBA602", "CP1002")));
        final ManualCarrierPickupActivity screen = startManualCarrierPickup();
        scan(screen, "CP1001", () -> list(screen) != null);
        scan(screen, "CP1002", () -> list(screen).getCount() == 2);
        // The header shows the pickup carrier name set in forCarrier, not the carrier id.
        assertEquals("UPS Ground", ((TextView) screen.findViewById(R.id.headerValue)).getText().toString());

        // Done with the codes: the packages wait for their own scans.
        screen.findViewById(R.id.bottomButton).performClick();
        // idle lets the click's work run before the count is read. A count of 0 shows that code
        // scans do not count as package scans.
        idle();
        assertEquals(0L, (long) WorkflowActivityHelper.getNumberOfScannedPackages(list(screen)));
        // From here scans are read as tracking ids of the listed packages.
        screen.findViewById(R.id.scanPackagesButton).performClick();
        scan(screen, "TBA601", () -> WorkflowActivityHelper.getNumberOfScannedPackages(list(screen)) == 1);
        scan(screen, "TBA602", () -> WorkflowActivityHelper.getNumberOfScannedPackages(list(screen)) == 2);
        // No done button is pressed: once both listed packages are scanned, the screen finishes by
        // itself when animations run.
        runAnimations();
        assertTrue(screen.isFinishing());
        assertEquals(PackageEventType.PICKED_UP_BY_CARRIER, onlyEvent("PKG-U1").getPackageEventType());
        assertEquals(PackageEventType.PICKED_UP_BY_CARRIER, onlyEvent("PKG-U2").getPackageEventType());
        // Empty because both packages left the store on pickup.
        assertTrue(packages.getAllInStorePackages().isEmpty());
    }

    /**
     * An unknown code shows pickupCodeNotRecognized and creates no list. A known code scanned
     * twice adds no second row and opens the AlertDialog fragment with the already-scanned text.
     */
    @Test
    public void otherCarrierPickupRefusesAnUnknownCodeAndListsACodeOnce() {
        packages.addPackages(Arrays.asList(forCarrier("PKG-U1", "TBA601", "CP1001")));
        final ManualCarrierPickupActivity screen = startManualCarrierPickup();
        // isShown holds only while the view and all its ancestors are visible, so the message must
        // really be on screen.
        scan(screen, "CP9999", () -> screen.findViewById(R.id.pickupCodeNotRecognized).isShown());
        assertNull(list(screen));

        scan(screen, "CP1001", () -> list(screen) != null);
        // The repeat scan is waited on through the dialog fragment appearing under the AlertDialog
        // tag, the same tag the next line uses to fetch it.
        scan(screen, "CP1001", () -> screen.getSupportFragmentManager().findFragmentByTag("AlertDialog") != null);
        final DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("AlertDialog");
        assertEquals("This pickup code was already scanned.",
                ((TextView) dialog.getDialog().findViewById(R.id.dialogText)).getText().toString());
        // Still one row: the repeated code added nothing.
        assertEquals(1, list(screen).getCount());
    }

    /**
     * A PENDING_DELIVERY_SCAN task whose ext identifier equals the EXPECTED package's tracking id,
     * TBA700, is what the pending-scan flow lists and then completes.
     */
    @Test
    public void pendingScanListsTheDeliveriesAndCompletesTheTaskOfTheScannedOne() {
        packages.addPackages(Arrays.asList(pkg("PKG-P", "TBA700", PackageState.EXPECTED)));
        // The provider is built on the app's DAO session, so it writes to the same database the
        // screen reads.
        final TaskProvider tasks = module.taskProvider(module.taskDao(app.getDaoSession()), metricUtils, HelixModule.gson());
        final Task task = new Task();
        task.setTaskIdentifier("T-700");
        task.setTaskExtIdentifier("TBA700");
        task.setTaskType(TaskType.PENDING_DELIVERY_SCAN);
        task.setTaskState(TaskState.UNASSIGNED);
        tasks.addTasks(Arrays.asList(task));

        // As the home screen's banner starts it: the deliveries to scan are listed at once, counted, with no done button.
        final CarrierDropOffActivity screen = start(CarrierDropOffActivity.class,
                new Intent("com.amazon.helix.activity.carrier_drop_off").putExtra("isPendingPackageScanFlow", true));
        // await rather than scan: the row appears from the task alone, before any barcode is read.
        await(() -> screen.helixPackageListAdapter.getCount() == 1);
        // "0 of 1" reads as none scanned out of the one listed delivery.
        assertEquals("0 of 1", ((TextView) screen.findViewById(R.id.scan_count)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.doneScanning).getVisibility());

        // Its scan ends the flow: the task is completed and the package is in store.
        scan(screen, "TBA700", () -> screen.helixPackageListAdapter.getItem(0).getUiPackageState() == UIPackageState.SCANNED);
        // Without a done button, the scan itself ends the flow once animations run.
        runAnimations();
        assertTrue(screen.isFinishing());
        // Clearing the session drops cached entities, so the task is loaded again from the
        // database instead of returning the cached UNASSIGNED instance.
        app.getDaoSession().clear();
        assertEquals(TaskState.COMPLETED, tasks.getTaskByExtIdentifier("TBA700").getTaskState());
        // Reread so the in-store lookup sees the state the screen saved.
        reread();
        assertEquals(PackageState.IN_STORE, packages.getInStorePackageByIdentifier("TBA700").get().getPackageState());
    }
}
