/*
 * Runs the Capacitor shell's MainActivity under Robolectric and calls the SolenoidAuth plugin as
 * the web layer does. post builds the bridge message and hands it to the androidBridge interface.
 * answer polls the main looper and the web view's last evaluated JavaScript until a reply carrying
 * that call's callbackId appears, and call does both. Sign-in state, the plugin's token and cookie
 * retrievers, the default HTTPS socket factory and the default EventBus are process-wide, so
 * startShell and stopShell reset them around every test. Network calls go to a local HTTPS server
 * that tlsServer builds from a test keystore resource.
 */
package com.amazon.solenoid.authplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.amazon.device.crashmanager.CrashDetectionHelper;
import com.amazon.helix.MainActivity;
import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.amazon.solenoid.authplugin.activities.WebViewActivity;
import com.amazon.solenoid.authplugin.factory.TTLResourceRetrieverFactory;
import com.amazon.solenoid.authplugin.util.MultipartRequestBuilder;
import com.getcapacitor.MessageHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * The Capacitor shell with its SolenoidAuth plugin: each method is called the way the web layer calls it, a message
 * posted to the bridge's message handler, and its answer read from what the bridge hands back to the web view.
 */
@RunWith(RobolectricTestRunner.class)
public class SolenoidAuthPluginTest {

    /**
     * Holds the shell activity so that stopShell can drive it through pause, stop and destroy.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Incremented before each post, so ids start at 1 in every test, because JUnit makes a new
     * instance per test, and are unique within it.
     */
    private int callbackId;
    /**
     * Captured when the test instance is created, before any tlsServer call replaces the default,
     * so that stopShell can restore it.
     */
    private final SSLSocketFactory jvmTls = HttpsURLConnection.getDefaultSSLSocketFactory();

