/*
 * Holds one version of a stored document: its id, version id, version number, class id, type and
 * metadata. The argument constructor uses Guava checkArgument, which throws
 * IllegalArgumentException for any null or empty string and for null type or metadata. The Lombok
 * no-argument constructor skips all of these checks and leaves every field null.
 */
package com.amazon.trans.storeapp.service.alexandria.model;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Strings.isNullOrEmpty;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class DocumentVersionBO {

  private String documentId;
  private String documentVersionId;
  private String documentVersionNumber;
  private String documentClassId;
  private DocumentType documentType;
  private DocmentMetadata documentMetada;

  public DocumentVersionBO(String documentId, String documentVersionId, String documentVersionNumber, String documentClassId, DocumentType documentType, DocmentMetadata documentMetadata) {
    // isNullOrEmpty rejects only null and "", so a whitespace-only id such as " " passes.
    checkArgument(!isNullOrEmpty(documentId), "DocumentId can't be null for DocumentVersionBO");
    checkArgument(!isNullOrEmpty(documentVersionId), "DocumentVersionId can't be null for DocumentVersionBO");
    checkArgument(!isNullOrEmpty(documentVersionNumber), "DocumentVersionNumber can't be null for DocumentVersionBO");
    checkArgument(!isNullOrEmpty(documentClassId), "DocumentClassId can't be null for DocumentVersionBO");
    checkArgument(documentType != null, "DocumentType can't be null for DocumentVersionBO");
    // Checks run in order and stop at the first failure, so only the first missing argument is
    // named in the exception.
    checkArgument(documentMetadata != null, "DocumentMetada can't be null for DocumentVersionBO");
    this.documentId = documentId;
    this.documentVersionId = documentVersionId;
    this.documentVersionNumber = documentVersionNumber;
    this.documentClassId = documentClassId;
    this.documentType = documentType;
    this.documentMetada = documentMetadata;
  }

}
