/*
 * Drives the workflow layer end to end over the database graph that WorkflowTestGraph builds.
 * setUp builds a fresh graph and a separate identification strategy. Each test seeds packages,
 * history, tasks or features through the graph's providers before it acts. Routing is checked by
 * asking that strategy for a workflow per barcode or state, and engine behaviour by scanning
 * through the graph, which also runs the main looper. Completion and task processing are checked
 * by reading back what the providers hold afterwards, while validators and config adapters are
 * built directly from the module's formats and the graph's feature provider.
 */
package com.amazon.helix.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.amazon.helix.config.HelixModule;
import com.amazon.helix.domain.HelixFeatureType;
import com.amazon.helix.domain.PackageEventType;
import com.amazon.helix.domain.PackageState;
import com.amazon.helix.domain.TaskState;
import com.amazon.helix.domain.TaskType;
import com.amazon.helix.domain.entities.HelixFeatureMetadata;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.domain.entities.PackageHistoryEvent;
import com.amazon.helix.domain.entities.Task;
import com.amazon.helix.domain.entities.TaskHistoryEvent;
import com.amazon.helix.domain.processors.PendingScanTaskProcessor;
import com.amazon.helix.featureConfiguration.lockerPlusPFLF.LockerPlusPFLFConfigAdapter;
import com.amazon.helix.featureConfiguration.pickup.PickupConfig;
import com.amazon.helix.featureConfiguration.pickup.PickupConfigAdapter;
import com.amazon.helix.provider.TaskHistoryEventProvider;
import com.amazon.helix.provider.TaskProvider;
import com.amazon.helix.ui.domain.UIPackageState;
import com.amazon.helix.ui.domain.WorkflowState;
import com.amazon.helix.ui.events.PickupCodeNeededEvent;
import com.amazon.helix.workflow.delegate.WorkflowDelegate;
import com.amazon.helix.workflow.delegate.dropoff.DropOffWorkflow;
import com.amazon.helix.workflow.delegate.history.HistoryWorkflow;
import com.amazon.helix.workflow.delegate.pickup.CustomerPickupWorkflow;
import com.amazon.helix.workflow.delegate.pickup.ManualCarrierPickupWorkflow;
import com.amazon.helix.workflow.strategy.identification.DelegateIdentificationStrategy;
import com.amazon.helix.workflow.validation.CommonValidator;
import com.amazon.helix.workflow.validation.PickupCodeValidator;
import com.google.common.base.Optional;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Routing of a barcode, the validators, the completion rules and their error paths. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WorkflowRulesTest {

    /**
     * Rebuilt before every test, so no stored data or collected events carry over from one test to
     * the next.
     */
    private WorkflowTestGraph g;
    /**
     * Built over the same providers and delegate factory as the graph's engine but as its own
     * instance, so routing can be asked for directly, apart from the engine.
     */
    private DelegateIdentificationStrategy finder;

    @Before
    public void setUp() {
        // Uses Robolectric's application as the context, so the graph's database and formats come
        // from the test runtime.
        g = new WorkflowTestGraph(RuntimeEnvironment.getApplication());
        finder = g.module.delegateIdentificationStrategy(g.packages, g.history, g.metricUtils, g.delegateFactory);
    }

    @Test
    public void aBarcodeRoutesToTheWorkflowOfItsPackage() {
        final HelixPackage expected = g.addPackage("PKG-EXP", "TBA1", PackageState.EXPECTED, false);
        expected.setCarrierPickupCode("CPC-EXP");
        final HelixPackage inStore = g.addPackage("PKG-IN", "TBA2", PackageState.IN_STORE, true);
        inStore.setCarrierPickupCode("CPC-IN");
        // addPackage only builds the entities and this call stores them; the carrier pickup codes
        // are set first so the stored packages can be found by them.
        g.packages.addPackages(Arrays.asList(expected, inStore));
        final PackageHistoryEvent done = new PackageHistoryEvent();
        done.setPackageId("PKG-DONE");
        done.setPackageState(PackageState.PICKED_UP_BY_CUSTOMER);
        done.setPackageEventType(PackageEventType.PICKED_UP_BY_CUSTOMER);
        done.setEventTimeStamp(new Date());
        // PKG-DONE exists only as a history event, never as a stored package, and that is what
        // sends it to the history workflow below.
        g.history.addPackageHistoryEvent(done);

        // Not in store: drop-off, even by its carrier pickup code.
        assertTrue(finder.findWorkflow("CPC-EXP").get() instanceof DropOffWorkflow);
        // An in-store package's carrier pickup code gives manual carrier pickup, while its package
        // id on the next line gives customer pickup.
        assertTrue(finder.findWorkflow("CPC-IN").get() instanceof ManualCarrierPickupWorkflow);
        assertTrue(finder.findWorkflow("PKG-IN").get() instanceof CustomerPickupWorkflow);
        assertTrue(finder.findWorkflow("PKG-DONE").get() instanceof HistoryWorkflow);
        // An id found neither among packages nor in history gives an absent Optional rather than
        // an exception.
        assertFalse(finder.findWorkflow("NOWHERE").isPresent());
        // States with no workflow of their own give none.
        assertFalse(finder.findWorkflow(WorkflowState.CUSTOMER_RETURN_SUBMENU).isPresent());
    }

    @Test
    public void anUnknownBarcodeLeavesTheEngineWithoutWorkflowUntilOneIsFound() {
        final HelixPackage expected = g.addPackage("PKG-EXP", "TBA1", PackageState.EXPECTED, false);
        expected.setCarrierPickupCode("CPC-EXP");
        g.packages.addPackage(expected);

        // Scanning an id that nothing knows must not throw and must add no row.
        g.scan("NOWHERE");
        assertTrue(g.listAdapter.isEmpty());
        // The next scan identifies drop-off, and the drop-off takes the package by its tracking id too.
        g.scan("PKG-EXP");
        g.scan("TBA1");
        // Two scans that name the same package, first by package id and then by tracking id, must
        // end with a single row in SCANNED state.
        assertEquals(1, g.listAdapter.getCount());
        assertEquals(UIPackageState.SCANNED, g.listAdapter.getItems().get(0).getUiPackageState());
    }

    @Test
    public void theHistoryWorkflowRefusesChangesAndCompletion() {
        // get() fails the test if the factory has no delegate for HISTORY.
        final WorkflowDelegate history = g.delegateFactory.createWorkflowDelegate(WorkflowState.HISTORY).get();
        try {
            // onComplete must throw IllegalArgumentException; reaching fail means it returned
            // normally.
            history.onComplete();
            fail("history completed");
        } catch (IllegalArgumentException expected) {
            // refused
        }
        try {
            // Position 0 of an empty list: only IllegalArgumentException counts as a refusal, so
            // an index error would error the test instead of passing it.
            history.onPackageStateChange(0, UIPackageState.SCANNED);
            fail("history changed a package");
        } catch (IllegalArgumentException expected) {
            // refused
        }
    }

    @Test
    public void validatorsCheckCodesAgainstTheFormatResources() {
        // Built from the formats the module reads from the context rather than from fixed
        // patterns, so these checks follow whatever those formats hold.
        final PickupCodeValidator pickup = new PickupCodeValidator(g.metricUtils, g.eventEmitter,
                g.module.pickupCodeFormat(g.context), g.module.accessCodeOrTrackingIdFormat(g.context), g.analyticsClient);
        assertTrue(pickup.isValidPickupCodeFormat("123456"));
        // Five digits fail, and so does a valid six-digit code with a trailing space, so the whole
        // input must match and not just a prefix.
        assertFalse(pickup.isValidPickupCodeFormat("12345"));
        assertFalse(pickup.isValidPickupCodeFormat("123456 "));
        assertTrue(pickup.isValidAccessCodeOrTrackingIdFormat("AB 12 34"));
        // Letters and digits in groups separated by spaces pass; a hyphen in place of a space
        // fails.
        assertFalse(pickup.isValidAccessCodeOrTrackingIdFormat("AB-1234"));
        // The invalid code is posted as a PickupCodeNeededEvent on the graph's bus and read back
        // at once without idling the looper, which relies on EventBus delivering to a plain
        // @Subscribe method on the posting thread.
        pickup.handleInvalidPickupCodeFormat("12AB");
        assertEquals("12AB", g.events(PickupCodeNeededEvent.class).get(0).barcode);

        final CommonValidator common = new CommonValidator(g.module.phoneNumberFormat(g.context));
        // A number with a leading plus and a country code passes; a local dashed number fails.
        assertTrue(common.isValidPhoneNumberFormat("+12065550100"));
        assertFalse(common.isValidPhoneNumberFormat("555-0100"));
    }

    @Test
    public void customerPickupCompletionLeavesDeferredPackagesAndRemovesMissingOnes() {
        // All three packages share recipient R1 and are in store, so they belong to one customer's
        // pickup.
        final HelixPackage later = g.addPackage("PKG-L", "TBA10", PackageState.IN_STORE, true);
        final HelixPackage unscanned = g.addPackage("PKG-U", "TBA11", PackageState.IN_STORE, true);
        final HelixPackage missing = g.addPackage("PKG-M", "TBA12", PackageState.IN_STORE, true);
        for (HelixPackage p : Arrays.asList(later, unscanned, missing)) {
            p.setRecipientId("R1");
            // The stored code is the SALT-salted hash of the package id, made by the same hasher
            // and salt that the graph's pickup code hasher uses.
            p.setCustomerPickupCode(g.hash(p.getPackageId()));
        }
        g.packages.addPackages(Arrays.asList(later, unscanned, missing));
        // The workflow is chosen explicitly rather than by identification, so the scan below runs
        // inside customer pickup.
        g.engine.pickWorkflow(WorkflowState.CUSTOMER_PICKUP);
        g.scan("PKG-L");
        g.engine.changePackageState(g.listAdapter.findPositionOfItemBasedOnPackageId("PKG-L"),
                UIPackageState.REJECTED_PICKUP_LATER);
        // PKG-M is never scanned; its position is looked up in the list that the PKG-L scan
        // filled, so this step expects that scan to have listed the recipient's other packages as
        // well.
        g.engine.changePackageState(g.listAdapter.findPositionOfItemBasedOnPackageId("PKG-M"), UIPackageState.MISSING);
        g.engine.complete();

        // The deferred package and the untouched one both stay stored, and no history event is
        // written for either.
        assertTrue(g.packages.getPackageByIdentifier("TBA10").isPresent());
        assertTrue(g.packages.getPackageByIdentifier("TBA11").isPresent());
        assertTrue(g.history.getEventsForPackageId("PKG-L").isEmpty());
        assertTrue(g.history.getEventsForPackageId("PKG-U").isEmpty());
        // The package marked MISSING is removed from the store, and its first history event is of
        // type MISSING.
        assertFalse(g.packages.getPackageByIdentifier("TBA12").isPresent());
        assertEquals(PackageEventType.MISSING, g.history.getEventsForPackageId("PKG-M").get(0).getPackageEventType());
    }

    @Test
    public void pendingScanTasksGivePackagesStillExpectedAndCloseTheOthers() {
        // The task providers come from the module over the graph's DAO session, so they share one
        // database with the package provider that the processor is given.
        final TaskProvider tasks = g.module.taskProvider(g.module.taskDao(g.daoSession), g.metricUtils, HelixModule.gson());
        final TaskHistoryEventProvider taskHistory =
                g.module.taskHistoryEventProvider(g.module.taskHistoryEventDao(g.daoSession), g.metricUtils);
        final PendingScanTaskProcessor processor = g.module.pendingScanTaskProcessor(tasks, taskHistory, g.packages);
        g.packages.addPackages(Arrays.asList(g.addPackage("PKG-1", "TBA21", PackageState.EXPECTED, false),
                g.addPackage("PKG-2", "TBA22", PackageState.IN_STORE, true)));
        // T1 and T2 match the two packages' tracking ids; T3's tracking id matches no package.
        tasks.addTasks(Arrays.asList(task("T1", "TBA21"), task("T2", "TBA22"), task("T3", "TBA-NONE")));

        // Of the three tasks, only PKG-1, still EXPECTED and not in store, comes back as pending;
        // the refresh also closes the in-store package's task T2 and records exactly one event for
        // it.
        final List<HelixPackage> pending = processor.getRefreshedPackageList();
        assertEquals(1, pending.size());
        assertEquals("PKG-1", pending.get(0).getPackageId());
        assertEquals(TaskState.COMPLETED, tasks.getTaskByExtIdentifier("TBA22").getTaskState());
        final List<TaskHistoryEvent> recorded = taskHistory.getUnprocessedEvents();
        assertEquals(1, recorded.size());
        assertEquals("T2", recorded.get(0).getTaskIdentifier());
        assertEquals(TaskState.COMPLETED, recorded.get(0).getTaskState());
        // A task without a package is kept for the next refresh.
        assertEquals(TaskState.UNASSIGNED, tasks.getTaskByExtIdentifier("TBA-NONE").getTaskState());

        // Updating with the pending list completes T1 too, which brings the unprocessed events to
        // two, so T3 still adds none.
        processor.updateAllCurrentPendingScanTasks(pending);
        assertEquals(TaskState.COMPLETED, tasks.getTaskByExtIdentifier("TBA21").getTaskState());
        assertEquals(2, taskHistory.getUnprocessedEvents().size());
    }

    /**
     * Builds an UNASSIGNED pending delivery scan task whose external identifier is the tracking
     * id, the key that getTaskByExtIdentifier looks up.
     */
    private static Task task(final String id, final String trackingId) {
        final Task task = new Task();
        task.setTaskIdentifier(id);
        task.setTaskExtIdentifier(trackingId);
        task.setTaskType(TaskType.PENDING_DELIVERY_SCAN);
        task.setTaskState(TaskState.UNASSIGNED);
        task.setEventTimeStamp(new Date());
        return task;
    }

    @Test
    public void featureConfigsAreReadFromTheStoresFeatures() {
        final PickupConfigAdapter pickup = new PickupConfigAdapter(g.features, HelixModule.gson(), g.metricUtils);
        final LockerPlusPFLFConfigAdapter locker = new LockerPlusPFLFConfigAdapter(g.features, HelixModule.gson(), g.metricUtils);
        // With no feature rows stored, the pickup config reads as absent and the locker feature as
        // disabled.
        assertFalse(pickup.getFeatureConfig().isPresent());
        assertFalse(locker.isEnabled());

        // The JSON key deliveredPackageNotificationConfiguration is what
        // getPendingScanNotificationConfig returns once the metadata is parsed.
        g.features.addFeature(feature(HelixFeatureType.PICKUP,
                "{\"deliveredPackageNotificationConfiguration\":{\"enableTimer\":true,\"timerCountMillis\":60000}}"));
        g.features.addFeature(feature(HelixFeatureType.LOCKER_PLUS_PFLF, "{\"enabled\":true}"));
        final Optional<PickupConfig> config = pickup.getFeatureConfig();
        assertTrue(config.get().getPendingScanNotificationConfig().getEnableTimer());
        // The getter returns a boxed Integer, hence Integer.valueOf, so that two equal objects are
        // compared.
        assertEquals(Integer.valueOf(60000), config.get().getPendingScanNotificationConfig().getTimerCountMillis());
        // The locker adapter, built before any feature existed, now reports enabled, so it reads
        // the feature provider on each call rather than at construction.
        assertTrue(locker.isEnabled());

        // Metadata that does not parse reads as no configuration.
        g.features.deleteAll();
        // deleteAll has removed both rows, so this malformed PICKUP row is the only one stored.
        g.features.addFeature(feature(HelixFeatureType.PICKUP, "{not json"));
        // Malformed metadata gives an absent Optional instead of an exception out of
        // getFeatureConfig.
        assertFalse(pickup.getFeatureConfig().isPresent());
    }

    /**
     * The feature name is the enum type itself, and the metadata is the raw JSON text that the
     * adapters parse.
     */
    private static HelixFeatureMetadata feature(final HelixFeatureType type, final String metadata) {
        final HelixFeatureMetadata feature = new HelixFeatureMetadata();
        feature.setFeatureName(type);
        feature.setMetadata(metadata);
        return feature;
    }
}
