/*
 * Replaces the locally stored feature configurations with a list pulled from remote, keeping as
 * many records as it can when storage fails. updateFeatures clears the provider and hands the list
 * to the bulk insert. If that one call throws, each feature is retried through the single-item
 * insert, so one bad record does not block the rest. Every failure is logged, counted through
 * MetricUtils and sent to crash analytics instead of being thrown to the caller.
 */
package com.amazon.helix.remote.pull.updates;

import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.REMOTE_ERROR_INSERTING_FEATURE_TO_LOCAL_INVENTORY;
import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.REMOTE_FEATURE_INSERT_ONE_AT_A_TIME;
import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.REMOTE_PULL_INSERT_FEATURE_NUMBER;

import com.amazon.helix.config.diagnostics.crash.HelixCrashAnalyticsHelper;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.entities.HelixFeatureMetadata;
import com.amazon.helix.provider.HelixFeatureProvider;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import lombok.AllArgsConstructor;
import lombok.NonNull;

import timber.log.Timber;

@AllArgsConstructor(onConstructor = @__(@Inject))
public class FeatureUpdateManager {
    @NonNull private final MetricUtils metricUtils;
    @NonNull private final HelixFeatureProvider featureProvider;

    public void updateFeatures(@NonNull final List<HelixFeatureMetadata> helixFeatures) {
        // Deletion runs before the insert, so after the call the store holds only the features the
        // insert managed to add; an empty list leaves it empty.
        featureProvider.deleteAll();
        insert(helixFeatures);
        // Logs the whole list through toString, not just its size.
        Timber.d("Updated %d feature configurations. snapshot %s", helixFeatures.size(), helixFeatures.toString());
    }

    public void insert(final List<HelixFeatureMetadata> helixFeatures) {
        // Returning here also skips the count metric, so an empty pull emits nothing.
        if (helixFeatures.isEmpty()) {
            return;
        }

        try {
            featureProvider.addFeatures(helixFeatures);
            metricUtils.emitMetric(REMOTE_PULL_INSERT_FEATURE_NUMBER, "insertFeatures", helixFeatures.size());
        } catch (Exception e) {
            // The fallback runs before the crash report, so any single-item failures are reported
            // ahead of the bulk exception.
            handleExceptionForTransactionInsert(e, helixFeatures);
            HelixCrashAnalyticsHelper.sendCaughtException(e);
        }
    }

    private void handleExceptionForTransactionInsert(final Exception e,
                                                     final Collection<HelixFeatureMetadata> helixFeatures) {
        Timber.w(e, "Exception inserting %d return features. Trying to insert one by one.", helixFeatures.size());
        metricUtils.emitMetric(REMOTE_FEATURE_INSERT_ONE_AT_A_TIME, "insertFeature");
        for (final HelixFeatureMetadata feature : helixFeatures) {
            // The element's static type selects the single-feature overload, which catches its own
            // failure, so the loop always reaches the next feature.
            insert(feature);
        }
    }

    public void insert(@NonNull final HelixFeatureMetadata feature) {
        try {
            featureProvider.addFeature(feature);
        } catch (final Exception e) {
            Timber.e(e, "Could not insert return feature %s from remote.", feature.getFeatureName());
            metricUtils.emitMetric(REMOTE_ERROR_INSERTING_FEATURE_TO_LOCAL_INVENTORY, "insertFeature");
            HelixCrashAnalyticsHelper.sendCaughtException(e);
        }
    }
}
