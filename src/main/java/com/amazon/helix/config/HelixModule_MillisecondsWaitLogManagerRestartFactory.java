/*
 * Supplies the Integer from HelixModule.millisecondsWaitLogManagerRestart for injection, reading
 * the module on each get().
 */
package com.amazon.helix.config;

import dagger.internal.Factory;

public final class HelixModule_MillisecondsWaitLogManagerRestartFactory implements Factory<Integer> {
  private final HelixModule module;

  public HelixModule_MillisecondsWaitLogManagerRestartFactory(HelixModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    // No null check is applied to this value, unlike the reference-typed factories here.
    return module.millisecondsWaitLogManagerRestart();
  }

  public static HelixModule_MillisecondsWaitLogManagerRestartFactory create(HelixModule module) {
    return new HelixModule_MillisecondsWaitLogManagerRestartFactory(module);
  }
}
