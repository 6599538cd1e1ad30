/*
 * Runs the log manager's collect, archive and upload path end to end against a local
 * LogsStubServer, whose address reaches the upload client through a system property, and calls the
 * upload client directly to check how it handles a stale sequence token and repeated 503 answers.
 * setUp stops leftover watcher threads, starts the server, sends Robolectric's log output to a
 * temp file and injects a fresh LogManager through the Dagger component. tearDown takes back the
 * property, the log stream and the server. The collection test runs a LogcatCollector on its own
 * thread and rolls its file until the logged line shows up on the server.
 */
package com.amazon.switchyard.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.amazon.switchyard.logging.util.ExponentialRetryHelper;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Regions;
import com.google.common.io.Files;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import stubserver.logs.LogsStubServer;

/**
 * The log manager's graph collects the app's log to files, archives them and uploads them to the logs
 * service (its replacement, started here on a free port). The host has no logcat: the collector runs
 * the logcat stand-in (stubs/bin/logcat), which follows the file the app's log is written to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogCollectionAndUploadTest {
    /**
     * Started on port 0 for each test, so it binds a free port; that port becomes the logs
     * endpoint.
     */
    private LogsStubServer server;
    /**
     * Temp file that ShadowLog copies every android.util.Log call into; the logcat process gets
     * its path through ROBOLECTRIC_LOG.
     */
    private File appLog;
    /**
     * Built fresh for each test and filled in by the Dagger component; the tests reach its
     * logFileManager, logConfig and publisher fields directly.
     */
    private LogManager logManager;

    @Before
    public void setUp() throws Exception {
        // The log manager watchers that earlier tests' applications left running wake every 30 s to restart the
        // process-wide LogManager and upload the archives of the shared log folder (to the endpoint set below):
        // they would take this test's archives. They are ended first.
        for (Thread watcher : Thread.getAllStackTraces().keySet()) {
            // A thread counts as a watcher if any frame's class ends in LogManagerWatcher, so a
            // watcher is found even while it is inside a helper call.
            if (Arrays.stream(watcher.getStackTrace()).anyMatch(frame -> frame.getClassName().endsWith("LogManagerWatcher"))) {
                // Interrupt wakes a sleeping watcher, and the join of up to 10 s waits for it
                // before the log folder is cleared below.
                watcher.interrupt();
                watcher.join(10000);
            }
        }
        server = new LogsStubServer(0);
        server.start();
        // Set before the LogManager is built and injected, so upload clients created after this
        // point send to the local server.
        System.setProperty(CloudWatchLogsHelper.LOGS_ENDPOINT_PROPERTY, "http://localhost:" + server.getPort() + "/");
        appLog = File.createTempFile("app", ".log");
        // Autoflush pushes each log line to the file at once, so the reading process sees it
        // without waiting for a buffer to fill.
        ShadowLog.stream = new PrintStream(new FileOutputStream(appLog), true);

        Context context = RuntimeEnvironment.getApplication();
        logManager = new LogManager();
        // The build and device values given here are the ones the collection test expects in every
        // upload's metadata header.
        DaggerSdkHostComponent.builder()
                .sdkHostModule(new SdkHostModule(new LogDeviceInfo("build-7", "device-1", "000000000000",
                        "us-east-1:pool", "arn:aws:iam::000000000000:role/unauth"), LogManager.DEFAULT_CALLBACKS, context))
                .build()
                .inject(logManager);
        // Leftovers of earlier runs in the shared log folder are not part of this test.
        for (File file : logManager.logFileManager.getLogFolder().listFiles()) {
            file.delete();
        }
    }

    @After
    public void tearDown() {
        // Cleared so that logging in later tests does not go to a file that is about to be
        // deleted.
        ShadowLog.stream = null;
        System.clearProperty(CloudWatchLogsHelper.LOGS_ENDPOINT_PROPERTY);
        server.stop();
        appLog.delete();
    }

    @Test
    public void theAppLogIsCollectedToAFileArchivedAndUploaded() throws Exception {
        // Upload has to be on; with it off, archives stay on disk, as the second test shows.
        logManager.turnOnUpload();
        // Only the start of the logcat process is overridden; collecting, rolling and archiving
        // run as they normally do.
        LogcatCollector collector = new LogcatCollector(logManager.logConfig, logManager.logFileManager) {
            @Override
            Process runLogcatCommand(String[] logcatCommand) throws IOException {
                List<String> command = new ArrayList<>(Arrays.asList(logcatCommand));
                // Only the executable is swapped, so the script gets the same arguments the
                // collector builds.
                command.set(0, new File("stubs/bin/logcat").getAbsolutePath());
                // Merging stderr into stdout keeps the script's error output in the one stream the
                // collector reads.
                ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true);
                builder.environment().put("ROBOLECTRIC_LOG", appLog.getAbsolutePath());
                return builder.start();
            }
        };
        // The await below waits up to 10 s for collectLogs to count this down, so the log line is
        // not written before collection begins.
        CountDownLatch started = new CountDownLatch(1);
        Thread collecting = new Thread(() -> collector.collectLogs(started));
        collecting.start();
        assertTrue(started.await(10, TimeUnit.SECONDS));

        // Reaches appLog through ShadowLog, and from there the logcat process passes it to the
        // collector.
        Log.i("HelixTest", "package P-123 handed to its customer");
        // Rolling archives the file being written, which starts its upload.
        waitFor(() -> {
            // Rolls on every poll, because a roll made before the line reached the file would
            // archive a file without it; polling stops once any stream on the server holds the
            // line.
            collector.rollFileIfCollecting();
            return uploaded().stream().anyMatch(upload -> upload.contains("HelixTest: package P-123 handed to its customer"));
        });

        for (String upload : uploaded()) {
            // Every upload, not only the one with the line, must start with the header built from
            // the injected LogDeviceInfo.
            assertTrue(upload.startsWith("[Metadata]\nBuildNumber: build-7\nDevice UUID: device-1\n"));
        }
        // Waits until no archive is left on disk after the upload.
        waitFor(() -> logManager.logFileManager.getArchivedLogFilesOldestToNewest().isEmpty());

        // Stopped and joined so that neither the thread nor its process outlives the test.
        collector.stopCollectingLogs();
        collecting.join(10000);
    }

    @Test
    public void whileUploadIsOffArchivedLogsStayOnDisk() throws Exception {
        logManager.turnOffUpload();
        File activeLog = logManager.logFileManager.getActiveLogFile();
        Files.append("a line\n", activeLog, StandardCharsets.UTF_8);
        // Archives the active file by hand, which gives exactly one archive without running a
        // collector.
        logManager.logFileManager.onLogFileReadyForArchive(activeLog);

        // With upload off, this call must leave the archive in place and send nothing, which the
        // two asserts check.
        logManager.uploadLogsToClearDisk();

        assertEquals(1, logManager.logFileManager.getArchivedLogFilesOldestToNewest().size());
        assertTrue(server.getStreamNames().isEmpty());
    }

    @Test
    public void aPutWithAStaleSequenceTokenIsSentAgainWithTheTokenTheServiceExpects() throws Exception {
        CloudWatchLogsHelper helper = new CloudWatchLogsHelper(
                new CognitoCachingCredentialsProvider(RuntimeEnvironment.getApplication(), "us-east-1:pool", Regions.US_EAST_1),
                logManager.remoteLoggingSdkEventPublisher, new ExponentialRetryHelper());
        helper.createLogGroup("202601");
        // Creating the same group a second time must not throw, or the test fails here.
        helper.createLogGroup("202601");
        helper.createLogStream("202601", "user_device");
        String first = helper.putLogEventsAndGetNextToken("202601", "user_device", null, "one");
        // After this put, the token the server expects has moved past first.
        helper.putLogEventsAndGetNextToken("202601", "user_device", first, "two");

        // first is now stale, so the helper has to send again with the token the server expects;
        // the three messages in order show it did.
        helper.putLogEventsAndGetNextToken("202601", "user_device", first, "three");

        assertEquals(Arrays.asList("one", "two", "three"), server.getMessages("202601", "user_device"));
        assertTrue(helper.getNextSequenceToken("202601", "user_device") != null);
    }

    @Test
    public void aCallThatTheServiceAnswers503ThreeTimesIsRetriedUntilItSucceeds() throws Exception {
        // Counts requests as the handler sees them; requests 1 to 3 get a 503 with a
        // ServiceUnavailableException type, and request 4 gets a 200 with {}.
        AtomicInteger requests = new AtomicInteger();
        HttpServer busy = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        busy.createContext("/", exchange -> {
            // The request body is read in full before the answer is sent.
            exchange.getRequestBody().readAllBytes();
            boolean down = requests.incrementAndGet() <= 3;
            byte[] reply = (down ? "{\"__type\":\"ServiceUnavailableException\"}" : "{}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(down ? 503 : 200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        busy.start();
        // Replaces the endpoint set in setUp; tearDown clears the property.
        System.setProperty(CloudWatchLogsHelper.LOGS_ENDPOINT_PROPERTY, "http://localhost:" + busy.getAddress().getPort() + "/");
        // The call runs on its own thread so that get can enforce a 15 s limit; a hang then fails
        // as a timeout instead of blocking the run.
        ExecutorService caller = Executors.newSingleThreadExecutor();
        try {
            CloudWatchLogsHelper helper = new CloudWatchLogsHelper(
                    new CognitoCachingCredentialsProvider(RuntimeEnvironment.getApplication(), "us-east-1:pool", Regions.US_EAST_1),
                    logManager.remoteLoggingSdkEventPublisher, new ExponentialRetryHelper());
            // The answers of the failed attempts must not keep the client's pooled connections.
            caller.submit(() -> {
                helper.createLogGroup("202601");
                return null;
            }).get(15, TimeUnit.SECONDS);
            // Four requests means one first try and three retries, with no request after the
            // success.
            assertEquals(4, requests.get());
        } finally {
            caller.shutdownNow();
            busy.stop(0);
        }
    }

    /**
     * Collects every message of every stream in every group on the server into one list, with no
     * set order across streams.
     */
    private List<String> uploaded() {
        List<String> messages = new ArrayList<>();
        server.getStreamNames().forEach((group, streams) ->
                streams.forEach(stream -> messages.addAll(server.getMessages(group, stream))));
        return messages;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 300 ms for up to 15 s; the condition is always checked at least once before
        // a timeout can be thrown.
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(300);
        }
    }
}
