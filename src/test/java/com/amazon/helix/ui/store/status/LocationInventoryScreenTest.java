/*
 * Fills the test's package store directly and opens the inventory screen to read what each row
 * shows. start() builds the activity from its action intent and lets pending work finish; rows()
 * forces a layout so the RecyclerView holds its rows and collects each one's visible text through
 * shownText(). The tests compare these strings: section headers with their counts, then package
 * rows sorted by recipient name, with expected packages left out of the list but counted.
 */
package com.amazon.helix.ui.store.status;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.helix.R;
import com.amazon.helix.domain.PackageState;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.ui.workflow.WorkflowScreenTestBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Store inventory: packages in store grouped by who picks them up, counts of in store and expected today. */
@RunWith(RobolectricTestRunner.class)
public class LocationInventoryScreenTest extends WorkflowScreenTestBase {

    @Test
    public void packagesAreGroupedUnderHeadersAndExpectedOnesOnlyCounted() {
        final HelixPackage forCustomer = pkg("PKG-1", "TBA1", PackageState.IN_STORE);
        forCustomer.setCustomerName("Zoe");
        final HelixPackage forCustomer2 = pkg("PKG-2", "TBA2", PackageState.IN_STORE);
        forCustomer2.setCustomerName("Ann");
        final HelixPackage forCarrier = pkg("PKG-3", "TBA3", PackageState.IN_STORE);
        forCarrier.setCarrierPickupCode("C1");
        final HelixPackage expected = pkg("PKG-4", "TBA4", PackageState.EXPECTED);
        expected.setExpectedDropOffTimestamp(new Date());
        // Four packages: two in store for customers, one in store with a carrier pickup code, and
        // one expected today.
        packages.addPackages(Arrays.asList(forCustomer, forCustomer2, forCarrier, expected));

        final LocationInventoryActivity screen = start();
        final List<String> rows = rows(screen);
        // Two sections (in the map's order), each a header with its count, then its packages by
        // recipient; the expected package is only counted.
        assertEquals(5, rows.size());
        // A header row reads as its label plus its count, for example the customer header with two
        // packages.
        final int customers = rows.indexOf(screen.getString(R.string.customer_pickup) + " 2");
        // The carrier package has no name, so its row is its box size alone; that string is then
        // the expected suffix of each named row.
        final String boxSize = rows.get(rows.indexOf(screen.getString(R.string.carrier_pickup) + " 1") + 1);
        // The two customer rows follow their header sorted by name, not in the order they were
        // added.
        assertEquals(Arrays.asList("Ann " + boxSize, "Zoe " + boxSize), rows.subList(customers + 1, customers + 3));
        assertEquals("1", ((TextView) screen.findViewById(R.id.expected_count)).getText().toString());
    }

    @Test
    public void aPackageWithoutARecipientNameKeepsTheNamedOnesInOrder() {
        final HelixPackage zoe = pkg("PKG-1", "TBA1", PackageState.IN_STORE);
        zoe.setCustomerName("Zoe");
        final HelixPackage unnamed = pkg("PKG-2", "TBA2", PackageState.IN_STORE);
        final HelixPackage ann = pkg("PKG-3", "TBA3", PackageState.IN_STORE);
        ann.setCustomerName("Ann");
        packages.addPackages(Arrays.asList(zoe, unnamed, ann));

        final LocationInventoryActivity screen = start();
        final List<String> rows = rows(screen);
        final String boxSize = screen.getString(R.string.size_not_available);
        // The unnamed package's name view is empty and skipped, so its row is the box size alone
        // and it sorts after both named rows.
        assertEquals(Arrays.asList(screen.getString(R.string.customer_pickup) + " 3", "Ann " + boxSize, "Zoe " + boxSize, boxSize), rows);
    }

    private LocationInventoryActivity start() {
        final LocationInventoryActivity screen = Robolectric.buildActivity(LocationInventoryActivity.class,
                new Intent("com.amazon.helix.ui.store.status.LocationInventoryActivity")).setup().get();
        // Lets the screen's loading finish before any rows are read.
        idle();
        return screen;
    }

    private static List<String> rows(final LocationInventoryActivity screen) {
        final RecyclerView list = screen.findViewById(R.id.all_package_list);
        // Measuring and laying out at a fixed 480 by 4000 pixels makes the RecyclerView create its
        // child views, and without this it has none; 4000 is tall enough for every row here, and
        // rows below it would be missing.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        final List<String> rows = new ArrayList<>();
        // Children come in on-screen order, which is the adapter order while the list is at its
        // top.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(shownText(list.getChildAt(i)));
        }
        return rows;
    }

    private static String shownText(final View row) {
        final StringBuilder text = new StringBuilder();
        final ViewGroup group = (ViewGroup) row;
        // Assumes every direct child of a row is a TextView; any other view makes the cast fail.
        for (int i = 0; i < group.getChildCount(); i++) {
            final TextView line = (TextView) group.getChildAt(i);
            if (line.getVisibility() == View.VISIBLE && line.getText().length() > 0) {
                // Puts one space only between pieces: name N and size S give "N S", while an empty
                // or hidden name gives just "S".
                text.append(text.length() > 0 ? " " : "").append(line.getText());
            }
        }
        return text.toString();
    }

}
