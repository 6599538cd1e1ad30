/*
 * Builds a PickupCodeHasher for injection from a SaltManager and a StringHasher, both resolved
 * from providers when get() runs and handed to HelixModule.pickupCodeHasher. Keeping providers
 * rather than values defers each dependency until a hasher is requested, and every get() resolves
 * them and calls the module again. A null hasher raises NullPointerException with the fixed
 * message.
 */
package com.amazon.helix.config;

import com.amazon.helix.config.secure.hashing.StringHasher;
import com.amazon.helix.config.secure.hashing.pickupcode.PickupCodeHasher;
import com.amazon.helix.config.secure.salt.SaltManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelixModule_PickupCodeHasherFactory implements Factory<PickupCodeHasher> {
  private final HelixModule module;

  private final Provider<SaltManager> saltManagerProvider;

  private final Provider<StringHasher> stringHasherProvider;

  public HelixModule_PickupCodeHasherFactory(HelixModule module,
      Provider<SaltManager> saltManagerProvider, Provider<StringHasher> stringHasherProvider) {
    this.module = module;
    this.saltManagerProvider = saltManagerProvider;
    this.stringHasherProvider = stringHasherProvider;
  }

  @Override
  public PickupCodeHasher get() {
    // The SaltManager is resolved before the StringHasher, since Java evaluates arguments left to
    // right.
    return proxyPickupCodeHasher(module, saltManagerProvider.get(), stringHasherProvider.get());
  }

  public static HelixModule_PickupCodeHasherFactory create(HelixModule module,
      Provider<SaltManager> saltManagerProvider, Provider<StringHasher> stringHasherProvider) {
    return new HelixModule_PickupCodeHasherFactory(module, saltManagerProvider, stringHasherProvider);
  }

  /**
   * Static path for callers that already hold both dependencies.
   */
  public static PickupCodeHasher proxyPickupCodeHasher(HelixModule instance,
      SaltManager saltManager, StringHasher stringHasher) {
    return Preconditions.checkNotNull(instance.pickupCodeHasher(saltManager, stringHasher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
