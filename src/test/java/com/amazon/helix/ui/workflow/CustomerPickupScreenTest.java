package com.amazon.helix.ui.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.amazon.helix.R;
import com.amazon.helix.domain.PackageEventType;
import com.amazon.helix.domain.PackageState;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.ui.domain.UIPackageState;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Customer pickup: pickup code, the customer's packages, a rejection in the details, scan, done. */
@RunWith(RobolectricTestRunner.class)
public class CustomerPickupScreenTest extends WorkflowScreenTestBase {

    @Test
    public void pickupCodeListsThePackagesOneIsRejectedAndTheScannedOneIsPickedUp() {
        final HelixPackage a = pkg("PKG-A", "TBA001", PackageState.IN_STORE);
        final HelixPackage b = pkg("PKG-B", "TBA002", PackageState.IN_STORE);
        for (HelixPackage p : Arrays.asList(a, b)) {
            p.setRecipientId("R1");
            p.setCustomerName("Ana");
        }
        // The code finds one package; the list holds every package of its recipient.
        a.setCustomerPickupCode(hash("123456"));
        b.setCustomerPickupCode(hash("223344"));
        packages.addPackages(Arrays.asList(a, b));

        final CustomerPickupActivity screen = start(CustomerPickupActivity.class,
                new Intent("com.amazon.helix.activity.customer_pick_up"));
        scan(screen, "123456", () -> screen.helixPackageListAdapter.getCount() == 2);
        assertEquals("Ana", ((TextView) screen.findViewById(R.id.headerValueFullScreen)).getText().toString());

        // The details of package A offer the rejections; damaged marks it rejected.
        screen.packageListViewFullScreen.performItemClick(null, 0, 0);
        idle();
        screen.findViewById(R.id.rejectDamagedButton).performClick();
        idle();
        assertEquals(UIPackageState.REJECTED_DAMAGED, screen.helixPackageListAdapter.getItem(0).getUiPackageState());

        scan(screen, "TBA002", () -> screen.helixPackageListAdapter.getItem(1).getUiPackageState() == UIPackageState.SCANNED);
        runAnimations();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.completeScreen).getVisibility());
        assertTrue(screen.isFinishing());
        // The picked-up package leaves the store; the rejected one stays, with its rejection in history.
        assertEquals(PackageEventType.PICKED_UP_BY_CUSTOMER, onlyEvent("PKG-B").getPackageEventType());
        assertEquals(PackageEventType.REJECTED_DAMAGED, onlyEvent("PKG-A").getPackageEventType());
        assertEquals(1, packages.getAllInStorePackages().size());
    }
}
