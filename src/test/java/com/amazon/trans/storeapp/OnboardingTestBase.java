package com.amazon.trans.storeapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.amazon.helix.MainActivity;
import com.amazon.solenoid.authplugin.factory.TTLResourceRetrieverFactory;
import com.amazon.trans.storeapp.util.PrefUtils;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.getcapacitor.MessageHandler;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubserver.admiral.AdmiralStubServer;

/**
 * Starts the Admiral replacement server on a free port with the data file's account, and the Capacitor shell
 * signed in as the web layer does it (SolenoidAuth's requestLogin posted to the bridge).
 */
public abstract class OnboardingTestBase {

    /**
     * Created fresh in every setup and stopped in stopServer. Tests read and change its data tree
     * directly, and the running server serves those changes.
     */
    protected AdmiralStubServer server;
    protected ActivityController<MainActivity> shell;
    /**
     * Counts bridge calls within one test instance, so each posted message carries a new id that
     * its answer can be matched against.
     */
    private int callbackId;

    @Before
    public void startServerAndShell() throws Exception {
        // Each test is a fresh process: the sign-in plugin's token and cookie retrievers are process-wide.
        for (String name : new String[] {"ATN_TOKEN_RESOURCE_INSTANCE", "COOKIE_RESOURCE_INSTANCE"}) {
            // Each name is a static field, so set(null, null) clears it on the class itself. The
            // next sign-in then builds its retrievers anew instead of reusing a token from an
            // earlier test.
            Field field = TTLResourceRetrieverFactory.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        ObjectNode data = (ObjectNode) new ObjectMapper().readTree(new File(AdmiralStubServer.DEFAULT_DATA_FILE));
        // Runs before the server is built, so a subclass's edits are part of the data from the
        // first request on.
        changeData(data);
        server = new AdmiralStubServer(data, 0);
        server.start();
        AdmiralTestApp.endpoint = "http://localhost:" + server.getPort();
        StoreApp.getContext().saveAndRefreshConfig("IN");
        prepareDevice();
        // setup() takes the shell through create, start and resume, so its bridge and WebView
        // exist before the sign-in call below.
        shell = Robolectric.buildActivity(MainActivity.class).setup();
        // Signs in the way the web layer does. A false success flag fails the test in setup,
        // before any test body runs.
        assertTrue(call("SolenoidAuth", "requestLogin", "{\"targetCountry\":\"IN\"}").getBoolean("success"));
    }

    /** A test may change the account's data before the server starts. */
    protected void changeData(ObjectNode data) {
    }

    /** A test may set up the device (permissions, providers) before the shell starts. */
    protected void prepareDevice() {
    }

    @After
    public void stopServer() {
        server.stop();
        AdmiralTestApp.endpoint = null;
    }

    /** Posts what the web layer's JavaScript posts to the bridge and returns the bridge's answer. */
    protected JSONObject call(String plugin, String method, String options) throws Exception {
        // Pre-increment, so the first call in a test uses id "1".
        String id = String.valueOf(++callbackId);
        WebView webView = shell.get().getBridge().getWebView();
        MessageHandler bridge = (MessageHandler) shadowOf(webView).getJavascriptInterface("androidBridge");
        // Options are inserted as raw JSON text and plugin and method are not escaped, so callers
        // must pass valid JSON and plain names.
        bridge.postMessage("{\"type\":\"message\",\"callbackId\":\"" + id + "\",\"pluginId\":\"" + plugin
                + "\",\"methodName\":\"" + method + "\",\"options\":" + options + "}");
        String marker = "\"callbackId\":\"" + id + "\"";
        String[] js = new String[1];
        // The bridge answers by evaluating JavaScript. This polls the last evaluated script until
        // it contains this call's id; the array lets the lambda hand that script back.
        waitFor(() -> (js[0] = shadowOf(webView).getLastEvaluatedJavascript()) != null && js[0].contains(marker));
        // Takes the text between the first '(' and the last ')' as the answer object. For example,
        // cb({"callbackId":"1","success":true}) yields {"callbackId":"1","success":true}.
        return new JSONObject(js[0].substring(js[0].indexOf('(') + 1, js[0].lastIndexOf(')')));
    }

    /** Runs the main looper until the condition holds; the screens' calls run on background threads. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 6000 rounds with a 10 ms sleep each, so about a minute or more before the
        // timeout error.
        for (int i = 0; i < 6000; i++) {
            // Runs the tasks queued on the main looper, where results posted by background threads
            // are handled, before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** Starts the screen with the intent and waits until its calls to the server are answered. */
    protected <T extends Activity> T start(Class<T> screen, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        waitForServer(activity);
        return activity;
    }

    protected <T extends Activity> T start(Class<T> screen) throws InterruptedException {
        return start(screen, new Intent());
    }

    /** Waits until the screen's calls are answered: no progress dialog shows through a few looper turns. */
    protected static void waitForServer(Activity activity) throws InterruptedException {
        // Counts rounds in a row with no progress dialog showing. A showing dialog resets the
        // count to 0, and the wait ends on the fourth quiet round, so a screen that never shows
        // one passes after four rounds.
        int[] quiet = new int[1];
        waitFor(() -> {
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            quiet[0] = dialog instanceof ProgressDialog && dialog.isShowing() ? 0 : quiet[0] + 1;
            return quiet[0] > 3;
        });
    }

    /** Lays the screen out on a phone-sized window, so that its lists make their rows. */
    protected static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // ListView makes its child rows only after measure and layout; this fixes the window at
        // 480 by 2400 pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 2400);
    }

    protected static Intent nextStarted(Activity activity) {
        // Robolectric removes the intent from its queue as it returns it, so each started screen
        // can be read once; null means nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The text of the last toast: the screens' own toasts carry it in their view's title. */
    protected static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // The screens' own toasts put their text in a toast_title view. Any other toast falls back
        // to Robolectric's recorded text, which is null when no toast was shown.
        if (toast != null && toast.getView() != null) {
            TextView title = toast.getView().findViewById(R.id.toast_title);
            if (title != null) {
                return title.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // performClick returns true only when the view has a click listener, so this also asserts
        // that one is set.
        assertTrue(view.performClick());
    }

    protected static void type(Activity activity, int id, String value) {
        ((android.widget.EditText) activity.findViewById(id)).setText(value);
    }

    /** The colour that a layout shows behind its field: the screens mark a wrong field with onboarding_error. */
    protected static boolean markedAsError(Activity activity, int id) {
        android.graphics.drawable.Drawable background = activity.findViewById(id).getBackground();
        // Only a plain colour background can match; any other drawable counts as not marked.
        return background instanceof android.graphics.drawable.ColorDrawable
                && ((android.graphics.drawable.ColorDrawable) background).getColor()
                == activity.getResources().getColor(R.color.onboarding_error);
    }

    protected static String pref(PrefUtils.PrefKey key) {
        // Missing keys read as the empty string, not null.
        return PrefUtils.getStringPref(key, "");
    }
}
