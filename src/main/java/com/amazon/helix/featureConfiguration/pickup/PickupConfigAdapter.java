/*
 * Supplies the two hooks that ConfigAdapterBaseImpl declares, naming PICKUP as the feature and
 * PickupConfig as the class to parse, and passes the provider, Gson and metrics helper to the base
 * constructor.
 */
package com.amazon.helix.featureConfiguration.pickup;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.HelixFeatureType;
import com.amazon.helix.featureConfiguration.ConfigAdapterBaseImpl;
import com.amazon.helix.provider.HelixFeatureProvider;
import com.google.gson.Gson;

import javax.annotation.Nonnull;

public class PickupConfigAdapter extends ConfigAdapterBaseImpl<PickupConfig> {

    public PickupConfigAdapter(final HelixFeatureProvider helixFeatureProvider,
                               final Gson gson,
                               final MetricUtils metricUtils) {
        super(helixFeatureProvider, gson, metricUtils);
    }

    @Override
    @Nonnull
    public Class<PickupConfig> getConfigObjectType() {
        return PickupConfig.class;
    }

    @Override
    @Nonnull
    public HelixFeatureType getHelixFeatureType() {
        return HelixFeatureType.PICKUP;
    }
}
