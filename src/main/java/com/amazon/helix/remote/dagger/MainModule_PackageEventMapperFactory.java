/*
 * Obtains a PackageEventMapper from MainModule.packageEventMapper, given an Android Context and a
 * SimpleDateFormat used for push event timestamps. Both providers are read on every get(), and a
 * null mapper from the module raises NullPointerException. The static proxy performs the same call
 * with ready-made arguments.
 */
package com.amazon.helix.remote.dagger;

import android.content.Context;

import com.amazon.helix.remote.client.dto.push.PackageEventMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.SimpleDateFormat;

import javax.inject.Provider;

public final class MainModule_PackageEventMapperFactory implements Factory<PackageEventMapper> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the date format handed to the mapper; which instance arrives, shared or new, is
   * decided by that provider's binding.
   */
  private final Provider<SimpleDateFormat> pushEventTimestampFormatProvider;

  public MainModule_PackageEventMapperFactory(MainModule module,
      Provider<Context> contextProvider,
      Provider<SimpleDateFormat> pushEventTimestampFormatProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.pushEventTimestampFormatProvider = pushEventTimestampFormatProvider;
  }

  @Override
  public PackageEventMapper get() {
    // Context is fetched before the format, matching the module method's parameter order.
    return Preconditions.checkNotNull(module.packageEventMapper(contextProvider.get(), pushEventTimestampFormatProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_PackageEventMapperFactory create(MainModule module,
      Provider<Context> contextProvider,
      Provider<SimpleDateFormat> pushEventTimestampFormatProvider) {
    return new MainModule_PackageEventMapperFactory(module, contextProvider, pushEventTimestampFormatProvider);
  }

  public static PackageEventMapper proxyPackageEventMapper(MainModule instance, Context context,
      SimpleDateFormat pushEventTimestampFormat) {
    return Preconditions.checkNotNull(instance.packageEventMapper(context, pushEventTimestampFormat), "Cannot return null from a non-@Nullable @Provides method");
  }
}
