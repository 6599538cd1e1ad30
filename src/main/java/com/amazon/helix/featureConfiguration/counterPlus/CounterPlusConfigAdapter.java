/*
 * Binds the COUNTER_PLUS feature type to CounterPlusConfig. The shared base adapter, built from
 * the feature provider, Gson and metrics helper, uses these two answers to fetch and parse the
 * feature's config. isEnabled reduces the result to a yes or no.
 */
package com.amazon.helix.featureConfiguration.counterPlus;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.HelixFeatureType;
import com.amazon.helix.featureConfiguration.ConfigAdapterBaseImpl;
import com.amazon.helix.provider.HelixFeatureProvider;
import com.google.common.base.Optional;
import com.google.gson.Gson;

import javax.annotation.Nonnull;

public class CounterPlusConfigAdapter extends ConfigAdapterBaseImpl {

    public CounterPlusConfigAdapter(HelixFeatureProvider provider, Gson gson, MetricUtils metricUtils) {
        super(provider, gson, metricUtils);
    }

    @Nonnull
    @Override
    public Class getConfigObjectType() {
        return CounterPlusConfig.class;
    }

    @Nonnull
    @Override
    public HelixFeatureType getHelixFeatureType() {
        return HelixFeatureType.COUNTER_PLUS;
    }

    public boolean isEnabled() {
        Optional<CounterPlusConfig> config = getFeatureConfig();
        // Missing config counts as disabled, so callers never see an empty Optional.
        return config.isPresent() && config.get().isEnabled();
    }
}
