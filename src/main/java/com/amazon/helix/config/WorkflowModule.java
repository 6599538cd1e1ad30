/*
 * Declares Dagger bindings that assemble the workflow layer. One greenDAO session over the
 * STORE_PKG_DB database supplies the DAOs, which are handed to Lite provider implementations
 * together with MetricUtils. Those providers then feed the retrieval data sources, the completion
 * strategies, the delegate finder and the main workflow engine. Menu and submenu lists are built
 * from string and drawable resources through the injected Context, and the notification objects
 * are grouped into two named notification managers. Bindings marked @Singleton are created once
 * per component, so every consumer of, for example, HelixPackageProvider shares one instance
 * backed by the same session.
 */
package com.amazon.helix.config;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.amazon.helix.R;
import com.amazon.helix.config.db.DatabaseUpgradeHelper;
import com.amazon.helix.config.db.Migration;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.config.secure.hashing.pickupcode.PickupCodeHasher;
import com.amazon.helix.domain.HelixReturnConfigAdapter;
import com.amazon.helix.domain.SurveyConfigAdapter;
import com.amazon.helix.domain.processors.PendingScanTaskProcessor;
import com.amazon.helix.domain.transformer.PackageHistoryEventTransformer;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.featureConfiguration.lockerPlusPFLF.LockerPlusPFLFConfigAdapter;
import com.amazon.helix.featureConfiguration.pickup.PickupConfigAdapter;
import com.amazon.helix.generated.dao.AccessPointDao;
import com.amazon.helix.generated.dao.AlertDao;
import com.amazon.helix.generated.dao.DaoMaster;
import com.amazon.helix.generated.dao.DaoSession;
import com.amazon.helix.generated.dao.HelixFeatureMetadataDao;
import com.amazon.helix.generated.dao.HelixPackageDao;
import com.amazon.helix.generated.dao.HelixPackageMetadataDao;
import com.amazon.helix.generated.dao.HelixReturnContainerDao;
import com.amazon.helix.generated.dao.HelixReturnItemDao;
import com.amazon.helix.generated.dao.HelixReturnPackageDao;
import com.amazon.helix.generated.dao.PackageHistoryEventDao;
import com.amazon.helix.generated.dao.PackageIdentifierDao;
import com.amazon.helix.generated.dao.PackageLocationHistoryEventDao;
import com.amazon.helix.generated.dao.ReturnHistoryEventDao;
import com.amazon.helix.generated.dao.TaskDao;
import com.amazon.helix.generated.dao.TaskHistoryEventDao;
import com.amazon.helix.notification.HelixActivityNotificationManager;
import com.amazon.helix.notification.impl.ExpiredPackageMainActivityNotification;
import com.amazon.helix.notification.impl.NetworkStatusNotification;
import com.amazon.helix.notification.impl.PendingReverseReturnPickTaskNotification;
import com.amazon.helix.notification.impl.PendingScanMainActivityNotification;
import com.amazon.helix.notification.impl.SurveyNotification;
import com.amazon.helix.provider.AccessPointProvider;
import com.amazon.helix.provider.HelixFeatureProvider;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.provider.HelixReturnContainerProvider;
import com.amazon.helix.provider.HelixReturnPackageProvider;
import com.amazon.helix.provider.InAppAlertProvider;
import com.amazon.helix.provider.PackageHistoryEventProvider;
import com.amazon.helix.provider.PackageLocationHistoryEventProvider;
import com.amazon.helix.provider.ReturnHistoryEventProvider;
import com.amazon.helix.provider.TaskHistoryEventProvider;
import com.amazon.helix.provider.TaskProvider;
import com.amazon.helix.provider.lite.AccessPointProviderLite;
import com.amazon.helix.provider.lite.HelixFeatureProviderLite;
import com.amazon.helix.provider.lite.HelixPackageProviderLite;
import com.amazon.helix.provider.lite.HelixReturnContainerProviderLite;
import com.amazon.helix.provider.lite.HelixReturnPackageProviderLite;
import com.amazon.helix.provider.lite.InAppAlertProviderLite;
import com.amazon.helix.provider.lite.PackageHistoryEventProviderLite;
import com.amazon.helix.provider.lite.PackageLocationHistoryEventProviderLite;
import com.amazon.helix.provider.lite.ReturnHistoryEventProviderLite;
import com.amazon.helix.provider.lite.TaskHistoryEventProviderLite;
import com.amazon.helix.provider.lite.TaskProviderLite;
import com.amazon.helix.ui.domain.WorkflowState;
import com.amazon.helix.ui.events.emitter.EventEmitter;
import com.amazon.helix.ui.legacy.LegacyHandler;
import com.amazon.helix.ui.main.WorkflowItem;
import com.amazon.helix.ui.submenu.SubmenuItem;
import com.amazon.helix.ui.util.LastSyncTimeUtils;
import com.amazon.helix.workflow.engine.MainWorkflowEngine;
import com.amazon.helix.workflow.engine.WorkflowEngine;
import com.amazon.helix.workflow.factory.WorkflowDelegateFactory;
import com.amazon.helix.workflow.strategy.completion.CompletionStrategy;
import com.amazon.helix.workflow.strategy.completion.workflows.CarrierDropOffCompletionStrategy;
import com.amazon.helix.workflow.strategy.completion.workflows.CarrierDropOffWithStowCompletionStrategy;
import com.amazon.helix.workflow.strategy.identification.DelegateFinder;
import com.amazon.helix.workflow.strategy.identification.DelegateIdentificationStrategy;
import com.amazon.helix.workflow.strategy.retrieval.CarrierDropOffRetrievalStrategy;
import com.amazon.helix.workflow.strategy.retrieval.CustomerPickupRetrievalStrategy;
import com.amazon.helix.workflow.strategy.retrieval.CustomerReturnContainerRetrievalStrategy;
import com.amazon.helix.workflow.strategy.retrieval.CustomerReturnFeatureRetrievalStrategy;
import com.amazon.helix.workflow.strategy.retrieval.CustomerReturnItemRetrievalStrategy;
import com.amazon.helix.workflow.strategy.retrieval.CustomerReturnPackageRetrievalStrategy;
import com.amazon.helix.workflow.strategy.retrieval.HistoryRetrievalStrategyHistory;
import com.amazon.helix.workflow.strategy.retrieval.HistoryWorkflowDataSource;
import com.amazon.helix.workflow.strategy.retrieval.ManualCarrierPickupRetrievalStrategy;
import com.amazon.helix.workflow.strategy.retrieval.PackageInspectorRetrievalStrategy;
import com.amazon.helix.workflow.strategy.retrieval.ScanExpiredPackagesRetrievalStrategy;
import com.amazon.helix.workflow.strategy.retrieval.WorkflowDataSource;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;

