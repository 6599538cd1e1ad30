/*
 * The base class, built from the feature provider, Gson and metrics helper, looks up the
 * IR_SCANNER feature. It uses getConfigObjectType to know which class to parse the config into.
 * isEnabled then turns the optional parsed config into a single boolean.
 */
package com.amazon.helix.featureConfiguration.irscanner;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.HelixFeatureType;
import com.amazon.helix.featureConfiguration.ConfigAdapterBaseImpl;
import com.amazon.helix.provider.HelixFeatureProvider;
import com.google.common.base.Optional;
import com.google.gson.Gson;

import javax.annotation.Nonnull;

/**
 * Adapter for the IR_SCANNER feature, whose config is parsed as IRScannerConfig.
 */
public class IRScannerConfigAdapter extends ConfigAdapterBaseImpl<IRScannerConfig> {

    public IRScannerConfigAdapter(HelixFeatureProvider provider, Gson gson, MetricUtils metricUtils) {
        super(provider, gson, metricUtils);
    }

    @Nonnull
    @Override
    public Class getConfigObjectType() {
        return IRScannerConfig.class;
    }

    @Nonnull
    @Override
    public HelixFeatureType getHelixFeatureType() {
        return HelixFeatureType.IR_SCANNER;
    }

    public boolean isEnabled() {
        Optional<IRScannerConfig> config = getFeatureConfig();
        // Absent config counts as disabled; only a parsed config whose flag is true returns true.
        return config.isPresent() && config.get().isEnabled();
    }
}
