/*
 * Inputs for QR generation; every null field except data falls back to a generator default.
 */
package com.amazon.helix.qrCode;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class QRCodeGeneratorProps {
    private String data;
    private Integer size;
    private Integer fgColor;
    private Integer bgColor;
    private String margin;
}
