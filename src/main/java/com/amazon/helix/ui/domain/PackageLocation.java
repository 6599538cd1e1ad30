/*
 * Classifies a location barcode as SHELF, OVERFLOW, ABANDONED or INVALID, and splits shelf codes
 * into ncfa, zone, shelf and bin parts. The constructor and setLocationBarcode both store the raw
 * string and then rerun processLocationBarcode. Matching is done on a sanitized copy that keeps
 * only letters, digits and hyphens, while getUILocationString returns the raw string.
 */
package com.amazon.helix.ui.domain;

import android.text.TextUtils;

import com.google.common.collect.ImmutableMap;

import java.util.Map;
import java.util.regex.Pattern;

public class PackageLocation {
    private static final String INVALID_UI_STRING = "INVALID";
    private String bin;
    private PackageLocationType locationType;
    private String ncfa;
    private String shelf;
    private String zone;

    /**
     * ImmutableMap keeps insertion order, so types are checked in the order SHELF, OVERFLOW,
     * ABANDONED.
     */
    private final Map<PackageLocationType, String> LOCATION_REGEX_MAP =
        ImmutableMap.of(
            PackageLocationType.SHELF, "[A-Z]-[A-Z][\\d]{2}-[A-Z][\\d]{2}",
            PackageLocationType.OVERFLOW, "OVERFLOW",
            PackageLocationType.ABANDONED, "ABANDONED"
        );

    /**
     * Gives "shelf-pattern|OVERFLOW|ABANDONED". Pattern.matches requires the whole sanitized
     * string to equal one alternative, so "OVERFLOW-1" is rejected.
     */
    private final String LOCATION_BARCODE_REGEX =
        TextUtils.join("|", LOCATION_REGEX_MAP.values());
    private String locationBarcode;

    public String getLocationBarcode() {
        return locationBarcode;
    }

    public PackageLocationType getLocationType() {
        return locationType;
    }

    public String getNcfa() {
        return ncfa;
    }

    public String getZone() {
        return zone;
    }

    public String getShelf() {
        return shelf;
    }

    public String getBin() {
        return bin;
    }

    public PackageLocation(String locationReadable) {
        locationBarcode = locationReadable;
        processLocationBarcode(locationBarcode);
    }

    public Map<PackageLocationType, String> getLOCATION_REGEX_MAP() {
        return LOCATION_REGEX_MAP;
    }

    public String getLOCATION_BARCODE_REGEX() {
        return LOCATION_BARCODE_REGEX;
    }

    public void setLocationBarcode(String locationBarcode) {
        this.locationBarcode = locationBarcode;
        processLocationBarcode(this.locationBarcode);
    }

    /**
     * Any type other than INVALID returns the barcode unsanitized, including characters that
     * matching ignored.
     */
    public String getUILocationString() {
        if (PackageLocationType.INVALID.equals(locationType)) {
            return INVALID_UI_STRING;
        } else {
            return locationBarcode;
        }
    }

    /**
     * Validates locationBarcode and populates the LocationType if the barcode has a matching pattern
     *
     * @param locationBarcode the scanned location barcode
     */
    private void processLocationBarcode(String locationBarcode) {
        // A null or empty barcode, or one that matches no pattern, becomes INVALID before the
        // per-type loop runs.
        if (locationBarcode == null || locationBarcode.isEmpty() || !isValidLocationBarcode(locationBarcode)) {
            locationType = PackageLocationType.INVALID;
            return;
        }
        // check against REGEX patterns to validate location
        for (PackageLocationType type : LOCATION_REGEX_MAP.keySet()) {
            // No two patterns can match the same string, so at most one type is assigned even
            // though the loop does not break.
            if (isValidLocationBarcodeForType(type, locationBarcode)) {
                locationType = type;
                if (PackageLocationType.SHELF.equals(locationType)) {
                    // "A-B12-C34" gives ncfa "A", zone "B12", shelf "C", bin "34". The parts come
                    // from the sanitized barcode.
                    setLocationParameters(sanitizeLocationBarcode(locationBarcode));
                }
            }
        }
    }

    private boolean isValidLocationBarcode(String locationBarcode) {
        return Pattern.matches(LOCATION_BARCODE_REGEX, sanitizeLocationBarcode(locationBarcode));
    }

    private boolean isValidLocationBarcodeForType(PackageLocationType type, String locationBarcode) {
        return Pattern.matches(LOCATION_REGEX_MAP.get(type), sanitizeLocationBarcode(locationBarcode));
    }

    private void setLocationParameters(String barcode) {
        // The SHELF pattern guarantees exactly three tokens, with a third token of one letter
        // followed by two digits.
        String[] tokens = barcode.split("-");
        ncfa = tokens[0];
        zone = tokens[1];

        //shelf is the first char of the 3rd token
        shelf = tokens[2].substring(0, 1);
        //bin is the remaining characters of the 3rd token
        bin = tokens[2].substring(1);
    }

    private String sanitizeLocationBarcode(String qrCodeString) {
        // For example, "A-B12-C34 " becomes "A-B12-C34" and "OVER FLOW" becomes "OVERFLOW".
        // Lowercase letters are kept, so "overflow" still fails the uppercase patterns.
        return qrCodeString == null ? null : qrCodeString.replaceAll("[^a-zA-Z0-9-]", "");
    }
}
