/*
 * Immutable value holder for one access point, combining its identifiers, location, status,
 * dimensions and capability data. Lombok generates getters, value-based equality and a string form
 * from all of these fields, and instances are assembled through the generated builder.
 */
package com.amazon.trans.storeapp.dao.entities;

import java.util.Map;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * This entity class represents the access point data.
 */

@Data
@EqualsAndHashCode
@ToString
@Builder
public final class AccessPointStructure {

    private final String partnerId;
    private final String accessPointId;
    private final String marketplaceId;
    private final String addressId;
    private final String name;
    private final String timezone;
    private final String clientWorkflowStatus;
    private final String shortCode;
    /**
     * Coordinates are kept as strings, so nothing here checks their format or range.
     */
    private final String latitude;
    private final String longitude;
    private final String zipCode;
    private final String regionCode;
    private final String countryCode;
    private final String friendlyDirections;
    private final AccessPointStatus accessPointStatus;
    private final Dimensions dimensions;
    private final Map<String, String> customAttributes;
    /**
     * Keyed by capability type, so each type maps to at most one capability entry.
     */
    private final Map<CapabilityType, AccessPointCapability> supportedCapabilities;

}
