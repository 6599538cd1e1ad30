/*
 * Runs each remote sync job end to end under Robolectric. A HelixStubServer serves the JSON in
 * stubs/helix/helix-data.json, the test app's base URL points at it, the remote Dagger scope is
 * opened and HelixRemoteService is created and started. Tests post request events on the app's
 * EventBus, then either take the answer that Catcher queued or poll the app's DaoSession and the
 * server's data with waitFor. The order of set-up and tear-down matters: the start-up network sync
 * must finish before the service starts. Every job thread must end before the scope is closed and
 * the next test begins.
 */
package com.amazon.helix.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.amazon.helix.HelixApplication;
import com.amazon.helix.config.secure.hashing.StringHasher;
import com.amazon.helix.domain.HelixReturnEventType;
import com.amazon.helix.domain.PackageEventType;
import com.amazon.helix.domain.PackageState;
import com.amazon.helix.domain.ReturnContainerState;
import com.amazon.helix.domain.ReturnItem;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.domain.entities.PackageHistoryEvent;
import com.amazon.helix.domain.entities.ReturnHistoryEvent;
import com.amazon.helix.domain.entities.Task;
import com.amazon.helix.generated.dao.DaoSession;
import com.amazon.helix.generated.dao.HelixPackageDao;
import com.amazon.helix.generated.dao.ReturnHistoryEventDao;
import com.amazon.helix.remote.api.RemoteModule;
import com.amazon.helix.remote.api.events.AccessPointAuthRequestEvent;
import com.amazon.helix.remote.api.events.AccessPointAuthResponseEvent;
import com.amazon.helix.remote.api.events.NetworkAvailabilityEvent;
import com.amazon.helix.remote.api.events.OnSyncCompleteEvent;
import com.amazon.helix.remote.api.events.OnboardUserRequestEvent;
import com.amazon.helix.remote.api.events.OnboardUserResponseEvent;
import com.amazon.helix.remote.api.events.SyncRequestEvent;
import com.amazon.helix.remote.api.events.UnauthorizedRequestEvent;
import com.amazon.helix.remote.api.events.UserInitiatedSyncResponseEvent;
import com.amazon.helix.remote.client.dto.push.SourcePhoneNumber;
import com.amazon.helix.remote.dagger.RemoteComponent;
import com.amazon.helix.ui.AppScreenTestBase;
import com.amazon.helix.ui.ReplacementServerTestApp;
import com.amazon.helix.ui.activity.HelixActivity;
import com.amazon.helix.ui.events.ContactSupportOverCallRequestEvent;
import com.amazon.helix.ui.events.ContactSupportOverCallResponseEvent;
import com.amazon.helix.ui.events.DismissSurveyEvent;
import com.amazon.helix.ui.events.ReturnPackageByRmaIdNeededEvent;
import com.amazon.helix.ui.events.ReturnPackageByRmaIdResponseEvent;
import com.amazon.helix.ui.events.ScanInitiatedSyncRequestEvent;
import com.amazon.helix.ui.events.ScanInitiatedSyncResponseEvent;
import com.amazon.helix.ui.events.UserInitiatedSyncRequestEvent;
import com.amazon.helix.ui.events.WorkFlowInitiatedSyncRequestEvent;
import com.amazon.helix.ui.events.WorkFlowInitiatedSyncResponseEvent;
import com.amazon.helix.ui.notification.model.SurveyItem;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.common.hash.Hashing;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.inject.Provider;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import stubserver.helix.HelixStubServer;

