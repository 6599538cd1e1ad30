package com.amazon.helix.domain.converters;

import com.amazon.helix.domain.ReturnCodeAttributes;
import com.amazon.helix.domain.ReturnCodeFormat;
import com.amazon.helix.domain.ReturnQRCodeAttributes;

import lombok.NonNull;

import timber.log.Timber;

/**
 * ReturnCodeConverter is used to decode a scanned return code into
 * {@link com.amazon.helix.domain.ReturnCodeAttributes}
 */
public final class ReturnCodeConverter {
    private static String TAG = ReturnCodeConverter.class.getName();
    /**
     * Program type recorded for plain barcodes, which carry no client name.
     */
    private static final String DEFAULT_PROGRAM_TYPE = "UNKNOWN";
    private static final ReturnCodeFormat DEFAULT_FORMAT = ReturnCodeFormat.BARCODE;

    private ReturnCodeConverter() {
        // no-op
    }

    /**
     * Utility method used to extract return code related attributes from the returned barcode string
     * @param barcode scanned barcode or QR code
     * @return ReturnCodeAttributes for the given barcode scanned.
     */
    public static ReturnCodeAttributes extractReturnCodeAttributes(@NonNull final String barcode) {
        if (barcode == null) {
            throw new IllegalArgumentException("barcode is null");
        }
        String rmaId;
        String programType;
        ReturnCodeFormat format;

        // Any code containing a pipe is taken as a QR code and must then parse into exactly 19
        // fields, or a RuntimeException propagates to the caller. Codes without a pipe are used
        // verbatim as the RMA id.
        if (ReturnQRCodeConverter.isQRcode(barcode)) {
            final ReturnQRCodeAttributes qrcodeAttributes = processReturnQRCode(barcode);
            // For QR codes the tracking id in field 1 becomes the rmaId; the QR code's own rmaId
            // field (16) is not used here.
            rmaId = qrcodeAttributes.getTrackingId();
            programType = qrcodeAttributes.getClientName();
            format = ReturnCodeFormat.QRCODE;
        } else {
            Timber.tag(TAG).d("Handling return bar code %s", barcode);
            rmaId = barcode;
            programType = DEFAULT_PROGRAM_TYPE;
            format = DEFAULT_FORMAT;
        }

        // Build return code attributes
        return ReturnCodeAttributes.builder().rmaId(rmaId).programType(programType).format(format).build();
    }

    private static ReturnQRCodeAttributes processReturnQRCode(@NonNull final String qrcode) {
        if (qrcode == null) {
            throw new IllegalArgumentException("barcode is null");
        }
        Timber.tag(TAG).d("Handling return QR code %s", qrcode);
        return ReturnQRCodeConverter.getReturnQRCodeAttributesFromString(qrcode);
    }
}
