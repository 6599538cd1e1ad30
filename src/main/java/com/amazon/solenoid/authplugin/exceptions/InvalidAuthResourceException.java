/*
 * Unchecked exception for an unusable auth resource; TTLResourceRetrieverFactory throws it when a
 * token comes back null or a cookie comes back blank.
 */
package com.amazon.solenoid.authplugin.exceptions;

public class InvalidAuthResourceException extends RuntimeException {

    public InvalidAuthResourceException(final Throwable cause) {
        super(cause);
    }

    public InvalidAuthResourceException(final String message) {
        super(message);
    }

    public InvalidAuthResourceException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
