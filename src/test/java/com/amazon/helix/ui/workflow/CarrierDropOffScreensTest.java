/*
 * Tests the carrier drop-off submenu and the AMZL driver's handshake screen against the app's own
 * database. feature() writes a feature row through the provider the app's module builds,
 * expected() inserts expected packages with a drop-off carrier type, and each screen is then
 * started fresh so it reads that state. assertStartedCarrierDropOff checks the shared ending: the
 * carrier drop-off action was started, it resolves to a declared activity, and the screen is
 * finishing. Features, packages and the store id must be stored before the screen that should see
 * them is started.
 */
package com.amazon.helix.ui.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amazon.helix.R;
import com.amazon.helix.domain.CarrierType;
import com.amazon.helix.domain.HelixFeatureType;
import com.amazon.helix.domain.PackageState;
import com.amazon.helix.domain.entities.HelixFeatureMetadata;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.ui.submenu.CarrierDropOffSubmenuActivity;
import com.amazon.helix.ui.submenu.SubmenuItem;
import com.google.common.collect.ImmutableMap;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The newer carrier drop-off screens: the Amazon or other carrier choice and the Amazon driver's handshake code. */
@RunWith(RobolectricTestRunner.class)
public class CarrierDropOffScreensTest extends WorkflowScreenTestBase {
    /**
     * PICKUP feature metadata with the handshake enabled and a manual entry length of six
     * characters.
     */
    private static final String HANDSHAKE_ON = "{\"amzlHandshakeConfiguration\":{\"isEnabled\":true,\"manualEntryLength\":6}}";
    /** The kind lives only in the packages that the app's session keeps while they are in use. */
    private final List<HelixPackage> inUse = new ArrayList<>();

    /** Stores the store's feature, as a sync does, in the app's database. */
    private void feature(final HelixFeatureType type, final String metadata) {
        // Builds the provider from the module on each call, using the session's metadata DAO; the
        // null first argument leaves the row's id unset.
        module.helixFeatureProvider(module.helixFeatureMetadataDao(app.getDaoSession()), metricUtils)
                .addFeature(new HelixFeatureMetadata(null, type, metadata));
    }

    /** An expected package of the given drop-off carrier, kept by the app's session (no sync fills the kind). */
    private void expected(final String packageId, final CarrierType carrierType) {
        // The tracking number is the package id prefixed with "T", for example "TPKG-A".
        final HelixPackage helixPackage = pkg(packageId, "T" + packageId, PackageState.EXPECTED);
        helixPackage.setDropOffCarrierType(carrierType);
        // Inserted straight into the session's package DAO, and added to inUse so the object and
        // its carrier type stay referenced for the whole test.
        app.getDaoSession().getHelixPackageDao().insert(helixPackage);
        inUse.add(helixPackage);
    }

