/*
 * Plain data holder for an access point's store, location, status and capability details, with
 * Lombok generating accessors, equals, hashCode, toString, both constructors and a builder.
 */
package com.amazon.trans.storeapp.dao.entities;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class AccessPointAttributes {
  private String accessPointId;
  private String storeChainStoreId;
  private String partnerId;
  private String storeName;
  private String friendlyDirections;
  /**
   * Coordinates are kept as text, so nothing here checks numeric format or range.
   */
  private String longitude;
  private String latitude;
  private String timeZone;
  private String countryCode;
  private String zipCode;
  private Dimensions dimensions;
  private AddressAttributes addressAttributes;
  private AccessPointStatus accessPointStatus;
  /**
   * Stays null, not empty, when the builder or no-arg constructor never sets it.
   */
  private List<AccessPointCapability> accessPointCapabilities;
  private String marketPlaceId;
  private String businessType;
  private String storeChainOwnerId;
}
