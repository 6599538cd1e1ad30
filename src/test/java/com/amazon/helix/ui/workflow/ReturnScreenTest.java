/*
 * Base for the return screen tests: it builds the app's own store for each test and gives static
 * helpers that drive screens on the main looper. setUpStore makes a DaoSession and the providers
 * through WorkflowModule and stores the RETURN feature metadata. container and rma add data
 * through those providers, and stored reads it back after clearing the session cache. The screen
 * helpers (start, scan, await, click, startedForResult and the dialog lookups) are static, so
 * ReturnContainerPickupTest can call them without extending this class. The static
 * CustomerReturnWorkflow instance is cleared by reflection before and after each test.
 */
package com.amazon.helix.ui.workflow;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.amazon.helix.config.HelixModule;
import com.amazon.helix.config.WorkflowModule;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.Dimension;
import com.amazon.helix.domain.HelixFeatureType;
import com.amazon.helix.domain.ReturnContainerState;
import com.amazon.helix.domain.ReturnFCAttributes;
import com.amazon.helix.domain.ReturnItem;
import com.amazon.helix.domain.entities.HelixFeatureMetadata;
import com.amazon.helix.domain.entities.HelixReturnContainer;
import com.amazon.helix.domain.entities.HelixReturnPackage;
import com.amazon.helix.generated.dao.DaoSession;
import com.amazon.helix.provider.HelixFeatureProvider;
import com.amazon.helix.provider.HelixReturnContainerProvider;
import com.amazon.helix.provider.HelixReturnPackageProvider;
import com.amazon.helix.scanner.barcode.ResultBarcode;
import com.amazon.helix.workflow.delegate.creturn.CustomerReturnWorkflow;
import com.amazon.client.metrics.thirdparty.AndroidMetricsFactoryImpl;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The return screens as the app runs them (its Application, Dagger graph and database), over data stored through the
 * app's providers. Scans go to each screen's barcode listener, as the camera hands them.
 */
public abstract class ReturnScreenTest {
    /**
     * Matches the label that setUpStore maps to FC1.
     */
    static final String SMALL = "Small";

    Context context;
    DaoSession daoSession;
    HelixReturnContainerProvider containers;
    HelixReturnPackageProvider returnPackages;
    HelixFeatureProvider features;

    /**
     * The return workflow is one instance per process, bound to the bus of the app that made it: each test's app gets
     * its own, and none is left to the next test class.
     */
    @Before
    @After
    public void forgetReturnWorkflow() throws Exception {
        forgetTheReturnWorkflow();
    }

    static void forgetTheReturnWorkflow() throws Exception {
        // Reflection reaches the private static field; if it is renamed, getDeclaredField throws
        // NoSuchFieldException and every test fails before it starts.
        final Field instance = CustomerReturnWorkflow.class.getDeclaredField("customerReturnWorkflow");
        instance.setAccessible(true);
        // The first argument is null because the field is static; the second clears the instance.
        instance.set(null, null);
    }

    @Before
    public void setUpStore() {
        context = RuntimeEnvironment.getApplication();
        final WorkflowModule module = new WorkflowModule();
        daoSession = module.daoSession(context, new HelixModule(context).getMigrations());
        final MetricUtils metricUtils = new MetricUtils(AndroidMetricsFactoryImpl.getInstance(context), "test-device");
        containers = module.helixReturnContainerProvider(module.helixReturnContainerDao(daoSession), metricUtils);
        returnPackages = module.helixReturnPackageProvider(module.helixReturnPackageDao(daoSession),
                module.helixReturnItemDao(daoSession), metricUtils);
        features = module.helixFeatureProvider(module.helixFeatureMetadataDao(daoSession), metricUtils);

        // Returns enabled, items of FC1 go to "Small" containers, one open container a label.
        final HelixFeatureMetadata returnFeature = new HelixFeatureMetadata();
        returnFeature.setFeatureName(HelixFeatureType.RETURN);
        // Container labels used by the tests must match the labels in this metadata, "Small" or
        // "Large".
        returnFeature.setMetadata("{\"enabled\":true,\"dimension\":{},\"openContainersLimit\":1,"
                + "\"returnFCAttributes\":[{\"returnFC\":\"FC1\",\"label\":\"Small\"},"
                + "{\"returnFC\":\"FC2\",\"label\":\"Large\"}]}");
        features.addFeature(returnFeature);
    }

