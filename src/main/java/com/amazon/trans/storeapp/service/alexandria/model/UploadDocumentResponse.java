/*
 * Immutable response holding an uploaded document's id, built via Lombok.
 */
package com.amazon.trans.storeapp.service.alexandria.model;

import lombok.Builder;
import lombok.Value;

@Value
@Builder
public class UploadDocumentResponse {

    String documentId;

}
