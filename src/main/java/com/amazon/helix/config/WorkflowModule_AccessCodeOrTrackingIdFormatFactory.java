/*
 * Supplies the access-code-or-tracking-id format string by passing a Context from its provider to
 * WorkflowModule.accessCodeOrTrackingIdFormat, and rejects a null result.
 */
package com.amazon.helix.config;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkflowModule_AccessCodeOrTrackingIdFormatFactory
    implements Factory<String> {
  private final WorkflowModule module;

  private final Provider<Context> contextProvider;

  public WorkflowModule_AccessCodeOrTrackingIdFormatFactory(
      WorkflowModule module, Provider<Context> contextProvider) {
    this.module = module;

    this.contextProvider = contextProvider;
  }

  /**
   * Nothing is cached here: every get obtains the Context and reads the string resource again. A
   * null string raises NullPointerException with the message below.
   */
  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.accessCodeOrTrackingIdFormat(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_AccessCodeOrTrackingIdFormatFactory create(
      WorkflowModule module, Provider<Context> contextProvider) {
    return new WorkflowModule_AccessCodeOrTrackingIdFormatFactory(
        module, contextProvider);
  }

  /**
   * Applies the same null check as get, but takes the module and the Context directly instead of
   * going through providers.
   */
  public static String proxyAccessCodeOrTrackingIdFormat(
      WorkflowModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.accessCodeOrTrackingIdFormat(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
