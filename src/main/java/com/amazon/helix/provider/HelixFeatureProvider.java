/*
 * Declares the store operations for feature metadata records: bulk and single add, update and
 * delete, a full wipe, a full read and a lookup by feature type. HelixFeatureProviderLite
 * implements it over a DAO.
 */
package com.amazon.helix.provider;

import com.amazon.helix.domain.HelixFeatureType;
import com.amazon.helix.domain.entities.HelixFeatureMetadata;

import java.util.Collection;
import java.util.List;

import lombok.NonNull;

public interface HelixFeatureProvider {

    void deleteFeatures(Collection<HelixFeatureMetadata> helixFeatureMetadata);

    void deleteAll();

    void deleteFeature(HelixFeatureMetadata metadata);

    void addFeatures(Collection<HelixFeatureMetadata> helixFeatureMetadata);

    void addFeature(HelixFeatureMetadata metadata);

    void updateFeatures(Collection<HelixFeatureMetadata> helixFeatureMetadata);

    void updateFeature(HelixFeatureMetadata metadata);

    List<HelixFeatureMetadata> getAllFeatures();

    /**
     * The lite implementation returns null, not an empty value, when no record matches the type.
     */
    HelixFeatureMetadata getFeatureByFeatureType(@NonNull HelixFeatureType helixFeatureType);

}
