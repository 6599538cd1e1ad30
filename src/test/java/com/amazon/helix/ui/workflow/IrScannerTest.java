/*
 * Runs CustomerPickupActivity on a simulated device that has a scanner, with the IR scanner
 * enabled in the store's feature config. The tests check three things: a scan key press around a
 * decode reaches the screen; pausing the screen releases the scanner and resuming opens it again;
 * a feature config without the IR scanner leaves it off. Setup keeps the ActivityController so
 * that the tests can drive pause and resume. Teardown finishes the screen and resets the static
 * ScannerDevice flag, so no test inherits a scanner from the one before it.
 */
package com.amazon.helix.ui.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.amazon.helix.R;
import com.amazon.helix.domain.HelixFeatureType;
import com.amazon.helix.domain.PackageState;
import com.amazon.helix.domain.entities.HelixFeatureMetadata;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.featureConfiguration.irscanner.IRScannerConfigAdapter;
import com.amazon.helix.provider.HelixFeatureProvider;
import com.symbol.emdk.barcode.ScannerDevice;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The device's IR scanner on a workflow screen: scan key, EMDK scan, the screen's barcode listener. */
@RunWith(RobolectricTestRunner.class)
public class IrScannerTest extends WorkflowScreenTestBase {
    /**
     * Kept from setup so that the tests can move the screen through pause and resume.
     */
    private ActivityController<CustomerPickupActivity> controller;

    @Before
    public void startPickupOnADeviceWithAScanner() {
        // The device is marked present before the screen launches, so the screen finds a scanner
        // when it starts.
        ScannerDevice.setPresent(true);
        // The store's feature config enables the IR scanner.
        module.helixFeatureProvider(module.helixFeatureMetadataDao(daoSession), metricUtils).addFeature(new HelixFeatureMetadata(
                null, new IRScannerConfigAdapter(null, null, metricUtils).getHelixFeatureType(), "{\"enabled\":true}"));
        // A single in-store package of Ana's, with pickup code 123456, so a scanned 123456 fills
        // the header with her name.
        final HelixPackage pkg = pkg("PKG-A", "TBA001", PackageState.IN_STORE);
        pkg.setRecipientId("R1");
        pkg.setCustomerName("Ana");
        pkg.setCustomerPickupCode(hash("123456"));
        packages.addPackages(Collections.singletonList(pkg));

        // launch rather than start, because the returned controller is needed for the lifecycle
        // steps in the tests.
        controller = launch(CustomerPickupActivity.class, new Intent("com.amazon.helix.activity.customer_pick_up"));
    }

    @After
    public void endScreenAndScanner() {
        controller.get().finish();
        // ScannerDevice's presence is static, so it is switched off here for the tests that
        // follow.
        ScannerDevice.setPresent(false);
    }

    @Test
    public void theScanKeyReadsAndTheScanReachesTheScreensListener() throws Exception {
        final Activity screen = controller.get();
        // True means a read was open and took 123456, PKG-A's pickup code.
        assertTrue(pressScanKeyAndDecode(screen, "123456"));
        final TextView customer = screen.findViewById(R.id.headerValueFullScreen);
        // The header is awaited rather than read at once; the assertion below then checks the
        // final text.
        await(() -> "Ana".contentEquals(customer.getText()));
        assertEquals("Ana", customer.getText().toString());
        // Other keys go on to the screen as before.
        assertFalse(screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A)));
    }

    @Test
    public void theScannerIsReleasedWhenTheLastScreenPausesAndOpenedWhenItResumes() throws Exception {
        // While paused, the decode finds no open read and returns false.
        controller.pause();
        assertFalse(pressScanKeyAndDecode(controller.get(), "123456"));
        controller.resume();
        // Runs the work posted on resume, so the scanner is open again before the second press.
        idle();
        assertTrue(pressScanKeyAndDecode(controller.get(), "123456"));
    }

    @Test
    public void theLockerFeatureDoesNotSwitchTheScannerOn() throws Exception {
        controller.pause();
        // A sync replaces the store's feature config: the PFLF lockers are on, the IR scanner is not named.
        final HelixFeatureProvider features = module.helixFeatureProvider(module.helixFeatureMetadataDao(daoSession), metricUtils);
        // Clearing the features also removes the IR scanner entry added in setup, so only the
        // locker feature remains.
        features.deleteAll();
        features.addFeature(new HelixFeatureMetadata(null, HelixFeatureType.LOCKER_PLUS_PFLF, "{\"enabled\":true}"));
        controller.resume();
        idle();
        assertFalse(pressScanKeyAndDecode(controller.get(), "123456"));
    }

    /** Holds the scan key while the device decodes the barcode; whether a read took it. */
    private static boolean pressScanKeyAndDecode(final Activity screen, final String barcode) throws Exception {
        // Key down, then decode, then key up: the decode happens while the scan key is held.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_R1));
        final boolean read = ScannerDevice.decode(barcode);
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_R1));
        return read;
    }
}
