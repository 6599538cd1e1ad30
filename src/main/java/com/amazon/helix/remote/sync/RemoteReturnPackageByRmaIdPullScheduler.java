/*
 * Pulls a single return package by RMA id and package id on a newly created background thread.
 * Only one such pull runs at a time, tracked by this class's own disposable and unaffected by the
 * other schedulers. Failures are logged and counted, then treated as completion, so the completion
 * metric is emitted and the gate reopens either way.
 */
package com.amazon.helix.remote.sync;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.remote.dagger.RemoteScope;
import com.amazon.helix.remote.pull.PackagePullManager;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeoutException;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Used to schedule and perform pull calls for a return package by RMA.
 * Using {@link RemoteReturnPackageByRmaIdPullScheduler#schedulePull(String, String)},
 * we ensure that only a single call can run at any given moment
 */
@RemoteScope
public class RemoteReturnPackageByRmaIdPullScheduler {
    public static final boolean ALWAYS_COMPLETE = true;
    /**
     * Idle when null or disposed; a pull requested while another is running is dropped, and its
     * ids are discarded, not queued.
     */
    private Disposable disposable;
    private final MetricUtils metricUtils;
    private final PackagePullManager packagePullManager;

    @Inject
    public RemoteReturnPackageByRmaIdPullScheduler(final MetricUtils metricUtils,
                                                   final PackagePullManager packagePullManager
    ) {
        this.metricUtils = metricUtils;
        this.packagePullManager = packagePullManager;
    }

    public void schedulePull(String rmaId, String packageId) {
        if (lastPickupRunIsNotYetDone()) {
            return;
        }

        // dispose in the completion action reopens the gate; doOnSubscribe stores a handle on the
        // calling thread before subscribe() returns the disposable that replaces it.
        disposable = Completable.fromAction(() -> packagePullManager.pullReturnPackageByRmaIdAndUpdate(rmaId, packageId))
                .onErrorComplete(this::emitMetricForError)
                .doOnComplete(() -> {
                    metricUtils.emitMetric(MetricUtils.MetricName.REMOTE_PACKAGE_BY_RMA_PULL_COMPLETED,
                            "schedulePull");
                    disposable.dispose();
                })
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(d -> disposable = d)
                .subscribe();
    }

    private boolean lastPickupRunIsNotYetDone() {
        boolean canBeScheduled = disposable == null || disposable.isDisposed();
        if (!canBeScheduled) {
            metricUtils.emitMetric(MetricUtils.MetricName.REMOTE_PACKAGE_BY_RMA_PULL_ALREADY_SCHEDULED,
                    "schedulePull");
        }
        return !canBeScheduled;
    }

    /**
     * Returning ALWAYS_COMPLETE makes onErrorComplete swallow every error, so
     * REMOTE_PACKAGE_BY_RMA_PULL_COMPLETED is emitted even after a timeout.
     */
    private boolean emitMetricForError(Throwable e) {
        Timber.e(e, "Unexpected error when pulling package data from remote");

        if (e instanceof TimeoutException) {
            metricUtils.emitMetric(MetricUtils.MetricName.REMOTE_PACKAGE_BY_RMA_PULL_TIMEOUT, "schedulePull");
        } else {
            metricUtils.emitMetric(MetricUtils.MetricName.REMOTE_PACKAGE_BY_RMA_PULL_UNEXPECTED_EXCEPTION,
                    "schedulePull");
        }
        return ALWAYS_COMPLETE;
    }
}
