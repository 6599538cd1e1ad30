/*
 * Reasons attached to a barcode that was not recognized; EventEmitter uses DEFAULT when the caller
 * gives no reason.
 */
package com.amazon.helix.ui.events.code;

public enum BarcodeNotRecognizedErrorCode {
    DEFAULT,
    RETURN_RMA_INVALID,
    RETURN_RMA_NOT_APPLICABLE,
    OPEN_CONTAINERS_LIMIT_BREACHED_FOR_CONTAINER_LABEL,
    CONTAINER_ALREADY_CLOSED,
    PICKUP_CODE_ALREADY_SCANNED,
    RETURN_LABEL_ALREADY_USED
}
