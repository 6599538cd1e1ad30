/*
 * Binds the LOCKER_PLUS_PFLF feature type to LockerPlusPFLFConfig. The base adapter, built from
 * the provider, Gson and metrics helper, loads and parses the config. isEnabled turns the optional
 * result into a boolean.
 */
package com.amazon.helix.featureConfiguration.lockerPlusPFLF;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.HelixFeatureType;
import com.amazon.helix.featureConfiguration.ConfigAdapterBaseImpl;
import com.amazon.helix.provider.HelixFeatureProvider;
import com.google.common.base.Optional;
import com.google.gson.Gson;

import javax.annotation.Nonnull;

public class LockerPlusPFLFConfigAdapter extends ConfigAdapterBaseImpl<LockerPlusPFLFConfig> {

    public LockerPlusPFLFConfigAdapter(HelixFeatureProvider provider, Gson gson, MetricUtils metricUtils) {
        super(provider, gson, metricUtils);
    }

    @Nonnull
    @Override
    public Class getConfigObjectType() {
        return LockerPlusPFLFConfig.class;
    }

    @Nonnull
    @Override
    public HelixFeatureType getHelixFeatureType() {
        return HelixFeatureType.LOCKER_PLUS_PFLF;
    }

    public boolean isEnabled() {
        Optional<LockerPlusPFLFConfig> config = getFeatureConfig();
        // Absent config counts as disabled; only a parsed config whose flag is true returns true.
        return config.isPresent() && config.get().isEnabled();
    }
}
