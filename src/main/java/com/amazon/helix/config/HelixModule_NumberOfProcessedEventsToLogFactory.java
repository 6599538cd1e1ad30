/*
 * Supplies the Integer from HelixModule.numberOfProcessedEventsToLog for injection, reading the
 * module on each get().
 */
package com.amazon.helix.config;

import dagger.internal.Factory;

public final class HelixModule_NumberOfProcessedEventsToLogFactory implements Factory<Integer> {
  private final HelixModule module;

  public HelixModule_NumberOfProcessedEventsToLogFactory(HelixModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    // Returned without any null check or caching.
    return module.numberOfProcessedEventsToLog();
  }

  public static HelixModule_NumberOfProcessedEventsToLogFactory create(HelixModule module) {
    return new HelixModule_NumberOfProcessedEventsToLogFactory(module);
  }
}
