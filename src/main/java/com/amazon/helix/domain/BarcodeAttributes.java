package com.amazon.helix.domain;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * Provide barcode Attribute related metadata of a object, such as a package.
 */
@Data
public class BarcodeAttributes {
    /**
     * These JSON keys match the field names; a renamed field keeps its wire name only through
     * these annotations.
     */
    @SerializedName("barcodeName")
    public String barcodeName;

    @SerializedName("regex")
    public String regex;

    @SerializedName("length")
    public Integer length;

    /**
     * Constructor for BarcodeAttributes.
     *
     * @param barcodeName Name of barcode.
     * @param regex Regex used to recognize the barcode.
     * @param length Supposed length of barcode.
     */
    public BarcodeAttributes(
            String barcodeName,
            String regex,
            Integer length
    ) {
        this.barcodeName = barcodeName;
        this.regex = regex;
        // Stored as given with no checks, so regex and length may be null.
        this.length = length;
    }
}
