/*
 * Drives AuthService through the EventBus the way the app's screens do. Before each test, the
 * process-wide modules and sticky events are reset and a Screen is resumed, which queues the
 * service start. Every test then runs that queued start by hand before it posts a login or logout
 * request. The subscriber methods append AuthServiceReady, LoginResponseEvent and
 * LogoutResponseEvent to one list, and last() searches that list from the newest entry. The
 * default bus is shared by the whole process, so registering this class, and unregistering it
 * afterwards, must bracket every test.
 */
package com.amazon.helix.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.amazon.client.metrics.thirdparty.AndroidMetricsFactoryImpl;
import com.amazon.helix.R;
import com.amazon.helix.auth.api.AuthModule;
import com.amazon.helix.auth.api.events.AuthServiceReady;
import com.amazon.helix.auth.api.events.LoginRequestEvent;
import com.amazon.helix.auth.api.events.LoginResponseEvent;
import com.amazon.helix.auth.api.events.LogoutRequestedEvent;
import com.amazon.helix.auth.api.events.LogoutResponseEvent;
import com.amazon.helix.auth.helpers.Deregister;
import com.amazon.helix.auth.metrics.HelixOAuthHelper;
import com.amazon.helix.auth.okhttp.AuthTokenInterceptor;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.remote.api.RemoteModule;
import com.amazon.helix.remote.api.events.NetworkAvailabilityEvent;
import com.amazon.helix.ui.AppScreenTestBase;
import com.amazon.helix.ui.activity.HelixActivity;
import com.amazon.helix.ui.orchestrator.HelixOrchestratorActivity;
import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.sun.net.httpserver.HttpServer;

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

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The native sign-in as the app runs it: a screen resumes and starts AuthService, which announces the state; the
 * login and logout requests go over the EventBus as the screens post them, and the token reaches the REST header.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthServiceTest {

    /** A plain screen of the app: HelixActivity starts the background services when it resumes. */
    public static class Screen extends HelixActivity {
    }

    /**
     * Holds every event received in the order it arrived; tests clear it when they need only
     * answers that come after a given step.
     */
    private final List<Object> events = new ArrayList<>();
    private final EventBus eventBus = EventBus.getDefault();
    private Application app;
    private Screen screen;
    private ServiceController<AuthService> service;

    /**
     * The bus delivers on the posting thread here, so an event is already in the list when post()
     * returns.
     */
    @Subscribe
    public void on(AuthServiceReady event) {
        events.add(event);
    }

    @Subscribe
    public void on(LoginResponseEvent event) {
        events.add(event);
    }

    @Subscribe
    public void on(LogoutResponseEvent event) {
        events.add(event);
    }

    @Before
    public void resumeAScreen() throws InterruptedException {
        // The app's onCreate posts the network state (sticky) from an Rx new thread; let that set-up end, so
        // that its post cannot replace the state a test posts.
        final long end = System.currentTimeMillis() + 10_000;
        // Polls every 10 ms and fails once 10 seconds have passed without the app's set-up thread
        // ending.
        while (AppScreenTestBase.appThreadRunning()) {
            assertTrue("the app's set-up did not end", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
        // Each test is a fresh process: the modules and the bus are process-wide.
        AuthModule.getInstance().finishScope();
        RemoteModule.getInstance().finishScope();
        // Drops the sticky events left over from the app's start or an earlier test, such as the
        // network state, before the screen runs.
        eventBus.removeAllStickyEvents();
        app = RuntimeEnvironment.getApplication();
        // Registers before the screen is built, so any event posted while it resumes is already
        // recorded.
        eventBus.register(this);
        screen = Robolectric.buildActivity(Screen.class).setup().get();
    }

    @After
    public void stop() {
        if (service != null) {
            service.destroy();
        }
        // The application may have subscribed to the shared bus during its start; unregistering
        // both keeps the next test from getting duplicate deliveries.
        for (Object subscriber : new Object[] {this, app}) {
            if (eventBus.isRegistered(subscriber)) {
                eventBus.unregister(subscriber);
            }
        }
        eventBus.removeAllStickyEvents();
    }

    /** Runs the AuthService that the screen started, as the system would. */
    private AuthService startAuthService() {
        Intent started;
        // The screen may start several services; entries that are not AuthService are taken off
        // the queue and skipped, and an empty queue ends the loop with null.
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && !AuthService.class.getName().equals(started.getComponent().getClassName()));
        assertNotNull("AuthService was not started", started);
        // Flags 0 and start id 1 stand for the first delivery of the start intent, as the system
        // would hand it to onStartCommand.
        service = Robolectric.buildService(AuthService.class, started).create().startCommand(0, 1);
        return service.get();
    }

    /**
     * Scans from the end, so with two AuthServiceReady events recorded it returns the later one;
     * it returns null when no event of that type arrived.
     */
    private <T> T last(Class<T> type) {
        for (int i = events.size() - 1; i >= 0; i--) {
            if (type.isInstance(events.get(i))) {
                return type.cast(events.get(i));
            }
        }
        return null;
    }

    private String account() {
        return new MAPAccountManager(app).getAccount();
    }

    @Test
    public void startAnnouncesWhetherAnAccountIsRegistered() {
        startAuthService();
        AuthServiceReady ready = last(AuthServiceReady.class);
        assertFalse(ready.isUserRegistered());
        assertNull(ready.getDirectId());

        // Signing in first, then clearing the list and sending start id 2, shows the announcement
        // is built again on each start and now carries the account.
        eventBus.post(new LoginRequestEvent(screen, "US"));
        events.clear();
        service.startCommand(0, 2);
        ready = last(AuthServiceReady.class);
        assertTrue(ready.isUserRegistered());
        assertEquals(account(), ready.getDirectId());
    }

    @Test
    public void loginRequestRegistersTheAccountAndAnswersLoginResponseEvent() {
        startAuthService();
        eventBus.post(new LoginRequestEvent(screen, "US"));
        LoginResponseEvent response = last(LoginResponseEvent.class);
        assertTrue(response.isSuccess());
        assertNotNull(account());
        assertEquals(account(), response.getDirectedId());
        assertTrue(AuthModule.isInitialized());

        // Signed in already: the next request answers the same account.
        events.clear();
        // A second request with another country still reports the account the first request
        // registered.
        eventBus.post(new LoginRequestEvent(screen, "DE"));
        assertEquals(account(), last(LoginResponseEvent.class).getDirectedId());
    }

    @Test
    public void atnTokenReachesTheRequestHeaderOnlyWhenSignedIn() throws Exception {
        startAuthService();
        MetricUtils metricUtils = new MetricUtils(AndroidMetricsFactoryImpl.getInstance(app), "serial");
        List<String> headers = new ArrayList<>();
        // Port 0 lets the system pick a free loopback port, which the request URL then reads back
        // through getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // String.valueOf turns a missing header into the text "null", which is what the
            // unsigned call below is checked against.
            headers.add(String.valueOf(exchange.getRequestHeaders().getFirst("x-amz-access-token")));
            // Status 204 with length -1 sends no body, so execute() returns as soon as the headers
            // arrive.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new AuthTokenInterceptor(metricUtils)).build();
            Request request = new Request.Builder().url("http://localhost:" + server.getAddress().getPort() + "/").build();

            client.newCall(request).execute().close();
            assertEquals("null", headers.get(0));

            // The token is read only after signing in; the second recorded header must equal the
            // token the OAuth helper then returns.
            eventBus.post(new LoginRequestEvent(screen, "US"));
            client.newCall(request).execute().close();
            String token = new HelixOAuthHelper().getAccessToken();
            assertFalse(token.isEmpty());
            assertEquals(token, headers.get(1));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void logoutRequestRunsDeregisterAndRestartsTheApp() {
        startAuthService();
        eventBus.post(new LoginRequestEvent(screen, "US"));
        // Clears the activities started so far, so the next one taken from the queue is the one
        // that logout starts.
        shadowOf(app).clearNextStartedActivities();

        eventBus.post(new LogoutRequestedEvent(screen));
        // The sticky AuthServiceReady is already replaced with an unregistered state when the post
        // returns, before Deregister has even run.
        assertFalse(eventBus.getStickyEvent(AuthServiceReady.class).isUserRegistered());
        Intent deregister = shadowOf(app).getNextStartedActivity();
        assertEquals(Deregister.class.getName(), deregister.getComponent().getClassName());

        Robolectric.buildActivity(Deregister.class, deregister).setup();
        // Runs the work Deregister posted to the main looper; only after this is the account gone
        // and the logout answered.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(account());
        assertTrue(last(LogoutResponseEvent.class).isSuccess());
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(HelixOrchestratorActivity.class.getName(), restart.getComponent().getClassName());
        // The restart must clear the task, so the bit test checks that the flag is set among any
        // other flags.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void offlineSignOutAsksFirstAndDeregistersOnOk() {
        startAuthService();
        eventBus.post(new LoginRequestEvent(screen, "US"));
        // A sticky offline state is what the logout path reads, and it is this that sends the flow
        // through the confirmation dialog.
        eventBus.postSticky(new NetworkAvailabilityEvent(false, new Date()));
        eventBus.post(new LogoutRequestedEvent());
        Intent deregister;
        // Login may also have started activities; they are skipped until the Deregister intent
        // comes up.
        do {
            deregister = shadowOf(app).getNextStartedActivity();
        } while (!Deregister.class.getName().equals(deregister.getComponent().getClassName()));

        Deregister screen = Robolectric.buildActivity(Deregister.class, deregister).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("AlertDialog");
        assertNotNull(dialog);
        // While the dialog is open nothing has happened yet: the account stays registered and no
        // logout response exists.
        assertNotNull(account());
        assertNull(last(LogoutResponseEvent.class));

        // Clicking the positive button, then idling the main looper, runs the deregistration that
        // the online path ran without asking.
        dialog.requireView().findViewById(R.id.positiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(account());
        assertTrue(last(LogoutResponseEvent.class).isSuccess());
    }
}