import dagger.Provides;

import java.util.List;

import javax.inject.Named;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.database.Database;

@dagger.Module
public class WorkflowModule {

    /**
     * One LegacyHandler is shared by the whole component. It receives the package provider bound
     * below, so it reads through the same DAO session as the workflow strategies, and it receives
     * the same EventEmitter instance that the alerts and notifications use.
     */
    @Provides
    @Singleton
    public LegacyHandler legacyHandler(@NonNull final HelixPackageProvider helixPackageProvider,
                                       @NonNull final Context context,
                                       @NonNull final EventEmitter eventEmitter) {
        return new LegacyHandler(helixPackageProvider, context, eventEmitter);
    }

    /**
     * Not scoped, so each injection of this qualifier reads the regex text from the app resources
     * again for the current configuration. The pattern itself lives in the string resource, so
     * changing the accepted format means editing that resource, not this method.
     */
    @Provides
    @Named("accessCodeOrTrackingIdFormat")
    public String accessCodeOrTrackingIdFormat(final Context context) {
        return context.getResources().getString(R.string.accessCodeOrTackingId_format_regex);
    }

    @Provides
    @Named("pickupCodeFormat")
    public String pickupCodeFormat(final Context context) {
        return context.getResources().getString(R.string.pickup_code_format_regex);
    }

