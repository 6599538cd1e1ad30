/*
 * Holds a phone number and its country code, exposed only through getters; Lombok's NonNull makes
 * the constructor reject a null for either.
 */
package com.amazon.helix.remote.client.dto.push;

import lombok.NonNull;

public class SourcePhoneNumber {
    @NonNull private String phoneNumber;
    @NonNull private String countryCode;

    public SourcePhoneNumber(@NonNull final String phoneNumber, @NonNull final String countryCode) {
        this.phoneNumber = phoneNumber;
        this.countryCode = countryCode;
    }

    @NonNull
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @NonNull
    public String getCountryCode() {
        return countryCode;
    }
}
