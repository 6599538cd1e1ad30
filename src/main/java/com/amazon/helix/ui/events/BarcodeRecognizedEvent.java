/*
 * Event carrying one recognized barcode, with a Lombok getter, value equality and constructor.
 */
package com.amazon.helix.ui.events;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode
@AllArgsConstructor
public class BarcodeRecognizedEvent {
    private String barcode;
}
