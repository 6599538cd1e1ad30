package com.amazon.trans.storeapp.service.admiral.model;

import com.amazon.trans.storeapp.dao.entities.CapabilityStatus;

import lombok.Builder;
import lombok.Value;

/**
 * Class that defines the params required to get capability status.
 */

@Value
@Builder
public class CapabilityStatusParams {

  CapabilityStatus capabilityStatus;

  /**
   * Both dates are boxed Longs, so either may be null.
   */
  Long effectiveDate;

  Long terminationDate;
}
