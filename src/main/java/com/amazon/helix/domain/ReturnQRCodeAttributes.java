/*
 * Holds string values for a return QR code: client, tracking and RMA identifiers, validity date,
 * fc and customer address lines, sort codes, and two map-valued fields carried as strings. Lombok
 * generates accessors, equality and a builder for assembling instances.
 */
package com.amazon.helix.domain;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class ReturnQRCodeAttributes {
    private String clientName;
    private String trackingId;
    private String validityDate;
    private String fcSortCode;
    private String fcIdWithName;
    private String fcAddressline1;
    private String fcAddressline2;
    private String zipCode;
    private String city;
    private String state;
    private String customerName;
    private String customerAddressline1;
    private String customerAddressline2;
    private String customerZipCode;
    private String customerCity;
    private String customerState;
    private String rmaId;
    private String hazmatCodeMapString;
    private String productDescriptionMapString;
    private String fcCode;
    private String sortCode;
}
