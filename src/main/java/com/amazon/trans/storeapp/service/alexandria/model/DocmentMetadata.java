/*
 * Holds the metadata that identifies one stored document: the kind of entity that owns it, that
 * entity's identifier, the marketplace id and an optional category string. The four-argument
 * constructor validates its inputs before it assigns them, and the no-argument constructor leaves
 * every field null. No getters or setters are declared here.
 */
package com.amazon.trans.storeapp.service.alexandria.model;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

public class DocmentMetadata {

  private DocumentEntityType documentEntityType;
  private String documentEntityUniqueIdentifier;
  private String marketPlaceId;
  private String documentCategory;

  /**
   * Throws IllegalArgumentException for a null entity type, or for a null or empty identifier or
   * marketplace id. documentCategory is never checked, so it may be null or empty.
   */
  public DocmentMetadata(DocumentEntityType documentEntityType, String documentEntityUniqueIdentifier, String marketPlaceId, String documentCategory){

        Preconditions.checkArgument(documentEntityType !=null,
                " documentEntityType Cannot be Null for DocumentMetada");
        Preconditions.checkArgument(!Strings.isNullOrEmpty(documentEntityUniqueIdentifier),
                " documentEntityUniqueIdentifier Cannot be Null or Empty for DocumentMetada");
        Preconditions.checkArgument(!Strings.isNullOrEmpty(marketPlaceId),
                " marketPlaceId Cannot be Null or Empty for DocumentMetada");


      this.documentEntityType = documentEntityType;
      this.documentEntityUniqueIdentifier = documentEntityUniqueIdentifier;
      this.marketPlaceId= marketPlaceId;
      this.documentCategory= documentCategory;

  }

  public DocmentMetadata(){

  }

}
