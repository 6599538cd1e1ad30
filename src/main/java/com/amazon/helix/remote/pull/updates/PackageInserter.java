/*
 * Writes pulled packages into the local package store in one bulk call, with an optional
 * per-package fallback chosen at construction from the "singleRetryOnInsert" binding. When the
 * bulk call throws, the flag decides between retrying each package on its own and recording a
 * single error. Either way the bulk exception goes to crash analytics and nothing is rethrown. The
 * per-package path counts each success and each failure separately.
 */
package com.amazon.helix.remote.pull.updates;

import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.REMOTE_ERROR_INSERTING_LOCAL_INVENTORY;
import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.REMOTE_ERROR_INSERTING_LOCAL_INVENTORY_SINGLE_PACKAGE;
import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.REMOTE_PACKAGE_INSERT_ONE_AT_A_TIME;
import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.REMOTE_PULL_INSERT_PACKAGE_NUMBER;

import androidx.annotation.NonNull;

import com.amazon.helix.config.diagnostics.crash.HelixCrashAnalyticsHelper;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.remote.dagger.RemoteScope;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

@RemoteScope
public class PackageInserter {
    private MetricUtils metricUtils;
    private HelixPackageProvider helixPackageProvider;
    /**
     * When true, a failed bulk insert is retried package by package; when false, the whole batch
     * is dropped with a single error metric.
     */
    private boolean tryForIndividualPackage;

    @Inject
    public PackageInserter(@NonNull MetricUtils metricUtils, @NonNull HelixPackageProvider helixPackageProvider,
                           @Named("singleRetryOnInsert") boolean tryForIndividualPackage) {
        this.metricUtils = metricUtils;
        this.helixPackageProvider = helixPackageProvider;
        this.tryForIndividualPackage = tryForIndividualPackage;
    }

    /**
     * Inserts multiple packages. If the bulk insert fails and single retry is enabled, falls back to inserting
     * every package one by one.
     */
    public void insertPackages(@NonNull final List<HelixPackage> packageList) {
        try {
            // There is no empty check, so an empty list is still passed to addPackages.
            helixPackageProvider.addPackages(packageList);
            // The count is emitted only after addPackages returns; for example, a list of 4 that
            // succeeds emits 4.
            metricUtils.emitMetric(REMOTE_PULL_INSERT_PACKAGE_NUMBER, "insertPackage", packageList.size());
        } catch (Exception e) {
            handleExceptionForTransactionInsert(e, packageList);
            // Sent after the fallback or error branch has run, whichever way the flag is set.
            HelixCrashAnalyticsHelper.sendCaughtException(e);
        }
    }

    /**
     * This handles the scenario when bulk insertion fails
     */
    private void handleExceptionForTransactionInsert(Exception exception, final List<HelixPackage> packages) {
        if (tryForIndividualPackage) {
            insertPackagesOneAtATime(packages);
        } else {
            Timber.e(exception, "Could not update packages from remote.");
            metricUtils.emitMetric(REMOTE_ERROR_INSERTING_LOCAL_INVENTORY, "insertPackages");
        }
    }

    private void insertPackagesOneAtATime(@NonNull final List<HelixPackage> packageList) {
        // Emitted once per fallback, before any package is tried, so it marks how often bulk
        // inserts fail with retry enabled.
        metricUtils.emitMetric(REMOTE_PACKAGE_INSERT_ONE_AT_A_TIME, "insertPackagesOneAtATime");
        for (HelixPackage pack : packageList) {
            // Each package gets its own try, so a failure is counted and reported and the loop
            // moves on to the next package.
            try {
                helixPackageProvider.addPackage(pack);
                // Carries no explicit count, giving one emission per package that was stored.
                metricUtils.emitMetric(REMOTE_PULL_INSERT_PACKAGE_NUMBER, "insertPackagesOneAtATime");
            } catch (Exception e) {
                metricUtils.emitMetric(REMOTE_ERROR_INSERTING_LOCAL_INVENTORY_SINGLE_PACKAGE, "insertPackagesOneAtATime");
                Timber.e("Cannot update package with package Id: %s", pack.getPackageId());
                HelixCrashAnalyticsHelper.sendCaughtException(e);
            }
        }
    }
}
