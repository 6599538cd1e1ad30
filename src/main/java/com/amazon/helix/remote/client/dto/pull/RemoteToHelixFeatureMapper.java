/*
 * Turns a map of remote feature entries into HelixFeatureMetadata objects, one per entry whose key
 * resolves to a HelixFeatureType and whose value is non-null. mapToHelixFeatures first unwraps an
 * optional helixFeatureMap envelope, then passes each entry to mapToHelixFeature. That method
 * resolves the type and serializes the value back to a JSON string with the shared Gson instance.
 * Entries with unsupported types or null values are logged and dropped, so one bad entry does not
 * fail the whole batch.
 */
package com.amazon.helix.remote.client.dto.pull;

import com.amazon.helix.config.HelixModule;
import com.amazon.helix.domain.HelixFeatureType;
import com.amazon.helix.domain.entities.HelixFeatureMetadata;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.NonNull;
import lombok.experimental.UtilityClass;

import timber.log.Timber;

/**
 *  Mapper for converting a remote features JSON into a internal Helix HelixFeatureMetadata object.
 */
@UtilityClass
public class RemoteToHelixFeatureMapper {
    private static String HELIX_FEATURE_MAP_STRING = "helixFeatureMap";

    private static Gson gsonInstance = HelixModule.gson();

    /**
     * Converts remote features in Map<String, Object> to List<HelixFeatureMetadata>
     *
     * @param remoteFeatures remote features keyed by feature type name
     * @return List of HelixFeatureMetadata
     */
    public List<HelixFeatureMetadata> mapToHelixFeatures(@NonNull Map<String, Object> remoteFeatures) {
        final List<HelixFeatureMetadata> features = new ArrayList<>();

        // Check if helix features are inside the 'helixFeatureMap' key
        Map<String, Object> unMappedFeatures;
        if (remoteFeatures.containsKey(HELIX_FEATURE_MAP_STRING)) {
            // The cast is unchecked, so a nested value of another type throws ClassCastException
            // here.
            unMappedFeatures = (Map<String, Object>) remoteFeatures.get(HELIX_FEATURE_MAP_STRING);
        } else {
            unMappedFeatures = remoteFeatures;
        }

        final Set<Map.Entry<String, Object>> remoteFeatureSet = unMappedFeatures.entrySet();
        for (final Map.Entry<String, Object> remoteFeature  : remoteFeatureSet) {
            final HelixFeatureMetadata helixFeature = mapToHelixFeature(remoteFeature);
            if (helixFeature != null) {
                features.add(helixFeature);
            }
        }
        return features;
    }

    private HelixFeatureMetadata mapToHelixFeature(@NonNull Map.Entry<String, Object> remoteFeature) {
        HelixFeatureType featureType;
        try {
            // An IllegalArgumentException from fromString skips only this entry and is logged as
            // an unsupported feature type.
            featureType = HelixFeatureType.fromString(remoteFeature.getKey());
        }  catch (IllegalArgumentException e) {
            Timber.w(e, "Error converting helix feature to HelixFeatureMetadata. Unsupported featuretype %s.", remoteFeature.getKey());
            return null;
        }

        // Features without a value are skipped
        if (remoteFeature.getValue() == null) {
            Timber.w("Null helix feature value found for featuretype %s.", remoteFeature.getKey());
            return null;
        }
        final HelixFeatureMetadata helixFeature = new HelixFeatureMetadata();
        helixFeature.setFeatureName(featureType);
        // Whatever object the value is, it is stored as JSON text; for example, a map with key
        // enabled and value true becomes {"enabled":true}.
        helixFeature.setMetadata(gsonInstance.toJson(remoteFeature.getValue()));
        return helixFeature;
    }
}
