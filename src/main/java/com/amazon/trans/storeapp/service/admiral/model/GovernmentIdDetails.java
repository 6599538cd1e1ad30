/*
 * Immutable pair of an ID type and its value, built with Lombok's builder; getters are generated
 * but no setters.
 */
package com.amazon.trans.storeapp.service.admiral.model;

import lombok.Builder;
import lombok.Value;

/**
 * DTO class for Government Id Details.
 */
@Value
@Builder
public class GovernmentIdDetails {
  String type;

  String value;
}
