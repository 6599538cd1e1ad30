/*
 * Describes a document category: its id, name, whether it is mandatory, and its document versions.
 * Lombok @Data adds getters, setters, equals, hashCode and toString. The setters and the
 * no-argument constructor bypass the constructor's checks.
 */
package com.amazon.trans.storeapp.service.alexandria.model;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Strings.isNullOrEmpty;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class DocumentsCategoryObject {

  private String id;

  private String name;

  private Boolean mandatory;

  private List<DocumentVersionBO> documentVersionBOList;

  public DocumentsCategoryObject(String id, String name, Boolean mandatory, List<DocumentVersionBO> documentVersionBOList) {
    // If several arguments are invalid, mandatory is checked first, so its message is the one
    // reported.
    checkArgument(mandatory != null, " Mandatory Cannot be Null for DocumentsCategoryServletObject");
    checkArgument(!isNullOrEmpty(name), "Name Cannot be Null or Empty for DocumentsCategoryServletObject");
    checkArgument(!isNullOrEmpty(id), " Id Cannot be Null or Empty for DocumentsCategoryServletObject");
    this.id = id;
    this.mandatory = mandatory;
    this.name = name;
    // The version list is not checked, so it may be null, and it is stored by reference.
    this.documentVersionBOList = documentVersionBOList;
  }

}
