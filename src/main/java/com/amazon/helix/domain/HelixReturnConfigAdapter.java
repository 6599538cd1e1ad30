/*
 * Specializes the generic config adapter base for the Return feature: it reports RETURN as its
 * feature type and HelixReturnFeatureMetadata as its config object class, and hands the feature
 * provider, Gson and metric utilities unchanged to the base constructor.
 */
package com.amazon.helix.domain;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.featureConfiguration.ConfigAdapterBaseImpl;
import com.amazon.helix.provider.HelixFeatureProvider;
import com.google.gson.Gson;

import javax.annotation.Nonnull;

public class HelixReturnConfigAdapter extends ConfigAdapterBaseImpl<HelixReturnFeatureMetadata> {
    public HelixReturnConfigAdapter(HelixFeatureProvider featureProvider, Gson gson, MetricUtils metricUtils) {
        super(featureProvider, gson, metricUtils);
    }

    @Override
    @Nonnull
    public Class getConfigObjectType() {
        return HelixReturnFeatureMetadata.class;
    }

    @Override
    @Nonnull
    public HelixFeatureType getHelixFeatureType() {
        return HelixFeatureType.RETURN;
    }
}