    /**
     * Phone number pattern, resolved from string resources in the same unscoped way, so each
     * injection gets a fresh read.
     */
    @Provides
    @Named("phoneNumberFormat")
    public String phoneNumberFormat(final Context context) {
        return context.getResources().getString(R.string.phone_number_format_regex);
    }

    /**
     * ImmutableList keeps the given order, so consumers see pickup, return submenu, drop-off and
     * carrier pickup submenu in that sequence, and any attempt to modify the list throws
     * UnsupportedOperationException. Because the binding is a singleton, the labels are resolved
     * once on first creation, and a later locale change is not reflected in this list.
     */
    @Provides
    @Singleton
    public List<WorkflowItem> workflowItemList(@NonNull final Context context) {
        return ImmutableList.of(
                new WorkflowItem(WorkflowState.CUSTOMER_PICKUP,
                        context.getResources().getString(R.string.customer_pickup)),
                new WorkflowItem(WorkflowState.CUSTOMER_RETURN_SUBMENU,
                        context.getResources().getString(R.string.customer_return)),
                new WorkflowItem(WorkflowState.CARRIER_DROP_OFF,
                        context.getResources().getString(R.string.carrier_drop_off)),
                new WorkflowItem(WorkflowState.CARRIER_PICKUP_SUBMENU,
                        context.getResources().getString(R.string.carrier_pickup))
        );
    }

    @Provides
    @Singleton
    public WorkflowEngine mainWorkflowEngine(
            final DelegateIdentificationStrategy delegateIdentificationStrategy,
            final MetricUtils metricUtils,
            final EventBus eventBus) {
        // Optional.absent() fills the engine's second constructor slot, so nothing is supplied
        // there. Delegate lookup goes through the DelegateIdentificationStrategy bound below, and
        // the EventBus is whatever instance the component binds elsewhere.
        return new MainWorkflowEngine(delegateIdentificationStrategy, Optional.absent(), metricUtils, eventBus);
    }

    /**
     * Binds the interface to DelegateFinder, which receives the package and package-history
     * providers plus WorkflowDelegateFactory. In this module the main workflow engine is the only
     * consumer, so swapping the implementation here changes it for the engine.
     */
    @Provides
    @Singleton
    public DelegateIdentificationStrategy delegateIdentificationStrategy(
            final HelixPackageProvider helixPackageProvider,
            final PackageHistoryEventProvider packageHistoryEventProvider,
            final MetricUtils metricUtils,
            final WorkflowDelegateFactory workflowDelegateFactory) {

        return new DelegateFinder(helixPackageProvider,
                packageHistoryEventProvider, metricUtils, workflowDelegateFactory);
    }

    @Provides
    @Singleton
    @Named("Carrier DropOff Completion Strategy")
    public CompletionStrategy carrierDropOffCompletionStrategy(
            final HelixPackageProvider helixPackageProvider,
            final PackageHistoryEventProvider packageHistoryEventProvider,
            final PackageHistoryEventTransformer packageHistoryEventTransformer,
            final MetricUtils metricUtils,
            HelixAnalyticsClient helixAnalyticsClient) {
        return new CarrierDropOffCompletionStrategy(helixPackageProvider,
                packageHistoryEventProvider,
                packageHistoryEventTransformer,
                metricUtils,
                helixAnalyticsClient);
    }

    /**
     * This is the unqualified CompletionStrategy binding, so any injection of a bare
     * CompletionStrategy lands here. It differs from the named drop-off strategy by also taking
     * the package location history provider. Adding a second unqualified CompletionStrategy
     * binding would cause a duplicate-binding error.
     */
    @Provides
    @Singleton
    public CompletionStrategy CarrierDropOffWithStowCompleteStrategy(
            final HelixPackageProvider helixPackageProvider,
            final PackageHistoryEventProvider packageHistoryEventProvider,
            final PackageLocationHistoryEventProvider packageLocationHistoryEventProvider,
            final PackageHistoryEventTransformer packageHistoryEventTransformer,
            final MetricUtils metricUtils,
            final HelixAnalyticsClient analyticsClient) {
        return new CarrierDropOffWithStowCompletionStrategy(helixPackageProvider,
                packageHistoryEventProvider,
                packageLocationHistoryEventProvider,
                packageHistoryEventTransformer,
                metricUtils,
                analyticsClient);
    }

