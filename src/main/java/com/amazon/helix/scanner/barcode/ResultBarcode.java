/*
 * Value holder whose single final field is the decoded barcode text, with Lombok-generated
 * equality, hashing, toString and constructor.
 */
package com.amazon.helix.scanner.barcode;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@AllArgsConstructor
public class ResultBarcode {

    public final String barcodeText;
}
