/*
 * Supplies ErroneousFeedbackMessageBuilder instances to Dagger. On each get() it pulls a Context,
 * a MetricUtils and a PickupCodeHasher from the three providers held since construction and passes
 * them to ErrorModule.erroneousFeedbackMessageBuilder. A null result becomes a
 * NullPointerException carrying the fixed message instead of being passed on. The static create
 * method builds the factory from the same four inputs. The static proxy method calls the module
 * method directly with values that are already resolved, under the same null check.
 */
package com.amazon.helix.config;

import android.content.Context;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.config.secure.hashing.pickupcode.PickupCodeHasher;
import com.amazon.helix.ui.feedback.ErroneousFeedbackMessageBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ErrorModule_ErroneousFeedbackMessageBuilderFactory implements Factory<ErroneousFeedbackMessageBuilder> {
  private final ErrorModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<PickupCodeHasher> pickupCodeHasherProvider;

  public ErrorModule_ErroneousFeedbackMessageBuilderFactory(ErrorModule module,
      Provider<Context> contextProvider, Provider<MetricUtils> metricUtilsProvider,
      Provider<PickupCodeHasher> pickupCodeHasherProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.pickupCodeHasherProvider = pickupCodeHasherProvider;
  }

  @Override
  public ErroneousFeedbackMessageBuilder get() {
    // Arguments are evaluated left to right, so the context provider runs first; if one provider
    // throws, the later ones are not called and the module method is never reached.
    return Preconditions.checkNotNull(module.erroneousFeedbackMessageBuilder(contextProvider.get(), metricUtilsProvider.get(), pickupCodeHasherProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ErrorModule_ErroneousFeedbackMessageBuilderFactory create(ErrorModule module,
      Provider<Context> contextProvider, Provider<MetricUtils> metricUtilsProvider,
      Provider<PickupCodeHasher> pickupCodeHasherProvider) {
    return new ErrorModule_ErroneousFeedbackMessageBuilderFactory(module, contextProvider, metricUtilsProvider, pickupCodeHasherProvider);
  }

  public static ErroneousFeedbackMessageBuilder proxyErroneousFeedbackMessageBuilder(ErrorModule instance,
      Context context, MetricUtils metricUtils, PickupCodeHasher pickupCodeHasher) {
    return Preconditions.checkNotNull(instance.erroneousFeedbackMessageBuilder(context, metricUtils, pickupCodeHasher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
