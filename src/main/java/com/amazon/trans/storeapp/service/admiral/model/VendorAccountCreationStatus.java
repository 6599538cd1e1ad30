/*
 * Holds one mutable code string from the status response, with a Lombok-generated getter and
 * setter.
 */
package com.amazon.trans.storeapp.service.admiral.model;

import lombok.Getter;
import lombok.Setter;

/**
 * Status of the create background check vendor account request.
 */
@Getter
@Setter
public class VendorAccountCreationStatus {

  private String code;
}
