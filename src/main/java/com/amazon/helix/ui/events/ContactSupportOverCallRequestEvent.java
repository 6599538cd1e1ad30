/*
 * Event carrying the associate's phone number and login country for a support call request; both
 * values are required.
 */
package com.amazon.helix.ui.events;

import com.amazon.helix.remote.client.dto.push.SourcePhoneNumber;

import lombok.Getter;
import lombok.NonNull;

public class ContactSupportOverCallRequestEvent {
    /**
     * Both fields are final, set once in the constructor and read through Lombok getters.
     */
    @Getter
    @NonNull
    private final SourcePhoneNumber associatePhoneNumber;
    @Getter
    @NonNull
    private final String associateLoginCountry;

    /**
     * A null argument throws IllegalArgumentException naming that parameter, with the phone number
     * checked first, so a partly built event never exists.
     */
    public ContactSupportOverCallRequestEvent(@NonNull final SourcePhoneNumber associatePhoneNumber,
                                              @NonNull final String associateLoginCountry) {
        if (associatePhoneNumber == null) {
            throw new IllegalArgumentException("associatePhoneNumber is null");
        }
        if (associateLoginCountry == null) {
            throw new IllegalArgumentException("associateLoginCountry is null");
        }

        this.associatePhoneNumber = associatePhoneNumber;
        this.associateLoginCountry = associateLoginCountry;
    }
}
