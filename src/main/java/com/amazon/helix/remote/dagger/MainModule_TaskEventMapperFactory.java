/*
 * Provides a TaskEventMapper by passing an Android Context and a SimpleDateFormat, both read from
 * providers, to MainModule.taskEventMapper. Each get() reads both providers again and calls the
 * module method, and a null result throws a NullPointerException. The mapper built here is one
 * input that MainModule_RestTaskEventPusherFactory can take.
 */
package com.amazon.helix.remote.dagger;

import android.content.Context;

import com.amazon.helix.remote.client.dto.push.TaskEventMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.SimpleDateFormat;

import javax.inject.Provider;

public final class MainModule_TaskEventMapperFactory implements Factory<TaskEventMapper> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  /**
   * SimpleDateFormat holds mutable state and is not thread-safe, so whether a mapper gets its own
   * format or a shared one depends on how this provider is bound.
   */
  private final Provider<SimpleDateFormat> pushEventTimestampFormatProvider;

  public MainModule_TaskEventMapperFactory(MainModule module, Provider<Context> contextProvider,
      Provider<SimpleDateFormat> pushEventTimestampFormatProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.pushEventTimestampFormatProvider = pushEventTimestampFormatProvider;
  }

  @Override
  public TaskEventMapper get() {
    return Preconditions.checkNotNull(
        module.taskEventMapper(contextProvider.get(), pushEventTimestampFormatProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_TaskEventMapperFactory create(MainModule module,
      Provider<Context> contextProvider,
      Provider<SimpleDateFormat> pushEventTimestampFormatProvider) {
    return new MainModule_TaskEventMapperFactory(module, contextProvider, pushEventTimestampFormatProvider);
  }

  /**
   * Accepts the Context and format directly and applies the same null check as get().
   */
  public static TaskEventMapper proxyTaskEventMapper(MainModule instance, Context context,
      SimpleDateFormat pushEventTimestampFormat) {
    return Preconditions.checkNotNull(
        instance.taskEventMapper(context, pushEventTimestampFormat),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
