package com.amazon.helix.auth.api.events;

import com.amazon.helix.ui.activity.HelixActivity;

/**
 * Base class for authentication request events. All auth request events extend
 * from this class.
 */

public class AuthRequestEvent {

    /**
     * Null for requests not tied to an activity, as LogoutRequestedEvent's no-argument constructor
     * passes.
     */
    private final HelixActivity callingActivity;

    public AuthRequestEvent(HelixActivity callingActivity) {
        this.callingActivity = callingActivity;
    }

    public HelixActivity getCallingActivity() {
        return callingActivity;
    }
}
