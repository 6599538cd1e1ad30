/*
 * Holds return FC attributes read by Gson from JSON, with Lombok supplying the constructors,
 * accessors and builder.
 */
package com.amazon.helix.domain;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * POJO for return FC attributes
 */
@AllArgsConstructor
@NoArgsConstructor
@Data
@Builder
public class ReturnFCAttributes {
    /**
     * Each JSON key matches its field name, so renaming a field keeps the same JSON key.
     */
    @SerializedName("returnFC")
    private String returnFC;
    @SerializedName("sortCode")
    private String sortCode;
    @SerializedName("label")
    private String label;
}
