package com.amazon.helix.ui.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.amazon.helix.R;
import com.amazon.helix.domain.PackageEventType;
import com.amazon.helix.domain.PackageState;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.ui.domain.HelixPackageItem;
import com.amazon.helix.ui.domain.UIPackageState;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The carrier's screens: drop-off of expected packages and the Amazon driver's pickup list. */
@RunWith(RobolectricTestRunner.class)
public class CarrierScreensTest extends WorkflowScreenTestBase {

    @Test
    public void carrierDropOffPutsTheScannedPackageInStore() {
        final HelixPackage expected = pkg("PKG-D", "TBA300", PackageState.EXPECTED);
        expected.setDropOffCarrierName("Carrier X");
        packages.addPackages(Arrays.asList(expected));

        final CarrierDropOffActivity screen = start(CarrierDropOffActivity.class,
                new Intent("com.amazon.helix.activity.carrier_drop_off"));
        scan(screen, "TBA300", () -> screen.helixPackageListAdapter.getCount() == 1);
        assertEquals(UIPackageState.SCANNED, screen.helixPackageListAdapter.getItem(0).getUiPackageState());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.packageListView).getVisibility());

        screen.findViewById(R.id.doneScanning).performClick();
        runAnimations();
        assertTrue(screen.isFinishing());
        reread();
        final HelixPackage stored = packages.getInStorePackageByIdentifier("TBA300").get();
        assertEquals(PackageState.IN_STORE, stored.getPackageState());
        assertEquals(PackageEventType.DROPPED_OFF_BY_CARRIER, onlyEvent("PKG-D").getPackageEventType());
    }

    @Test
    public void amazonDriverPickupListsThePackagesAwaitingIt() {
        final HelixPackage forAmazon = pkg("PKG-R", "TBA500", PackageState.IN_STORE);
        forAmazon.setPickupCarrierId("AMZL_SPEC_ABANDON_RETURN");
        final HelixPackage forOther = pkg("PKG-S", "TBA501", PackageState.IN_STORE);
        forOther.setPickupCarrierId("UPS");
        packages.addPackages(Arrays.asList(forAmazon, forOther));

        final AutoCarrierPickupActivity screen = start(AutoCarrierPickupActivity.class,
                new Intent("com.amazon.helix.activity.auto_carrier_pick_up"));
        final ListAdapter list = ((ListView) screen.findViewById(R.id.packageListViewFullScreen)).getAdapter();
        assertEquals(1, list.getCount());
        assertEquals("PKG-R", ((HelixPackageItem) list.getItem(0)).getHelixPackage().getPackageId());

        screen.findViewById(R.id.doneButton).performClick();
        runAnimations();
        assertTrue(screen.isFinishing());
    }
}
