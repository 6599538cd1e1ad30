/*
 * Runs the remote authorization call and reports its outcome by posting one
 * AccessPointAuthResponseEvent on the EventBus, whether the call succeeded or failed. The event
 * records whether the remote call succeeded and whether a failure means the user is unauthorized.
 * On success it also carries the AuthorizationResponse.
 */
package com.amazon.helix.remote.pull;

import com.amazon.helix.remote.api.events.AccessPointAuthResponseEvent;
import com.amazon.helix.remote.client.dto.authorization.AuthorizationResponse;
import com.amazon.helix.remote.client.response.HTTPStatusUtil;
import com.amazon.helix.remote.client.response.exception.HelixRemoteServiceRequestUnsuccessfulException;
import com.amazon.helix.remote.dagger.RemoteScope;

import javax.inject.Inject;

import lombok.NonNull;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

@RemoteScope
public class AuthorizationPullManager {
    private final AuthorizationPuller authorizationPuller;

    private final EventBus eventBus;

    @Inject
    public AuthorizationPullManager(@NonNull AuthorizationPuller authorizationPuller,
                                    @NonNull EventBus eventBus) {
        if (authorizationPuller == null) {
            throw new IllegalArgumentException("authorizationPuller is null");
        }
        if (eventBus == null) {
            throw new IllegalArgumentException("eventBus is null");
        }
        this.authorizationPuller = authorizationPuller;
        this.eventBus = eventBus;
    }

    public void authorizeUserAndPutResponseToEventBus() {
        AccessPointAuthResponseEvent accessPointAuthResponseEvent = new AccessPointAuthResponseEvent();
        try {
            AuthorizationResponse authorizationResponse = authorizationPuller.getAuthorizationResponse();
            Timber.i("User authorized successfully. Details : %s", authorizationResponse);
            accessPointAuthResponseEvent.setRemoteCallSuccessful(true);
            accessPointAuthResponseEvent.setIsUnauthorized(false);
            accessPointAuthResponseEvent.setAuthorizationResponse(authorizationResponse);
        } catch (HelixRemoteServiceRequestUnsuccessfulException helixRemoteServiceRequestUnsuccessfulException) {
            accessPointAuthResponseEvent.setRemoteCallSuccessful(false);
            accessPointAuthResponseEvent.setIsUnauthorized(HTTPStatusUtil.isForbiddenError(helixRemoteServiceRequestUnsuccessfulException.response.code()));
            Timber.e(helixRemoteServiceRequestUnsuccessfulException, "Authorization call failed in remote server with exception");
        } catch (RuntimeException runtimeException) {
            accessPointAuthResponseEvent.setRemoteCallSuccessful(false);
            accessPointAuthResponseEvent.setIsUnauthorized(false);
            Timber.e(runtimeException, "Authorization call failed with exception");
        }
        // This is a plain, non-sticky post, so only subscribers registered at this moment receive
        // the result.
        eventBus.post(accessPointAuthResponseEvent);
    }
}
