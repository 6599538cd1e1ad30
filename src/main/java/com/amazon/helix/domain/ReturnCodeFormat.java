package com.amazon.helix.domain;

/**
 * Enum for return code format
 **/
public enum ReturnCodeFormat {
    /**
     * The only two formats a ReturnCodeAttributes can carry.
     */
    BARCODE,
    QRCODE
}