    @Provides
    @Named("PackageInspector DataSource")
    @Singleton
    public WorkflowDataSource workflowDataSourcePackageInspector(final HelixPackageProvider helixPackageProvider,
                                                                 final PackageHistoryEventProvider packageHistoryEventProvider) {
        return new PackageInspectorRetrievalStrategy(helixPackageProvider, packageHistoryEventProvider);
    }

    /**
     * Takes no dependencies; the single instance is shared by both completion strategies above.
     */
    @Provides
    @Singleton
    public PackageHistoryEventTransformer packageHistoryEventTransformer() {
        return new PackageHistoryEventTransformer();
    }

    /**
     * Customer pickup and manual carrier pickup are built from the same two dependencies, the
     * package provider and PickupCodeHasher. They are still separate singletons under their own
     * names, so each qualifier yields its own strategy type.
     */
    @Provides
    @Named("CustomerPickup DataSource")
    @Singleton
    public WorkflowDataSource workflowDataSourceCustomerPickup(final HelixPackageProvider helixPackageProvider,
                                                               final PickupCodeHasher pickupCodeHasher) {
        return new CustomerPickupRetrievalStrategy(helixPackageProvider, pickupCodeHasher);
    }

    @Provides
    @Named("ManualCarrierPickup DataSource")
    @Singleton
    public WorkflowDataSource workflowDataSourceCarrierPickup(final HelixPackageProvider helixPackageProvider,
                                                              final PickupCodeHasher pickupCodeHasher) {
        return new ManualCarrierPickupRetrievalStrategy(helixPackageProvider, pickupCodeHasher);
    }

    /**
     * The drop-off and expired-package sources need only the package provider.
     */
    @Provides
    @Named("CarrierDropOff DataSource")
    @Singleton
    public WorkflowDataSource workflowDataSourceCarrierDropOff(final HelixPackageProvider helixPackageProvider) {
        return new CarrierDropOffRetrievalStrategy(helixPackageProvider);
    }

    @Provides
    @Named("ScanExpiredPackages DataSource")
    @Singleton
    public WorkflowDataSource workflowDataSourceScanExpiredPackages(final HelixPackageProvider helixPackageProvider) {
        return new ScanExpiredPackagesRetrievalStrategy(helixPackageProvider);
    }

    @Provides
    @Singleton
    public HistoryWorkflowDataSource historyEventRetrievalStrategy(final PackageHistoryEventProvider
                                                                               packageHistoryEventProvider) {
        return new HistoryRetrievalStrategyHistory(packageHistoryEventProvider);
    }

    /**
     * Creates the one shared session. The helper receives the database name and the migration
     * list, getWritableDb opens the database, and DaoMaster wraps it in a new session. Every DAO
     * binding below reads from this singleton, so all providers work on the same session and
     * connection. The database is opened on whichever thread first requests the session, so that
     * first injection can block on disk work.
     */
    @Provides
    @Singleton
    public DaoSession daoSession(@NonNull final Context context,
                                 final List<Migration> databaseMigrationCollection) {
        final DatabaseUpgradeHelper helper =
                new DatabaseUpgradeHelper(context, "STORE_PKG_DB", databaseMigrationCollection);
        final Database db = helper.getWritableDb();
        return new DaoMaster(db).newSession();
    }

    /**
     * DAO bindings are thin accessors on the shared session. They are singletons too, so each DAO
     * type has one instance for the component's lifetime.
     */
    @Provides
    @Singleton
    public HelixPackageDao helixPackageDao(final DaoSession daoSession) {
        return daoSession.getHelixPackageDao();
    }

    @Provides
    @Singleton
    public TaskDao taskDao(final DaoSession daoSession) {
        return daoSession.getTaskDao();
    }

    @Provides
    @Singleton
    public HelixPackageMetadataDao helixPackageMetadataDao(final DaoSession daoSession) {
        return daoSession.getHelixPackageMetadataDao();
    }

