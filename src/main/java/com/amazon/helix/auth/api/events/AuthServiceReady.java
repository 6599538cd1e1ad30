package com.amazon.helix.auth.api.events;

/**
 * Carries the registration state and id once the service is ready; directId is stored as given,
 * with no null check.
 */
public class AuthServiceReady {

    //ONLY meant for the AuthService to signal that it is ready to provide authenticated directId


    private final boolean userRegistered;

    private final String directId;

    public AuthServiceReady(boolean userRegistered, String directId) {
        this.userRegistered = userRegistered;
        this.directId = directId;
    }

    public boolean isUserRegistered() {
        return userRegistered;
    }

    public String getDirectId() {
        return directId;
    }
}
