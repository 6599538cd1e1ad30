/*
 * Base for screen tests that run the whole app under Robolectric against a local stub of the
 * backend. Before each test the stub's default data file is loaded, handed to storeData for
 * changes per test, served on a port the system picks, and its URL is given to the test
 * Application; after each test the services are destroyed, the server stops and singletons held in
 * statics are cleared. Screens are driven through launch, click and clickRow, each ending in
 * settle, which runs started services, the main looper and background RxJava threads until the app
 * is quiet. startedBy and follow then carry the test from one screen to the next through the
 * intent the app sent.
 */
package com.amazon.helix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubserver.helix.HelixStubServer;

/**
 * Runs the app as a device would: the Application from the manifest, the Helix backend's
 * replacement server on a free port, the services the app starts, and each screen started from the
 * intent the previous one sent.
 */
public abstract class AppScreenTestBase {
    /**
     * A new server is built in startServer for every test.
     */
    protected HelixStubServer server;
    protected Application app;
    /**
     * Service instances keyed by class name, so a service started many times is created once and
     * gets every start command, as on a device.
     */
    private final Map<String, Service> services = new HashMap<>();

    /** Lets a test change the store's data before the app talks to the server. */
    protected void storeData(ObjectNode data) {
    }

    @Before
    public void startServer() throws Exception {
        final ObjectNode data = (ObjectNode) new ObjectMapper().readTree(new File(HelixStubServer.DEFAULT_DATA_FILE));
        // storeData runs before the server is built, so a subclass's edits are what the server
        // serves.
        storeData(data);
        // Port 0 lets the system choose a free port, which getPort reads back below.
        server = new HelixStubServer(data, 0);
        server.start();
        // Set before the Application is fetched, so the app's REST setup points at this test's
        // server.
        ReplacementServerTestApp.baseUrl = "http://localhost:" + server.getPort() + "/";
        app = RuntimeEnvironment.getApplication();
    }

    /** Ends the test's process: its services, and the statics a new process would not have. */
    @After
    public void stopServer() throws Exception {
        for (Service service : services.values()) {
            // The services are destroyed before the server stops, so none of them is left talking
            // to it.
            service.onDestroy();
        }
        server.stop();
        // Clears the hooks that RxJava holds globally across tests in the same JVM.
        io.reactivex.plugins.RxJavaPlugins.reset();
        // These statics outlive a test in the same JVM; setting them to null makes the next test
        // build fresh instances, as a new process would.
        reset(org.greenrobot.eventbus.EventBus.class, "defaultInstance");
        reset(com.amazon.helix.auth.api.AuthModule.class, "sInstance");
        reset(com.amazon.helix.remote.api.RemoteModule.class, "sInstance");
    }

    private static void reset(Class<?> type, String field) throws Exception {
        // getDeclaredField looks only at that class's own fields, so if the field is not there
        // this throws and the teardown fails.
        final java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Launcher to sign-in: welcome, the country picked by name, then the app's sign-in and authorization. */
    protected com.amazon.helix.ui.orchestrator.HelixOrchestratorActivity signIn(String country) throws Exception {
        final com.amazon.helix.ui.orchestrator.HelixOrchestratorActivity activity =
                launch(com.amazon.helix.ui.orchestrator.HelixOrchestratorActivity.class);
        // click settles, so the country list has loaded before it is read.
        click(activity, com.amazon.helix.R.id.countrySelectionButton);
        final RecyclerView countries = activity.findViewById(com.amazon.helix.R.id.countryListRecyclerView);
        // text puts a newline after each visible text, and the index in this list is used as the
        // adapter position, which holds only while each row shows a single text; an unknown
        // country gives -1, for which there is no row to click.
        final java.util.List<String> names = java.util.Arrays.asList(text(countries).split("\n"));
        clickRow(countries, names.indexOf(country));
        return activity;
    }

    /** Signs in to a store whose tutorial was already seen, and opens home. */
    protected com.amazon.helix.ui.main.MainActivity home() throws Exception {
        // The tutorial is marked as seen in the app's preferences before sign-in, so it is not the
        // screen that sign-in leads to.
        app.getSharedPreferences("com.amazon.helix", 0).edit().putBoolean("InAppTutorialShown", true).apply();
        // Sign-in ends by starting home with an intent, which follow resolves and starts.
        return follow(startedBy(signIn("United States")), com.amazon.helix.ui.main.MainActivity.class);
    }

    /**
     * Starts the services the app asked for and lets the main thread and the app's threads run: 15 rounds, then on
     * (up to 30 s) while an app thread of RxJava's newThread scheduler (start-up, sign-in, setup, sync, onboarding,
     * call request) is still running or has left a service or main-thread work behind.
     */
    protected void settle() throws Exception {
        // A wall-clock deadline, 30 seconds from now.
        final long end = System.currentTimeMillis() + 30000;
        // Since && binds tighter than ||, the first 15 rounds always run and the deadline only
        // limits the rounds after them; at 40 ms of sleep per round, 15 rounds take at least 600
        // ms of real time.
        for (int i = 0; i < 15 || (appThreadRunning() || shadowOf(app).peekNextStartedService() != null
                || !ShadowLooper.shadowMainLooper().isIdle()) && System.currentTimeMillis() < end; i++) {
            Intent intent;
            // Drains every queued service start, including starts that a service makes while it
            // handles another one.
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                final String name = intent.getComponent().getClassName();
                if (!services.containsKey(name)) {
                    @SuppressWarnings("unchecked")
                    Class<? extends Service> type = (Class<? extends Service>) Class.forName(name);
                    // The first start of a class builds and creates the service through
                    // Robolectric with the intent that started it.
                    services.put(name, Robolectric.buildService(type, intent).create().get());
                }
                // Every start, first or later, gets onStartCommand with flags 0 and start id 1.
                services.get(name).onStartCommand(intent, 0, 1);
            }
            // Runs the main looper for 200 ms of its clock, so delayed posts that fall due within
            // that time run too.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            // A real sleep, so background threads have time to post their results to the main
            // thread.
            Thread.sleep(40);
        }
    }