    /**
     * Combines the package, identifier and metadata DAOs with metrics and analytics. The
     * constructor order differs from this method's parameter order: packageIdentifierDao and
     * helixPackageMetadataDao come before metricUtils, so keep that in mind when editing the call.
     */
    @Provides
    @Singleton
    public HelixPackageProvider helixPackageProvider(final HelixPackageDao helixPackageDao,
                                                     final MetricUtils metricUtils,
                                                     final PackageIdentifierDao packageIdentifierDao,
                                                     final HelixPackageMetadataDao helixPackageMetadataDao,
                                                     final HelixAnalyticsClient helixAnalyticsClient) {
        return new HelixPackageProviderLite(helixPackageDao, packageIdentifierDao,
                helixPackageMetadataDao, metricUtils, helixAnalyticsClient);
    }

    /**
     * The Gson is injected without a qualifier and is named taskActionGson only here. The same
     * Gson binding reaches inAppAlertProvider as messageBodyGson, so any configuration of that
     * Gson applies to both task actions and alert message bodies.
     */
    @Provides
    @Singleton
    public TaskProvider taskProvider(final TaskDao taskDao,
                                     final MetricUtils metricUtils,
                                     final Gson taskActionGson) {
        return new TaskProviderLite(taskDao, metricUtils, taskActionGson);
    }

    @Provides
    @Singleton
    public PackageHistoryEventDao packageEventDao(final DaoSession daoSession) {
        return daoSession.getPackageHistoryEventDao();
    }

    @Provides
    @Singleton
    public TaskHistoryEventDao taskHistoryEventDao(final DaoSession daoSession) {
        return daoSession.getTaskHistoryEventDao();
    }

    @Provides
    @Singleton
    public PackageIdentifierDao packageIdentifierDao(final DaoSession daoSession) {
        return daoSession.getPackageIdentifierDao();
    }

    /**
     * This single instance serves the delegate finder, the package inspector and history data
     * sources, and both completion strategies.
     */
    @Provides
    @Singleton
    public PackageHistoryEventProvider packageEventProvider(final PackageHistoryEventDao packageHistoryEventDao,
                                                            final MetricUtils metricUtils,
                                                            final HelixAnalyticsClient helixAnalyticsClient) {

        return new PackageHistoryEventProviderLite(packageHistoryEventDao, metricUtils);
    }

    @Provides
    @Singleton
    public PackageLocationHistoryEventDao packageLocationEventDao(final DaoSession daoSession) {
        return daoSession.getPackageLocationHistoryEventDao();
    }

    /**
     * In this module the stow completion strategy is the only consumer of the location history
     * provider.
     */
    @Provides
    @Singleton
    public PackageLocationHistoryEventProvider packageLocationHistoryEventProvider(
            final PackageLocationHistoryEventDao packageLocationHistoryEventDao, final MetricUtils metricUtils) {
        return new PackageLocationHistoryEventProviderLite(packageLocationHistoryEventDao, metricUtils);
    }

    /**
     * Within this module, task history is consumed by PendingScanTaskProcessor.
     */
    @Provides
    @Singleton
    public TaskHistoryEventProvider taskHistoryEventProvider(final TaskHistoryEventDao taskHistoryEventDao,
                                                             final MetricUtils metricUtils) {
        return new TaskHistoryEventProviderLite(taskHistoryEventDao, metricUtils);
    }

    @Provides
    @Singleton
    public AccessPointDao accessPointDao(final DaoSession daoSession) {
        return daoSession.getAccessPointDao();
    }

    @Provides
    @Singleton
    public AccessPointProvider accessPointProvider(final AccessPointDao accessPointDao,
                                                   final MetricUtils metricUtils,
                                                   final HelixAnalyticsClient helixAnalyticsClient) {
        return new AccessPointProviderLite(accessPointDao, metricUtils);
    }

    @Provides
    @Singleton
    public AlertDao alertDao(final DaoSession daoSession) {
        return daoSession.getAlertDao();
    }

