/*
 * Hands a SimpleDateFormat to Dagger by calling HelixModule.dateTimeFormatter() on each get().
 * This class stores nothing, and the module method constructs a new formatter, so every call
 * yields a separate instance built from the pattern resource and the current default locale.
 */
package com.amazon.helix.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.SimpleDateFormat;

public final class HelixModule_DateTimeFormatterFactory implements Factory<SimpleDateFormat> {
  private final HelixModule module;

  public HelixModule_DateTimeFormatterFactory(HelixModule module) {
    this.module = module;
  }

  @Override
  public SimpleDateFormat get() {
    return Preconditions.checkNotNull(module.dateTimeFormatter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HelixModule_DateTimeFormatterFactory create(HelixModule module) {
    return new HelixModule_DateTimeFormatterFactory(module);
  }

  public static SimpleDateFormat proxyDateTimeFormatter(HelixModule instance) {
    return Preconditions.checkNotNull(instance.dateTimeFormatter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
