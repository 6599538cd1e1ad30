/*
 * Dagger factory for ErroneousFeedbackHandler that holds the ErrorModule and five providers. get()
 * resolves all five in a fixed order: package provider, history provider, display, message
 * builder, hasher. It hands them to erroneousFeedbackHandler and rejects a null result. The static
 * create() wraps the constructor, and the proxy method runs the same module call with arguments
 * the caller has already resolved.
 */
package com.amazon.helix.config;

import com.amazon.helix.config.secure.hashing.pickupcode.PickupCodeHasher;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.provider.PackageHistoryEventProvider;
import com.amazon.helix.ui.feedback.ErroneousFeedbackDisplay;
import com.amazon.helix.ui.feedback.ErroneousFeedbackHandler;
import com.amazon.helix.ui.feedback.ErroneousFeedbackMessageBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ErrorModule_ErroneousFeedbackHandlerFactory implements Factory<ErroneousFeedbackHandler> {
  private final ErrorModule module;

  /**
   * Despite its name, this field holds a Provider of HelixPackageProvider; get() unwraps it with
   * .get().
   */
  private final Provider<HelixPackageProvider> helixPackageProvider;

  private final Provider<PackageHistoryEventProvider> packageHistoryEventProvider;

  private final Provider<ErroneousFeedbackDisplay> erroneousFeedbackDisplayProvider;

  private final Provider<ErroneousFeedbackMessageBuilder> erroneousFeedbackMessageBuilderProvider;

  private final Provider<PickupCodeHasher> pickupCodeHasherProvider;

  /**
   * The constructor only stores references, and no provider is resolved until get(), so building
   * the factory does no work.
   */
  public ErrorModule_ErroneousFeedbackHandlerFactory(ErrorModule module,
      Provider<HelixPackageProvider> helixPackageProvider,
      Provider<PackageHistoryEventProvider> packageHistoryEventProvider,
      Provider<ErroneousFeedbackDisplay> erroneousFeedbackDisplayProvider,
      Provider<ErroneousFeedbackMessageBuilder> erroneousFeedbackMessageBuilderProvider,
      Provider<PickupCodeHasher> pickupCodeHasherProvider) {
    this.module = module;
    this.helixPackageProvider = helixPackageProvider;
    this.packageHistoryEventProvider = packageHistoryEventProvider;
    this.erroneousFeedbackDisplayProvider = erroneousFeedbackDisplayProvider;
    this.erroneousFeedbackMessageBuilderProvider = erroneousFeedbackMessageBuilderProvider;
    this.pickupCodeHasherProvider = pickupCodeHasherProvider;
  }

  @Override
  public ErroneousFeedbackHandler get() {
    // Java evaluates arguments left to right, so if one provider throws, the ones after it are
    // never resolved. Nothing is cached, so each call creates a new handler.
    return Preconditions.checkNotNull(module.erroneousFeedbackHandler(helixPackageProvider.get(), packageHistoryEventProvider.get(), erroneousFeedbackDisplayProvider.get(), erroneousFeedbackMessageBuilderProvider.get(), pickupCodeHasherProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same argument order as the constructor; the compiler rejects any swap because all
   * five provider types differ.
   */
  public static ErrorModule_ErroneousFeedbackHandlerFactory create(ErrorModule module,
      Provider<HelixPackageProvider> helixPackageProvider,
      Provider<PackageHistoryEventProvider> packageHistoryEventProvider,
      Provider<ErroneousFeedbackDisplay> erroneousFeedbackDisplayProvider,
      Provider<ErroneousFeedbackMessageBuilder> erroneousFeedbackMessageBuilderProvider,
      Provider<PickupCodeHasher> pickupCodeHasherProvider) {
    return new ErrorModule_ErroneousFeedbackHandlerFactory(module, helixPackageProvider, packageHistoryEventProvider, erroneousFeedbackDisplayProvider, erroneousFeedbackMessageBuilderProvider, pickupCodeHasherProvider);
  }

  /**
   * Static path that skips the providers; a null result raises NullPointerException carrying the
   * shown message.
   */
  public static ErroneousFeedbackHandler proxyErroneousFeedbackHandler(ErrorModule instance,
      HelixPackageProvider helixPackageProvider,
      PackageHistoryEventProvider packageHistoryEventProvider,
      ErroneousFeedbackDisplay erroneousFeedbackDisplay,
      ErroneousFeedbackMessageBuilder erroneousFeedbackMessageBuilder,
      PickupCodeHasher pickupCodeHasher) {
    return Preconditions.checkNotNull(instance.erroneousFeedbackHandler(helixPackageProvider, packageHistoryEventProvider, erroneousFeedbackDisplay, erroneousFeedbackMessageBuilder, pickupCodeHasher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