    /**
     * Receives the shared EventEmitter, the same instance given to LegacyHandler and to the
     * expired-package and pending-scan notifications.
     */
    @Provides
    @Singleton
    public InAppAlertProvider inAppAlertProvider(final AlertDao alertDao,
                                                 final EventEmitter eventEmitter,
                                                 final MetricUtils metricUtils,
                                                 final Gson messageBodyGson) {
        return new InAppAlertProviderLite(alertDao, eventEmitter, metricUtils, messageBodyGson);
    }

    @Provides
    @Singleton
    public HelixFeatureMetadataDao helixFeatureMetadataDao(final DaoSession daoSession) {
        return daoSession.getHelixFeatureMetadataDao();
    }

    @Provides
    @Singleton
    public HelixFeatureProvider helixFeatureProvider(final HelixFeatureMetadataDao helixFeatureMetadataDao,
                                                     final MetricUtils metricUtils) {
        return new HelixFeatureProviderLite(helixFeatureMetadataDao, metricUtils);
    }

    @Provides
    @Singleton
    public HelixReturnPackageDao helixReturnPackageDao(final DaoSession daoSession) {
        return daoSession.getHelixReturnPackageDao();
    }

    @Provides
    @Singleton
    public HelixReturnItemDao helixReturnItemDao(final DaoSession daoSession) {
        return daoSession.getHelixReturnItemDao();
    }

    /**
     * Return packages and return items share one provider, which both the CustomerReturn and
     * CustomerReturnItem data sources below use.
     */
    @Provides
    @Singleton
    public HelixReturnPackageProvider helixReturnPackageProvider(final HelixReturnPackageDao helixReturnPackageDao,
                                                                 final HelixReturnItemDao helixReturnItemDao,
                                                                 final MetricUtils metricUtils) {
        return new HelixReturnPackageProviderLite(helixReturnPackageDao, helixReturnItemDao, metricUtils);
    }

    @Singleton
    @Provides
    public HelixReturnContainerDao helixReturnContainerDao(final DaoSession daoSession) {
        return daoSession.getHelixReturnContainerDao();
    }

    @Singleton
    @Provides
    public HelixReturnContainerProvider helixReturnContainerProvider(final HelixReturnContainerDao
                                                                             helixReturnContainerDao,
                                                                     final MetricUtils metricUtils) {
        return new HelixReturnContainerProviderLite(helixReturnContainerDao, metricUtils);
    }

    /**
     * This appears before the DAO binding it needs. Dagger resolves bindings by type and
     * qualifier, not by their position in the module, so reordering methods here has no effect.
     */
    @Provides
    @Singleton
    public ReturnHistoryEventProvider returnEventProvider(final ReturnHistoryEventDao returnHistoryEventDao,
                                                          final MetricUtils metricUtils) {
        return new ReturnHistoryEventProviderLite(returnHistoryEventDao, metricUtils);
    }

    @Provides
    @Singleton
    public ReturnHistoryEventDao returnEventDao(final DaoSession daoSession) {
        return daoSession.getReturnHistoryEventDao();
    }

    /**
     * Of the return data sources, CustomerReturn and CustomerReturnItem read through the return
     * package provider, while CustomerReturnContainer reads through the container provider.
     */
    @Provides
    @Named("CustomerReturn DataSource")
    @Singleton
    public WorkflowDataSource workflowDataSourceCustomerReturn(final HelixReturnPackageProvider
                                                                           helixReturnPackageProvider) {
        return new CustomerReturnPackageRetrievalStrategy(helixReturnPackageProvider);
    }

    @Provides
    @Named("CustomerReturnContainer DataSource")
    @Singleton
    public WorkflowDataSource workflowDataSourceCustomerReturnContainer(final HelixReturnContainerProvider
                                                                                helixReturnContainerProvider) {
        return new CustomerReturnContainerRetrievalStrategy(helixReturnContainerProvider);
    }

    @Provides
    @Named("CustomerReturnItem DataSource")
    @Singleton
    public WorkflowDataSource workflowDataSourceCustomerReturnItem(final HelixReturnPackageProvider
                                                                           helixReturnPackageProvider) {
        return new CustomerReturnItemRetrievalStrategy(helixReturnPackageProvider);
    }

