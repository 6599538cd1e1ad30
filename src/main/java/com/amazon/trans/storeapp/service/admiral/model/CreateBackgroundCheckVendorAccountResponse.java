package com.amazon.trans.storeapp.service.admiral.model;

import lombok.Getter;
import lombok.Setter;

/**
 * Response object that has all the information about the create background check vendor account
 * request attempt.
 */
@Getter
@Setter
public class CreateBackgroundCheckVendorAccountResponse {

  /**
   * Outcome of the creation attempt; stays null until a setter assigns it.
   */
  private VendorAccountCreationStatus status;

}
