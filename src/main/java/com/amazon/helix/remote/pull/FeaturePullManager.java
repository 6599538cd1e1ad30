/*
 * Pulls the store's feature map from the remote puller, maps it to Helix features and applies them
 * through FeatureUpdateManager. Each outcome is recorded as a metric and as an
 * APP_INITIATED_CFG_PULL analytics event. Two entry points share the work: one lets runtime
 * exceptions reach the caller, and the other wraps it and turns those exceptions into failure
 * reporting.
 */
package com.amazon.helix.remote.pull;

import com.amazon.helix.config.diagnostics.crash.HelixCrashAnalyticsHelper;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.event.Attribute;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.event.pinpoint.HelixAnalyticsEvent;
import com.amazon.helix.remote.client.dto.pull.RemoteToHelixFeatureMapper;
import com.amazon.helix.remote.dagger.RemoteScope;
import com.amazon.helix.remote.pull.updates.FeatureUpdateManager;

import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

@RemoteScope
public class FeaturePullManager {

    private MetricUtils metricUtils;

    private RemoteFeatureUpdatePuller remoteFeatureUpdatePuller;

    private FeatureUpdateManager featureUpdateManager;

    private HelixAnalyticsClient analyticsClient;

    @Inject
    public FeaturePullManager(MetricUtils metricUtils,
                              RemoteFeatureUpdatePuller remoteFeatureUpdatePuller,
                              FeatureUpdateManager featureUpdateManager,
                              HelixAnalyticsClient analyticsClient) {
        this.metricUtils = metricUtils;
        this.remoteFeatureUpdatePuller = remoteFeatureUpdatePuller;
        this.featureUpdateManager = featureUpdateManager;
        this.analyticsClient = analyticsClient;
    }

    /**
     * Pulls the store features and updates them, reporting runtime failures instead of throwing them.
     */
    public void pullStoreFeaturesAndUpdate() {
        try {
            pullStoreFeaturesAndUpdateWithoutExceptionHandling();
        } catch (final RuntimeException e) {
            Timber.e(e, "Unable to pull store features from the remote server with exception");
            metricUtils.emitMetric(MetricUtils.MetricName.REMOTE_FEATURE_PULL_FAILURE, "pullStoreFeaturesAndUpdate");
            // Send App Initiated Pull Config Event for FAILURE results
            analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.APP_INITIATED_CFG_PULL)
                    .withAttribute(Attribute.IS_SUCCESSFUL, Boolean.FALSE));
            // Forwards the exception to crash analytics, so it is recorded even though the caller
            // never sees it.
            HelixCrashAnalyticsHelper.sendCaughtException(e);
        }
    }

    /**
     * Pulls the store features and passes them to the feature update manager; exceptions reach the caller.
     */
    public void pullStoreFeaturesAndUpdateWithoutExceptionHandling() {
        final Map<String, Object> storeFeatures = this.remoteFeatureUpdatePuller.getFeatureMap();

        // A null or empty map skips the update entirely but still falls through to the success
        // reporting below; this method leaves existing features untouched in that case.
        if (storeFeatures != null && !storeFeatures.isEmpty()) {
            // Exceptions from mapping or updating propagate before any success metric or event is
            // sent.
            this.featureUpdateManager.updateFeatures(RemoteToHelixFeatureMapper.mapToHelixFeatures(storeFeatures));
        }
        Timber.i("Updated store features from the remote server.");
        metricUtils.emitMetric(MetricUtils.MetricName.REMOTE_FEATURE_PULL_SUCCESS, "pullStoreFeaturesAndUpdate");
        // Send App Initiated Cfg Pull Event after this method call successfully
        analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.APP_INITIATED_CFG_PULL)
                .withAttribute(Attribute.IS_SUCCESSFUL, Boolean.TRUE));
    }
}
