/*
 * Unchecked exception for bad input; WebViewActivity uses it to wrap a malformed URL, so callers
 * need no checked handling.
 */
package com.amazon.solenoid.authplugin.exceptions;

public class InvalidInputException extends RuntimeException {
    public InvalidInputException(final Throwable cause) {
        super(cause);
    }

    public InvalidInputException(final String message) {
        super(message);
    }

    public InvalidInputException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
