/*
 * Walks the customer return flow on top of ReturnScreenTest's fixtures: container seeds a return
 * container with a label and state, rma seeds a return with its item names, and helpers click
 * views, press dialog buttons and find intents started for a result. CustomerReturnActivity reads
 * the return code, steps through its items and, on each item label scan, starts the
 * add-to-container screen for a result. These tests feed that result back through receiveResult.
 * The last three tests drive CustomerReturnAddToContainerActivity alone and check the result code
 * and extras it sets. twoItemReturn is the shared opening: it seeds, scans RMA1 and proceeds past
 * the code screen.
 */
package com.amazon.helix.ui.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.helix.R;
import com.amazon.helix.domain.HelixFeatureType;
import com.amazon.helix.domain.ReturnContainerState;
import com.amazon.helix.domain.ReturnItem;
import com.amazon.helix.domain.entities.HelixFeatureMetadata;
import com.amazon.helix.domain.entities.HelixReturnContainer;
import com.amazon.helix.domain.entities.HelixReturnPackage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Customer return: the return code, its items one by one, each item's return label, and the container the item goes
 * into (CustomerReturnAddToContainerActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerReturnScreensTest extends ReturnScreenTest {

    /**
     * The label SK0000000001 starts the add-to-container intent with containerLabel SMALL, the
     * label of the only active container seeded, and noPolybagAvailable false. Result code 2 with
     * a containerTrackingId extra is what the container screen sends back, as its own tests below
     * check.
     */
    @Test
    public void aReturnCodeLeadsThroughItsItemsAndPutsALabelledItemIntoItsContainer() {
        final CustomerReturnActivity activity = twoItemReturn("Kettle", "Toaster");
        assertTrue(visible(activity, R.id.bagItemInfoView));

        // The item's return label: the item goes into a container of the label its FC sorts to.
        click(activity.scanReturnItemLabelView);
        // A one-element array lets the wait lambda keep the intent it found, since a lambda may
        // only capture effectively final locals. The assignment inside the condition fills it.
        final Intent[] started = new Intent[1];
        scan(activity, "SK0000000001", () -> (started[0] =
                startedForResult(activity, "com.amazon.helix.activity.return_add_to_container")) != null);
        final Intent addToContainer = started[0];
        assertEquals(SMALL, addToContainer.getStringExtra("containerLabel"));
        // The default of true makes the assertion fail if the extra is missing, so it proves the
        // extra was set to false.
        assertFalse(addToContainer.getBooleanExtra("noPolybagAvailable", true));

        // The container screen returns the scanned container: the item is stored in it, one of two items is done.
        shadowOf(activity).receiveResult(addToContainer, 2, new Intent().putExtra("containerTrackingId", "HR0000000002"));
        // idle lets the activity handle the result before the store is read.
        idle();
        // Clearing the DAO session drops cached entities, so the lookup sees the container id the
        // screen saved.
        daoSession.clear();
        assertEquals("HR0000000002", returnPackages.getReturnItemByIdentifier("SK0000000001").getContainerId());
        // One of two: the stored item counts as done and the second is still pending.
        assertEquals("Return partly complete: 1 of 2 items", text(activity.findViewById(R.id.successMessage)));

        // The customer hasn't the second item: skipping it (confirmed) ends the return.
        runAnimations();
        // Skipping asks for confirmation. The positive button confirms, and with no item left the
        // activity finishes.
        click(activity.skipItemView);
        clickDialogButton(activity, R.id.positiveButton);
        runAnimations();
        assertTrue(activity.isFinishing());
    }

    /**
     * A canceled result with no data leaves the item without a container. Scanning the same label
     * again must start the container screen again, rather than be refused as already used.
     */
    @Test
    public void aLabelCanBeScannedAgainAfterTheContainerScreenIsLeftWithoutAContainer() {
        final CustomerReturnActivity activity = twoItemReturn("Kettle", "Toaster");
        click(activity.scanReturnItemLabelView);
        final Intent[] started = new Intent[1];
        scan(activity, "SK0000000001", () -> (started[0] =
                startedForResult(activity, "com.amazon.helix.activity.return_add_to_container")) != null);

        // Back from the container screen: the same label opens it again.
        shadowOf(activity).receiveResult(started[0], Activity.RESULT_CANCELED, null);
        idle();
        scan(activity, "SK0000000001", () ->
                startedForResult(activity, "com.amazon.helix.activity.return_add_to_container") != null);
    }

    /**
     * With isBackofficeContainerSortingEnabled on in the RETURN feature's metadata, each label
     * scan stores the item without any container result being fed back. That is why the wait
     * checks the store for the label.
     */
    @Test
    public void withBackOfficeSortingEachLabelGoesOnTheItemItWasScannedFor() {
        final HelixFeatureMetadata returnFeature = features.getFeatureByFeatureType(HelixFeatureType.RETURN);
        // replaceFirst takes a regex, hence the escaped brace. The flag is inserted after the
        // first opening brace, so {"a":1} becomes
        // {"isBackofficeContainerSortingEnabled":true,"a":1} and the other keys stay.
        returnFeature.setMetadata(returnFeature.getMetadata().replaceFirst("\\{", "{\"isBackofficeContainerSortingEnabled\":true,"));
        features.updateFeature(returnFeature);
        final CustomerReturnActivity activity = twoItemReturn("Lamp", "Lamp shade");
        // Labels are scanned in order, clicking the label view before each. The stored items must
        // keep that order, with the first label on the first item.
        for (String label : new String[] {"SK0000000011", "SK0000000012"}) {
            click(activity.scanReturnItemLabelView);
            scan(activity, label, () -> returnPackages.getReturnItemByIdentifier(label) != null);
            runAnimations();
        }
        // Clear the session so getItems reflects what the screen stored.
        daoSession.clear();
        final List<ReturnItem> items = returnPackages.getReturnPackageByIdentifier("RMA1").getItems();
        assertEquals("SK0000000011", items.get(0).getReturnItemId());
        assertEquals("SK0000000012", items.get(1).getReturnItemId());
    }

    /** Return RMA1 of FC1 with an open Small container: its code is scanned and the screen proceeds to the items. */
    private CustomerReturnActivity twoItemReturn(final String... itemNames) {
        // An active Small container must exist before start; with none, the screen opens on
        // first-time setup, as the no-container test shows.
        container("HR0000000002", SMALL, ReturnContainerState.ACTIVE);
        rma("RMA1", "FC1", itemNames);
        final CustomerReturnActivity activity = start(CustomerReturnActivity.class,
                action("com.amazon.helix.activity.customer_return"));

        // The code shows how many items the customer returns.
        scan(activity, "RMA1", () -> "2".equals(text(activity.findViewById(R.id.returnCount))));
        // proceedButton leaves the code screen for the first item, and runAnimations lets that
        // change finish before the caller acts.
        click(activity, R.id.proceedButton);
        runAnimations();
        return activity;
    }

    /**
     * Choosing out of supplies sets isOutOfPolybag and switches the item view to
     * labelOnItemImageView. The label scan then starts the container screen with
     * noPolybagAvailable true.
     */
    @Test
    public void outOfBagsTheItemIsLabelledWithoutPolybag() {
        container("HR0000000002", SMALL, ReturnContainerState.ACTIVE);
        rma("RMA1", "FC1", "Kettle");
        final CustomerReturnActivity activity = start(CustomerReturnActivity.class,
                action("com.amazon.helix.activity.customer_return"));

        // A single item shows at once, and can't be skipped.
        scan(activity, "RMA1", () -> activity.findViewById(R.id.skipButtonLayout).getVisibility() == View.GONE);

        // Out of supplies: "order more bags" (the first option), then its information is closed.
        click(activity.bagItemInfoView.findViewById(R.id.outOfSuppliesButton));
        // RecyclerView only creates view holders during layout, so the options list is measured,
        // 480 wide exactly and at most 800 high, and then laid out by hand. This gives
        // findViewHolderForAdapterPosition a holder for position 0.
        final RecyclerView options = returnDialog(activity).getView().findViewById(R.id.dialogOptions);
        options.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        options.layout(0, 0, 480, options.getMeasuredHeight());
        click(options.findViewHolderForAdapterPosition(0).itemView);
        clickDialogButton(activity, R.id.positiveButton);
        assertTrue(activity.isOutOfPolybag);
        assertTrue(visible(activity, R.id.labelOnItemImageView));

        // The item's label then goes to the container screen as a no-polybag return.
        click(activity.scanReturnItemLabelView);
        final Intent[] started = new Intent[1];
        scan(activity, "SK0000000001", () -> (started[0] =
                startedForResult(activity, "com.amazon.helix.activity.return_add_to_container")) != null);
        // The default of false means this passes only if the extra is present and true.
        assertTrue(started[0].getBooleanExtra("noPolybagAvailable", false));
    }

    /**
     * RMA2's only item already has a return item id, so the whole return counts as returned. The
     * scan opens an alert, returnCount stays empty, and the positive button dismisses the alert,
     * leaving no dialog.
     */
    @Test
    public void aReturnCodeWhoseItemsAreAllReturnedIsRefusedUntilTheAlertIsAcknowledged() {
        container("HR0000000002", SMALL, ReturnContainerState.ACTIVE);
        final HelixReturnPackage used = rma("RMA2", "FC1", "Kettle");
        // Setting an item id and saving through updatePackage is what marks the item as already
        // returned.
        used.getItems().get(0).setReturnItemId("SK0000000007");
        returnPackages.updatePackage(used);
        final CustomerReturnActivity activity = start(CustomerReturnActivity.class,
                action("com.amazon.helix.activity.customer_return"));

        scan(activity, "RMA2", () -> returnDialog(activity) != null);
        assertEquals("", text(activity.findViewById(R.id.returnCount)));
        clickDialogButton(activity, R.id.positiveButton);
        assertNull(returnDialog(activity));
    }

    /**
     * No container is seeded, so the screen opens on firstTimeReturnSetupView, and cancel finishes
     * it.
     */
    @Test
    public void withNoContainerInStoreTheFirstReturnAsksForSuppliesFirst() {
        final CustomerReturnActivity activity = start(CustomerReturnActivity.class,
                action("com.amazon.helix.activity.customer_return"));
        assertTrue(visible(activity, R.id.firstTimeReturnSetupView));
        click(activity, R.id.firstTimeReturnSetupCancelButton);
        assertTrue(activity.isFinishing());
    }

    /**
     * Scanning the tracking id of an active container with the requested label finishes the screen
     * with result code 2 and that id in containerTrackingId, the pair the return screen receives.
     */
    @Test
    public void theContainerScreenReturnsAnOpenContainerOfTheLabel() {
        container("HR0000000002", SMALL, ReturnContainerState.ACTIVE);
        final CustomerReturnAddToContainerActivity activity = start(CustomerReturnAddToContainerActivity.class,
                action("com.amazon.helix.activity.return_add_to_container").putExtra("containerLabel", SMALL));

        scan(activity, "HR0000000002", activity::isFinishing);
        assertEquals(2, shadowOf(activity).getResultCode());
        assertEquals("HR0000000002", shadowOf(activity).getResultIntent().getStringExtra("containerTrackingId"));
    }

    /**
     * No container exists under Large, so the scanned id is stored as a new ACTIVE container with
     * that label and is returned the same way.
     */
    @Test
    public void aLabelWithoutOpenContainerGetsTheScannedContainerAsANewOne() {
        final CustomerReturnAddToContainerActivity activity = start(CustomerReturnAddToContainerActivity.class,
                action("com.amazon.helix.activity.return_add_to_container").putExtra("containerLabel", "Large"));

        scan(activity, "HR0000000009", activity::isFinishing);
        assertEquals(2, shadowOf(activity).getResultCode());
        final HelixReturnContainer created = stored("HR0000000009");
        assertEquals("Large", created.getContainerLabel());
        assertEquals(ReturnContainerState.ACTIVE, created.getPackageState());
    }

    /**
     * Small already has an open container, so a new id under the same label is refused with a
     * dialog: nothing is stored and the screen stays open. The positive button starts the
     * close-container screen for a result, carrying the label and both multi-container and
     * extra-container flags.
     */
    @Test
    public void aNewContainerOverTheOpenContainersLimitAsksToCloseOneFirst() {
        container("HR0000000002", SMALL, ReturnContainerState.ACTIVE);
        final CustomerReturnAddToContainerActivity activity = start(CustomerReturnAddToContainerActivity.class,
                action("com.amazon.helix.activity.return_add_to_container").putExtra("containerLabel", SMALL));

        scan(activity, "HR0000000003", () -> returnDialog(activity) != null);
        assertNull(stored("HR0000000003"));
        assertFalse(activity.isFinishing());

        clickDialogButton(activity, R.id.positiveButton);
        final Intent close = startedForResult(activity, "com.amazon.helix.activity.return_close_container");
        assertEquals(SMALL, close.getStringExtra("containerLabel"));
        assertTrue(close.getBooleanExtra("isMultiContainerCloseFlow", false));
        assertTrue(close.getBooleanExtra("isExtraContainerCloseFlow", false));
    }
}
