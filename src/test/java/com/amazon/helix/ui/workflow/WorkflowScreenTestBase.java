/*
 * Shared base for screen tests. Before each test it takes the Robolectric application, grants the
 * camera permission, and builds a database session and package and history providers from the
 * app's modules. start and launch set up an activity, wait for the app's salt key to exist, then
 * store a fixed salt so that hash() gives the values the app computes. scan feeds a barcode to the
 * screen's listener, waits for the listener's reader thread to go idle, then polls a condition
 * while draining the main looper. The reader thread is inspected by reflection and its stack
 * trace.
 */
package com.amazon.helix.ui.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.amazon.helix.HelixApplication;
import com.amazon.helix.config.HelixModule;
import com.amazon.helix.config.WorkflowModule;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.config.secure.hashing.StringHasher;
import com.amazon.helix.config.secure.salt.SaltStorageManager;
import com.amazon.helix.domain.IdentifierType;
import com.amazon.helix.domain.PackageAttributes;
import com.amazon.helix.domain.PackageState;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.domain.entities.PackageHistoryEvent;
import com.amazon.helix.domain.entities.PackageIdentifier;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.generated.dao.DaoSession;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.provider.PackageHistoryEventProvider;
import com.amazon.client.metrics.thirdparty.AndroidMetricsFactoryImpl;
import com.amazon.helix.scanner.barcode.ResultBarcode;
import com.google.common.hash.Hashing;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Boots the app (HelixApplication from the manifest), fills its database through the app's
 * providers and starts a workflow screen by its action, as the home screen does. Scans go to the
 * screen's barcode listener as the camera hands them.
 */
public abstract class WorkflowScreenTestBase {
    /**
     * The one salt stored for the store. hash() uses the same value, so codes the tests hash line
     * up with the salt the app holds.
     */
    static final String SALT = "store-salt";

    HelixApplication app;
    /**
     * Its factory methods build every DAO and provider below from the one session.
     */
    final WorkflowModule module = new WorkflowModule();
    MetricUtils metricUtils;
    protected HelixPackageProvider packages;
    DaoSession daoSession;
    PackageHistoryEventProvider history;