    /**
     * Unlike the other data sources here, this one is built from HelixReturnConfigAdapter, whose
     * binding lives outside this module.
     */
    @Provides
    @Named("CustomerReturnConfig DataSource")
    @Singleton
    public WorkflowDataSource workflowDataSourceFeature(final HelixReturnConfigAdapter helixReturnConfigAdapter) {
        return new CustomerReturnFeatureRetrievalStrategy(helixReturnConfigAdapter);
    }

    @Provides
    @Named("Customer Return Submenu")
    @Singleton
    public List<SubmenuItem> customerReturnSubmenuItemList(@NonNull final Context context) {
        return ImmutableList.of(
                new SubmenuItem(WorkflowState.CUSTOMER_RETURN_CODE_SCAN,
                        context.getResources().getString(R.string.accept_return_code),
                        R.drawable.polybag_with_return_label),
                new SubmenuItem(WorkflowState.SCAN_RETURN_ID,
                        context.getResources().getString(R.string.add_to_return_container),
                        R.drawable.add_item_a)
        );
    }

    @Provides
    @Named("Driver Pickup Submenu")
    @Singleton
    public List<SubmenuItem> driverPickupSubmenuItemList(@NonNull final Context context) {
        return ImmutableList.of(
                new SubmenuItem(WorkflowState.CLOSE_CONTAINER_SUBMENU,
                        context.getResources().getString(R.string.return_container_pickup),
                        R.drawable.return_container_pickup),
                new SubmenuItem(WorkflowState.CARRIER_SELECTION_SUBMENU,
                        context.getResources().getString(R.string.expired_package_pickup),
                        R.drawable.expired_package)
        );
    }

    /**
     * The automatic and manual carrier pickup entries pass 0 in the icon slot, where the other
     * submenus pass a drawable resource.
     */
    @Provides
    @Named("Carrier Selection Submenu")
    @Singleton
    public List<SubmenuItem> carrierSelectionSubmenuItemList(@NonNull final Context context) {
        return ImmutableList.of(
                new SubmenuItem(WorkflowState.AUTO_CARRIER_PICKUP,
                        context.getResources().getString(R.string.carrier_selection_submenu_amazon_carrier_pickup),
                        0),
                new SubmenuItem(WorkflowState.MANUAL_CARRIER_PICKUP,
                        context.getResources().getString(R.string.carrier_selection_submenu_other_carrier_pickup),
                        0)
        );
    }

    /**
     * This version has no screen route for the Amazon carrier handshake, so both drop-off options
     * lead to the carrier drop-off workflow.
     */
    @Provides
    @Named("Amazon Carrier Drop Off Submenu")
    public SubmenuItem amazonCarrierDropOffSubmenuItem(@NonNull final Context context) {
        // Unscoped, unlike the submenu lists, so each injection builds a new SubmenuItem and reads
        // its label from resources again.
        return new SubmenuItem(WorkflowState.CARRIER_DROP_OFF,
                context.getResources().getString(R.string.carrier_drop_off_submenu_amazon_carrier), 0);
    }

    /**
     * Also unscoped. It carries the same WorkflowState as the item above and differs only in the
     * label resource.
     */
    @Provides
    @Named("3P Carrier Drop Off Submenu")
    public SubmenuItem otherCarrierDropOffSubmenuItem(@NonNull final Context context) {
        return new SubmenuItem(WorkflowState.CARRIER_DROP_OFF,
                context.getResources().getString(R.string.carrier_drop_off_submenu_other_carrier), 0);
    }

    /**
     * One processor combines tasks, task history and packages. It is injected into
     * PendingScanMainActivityNotification, so that notification and any other consumer share the
     * same processor.
     */
    @Provides
    @Singleton
    public PendingScanTaskProcessor pendingScanTaskProcessor(@NonNull final TaskProvider taskProvider,
                                                             @NonNull final TaskHistoryEventProvider
                                                                     taskHistoryEventProvider,
                                                             @NonNull final HelixPackageProvider helixPackageProvider) {
        return new PendingScanTaskProcessor(taskProvider, taskHistoryEventProvider, helixPackageProvider);
    }

