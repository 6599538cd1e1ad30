/*
 * Event pairing a barcode with the error code that says why the barcode was not recognized.
 */
package com.amazon.helix.ui.events;

import com.amazon.helix.ui.events.code.BarcodeNotRecognizedErrorCode;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

/**
 * Lombok builds equals and hashCode from both fields, and the constructor takes barcode first,
 * then error code.
 */
@Getter
@EqualsAndHashCode
@AllArgsConstructor
public class BarcodeNotRecognizedEvent {
    private String barcode;
    private BarcodeNotRecognizedErrorCode errorCode;
}