    @Before
    public void startShell() throws Exception {
        // Each test is a fresh process: the plugin's token and cookie retrievers are process-wide.
        for (String name : new String[] {"ATN_TOKEN_RESOURCE_INSTANCE", "COOKIE_RESOURCE_INSTANCE"}) {
            // Nulls the static fields by reflection; if either field is renamed, getDeclaredField
            // throws NoSuchFieldException and every test fails in setup.
            Field field = TTLResourceRetrieverFactory.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // setup runs create, start and resume, so the bridge and its web view exist before any
        // call.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stopShell() {
        // The activity is destroyed first and the socket factory restored after, so the next test
        // inherits neither this shell nor the test TLS context.
        controller.pause().stop().destroy();
        HttpsURLConnection.setDefaultSSLSocketFactory(jvmTls);
        // The bus is process-wide: the next test's application must be its only listener.
        if (EventBus.getDefault().isRegistered(RuntimeEnvironment.getApplication())) {
            // Checked first, since the application is not registered in every run.
            EventBus.getDefault().unregister(RuntimeEnvironment.getApplication());
        }
    }

    /** Posts what the web layer's JavaScript posts and returns the answer that the bridge sends back. */
    private JSONObject call(String method, String options) throws Exception {
        return answer(post(method, options));
    }

    private String post(String method, String options) {
        String id = String.valueOf(++callbackId);
        // The web layer's JavaScript posts to the interface that the bridge adds to the web view as "androidBridge".
        MessageHandler bridge = (MessageHandler) shadowOf(activity.getBridge().getWebView())
                .getJavascriptInterface("androidBridge");
        // options is spliced in as raw text, so it must already be a JSON value; for example,
        // post("getAuthToken", "{}") sends "options":{} as part of the message that the page's
        // JavaScript would post.
        bridge.postMessage("{\"type\":\"message\",\"callbackId\":\"" + id
                + "\",\"pluginId\":\"SolenoidAuth\",\"methodName\":\"" + method + "\",\"options\":" + options + "}");
        return id;
    }

    /** The bridge answers the web layer with window.Capacitor.fromNative({callbackId, success, data|error}). */
    private JSONObject answer(String id) throws Exception {
        WebView webView = activity.getBridge().getWebView();
        // Quoted on both sides, so a reply for id 11 does not match id 1: the marker
        // "callbackId":"1" needs the closing quote right after the 1.
        String marker = "\"callbackId\":\"" + id + "\"";
        // At most 500 rounds of idling plus a 10 ms sleep, about five seconds, which gives work on
        // other threads time to post back to the main thread.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Only the most recent evaluated script is inspected, so the reply must be the last
            // script that the bridge evaluated when it is polled.
            String js = shadowOf(webView).getLastEvaluatedJavascript();
            if (js != null && js.contains(marker)) {
                // Takes the text between the first '(' and the last ')'; for example,
                // window.Capacitor.fromNative({"callbackId":"3",...}) yields the JSON object
                // passed in.
                return new JSONObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')));
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no answer to call " + id);
    }

    private String account() {
        // Null when no account is registered, which the sign-out tests rely on.
        return new MAPAccountManager(activity).getAccount();
    }

    @Test
    public void shellStartsWithThePluginAndItsCrashReportsCarryTheStoreIdTheWebLayerStores() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(activity, MainActivity.class.getName());
        // The launcher intent must resolve, so MainActivity has to be declared as the app's
        // launcher entry.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0));
        assertNotNull(activity.getBridge().getPlugin("SolenoidAuth"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT, activity.getRequestedOrientation());

        // Written with commit rather than apply so the value is stored synchronously before the
        // crash is reported; sStoreId in CapacitorStorage is where the web layer's storage keeps
        // it.
        activity.getSharedPreferences("CapacitorStorage", Context.MODE_PRIVATE).edit()
                .putString("sStoreId", "S-42").commit();
        System.gc();
        shadowOf(Looper.getMainLooper()).idle();
        CrashDetectionHelper.getInstance().caughtException(new IllegalStateException("test"));
        // Reports are files under crash-reports in filesDir; the last entry that listFiles returns
        // is read as this crash's report.
        File[] reports = new File(activity.getFilesDir(), "crash-reports").listFiles();
        String report = new String(Files.readAllBytes(reports[reports.length - 1].toPath()), StandardCharsets.UTF_8);
        // The report text is the assertion message, so a failure shows the whole report.
        assertTrue(report, report.contains("deviceType: HELIXCOUNTER") && report.contains("StoreId: S-42"));
    }

    @Test
    public void requestLoginRegistersAndThenAnswersTheSignedInAccount() throws Exception {
        JSONObject answer = call("requestLogin", "{\"targetCountry\":\"US\"}");
        // The outer success is the bridge's resolve flag; data.success and data.directedId are the
        // plugin's own answer.
        assertTrue(answer.getBoolean("success"));
        String directedId = account();
        assertNotNull(directedId);
        assertTrue(answer.getJSONObject("data").getBoolean("success"));
        assertEquals(directedId, answer.getJSONObject("data").getString("directedId"));

        // A second login, even for another country, answers with the same directedId.
        JSONObject again = call("requestLogin", "{\"targetCountry\":\"DE\"}");
        assertEquals(directedId, again.getJSONObject("data").getString("directedId"));
    }

    @Test
    public void requestLoginWithoutTargetCountryIsRejectedWith400AndThePluginGoesOnAnswering() throws Exception {
        JSONObject answer = call("requestLogin", "{}");
        assertFalse(answer.getBoolean("success"));
        // Error codes come back as strings, "400" here; the next login succeeding shows that a
        // rejected call registers nothing and leaves the plugin answering.
        assertEquals("400", answer.getJSONObject("error").getString("code"));
        assertNull(account());
        assertTrue(call("requestLogin", "{\"targetCountry\":\"US\"}").getBoolean("success"));
    }

    @Test
    public void requestReauthenticationConfirmsTheAccountOrAnswersTheFailure() throws Exception {
        // Signed out, reauthentication still resolves: the failure sits in data, with errorCode
        // set to the value of ALREADY_DEREGISTERED.
        JSONObject none = call("requestReauthentication", "{\"targetCountry\":\"UK\"}").getJSONObject("data");
        assertFalse(none.getBoolean("success"));
        assertEquals(MAPAccountManager.RegistrationError.ALREADY_DEREGISTERED.value(), none.getInt("errorCode"));

        call("requestLogin", "{\"targetCountry\":\"UK\"}");
        JSONObject answer = call("requestReauthentication", "{\"targetCountry\":\"UK\"}").getJSONObject("data");
        assertTrue(answer.getBoolean("success"));
        assertEquals(account(), answer.getString("directedId"));
    }

    @Test
    public void requestLogoutDeregistersAndThenAnswersThatNoUserIsLeft() throws Exception {
        call("requestLogin", "{\"targetCountry\":\"US\"}");
        JSONObject answer = call("requestLogout", "{}").getJSONObject("data");
        assertTrue(answer.getBoolean("success"));
        assertNull(account());

        JSONObject again = call("requestLogout", "{}").getJSONObject("data");
        // A second logout still resolves with success true but carries errorCode and errorReason,
        // so success alone does not show that anything was deregistered.
        assertTrue(again.getBoolean("success"));
        assertEquals(MAPAccountManager.RegistrationError.ALREADY_DEREGISTERED.value(), again.getInt("errorCode"));
        assertEquals("No User to deregister", again.getString("errorReason"));
    }

    @Test
    public void getAuthTokenAnswersTheAccountsTokenOrFailsWith500WhenSignedOut() throws Exception {
        JSONObject signedOut = call("getAuthToken", "{}");
        assertFalse(signedOut.getBoolean("success"));
        // Signed out, getAuthToken rejects rather than resolves, with code "500".
        assertEquals("500", signedOut.getJSONObject("error").getString("code"));

        call("requestLogin", "{\"targetCountry\":\"US\"}");
        String token = call("getAuthToken", "{}").getJSONObject("data").getString("atnToken");
        assertFalse(token.isEmpty());
        // Two reads give the same token; the retriever behind it is one of the static instances
        // that startShell clears.
        assertEquals(token, call("getAuthToken", "{}").getJSONObject("data").getString("atnToken"));
    }

    @Test
    public void loadUrlOpensTheWebViewWithTheCookiesAndResolvesWhenItReachesTheReturnUrl() throws Exception {
        call("requestLogin", "{\"targetCountry\":\"US\"}");
        // post is used rather than call because the answer arrives only after the web view
        // activity reports back, so it is read later with answer(id).
        String id = post("loadUrl", "{\"urlToLoad\":\"https://localhost/account\","
                + "\"returnUrl\":\"https://localhost/done\",\"countryCode\":\"US\"}");
        ShadowActivity shadow = shadowOf(activity);
        Intent started = null;
        // Polls up to 500 rounds for the activity that the plugin starts for a result, since the
        // start may come only after several looper turns.
        for (int i = 0; i < 500 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadow.peekNextStartedActivityForResult() == null ? null
                    : shadow.peekNextStartedActivityForResult().intent;
            Thread.sleep(10);
        }
        assertNotNull(started);
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());

        // Robolectric does not launch the started activity itself, so it is built here from the
        // captured intent.
        ActivityController<WebViewActivity> web = Robolectric.buildActivity(WebViewActivity.class, started).setup();
        WebView page = web.get().webView;
        assertEquals("https://localhost/account", shadowOf(page).getLastLoadedUrl());
        String cookies = CookieManager.getInstance().getCookie("https://localhost/account");
        // The signed-in account's session-id and session-token cookies are set for the loaded URL.
        assertTrue(cookies, cookies.contains("session-id=") && cookies.contains("session-token="));

        // Simulating a page start at returnUrl is what makes the activity finish.
        shadowOf(page).getWebViewClient().onPageStarted(page, "https://localhost/done", null);
        assertTrue(web.get().isFinishing());
        // The result is delivered as RESULT_CANCELED with no data, and the call still resolves
        // with success true.
        shadow.receiveResult(started, Activity.RESULT_CANCELED, null);
        JSONObject answer = answer(id);
        assertTrue(answer.getBoolean("success"));
    }

    @Test
    public void loadUrlWithoutReturnUrlIsRejectedWith400() throws Exception {
        JSONObject answer = call("loadUrl", "{\"urlToLoad\":\"https://localhost/account\",\"countryCode\":\"US\"}");
        // Without returnUrl the call is rejected with "400".
        assertEquals("400", answer.getJSONObject("error").getString("code"));
    }

    @Test
    public void loadUrlFailsWith500WhileSignedOutAndOpensTheWebViewOnceSignedIn() throws Exception {
        String options = "{\"urlToLoad\":\"https://localhost/account\",\"returnUrl\":\"https://localhost/done\","
                + "\"countryCode\":\"US\"}";
        // Signed out, loadUrl is rejected with "500"; after sign-in, the same options start
        // WebViewActivity.
        assertEquals("500", call("loadUrl", options).getJSONObject("error").getString("code"));

        call("requestLogin", "{\"targetCountry\":\"US\"}");
        post("loadUrl", options);
        ShadowActivity shadow = shadowOf(activity);
        // The loop stops as soon as an activity started for a result appears, or after about five
        // seconds.
        for (int i = 0; i < 500 && shadow.peekNextStartedActivityForResult() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(shadow.peekNextStartedActivityForResult());
        assertEquals(WebViewActivity.class.getName(),
                shadow.peekNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void theWebViewGoesOnWhenAPageRequestsAUrlWithoutHost() {
        // Started directly with a cookie extra, so no sign-in is needed.
        Intent intent = new Intent(activity, WebViewActivity.class).putExtra("urlToLoad", "https://localhost/account")
                .putExtra("returnUrl", "https://localhost/done").putExtra("cookie", "session-id=1;session-token=2");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebViewClient client = shadowOf(web.webView).getWebViewClient();
        // Cookies are cleared after setup, so the cookie found below must have been set by the
        // interception call.
        CookieManager.getInstance().removeAllCookies(null);

        // A URL without a host is passed over: null means the request is not intercepted, and no
        // exception escapes.
        assertNull(client.shouldInterceptRequest(web.webView, request("about:blank")));
        // For a URL with a host, the client also returns null but sets the cookie from the extra
        // for that URL.
        assertNull(client.shouldInterceptRequest(web.webView, request("https://localhost/next")));
        assertTrue(CookieManager.getInstance().getCookie("https://localhost/next").contains("session-id=1"));
    }

    /**
     * A bare GET request for a subframe with no headers; only the URL varies.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return false; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    @Test
    public void invokeServiceCallsTheEndpointWithTokenAndCookieAndAnswersItsResponse() throws Exception {
        call("requestLogin", "{\"targetCountry\":\"US\"}");
        String token = call("getAuthToken", "{}").getJSONObject("data").getString("atnToken");
        Map<String, String> seen = new HashMap<>();
        // Records the method and headers, reads storeId from the JSON body for POST or from the
        // query string for GET ("storeId=S-1" gives "S-1"), echoes it, and answers 200 only for
        // S-1 and 500 otherwise.
        HttpsServer server = tlsServer((exchange) -> {
            seen.put("method", exchange.getRequestMethod());
            seen.put("token", exchange.getRequestHeaders().getFirst("x-amz-access-token"));
            seen.put("cookie", exchange.getRequestHeaders().getFirst("Cookie"));
            seen.put("flow", exchange.getRequestHeaders().getFirst("isWebAppFlow"));
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            JSONObject request = "GET".equals(exchange.getRequestMethod())
                    ? new JSONObject().put("storeId", exchange.getRequestURI().getQuery().replace("storeId=", ""))
                    : new JSONObject(body);
            boolean known = "S-1".equals(request.getString("storeId"));
            byte[] reply = ("{\"storeId\":\"" + request.getString("storeId") + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(known ? 200 : 500, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        try {
            // The server was bound to port 0, so its actual port is read back here.
            String endpoint = "https://localhost:" + server.getAddress().getPort() + "/store";
            JSONObject answer = call("invokeService", "{\"endpoint\":\"" + endpoint + "\",\"method\":\"POST\","
                    + "\"input\":{\"storeId\":\"S-1\"},\"countryCode\":\"US\"}");
            // The endpoint's body comes back unparsed, as the string data.response.
            assertEquals("{\"storeId\":\"S-1\"}", answer.getJSONObject("data").getString("response"));
            assertEquals("POST", seen.get("method"));
            assertEquals(token, seen.get("token"));
            // Besides the access token and the cookie header, the plugin marks the request with
            // isWebAppFlow set to "true".
            assertEquals("true", seen.get("flow"));
            // The Cookie header holds both session cookies joined by "; ".
            assertTrue(seen.get("cookie"), seen.get("cookie").matches("session-id=[^;]+; session-token=[^;]+"));

            JSONObject query = call("invokeService", "{\"endpoint\":\"" + endpoint + "\",\"method\":\"GET\","
                    + "\"input\":{\"storeId\":\"S-1\"},\"countryCode\":\"US\"}");
            // For GET the input reaches the server in the query string; a missing query would make
            // the handler throw and the reply become 400.
            assertEquals("{\"storeId\":\"S-1\"}", query.getJSONObject("data").getString("response"));
            assertEquals("GET", seen.get("method"));

            JSONObject failed = call("invokeService", "{\"endpoint\":\"" + endpoint + "\",\"method\":\"POST\","
                    + "\"input\":{\"storeId\":\"S-2\"},\"countryCode\":\"US\"}");
            // A 500 from the endpoint becomes a rejection with code "500".
            assertEquals("500", failed.getJSONObject("error").getString("code"));

            JSONObject invalid = call("invokeService", "{\"method\":\"POST\",\"input\":{},\"countryCode\":\"US\"}");
            // A call with no endpoint is rejected with "400".
            assertEquals("400", invalid.getJSONObject("error").getString("code"));

            // Signing out and in again: the cookies are those of the account signed in now.
            call("requestLogout", "{}");
            call("requestLogin", "{\"targetCountry\":\"US\"}");
            JSONObject again = call("invokeService", "{\"endpoint\":\"" + endpoint + "\",\"method\":\"POST\","
                    + "\"input\":{\"storeId\":\"S-1\"},\"countryCode\":\"US\"}");
            // After signing out and in again, the call still succeeds with the new account's
            // cookies.
            assertEquals("{\"storeId\":\"S-1\"}", again.getJSONObject("data").getString("response"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void invokeServiceUploadsTheFileAsMultipartJpeg() throws Exception {
        // Runs in NATIVE graphics mode, so Bitmap.compress writes real image bytes rather than the
        // output of Robolectric's legacy shadows.
        call("requestLogin", "{\"targetCountry\":\"US\"}");
        // A 40 by 30 red bitmap is written as label.png, which the call below names for upload.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (OutputStream out = new FileOutputStream(new File(activity.getFilesDir(), "label.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Map<String, String> seen = new HashMap<>();
        HttpsServer server = tlsServer((exchange) -> {
            seen.put("type", exchange.getRequestHeaders().getFirst("Content-Type"));
            try (InputStream in = exchange.getRequestBody()) {
                // Read as ISO-8859-1 so that every byte maps to exactly one char and the binary
                // image data survives in the string.
                seen.put("body", new String(in.readAllBytes(), StandardCharsets.ISO_8859_1));
            }
            byte[] reply = "{\"uploaded\":true}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        try {
            String endpoint = "https://localhost:" + server.getAddress().getPort() + "/documents";
            // The File:: prefix marks document as a file field holding the name of a file in
            // filesDir; storeId stays a plain text field.
            JSONObject answer = call("invokeService", "{\"endpoint\":\"" + endpoint + "\",\"method\":\"POST\","
                    + "\"input\":{\"storeId\":\"S-1\",\"File::document\":\"label.png\"},"
                    + "\"countryCode\":\"US\",\"isFileUpload\":true}");
            assertEquals("{\"uploaded\":true}", answer.getJSONObject("data").getString("response"));
            // The boundary is taken from the request's Content-Type header.
            String boundary = seen.get("type").replace("multipart/form-data; boundary=", "");
            String body = seen.get("body");
            assertTrue(body, body.contains("--" + boundary + "\r\nContent-Disposition: form-data; name=\"storeId\"\r\n\r\nS-1\r\n"));
            // The PNG on disk is sent as JPEG under the fixed file name androidFileName.jpeg, and
            // its data starts with the JPEG start-of-image bytes FF D8.
            String jpeg = "name=\"document\"; filename=\"androidFileName.jpeg\"\r\nContent-Type: image/jpeg\r\n\r\n\u00ff\u00d8";
            assertTrue(body, body.contains(jpeg));
            // The body ends with the closing delimiter: the boundary followed by two hyphens and
            // CRLF.
            assertTrue(body.endsWith("--" + boundary + "--\r\n"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aMultipartBodyWithTwoFilesSeparatesEachFileFromTheNextBoundary() throws Exception {
        File front = new File(activity.getFilesDir(), "front");
        File back = new File(activity.getFilesDir(), "back");
        // Two-byte contents make each file's bytes easy to find in the body.
        Files.write(front.toPath(), "AB".getBytes(StandardCharsets.ISO_8859_1));
        Files.write(back.toPath(), "CD".getBytes(StandardCharsets.ISO_8859_1));
        MultipartRequestBuilder builder = new MultipartRequestBuilder();
        builder.addFilePart("front", front);
        builder.addFilePart("back", back);

        // finishMultipartEntityRequest returns the body, and toString gives its text.
        String body = builder.finishMultipartEntityRequest().toString();
        // The first file's bytes are followed by CRLF and the next part's boundary line, so file
        // parts do not run into each other.
        assertTrue(body, body.contains("\r\n\r\nAB\r\n--" + builder.getBoundary() + "\r\n"));
        // The last file is followed by CRLF and the closing delimiter, which ends the body.
        assertTrue(body, body.endsWith("\r\n\r\nCD\r\n--" + builder.getBoundary() + "--\r\n"));
    }

    /**
     * Lets request handlers throw checked exceptions, which tlsServer's context turns into a 400
     * reply.
     */
    private interface Handler {
        void handle(com.sun.net.httpserver.HttpExchange exchange) throws Exception;
    }

    /** A TLS endpoint on localhost whose certificate the JVM's HTTPS connections trust for this test. */
    private HttpsServer tlsServer(Handler handler) throws Exception {
        // A PKCS12 keystore loaded from a resource next to this class, holding the localhost key
        // and certificate.
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = getClass().getResourceAsStream("localhost.p12")) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The same keystore also serves as the trust store, so the client side accepts exactly the
        // server's own certificate.
        tmf.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        // Replaces the process-wide default HTTPS socket factory; stopShell puts the JVM's factory
        // back.
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        // Port 0 asks for a free ephemeral port on the loopback address, and a backlog of 0 takes
        // the system default.
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", exchange -> {
            try {
                handler.handle(exchange);
            } catch (Exception e) {
                // Any exception from the handler becomes a 400 reply with no body.
                exchange.sendResponseHeaders(400, -1);
            } finally {
                // Closing in finally ends every exchange, including one whose handler failed.
                exchange.close();
            }
        });
        server.start();
        return server;
    }
}
