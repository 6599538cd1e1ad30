/*
 * Checks that each lite provider can read back what it wrote, using a real greenDAO database that
 * Robolectric opens through DatabaseUpgradeHelper with the GreenDaoMigration registered. setUp
 * builds one DaoSession and one MetricUtils, and each test builds the providers it needs from that
 * session's DAOs. Many reads come right after session.clear(), which empties the session's
 * identity scope. The entity then has to be loaded from the database rather than handed back as
 * the cached instance that was just saved.
 */
package com.amazon.helix.provider.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.amazon.client.metrics.thirdparty.AndroidMetricsFactoryImpl;
import com.amazon.helix.config.HelixModule;
import com.amazon.helix.config.db.DatabaseUpgradeHelper;
import com.amazon.helix.config.db.GreenDaoMigration;
import com.amazon.helix.config.db.Migration;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.constants.AlertType;
import com.amazon.helix.domain.Dimension;
import com.amazon.helix.domain.HelixFeatureType;
import com.amazon.helix.domain.HelixReturnEventType;
import com.amazon.helix.domain.IdentifierType;
import com.amazon.helix.domain.PackageEventType;
import com.amazon.helix.domain.PackageState;
import com.amazon.helix.domain.ReturnContainerState;
import com.amazon.helix.domain.ReturnFCAttributes;
import com.amazon.helix.domain.TaskState;
import com.amazon.helix.domain.TaskType;
import com.amazon.helix.domain.entities.HelixFeatureMetadata;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.domain.entities.HelixReturnContainer;
import com.amazon.helix.domain.entities.HelixReturnItem;
import com.amazon.helix.domain.entities.HelixReturnPackage;
import com.amazon.helix.domain.entities.PackageHistoryEvent;
import com.amazon.helix.domain.entities.PackageIdentifier;
import com.amazon.helix.domain.entities.ReturnHistoryEvent;
import com.amazon.helix.domain.entities.Task;
import com.amazon.helix.domain.entities.TaskHistoryEvent;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.generated.dao.DaoMaster;
import com.amazon.helix.generated.dao.DaoSession;
import com.amazon.helix.remote.client.dto.pull.AppAlert;
import com.amazon.helix.ui.events.emitter.EventEmitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Each provider family reads back what it wrote, through the DaoSession that WorkflowModule builds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProviderLiteTest {

    /**
     * Rebuilt by setUp before every test; every provider wraps DAOs taken from it, so one clear()
     * affects reads through all of them.
     */
    private DaoSession session;
    private MetricUtils metricUtils;

    @Before
    public void setUp() {
        // Robolectric's application context gives DatabaseUpgradeHelper somewhere to create the
        // database.
        Context context = RuntimeEnvironment.getApplication();
        List<Migration> migrations = new ArrayList<>();
        // Only this one migration is passed, so the upgrade helper builds the schema the app gets
        // through it.
        migrations.add(new GreenDaoMigration());
        // As WorkflowModule.daoSession builds it.
        session = new DaoMaster(new DatabaseUpgradeHelper(context, "STORE_PKG_DB", migrations).getWritableDb())
                .newSession();
        // Handed to every provider under the name "test"; no test asserts anything about the
        // metrics it records.
        metricUtils = new MetricUtils(AndroidMetricsFactoryImpl.getInstance(context), "test");
    }

    /**
     * Builds an unsaved package whose identifiers are all TRACKING_ID, each with null for its
     * first two constructor arguments; for example pkg("P1", EXPECTED, "TBA1", "TBA2") gives one
     * package with two identifiers, and no varargs gives an empty list rather than null.
     */
    private static HelixPackage pkg(String packageId, PackageState state, String... identifiers) {
        HelixPackage p = new HelixPackage();
        p.setPackageId(packageId);
        p.setPackageState(state);
        List<PackageIdentifier> ids = new ArrayList<>();
        for (String identifier : identifiers) {
            ids.add(new PackageIdentifier(null, null, identifier, IdentifierType.TRACKING_ID));
        }
        p.setIdentifiers(ids);
        return p;
    }

    @Test
    public void packagesWithIdentifiers() {
        HelixPackageProviderLite provider = new HelixPackageProviderLite(session.getHelixPackageDao(),
                session.getPackageIdentifierDao(), session.getHelixPackageMetadataDao(), metricUtils,
                new HelixAnalyticsClient(RuntimeEnvironment.getApplication()));
        // P1 carries two identifiers, so the counts below can show that every identifier row was
        // written and read back.
        HelixPackage expected = pkg("P1", PackageState.EXPECTED, "TBA1", "TBA2");
        expected.setCustomerPickupCode("1234");
        // List.of returns an immutable list, so it is copied into an ArrayList before addPackages
        // receives it.
        provider.addPackages(new ArrayList<>(List.of(expected, pkg("P2", PackageState.IN_STORE, "TBA3"))));
        // Without this the lookups could return the cached instances that were just saved and
        // would not prove the rows were stored.
        session.clear();

        // TBA2 is P1's second identifier, so a lookup by any identifier returns the whole package
        // with both identifiers attached.
        HelixPackage read = provider.getExpectedPackageByIdentifier("TBA2").get();
        assertEquals("P1", read.getPackageId());
        assertEquals(2, read.getIdentifiers().size());
        // TBA3 belongs to P2, which is IN_STORE, so the expected-only lookup returns an empty
        // Optional even though the identifier exists.
        assertFalse(provider.getExpectedPackageByIdentifier("TBA3").isPresent());

        // The metadata DAO writes the same table, leaving state and in-store as they are.
        read.setCustomerName("Ann");
        // The state is changed only on this instance; the assertion after the reload shows that
        // updatePackageMetadata does not store it.
        read.setPackageState(PackageState.IN_STORE);
        provider.updatePackageMetadata(Collections.singletonList(read));
        session.clear();
        // Reads through P1's other identifier, so identifier lookup is checked on both of P1's
        // rows.
        HelixPackage reread = provider.getPackageByIdentifier("TBA1").get();
        assertEquals("Ann", reread.getCustomerName());
        assertEquals(PackageState.EXPECTED, reread.getPackageState());
        assertEquals(2, reread.getIdentifiers().size());

        // Three identifier rows exist here (two for P1, one for P2); removing P1 must leave one
        // package and one identifier.
        provider.removePackage("P1");
        assertEquals(1, provider.getAllPackages().size());
        assertEquals(1, session.getPackageIdentifierDao().loadAll().size());
    }

    @Test
    public void historyEventsAreMarkedProcessed() {
        PackageHistoryEventProviderLite packageEvents =
                new PackageHistoryEventProviderLite(session.getPackageHistoryEventDao(), metricUtils);
        // values()[0] picks any event type, since only the processed flag matters here; the last
        // argument false makes the event unprocessed.
        packageEvents.addPackageHistoryEvent(new PackageHistoryEvent(null, "P1", PackageState.IN_STORE,
                PackageEventType.values()[0], null, null, new Date(), false));
        List<PackageHistoryEvent> unprocessed = packageEvents.getUnprocessedPackageEvents();
        assertEquals(1, unprocessed.size());
        // After marking, the unprocessed query must return nothing, so the flag has to be stored
        // and not just set on the objects.
        packageEvents.markPackageHistoryEventsAsProcessed(unprocessed);
        assertTrue(packageEvents.getUnprocessedPackageEvents().isEmpty());

        TaskHistoryEventProviderLite taskEvents =
                new TaskHistoryEventProviderLite(session.getTaskHistoryEventDao(), metricUtils);
        TaskHistoryEvent taskEvent = new TaskHistoryEvent();
        taskEvent.setTaskIdentifier("T1");
        taskEvent.setTaskType(TaskType.SURVEY);
        taskEvent.setTaskState(TaskState.COMPLETED);
        taskEvents.addTaskHistoryEvent(taskEvent);
        List<TaskHistoryEvent> unsent = taskEvents.getUnprocessedEvents();
        assertEquals(TaskState.COMPLETED, unsent.get(0).getTaskState());
        taskEvents.markEventsAsProcessed(unsent);
        assertTrue(taskEvents.getUnprocessedEvents().isEmpty());
        // The only task event was marked processed just above, so deleting processed events has to
        // leave the table empty.
        taskEvents.deleteAllProcessedEvents();
        assertTrue(session.getTaskHistoryEventDao().loadAll().isEmpty());

        ReturnHistoryEventProviderLite returnEvents =
                new ReturnHistoryEventProviderLite(session.getReturnHistoryEventDao(), metricUtils);
        ReturnHistoryEvent drop = new ReturnHistoryEvent();
        drop.setReturnEventType(HelixReturnEventType.RETURN_ITEM_DROPOFF);
        drop.setRmaId("RMA1");
        drop.setReturnItemtrackingId("ITEM1");
        returnEvents.addReturnHistoryEvent(drop);
        // A dropoff is unprocessed, but filtering by CONTAINER_CLOSE must still return nothing,
        // which shows the query filters on event type.
        assertTrue(returnEvents.getUnprocessedEventsByEventType(HelixReturnEventType.CONTAINER_CLOSE).isEmpty());
        List<ReturnHistoryEvent> drops =
                returnEvents.getUnprocessedEventsByEventType(HelixReturnEventType.RETURN_ITEM_DROPOFF);
        assertEquals("ITEM1", drops.get(0).getReturnItemtrackingId());
        returnEvents.markEventsAsProcessed(drops);
        // The query without a type must also come back empty, so marking has to cover every
        // returned event.
        assertTrue(returnEvents.getUnprocessedEvents().isEmpty());
    }

    @Test
    public void returnPackagesItemsAndContainers() {
        HelixReturnPackageProviderLite returns = new HelixReturnPackageProviderLite(
                session.getHelixReturnPackageDao(), session.getHelixReturnItemDao(), metricUtils);
        // The package starts with an empty item list, and its ReturnFCAttributes come from parsing
        // "{}" with the app's Gson, leaving every field at its default.
        returns.addPackage(new HelixReturnPackage("RMA1", "P1", "RECEIVED", null, new ArrayList<>(),
                HelixModule.gson().fromJson("{}", ReturnFCAttributes.class)));
        returns.addReturnItem(new HelixReturnItem("ITEM1", "RMA1", null));
        session.clear();
        assertEquals("P1", returns.getReturnPackageByIdentifier("RMA1").getPackageId());
        HelixReturnItem item = returns.getReturnItemByIdentifier("ITEM1");
        item.setContainerId("C1");
        // The container ID is set only on the loaded instance; the clear and reload afterwards
        // prove the update was stored.
        returns.updateReturnItem(item);
        session.clear();
        assertEquals("C1", returns.getReturnItemByIdentifier("ITEM1").getContainerId());
        // An identifier that was never stored gives null, not an exception.
        assertNull(returns.getReturnItemByIdentifier("ITEM2"));

        HelixReturnContainerProviderLite containers =
                new HelixReturnContainerProviderLite(session.getHelixReturnContainerDao(), metricUtils);
        // Dimension is likewise parsed from "{}"; the single polybag ID is checked after the
        // reload to show the list survives storage.
        containers.addContainer(new HelixReturnContainer("C1", "Bag 1", ReturnContainerState.ACTIVE, "TBA9",
                null, null, null, List.of("PB1"), HelixModule.gson().fromJson("{}", Dimension.class), null, null));
        session.clear();
        HelixReturnContainer container = containers.getContainersByIdentifier("C1");
        assertEquals(ReturnContainerState.ACTIVE, container.getPackageState());
        assertEquals(List.of("PB1"), container.getPolybagIds());
        // The label "Bag 1" given at creation is enough to find the container.
        assertEquals(1, containers.getContainersByLabel("Bag 1").size());
    }

    @Test
    public void alertsTasksAndFeatures() {
        // The alert provider gets its own EventBus, so whatever it emits never reaches any other
        // subscriber.
        InAppAlertProviderLite alerts = new InAppAlertProviderLite(session.getAlertDao(),
                new EventEmitter(new EventBus()), metricUtils, HelixModule.gson());
        String pendingScan = AlertType.PENDING_DELIVERY_SCAN.toString();
        // One active alert of the pending-scan type, with both timestamps set to 1 ms.
        alerts.processStoreAlerts(List.of(AppAlert.builder().alertType(pendingScan).isActive(true)
                .lastUpdatedTime(1L).createdTime(1L).build()));
        assertEquals(1, alerts.getActiveAlerts(pendingScan).size());
        // Disabling moves the alert from the active query to the disabled one: 1 active becomes 0,
        // and the disabled count becomes 1.
        alerts.disableStoreAlert(pendingScan);
        assertTrue(alerts.getActiveAlerts(pendingScan).isEmpty());
        assertEquals(1, alerts.getDisabledAlerts(pendingScan).size());

        TaskProviderLite tasks = new TaskProviderLite(session.getTaskDao(), metricUtils, HelixModule.gson());
        Task task = new Task();
        task.setTaskIdentifier("T1");
        task.setTaskExtIdentifier("EXT1");
        task.setTaskType(TaskType.RETURN_REVERSE_PICKUP);
        task.setTaskState(TaskState.UNASSIGNED);
        // A fixed 1000 ms timestamp, so the check after completion can show that
        // markTaskAsComplete leaves it unchanged.
        task.setEventTimeStamp(new Date(1000L));
        tasks.addTask(task);
        assertEquals(1, tasks.getAllUnassignedTasksByTaskType(TaskType.RETURN_REVERSE_PICKUP).size());
        // Only tasks of the requested type are returned, so the SURVEY query is empty although one
        // unassigned task exists.
        assertTrue(tasks.getAllUnassignedTasksByTaskType(TaskType.SURVEY).isEmpty());
        tasks.markTaskAsComplete("T1");
        session.clear();
        Task completed = tasks.getTaskByExtIdentifier("EXT1");
        assertEquals(TaskState.COMPLETED, completed.getTaskState());
        assertEquals(new Date(1000L), completed.getEventTimeStamp());
        // Looking the task up by its row ID returns an equal task, linking the generated key to
        // the external identifier.
        assertEquals(completed, tasks.getTaskById(completed.getId()));

        HelixFeatureProviderLite features =
                new HelixFeatureProviderLite(session.getHelixFeatureMetadataDao(), metricUtils);
        // values()[0] picks any feature type; the metadata JSON is stored and returned as the same
        // string.
        HelixFeatureType type = HelixFeatureType.values()[0];
        features.addFeature(new HelixFeatureMetadata(null, type, "{\"enabled\":true}"));
        assertEquals("{\"enabled\":true}", features.getFeatureByFeatureType(type).getMetadata());
        // After deleteAll the lookup returns null rather than throwing.
        features.deleteAll();
        assertNull(features.getFeatureByFeatureType(type));
    }
}
