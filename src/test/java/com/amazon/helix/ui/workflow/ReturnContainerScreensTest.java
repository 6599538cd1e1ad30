/*
 * Tests for the create and close return container screens, built on ReturnScreenTest's store,
 * where returns are on and FC1 maps to "Small" and FC2 to "Large". Each test stores containers
 * with container(), starts a screen with an intent from create, close or action, and drives it
 * with clicks and scans. It checks both the activity's result and the state read afresh through
 * stored(). The close tests mostly press scanNewContainerButtonLayout, then
 * continueClosingContainerButtonLayout, to reach the container scan. The overflow test takes the
 * won't-close branch instead, where the screen starts other screens for a result and the test
 * answers them with receiveResult.
 */
package com.amazon.helix.ui.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.amazon.helix.R;
import com.amazon.helix.domain.ReturnContainerState;
import com.amazon.helix.domain.entities.HelixReturnContainer;
import com.amazon.helix.ui.detail.ContainerDetailsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Return containers: creating one, closing one (with its hazmat labels, and with overflow items moved to a new
 * container), and closing several at once with missing ones marked in ContainerDetailsDialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ReturnContainerScreensTest extends ReturnScreenTest {

    private static Intent create(final String label) {
        // isCloseContainerWorkflow is true, the same extra the close screen sets when it starts a
        // creation in the overflow test.
        return action("com.amazon.helix.activity.return_create_container")
                .putExtra("containerLabel", label).putExtra("isCloseContainerWorkflow", true);
    }

    private static Intent close(final String label) {
        return action("com.amazon.helix.activity.return_close_container").putExtra("containerLabel", label);
    }

    @Test
    public void aScannedNewContainerIsCreatedWithTheLabelAndReturned() {
        final CreateReturnContainerActivity activity = start(CreateReturnContainerActivity.class, create(SMALL));

        // The new container comes back with result code 1 and its id in containerTrackingId, the
        // same answer the overflow test feeds back to the close screen.
        scan(activity, "HR0000000005", activity::isFinishing);
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals("HR0000000005", shadowOf(activity).getResultIntent().getStringExtra("containerTrackingId"));
        final HelixReturnContainer created = stored("HR0000000005");
        assertEquals(SMALL, created.getContainerLabel());
        assertEquals(ReturnContainerState.ACTIVE, created.getPackageState());
    }

    @Test
    public void aClosedContainerCantBeUsedAgain() {
        container("HR0000000004", SMALL, ReturnContainerState.CLOSED);
        final CreateReturnContainerActivity activity = start(CreateReturnContainerActivity.class, create(SMALL));

        // The wait compares the error text with the already-closed message, so a different error
        // text keeps it waiting until await fails.
        scan(activity, "HR0000000004", () -> activity.getString(R.string.return_container_already_closed)
                .equals(text(activity.barcodeNotRecognizedText)));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void closingAContainerShowsEachOfItsHazmatLabelsThenClosesIt() {
        // Two hazmat labels in order: the screen shows the first with the first-label message,
        // then after one confirmation the second with the additional-label message.
        container("HR0000000002", SMALL, ReturnContainerState.ACTIVE, "UN3480", "UN3091");
        final CloseReturnContainerActivity activity = start(CloseReturnContainerActivity.class, close(SMALL));

        click(activity.scanNewContainerButtonLayout);
        click(activity.continueClosingContainerButtonLayout);
        scan(activity, "HR0000000002", () -> "UN3480".equals(text(activity.containerHazmatLabel)));
        assertEquals(activity.getString(R.string.customer_return_container_hazmat_label_message_string),
                text(activity.hazmatInfoView.findViewById(R.id.containerHazmatLabelMessage)));

        click(activity.containerHazmatLabelAppliedButtonLayout);
        assertEquals("UN3091", text(activity.containerHazmatLabel));
        assertEquals(activity.getString(R.string.customer_return_container_additonal_hazmat_label_message_string),
                text(activity.hazmatInfoView.findViewById(R.id.containerHazmatLabelMessage)));
        // After the first confirmation the container is still ACTIVE; it closes only once its last
        // label has been confirmed.
        assertEquals(ReturnContainerState.ACTIVE, stored("HR0000000002").getPackageState());

        click(activity.containerHazmatLabelAppliedButtonLayout);
        // Lets the completion animation run to its end, after which the screen finishes.
        runAnimations();
        assertTrue(activity.isFinishing());
        assertEquals(ReturnContainerState.CLOSED, stored("HR0000000002").getPackageState());
    }

    @Test
    public void aContainerOfAnotherLabelIsNotClosed() {
        container("HR0000000002", SMALL, ReturnContainerState.ACTIVE);
        container("HR0000000008", "Large", ReturnContainerState.ACTIVE);
        final CloseReturnContainerActivity activity = start(CloseReturnContainerActivity.class, close(SMALL));
        click(activity.scanNewContainerButtonLayout);
        click(activity.continueClosingContainerButtonLayout);

        // Clearing the message first lets the wait below notice a fresh message by its non-empty
        // text; the next line then checks that it is the not-recognized one.
        activity.barcodeNotRecognizedText.setText("");
        scan(activity, "HR0000000008", () -> !text(activity.barcodeNotRecognizedText).isEmpty());
        assertEquals(activity.getString(R.string.return_container_not_recognized), text(activity.barcodeNotRecognizedText));
        assertFalse(activity.isFinishing());
        // The Large container stays ACTIVE because the screen was started to close Small
        // containers.
        assertEquals(ReturnContainerState.ACTIVE, stored("HR0000000008").getPackageState());
    }

    @Test
    public void overflowItemsGoIntoANewContainerBeforeTheFullOneIsClosed() {
        container("HR0000000002", SMALL, ReturnContainerState.ACTIVE);
        final CloseReturnContainerActivity activity = start(CloseReturnContainerActivity.class, close(SMALL));
        final ShadowActivity shadow = shadowOf(activity);
        click(activity.scanNewContainerButtonLayout);

        // The container won't close: a new container is created for the items that don't fit...
        click(activity.containerWontCloseButtonLayout);
        click(activity.continueMovingOverflowItemButtonLayout);
        // startedForResult passes over other started-for-result intents, so this finds the create
        // request even if another request came first.
        final Intent create = startedForResult(activity, "com.amazon.helix.activity.return_create_container");
        assertTrue(create.getBooleanExtra("isCloseContainerWorkflow", false));

        // ...the items are scanned into it...
        shadow.receiveResult(create, 1, new Intent().putExtra("containerTrackingId", "HR0000000006"));
        idle();
        // The item scan is started for the new container, with the label carried over from the
        // close intent.
        final Intent items = startedForResult(activity, "com.amazon.helix.activity.scan_customer_return_item");
        assertEquals(SMALL, items.getStringExtra("containerLabel"));
        assertEquals("HR0000000006", items.getStringExtra("containerTrackingId"));

        // ...then the full one is closed, with no second way out.
        shadow.receiveResult(items, 3, new Intent());
        idle();
        assertTrue(visible(activity, R.id.returnContainerCloseInfoLayout));
        assertEquals(View.GONE, activity.containerWontCloseButtonLayout.getVisibility());
        click(activity.continueClosingContainerButtonLayout);
        scan(activity, "HR0000000002", () -> visible(activity, R.id.completeScreen));
        runAnimations();
        assertTrue(activity.isFinishing());
        assertEquals(ReturnContainerState.CLOSED, stored("HR0000000002").getPackageState());
    }

    @Test
    public void closingSeveralContainersClosesTheScannedOnesAndMarksTheMissingOnes() {
        container("HR0000000002", SMALL, ReturnContainerState.ACTIVE);
        container("HR0000000003", "Large", ReturnContainerState.ACTIVE);
        container("HR0000000004", SMALL, ReturnContainerState.CLOSED);
        final CloseReturnContainerActivity activity = start(CloseReturnContainerActivity.class,
                action("com.amazon.helix.activity.return_close_container").putExtra("isMultiContainerCloseFlow", true));
        final ListView list = activity.findViewById(R.id.packageListView);
        assertEquals(2, list.getAdapter().getCount());

        // The wait ends when the header counter, formatted with 1L and 2, shows one of the two
        // listed containers scanned.
        scan(activity, "HR0000000002", () -> text(activity.scanCountPackages).equals(
                activity.getString(R.string.workflow_packages_header_counter, 1L, 2)));

        // The other one can't be found: its details dialog marks it missing.
        final int missing = positionOf(list, "HR0000000003");
        // Clicking the unscanned row opens ContainerDetailsDialog in android.R.id.content, where
        // the next line finds it by id rather than by tag.
        list.performItemClick(list, missing, missing);
        idle();
        final Fragment details = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(details instanceof ContainerDetailsDialog);
        assertEquals("HR0000000003", text(details.getView().findViewById(R.id.containerId)));
        click(details.getView().findViewById(R.id.missingButton));
        // Marking the last unscanned container missing ends the flow: once the animations run out
        // the screen finishes, with the scanned container CLOSED and the other MISSING.
        runAnimations();

        assertTrue(activity.isFinishing());
        assertEquals(ReturnContainerState.CLOSED, stored("HR0000000002").getPackageState());
        assertEquals(ReturnContainerState.MISSING, stored("HR0000000003").getPackageState());
    }

    private static int positionOf(final ListView list, final String containerId) {
        // The list holds HelixPackageItem entries whose package id is the container id; an id that
        // is not listed throws AssertionError naming it, rather than returning a position.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            final com.amazon.helix.ui.domain.HelixPackageItem item =
                    (com.amazon.helix.ui.domain.HelixPackageItem) list.getAdapter().getItem(i);
            if (containerId.equals(item.getHelixPackage().getPackageId())) {
                return i;
            }
        }
        throw new AssertionError(containerId + " not listed");
    }
}
