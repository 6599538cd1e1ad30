/*
 * Sends locally stored package history events that are not yet processed to the remote service,
 * then marks them processed. pushPackageEvents loads the pending events, stops early with a metric
 * when there are none, pushes them, and only then marks them and records an analytics event. A
 * load or push failure is rethrown, so marking is skipped; a marking failure is reported but
 * swallowed.
 */
package com.amazon.helix.remote.push;

import com.amazon.helix.config.diagnostics.crash.HelixCrashAnalyticsHelper;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.entities.PackageHistoryEvent;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.provider.PackageHistoryEventProvider;
import com.amazon.helix.remote.client.response.HTTPStatusUtil;
import com.amazon.helix.remote.client.response.exception.HelixRemoteServiceRequestUnsuccessfulException;
import com.amazon.helix.remote.dagger.RemoteScope;
import com.google.common.annotations.VisibleForTesting;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

@RemoteScope
public class EventPushManager
{

    private PackageHistoryEventProvider packageEventProvider;
    private PackageEventPusher packageEventPusher;
    private MetricUtils metricUtils;
    private HelixAnalyticsClient analyticsClient;

    @Inject
    public EventPushManager(PackageHistoryEventProvider packageEventProvider, PackageEventPusher packageEventPusher,
                            MetricUtils metricUtils, HelixAnalyticsClient analyticsClient)
    {
        this.packageEventProvider = packageEventProvider;
        this.packageEventPusher = packageEventPusher;
        this.metricUtils = metricUtils;
        this.analyticsClient = analyticsClient;
    }

    /**
     * Pushes the set of package history events that have not yet been processed. If
     * successful in sending the request to the remote service, marks the events as
     * processed.
     */
    public void pushPackageEvents()
    {
        Timber.d("Starting to send package events to the remote");
        List<PackageHistoryEvent> packageEvents = getPackageEvents();

        // An empty list gets its own metric and returns before any remote call.
        if (packageEvents.isEmpty())
        {
            metricUtils.emitMetric(MetricUtils.MetricName.REMOTE_PUSH_SYNC_NONE_TO_PROCESS,
                    "sendPackageEvents");
            Timber.d("No events found to push");
            return;
        }

        // Order matters: doThePush throws on failure, which skips markEventsAsProcessed, so events
        // are only marked once the push call has returned.
        doThePush(packageEvents);
        markEventsAsProcessed(packageEvents);

        Timber.d("Completed package event push");
    }

    private void doThePush(List<PackageHistoryEvent> packageEvents)
    {
        try
        {
            packageEventPusher.pushEvents(packageEvents);
        }
        catch (HelixRemoteServiceRequestUnsuccessfulException e)
        {
            // The status is read only to count bad requests separately; the exception is rethrown
            // for every status.
            int responseCode = e.response.code();
            if (HTTPStatusUtil.isBadRequest(responseCode))
            {
                metricUtils.emitMetric(MetricUtils.MetricName.PICKUP_EVENTS_REMOTE_PUSH_400_BAD_REQUEST,
                        "doThePush");
            }
            throw e;
        }
    }

    /**
     * Get package history events not yet processed.
     */
    @VisibleForTesting
    List<PackageHistoryEvent> getPackageEvents()
    {
        Timber.d("Loading events to send to the remote");
        List<PackageHistoryEvent> packageEvents;

        try
        {
            // A load failure is counted and rethrown, so pushPackageEvents stops before any push.
            packageEvents = packageEventProvider.getUnprocessedPackageEvents();
        }
        catch (RuntimeException e)
        {
            Timber.e("Failed to get unprocessed package events");
            metricUtils.emitMetric(MetricUtils.MetricName.SYNC_EVENT_PUSH_GETTING_PKG_ERR,
                    "getPackageEvents");
            throw e;
        }

        return packageEvents;
    }

    /**
     * Marks the set of events as processed. Called after a successful push of
     * package history events to the remote service.
     *
     * @param packageEvents set of events that have been processed
     */
    @VisibleForTesting
    public void markEventsAsProcessed(List<PackageHistoryEvent> packageEvents)
    {
        try
        {
            // If marking throws, the success metric and the analytics call after it are skipped.
            packageEventProvider.markPackageHistoryEventsAsProcessed(packageEvents);
            Timber.d("Successfully marked events as processed");
            metricUtils.emitMetric(MetricUtils.MetricName.SYNC_EVENT_PUSH_SUCCESS,
                    "markEventsAsProcessed");

            // record analytics since we successfully marked these as being pushed to the
            // remote server
            analyticsClient.sendEventForPkgHistoryEvents(Event.APP_PUSHED_PKG_UPDATE, packageEvents);
        }
        catch (RuntimeException e)
        {
            // The exception is reported but not rethrown, so pushPackageEvents still completes
            // normally after a successful push.
            Timber.e("Failed to mark events as processed");
            metricUtils.emitMetric(MetricUtils.MetricName.SYNC_EVENT_PUSH_ERR,
                    "markEventsAsProcessed");
            HelixCrashAnalyticsHelper.sendCaughtException(e);
        }
    }
}
