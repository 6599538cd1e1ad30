/*
 * Recognises and parses pipe-delimited return QR codes. isQRcode treats any text containing a pipe
 * as a QR code. The parser splits the text into exactly 19 fields, maps them by position onto
 * ReturnQRCodeAttributes, and splits the fourth field into fc and sort codes. Malformed input
 * raises RuntimeException.
 */
package com.amazon.helix.domain.converters;

import com.amazon.helix.domain.ReturnQRCodeAttributes;

import lombok.NonNull;

import org.apache.commons.lang.StringUtils;

/**
 * ReturnQRCodeConverter to decode ReturnQRCode string
 */
public final class ReturnQRCodeConverter {
    /**
     * A valid code must split into exactly this many fields, empty ones included.
     */
    private static final int NUMBER_OF_ATTRIBUTES = 19;
    /**
     * This is a regex for String.split; the backslash makes the pipe literal rather than
     * alternation.
     */
    private static final String DELIMITER = "\\|";
    private static final String FC_SORT_CODE_DELIMITER = " - ";

    private ReturnQRCodeConverter() {
        // no-op
    }

    /**
     * Checks if the barcode is a QRCode.
     * @param barcode scanned code
     * @return boolean if the given barcode string is QRCode
     */
    public static boolean isQRcode(final String barcode) {
        // Dropping the backslash gives a literal pipe, because contains matches plain text, not a
        // regex.
        return barcode.contains(DELIMITER.substring(1));
    }

    /** Get return QR code attributes from string
     * @param qrCode String
     * @return ReturnQRCodeAttributes - The parsed qr code attributes from the string
     */
    public static ReturnQRCodeAttributes getReturnQRCodeAttributesFromString(@NonNull final String qrCode) {
        if (qrCode == null) {
            throw new IllegalArgumentException("qrCode is null");
        }
        if (StringUtils.isEmpty(qrCode)) {
            throw new RuntimeException("Empty QR code scanned");
        }

        // The -1 limit keeps trailing empty fields. For example, "a|b|" gives three tokens instead
        // of two, so codes that end in empty fields still count 19.
        final String[] tokens = qrCode.split(DELIMITER, -1);
        if (tokens.length != NUMBER_OF_ATTRIBUTES) {
            final int receivedNumOfTokens = tokens.length;
            final String tokensAsString = getTokensAsString(tokens);
            throw new RuntimeException("Invalid QR code scanned"
                    + ". Expected " + NUMBER_OF_ATTRIBUTES
                    + ", received " + receivedNumOfTokens
                    + ", tokens: " + tokensAsString);
        }

        // The fourth field holds the fc and sort codes together, and it must not be empty.
        final String fcSortCode = tokens[3];
        if (StringUtils.isEmpty(fcSortCode)) {
            throw new RuntimeException("Empty fc and sort code");
        }
        final String fcCode;
        final String sortCode;
        // For "X1 - S2" this gives fcCode X1 and sortCode S2. Without the separator, the whole
        // trimmed field becomes fcCode and sortCode stays null.
        final String[] fcSortCodeTokens = fcSortCode.split(FC_SORT_CODE_DELIMITER);
        fcCode = fcSortCodeTokens[0].trim();
        sortCode = fcSortCodeTokens.length > 1 ? fcSortCodeTokens[1].trim() : null;
        return ReturnQRCodeAttributes.builder()
                .clientName(tokens[0])
                .trackingId(tokens[1])
                .validityDate(tokens[2])
                .fcSortCode(fcSortCode)
                .fcIdWithName(tokens[4])
                .fcAddressline1(tokens[5])
                .fcAddressline2(tokens[6])
                .zipCode(tokens[7])
                .city(tokens[8])
                .state(tokens[9])
                .customerName(tokens[10])
                .customerAddressline1(tokens[11])
                .customerAddressline2(tokens[12])
                .customerZipCode(tokens[13])
                .customerCity(tokens[14])
                .customerState(tokens[15])
                .rmaId(tokens[16])
                .hazmatCodeMapString(tokens[17])
                .productDescriptionMapString(tokens[18])
                .fcCode(fcCode)
                .sortCode(sortCode)
                .build();
    }

    /**
     * Joins the tokens with comma and space for the error message, so tokens a and b become "a,
     * b".
     */
    private static String getTokensAsString(final String[] tokens) {
        final StringBuilder sb = new StringBuilder();
        boolean firstToken = true;
        for (String token : tokens) {
            if (!firstToken) {
                sb.append(", ");
            }
            sb.append(token);
            firstToken = false;
        }
        return sb.toString();
    }
}
