package com.amazon.trans.storeapp.service.admiral.model;

import lombok.Getter;
import lombok.Setter;

/**
 * Request Object to initiate Create Background Check Vendor Account Request.
 */
@Getter
@Setter
public class CreateBackgroundCheckVendorAccountRequest {

  /**
   * Sole request field; Lombok generates its getter and setter.
   */
  private String storeId;

}
