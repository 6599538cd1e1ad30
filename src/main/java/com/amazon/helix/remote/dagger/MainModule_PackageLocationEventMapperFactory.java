/*
 * Dagger factory that gets a PackageLocationEventMapper from MainModule. On each get() it pulls an
 * Android Context and the push-event timestamp SimpleDateFormat from their providers and passes
 * both to the module method.
 */
package com.amazon.helix.remote.dagger;

import android.content.Context;

import com.amazon.helix.remote.client.dto.push.PackageLocationEventMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.SimpleDateFormat;

import javax.inject.Provider;

@DaggerGenerated
public final class MainModule_PackageLocationEventMapperFactory implements Factory<PackageLocationEventMapper> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SimpleDateFormat> pushEventTimestampFormatProvider;

  public MainModule_PackageLocationEventMapperFactory(MainModule module,
      Provider<Context> contextProvider,
      Provider<SimpleDateFormat> pushEventTimestampFormatProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.pushEventTimestampFormatProvider = pushEventTimestampFormatProvider;
  }

  @Override
  public PackageLocationEventMapper get() {
    // Both providers are resolved on every call, and this factory keeps no instance of its own, so
    // any reuse of the mapper depends on how the component scopes this binding.
    return packageLocationEventMapper(module, contextProvider.get(), pushEventTimestampFormatProvider.get());
  }

  public static MainModule_PackageLocationEventMapperFactory create(MainModule module,
      Provider<Context> contextProvider,
      Provider<SimpleDateFormat> pushEventTimestampFormatProvider) {
    return new MainModule_PackageLocationEventMapperFactory(module, contextProvider, pushEventTimestampFormatProvider);
  }

  public static PackageLocationEventMapper packageLocationEventMapper(MainModule instance,
      Context context, SimpleDateFormat pushEventTimestampFormat) {
    // checkNotNullFromProvides turns a null result from the module method into a
    // NullPointerException instead of letting null be injected.
    return Preconditions.checkNotNullFromProvides(instance.packageLocationEventMapper(context, pushEventTimestampFormat));
  }
}
