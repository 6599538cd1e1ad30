/**
 * Stand-in for the crash manager's CrashDetectionHelper: writes a crash report (device type and id, domain,
 * country of residence, the collectors' details, the stack trace) to the log and to a file under
 * files/crash-reports for every caught exception and, when asked, for uncaught ones (the previous
 * uncaught-exception handler then runs as before). Reports left by an earlier run are written to the log
 * and deleted at set-up when asked. Each report counts one "Crash" on the metrics factory. Nothing is
 * uploaded.
 */
package com.amazon.device.crashmanager;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.amazon.client.metrics.common.MetricsFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

public final class CrashDetectionHelper {
    private static final String TAG = "CrashDetection";
    private static CrashDetectionHelper instance;

    private final String deviceType;
    private final String deviceId;
    private final MetricsFactory metricsFactory;
    private final Supplier<String> domain;
    private final File reportDir;
    private final boolean addDeviceDetails;
    private final List<CrashDetailsCollectable> collectors = new CopyOnWriteArrayList<>();
    private volatile String countryOfResidence;

    private CrashDetectionHelper(String deviceType, String deviceId, MetricsFactory metricsFactory,
            Supplier<String> domain, Context context, boolean addDeviceDetails) {
        this.deviceType = deviceType;
        this.deviceId = deviceId;
        this.metricsFactory = metricsFactory;
        this.domain = domain;
        this.reportDir = new File(context.getFilesDir(), "crash-reports");
        this.addDeviceDetails = addDeviceDetails;
    }

    /**
     * @param handleUncaught     report uncaught exceptions too
     * @param reportEarlierRuns  log and delete the reports that an earlier run left
     * @param addDeviceDetails   add the device's make, model and OS level to each report
     */
    public static CrashDetectionHelper setUpCrashDetection(String deviceType, String deviceId,
            MetricsFactory metricsFactory, DomainChooser domainChooser, Context context, boolean handleUncaught,
            boolean reportEarlierRuns, boolean addDeviceDetails) {
        return setUp(deviceType, deviceId, metricsFactory, () -> String.valueOf(domainChooser.chooseDomain()),
                context, handleUncaught, reportEarlierRuns, addDeviceDetails);
    }

    /** The same for the older crash manager version, whose domain types are in com.amazon.device.utils.det. */
    public static CrashDetectionHelper setUpCrashDetection(String deviceType, String deviceId,
            MetricsFactory metricsFactory, com.amazon.device.utils.det.DomainChooser domainChooser, Context context,
            boolean handleUncaught, boolean reportEarlierRuns, boolean addDeviceDetails) {
        return setUp(deviceType, deviceId, metricsFactory, () -> String.valueOf(domainChooser.chooseDomain()),
                context, handleUncaught, reportEarlierRuns, addDeviceDetails);
    }

    private static synchronized CrashDetectionHelper setUp(String deviceType, String deviceId,
            MetricsFactory metricsFactory, Supplier<String> domain, Context context, boolean handleUncaught,
            boolean reportEarlierRuns, boolean addDeviceDetails) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        CrashDetectionHelper helper =
                new CrashDetectionHelper(deviceType, deviceId, metricsFactory, domain, appContext, addDeviceDetails);
        if (reportEarlierRuns) {
            helper.reportEarlierRuns();
        }
        if (handleUncaught && instance == null) {
            Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
                CrashDetectionHelper current = getInstance();
                if (current != null) {
                    current.report("uncaught", throwable);
                }
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            });
        }
        instance = helper;
        return helper;
    }

    public static synchronized CrashDetectionHelper getInstance() {
        return instance;
    }

    public void appendCrashDetailsCollector(CrashDetailsCollectable collector) {
        collectors.add(collector);
    }

    public void caughtException(Throwable throwable) {
        report("caught", throwable);
    }

    public void setCountryOfResidence(String countryOfResidence) {
        this.countryOfResidence = countryOfResidence;
    }

    private void report(String kind, Throwable throwable) {
        StringBuilder report = new StringBuilder();
        report.append("kind: ").append(kind).append('\n')
                .append("deviceType: ").append(deviceType).append('\n')
                .append("deviceId: ").append(deviceId).append('\n')
                .append("domain: ").append(domain.get()).append('\n')
                .append("countryOfResidence: ").append(countryOfResidence).append('\n');
        if (addDeviceDetails) {
            report.append("device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL)
                    .append(", SDK ").append(Build.VERSION.SDK_INT).append('\n');
        }
        for (CrashDetailsCollectable collector : collectors) {
            Map<String, String> details = collector.collect(throwable);
            if (details != null) {
                for (Map.Entry<String, String> detail : details.entrySet()) {
                    report.append(detail.getKey()).append(": ").append(detail.getValue()).append('\n');
                }
            }
        }
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        report.append(trace);

        Log.e(TAG, report.toString());
        reportDir.mkdirs();
        File file = new File(reportDir, System.currentTimeMillis() + "-" + kind + ".txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(report.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.w(TAG, "Could not write " + file, e);
        }
        metricsFactory.recordCounter("CrashManager", kind, "Crash", 1);
    }

    private void reportEarlierRuns() {
        File[] files = reportDir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            try {
                Log.w(TAG, "Crash report from an earlier run, " + file.getName() + ":\n"
                        + new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } catch (IOException e) {
                Log.w(TAG, "Could not read " + file, e);
            }
            file.delete();
        }
    }
}
