/*
 * Outcome of an operation: success, failure, or an expired session.
 */
package com.amazon.trans.storeapp.constants;

public enum StatusCode {
    SUCCESS, FAILURE, SESSION_EXPIRED
}
