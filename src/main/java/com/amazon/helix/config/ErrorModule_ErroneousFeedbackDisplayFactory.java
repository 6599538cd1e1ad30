/*
 * Dagger factory that returns the result of ErrorModule.erroneousFeedbackDisplay(), rejecting null
 * via Preconditions.checkNotNull.
 */
package com.amazon.helix.config;

import com.amazon.helix.ui.feedback.ErroneousFeedbackDisplay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ErrorModule_ErroneousFeedbackDisplayFactory implements Factory<ErroneousFeedbackDisplay> {
  private final ErrorModule module;

  public ErrorModule_ErroneousFeedbackDisplayFactory(ErrorModule module) {
    this.module = module;
  }

  @Override
  public ErroneousFeedbackDisplay get() {
    // No instance is kept, so each get() creates a new ErroneousFeedbackDisplay. The message is
    // what the NullPointerException carries if the module returns null.
    return Preconditions.checkNotNull(module.erroneousFeedbackDisplay(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ErrorModule_ErroneousFeedbackDisplayFactory create(ErrorModule module) {
    return new ErrorModule_ErroneousFeedbackDisplayFactory(module);
  }

  /**
   * Static variant for a caller that already holds the module.
   */
  public static ErroneousFeedbackDisplay proxyErroneousFeedbackDisplay(ErrorModule instance) {
    return Preconditions.checkNotNull(instance.erroneousFeedbackDisplay(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
