/*
 * Enumerates OTP verification outcomes: one success value and five kinds of failure.
 */
package com.amazon.trans.storeapp.service.admiral.model;

public enum OTPVerificationResponseCode {
  SUCCESSFUL,
  INVALID_ARGUMENTS,
  INVALID_OTP,
  INVALID_CODE_HANDLE,
  PROCESSING_FAILURE,
  UNKNOWN_FAILURE
}
