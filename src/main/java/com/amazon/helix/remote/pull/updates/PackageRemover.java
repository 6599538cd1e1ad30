/*
 * Deletes packages from the local store by id, first as one bulk removal and then, if that throws
 * and the "singleRetryOnRemove" binding enabled it, one package at a time. The bulk path reduces
 * the list to ids before calling the provider, and the fallback path removes each id separately,
 * counting successes and failures. Errors are logged, counted and sent to crash analytics, never
 * rethrown.
 */
package com.amazon.helix.remote.pull.updates;

import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.REMOTE_ERROR_DELETING_LOCAL_INVENTORY;
import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.REMOTE_ERROR_DELETING_LOCAL_INVENTORY_SINGLE_PACKAGE;
import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.REMOTE_PACKAGE_REMOVE_ONE_AT_A_TIME;
import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.REMOTE_PULL_REMOVE_PACKAGE_NUMBER;

import androidx.annotation.NonNull;

import com.amazon.helix.config.diagnostics.crash.HelixCrashAnalyticsHelper;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.remote.dagger.RemoteScope;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

@RemoteScope
public class PackageRemover {
    private MetricUtils metricUtils;
    private HelixPackageProvider helixPackageProvider;
    /**
     * Chooses between a per-package retry and a single error metric after a failed bulk removal.
     */
    private boolean tryForIndividualPackage;

    @Inject
    public PackageRemover(@NonNull MetricUtils metricUtils, @NonNull HelixPackageProvider helixPackageProvider,
                          @Named("singleRetryOnRemove") boolean tryForIndividualPackage) {
        this.metricUtils = metricUtils;
        this.helixPackageProvider = helixPackageProvider;
        this.tryForIndividualPackage = tryForIndividualPackage;
    }

    /**
     * Removes multiple packages. If the bulk remove fails and single retry is enabled, falls back to removing
     * every package one by one.
     */
    public void removePackages(@NonNull final List<HelixPackage> packageList) {
        try {
            // Ids are collected inside the try, so a failure while reading them also takes the
            // fallback path. For example, packages with ids "p1" and "p2" become the list ["p1",
            // "p2"], which is passed in one call.
            final List<String> packageIds = new ArrayList<>();
            for (final HelixPackage pack : packageList) {
                packageIds.add(pack.getPackageId());
            }
            helixPackageProvider.removePackages(packageIds);
            // Counts the packages in the input list; in the two-package example it emits 2 once
            // removePackages returns.
            metricUtils.emitMetric(REMOTE_PULL_REMOVE_PACKAGE_NUMBER, "removePackages", packageList.size());
        } catch (Exception e) {
            handleExceptionForTransactionDelete(e, packageList);
            // Reported after the fallback or error branch, so it is sent whichever way the flag is
            // set.
            HelixCrashAnalyticsHelper.sendCaughtException(e);
        }
    }

    /**
     * This handles the scenario when bulk deletion fails
     */
    private void handleExceptionForTransactionDelete(Exception e, List<HelixPackage> packageList) {
        if (tryForIndividualPackage) {
            removePackagesOneAtATime(packageList);
        } else {
            Timber.e(e, "Could not update packages from remote.");
            metricUtils.emitMetric(REMOTE_ERROR_DELETING_LOCAL_INVENTORY, "removePackages");
        }
    }

    private void removePackagesOneAtATime(@NonNull final List<HelixPackage> packageList) {
        // Emitted once per fallback, before the first individual removal.
        metricUtils.emitMetric(REMOTE_PACKAGE_REMOVE_ONE_AT_A_TIME, "removePackagesOneAtATime");
        for (final HelixPackage pack : packageList) {
            // A separate try for each package lets the loop continue past a failed removal.
            try {
                helixPackageProvider.removePackage(pack.getPackageId());
                // Has no explicit count, so each successful removal emits the metric once.
                metricUtils.emitMetric(REMOTE_PULL_REMOVE_PACKAGE_NUMBER, "removePackagesOneAtATime");
            } catch (final Exception e) {
                metricUtils.emitMetric(REMOTE_ERROR_DELETING_LOCAL_INVENTORY_SINGLE_PACKAGE, "removePackagesOneAtATime");
                Timber.e("Cannot update package with package Id: %s", pack.getPackageId());
                HelixCrashAnalyticsHelper.sendCaughtException(e);
            }
        }
    }
}
