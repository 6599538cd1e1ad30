/*
 * Applies updated package data to the local store as one bulk update, falling back to per-package
 * updates when that throws and the "singleRetryOnUpdate" binding enabled it. Unlike the insert and
 * remove paths, this one sends the bulk exception to crash analytics before the fallback runs.
 * Failures are logged and counted, and none reach the caller.
 */
package com.amazon.helix.remote.pull.updates;

import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.REMOTE_ERROR_UPDATING_LOCAL_INVENTORY;
import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.REMOTE_ERROR_UPDATING_LOCAL_INVENTORY_SINGLE_PACKAGE;
import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.REMOTE_PACKAGE_UPDATE_ONE_AT_A_TIME;
import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.REMOTE_PULL_UPDATE_PACKAGE_NUMBER;

import androidx.annotation.NonNull;

import com.amazon.helix.config.diagnostics.crash.HelixCrashAnalyticsHelper;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.remote.dagger.RemoteScope;
import com.google.common.collect.Lists;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

@RemoteScope
public class PackageUpdater {
    private MetricUtils metricUtils;
    private HelixPackageProvider helixPackageProvider;
    /**
     * When true, a failed bulk update is retried package by package; when false, one error metric
     * stands for the whole batch.
     */
    private boolean tryForIndividualPackage;

    @Inject
    public PackageUpdater(@NonNull MetricUtils metricUtils, @NonNull HelixPackageProvider helixPackageProvider,
                          @Named("singleRetryOnUpdate") boolean tryForIndividualPackage) {
        this.metricUtils = metricUtils;
        this.helixPackageProvider = helixPackageProvider;
        this.tryForIndividualPackage = tryForIndividualPackage;
    }

    /**
     * Updates multiple packages. If the bulk update fails and single retry is enabled, falls back to updating
     * every package one by one.
     */
    public void updatePackages(List<HelixPackage> packageList) {
        try {
            // The count is emitted only if this returns; for a list of 3 it emits 3.
            helixPackageProvider.updatePackages(packageList);
            metricUtils.emitMetric(REMOTE_PULL_UPDATE_PACKAGE_NUMBER, "updatePackages", packageList.size());
        } catch (Exception e) {
            // Reporting before the fallback puts the bulk exception ahead of any per-package
            // reports.
            HelixCrashAnalyticsHelper.sendCaughtException(e);
            handleExceptionForTransactionUpdate(e, packageList);
        }
    }

    /**
     * This handles the scenario when bulk update fails
     */
    private void handleExceptionForTransactionUpdate(Exception e, List<HelixPackage> packageList) {
        if (tryForIndividualPackage) {
            updatePackageOneAtTime(packageList);
        } else {
            Timber.e(e, "Could not update packages from remote.");
            metricUtils.emitMetric(REMOTE_ERROR_UPDATING_LOCAL_INVENTORY, "updatePackages");
        }
    }

    private void updatePackageOneAtTime(@NonNull final List<HelixPackage> packageList) {
        // Emitted once per fallback, before any single update is tried.
        metricUtils.emitMetric(REMOTE_PACKAGE_UPDATE_ONE_AT_A_TIME, "updatePackageOneAtTime");
        for (final HelixPackage pack : packageList) {
            try {
                // The per-package path calls updatePackageMetadata with a one-element list instead
                // of updatePackages. Each package has its own try, so the loop continues past
                // failures.
                helixPackageProvider.updatePackageMetadata(Lists.newArrayList(pack));
                // This success metric uses the "updatePackages" tag and has no explicit count, so
                // it emits once per package.
                metricUtils.emitMetric(REMOTE_PULL_UPDATE_PACKAGE_NUMBER, "updatePackages");
            } catch (final Exception e) {
                metricUtils.emitMetric(REMOTE_ERROR_UPDATING_LOCAL_INVENTORY_SINGLE_PACKAGE, "updatePackageOneAtTime");
                Timber.e("Cannot update package with package Id: %s", pack.getPackageId());
                HelixCrashAnalyticsHelper.sendCaughtException(e);
            }
        }
    }

}