    HelixReturnContainer container(final String id, final String label, final ReturnContainerState state,
                                   final String... hazmatLabels) {
        final HelixReturnContainer container = new HelixReturnContainer();
        container.setContainerId(id);
        // The same id is used as container id and as tracking id, so one string serves both as the
        // scanned barcode and as the argument to stored().
        container.setTrackingId(id);
        container.setContainerLabel(label);
        container.setPackageState(state);
        container.setDimension(new Dimension());
        // Copied into a mutable list; with no labels passed, the list is empty.
        container.setHazmatLabels(new ArrayList<>(Arrays.asList(hazmatLabels)));
        containers.addContainer(container);
        return container;
    }

    HelixReturnPackage rma(final String rmaId, final String returnFc, final String... itemNames) {
        final HelixReturnPackage rma = new HelixReturnPackage();
        rma.setRmaId(rmaId);
        // The package id is derived from the RMA id, so rma("R1", ...) is stored under "P-R1".
        rma.setPackageId("P-" + rmaId);
        final ReturnFCAttributes fc = new ReturnFCAttributes();
        fc.setReturnFC(returnFc);
        rma.setFcAttributes(fc);
        final ArrayList<ReturnItem> items = new ArrayList<>();
        for (String name : itemNames) {
            final ReturnItem item = new ReturnItem();
            item.setName(name);
            item.setVendor("Vendor of " + name);
            items.add(item);
        }
        rma.setItems(items);
        returnPackages.addPackage(rma);
        return rma;
    }

    /** What the app stored, read afresh (not from this session's cache). */
    HelixReturnContainer stored(final String containerId) {
        // Clearing the session drops its cached entities, so the result reflects the row as stored
        // now, not the instance that container() added.
        daoSession.clear();
        return containers.getContainersByIdentifier(containerId);
    }

    static <T extends Activity> T start(final Class<T> type, final Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible; idle
        // then runs the work those steps posted.
        final T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the slide and success animations run to their end. */
    static void runAnimations() {
        // Advances the paused main looper's clock by ten seconds, running every task due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    /**
     * A scan, as the camera hands it to the screen's listener, which works on its own thread: that thread handles it
     * to its end (as in WorkflowScreenTestBase), then the main thread runs what it posted until the scan is handled.
     */
    static void scan(final WorkflowActivity activity, final String barcode, final BooleanSupplier handled) {
        final WorkflowBarcodeListener listener = activity.getBarcodeListener();
        listener.onBarcodeScan(new ResultBarcode(barcode));
        // Waits for the listener's own thread to finish the scan before polling the main thread
        // for its outcome.
        WorkflowScreenTestBase.awaitHandled(listener);
        await(handled);
        // Stopping the listener after each scan keeps its thread from carrying over to the next
        // scan or test.
        listener.stop();
    }

    /** Waits for the listener's thread, letting the main thread's clock go on meanwhile (posted work, animations). */
    static void await(final BooleanSupplier condition) {
        boolean reached = condition.getAsBoolean();
        // At most 500 rounds of a 10 ms sleep plus 16 ms of looper time: about 5 s of real time
        // and 8 s of simulated time before the assertion fails.
        for (int i = 0; i < 500 && !reached; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of letting the wait go on.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            reached = condition.getAsBoolean();
        }
        assertTrue("condition not reached", reached);
    }

    /** The next activity started for a result with this action (permission requests and the like are passed over). */
    static Intent startedForResult(final Activity activity, final String action) {
        ShadowActivity.IntentForResult next;
        // Each call takes one recorded request, so requests before the match are dropped for later
        // calls; the result is null when no request has the action.
        while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (action.equals(next.intent.getAction())) {
                return next.intent;
            }
        }
        return null;
    }

    static void click(final View view) {
        // performClick returns false when the view has no click listener, so clicking a dead view
        // fails the test.
        assertTrue(view.performClick());
        idle();
    }

    static void click(final Activity activity, final int id) {
        click(activity.findViewById(id));
    }

    static boolean visible(final Activity activity, final int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static String text(final View view) {
        return ((TextView) view).getText().toString();
    }

    /** The return alert the screen shows (a ReturnDialog), if any. */
    static Fragment returnDialog(final FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("ReturnDialog");
    }

    static void clickDialogButton(final FragmentActivity activity, final int buttonId) {
        final Fragment dialog = returnDialog(activity);
        // A DialogFragment shown as a dialog may have no fragment view, so the button is then
        // looked up in its dialog window's decor view.
        final View root = dialog.getView() != null ? dialog.getView()
                : ((androidx.fragment.app.DialogFragment) dialog).getDialog().getWindow().getDecorView();
        click(root.findViewById(buttonId));
    }

    static Intent action(final String action) {
        // setPackage limits the implicit action to the test app's own package.
        return new Intent(action).setPackage(RuntimeEnvironment.getApplication().getPackageName());
    }
}
