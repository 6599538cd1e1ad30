/*
 * Carries a message and, through the second constructor, the failure that caused it, which
 * getCause then returns.
 */
package com.amazon.solenoid.authplugin.exceptions;

/**
 * Unchecked; thrown when MAP fails to hand out a token or cookie, including from inside a
 * resource supplier, so callers need not declare it.
 */
public class DependencyFailureException extends RuntimeException {

    public DependencyFailureException(final String message) {
        super(message);
    }

    public DependencyFailureException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
