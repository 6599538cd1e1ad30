/*
 * Failure categories; getValue returns each constant's name, such as NO_NETWORK.
 */
package com.amazon.trans.storeapp.constants;

public enum ErrorCode {
    UNKNOWN, NO_NETWORK, API_FAILURE, DB_FAILURE, BAD_RESPONSE, BAD_REQUEST;

    public String getValue() {
        return name();
    }
}
