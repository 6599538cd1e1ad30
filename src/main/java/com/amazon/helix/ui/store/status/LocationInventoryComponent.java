/*
 * Declares the inventory screen's Dagger subcomponent and the module that supplies its
 * screen-level bindings. The module is built around one activity and hands it out as the screen's
 * view. The presenter then receives that same view, together with parent-provided metrics, a
 * package provider, a context and a skip list of package states. inject fills the activity's
 * fields from these bindings.
 */
package com.amazon.helix.ui.store.status;

import android.content.Context;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.ui.store.status.dialog.DetailDialogAdapter;
import com.amazon.helix.workflow.strategy.retrieval.HistoryWorkflowDataSource;

import dagger.Provides;
import dagger.Subcomponent;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

import javax.inject.Named;

/**
 * Subcomponent of the location inventory screen, built from the app component with
 * plus(new Module(activity)); it sees the parent's bindings.
 */
@Subcomponent(modules = LocationInventoryComponent.Module.class)
public interface LocationInventoryComponent {
    /**
     * Pass the same activity the module holds; otherwise the presenter's view and the injected
     * activity are different objects.
     */
    void inject(LocationInventoryActivity activity);

    /**
     * Binds the activity as the screen's view and builds its presenter and detail dialog adapter.
     */
    @dagger.Module
    class Module {
        private final LocationInventoryActivity activity;

        public Module(LocationInventoryActivity activity) {
            this.activity = activity;
        }

        /**
         * Returns the held activity itself, so every request for the view yields the same object,
         * while the presenter and adapter methods below construct a new one per call.
         */
        @Provides
        LocationInventory.View view() {
            return activity;
        }

        /**
         * EXPECTED and OTHER have no header string (resId 0), so their sections are not shown.
         */
        @Provides
        static List<DisplayPackageState> getSkipList() {
            // Arrays.asList gives a fixed-size list, so the presenter cannot add or remove states;
            // each call builds a new list.
            return Arrays.asList(DisplayPackageState.EXPECTED, DisplayPackageState.OTHER);
        }

        @Provides
        LocationInventory.Presenter presenter(MetricUtils metricUtils,
                                              HelixPackageProvider helixPackageProvider,
                                              LocationInventory.View view,
                                              Context context,
                                              List<DisplayPackageState> statesToSkip) {
            return new LocationInventoryPackagePresenter(metricUtils, helixPackageProvider, view, context, statesToSkip);
        }

        @Provides
        DetailDialogAdapter detailDialogAdapter(HistoryWorkflowDataSource historyWorkflowDataSource,
                                                @Named("packageLogTimestampFormat") SimpleDateFormat simpleDateFormat,
                                                Context context) {
            return new DetailDialogAdapter(historyWorkflowDataSource, simpleDateFormat, context);
        }
    }
}
