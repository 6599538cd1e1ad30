package com.amazon.helix.auth.api.events;

import androidx.annotation.NonNull;

/**
 * Response to a <code>LogoutRequestedEvent</code>.
 */

public class LogoutResponseEvent extends AuthResponseEvent {

    /**
     * Success constructor for authentication response event.
     *
     * @param directedId The DirectedId of the logging out customer.
     */
    public LogoutResponseEvent(
            @NonNull String directedId) {
        // Inherits the success rule: an empty id gives success false, and a null id throws
        // IllegalArgumentException.
        super(directedId);
    }

    /**
     * Failure constructor for authentication response event.
     *
     * @param errorCode   The MAP error code
     * @param errorReason The error message string
     */
    public LogoutResponseEvent(int errorCode, @NonNull String errorReason) {
        // Always a failure; a null reason throws IllegalArgumentException.
        super(errorCode, errorReason);
    }

}
