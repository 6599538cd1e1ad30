/*
 * Immutable pair of the user's selected country and the phone number they typed for a call-back
 * request. The constructor throws IllegalArgumentException if either value is null, so both
 * getters return non-null values.
 */
package com.amazon.helix.ui.contact.pojo;

import com.amazon.helix.remote.client.dto.push.SourcePhoneNumber;

import lombok.NonNull;

/**
 * Holds the phone number which the user enters in the click2call feature.
 */
public class HelixPhoneNumber {
    /**
     * Holds the value from getUserSelectedCountry, not a dialing code. ContactSupportActivity
     * later passes it to getCountryCodeId to get the numeric code shown on the success screen.
     */
    @NonNull
    private final String codeOfCountry;
    @NonNull
    private final SourcePhoneNumber associatePhoneNumber;

    public HelixPhoneNumber(@NonNull String codeOfCountry, @NonNull SourcePhoneNumber associatePhoneNumber) {
        if (codeOfCountry == null) {
            throw new IllegalArgumentException("codeOfCountry is null");
        }
        if (associatePhoneNumber == null) {
            throw new IllegalArgumentException("associatePhoneNumber is null");
        }
        this.codeOfCountry = codeOfCountry;
        this.associatePhoneNumber = associatePhoneNumber;
    }

    @NonNull
    public String getCodeOfCountry() {
        return codeOfCountry;
    }

    @NonNull
    public SourcePhoneNumber getAssociatePhoneNumber() {
        return associatePhoneNumber;
    }
}
