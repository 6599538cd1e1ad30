package com.amazon.helix.auth.api.events;

import androidx.annotation.NonNull;

import com.amazon.helix.ui.activity.HelixActivity;

/**
 * Request to log the user in from the given activity for the given
 * target country.
 */

public class LoginRequestEvent extends AuthRequestEvent {


    private final String targetCountry;

    public String getTargetCountry() {
        return targetCountry;
    }

    public LoginRequestEvent(@NonNull HelixActivity activity, @NonNull String targetCountry) {
        super(activity);
        this.targetCountry = targetCountry;
    }
}
