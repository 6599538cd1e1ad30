package com.amazon.helix.auth.api.events;

import androidx.annotation.NonNull;

/**
 * Response to a <code>LoginRequestEvent</code>.
 */

public class LoginResponseEvent extends AuthResponseEvent {

    /**
     * Leaves every field at its default for the setters to fill; there is no failure constructor,
     * unlike LogoutResponseEvent.
     */
    public LoginResponseEvent() {
        super();
    }

    /**
     * Success constructor for authentication response event.
     *
     * @param directedId The DirectedId of the authenticated customer.
     */
    public LoginResponseEvent(
            @NonNull String directedId) {
        super(directedId);
    }

}
