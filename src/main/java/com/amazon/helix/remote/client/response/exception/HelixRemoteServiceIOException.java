package com.amazon.helix.remote.client.response.exception;

/**
 * Exception that wraps any exception in IO from the Helix remote services.
 */
public class HelixRemoteServiceIOException extends RuntimeException {

    /**
     * The message is taken from the cause's toString(), so the wrapped exception text shows up in
     * logs.
     */
    public HelixRemoteServiceIOException(Exception e) {
        super(e);
    }
}
