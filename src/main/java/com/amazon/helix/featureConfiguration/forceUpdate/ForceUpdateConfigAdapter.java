/*
 * Ties the generic config adapter to the FORCE_UPDATE feature. getFeatureConfig therefore looks up
 * that feature's metadata and parses the JSON into ForceUpdateConfig. It returns absent when the
 * feature is missing or parsing throws.
 */
package com.amazon.helix.featureConfiguration.forceUpdate;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.HelixFeatureType;
import com.amazon.helix.featureConfiguration.ConfigAdapterBaseImpl;
import com.amazon.helix.provider.HelixFeatureProvider;
import com.google.gson.Gson;

import javax.annotation.Nonnull;

public class ForceUpdateConfigAdapter extends ConfigAdapterBaseImpl<ForceUpdateConfig> {

    public ForceUpdateConfigAdapter(final HelixFeatureProvider featureProvider,
                                    final Gson gsonInstance,
                                    final MetricUtils metricUtils) {
        super(featureProvider, gsonInstance, metricUtils);
    }

    @Override
    public @Nonnull HelixFeatureType getHelixFeatureType() {
        return HelixFeatureType.FORCE_UPDATE;
    }

    @Override
    public @Nonnull Class<ForceUpdateConfig> getConfigObjectType() {
        return ForceUpdateConfig.class;
    }
}
