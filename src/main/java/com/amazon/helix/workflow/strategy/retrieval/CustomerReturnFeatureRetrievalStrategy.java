package com.amazon.helix.workflow.strategy.retrieval;

import com.amazon.helix.domain.HelixReturnConfigAdapter;
import com.amazon.helix.domain.HelixReturnFeatureMetadata;
import com.google.common.base.Optional;

import java.util.List;

import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Customer Return Feature Retrieval Strategy is responsible for validating if a feature
 * is enabled for the device.
 */
@Singleton
public class CustomerReturnFeatureRetrievalStrategy implements WorkflowDataSource<HelixReturnFeatureMetadata, String> {
    private HelixReturnConfigAdapter featureAdapter;

    @Inject
    public CustomerReturnFeatureRetrievalStrategy(HelixReturnConfigAdapter featureAdapter) {
        // The adapter is not null-checked, so a null one fails on the first requestData call.
        this.featureAdapter = featureAdapter;
    }

    /**
     * @param helixReturnFeatureMetadata not used
     * @return the feature config if it is enabled for the device, otherwise absent
     */
    @Override
    public Optional<HelixReturnFeatureMetadata> requestData(@Nullable String helixReturnFeatureMetadata) {
        // The argument is ignored, and the result depends only on the feature config.
        Optional<HelixReturnFeatureMetadata> result = featureAdapter.getFeatureConfig();
        // A disabled config is reported the same way as a missing one.
        if (!result.isPresent() || !result.get().getIsEnabled()) {
            return Optional.absent();
        }
        return result;
    }

    /**
     * @param helixReturnFeatureMetadata a help return feature metadata
     * @return null
     */
    @Override
    public List<HelixReturnFeatureMetadata> requestRelatedData(HelixReturnFeatureMetadata helixReturnFeatureMetadata) {
        // This always returns null, not an empty list, so callers must check before iterating.
        return null;
    }
}
