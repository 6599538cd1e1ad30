package com.amazon.helix.domain;

import lombok.Builder;
import lombok.Data;

/**
 * POJO to represent attributes of a return code
 **/
@Data
@Builder
public class ReturnCodeAttributes {
    private String rmaId;
    private String programType;
    /**
     * Chooses whether the return code is rendered as a barcode or a QR code.
     */
    private ReturnCodeFormat format;
}
