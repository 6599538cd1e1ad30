/*
 * Provides the ReturnItemDropEventMapper by calling MainModule.returnItemDropEventMapper with no
 * arguments and rejecting a null result. Each get() calls the module method again; create() and
 * the proxy method are the static ways in.
 */
package com.amazon.helix.remote.dagger;

import com.amazon.helix.remote.client.dto.push.ReturnItemDropEventMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ReturnItemDropEventMapperFactory implements Factory<ReturnItemDropEventMapper> {
  private final MainModule module;

  public MainModule_ReturnItemDropEventMapperFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public ReturnItemDropEventMapper get() {
    // Whether callers share one mapper depends only on what the module method returns on each
    // call.
    return Preconditions.checkNotNull(
        module.returnItemDropEventMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_ReturnItemDropEventMapperFactory create(MainModule module) {
    return new MainModule_ReturnItemDropEventMapperFactory(module);
  }

  /**
   * Equivalent to get() but takes the module directly instead of using the stored field.
   */
  public static ReturnItemDropEventMapper proxyReturnItemDropEventMapper(MainModule instance) {
    return Preconditions.checkNotNull(
        instance.returnItemDropEventMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
