package com.amazon.helix.remote.client.response.exception;

import lombok.NonNull;

import retrofit2.Response;

/**
 * Exception that is thrown when a remote service could not succesfully complete a request.
 */
public class HelixRemoteServiceRequestUnsuccessfulException extends RuntimeException {

    /**
     * Kept public so a catcher can read the status code and error body of the failed call.
     */
    public final Response response;

    public HelixRemoteServiceRequestUnsuccessfulException(@NonNull String message, @NonNull Response response) {
        super(message);

        // These checks run after super() because Java requires the super call first.
        if (message == null) {
            throw new IllegalArgumentException("message is null");
        }

        if (response == null) {
            throw new IllegalArgumentException("response is null");
        }

        this.response = response;
    }
}
