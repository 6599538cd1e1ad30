/*
 * Holds an error message and IHSErrorCode in final fields; the no-argument constructor leaves the
 * message null and defaults the code to INVALID_INPUT_JSON.
 */
package com.amazon.trans.storeapp.dao.entities;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class OnboardingErrorResponse {
    private final String message;
    private final IHSErrorCode errorCode;

    public OnboardingErrorResponse() {
        message = null;
        errorCode = IHSErrorCode.INVALID_INPUT_JSON;
    }
}
