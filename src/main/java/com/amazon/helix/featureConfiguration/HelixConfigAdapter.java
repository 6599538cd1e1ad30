package com.amazon.helix.featureConfiguration;

import com.amazon.helix.domain.HelixFeatureType;
import com.google.common.base.Optional;

import javax.annotation.Nonnull;

/**
 * Contract for reading one feature's typed configuration, with failures reported as absent.
 */
public interface HelixConfigAdapter<T> {
    /**
     * Operation name sent along with the error metrics that getFeatureConfig emits.
     */
    String GET_FEATURE_CONFIG = "getFeatureConfig";

    /**
     * Return the corresponding helix feature type of this adapter, used to retrieve the feature config
     * associated to this Feature Type.
     */
    @Nonnull HelixFeatureType getHelixFeatureType();
    /**
     * Returns the featureConfiguration of the given Helix Feature Type.
     *
     * @return a valid feature configuration if parsed successfully.
     */
    Optional<T> getFeatureConfig();
    /**
     * @return class of the config object associated to this adapter. For example, ForceUpdateConfig.class
     */
    @Nonnull Class<T> getConfigObjectType();
}
