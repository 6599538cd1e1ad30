package com.amazon.helix.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

/**
 * Provide a roadmap of expected carrier metadata.
 */
@Data
public class Carrier {
    @SerializedName("carrierName")
    public String carrierName;

    /**
     * Null, not an empty list, when the JSON has no barcodeFormats key, because the no-arg
     * constructor sets nothing.
     */
    @SerializedName("barcodeFormats")
    public List<BarcodeAttributes> barcodeFormats;

    /**
     * The value is in grams, and it is null when absent.
     */
    @SerializedName("maxPermittedPackageWeightInGms")
    public Float maxPermittedPackageWeightInGms;

    /**
     * Default constructor.
     */
    public Carrier() {
    }

    /**
     * Construtor for Carrier.
     *
     * @param carrierName Name of a carrier being used by a program.
     * @param barcodeFormats All permissible barcode types and their features.
     * @param maxPermittedPackageWeightInGms Maximum package weight permitted for this carrier in gms.
     */
    public Carrier(
            String carrierName,
            List<BarcodeAttributes> barcodeFormats,
            Float maxPermittedPackageWeightInGms
    ) {
        this.carrierName = carrierName;
        // The list is kept by reference, not copied, so the caller's later changes show here.
        this.barcodeFormats = barcodeFormats;
        this.maxPermittedPackageWeightInGms = maxPermittedPackageWeightInGms;
    }
}
