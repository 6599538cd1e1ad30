/*
 * Supplies a ToneGenerator from HelixModule.toneGenerator, which needs no injected inputs. get()
 * and the static proxy both call the module directly and reject null with a NullPointerException.
 */
package com.amazon.helix.config;

import android.media.ToneGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HelixModule_ToneGeneratorFactory implements Factory<ToneGenerator> {
  private final HelixModule module;

  public HelixModule_ToneGeneratorFactory(HelixModule module) {
    this.module = module;
  }

  @Override
  public ToneGenerator get() {
    // Nothing is cached here: every get() calls the module method again.
    return Preconditions.checkNotNull(
        module.toneGenerator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HelixModule_ToneGeneratorFactory create(HelixModule module) {
    return new HelixModule_ToneGeneratorFactory(module);
  }

  public static ToneGenerator proxyToneGenerator(HelixModule instance) {
    return Preconditions.checkNotNull(
        instance.toneGenerator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