    /** Whether a thread of RxJava's newThread scheduler, on which the app does its background work, is alive. */
    public static boolean appThreadRunning() {
        // Matches threads by the prefix RxJava gives to newThread scheduler threads; threads of
        // other schedulers are not waited for.
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("RxNewThreadScheduler"));
    }

    protected <T extends Activity> T launch(Class<T> type) throws Exception {
        // setup takes the activity through create, start, resume and visible.
        final T activity = Robolectric.buildActivity(type).setup().get();
        settle();
        return activity;
    }

    /** The intent the activity (or the app) started last, resolved by the manifest as Android would. */
    protected Intent startedBy(Activity activity) {
        // The activity's own started intents come first; the application's are the fallback for
        // screens started from the app context.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("no activity was started", intent);
        Intent last;
        // Drains the activity's queue, so the last intent is returned and none is left for the
        // next startedBy; the application's queue is not drained further.
        while ((last = shadowOf(activity).getNextStartedActivity()) != null) {
            intent = last;
        }
        return intent;
    }

    /** Starts the screen that the intent names, by its action and the manifest's intent-filters. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Intent intent, Class<T> expected) throws Exception {
        // An implicit intent is resolved through the package manager against the manifest's intent
        // filters, then made explicit.
        if (intent.getComponent() == null) {
            final ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            assertNotNull("nothing handles " + intent.getAction(), info);
            intent.setClassName(app, info.activityInfo.name);
        }
        // Fails when the intent leads to a screen other than the one the test expects.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Passing the intent makes it the new activity's getIntent, so its extras reach the
        // screen.
        final T activity = Robolectric.buildActivity(expected, intent).setup().get();
        settle();
        return activity;
    }

    protected void click(Activity activity, int id) throws Exception {
        final View view = activity.findViewById(id);
        // The message names the id's resource entry, not its number.
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        settle();
    }

    /** Clicks the row of a RecyclerView (laid out first, as on a screen). */
    protected void clickRow(RecyclerView list, int position) throws Exception {
        // A RecyclerView makes row views only after layout, so the list is laid out first; a
        // position with no laid-out row gives null here.
        laidOut(list).findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    protected static <V extends View> V laidOut(V view) {
        // Exactly 480 wide and up to 4000 tall, so the rows that fit in that height are bound at
        // once.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 480, 4000);
        return view;
    }

    /** The dialog fragment the activity shows, by its class. */
    protected <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        // Searches only the support fragment manager and returns the first fragment of the type,
        // or null when there is none.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** All the text that a view tree shows. */
    protected static String text(View view) {
        final StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is INVISIBLE or GONE is skipped with its whole subtree, so only what is
        // shown is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // A newline follows every text, the last one included, and texts come in depth-first
            // child order.
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
