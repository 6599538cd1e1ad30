package com.amazon.helix.config;

import android.content.Context;
import android.content.SharedPreferences;
import com.amazon.helix.auth.dagger.AuthComponent;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.notification.HelixActivityNotificationManager;
import com.amazon.helix.remote.dagger.RemoteComponent;
import com.amazon.helix.ui.activity.HelixActivity_MembersInjector;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.amazon.helix.ui.store.status.LocationInventoryActivity;
import com.amazon.helix.ui.store.status.LocationInventoryActivity_MembersInjector;
import com.amazon.helix.ui.store.status.LocationInventoryComponent;
import com.amazon.helix.ui.store.status.LocationInventoryComponent_Module_DetailDialogAdapterFactory;
import com.amazon.helix.ui.store.status.dialog.DetailDialogAdapter;
import com.amazon.helix.workflow.strategy.retrieval.HistoryWorkflowDataSource;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

import java.text.SimpleDateFormat;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Root component that holds the shared providers the location inventory subcomponent reads through
 * DaggerHelixComponent.this.
 */
public final class DaggerHelixComponent implements HelixComponent {
    private CameraModule cameraModule;

    private Provider<AuthComponent.Builder> authComponentBuilderProvider;

    private Provider<RemoteComponent.Builder> remoteComponentBuilderProvider;

    private Provider<HelixAnalyticsClient> analyticsClientProvider;

    private Provider<Context> contextProvider;

    private Provider<SharedPreferences> sharedPreferencesProvider;

    private Provider<SimpleDateFormat> dateTimeFormatterProvider;

    private Provider<HistoryWorkflowDataSource> historyEventRetrievalStrategyProvider;

    private Provider<MetricUtils> metricUtilsProvider;

    private Provider<InContextHelpHandler> InContextHelpHandlerProvider;

    private Provider<EventBus> eventBuilderProvider;

    private Provider<HelixActivityNotificationManager> locationInventoryActivityNotificationManagerProvider;

    /**
     * Subcomponent that injects the location inventory screen.
     */
    private final class LocationInventoryComponentImpl implements LocationInventoryComponent {
        /**
         * Set by initialize; until then getDetailDialogAdapter would hand a null module to the
         * factory.
         */
        private LocationInventoryComponent.Module module;

        /**
         * A new adapter is built on every injection from the module plus the current history
         * source, date formatter and context.
         */
        private DetailDialogAdapter getDetailDialogAdapter() {
            return LocationInventoryComponent_Module_DetailDialogAdapterFactory.proxyDetailDialogAdapter(module,
                    DaggerHelixComponent.this.historyEventRetrievalStrategyProvider.get(),
                    DaggerHelixComponent.this.dateTimeFormatterProvider.get(),
                    DaggerHelixComponent.this.contextProvider.get());
        }

        private void initialize(final LocationInventoryComponent.Module module) {
            // A null module fails here with a NullPointerException, at setup rather than when the
            // first activity is injected.
            this.module = Preconditions.checkNotNull(module);
        }

        @Override
        public void inject(final LocationInventoryActivity activity) {
            // The returned activity is dropped, which is why the helper is marked
            // CanIgnoreReturnValue.
            injectLocationInventoryActivity(activity);
        }

        @CanIgnoreReturnValue
        private LocationInventoryActivity injectLocationInventoryActivity(final LocationInventoryActivity activity) {
            // The providers themselves are passed, not a built object, so the activity can ask for
            // a builder whenever it needs one.
            HelixActivity_MembersInjector.injectRemoteComponentBuilder(activity,
                    DaggerHelixComponent.this.remoteComponentBuilderProvider);
            HelixActivity_MembersInjector.injectAuthComponentBuilder(activity,
                    DaggerHelixComponent.this.authComponentBuilderProvider);
            // The analytics client is fetched again for the second injection below; whether both
            // are the same object depends on how the provider is scoped.
            HelixActivity_MembersInjector.injectHelixAnalyticsClient(activity,
                    DaggerHelixComponent.this.analyticsClientProvider.get());
            LocationInventoryActivity_MembersInjector.injectPresenter(activity, getPresenter());
            LocationInventoryActivity_MembersInjector.injectMetricUtils(activity,
                    DaggerHelixComponent.this.metricUtilsProvider.get());
            LocationInventoryActivity_MembersInjector.injectDialogAdapter(activity, getDetailDialogAdapter());
            LocationInventoryActivity_MembersInjector.injectInContextHelpHandler(activity,
                    DaggerHelixComponent.this.InContextHelpHandlerProvider.get());
            LocationInventoryActivity_MembersInjector.injectLastSyncTimeUtils(activity,
                    DaggerHelixComponent.this.getLastSyncTimeUtils());
            LocationInventoryActivity_MembersInjector.injectAnalyticsClient(activity,
                    DaggerHelixComponent.this.analyticsClientProvider.get());
            LocationInventoryActivity_MembersInjector.injectEventBus(activity,
                    DaggerHelixComponent.this.eventBuilderProvider.get());
            LocationInventoryActivity_MembersInjector.injectSharedPreferences(activity,
                    DaggerHelixComponent.this.sharedPreferencesProvider.get());
            LocationInventoryActivity_MembersInjector.injectNotificationManager(activity,
                    DaggerHelixComponent.this.locationInventoryActivityNotificationManagerProvider.get());
            return activity;
        }
    }

    public static final class Builder {
        private CameraModule cameraModule;
        private ErrorModule errorModule;
        private HelixModule helixModule;
        private InContextHelpModule inContextHelpModule;
        private WorkflowModule workflowModule;

        /**
         * Private, so a builder cannot be created from outside this class.
         */
        private Builder() {
        }

        public HelixComponent build() {
            // the helix module is required; the remaining modules fall back to defaults
            if (helixModule == null) {
                throw new IllegalStateException(HelixModule.class.getCanonicalName() + " must be set");
            }
            // Only modules left unset are replaced. Calling build again reuses the modules already
            // filled in.
            if (workflowModule == null) {
                workflowModule = new WorkflowModule();
            }
            if (inContextHelpModule == null) {
                inContextHelpModule = new InContextHelpModule();
            }
            if (errorModule == null) {
                errorModule = new ErrorModule();
            }
            if (cameraModule == null) {
                cameraModule = new CameraModule();
            }
            return new DaggerHelixComponent(this);
        }

        /**
         * Null is rejected with a NullPointerException, so passing null cannot reset a module to
         * its default. Each setter returns this so calls can be chained.
         */
        public Builder helixModule(final HelixModule module) {
            helixModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder cameraModule(final CameraModule module) {
            cameraModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder workflowModule(final WorkflowModule module) {
            workflowModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder errorModule(final ErrorModule module) {
            errorModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder inContextHelpModule(final InContextHelpModule module) {
            inContextHelpModule = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
