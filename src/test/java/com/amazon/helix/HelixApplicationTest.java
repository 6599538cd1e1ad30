/*
 * Robolectric tests that let the manifest's HelixApplication start and then inspect it. The first
 * test checks what the start wires up synchronously, then polls for the results of the background
 * work. The other two post a LogoutResponseEvent on the app's bus and check which activity starts,
 * if any.
 */
package com.amazon.helix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.amazon.helix.auth.api.events.LogoutResponseEvent;
import com.amazon.helix.config.secure.salt.SaltStorageManager;
import com.amazon.helix.ui.orchestrator.HelixOrchestratorActivity;
import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.amazon.switchyard.logging.LogManager;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start from the manifest: graph, injection, event bus, database and the work started off
 * the main thread; then the answers to a logout.
 */
@RunWith(RobolectricTestRunner.class)
public class HelixApplicationTest {

    @Test
    public void theStartBuildsTheGraphInjectsItselfAndStartsTheBackgroundWork() throws Exception {
        HelixApplication app = (HelixApplication) RuntimeEnvironment.getApplication();

        // The instance getter and the static accessor must return the same component, so code
        // using either one sees one graph.
        assertSame(app.getHelixComponent(), HelixApplication.getApplicationComponent());
        assertSame(EventBus.getDefault(), app.getEventBus());
        assertTrue(app.getEventBus().isRegistered(app));
        // assertSame holds because the platform caches one SharedPreferences object per file name,
        // which proves the getter opens exactly this file.
        assertSame(app.getSharedPreferences("com.amazon.helix", Context.MODE_PRIVATE), app.getSharedPreferences());
        // The table name is passed as a bound parameter; a count of 1 means the schema was created
        // during start.
        try (Cursor tables = app.getDaoSession().getDatabase()
                .rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[] {"ACCESS_POINTS"})) {
            assertEquals(1, tables.getCount());
        }

        // Off the main thread: the log manager starts with uploading on, the salt key is rotated (the
        // salt store is written anew), and the heartbeat is enqueued.
        waitFor(() -> LogManager.getInstance().isUploadEnabled());
        waitFor(() -> app.getSharedPreferences().contains(SaltStorageManager.SALT_KEY));
        waitFor(() -> heartbeats(app).stream().anyMatch(work -> work.getState() == WorkInfo.State.ENQUEUED));
    }

    @Test
    public void aLogoutOrAnAccountAlreadyGoneReturnsToTheOrchestratorOnAnEmptyTask() {
        HelixApplication app = (HelixApplication) RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the value is in place before the event arrives and its
        // reset can be observed.
        app.getSharedPreferences().edit().putString("userAccountGroup", "group-1").commit();

        // The started activity is read without idling the looper, so the app has to start it while
        // handling this post.
        app.getEventBus().post(new LogoutResponseEvent("amzn1.account.1"));

        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(HelixOrchestratorActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The group is overwritten with an empty string rather than removed; if it were removed,
        // the null default would be returned instead.
        assertEquals("", app.getSharedPreferences().getString("userAccountGroup", null));

        // An ALREADY_DEREGISTERED error leads to the same screen as a successful logout.
        app.getEventBus().post(new LogoutResponseEvent(
                MAPAccountManager.RegistrationError.ALREADY_DEREGISTERED.value(), "Already deregistered"));

        assertEquals(HelixOrchestratorActivity.class.getName(),
                Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedLogoutStaysAndShowsTheReason() {
        HelixApplication app = (HelixApplication) RuntimeEnvironment.getApplication();

        app.getEventBus().post(new LogoutResponseEvent(
                MAPAccountManager.RegistrationError.INTERNAL_ERROR.value(), "Network unavailable"));
        // Runs the work the app posted to the main looper, so the toast exists before it is read.
        ShadowLooper.idleMainLooper();

        assertEquals("Network unavailable", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }

    private static List<WorkInfo> heartbeats(Context context) {
        try {
            // get blocks until WorkManager answers. Its checked exceptions become an
            // AssertionError, so the helper fits inside a BooleanSupplier.
            return WorkManager.getInstance(context).getWorkInfosForUniqueWork("HELIX_HEARTBEAT_PERIODIC_WORKER").get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 100 ms for up to 20 s. Example: a condition that turns true at 350 ms passes
        // on the fifth check, after four sleeps.
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(100);
        }
    }
}
