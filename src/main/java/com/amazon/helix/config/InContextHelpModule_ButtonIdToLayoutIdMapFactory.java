/*
 * Dagger factory that exposes the module's help-context map through Factory.get(); it holds only
 * the module and passes every call on to it.
 */
package com.amazon.helix.config;

import com.amazon.helix.ui.domain.HelpDialogView;
import com.amazon.helix.ui.help.InContextHelpHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

public final class InContextHelpModule_ButtonIdToLayoutIdMapFactory
    implements Factory<Map<InContextHelpHandler.HelpContext, HelpDialogView>> {
  private final InContextHelpModule module;

  public InContextHelpModule_ButtonIdToLayoutIdMapFactory(InContextHelpModule module) {
    this.module = module;
  }

  @Override
  public Map<InContextHelpHandler.HelpContext, HelpDialogView> get() {
    // Each call builds a new map and nothing is cached here; a null from the module raises
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.buttonIdToLayoutIdMap(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InContextHelpModule_ButtonIdToLayoutIdMapFactory create(
      InContextHelpModule module) {
    return new InContextHelpModule_ButtonIdToLayoutIdMapFactory(module);
  }

  /**
   * Static path for callers that hold the module directly, with the same null check.
   */
  public static Map<InContextHelpHandler.HelpContext, HelpDialogView> proxyButtonIdToLayoutIdMap(
      InContextHelpModule instance) {
    return Preconditions.checkNotNull(
        instance.buttonIdToLayoutIdMap(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
