/*
 * Immutable event carrying a non-null access point id; the constructor throws
 * IllegalArgumentException when given null.
 */
package com.amazon.helix.auth.api.events;

import lombok.NonNull;

public class UserSignInSuccessEvent {

    @NonNull
    private final String accessPointId;

    public UserSignInSuccessEvent(@NonNull final String accessPointId) {
        if (accessPointId == null) {
            throw new java.lang.IllegalArgumentException("accessPointId is null");
        }


        this.accessPointId = accessPointId;
    }

    @NonNull
    public String getAccessPointId() {
        return this.accessPointId;
    }
}
