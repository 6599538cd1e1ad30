/*
 * Two immutable value holders built by Lombok builders: one keeps a string resource id, the other
 * a country code and phone number, both null-checked when built.
 */
package com.amazon.helix.ui.contact.support;

import androidx.annotation.StringRes;

import lombok.Builder;
import lombok.Getter;
import lombok.NonNull;

public class ContactSupportData {

	@Getter
	@Builder
	public static class Click2CallScreenFragmentData {
		@StringRes
		private final int countryCodeId;
	}

	@Getter
	@Builder
	public static class Click2CallSuccessScreenFragmentData {
		@NonNull
		private final String numericCountryCode;

		@NonNull
		private final String phoneNumber;
	}

}
