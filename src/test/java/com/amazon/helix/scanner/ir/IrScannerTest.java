package com.amazon.helix.scanner.ir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.amazon.client.metrics.thirdparty.AndroidMetricsFactoryImpl;
import com.amazon.helix.HelixApplication;
import com.amazon.helix.R;
import com.amazon.helix.config.HelixModule;
import com.amazon.helix.config.WorkflowModule;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.config.secure.hashing.StringHasher;
import com.amazon.helix.domain.IdentifierType;
import com.amazon.helix.domain.PackageAttributes;
import com.amazon.helix.domain.PackageState;
import com.amazon.helix.domain.entities.HelixFeatureMetadata;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.domain.entities.PackageIdentifier;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.featureConfiguration.irscanner.IRScannerConfigAdapter;
import com.amazon.helix.generated.dao.DaoSession;
import com.amazon.helix.ui.workflow.CustomerPickupActivity;
import com.google.common.hash.Hashing;
import com.symbol.emdk.barcode.ScannerDevice;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The device's IR scanner on a workflow screen: scan key, EMDK scan, the screen's barcode listener. */
@RunWith(RobolectricTestRunner.class)
public class IrScannerTest {
    private ActivityController<CustomerPickupActivity> controller;

    @Before
    public void startPickupOnADeviceWithAScanner() {
        ScannerDevice.setPresent(true);
        final HelixApplication app = (HelixApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        final WorkflowModule module = new WorkflowModule();
        final DaoSession session = module.daoSession(app, new HelixModule(app).getMigrations());
        final MetricUtils metricUtils = new MetricUtils(AndroidMetricsFactoryImpl.getInstance(app), "test-device");
        // The store's feature config enables the IR scanner.
        final HelixFeatureMetadata feature = new HelixFeatureMetadata(null,
                new IRScannerConfigAdapter(null, null, metricUtils).getHelixFeatureType(), "{\"enabled\":true}");
        module.helixFeatureProvider(module.helixFeatureMetadataDao(session), metricUtils).addFeature(feature);
        final HelixPackage pkg = new HelixPackage();
        pkg.setPackageId("PKG-A");
        pkg.setPackageState(PackageState.IN_STORE);
        pkg.setInStore(true);
        pkg.setPackageAttributes(new PackageAttributes("BOX"));
        pkg.setRecipientId("R1");
        pkg.setCustomerName("Ana");
        pkg.setCustomerPickupCode(new StringHasher(Hashing.sha256()).getHashedValue("salt", "123456"));
        final PackageIdentifier identifier = new PackageIdentifier();
        identifier.setIdentifier("TBA001");
        identifier.setIdentifierType(IdentifierType.TRACKING_ID);
        pkg.setIdentifiers(new ArrayList<>(Collections.singletonList(identifier)));
        module.helixPackageProvider(module.helixPackageDao(session), metricUtils, module.packageIdentifierDao(session),
                module.helixPackageMetadataDao(session), new HelixAnalyticsClient(app)).addPackages(Collections.singletonList(pkg));

        controller = Robolectric.buildActivity(CustomerPickupActivity.class,
                new Intent("com.amazon.helix.activity.customer_pick_up")).setup();
        idle();
        app.getSaltStorageManager().storeAllSalt(Collections.singleton("salt"));
    }

    @After
    public void endScreenAndScanner() {
        controller.get().finish();
        ScannerDevice.setPresent(false);
    }

    @Test
    public void theScanKeyReadsAndTheScanReachesTheScreensListener() throws Exception {
        final Activity screen = controller.get();
        assertTrue(pressScanKeyAndDecode(screen, "123456"));
        final TextView customer = screen.findViewById(R.id.headerValueFullScreen);
        final long end = System.currentTimeMillis() + 5000;
        while (!"Ana".contentEquals(customer.getText()) && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        assertEquals("Ana", customer.getText().toString());
        // Other keys go on to the screen as before.
        assertFalse(screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A)));
    }

    @Test
    public void theScannerIsReleasedWhenTheLastScreenPausesAndOpenedWhenItResumes() throws Exception {
        controller.pause();
        assertFalse(pressScanKeyAndDecode(controller.get(), "123456"));
        controller.resume();
        idle();
        assertTrue(pressScanKeyAndDecode(controller.get(), "123456"));
    }

    /** Holds the scan key while the device decodes the barcode; whether a read took it. */
    private static boolean pressScanKeyAndDecode(final Activity screen, final String barcode) throws Exception {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_R1));
        final boolean read = ScannerDevice.decode(barcode);
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_R1));
        return read;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
