package com.amazon.helix.remote.api.events;

import androidx.annotation.Nullable;

import com.amazon.helix.remote.client.dto.authorization.AuthorizationResponse;

import lombok.Data;

/**
 * This class states the state of access point registration after
 * the authorization is verified.
 */
@Data
public class AccessPointAuthResponseEvent {

    private boolean isRemoteCallSuccessful;

    /**
     * Boxed and nullable, unlike isRemoteCallSuccessful, so it can be true, false or unset.
     */
    @Nullable
    private Boolean isUnauthorized;

    @Nullable
    private AuthorizationResponse authorizationResponse;

}
