/*
 * Tests the screen that scans returned items by their return label. Given a container label and
 * tracking id in its intent, it moves matching items into that container and refuses others. Given
 * neither, it starts the add-to-container screen for the item's label. Items are seeded through
 * returnedItem and read back through containerOf. containerOf clears the session first, so the
 * container id the screen stored is read fresh.
 */
package com.amazon.helix.ui.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.amazon.helix.R;
import com.amazon.helix.domain.ReturnContainerState;
import com.amazon.helix.domain.entities.HelixReturnItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Overflow items: returned items scanned by their return label move into the new container of their label. */
@RunWith(RobolectricTestRunner.class)
public class ScanReturnItemActivityTest extends ReturnScreenTest {

    private void returnedItem(final String returnItemId, final String rmaId) {
        // The item is stored with only its id and RMA id, so its container id starts empty, which
        // the assertNull below relies on.
        final HelixReturnItem item = new HelixReturnItem();
        item.setReturnItemId(returnItemId);
        item.setRmaId(rmaId);
        returnPackages.addReturnItem(item);
    }

    private String containerOf(final String returnItemId) {
        // Without this clear, the cached entity could still report the container id it had when
        // first loaded.
        daoSession.clear();
        return returnPackages.getReturnItemByIdentifier(returnItemId).getContainerId();
    }

    @Test
    public void onlyItemsOfTheContainersLabelMoveIntoTheNewContainer() {
        container("HR0000000006", SMALL, ReturnContainerState.ACTIVE);
        rma("RMA1", "FC1", "Kettle");
        rma("RMA3", "FC2", "Sofa");
        returnedItem("SK0000000001", "RMA1");
        returnedItem("SK0000000002", "RMA3");
        final ScanReturnItemActivity activity = start(ScanReturnItemActivity.class,
                action("com.amazon.helix.activity.scan_customer_return_item")
                        .putExtra("containerLabel", SMALL).putExtra("containerTrackingId", "HR0000000006"));

        // A "Large" item is refused; it stays where it was.
        activity.pickupCodeNotRecognized.setVisibility(View.GONE);
        scan(activity, "SK0000000002", () -> activity.pickupCodeNotRecognized.getVisibility() == View.VISIBLE);
        // The refused item keeps no container id.
        assertNull(containerOf("SK0000000002"));

        // The wait is done once the item's stored container is the tracking id given in the
        // intent. containerOf clears the session on every poll.
        scan(activity, "SK0000000001", () -> "HR0000000006".equals(containerOf("SK0000000001")));
        // The overflow info layout is checked only after the animations have run to their end.
        runAnimations();
        assertTrue(visible(activity, R.id.addOverflowItemInfoLayout));

        // No more overflow items: the close container screen goes on.
        click(activity.noOverflowItemButtonLayout);
        assertTrue(activity.isFinishing());
        // The screen finishes with result code 3 when the no-overflow button is clicked.
        assertEquals(3, shadowOf(activity).getResultCode());
    }

    @Test
    public void anItemSortedWithoutContainerGoesToTheContainerScreenOfItsLabel() {
        rma("RMA1", "FC1", "Kettle");
        returnedItem("SK0000000001", "RMA1");
        final ScanReturnItemActivity activity = start(ScanReturnItemActivity.class,
                action("com.amazon.helix.activity.scan_customer_return_item"));

        // A one-slot array lets the lambda keep the intent it found, since a local captured by a
        // lambda must be effectively final.
        final Intent[] addToContainer = new Intent[1];
        scan(activity, "SK0000000001", () -> (addToContainer[0] =
                startedForResult(activity, "com.amazon.helix.activity.return_add_to_container")) != null);
        // No container extras were given to this screen, so the label passed on comes from the
        // item's RMA, SMALL here.
        assertEquals(SMALL, addToContainer[0].getStringExtra("containerLabel"));
        assertEquals("RMA1", addToContainer[0].getStringExtra("rmaId"));

        // Back from the container screen: the item can be scanned again.
        shadowOf(activity).receiveResult(addToContainer[0], Activity.RESULT_CANCELED, null);
        idle();
        scan(activity, "SK0000000001", () ->
                startedForResult(activity, "com.amazon.helix.activity.return_add_to_container") != null);
    }
}
