/*
 * Opens the driver pickup submenu and the carrier selection submenu directly from their action
 * intents and checks which workflow states each one offers and which screen each choice starts.
 * choose() selects an option by its workflow state and returns the intent it started, after
 * checking that the intent resolves to a declared activity. Its result is used to create the next
 * screen, chaining the two submenus as on a device.
 */
package com.amazon.helix.ui.submenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView;

import com.amazon.helix.domain.PackageState;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.ui.domain.WorkflowState;
import com.amazon.helix.ui.workflow.WorkflowScreenTestBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Driver pickup: the submenu, then the carrier choice, each starting the screen of its choice. */
@RunWith(RobolectricTestRunner.class)
public class DriverPickupSubmenuTest extends WorkflowScreenTestBase {

    private static Intent choose(final SubmenuActivity submenu, final WorkflowState state) {
        final AbsListView list = submenu.getOptionListView();
        for (int i = 0; i < list.getCount(); i++) {
            // Options are found by workflow state, not by position or label, so reordering the
            // list does not break the lookup.
            if (((SubmenuItem) list.getItemAtPosition(i)).getWorkflowState() == state) {
                // Calls the activity's selection handler directly instead of clicking a row view.
                submenu.onItemSelected(i);
                // Reading the next started intent from the shadow also takes it off the queue.
                final Intent started = shadowOf(submenu).getNextStartedActivity();
                // The action resolves to a declared screen, as on a device.
                assertFalse(RuntimeEnvironment.getApplication().getPackageManager()
                        .queryIntentActivities(started, 0).isEmpty());
                return started;
            }
        }
        // Thrown when no option carries the requested state.
        throw new AssertionError(state + " is not offered");
    }

    private static List<WorkflowState> offered(final SubmenuActivity submenu) {
        final List<WorkflowState> states = new ArrayList<>();
        final AbsListView list = submenu.getOptionListView();
        for (int i = 0; i < list.getCount(); i++) {
            states.add(((SubmenuItem) list.getItemAtPosition(i)).getWorkflowState());
        }
        return states;
    }

    @Test
    public void packagePickupLeadsToTheCarrierChoiceAndAmazonToItsPickupList() {
        final HelixPackage forAmazon = pkg("PKG-R", "TBA500", PackageState.IN_STORE);
        // One package awaits the AMZL return carrier id and the other a different carrier id, so
        // the carrier selection has both kinds to offer.
        forAmazon.setPickupCarrierId("AMZL_SPEC_ABANDON_RETURN");
        final HelixPackage forOther = pkg("PKG-S", "TBA501", PackageState.IN_STORE);
        forOther.setPickupCarrierId("UPS");
        packages.addPackages(Arrays.asList(forAmazon, forOther));
        final DriverPickupSubmenuActivity driverPickup = Robolectric.buildActivity(DriverPickupSubmenuActivity.class,
                new Intent("com.amazon.helix.activity.driver_pickup_sub_menu")).setup().get();
        // Without the return feature the container pickup is not offered.
        assertFalse(offered(driverPickup).contains(WorkflowState.CLOSE_CONTAINER_SUBMENU));
        final Intent carrierChoice = choose(driverPickup, WorkflowState.CARRIER_SELECTION_SUBMENU);
        assertEquals("com.amazon.helix.activity.carrier_selection_sub_menu", carrierChoice.getAction());

        // Packages await both an Amazon and another carrier, so both are offered.
        final CarrierSelectionSubmenuActivity carrierSelection = Robolectric.buildActivity(
                CarrierSelectionSubmenuActivity.class, carrierChoice).setup().get();
        assertEquals("com.amazon.helix.activity.auto_carrier_pick_up",
                choose(carrierSelection, WorkflowState.AUTO_CARRIER_PICKUP).getAction());
    }
}