    @Before
    public void setUpApp() {
        app = (HelixApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The session is built with the app's own migrations. The providers below all wrap DAOs of
        // this session.
        daoSession = module.daoSession(app, new HelixModule(app).getMigrations());
        metricUtils = new MetricUtils(AndroidMetricsFactoryImpl.getInstance(app), "test-device");
        // The package and history providers take the same analytics client and metric utils.
        final HelixAnalyticsClient analyticsClient = new HelixAnalyticsClient(app);
        packages = module.helixPackageProvider(module.helixPackageDao(daoSession), metricUtils,
                module.packageIdentifierDao(daoSession), module.helixPackageMetadataDao(daoSession), analyticsClient);
        history = module.packageEventProvider(module.packageEventDao(daoSession), metricUtils, analyticsClient);
    }

    <T extends Activity> T start(final Class<T> type, final Intent intent) {
        // The controller is dropped here. launch has already driven the activity through setup.
        return launch(type, intent).get();
    }

    /** Starts the screen as {@link #start} does, keeping its controller to pause and resume it. */
    <T extends Activity> ActivityController<T> launch(final Class<T> type, final Intent intent) {
        // setup takes the activity through creation, start, resume and visibility before anything
        // is seeded or scanned.
        final ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Work posted during setup runs before the wait on the salt key.
        idle();
        // The store's salt, as a sync stores it; after the app's start-up key rotation, which runs
        // once on its own thread and stores the salt it read (none yet, on a fresh app).
        await(() -> app.getSharedPreferences("com.amazon.helix", 0).contains(SaltStorageManager.SALT_KEY));
        // The salt is stored only once the key exists, so this store follows the rotation's own
        // one.
        app.getSaltStorageManager().storeAllSalt(Collections.singleton(SALT));
        return controller;
    }

    protected static HelixPackage pkg(final String packageId, final String trackingId, final PackageState state) {
        final HelixPackage helixPackage = new HelixPackage();
        helixPackage.setPackageId(packageId);
        helixPackage.setPackageState(state);
        // Only IN_STORE packages start in store. Callers set the flag for other states, as the
        // expired-package test does.
        helixPackage.setInStore(state == PackageState.IN_STORE);
        helixPackage.setPackageAttributes(new PackageAttributes("BOX"));
        final PackageIdentifier identifier = new PackageIdentifier();
        identifier.setIdentifier(trackingId);
        identifier.setIdentifierType(IdentifierType.TRACKING_ID);
        // The list is wrapped in an ArrayList because Collections.singletonList returns an
        // immutable list.
        helixPackage.setIdentifiers(new ArrayList<>(Collections.singletonList(identifier)));
        return helixPackage;
    }

    /** The screens write through the app's own session; this reads the rows as they now are. */
    protected void reread() {
        daoSession.clear();
    }

    PackageHistoryEvent onlyEvent(final String packageId) {
        final List<PackageHistoryEvent> events = history.getEventsForPackageId(packageId);
        // Fails unless exactly one history event exists, so both a duplicate write and a missing
        // one show up.
        assertEquals(1, events.size());
        return events.get(0);
    }

    static String hash(final String code) {
        // SHA-256 of the code with SALT, the same salt launch stores in the app.
        return new StringHasher(Hashing.sha256()).getHashedValue(SALT, code);
    }

    /**
     * Hands the barcode to the screen's listener, as the camera does, lets the listener's thread
     * handle it to its end and then waits until the screen shows it.
     */
    static void scan(final WorkflowActivity activity, final String barcode, final BooleanSupplier done) {
        // The listener is taken from the screen itself, so the barcode goes through the same path
        // a camera scan takes.
        final WorkflowBarcodeListener listener = activity.getBarcodeListener();
        listener.onBarcodeScan(new ResultBarcode(barcode));
        awaitHandled(listener);
        // The main looper is drained only after the reader thread has finished, so the screen
        // never runs a half-handled scan.
        await(done);
        // The listener is stopped only after done holds.
        listener.stop();
    }

    /**
     * Waits until the listener's thread has handled its barcode to the end and waits for the next
     * one, running nothing on the main thread meanwhile. That thread sets the screen's state and
     * posts the screen's work in steps; run in between, the main thread would show, and act on, a
     * scan handled half way (a list without the package it moves, a close before the container is
     * marked scanned).
     */
    static void awaitHandled(final WorkflowBarcodeListener listener) {
        try {
            // Both fields are private and read by reflection. If either is renamed,
            // getDeclaredField throws, and the catch below turns that into an AssertionError.
            final Field thread = WorkflowBarcodeListener.class.getDeclaredField("queueReaderThread");
            final Field queue = WorkflowBarcodeListener.class.getDeclaredField("barcodeBlockingQueue");
            thread.setAccessible(true);
            queue.setAccessible(true);
            final Thread reader = (Thread) thread.get(listener);
            final Collection<?> barcodes = (Collection<?>) queue.get(listener);
            // The loop ends only when the queue is empty and the reader is parked waiting. An
            // empty queue alone is not enough, because the reader may have taken the barcode and
            // still be handling it.
            for (int i = 0; !(barcodes.isEmpty() && waitsForABarcode(reader)); i++) {
                // 2000 rounds of 5 ms give about 10 seconds before the test fails.
                assertTrue("the scan's thread is still at work", i < 2000);
                Thread.sleep(5);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the listener's thread is parked in its queue's take (not on its way out of it). */
    private static boolean waitsForABarcode(final Thread reader) {
        final StackTraceElement[] stack = reader.getStackTrace();
        // Starts at 1 to pair each frame with its caller. Frame i-1 must be a method named take,
        // and frame i must be in WorkflowBarcodeListener, meaning the listener itself called take.
        for (int i = 1; i < stack.length; i++) {
            if ("take".equals(stack[i - 1].getMethodName())
                    && WorkflowBarcodeListener.class.getName().equals(stack[i].getClassName())) {
                // Being inside take is not enough. The thread must also be WAITING, not runnable
                // on its way back out with a barcode.
                return reader.getState() == Thread.State.WAITING;
            }
        }
        // False when no such frame exists, for example while the thread handles a barcode.
        return false;
    }

    static void await(final BooleanSupplier done) {
        // A 5-second deadline, polled every 20 ms. The main looper is drained before each check so
        // that posted UI work can make done true.
        final long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Reached only when the deadline passes without done ever holding.
        fail("the screen did not get there");
    }

    protected static void idle() {
        // Runs every message due now on the main looper, including those posted while running.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the screen's animations run to their end. */
    static void runAnimations() {
        // Advances the main looper's clock by 10 seconds and runs each delayed message that falls
        // due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }
}
