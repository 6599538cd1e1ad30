package com.amazon.helix.featureConfiguration;

import com.amazon.helix.config.diagnostics.crash.HelixCrashAnalyticsHelper;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.HelixFeatureType;
import com.amazon.helix.domain.entities.HelixFeatureMetadata;
import com.amazon.helix.provider.HelixFeatureProvider;
import com.amazon.helix.serializers.JsonMissingFieldException;
import com.google.common.base.Optional;
import com.google.gson.Gson;

import javax.annotation.Nonnull;

import timber.log.Timber;

/**
 * Reads one feature's metadata and parses it with Gson into T. Subclasses only name the feature
 * type and the config class.
 */
public abstract class ConfigAdapterBaseImpl<T> implements HelixConfigAdapter {

    private HelixFeatureProvider featureProvider;
    private Gson gsonInstance;
    private MetricUtils metricUtils;

    public ConfigAdapterBaseImpl(final HelixFeatureProvider featureProvider,
                                 final Gson gsonInstance,
                                 final MetricUtils metricUtils) {
        this.featureProvider = featureProvider;
        this.gsonInstance = gsonInstance;
        this.metricUtils = metricUtils;
    }

    /**
     * Returns the featureConfiguration of the given Helix Feature Type. Only returns a valid
     * feature configuration if parsed successfully.
     *
     * @return Optional of type T (Config Object Type), absent if no feature was found or parsing failed
     */
    @Override
    public Optional<T> getFeatureConfig () {
        // Any runtime failure, whether in the provider or in parsing, yields absent instead of
        // propagating. Before that, a metric is emitted, the error is logged and a crash report is
        // sent.
        try {
            final HelixFeatureType helixFeatureType = getHelixFeatureType();
            final HelixFeatureMetadata helixFeatureMetadata = featureProvider.getFeatureByFeatureType(helixFeatureType);

            // Null metadata means the feature is not configured. It returns absent without
            // emitting any metric.
            if (helixFeatureMetadata != null) {
                // If Gson yields null, Optional.of throws, and the general catch below reports it.
                final T config = gsonInstance.fromJson(helixFeatureMetadata.getMetadata(), getConfigObjectType());
                return Optional.of(config);
            }

            return Optional.absent();
        } catch (JsonMissingFieldException e){
            metricUtils.emitMetric(MetricUtils.MetricName.GET_FEATURE_CONFIG_MISSING_REQUIRED_FIELD,
                    GET_FEATURE_CONFIG);
            Timber.e(e, "Required field is missing for feature type %s", getHelixFeatureType().toString());
            HelixCrashAnalyticsHelper.sendCaughtException(e);

            return Optional.absent();
        } catch (final RuntimeException e) {
            metricUtils.emitMetric(MetricUtils.MetricName.GET_FEATURE_CONFIG_ERROR, GET_FEATURE_CONFIG);
            Timber.e(e, "Error getting featureConfig for featureType %s", getHelixFeatureType().toString());
            HelixCrashAnalyticsHelper.sendCaughtException(e);

            return Optional.absent();
        }
    }

    /**
     * Return the corresponding helix feature type of this adapter, used to retrieve the feature config
     * associated to this Feature Type.
     */
    public abstract @Nonnull HelixFeatureType getHelixFeatureType();

    /**
     * @return class of the config object associated to this adapter. For example, ForceUpdateConfig.class
     */
    public abstract @Nonnull Class<T> getConfigObjectType();
}
