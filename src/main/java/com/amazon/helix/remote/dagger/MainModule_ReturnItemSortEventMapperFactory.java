/*
 * Provides the ReturnItemSortEventMapper by calling MainModule.returnItemSortEventMapper with no
 * arguments and failing on null. Every get() repeats the module call; create() and the proxy
 * method are the static entry points.
 */
package com.amazon.helix.remote.dagger;

import com.amazon.helix.remote.client.dto.push.ReturnItemSortEventMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ReturnItemSortEventMapperFactory implements Factory<ReturnItemSortEventMapper> {
  private final MainModule module;

  public MainModule_ReturnItemSortEventMapperFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public ReturnItemSortEventMapper get() {
    // Any sharing of the mapper between callers is decided by the module method, since this
    // factory keeps nothing.
    return Preconditions.checkNotNull(
        module.returnItemSortEventMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_ReturnItemSortEventMapperFactory create(MainModule module) {
    return new MainModule_ReturnItemSortEventMapperFactory(module);
  }

  /**
   * Same as get() but with the module passed in by the caller.
   */
  public static ReturnItemSortEventMapper proxyReturnItemSortEventMapper(MainModule instance) {
    return Preconditions.checkNotNull(
        instance.returnItemSortEventMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
