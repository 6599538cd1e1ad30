/*
 * Mutable bean returning a verification response code and an error message.
 */
package com.amazon.trans.storeapp.service.admiral.model;

import lombok.Data;

/**
 * VerifyOTPResponse
 *
 */
@Data
public class VerifyOTPResponse {

	private String responseCode;
	private String errorMessage;

}
