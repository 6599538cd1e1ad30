/*
 * Checks phone numbers against the regex injected as "phoneNumberFormat". It is compiled once in
 * the constructor and reused for every check.
 */
package com.amazon.helix.workflow.validation;

import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import lombok.NonNull;

@Singleton
public class CommonValidator {

  private final Pattern phoneNumberFormatPattern;

  @Inject
  public CommonValidator(
      @Named("phoneNumberFormat") String phoneNumberFormat) {
    // An invalid regex throws PatternSyntaxException here, at construction.
    phoneNumberFormatPattern = Pattern.compile(phoneNumberFormat);
  }

  public boolean isValidPhoneNumberFormat(@NonNull String phoneNumber) {
    // matches() requires the whole string to fit the pattern, not just a substring.
    return phoneNumberFormatPattern.matcher(phoneNumber).matches();
  }
}
