/*
 * Runs one push cycle for package location history: it loads unprocessed events from the history
 * provider, sends them through the injected PackageLocationEventPusher, then marks them processed
 * and reports success to metrics and analytics. Marking happens only after the push returns
 * normally, so a failed push leaves the events unprocessed. Load failures and push failures are
 * counted in metrics and rethrown to the caller, while failures during marking are counted but
 * swallowed.
 */
package com.amazon.helix.remote.push;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.entities.PackageLocationHistoryEvent;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.provider.PackageLocationHistoryEventProvider;
import com.amazon.helix.remote.client.response.HTTPStatusUtil;
import com.amazon.helix.remote.client.response.exception.HelixRemoteServiceRequestUnsuccessfulException;
import com.amazon.helix.remote.dagger.RemoteScope;
import com.google.common.annotations.VisibleForTesting;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

@RemoteScope
public class PackageLocationEventPushManager {

    private PackageLocationHistoryEventProvider packageLocationHistoryEventProvider;
    private PackageLocationEventPusher packageLocationEventPusher;
    private MetricUtils metricUtils;
    private HelixAnalyticsClient analyticsClient;

    @Inject
    public PackageLocationEventPushManager(PackageLocationHistoryEventProvider packageLocationHistoryEventProvider,
                                           PackageLocationEventPusher packageLocationEventPusher,
                                           MetricUtils metricUtils,
                                           HelixAnalyticsClient analyticsClient){
        this.packageLocationHistoryEventProvider = packageLocationHistoryEventProvider;
        this.packageLocationEventPusher = packageLocationEventPusher;
        this.metricUtils = metricUtils;
        this.analyticsClient = analyticsClient;
    }

    public void pushPackageLocationEvent(){
        Timber.d("Starting to send package location events to the remote");
        List<PackageLocationHistoryEvent> packageLocationEvents = getPackageLocationEvents();

        // An empty batch ends the cycle early with a dedicated metric, so neither the remote nor
        // the processed-marking step is touched.
        if (packageLocationEvents.isEmpty()) {
            metricUtils.emitMetric(MetricUtils.MetricName.PACKAGE_LOCATION_HISTORY_PUSH_NONE_TO_PROCESS, "pushPackageLocationEvent");
            Timber.d("No PackageLocationHistoryEvents found to push");
            return;
        }

        doThePush(packageLocationEvents);
        // Reached only when doThePush did not throw, which keeps events that were never delivered
        // out of the processed set.
        markEventsAsProcessed(packageLocationEvents);

        Timber.d("Completed package location event push");
    }

    @VisibleForTesting
    List<PackageLocationHistoryEvent> getPackageLocationEvents() {
        Timber.d("Loading package location events to send to the remote");
        try {
            // Any RuntimeException from the provider is logged and counted as an IO error metric,
            // then rethrown so pushPackageLocationEvent stops before pushing anything.
            return packageLocationHistoryEventProvider.getUnprocessedEvents();
        } catch (RuntimeException e) {
            Timber.e("Failed to get unprocessed package location events");
            metricUtils.emitMetric(MetricUtils.MetricName.PACKAGE_LOCATION_HISTORY_PUSH_EVENTS_IO_ERR, "getPackageLocationEvents");
            throw e;
        }
    }

    private void doThePush(List<PackageLocationHistoryEvent> packageLocationEvents) {
        try {
            packageLocationEventPusher.pushEvents(packageLocationEvents);
        } catch (HelixRemoteServiceRequestUnsuccessfulException e) {
            // Only a 400 response gets its own metric; other unsuccessful status codes go straight
            // to the rethrow.
            if (HTTPStatusUtil.isBadRequest(e.response.code())) {
                metricUtils.emitMetric(MetricUtils.MetricName.PACKAGE_LOCATION_EVENT_PUSH_400_BAD_REQUEST, "doThePush");
            }
            throw e; // rethrown after recording the metric
        }
    }

    @VisibleForTesting
    public void markEventsAsProcessed(List<PackageLocationHistoryEvent> packageLocationEvents) {
        try {
            packageLocationHistoryEventProvider.markEventsAsProcessed(packageLocationEvents);
            Timber.d("Successfully marked package location events as processed");
            metricUtils.emitMetric(MetricUtils.MetricName.PACKAGE_LOCATION_EVENT_PUSH_SUCCESS, "markEventsAsProcessed");
            analyticsClient.sendEventForPkgLocationHistoryEvents(Event.APP_PUSHED_PKG_LOCATION_UPDATE, packageLocationEvents);
        } catch (RuntimeException e) {
            Timber.e("Failed to mark package location events as processed");
            metricUtils.emitMetric(MetricUtils.MetricName.SYNC_EVENT_PUSH_ERR, "markEventsAsProcessed");
        }
    }
}
