package com.amazon.trans.storeapp.service.admiral.model;

import lombok.Builder;
import lombok.Value;

/**
 * DTO class for Driver License Details.
 */
@Value
@Builder
public class DriverLicenseDetails {
  String value;

  String region;

  /**
   * The expiry date is kept as a raw String, with no format enforced.
   */
  String expiryDate;
}
