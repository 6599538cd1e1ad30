/*
 * Dagger-generated injector that sets HelixDialog's counterPlusConfigAdapter field. The create
 * method wraps a provider, and injectMembers takes one value from that provider on each call and
 * passes it to the static field setter.
 */
package com.amazon.helix.ui.dialog;

import com.amazon.helix.featureConfiguration.counterPlus.CounterPlusConfigAdapter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class HelixDialog_MembersInjector implements MembersInjector<HelixDialog> {
  private final Provider<CounterPlusConfigAdapter> counterPlusConfigAdapterProvider;

  public HelixDialog_MembersInjector(
      Provider<CounterPlusConfigAdapter> counterPlusConfigAdapterProvider) {
    this.counterPlusConfigAdapterProvider = counterPlusConfigAdapterProvider;
  }

  public static MembersInjector<HelixDialog> create(
      Provider<CounterPlusConfigAdapter> counterPlusConfigAdapterProvider) {
    return new HelixDialog_MembersInjector(counterPlusConfigAdapterProvider);
  }

  @Override
  public void injectMembers(HelixDialog instance) {
    // The provider is queried on every injection, so the binding's scope decides whether dialogs
    // share one adapter.
    injectCounterPlusConfigAdapter(instance, counterPlusConfigAdapterProvider.get());
  }

  /**
   * Being static, it can set the field from a value obtained elsewhere, without an injector
   * instance; the annotation names the target field.
   */
  @InjectedFieldSignature("com.amazon.helix.ui.dialog.HelixDialog.counterPlusConfigAdapter")
  public static void injectCounterPlusConfigAdapter(HelixDialog instance,
      CounterPlusConfigAdapter counterPlusConfigAdapter) {
    instance.counterPlusConfigAdapter = counterPlusConfigAdapter;
  }
}
