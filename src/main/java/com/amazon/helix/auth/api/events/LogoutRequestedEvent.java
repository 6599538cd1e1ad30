package com.amazon.helix.auth.api.events;

import androidx.annotation.NonNull;

import com.amazon.helix.ui.activity.HelixActivity;

/**
 * Request to log the user out, optionally from a calling activity.
 */

public class LogoutRequestedEvent extends AuthRequestEvent {

    /**
     * Passes a null calling activity, so handlers must allow getCallingActivity to return null.
     */
    public LogoutRequestedEvent() {
        super(null);
    }

    public LogoutRequestedEvent(@NonNull HelixActivity activity) {
        super(activity);
    }
}
