/*
 * Lombok supplies accessors, equals, hashCode, toString and both constructors for the three stored
 * fields. HelixFeatureMetadataDao reads and writes these objects, converting featureName with
 * FeatureTypeConverter.
 */
package com.amazon.helix.domain.entities;

import com.amazon.helix.domain.HelixFeatureType;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The configuration of one feature as the backend sends it: the feature and its JSON metadata.
 */
@SuppressFBWarnings
@Data
@AllArgsConstructor
@NoArgsConstructor
public class HelixFeatureMetadata {

    private Long id;

    private HelixFeatureType featureName;

    private String metadata;
}
