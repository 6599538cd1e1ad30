/*
 * Fills the four injected fields of a ManualIdentifierEntryFragment from providers. The
 * constructor, or the equivalent static create, stores one Provider per field. injectMembers then
 * asks each provider for a value and passes it to a static setter that writes the protected field
 * directly, which works because this class is in the same package as the fragment. The setters are
 * public and static, so one field can also be set on its own.
 */
package com.amazon.helix.ui.workflow.manual.entry;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.amazon.helix.ui.workflow.manual.entry.databindings.ManualIdentifierListProvider;
import com.amazon.helix.ui.workflow.manual.entry.databindings.ManualIdentifierListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManualIdentifierEntryFragment_MembersInjector implements MembersInjector<ManualIdentifierEntryFragment> {
  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<ManualIdentifierListener> manualIdentifierListenerProvider;

  private final Provider<ManualIdentifierListProvider> manualIdentifierListProvider;

  private final Provider<InContextHelpHandler> inContextHelpHandlerProvider;

  public ManualIdentifierEntryFragment_MembersInjector(
      Provider<MetricUtils> metricUtilsProvider,
      Provider<ManualIdentifierListener> manualIdentifierListenerProvider,
      Provider<ManualIdentifierListProvider> manualIdentifierListProvider,
      Provider<InContextHelpHandler> inContextHelpHandlerProvider) {
    this.metricUtilsProvider = metricUtilsProvider;
    this.manualIdentifierListenerProvider = manualIdentifierListenerProvider;
    this.manualIdentifierListProvider = manualIdentifierListProvider;
    this.inContextHelpHandlerProvider = inContextHelpHandlerProvider;
  }

  /**
   * Builds the same object as the constructor but returns it typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<ManualIdentifierEntryFragment> create(
      Provider<MetricUtils> metricUtilsProvider,
      Provider<ManualIdentifierListener> manualIdentifierListenerProvider,
      Provider<ManualIdentifierListProvider> manualIdentifierListProvider,
      Provider<InContextHelpHandler> inContextHelpHandlerProvider) {
    return new ManualIdentifierEntryFragment_MembersInjector(metricUtilsProvider, manualIdentifierListenerProvider, manualIdentifierListProvider, inContextHelpHandlerProvider);
  }

  @Override
  public void injectMembers(ManualIdentifierEntryFragment instance) {
    // get() is called on every provider each time injectMembers runs, so whether fragments share
    // an instance depends on how each provider is scoped; the fields are filled in a fixed order:
    // metric utils, listener, list provider, help handler.
    injectMetricUtils(instance, metricUtilsProvider.get());
    injectManualIdentifierListener(instance, manualIdentifierListenerProvider.get());
    injectManualIdentifierListProvider(instance, manualIdentifierListProvider.get());
    injectInContextHelpHandler(instance, inContextHelpHandlerProvider.get());
  }

  /**
   * Assigns the value exactly as given, with no null check; a null argument leaves the fragment's
   * field null until the next injection.
   */
  public static void injectMetricUtils(ManualIdentifierEntryFragment instance,
      MetricUtils metricUtils) {
    instance.metricUtils = metricUtils;
  }

  public static void injectManualIdentifierListener(ManualIdentifierEntryFragment instance,
      ManualIdentifierListener manualIdentifierListener) {
    instance.manualIdentifierListener = manualIdentifierListener;
  }

  public static void injectManualIdentifierListProvider(ManualIdentifierEntryFragment instance,
      ManualIdentifierListProvider manualIdentifierListProvider) {
    instance.manualIdentifierListProvider = manualIdentifierListProvider;
  }

  public static void injectInContextHelpHandler(ManualIdentifierEntryFragment instance,
      InContextHelpHandler inContextHelpHandler) {
    instance.inContextHelpHandler = inContextHelpHandler;
  }
}
