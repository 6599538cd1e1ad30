/*
 * Mutable string holder for one prior conviction's description, date, region and country.
 */
package com.amazon.trans.storeapp.service.admiral.model;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

/**
 * The Prior conviction details.
 */
@Getter
@Setter
@AllArgsConstructor
public class PriorConvictionDetails {

  /**
   * The order of these declarations sets the argument order of the generated constructor.
   */
  private String description;
  private String convictionDate;
  private String region;
  private String country;
}
