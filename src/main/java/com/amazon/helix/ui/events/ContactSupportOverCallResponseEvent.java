/*
 * Mutable result of a support call request: a call context id, a success flag, and a flag for an
 * invalid source phone number.
 */
package com.amazon.helix.ui.events;

import lombok.Setter;

public class ContactSupportOverCallResponseEvent {

    /**
     * Until set, the id is null and both flags are false.
     */
    @Setter
    private String callContextId;
    @Setter
    private boolean callInitiatedSuccessfully;
    @Setter
    private boolean invalidSourcePhoneNumber;

    public boolean isCallInitiatedSuccessfully() {
        return callInitiatedSuccessfully;
    }

    public boolean isInvalidSourcePhoneNumber() {
        return invalidSourcePhoneNumber;
    }

    public String getCallContextId() {
        return callContextId;
    }
}
