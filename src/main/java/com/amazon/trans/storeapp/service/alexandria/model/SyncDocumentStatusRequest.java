/*
 * Immutable string request carrying a document's id, type, category and status, constructed
 * through its Lombok builder.
 */
package com.amazon.trans.storeapp.service.alexandria.model;

import lombok.Builder;
import lombok.Value;

@Value
@Builder
public class SyncDocumentStatusRequest {
    private String documentId;
    private String documentType;
    private String documentCategory;
    private String documentStatus;
}
