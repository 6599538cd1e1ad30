/*
 * Ties the survey feature to its configuration class by answering the two questions the base
 * adapter declares: which feature type this is and which class represents its configuration.
 */
package com.amazon.helix.domain;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.featureConfiguration.ConfigAdapterBaseImpl;
import com.amazon.helix.provider.HelixFeatureProvider;
import com.google.gson.Gson;

import javax.annotation.Nonnull;

public class SurveyConfigAdapter extends ConfigAdapterBaseImpl {

    /**
     * All three collaborators go straight to the base adapter; this subclass keeps no state of its
     * own.
     */
    public SurveyConfigAdapter(final HelixFeatureProvider helixFeatureProvider, final Gson gson, final MetricUtils metricUtils) {
        super(helixFeatureProvider, gson, metricUtils);
    }

    @Override
    @Nonnull
    public Class getConfigObjectType() {
        return SurveyConfig.class;
    }

    @Override
    @Nonnull
    public HelixFeatureType getHelixFeatureType() {
        return HelixFeatureType.SURVEY;
    }
}
