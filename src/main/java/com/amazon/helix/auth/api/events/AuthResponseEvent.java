/*
 * Mutable result of an auth request, carrying success, a MAP error code with its reason, and the
 * directedId and accountGroup of the account. Subclasses build it through the success constructor,
 * which sets success only when the directedId is non-empty, or through the failure constructor,
 * which always sets success false. The no-argument constructor plus the setters lets callers fill
 * the fields later.
 */
package com.amazon.helix.auth.api.events;

import android.text.TextUtils;

import lombok.NonNull;

/**
 * Base class for authentication response events. All auth response events extend
 * from this class.
 */

public class AuthResponseEvent {

    private boolean success;

    private int errorCode;

    private String errorReason;

    private String directedId;

    private String accountGroup;

    public AuthResponseEvent(final boolean success,
                             final int errorCode,
                             final String errorReason,
                             final String directedId,
                             final String accountGroup) {
        this.success = success;
        this.errorCode = errorCode;
        this.errorReason = errorReason;
        this.directedId = directedId;
        this.accountGroup = accountGroup;
    }

    /**
     * Leaves success false, errorCode 0 and every string null until the setters are called.
     */
    public AuthResponseEvent() {

    }

    public void setAccountGroup(String accountGroup) {
        this.accountGroup = accountGroup;
    }

    public void setDirectedId(String directedId) {
        this.directedId = directedId;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public String getDirectedId() {
        return directedId;
    }

    public String getAccountGroup() {
        return accountGroup;
    }

    /**
     * Success constructor for authentication response event.
     *
     * @param directedId The DirectedId of the authenticated customer.
     */
    public AuthResponseEvent(@NonNull String directedId) {
        // Example: an empty string gives success false with errorCode 0 and no reason, while null
        // makes TextUtils.isEmpty true and then the check below throws IllegalArgumentException.
        this(
                !TextUtils.isEmpty(directedId),
                0,
                null,
                directedId,
                null
        );
        if (directedId == null) {
            throw new java.lang.IllegalArgumentException("directedId is null");
        }
    }

    /**
     * Failure constructor for authentication response event.
     *
     * @param errorCode   The MAP error code
     * @param errorReason The error message string
     */
    public AuthResponseEvent(int errorCode, @NonNull String errorReason) {
        // The null check can only follow this(...) because a delegating constructor call must come
        // first in Java, so a null reason is rejected after the fields are assigned and still ends
        // in IllegalArgumentException.
        this(
                false,
                errorCode,
                errorReason,
                null,
                null
        );
        if (errorReason == null) {
            throw new java.lang.IllegalArgumentException("errorReason is null");
        }
    }
}
