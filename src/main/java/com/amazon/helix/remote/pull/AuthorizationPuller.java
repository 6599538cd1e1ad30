/*
 * Fetches the user's authorization result; the method declares no checked exceptions, so any
 * failure it raises must be unchecked.
 */
package com.amazon.helix.remote.pull;

import com.amazon.helix.remote.client.dto.authorization.AuthorizationResponse;

public interface AuthorizationPuller {
    AuthorizationResponse getAuthorizationResponse();
}
