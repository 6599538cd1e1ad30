/*
 * Dagger factory for CommonValidator that supplies the injected phone-number format string.
 */
package com.amazon.helix.workflow.validation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonValidator_Factory implements Factory<CommonValidator> {
  private final Provider<String> phoneNumberFormatProvider;

  public CommonValidator_Factory(Provider<String> phoneNumberFormatProvider) {
    this.phoneNumberFormatProvider = phoneNumberFormatProvider;
  }

  @Override
  public CommonValidator get() {
    // Each call reads the format and builds a new validator, which compiles the pattern again.
    return new CommonValidator(phoneNumberFormatProvider.get());
  }

  /**
   * Only stores the provider; nothing is read yet.
   */
  public static CommonValidator_Factory create(Provider<String> phoneNumberFormatProvider) {
    return new CommonValidator_Factory(phoneNumberFormatProvider);
  }
}
