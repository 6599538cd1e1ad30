/*
 * Adapts the module's detailDialogAdapter method to Dagger's Factory interface. The factory holds
 * the module and three providers. get resolves all three and calls the static proxy, which invokes
 * the module method and rejects a null result. The proxy is static, so a caller that already holds
 * the arguments can skip the providers.
 */
package com.amazon.helix.ui.store.status;

import android.content.Context;

import com.amazon.helix.ui.store.status.dialog.DetailDialogAdapter;
import com.amazon.helix.workflow.strategy.retrieval.HistoryWorkflowDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.SimpleDateFormat;

import javax.inject.Provider;

/**
 * Supplies a new DetailDialogAdapter from Module.detailDialogAdapter on each get().
 */
public final class LocationInventoryComponent_Module_DetailDialogAdapterFactory
    implements Factory<DetailDialogAdapter> {
  private final LocationInventoryComponent.Module module;

  private final Provider<HistoryWorkflowDataSource> historyWorkflowDataSourceProvider;

  /**
   * Must supply the format bound under the name packageLogTimestampFormat, since the module method
   * requires that qualifier.
   */
  private final Provider<SimpleDateFormat> simpleDateFormatProvider;

  private final Provider<Context> contextProvider;

  public LocationInventoryComponent_Module_DetailDialogAdapterFactory(
      LocationInventoryComponent.Module module,
      Provider<HistoryWorkflowDataSource> historyWorkflowDataSourceProvider,
      Provider<SimpleDateFormat> simpleDateFormatProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.historyWorkflowDataSourceProvider = historyWorkflowDataSourceProvider;
    this.simpleDateFormatProvider = simpleDateFormatProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DetailDialogAdapter get() {
    // Arguments resolve in order, the history source first, so a provider that throws stops the
    // later ones from being asked.
    return proxyDetailDialogAdapter(
        module,
        historyWorkflowDataSourceProvider.get(),
        simpleDateFormatProvider.get(),
        contextProvider.get());
  }

  /**
   * Builds a fresh factory on each call; nothing is shared between factories.
   */
  public static LocationInventoryComponent_Module_DetailDialogAdapterFactory create(
      LocationInventoryComponent.Module module,
      Provider<HistoryWorkflowDataSource> historyWorkflowDataSourceProvider,
      Provider<SimpleDateFormat> simpleDateFormatProvider,
      Provider<Context> contextProvider) {
    return new LocationInventoryComponent_Module_DetailDialogAdapterFactory(
        module, historyWorkflowDataSourceProvider, simpleDateFormatProvider, contextProvider);
  }

  public static DetailDialogAdapter proxyDetailDialogAdapter(
      LocationInventoryComponent.Module instance,
      HistoryWorkflowDataSource historyWorkflowDataSource,
      SimpleDateFormat simpleDateFormat,
      Context context) {
    // A null from the module fails here with a NullPointerException carrying this message instead
    // of reaching the activity.
    return Preconditions.checkNotNull(
        instance.detailDialogAdapter(historyWorkflowDataSource, simpleDateFormat, context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
