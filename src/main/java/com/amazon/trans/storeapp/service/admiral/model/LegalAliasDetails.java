/*
 * Mutable first and last name pair. Lombok generates getters, setters and a two-argument
 * constructor that takes the fields in declaration order.
 */
package com.amazon.trans.storeapp.service.admiral.model;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

/**
 * The Legal alias details.
 */
@Getter
@Setter
@AllArgsConstructor
public class LegalAliasDetails {

  private String firstName;
  private String lastName;
}
