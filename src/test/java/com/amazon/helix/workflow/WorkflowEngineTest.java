/*
 * Drives MainWorkflowEngine through each counter workflow on the app's database, with no screen
 * started. Each test seeds packages, return packages or containers through providers, picks a
 * workflow, feeds scans, sets item states by hand and calls complete. It then checks the stored
 * rows, history events and posted events. The Config runs the tests on a plain Application instead
 * of the app's own class. Completion is judged by whether a package row remains, and by exactly
 * one history event per handled package, whose type and state are compared.
 */
package com.amazon.helix.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.amazon.helix.domain.Dimension;
import com.amazon.helix.domain.HelixFeatureType;
import com.amazon.helix.domain.HelixReturnEventType;
import com.amazon.helix.domain.PackageEventType;
import com.amazon.helix.domain.PackageState;
import com.amazon.helix.domain.PackageSubstate;
import com.amazon.helix.domain.ReturnContainerState;
import com.amazon.helix.domain.ReturnFCAttributes;
import com.amazon.helix.domain.ReturnItem;
import com.amazon.helix.domain.entities.HelixFeatureMetadata;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.domain.entities.HelixReturnContainer;
import com.amazon.helix.domain.entities.HelixReturnPackage;
import com.amazon.helix.domain.entities.PackageLocationHistoryEvent;
import com.amazon.helix.domain.entities.ReturnHistoryEvent;
import com.amazon.helix.domain.entities.PackageHistoryEvent;
import com.amazon.helix.remote.api.events.SyncRequestEvent;
import com.amazon.helix.ui.domain.HelixPackageItem;
import com.amazon.helix.ui.domain.UIPackageState;
import com.amazon.helix.ui.domain.WorkflowState;
import com.amazon.helix.ui.events.BarcodeNotRecognizedEvent;
import com.amazon.helix.ui.events.BarcodeRecognizedEvent;
import com.amazon.helix.ui.events.PackageAlreadyProcessedEvent;
import com.amazon.helix.ui.events.PickupCodeNeededEvent;
import com.amazon.helix.ui.events.InternetNotAvailableEvent;
import com.amazon.helix.ui.events.PackageStowSuccessEvent;
import com.amazon.helix.ui.events.PickupCodeProvidedEvent;
import com.amazon.helix.ui.events.ReturnCodeRecognizedEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Each counter job as the screens drive it through MainWorkflowEngine, on the app's database. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WorkflowEngineTest {

    private WorkflowTestGraph g;

    @Before
    public void setUp() {
        g = new WorkflowTestGraph(RuntimeEnvironment.getApplication());
    }

    private PackageHistoryEvent onlyHistory(final String packageId) {
        // Fails unless the package has exactly one history event, which every completion check
        // below expects.
        final List<PackageHistoryEvent> events = g.history.getEventsForPackageId(packageId);
        assertEquals(1, events.size());
        return events.get(0);
    }

    private UIPackageState state(final int position) {
        // Reads the UI state of the adapter's item at that position. Where several items are
        // listed, positions come from findPositionOfItemBasedOnPackageId rather than from list
        // order.
        return g.listAdapter.getItems().get(position).getUiPackageState();
    }

    @Test
    public void customerPickupListsTheCustomersPackagesAndCompletesWithHistory() {
        final HelixPackage a = g.addPackage("PKG-A", "TBA001", PackageState.IN_STORE, true);
        final HelixPackage b = g.addPackage("PKG-B", "TBA002", PackageState.IN_STORE, true);
        final HelixPackage other = g.addPackage("PKG-C", "TBA003", PackageState.IN_STORE, true);
        a.setRecipientId("R1");
        // The pickup codes are stored hashed, while the scans below use the plain codes.
        a.setCustomerPickupCode(g.hash("123456"));
        b.setRecipientId("R1");
        b.setCustomerPickupCode(g.hash("123457"));
        other.setRecipientId("R2");
        other.setCustomerPickupCode(g.hash("654321"));
        // The packages were built and given recipients and codes above, and are stored together
        // here.
        g.packages.addPackages(Arrays.asList(a, b, other));

        g.engine.pickWorkflow(WorkflowState.CUSTOMER_PICKUP);
        // A code that matches no package lists nothing and asks for a pickup code once.
        g.scan("999999");
        assertEquals(1, g.events(PickupCodeNeededEvent.class).size());
        assertTrue(g.listAdapter.isEmpty());

        // 123456 is A's code. The list then holds both of R1's packages, A and B, but not R2's.
        g.scan("123456");
        assertEquals(1, g.events(PickupCodeProvidedEvent.class).size());
        assertEquals(2, g.listAdapter.getCount());

        g.scan("TBA001");
        // TBA404 matches no package and gives one not-recognized event. TBA001 gives the one
        // recognized event and marks A scanned.
        g.scan("TBA404");
        final int positionOfA = g.listAdapter.findPositionOfItemBasedOnPackageId("PKG-A");
        final int positionOfB = g.listAdapter.findPositionOfItemBasedOnPackageId("PKG-B");
        assertEquals(UIPackageState.SCANNED, state(positionOfA));
        assertEquals(1, g.events(BarcodeRecognizedEvent.class).size());
        assertEquals(1, g.events(BarcodeNotRecognizedEvent.class).size());

        // B is set to REJECTED_DAMAGED by hand instead of being scanned. complete then records it
        // as rejected.
        g.engine.changePackageState(positionOfB, UIPackageState.REJECTED_DAMAGED);
        g.engine.complete();

        // The picked-up package leaves the package table. The rejected one stays, and its history
        // event holds the IN_STORE state.
        assertFalse(g.packages.getPackageByIdentifier("TBA001").isPresent());
        assertTrue(g.packages.getPackageByIdentifier("TBA002").isPresent());
        assertEquals(PackageEventType.PICKED_UP_BY_CUSTOMER, onlyHistory("PKG-A").getPackageEventType());
        final PackageHistoryEvent rejected = onlyHistory("PKG-B");
        assertEquals(PackageEventType.REJECTED_DAMAGED, rejected.getPackageEventType());
        assertEquals(PackageState.IN_STORE, rejected.getPackageState());
        // The other recipient's package was never listed, so it gets no history.
        assertTrue(g.history.getEventsForPackageId("PKG-C").isEmpty());
        // This completion posts exactly one sync request.
        assertEquals(1, g.events(SyncRequestEvent.class).size());
    }

    @Test
    public void manualCarrierPickupTakesThePackageOfTheAccessCodeAndAReturnContainer() {
        final HelixPackage p = g.addPackage("PKG-M", "TBA200", PackageState.IN_STORE, true);
        // The carrier access code is stored hashed, and scanning the plain ACCESS1 lists the
        // package it belongs to.
        p.setCarrierPickupCode(g.hash("ACCESS1"));
        p.setPickupCarrierId("CARRIER-1");
        g.packages.addPackage(p);

        g.engine.pickWorkflow(WorkflowState.MANUAL_CARRIER_PICKUP);
        g.scan("ACCESS1");
        assertEquals(1, g.listAdapter.getCount());
        g.scan("TBA200");
        assertEquals(UIPackageState.SCANNED, state(0));
        g.engine.complete();

        // After complete, the package row is gone, and its one history event carries
        // PICKED_UP_BY_CARRIER as both event type and state.
        assertFalse(g.packages.getPackageByIdentifier("TBA200").isPresent());
        final PackageHistoryEvent picked = onlyHistory("PKG-M");
        assertEquals(PackageEventType.PICKED_UP_BY_CARRIER, picked.getPackageEventType());
        assertEquals(PackageState.PICKED_UP_BY_CARRIER, picked.getPackageState());

        // A closed return container is picked up by its id, on a fresh list.
        final HelixReturnContainer container = new HelixReturnContainer();
        container.setContainerId("HR0000000001");
        container.setStormPackageId("STORM-1");
        container.setContainerLabel("Small");
        // The container is seeded already CLOSED, with an empty Dimension set alongside its label.
        container.setPackageState(ReturnContainerState.CLOSED);
        container.setDimension(new Dimension());
        g.returnContainers.addContainer(container);
        // Clearing the list before picking the workflow again keeps the earlier package's item out
        // of position 0.
        g.listAdapter.clearItems();
        g.engine.pickWorkflow(WorkflowState.MANUAL_CARRIER_PICKUP);
        // The container is found by its container id, with no access code scanned first this time.
        g.scan("HR0000000001");
        assertEquals(UIPackageState.SCANNED, state(0));
        g.engine.complete();
        // The container's history is kept under its storm package id, not under HR0000000001.
        assertEquals(PackageEventType.PICKED_UP_BY_CARRIER, onlyHistory("STORM-1").getPackageEventType());
    }

    @Test
    public void carrierDropOffPutsScannedPackagesInStoreAndLeavesMissingOnes() {
        // All three packages start EXPECTED. Only the first is scanned in the first run.
        final HelixPackage expected = g.addPackage("PKG-D", "TBA300", PackageState.EXPECTED, false);
        final HelixPackage pending = g.addPackage("PKG-E", "TBA301", PackageState.EXPECTED, false);
        final HelixPackage missing = g.addPackage("PKG-F", "TBA302", PackageState.EXPECTED, false);
        g.packages.addPackages(Arrays.asList(expected, pending, missing));

        g.engine.pickWorkflow(WorkflowState.CARRIER_DROP_OFF);
        g.scan("TBA300");
        // An unrecognized scan adds nothing, so the list holds only PKG-D, scanned.
        g.scan("TBA999");
        assertEquals(1, g.listAdapter.getCount());
        assertEquals(UIPackageState.SCANNED, state(0));
        assertEquals(1, g.events(BarcodeNotRecognizedEvent.class).size());
        g.engine.complete();

        final HelixPackage stored = g.packages.getPackageByIdentifier("TBA300").get();
        // Drop-off turns EXPECTED into IN_STORE and also sets the in-store flag.
        assertEquals(PackageState.IN_STORE, stored.getPackageState());
        assertTrue(stored.getInStore());
        assertEquals(PackageEventType.DROPPED_OFF_BY_CARRIER, onlyHistory("PKG-D").getPackageEventType());

        // Pending-scan mode: the screen lists the packages awaiting scan before the first scan.
        g.listAdapter.clearItems();
        // The items are listed by hand before the workflow is picked, as the screen does, so the
        // unscanned one can be marked MISSING.
        g.listAdapter.addAll(Arrays.asList(new HelixPackageItem(pending, UIPackageState.AWAITING_SCAN),
                new HelixPackageItem(missing, UIPackageState.AWAITING_SCAN)));
        // The main looper is drained so the adapter holds both items before the workflow is
        // picked.
        WorkflowTestGraph.idle();
        g.engine.pickWorkflow(WorkflowState.CARRIER_DROP_OFF);
        g.scan("TBA301");
        // PKG-F is marked MISSING. As the asserts below show, drop-off then leaves it EXPECTED and
        // writes no history for it.
        g.engine.changePackageState(g.listAdapter.findPositionOfItemBasedOnPackageId("PKG-F"), UIPackageState.MISSING);
        g.engine.complete();

        // The scanned pending package goes IN_STORE, like the first run's package.
        assertEquals(PackageState.IN_STORE, g.packages.getPackageByIdentifier("TBA301").get().getPackageState());
        assertEquals(PackageState.EXPECTED, g.packages.getPackageByIdentifier("TBA302").get().getPackageState());
        assertTrue(g.history.getEventsForPackageId("PKG-F").isEmpty());
    }

    @Test
    public void dropOffWithStowRecordsTheLocationTheScannedPackageIsStowedTo() {
        g.packages.addPackage(g.addPackage("PKG-S", "TBA700", PackageState.EXPECTED, false));

        // The stow variant of drop-off. Unlike the other tests, it reaches its checks with no call
        // to complete.
        g.engine.pickWorkflow(WorkflowState.CARRIER_DROP_OFF_WITH_STOW);
        g.scan("TBA700");
        // The location workflow is picked after the package scan. The location scan alone finishes
        // the stow.
        g.engine.pickWorkflow(WorkflowState.SCAN_LOCATION_FOR_PACKAGE);
        // SHELF 9 is not taken as a location barcode and gives one not-recognized event. The
        // hyphenated code that follows is accepted.
        g.scan("SHELF 9");
        assertEquals(1, g.events(BarcodeNotRecognizedEvent.class).size());
        g.scan("A-B01-C02");

        // The success event carries the location barcode that was scanned.
        assertEquals("A-B01-C02", g.events(PackageStowSuccessEvent.class).get(0).getBarcode());
        final HelixPackage stowed = g.packages.getPackageByIdentifier("TBA700").get();
        assertEquals(PackageState.IN_STORE, stowed.getPackageState());
        assertTrue(stowed.getInStore());
        assertEquals(PackageEventType.DROPPED_OFF_BY_CARRIER, onlyHistory("PKG-S").getPackageEventType());
        // Exactly one unprocessed location event exists, tying the package to the shelf barcode
        // scanned.
        final List<PackageLocationHistoryEvent> located = g.locationHistory.getUnprocessedEvents();
        assertEquals(1, located.size());
        assertEquals("PKG-S", located.get(0).getPackageId());
        assertEquals("A-B01-C02", located.get(0).getPackageLocationBarcode());
    }

    @Test
    public void scanExpiredPackagesMarksScannedOnesReadyToDepartAndMissingOnesMissing() {
        final HelixPackage scanned = g.addPackage("PKG-X", "TBA400", PackageState.UNDELIVERABLE, true);
        final HelixPackage lost = g.addPackage("PKG-Y", "TBA401", PackageState.UNDELIVERABLE, true);
        scanned.setContext(PackageSubstate.CULLED.toString());
        lost.setContext(PackageSubstate.CULLED.toString());
        g.packages.addPackages(Arrays.asList(scanned, lost));

        // As the screen does: list the expired packages not yet scanned, then pick the workflow.
        for (HelixPackage p : g.packages.getNonScannedExpiredPackages()) {
            g.listAdapter.add(new HelixPackageItem(p, UIPackageState.AWAITING_SCAN));
        }
        // Drains the posted adapter changes first, as with the pending drop-off list.
        WorkflowTestGraph.idle();
        g.engine.pickWorkflow(WorkflowState.SCAN_EXPIRED_PACKAGES);
        g.scan("TBA400");
        // PKG-Y is never scanned. Marked MISSING, it ends in the MISSING state with one MISSING
        // event.
        g.engine.changePackageState(g.listAdapter.findPositionOfItemBasedOnPackageId("PKG-Y"), UIPackageState.MISSING);
        g.engine.complete();

        final HelixPackage ready = g.packages.getPackageByIdentifier("TBA400").get();
        assertEquals(PackageState.IN_STORE, ready.getPackageState());
        // The scanned package stays IN_STORE, but its context changes from CULLED to
        // READY_TO_DEPART, which takes it off the non-scanned expired list checked last.
        assertEquals(PackageSubstate.READY_TO_DEPART.toString(), ready.getContext());
        // The history event for the scanned package is READY_TO_PICKED_UP_BY_CARRIER, not a
        // pickup.
        assertEquals(PackageEventType.READY_TO_PICKED_UP_BY_CARRIER, onlyHistory("PKG-X").getPackageEventType());
        assertEquals(PackageState.MISSING, g.packages.getPackageByIdentifier("TBA401").get().getPackageState());
        assertEquals(PackageEventType.MISSING, onlyHistory("PKG-Y").getPackageEventType());
        // Both packages have left the non-scanned list: one is ready to depart and the other is
        // missing.
        assertTrue(g.packages.getNonScannedExpiredPackages().isEmpty());
    }

    @Test
    public void aProcessedPackageIsLookedUpInHistory() {
        final HelixPackage p = g.addPackage("PKG-H", "TBA500", PackageState.IN_STORE, true);
        p.setRecipientId("R5");
        p.setCustomerPickupCode(g.hash("111111"));
        g.packages.addPackage(p);
        g.engine.pickWorkflow(WorkflowState.CUSTOMER_PICKUP);
        // The customer's code lists the package, and its tracking id scan marks it before complete
        // removes the row.
        g.scan("111111");
        g.scan("TBA500");
        g.engine.complete();

        // A new engine session: the package is gone from the table, so the scan routes to history.
        final WorkflowTestGraph later = new WorkflowTestGraph(RuntimeEnvironment.getApplication());
        // The package id is scanned, not the tracking id. The found event carries that package's
        // history with PICKED_UP_BY_CUSTOMER first.
        later.scan("PKG-H");
        final List<PackageAlreadyProcessedEvent> found = later.events(PackageAlreadyProcessedEvent.class);
        assertEquals(1, found.size());
        assertEquals(PackageEventType.PICKED_UP_BY_CUSTOMER,
                found.get(0).getPackageHistoryEventList().get(0).getPackageEventType());
    }

    @Test
    public void customerReturnAcceptsAnItemIntoANewContainerAndClosesIt() {
        final HelixFeatureMetadata returnFeature = new HelixFeatureMetadata();
        returnFeature.setFeatureName(HelixFeatureType.RETURN);
        // The return feature is enabled through its JSON metadata before any return workflow is
        // picked.
        returnFeature.setMetadata("{\"enabled\":true,\"dimension\":{}}");
        g.features.addFeature(returnFeature);
        final ReturnItem item = new ReturnItem();
        item.setAsin("B000000001");
        final HelixReturnPackage rma = new HelixReturnPackage();
        rma.setRmaId("RMA1");
        rma.setPackageId("RPKG1");
        // The RMA holds one item, identified only by its ASIN.
        rma.setItems(new ArrayList<>(Collections.singletonList(item)));
        rma.setFcAttributes(new ReturnFCAttributes());
        g.returnPackages.addPackage(rma);

        // Create a container: pick its label, scan its id.
        g.engine.pickWorkflow(WorkflowState.CREATE_RETURN_CONTAINER);
        // The label is chosen before the container id is scanned. The created container takes that
        // label and starts ACTIVE.
        g.engine.onReturnContainerLabelSelection("Small");
        g.scan("HR0000000002");
        // The container is stored as soon as its id is scanned, with no call to complete.
        final HelixReturnContainer created = g.returnContainers.getContainersByIdentifier("HR0000000002");
        assertEquals("Small", created.getContainerLabel());
        assertEquals(ReturnContainerState.ACTIVE, created.getPackageState());

        // Accept: return code, then the item's return label, then the container it goes into.
        g.engine.pickWorkflow(WorkflowState.CUSTOMER_RETURN_CODE_SCAN);
        // An RMA id not in the database gives an internet-not-available event, not a
        // not-recognized one.
        g.scan("RMA-UNKNOWN");
        assertEquals(1, g.events(InternetNotAvailableEvent.class).size());
        // The known RMA gives one recognized event before the item scan workflow is picked.
        g.scan("RMA1");
        assertEquals(1, g.events(ReturnCodeRecognizedEvent.class).size());
        g.engine.pickWorkflow(WorkflowState.CUSTOMER_RETURN_ITEM_SCAN);
        g.scan("SK0000000001");
        // The result handed back from the container step puts the item into HR0000000002.
        g.engine.onReturnContainerIdResult("HR0000000002");
        assertEquals("HR0000000002", g.returnPackages.getReturnItemByIdentifier("SK0000000001").getContainerId());
        // Scanning the same item again after it has been sorted is not recognized.
        g.scan("SK0000000001");
        assertEquals(1, g.events(BarcodeNotRecognizedEvent.class).size());

        // Close the container.
        g.engine.pickWorkflow(WorkflowState.CLOSE_RETURN_CONTAINER);
        // The map marks the container scanned, and complete then stores it as CLOSED.
        g.engine.onContainerIdsWithStateUpdate(Collections.singletonMap("HR0000000002", UIPackageState.SCANNED));
        g.engine.complete();
        assertEquals(ReturnContainerState.CLOSED,
                g.returnContainers.getContainersByIdentifier("HR0000000002").getPackageState());

        // Collects the event types of the unprocessed return history in the order they are
        // returned.
        final List<HelixReturnEventType> pushed = new ArrayList<>();
        for (ReturnHistoryEvent event : g.returnHistory.getUnprocessedEvents()) {
            pushed.add(event.getReturnEventType());
        }
        // The expected order is the item's drop-off, then its sort into the container, then the
        // container's close.
        assertEquals(Arrays.asList(HelixReturnEventType.RETURN_ITEM_DROPOFF, HelixReturnEventType.RETURN_ITEM_SORT,
                HelixReturnEventType.CONTAINER_CLOSE), pushed);
    }
}
