/*
 * Holds the code handle, message ID, response code and error message returned from an OTP send.
 */
package com.amazon.trans.storeapp.service.admiral.model;

import lombok.Data;

@Data
/**
 * Response for sending an OTP.
 */
public class SendOTPResponse {

  private String codeHandle;
  private String messageId;
  private String responseCode;
  private String errorMessage;
}