/**
 * Each job of the remote sync, started the way the app starts it (an event on the bus reaching
 * HelixRemoteService), through the remote graph that DaggerHelixComponent builds, against the
 * Helix stand-in server started here on a free port.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReplacementServerTestApp.class)
public class RemoteJobsTest {

    /**
     * Reassigned by startWith, so a test can stop one server and start another with changed data.
     */
    private HelixStubServer server;
    private ServiceController<HelixRemoteService> service;
    private EventBus bus;
    private DaoSession db;
    /**
     * One Catcher lasts the whole test; stop only unregisters it, so answers queued before a
     * restart can still be read by next.
     */
    private final Catcher catcher = new Catcher();

    @Before
    public void setUp() throws Exception {
        startWith(data());
    }

    private void startWith(ObjectNode data) throws Exception {
        // Port 0 lets the server bind any free port, and getPort then reports the one it actually
        // bound.
        server = new HelixStubServer(data, 0);
        server.start();
        HelixApplication app = (HelixApplication) RuntimeEnvironment.getApplication();
        bus = app.getEventBus();
        db = app.getDaoSession();
        // The base URL setting that the remote SettingsModule reads, pointed at the server.
        ReplacementServerTestApp.baseUrl = "http://localhost:" + server.getPort() + "/";
        // The builder provider is the one Dagger injects into HelixActivity, so the remote graph
        // here is built exactly as the app builds it.
        Provider<RemoteComponent.Builder> builders = remoteComponentBuilders(app);
        // init must come before initScope: the scope is opened through the factory given here, and
        // each call to that factory builds a new RemoteComponent.
        RemoteModule.init(() -> builders.get().build());
        RemoteModule.getInstance().initScope();
        // The app's start posts the network state once; waiting for it keeps that sync out of the tests.
        // Wait for its set-up thread to end: a sticky state left by an earlier app on this bus is not this one's.
        waitFor(() -> idle() && bus.getStickyEvent(NetworkAvailabilityEvent.class) != null);
        // Created and started only after the wait, so the service's sync does not overlap the
        // start-up one.
        service = Robolectric.buildService(HelixRemoteService.class).create().startCommand(0, 1);
        // Registered last, so answers from the start-up sync never reach the queue that next
        // reads.
        bus.register(catcher);
    }

    @After
    public void tearDown() throws InterruptedException {
        // no sync of this test may still write when the next test starts
        waitFor(RemoteJobsTest::idle);
        // The sticky state is removed only after everything has stopped, so the wait in the next
        // test's startWith sees only its own app's post.
        stop();
        bus.removeStickyEvent(NetworkAvailabilityEvent.class);
        // Closes the remote scope that startWith opened, after the service that used it has been
        // destroyed.
        RemoteModule.getInstance().finishScope();
    }

    private void stop() {
        // Unregistered before the service is destroyed, so nothing posted during shutdown lands in
        // the queue.
        bus.unregister(catcher);
        service.destroy();
        server.stop();
    }

    @Test
    public void fullPullStoresPackagesTasksReturnsAlertsAndFeatures() throws Exception {
        bus.post(new SyncRequestEvent());
        // The answer itself is not inspected; it only marks the point where the database checks
        // below can start.
        catcher.next(OnSyncCompleteEvent.class);

        // These counts follow the stub data file, so changing that file means changing them.
        assertEquals(3, db.getHelixPackageDao().loadAll().size());
        assertEquals(PackageState.IN_STORE, packageState("PKG-1002"));
        // three tasks over two pages; the every-time-use survey goes to the preferences
        assertEquals(2, db.getTaskDao().loadAll().size());
        assertNotNull(RuntimeEnvironment.getApplication().getSharedPreferences("com.amazon.helix", 0)
                .getString("EVERY_TIME_SURVEY_C2C", null));
        assertEquals(1, db.getHelixReturnPackageDao().loadAll().size());
        assertEquals("CONT-1", db.getHelixReturnContainerDao().loadAll().get(0).getContainerId());
        assertEquals(1, db.getAlertDao().loadAll().size());
        assertEquals(4, db.getHelixFeatureMetadataDao().loadAll().size());
        // the code a customer types (100102) hashed with the package's salt, as pickup looks it up
        assertEquals(1, db.getHelixPackageDao().queryBuilder().where(HelixPackageDao.Properties.CustomerPickupCode
                .eq(new StringHasher(Hashing.sha256()).getHashedValue("s2", "100102"))).count());
    }

    @Test
    public void fullPushSendsPickupsAndMarksThemProcessed() throws Exception {
        // The only history row, unprocessed, so get(0) below always reads this event; the push
        // sends it, and the server's package record should then move to state code "Departed".
        db.getPackageHistoryEventDao().insert(new PackageHistoryEvent(null, "PKG-1002", PackageState.PICKED_UP_BY_CUSTOMER,
                PackageEventType.PICKED_UP_BY_CUSTOMER, "c0ffee02", null, new Date(), false));
        bus.post(new SyncRequestEvent());

        // Waits on the stored processed flag rather than on an answer event, because the push
        // signals completion to the app only by marking the row.
        waitFor(() -> db.getPackageHistoryEventDao().loadAll().get(0).getProcessed());
        assertEquals("Departed", serverPackage("PKG-1002").at("/state/code").asText());
    }

    @Test
    public void userInitiatedSyncAnswersForPullAndPush() throws Exception {
        bus.post(new UserInitiatedSyncRequestEvent());

        // Two answers arrive, one for pull and one for push in either order; completed accepts
        // either flag, so the order does not matter.
        UserInitiatedSyncResponseEvent first = catcher.next(UserInitiatedSyncResponseEvent.class);
        UserInitiatedSyncResponseEvent second = catcher.next(UserInitiatedSyncResponseEvent.class);
        assertTrue(completed(first) && completed(second));
        assertEquals(3, db.getHelixPackageDao().loadAll().size());
    }

    @Test
    public void scanInitiatedPullBringsThePackages() throws Exception {
        // The barcode goes out with the request and has to come back unchanged in the answer.
        bus.postSticky(new ScanInitiatedSyncRequestEvent("PACKAGE_PULL_SYNC", "TBA1001"));

        ScanInitiatedSyncResponseEvent response = catcher.next(ScanInitiatedSyncResponseEvent.class);
        assertTrue(response.isSyncSuccess());
        assertEquals("TBA1001", response.getBarcode());
        assertEquals(PackageState.EXPECTED, packageState("PKG-1001"));
    }

    @Test
    public void returnContainersPullFollowsTheServer() throws Exception {
        bus.postSticky(new WorkFlowInitiatedSyncRequestEvent("RETURN_CONTAINERS_PULL_SYNC"));

        assertTrue(catcher.next(WorkFlowInitiatedSyncResponseEvent.class).isSyncSuccess());
        assertEquals(ReturnContainerState.ACTIVE, db.getHelixReturnContainerDao().loadAll().get(0).getPackageState());
    }

    @Test
    public void returnPackageByRmaIdIsStored() throws Exception {
        // RMA-1 exists in the stub data, so the answer carries 200 and the package is stored under
        // its RMA ID.
        bus.post(new ReturnPackageByRmaIdNeededEvent("RMA-1", "CUSTOMER_RETURNS"));

        assertEquals(200, catcher.next(ReturnPackageByRmaIdResponseEvent.class).getErrorCode());
        assertEquals("RMA-1", db.getHelixReturnPackageDao().loadAll().get(0).getRmaId());
    }

    @Test
    public void unknownRmaIdRelaysTheServersCode() throws Exception {
        bus.post(new ReturnPackageByRmaIdNeededEvent("RMA-404", "CUSTOMER_RETURNS"));

        // 400: the app's code for an invalid RMA (the screen shows "return code not recognized")
        assertEquals(400, catcher.next(ReturnPackageByRmaIdResponseEvent.class).getErrorCode());
        // A refused RMA stores nothing, so the table is still empty.
        assertTrue(db.getHelixReturnPackageDao().loadAll().isEmpty());
    }

    @Test
    public void droppedAndSortedReturnItemsKeepTheirLabelsAndContainersOverThePull() throws Exception {
        // Lamp and shade of RMA-1 labelled; the shade overflowed into HR0000000006, a container the app created.
        db.getReturnHistoryEventDao().insertInTx(
                returnEvent(HelixReturnEventType.RETURN_ITEM_DROPOFF, "SK0000000011", "B000LAMP01", null),
                returnEvent(HelixReturnEventType.RETURN_ITEM_DROPOFF, "SK0000000012", "B000SHADE1", null),
                returnEvent(HelixReturnEventType.RETURN_ITEM_SORT, "SK0000000011", null, "CONT-1"),
                returnEvent(HelixReturnEventType.RETURN_ITEM_SORT, "SK0000000012", null, "HR0000000006"));
        bus.post(new SyncRequestEvent());
        waitFor(() -> db.getReturnHistoryEventDao().queryBuilder()
                .where(ReturnHistoryEventDao.Properties.Processed.eq(false)).count() == 0);
        waitFor(RemoteJobsTest::idle);

        // The second sync pulls RMA-1 back from the server; the items must keep the labels and
        // containers from the pushed events and not fall back to the server's older copy.
        bus.post(new SyncRequestEvent());
        waitFor(RemoteJobsTest::idle);
        // Clears the identity scope so the loads below read what the pull stored, not cached
        // entities.
        db.clear();
        List<ReturnItem> items = db.getHelixReturnPackageDao().load("RMA-1").getItems();
        // The items keep their order: the lamp's label first, then the shade's.
        assertEquals("SK0000000011", items.get(0).getReturnItemId());
        assertEquals("SK0000000012", items.get(1).getReturnItemId());
        assertNotNull(db.getHelixReturnItemDao().load("SK0000000012"));
        assertNotNull(db.getHelixReturnContainerDao().load("HR0000000006"));
    }

    @Test
    public void aJobThatEndsBeforeItsSchedulerReturnsRaisesNoError() throws Exception {
        // A job can end before subscribe() hands the schedulers their handle; run each job at once.
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        // With a handler set, RxJava passes undeliverable errors here instead of to the thread's
        // uncaught-exception handler, so the test can assert the list is empty.
        RxJavaPlugins.setErrorHandler(errors::add);
        // The trampoline runs each job on the posting thread, so a job can finish before subscribe
        // returns, which is the case under test.
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            bus.post(new AccessPointAuthRequestEvent());
            bus.post(new OnboardUserRequestEvent());
            bus.post(new ReturnPackageByRmaIdNeededEvent("RMA-1", "CUSTOMER_RETURNS"));
        } finally {
            // Reset in finally so the changed schedulers and handler never leak into later tests,
            // even when a post throws.
            RxJavaPlugins.reset();
        }

        // The jobs ran synchronously, so the three answers are already queued in posting order;
        // next skips events of other types, so reading them in any other order would fail.
        assertTrue(catcher.next(AccessPointAuthResponseEvent.class).isRemoteCallSuccessful());
        assertTrue(catcher.next(OnboardUserResponseEvent.class).isRemoteCallSuccessful());
        assertEquals(200, catcher.next(ReturnPackageByRmaIdResponseEvent.class).getErrorCode());
        // The error list becomes the failure message, so a failure shows what was raised.
        assertTrue(errors.toString(), errors.isEmpty());
    }

    @Test
    public void authorizationAnswersWithTheAccessPointAndStore() throws Exception {
        bus.post(new AccessPointAuthRequestEvent());

        AccessPointAuthResponseEvent response = catcher.next(AccessPointAuthResponseEvent.class);
        assertTrue(response.isRemoteCallSuccessful());
        assertEquals("AP-LOCAL-0001", response.getAuthorizationResponse().getAccessPointId());
        assertEquals("Corner Store", response.getAuthorizationResponse().getOnboardingInfo().getStoreDetails().getName());
    }

    @Test
    public void onboardingMapsTheAccessPoint() throws Exception {
        bus.post(new OnboardUserRequestEvent());

        OnboardUserResponseEvent response = catcher.next(OnboardUserResponseEvent.class);
        assertTrue(response.isRemoteCallSuccessful());
        assertEquals("AP-LOCAL-0001", response.getOnboardingResponse().getMappedAccessPointId());
    }

    @Test
    public void clickToCallGivesACallContext() throws Exception {
        // A plausible number with its country calling code; the server records the call and
        // returns its context ID.
        bus.postSticky(new ContactSupportOverCallRequestEvent(new SourcePhoneNumber("206 555 0100", "+1"), "US"));

        ContactSupportOverCallResponseEvent call = catcher.next(ContactSupportOverCallResponseEvent.class);
        assertTrue(call.isCallInitiatedSuccessfully());
        // The ID in the answer must equal the one the server stored for its first support call.
        assertEquals(call.getCallContextId(), server.getData().at("/supportCalls/0/callContextId").asText());
    }

    @Test
    public void clickToCallFlagsAPhoneNumberTheServerRefuses() throws Exception {
        // The server refuses "12", and the app reports this as an invalid source number rather
        // than only a failed call.
        bus.postSticky(new ContactSupportOverCallRequestEvent(new SourcePhoneNumber("12", "+1"), "US"));

        ContactSupportOverCallResponseEvent refused = catcher.next(ContactSupportOverCallResponseEvent.class);
        assertFalse(refused.isCallInitiatedSuccessfully());
        assertTrue(refused.isInvalidSourcePhoneNumber());
    }

    @Test
    public void dismissedSurveyLeavesBothTaskLists() throws Exception {
        // A full pull first stores SURVEY-1 with a database row ID; waiting for idle keeps that
        // sync from adding the task again after the dismissal.
        bus.post(new SyncRequestEvent());
        catcher.next(OnSyncCompleteEvent.class);
        waitFor(RemoteJobsTest::idle);
        Task survey = task("SURVEY-1");

        // The SurveyItem carries the task's row ID from the local database together with its
        // identifier.
        bus.postSticky(new DismissSurveyEvent(new SurveyItem("survey", "SURVEY-1", survey.getId(), "GENERAL")));

        waitFor(() -> task("SURVEY-1") == null);
        // The dismissal has to reach the server too: no task in its data may still be SURVEY-1.
        for (JsonNode task : server.getData().path("tasks")) {
            assertFalse("SURVEY-1".equals(task.path("taskIdentifier").asText()));
        }
    }

    @Test
    public void forbiddenAnswerAsksForSignInAgain() throws Exception {
        // Stops the server and service from setUp, then starts again with a server whose access
        // point is unauthorized.
        stop();
        ObjectNode data = data();
        data.with("accessPoint").put("authorized", false);
        startWith(data);

        bus.post(new AccessPointAuthRequestEvent());

        // The unauthorized event must be queued before the auth answer, because next drops
        // non-matching events while it searches.
        catcher.next(UnauthorizedRequestEvent.class);
        assertTrue(catcher.next(AccessPointAuthResponseEvent.class).getIsUnauthorized());
    }

    // ---- helpers

    private static ReturnHistoryEvent returnEvent(HelixReturnEventType type, String label, String asin, String container) {
        // Every event is unprocessed and belongs to return package RP-1, RMA-1, size "Small";
        // label, ASIN and container vary with the caller and may be null.
        return new ReturnHistoryEvent(null, type, new Date(), false, "RP-1", "RMA-1", container, label, asin, "Small");
    }

    private static ObjectNode data() throws Exception {
        // The path is relative to the working directory; each call parses the file again, so data
        // changed for one test leaves other tests unaffected.
        return (ObjectNode) new ObjectMapper().readTree(new File("stubs/helix/helix-data.json"));
    }

    @SuppressWarnings("unchecked")
    private static Provider<RemoteComponent.Builder> remoteComponentBuilders(HelixApplication app) throws Exception {
        // An anonymous subclass is only a target for injection; reflection then reads the private
        // field that Dagger filled.
        HelixActivity host = new HelixActivity() { };
        app.getHelixComponent().inject(host);
        Field field = HelixActivity.class.getDeclaredField("remoteComponentBuilder");
        field.setAccessible(true);
        return (Provider<RemoteComponent.Builder>) field.get(host);
    }

    private static boolean completed(UserInitiatedSyncResponseEvent event) {
        // True when either flag is Boolean.TRUE; a null flag counts as not complete.
        return Boolean.TRUE.equals(event.getIsPullComplete()) || Boolean.TRUE.equals(event.getIsPushComplete());
    }

    /**
     * Scans every stored package; returns null when the ID is absent, so an assertEquals on a
     * state fails instead of throwing.
     */
    private PackageState packageState(String packageId) {
        for (HelixPackage helixPackage : db.getHelixPackageDao().loadAll()) {
            if (packageId.equals(helixPackage.getPackageId())) {
                return helixPackage.getPackageState();
            }
        }
        return null;
    }

    /**
     * Returns null when no task has the identifier, which is what the dismissal test waits for.
     */
    private Task task(String taskIdentifier) {
        for (Task task : db.getTaskDao().loadAll()) {
            if (taskIdentifier.equals(task.getTaskIdentifier())) {
                return task;
            }
        }
        return null;
    }

    /**
     * Searches the live data the server keeps, so it shows changes made by pushes; null when
     * absent.
     */
    private JsonNode serverPackage(String packageId) {
        for (JsonNode pkg : server.getData().path("packages")) {
            if (packageId.equals(pkg.path("packageId").asText())) {
                return pkg;
            }
        }
        return null;
    }

    /** No sync job runs: the remote schedulers run each job on a thread of RxJava's new-thread scheduler. */
    private static boolean idle() {
        return !AppScreenTestBase.appThreadRunning();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before any sleep, so one that is already true returns at once;
        // otherwise it polls every 50 ms and fails with "timed out" after 10 s.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    /** Collects the answers that the remote sync posts on the bus. */
    public static final class Catcher {
        /**
         * A blocking queue because events are added on whichever thread posts them, often a job
         * thread, while next reads on the test thread.
         */
        private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();

        <T> T next(Class<T> type) throws InterruptedException {
            // One 10 s deadline covers the whole search; each poll waits only for the time left,
            // and once it runs out poll returns null and the loop ends in an AssertionError.
            long end = System.currentTimeMillis() + 10_000;
            for (Object event; (event = events.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null; ) {
                // Events of other types are taken off the queue and dropped, so a later next call
                // cannot see them.
                if (type.isInstance(event)) {
                    return type.cast(event);
                }
            }
            throw new AssertionError("no " + type.getSimpleName() + " posted");
        }

        /**
         * Each subscriber uses EventBus's default posting mode, so the event is queued on the
         * thread that posted it.
         */
        @Subscribe public void on(OnSyncCompleteEvent event) { events.add(event); }
        @Subscribe public void on(UserInitiatedSyncResponseEvent event) { events.add(event); }
        @Subscribe public void on(ScanInitiatedSyncResponseEvent event) { events.add(event); }
        @Subscribe public void on(WorkFlowInitiatedSyncResponseEvent event) { events.add(event); }
        @Subscribe public void on(ReturnPackageByRmaIdResponseEvent event) { events.add(event); }
        @Subscribe public void on(AccessPointAuthResponseEvent event) { events.add(event); }
        @Subscribe public void on(OnboardUserResponseEvent event) { events.add(event); }
        @Subscribe public void on(ContactSupportOverCallResponseEvent event) { events.add(event); }
        @Subscribe public void on(UnauthorizedRequestEvent event) { events.add(event); }
    }
}