    /**
     * The notifications are singletons, so the instances placed in the manager lists are the same
     * ones any other consumer receives. They draw SharedPreferences, PickupConfigAdapter and
     * analytics from bindings elsewhere in the component.
     */
    @Provides
    @Singleton
    public ExpiredPackageMainActivityNotification expiredPackageMainActivityNotification(@NonNull final HelixPackageProvider helixPackageProvider,
                                                                                         @NonNull final SharedPreferences sharedPreferences,
                                                                                         @NonNull final HelixAnalyticsClient helixAnalyticsClient,
                                                                                         @NonNull final PickupConfigAdapter pickupConfigAdapter,
                                                                                         @NonNull final EventEmitter eventEmitter) {
        return new ExpiredPackageMainActivityNotification(helixPackageProvider, sharedPreferences,
                helixAnalyticsClient, pickupConfigAdapter, eventEmitter);
    }

    @Provides
    @Singleton
    public PendingScanMainActivityNotification pendingScanMainActivityNotification(@NonNull final HelixAnalyticsClient helixAnalyticsClient,
                                                                                   @NonNull final SharedPreferences sharedPreferences,
                                                                                   @NonNull final PickupConfigAdapter pickupConfigAdapter,
                                                                                   @NonNull final PendingScanTaskProcessor pendingScanTaskProcessor,
                                                                                   @NonNull final EventEmitter eventEmitter) {
        return new PendingScanMainActivityNotification(helixAnalyticsClient, sharedPreferences, pickupConfigAdapter,
                pendingScanTaskProcessor, eventEmitter);
    }

    @Provides
    @Singleton
    public SurveyNotification surveyMainActivityNotification(@NonNull final HelixAnalyticsClient helixAnalyticsClient,
                                                             @NonNull final TaskProvider taskProvider,
                                                             final SurveyConfigAdapter surveyConfigAdapter) {
        return new SurveyNotification(helixAnalyticsClient, taskProvider, surveyConfigAdapter);
    }

    @Provides
    @Singleton
    public PendingReverseReturnPickTaskNotification reverseReturnTaskNotification(@NonNull final HelixAnalyticsClient helixAnalyticsClient,
                                                                                  @NonNull final TaskProvider taskProvider,
                                                                                  @NonNull final LockerPlusPFLFConfigAdapter lockerPlusPFLFConfigAdapter) {
        return new PendingReverseReturnPickTaskNotification(helixAnalyticsClient, taskProvider, lockerPlusPFLFConfigAdapter);
    }

    /**
     * This single instance is placed in both notification managers below.
     */
    @Provides
    @Singleton
    public NetworkStatusNotification networkStatusNotification(@NonNull final HelixAnalyticsClient helixAnalyticsClient,
                                                                                       @NonNull final LastSyncTimeUtils lastSyncTimeUtils) {
        return new NetworkStatusNotification(helixAnalyticsClient, lastSyncTimeUtils);
    }

    @Provides
    @Named("mainActivityNotificationManager")
    @Singleton
    public HelixActivityNotificationManager mainActivityNotificationManager(
            @NonNull final ExpiredPackageMainActivityNotification expiredPackageMainActivityNotification,
            @NonNull final PendingScanMainActivityNotification pendingScanMainActivityNotification,
            @NonNull final SurveyNotification surveyNotification,
            @NonNull final NetworkStatusNotification networkStatusNotification) {

        // The manager receives the notifications in the order network status, pending scan,
        // expired package, survey. Reordering this list changes the order in which the manager
        // holds them.
        return new HelixActivityNotificationManager(ImmutableList.of(networkStatusNotification,
                pendingScanMainActivityNotification,
                expiredPackageMainActivityNotification,
                surveyNotification));
    }

    @Provides
    @Named("locationInventoryActivityNotificationManager")
    @Singleton
    public HelixActivityNotificationManager locationInventoryActivityNotificationManager(
            @NonNull final NetworkStatusNotification networkStatusNotification) {

        // The location inventory screen gets a separate manager holding only the network status
        // notification, the same instance that the main activity manager holds.
        return new HelixActivityNotificationManager(ImmutableList.of(networkStatusNotification));
    }
}
