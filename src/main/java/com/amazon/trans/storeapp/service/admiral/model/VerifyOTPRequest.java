/*
 * Mutable bean carrying the partner, phone, locale, code handle and token for verifying a one-time
 * password.
 */
package com.amazon.trans.storeapp.service.admiral.model;

import lombok.Data;
import lombok.NonNull;

/**
 * VerifyOTPRequest
 *
 */
@Data
public class VerifyOTPRequest {

	@NonNull
	private String partnerId;

	@NonNull
	private String countryCode;

	@NonNull
	private String primaryPhone;

	@NonNull
	private String locale;

	@NonNull
	private String codeHandle;

	@NonNull
	private String otpToken;

	/**
	 * Optional fields: they are left null unless a setter is called.
	 */
	private String countryPhoneNumericCode;

	private String communicationMedium;

	private String userType;

}