    private static List<String> offered(final CarrierDropOffSubmenuActivity submenu) {
        final ListView list = submenu.findViewById(R.id.choiceList);
        final List<String> choices = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Collects each row's choice text in list order so the offered choices can be compared
            // as a list.
            choices.add(((SubmenuItem) list.getItemAtPosition(i)).getChoiceString());
        }
        return choices;
    }

    private void assertStartedCarrierDropOff(final Activity screen) {
        final Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.amazon.helix.activity.carrier_drop_off", started.getAction());
        // Resolving through the package manager confirms that the action names a declared
        // activity.
        assertFalse(app.getPackageManager().queryIntentActivities(started, 0).isEmpty());
        // The submenu or screen is finishing once it has handed over.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void submenuOffersBothCarriersAndLeadsToTheCarrierDropOff() {
        feature(HelixFeatureType.PICKUP, HANDSHAKE_ON);
        final CarrierDropOffSubmenuActivity submenu = start(CarrierDropOffSubmenuActivity.class,
                new Intent(app, CarrierDropOffSubmenuActivity.class));
        // With the handshake feature on, both choices appear even though no expected packages are
        // stored.
        assertEquals(List.of("Amazon carrier", "Other carrier"), offered(submenu));
        final ListView list = submenu.findViewById(R.id.choiceList);
        // Clicks the text2 view inside the first row's view, which is built from the adapter.
        list.getAdapter().getView(0, null, list).findViewById(R.id.text2).performClick();
        assertStartedCarrierDropOff(submenu);
    }

    @Test
    public void submenuOffersTheCarriersTheStoreExpectsAndTheHandshakeAllows() {
        expected("PKG-A", CarrierType.AMZL);
        // The second package has no carrier type.
        expected("PKG-O", null);
        // Not on the handshake list: only the other carrier, opened at once.
        final CarrierDropOffSubmenuActivity notAllowed = start(CarrierDropOffSubmenuActivity.class,
                new Intent(app, CarrierDropOffSubmenuActivity.class));
        // Without the handshake feature only the other carrier is left, so the submenu starts the
        // drop-off itself and finishes without showing a choice.
        assertStartedCarrierDropOff(notAllowed);

        // The same packages, now with the feature stored: a new submenu shows both choices and
        // stays open.
        feature(HelixFeatureType.PICKUP, HANDSHAKE_ON);
        final CarrierDropOffSubmenuActivity allowed = start(CarrierDropOffSubmenuActivity.class,
                new Intent(app, CarrierDropOffSubmenuActivity.class));
        assertEquals(List.of("Amazon carrier", "Other carrier"), offered(allowed));
        assertFalse(allowed.isFinishing());
    }

    @Test
    public void amazonDropOffShowsTheStoreCodeThenSuccessAndHome() throws Exception {
        feature(HelixFeatureType.PICKUP, HANDSHAKE_ON);
        // commit rather than apply, so the store id is written before the screen reads it.
        app.getSharedPreferences().edit().putString("store_id", "ST-0042_XY").commit();
        final AmazonCarrierDropOffActivity screen = start(AmazonCarrierDropOffActivity.class,
                new Intent(app, AmazonCarrierDropOffActivity.class));
        // The expected manual code, "ST0042" from "ST-0042_XY", is six characters long, the
        // manualEntryLength in HANDSHAKE_ON.
        assertEquals("ST0042", ((TextView) screen.findViewById(R.id.manualEntry)).getText().toString());
        final ImageView qrCode = screen.findViewById(R.id.qrCode);
        // The QR image is set later, so the test waits for the drawable before reading it.
        await(() -> qrCode.getDrawable() != null);
        final Bitmap bitmap = ((BitmapDrawable) qrCode.getDrawable()).getBitmap();
        final int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Copies the bitmap into ARGB ints, the form that RGBLuminanceSource takes.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // PURE_BARCODE tells the reader that the image holds only the code; the decoded text is
        // the full store id, unlike the shortened manual code.
        assertEquals("ST-0042_XY", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                ImmutableMap.of(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText());

        screen.findViewById(R.id.doneButton).performClick();
        assertTrue(screen.findViewById(R.id.successViewLayout).isShown());
        // Advancing the main looper's clock by two seconds runs the delayed move home that follows
        // the success view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("com.amazon.helix.activity.home", shadowOf(screen).getNextStartedActivity().getAction());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void amazonDropOffHandsOverToCounterPlusAndEndsWithoutAStoreId() {
        // No store id is stored yet, so the screen finishes at once and leaves the manual code
        // empty.
        final AmazonCarrierDropOffActivity noStore = start(AmazonCarrierDropOffActivity.class,
                new Intent(app, AmazonCarrierDropOffActivity.class));
        assertTrue(noStore.isFinishing());
        assertEquals("", ((TextView) noStore.findViewById(R.id.manualEntry)).getText().toString());

        // With COUNTER_PLUS enabled, pressing done hands over to the carrier drop-off instead of
        // going home.
        feature(HelixFeatureType.COUNTER_PLUS, "{\"enabled\":true}");
        app.getSharedPreferences().edit().putString("store_id", "ST-0042").commit();
        final AmazonCarrierDropOffActivity screen = start(AmazonCarrierDropOffActivity.class,
                new Intent(app, AmazonCarrierDropOffActivity.class));
        screen.findViewById(R.id.doneButton).performClick();
        // Lets the posted work run before the started intent is checked.
        idle();
        assertStartedCarrierDropOff(screen);
    }
}
