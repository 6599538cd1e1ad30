/*
 * Drives CustomerPickupActivity under Robolectric through a pickup, with helpers and stores taken
 * from WorkflowScreenTestBase. Each test seeds the packages store, starts the screen with the
 * customer-pickup action and acts through its views. It then checks two things: the adapter's UI
 * states and the events that reached the packages and history stores. After each click, idle()
 * runs the work the click posted, so the next findViewById sees the view the click brought up.
 */
package com.amazon.helix.ui.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.amazon.helix.R;
import com.amazon.helix.domain.PackageEventType;
import com.amazon.helix.domain.PackageState;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.ui.domain.UIPackageState;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;

/** Customer pickup: code scanned or typed, the customer's packages, rejections, scan, done or leave. */
@RunWith(RobolectricTestRunner.class)
public class CustomerPickupScreenTest extends WorkflowScreenTestBase {

    @Test
    public void pickupCodeListsThePackagesOneIsRejectedAndTheScannedOneIsPickedUp() {
        // The code finds one package; the list holds every package of its recipient.
        packages.addPackages(Arrays.asList(customerPackage("PKG-A", "TBA001"), customerPackage("PKG-B", "TBA002")));

        final CustomerPickupActivity screen = start(CustomerPickupActivity.class,
                new Intent("com.amazon.helix.activity.customer_pick_up"));
        // The lambda states what the scan must bring about: two rows, that is PKG-A matched by its
        // code and PKG-B listed with it because both have recipient R1.
        scan(screen, "123456", () -> screen.helixPackageListAdapter.getCount() == 2);
        assertEquals("Ana", ((TextView) screen.findViewById(R.id.headerValueFullScreen)).getText().toString());

        // The details of package A offer the rejections; damaged marks it rejected.
        screen.packageListViewFullScreen.performItemClick(null, 0, 0);
        // Runs the item click's work so that the details view, with its reject buttons, exists
        // before the lookup that follows.
        idle();
        screen.findViewById(R.id.rejectDamagedButton).performClick();
        idle();
        // The test relies on the adapter keeping the order in which the packages were added: row 0
        // is PKG-A and row 1 is PKG-B.
        assertEquals(UIPackageState.REJECTED_DAMAGED, screen.helixPackageListAdapter.getItem(0).getUiPackageState());

        // "Scan packages" leaves the full-screen list for the camera.
        screen.findViewById(R.id.scanPackagesButton).performClick();
        idle();
        // The bottom button of the full-screen list is gone, so the camera view has replaced the
        // list.
        assertEquals(View.GONE, screen.findViewById(R.id.bottomButtonFullScreen).getVisibility());
        // Once row 1 is SCANNED and row 0 is rejected, no row is left unhandled, and the
        // assertions below expect that to complete the pickup.
        scan(screen, "TBA002", () -> screen.helixPackageListAdapter.getItem(1).getUiPackageState() == UIPackageState.SCANNED);
        // Plays the completion animation through, so the complete screen is shown and the finish
        // that follows it has already run.
        runAnimations();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.completeScreen).getVisibility());
        assertTrue(screen.isFinishing());
        // The picked-up package leaves the store; the rejected one stays, with its rejection in history.
        assertEquals(PackageEventType.PICKED_UP_BY_CUSTOMER, onlyEvent("PKG-B").getPackageEventType());
        assertEquals(PackageEventType.REJECTED_DAMAGED, onlyEvent("PKG-A").getPackageEventType());
        // Two packages were in store and only PKG-B was picked up, so 2 - 1 = 1 remains.
        assertEquals(1, packages.getAllInStorePackages().size());
    }

    @Test
    public void aTypedPickupCodeListsThePackagesAndOneLeftForLaterIsNotTouched() {
        packages.addPackages(Arrays.asList(customerPackage("PKG-A", "TBA001"), customerPackage("PKG-B", "TBA002")));
        final CustomerPickupActivity screen = start(CustomerPickupActivity.class,
                new Intent("com.amazon.helix.activity.customer_pick_up"));

        // A code that no package has is not recognised; six typed digits go in without Done.
        type(screen, "999999");
        // 999999 hashes to neither stored code (PKG-A has 123456, PKG-B has 223344), so nothing is
        // listed.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pickupCodeNotRecognized).getVisibility());
        assertEquals(0, screen.helixPackageListAdapter.getCount());
        // type() opens manual entry again and sets the field's text, so the second code replaces
        // the first one.
        type(screen, "123456");
        assertEquals(2, screen.helixPackageListAdapter.getCount());

        // Pickup later counts as handled, but writes nothing: the package stays as it was.
        screen.packageListViewFullScreen.performItemClick(null, 0, 0);
        idle();
        screen.findViewById(R.id.pickupLaterButton).performClick();
        idle();
        scan(screen, "TBA002", () -> screen.helixPackageListAdapter.getItem(1).getUiPackageState() == UIPackageState.SCANNED);
        runAnimations();
        assertTrue(screen.isFinishing());
        // No event at all for PKG-A: pickup later neither rejects it nor picks it up.
        assertTrue(history.getEventsForPackageId("PKG-A").isEmpty());
        assertEquals(PackageEventType.PICKED_UP_BY_CUSTOMER, onlyEvent("PKG-B").getPackageEventType());
        // PKG-B has left the store, so PKG-A is the only in-store package and sits at index 0.
        assertEquals("PKG-A", packages.getAllInStorePackages().get(0).getPackageId());
    }

    @Test
    public void leavingMidPickupGoesHomeWithoutAskingAndRecordsNothing() {
        packages.addPackages(Arrays.asList(customerPackage("PKG-A", "TBA001"), customerPackage("PKG-B", "TBA002")));
        final CustomerPickupActivity screen = start(CustomerPickupActivity.class,
                new Intent("com.amazon.helix.activity.customer_pick_up"));
        scan(screen, "123456", () -> screen.helixPackageListAdapter.getCount() == 2);
        screen.packageListViewFullScreen.performItemClick(null, 0, 0);
        idle();
        screen.findViewById(R.id.rejectDamagedButton).performClick();
        idle();

        // The screen has no exit confirmation: close cancels the pickup, so its rejection is dropped.
        screen.findViewById(R.id.closeButton).performClick();
        idle();
        assertTrue(screen.isFinishing());
        // Close starts the home action as the screen's next activity, with no dialog in between.
        assertEquals("com.amazon.helix.activity.home", shadowOf(screen).getNextStartedActivity().getAction());
        assertTrue(history.getEventsForPackageId("PKG-A").isEmpty());
        // Neither package was picked up, so both are still in store.
        assertEquals(2, packages.getAllInStorePackages().size());
    }

    @Test
    public void theLegacyCodeListsThePackagesInStoreWithoutPickupCode() {
        packages.addPackages(Arrays.asList(pkg("PKG-L", "TBA009", PackageState.IN_STORE)));
        final CustomerPickupActivity screen = start(CustomerPickupActivity.class,
                new Intent("com.amazon.helix.activity.customer_pick_up"));
        // PKG-L has no recipient and no pickup code, yet the string in R.string.legacyCode lists
        // it as the only row.
        scan(screen, app.getString(R.string.legacyCode), () -> screen.helixPackageListAdapter.getCount() == 1);
    }

    @Test
    public void helpOffersTheCodeEntryAndItsButtonOpensManualEntry() {
        final CustomerPickupActivity screen = start(CustomerPickupActivity.class,
                new Intent("com.amazon.helix.activity.customer_pick_up"));
        screen.findViewById(R.id.questionMarkRight).performClick();
        idle();
        // The dialog is looked up by its tag; the cast assumes the fragment under that tag is a
        // DialogFragment.
        final DialogFragment help = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("HelpDialog");
        help.getDialog().findViewById(R.id.enterPickupCodeButtonHelp).performClick();
        idle();
        // The manual code field exists and the help dialog has been removed from the fragment
        // manager.
        assertNotNull(screen.findViewById(R.id.manual_pickup_code));
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("HelpDialog"));
    }

    @Test
    public void aDarkRoomPromptsOnceUntilTheLightComesBack() {
        // The light sensor is registered with the shadow SensorManager before the screen starts,
        // so the screen can find it and listen to it.
        final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        final Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        shadowOf(sensors).addSensor(light);
        start(CustomerPickupActivity.class, new Intent("com.amazon.helix.activity.customer_pick_up"));
        // Three readings below the 10 lux threshold, then light, then dark again.
        for (final float lux : new float[] {1f, 2f, 1f, 50f, 1f}) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(light, new float[] {lux}).build());
        }
        // Readings 1, 2, 1 give one prompt; 50 ends the dark spell; the last 1 prompts again, so
        // two metric logs in all.
        assertEquals(2, ShadowLog.getLogsForTag("Metrics").stream()
                .filter(log -> log.msg.contains("TOO_DARK_MESSAGE_DISPLAY")).count());
    }

    /** A package of Ana's; PKG-A's pickup code is 123456. */
    private static HelixPackage customerPackage(final String packageId, final String trackingId) {
        // Both packages share recipient R1 and the name Ana. PKG-A's code is hashed from 123456
        // and every other id's from 223344, so a code matches at most one of them.
        final HelixPackage p = pkg(packageId, trackingId, PackageState.IN_STORE);
        p.setRecipientId("R1");
        p.setCustomerName("Ana");
        p.setCustomerPickupCode(hash(packageId.equals("PKG-A") ? "123456" : "223344"));
        return p;
    }

    /** Opens manual entry with the screen's button and types the code. */
    private static void type(final CustomerPickupActivity screen, final String code) {
        // The manualEntrance button is clicked first, so the manual_pickup_code field exists when
        // its text is set.
        screen.findViewById(R.id.manualEntrance).performClick();
        idle();
        ((EditText) screen.findViewById(R.id.manual_pickup_code)).setText(code);
        idle();
    }
}
