/*
 * Lists the kinds of entity a document can belong to, each with the lowercase string used for it.
 * COMPASSOCIATE maps to a hyphenated value.
 */
package com.amazon.trans.storeapp.service.alexandria.model;

import java.util.ArrayList;
import java.util.List;

/**
 * DocumentEntityType supported by Alexandria
 */
public enum DocumentEntityType {
  PARTNER("partner"),
  STORE("store"),
  COMPASSOCIATE("comp-associates");

  private String value;

  DocumentEntityType(final String value) {
    this.value = value;
  }

  /**
   * @return documentEntityType value.
   */
  public String getValue() { return this.value; }

  /**
   * @return List documentEntityType
   */
  public static List<DocumentEntityType> getValues(){
    // Builds a new mutable list in declaration order on every call, so callers can change it
    // without affecting the enum or other callers.
    List<DocumentEntityType> documentEntityTypes = new ArrayList<>();
      for (DocumentEntityType type : DocumentEntityType.values() ) {
          documentEntityTypes.add(type);
      }
    return documentEntityTypes;

  }
}
