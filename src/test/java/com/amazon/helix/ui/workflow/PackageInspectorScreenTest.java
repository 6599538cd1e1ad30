/*
 * Tests for the package inspector screen, run over packages and history events stored through the
 * base class's providers. All data is stored before the screen starts. Each test then starts the
 * screen through startInspector and feeds a barcode or a typed entry. It reads the outcome through
 * inspected, which looks among the screen's fragments for a PackageDetailsDialog with a view and
 * returns the shipping id it shows.
 */
package com.amazon.helix.ui.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.amazon.helix.R;
import com.amazon.helix.domain.PackageEventType;
import com.amazon.helix.domain.PackageState;
import com.amazon.helix.domain.entities.PackageHistoryEvent;
import com.amazon.helix.ui.detail.PackageDetailsDialog;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Package inspector: a scanned in-store package opens in its details; rejected and missing ones are not offered. */
@RunWith(RobolectricTestRunner.class)
public class PackageInspectorScreenTest extends WorkflowScreenTestBase {

    @Test
    public void scanningAnInStorePackageShowsItsDetails() {
        packages.addPackages(Arrays.asList(pkg("PKG-I", "TBA700", PackageState.IN_STORE)));
        final PackageInspectorActivity screen = startInspector();

        // The scan counts as handled once any details dialog has a view; the next line then checks
        // that it is the one for PKG-I, whose tracking id TBA700 was scanned.
        scan(screen, "TBA700", () -> inspected(screen) != null);
        assertEquals("PKG-I", inspected(screen));
    }

    @Test
    public void rejectedAndMissingPackagesAreNeitherRecognizedNorOfferedForTyping() {
        packages.addPackages(Arrays.asList(pkg("PKG-J", "TBA701", PackageState.IN_STORE),
                pkg("PKG-K", "TBA702", PackageState.IN_STORE), pkg("PKG-L", "TBA703", PackageState.IN_STORE)));
        // Only PKG-K and PKG-L get an event, so PKG-J, with none, is the one package expected
        // among the typed suggestions below.
        event("PKG-K", PackageEventType.REJECTED_DAMAGED);
        event("PKG-L", PackageEventType.MISSING);
        final PackageInspectorActivity screen = startInspector();

        // A rejected package's id is not recognized, and no details open.
        scan(screen, "TBA702", () -> screen.findViewById(R.id.pickupCodeNotRecognized).getVisibility() == View.VISIBLE);
        assertNull(inspected(screen));

        // Typing an id offers only the package without a rejection or missing event; picking it opens its details.
        screen.findViewById(R.id.manualEntrance).performClick();
        // Runs the work that the click posted on the main thread, so the manual entry view can be
        // found.
        idle();
        final AutoCompleteTextView typed = screen.findViewById(R.id.manual_tracking_id);
        // The suggestions adapter is set later, so the test waits for it; with three packages
        // stored, a count of 1 shows that the rejected and the missing one were left out.
        await(() -> typed.getAdapter() != null);
        final ListAdapter offered = typed.getAdapter();
        assertEquals(1, offered.getCount());
        assertEquals("TBA701", offered.getItem(0));
        // Showing the drop-down, selecting row 0 and performing completion act as a user picking
        // that suggestion, which is what opens its details.
        typed.showDropDown();
        idle();
        typed.setListSelection(0);
        typed.performCompletion();
        await(() -> inspected(screen) != null);
        assertEquals("PKG-J", inspected(screen));
    }

    private PackageInspectorActivity startInspector() {
        return start(PackageInspectorActivity.class, new Intent(app, PackageInspectorActivity.class));
    }

    private void event(final String packageId, final PackageEventType type) {
        // Every event is stored with state IN_STORE and the current date, with null or false in
        // the other fields; only the package id and the event type vary between calls.
        history.addPackageHistoryEvent(new PackageHistoryEvent(null, packageId, PackageState.IN_STORE, type,
                null, null, new Date(), false));
    }

    /** The package id that the open details dialog shows, or null when none is open. */
    private static String inspected(final PackageInspectorActivity screen) {
        // A dialog whose view is not yet created is skipped, so a dialog that has been added but
        // not laid out counts as none open.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PackageDetailsDialog && fragment.getView() != null) {
                return ((TextView) fragment.getView().findViewById(R.id.packageInfoShippingId)).getText().toString();
            }
        }
        return null;
    }
}
