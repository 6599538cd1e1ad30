package com.amazon.trans.storeapp.exceptions;

/**
 * SessionExpired Exception to occur channel specific web service call
 * fails due to session expiration
 */
public class SessionExpiredException extends Exception {

    /**
     * Initializing the SessionExpiredException with Exception Message
     * @param pExceptionMsg message for the exception
     */
    public SessionExpiredException(
            final String pExceptionMsg) {
        super(pExceptionMsg);
    }

    /**
     * Fixed serialization version; change it only when the serialized form of this exception
     * changes.
     */
    private static final long serialVersionUID = 1L;
}
