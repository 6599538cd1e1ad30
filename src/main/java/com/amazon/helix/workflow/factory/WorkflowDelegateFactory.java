/*
 * Builds the WorkflowDelegate for a given WorkflowState, wiring each kind with its own data
 * sources and completion strategy plus the shared metrics, event emitter and analytics client. The
 * constructor takes its dependencies by injection and rejects any null, while the list adapter
 * arrives separately through registerListAdapter and is read each time a delegate is created.
 * createWorkflowDelegate maps each state to a new delegate. Several states share one delegate type
 * and pass the state on, so the delegate can begin at the matching step. States with no mapping
 * yield an absent Optional.
 */
package com.amazon.helix.workflow.factory;

import androidx.annotation.VisibleForTesting;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.ui.domain.HelixPackageListAdapter;
import com.amazon.helix.ui.domain.WorkflowState;
import com.amazon.helix.ui.events.emitter.EventEmitter;
import com.amazon.helix.workflow.delegate.PackageRestowWorkflow;
import com.amazon.helix.workflow.delegate.ScanExpiredPackagesWorkflow;
import com.amazon.helix.workflow.delegate.WorkflowDelegate;
import com.amazon.helix.workflow.delegate.creturn.CustomerReturnWorkflow;
import com.amazon.helix.workflow.delegate.dropoff.DropOffWithStowWorkflow;
import com.amazon.helix.workflow.delegate.dropoff.DropOffWorkflow;
import com.amazon.helix.workflow.delegate.history.HistoryWorkflow;
import com.amazon.helix.workflow.delegate.packageInspector.PackageInspectorWorkflow;
import com.amazon.helix.workflow.delegate.pickup.CustomerPickupWorkflow;
import com.amazon.helix.workflow.delegate.pickup.ManualCarrierPickupWorkflow;
import com.amazon.helix.workflow.strategy.completion.CompletionStrategy;
import com.amazon.helix.workflow.strategy.completion.workflows.CarrierDropOffCompletionStrategy;
import com.amazon.helix.workflow.strategy.completion.workflows.CarrierDropOffWithStowCompletionStrategy;
import com.amazon.helix.workflow.strategy.completion.workflows.CustomerPickupCompletionStrategy;
import com.amazon.helix.workflow.strategy.completion.workflows.CustomerReturnCompletionStrategy;
import com.amazon.helix.workflow.strategy.completion.workflows.ManualCarrierPickupCompletionStrategy;
import com.amazon.helix.workflow.strategy.completion.workflows.PackageRestowCompletionStrategy;
import com.amazon.helix.workflow.strategy.completion.workflows.ScanExpiredPackageCompletionStrategy;
import com.amazon.helix.workflow.strategy.retrieval.HistoryWorkflowDataSource;
import com.amazon.helix.workflow.strategy.retrieval.WorkflowDataSource;
import com.google.common.base.Optional;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import lombok.NonNull;

import org.greenrobot.eventbus.EventBus;

/**
 * Factory that creates {@link WorkflowDelegate} instances.
 */
@Singleton
public class WorkflowDelegateFactory {

    /**
     * Not set by the constructor; null until registerListAdapter runs. Each create method reads it
     * at call time, so a delegate gets whichever adapter was registered last before it was built.
     */
    private HelixPackageListAdapter helixPackageListAdapter;

    private WorkflowDataSource customerPickupRetrievalStrategy;
    private WorkflowDataSource manualCarrierPickupRetrievalStrategy;
    private WorkflowDataSource carrierDropOffRetrievalStrategy;
    /**
     * Declared with the concrete history type rather than WorkflowDataSource, and handed only to
     * HistoryWorkflow.
     */
    private HistoryWorkflowDataSource historyRetrievalStrategyHistory;
    private WorkflowDataSource scanExpiredPackagesRetrievalStrategy;
    private WorkflowDataSource customerReturnPackageRetrievalStrategy;
    private WorkflowDataSource customerReturnItemRetrievalStrategy;
    private WorkflowDataSource customerReturnContainerRetrievalStrategy;
    private CompletionStrategy scanExpiredPackageCompletionStrategy;
    private WorkflowDataSource customerReturnConfigRetrievalStrategy;
    private CompletionStrategy carrierDropOffCompletionStrategy;
    private CompletionStrategy customerPickupCompletionStrategy;
    private CompletionStrategy manualCarrierPickupCompletionStrategy;
    /**
     * Kept as its concrete type, while the other completion strategies are stored as the
     * CompletionStrategy interface.
     */
    private CustomerReturnCompletionStrategy customerReturnCompletionStrategy;
    private WorkflowDataSource packageInspectorRetrievalStrategy;
    private CompletionStrategy carrierDropOffWithStowCompletionStrategy;
    private CompletionStrategy packageRestowCompletionStrategy;
    private EventEmitter eventEmitter;
    private MetricUtils metricUtils;
    private HelixAnalyticsClient analyticsClient;
    private EventBus eventBus;

    @Inject
    public WorkflowDelegateFactory(@Named("CustomerPickup DataSource") @NonNull WorkflowDataSource customerPickupRetrievalStrategy,
                                   @Named("ManualCarrierPickup DataSource") @NonNull WorkflowDataSource manualCarrierPickupRetrievalStrategy,
                                   @Named("CarrierDropOff DataSource") @NonNull WorkflowDataSource carrierDropOffRetrievalStrategy,
                                   @Named("ScanExpiredPackages DataSource") @NonNull WorkflowDataSource scanExpiredPackagesRetrievalStrategy,
                                   @Named("CustomerReturn DataSource") @NonNull WorkflowDataSource customerReturnPackageRetrievalStrategy,
                                   @Named("CustomerReturnContainer DataSource") @NonNull WorkflowDataSource customerReturnContainerRetrievalStrategy,
                                   @Named("CustomerReturnItem DataSource") @NonNull WorkflowDataSource customerReturnItemRetrievalStrategy,
                                   @Named("CustomerReturnConfig DataSource") @NonNull WorkflowDataSource customerReturnConfigRetrievalStrategy,
                                   @NonNull CarrierDropOffCompletionStrategy carrierDropOffCompletionStrategy,
                                   @NonNull CustomerPickupCompletionStrategy customerPickupCompletionStrategy,
                                   @NonNull ManualCarrierPickupCompletionStrategy manualCarrierPickupCompletionStrategy,
                                   @NonNull CustomerReturnCompletionStrategy customerReturnCompletionStrategy,
                                   @NonNull HistoryWorkflowDataSource historyRetrievalStrategyHistory,
                                   @NonNull ScanExpiredPackageCompletionStrategy scanExpiredPackageCompletionStrategy,
                                   @Named("PackageInspector DataSource") @NonNull WorkflowDataSource packageInspectorRetrievalStrategy,
                                   @NonNull CarrierDropOffWithStowCompletionStrategy carrierDropOffWithStowCompletionStrategy,
                                   @NonNull PackageRestowCompletionStrategy packageRestowCompletionStrategy,
                                   @NonNull EventEmitter eventEmitter,
                                   @NonNull MetricUtils metricUtils,
                                   @NonNull HelixAnalyticsClient analyticsClient,
                                   @NonNull EventBus eventBus) {
        // Each argument is checked in turn and a null one stops construction with an error naming
        // it, before any field is assigned.
        if (customerPickupRetrievalStrategy == null) {
            throw new IllegalArgumentException("customerPickupRetrievalStrategy is null");
        }

        if (manualCarrierPickupRetrievalStrategy == null) {
            throw new IllegalArgumentException("manualCarrierPickupRetrievalStrategy is null");
        }

        if (carrierDropOffRetrievalStrategy == null) {
            throw new IllegalArgumentException("carrierDropOffRetrievalStrategy is null");
        }

        if (scanExpiredPackagesRetrievalStrategy == null) {
            throw new IllegalArgumentException("scanExpiredPackagesRetrievalStrategy is null");
        }

        if (customerReturnPackageRetrievalStrategy == null) {
            throw new IllegalArgumentException("customerReturnPackageRetrievalStrategy is null");
        }

        if (customerReturnContainerRetrievalStrategy == null) {
            throw new IllegalArgumentException("customerReturnContainerRetrievalStrategy is null");
        }

        if (customerReturnItemRetrievalStrategy == null) {
            throw new IllegalArgumentException("customerReturnItemRetrievalStrategy is null");
        }

        if (customerReturnConfigRetrievalStrategy == null) {
            throw new IllegalArgumentException("customerReturnConfigRetrievalStrategy is null");
        }

        if (carrierDropOffCompletionStrategy == null) {
            throw new IllegalArgumentException("carrierDropOffCompletionStrategy is null");
        }

        if (customerPickupCompletionStrategy == null) {
            throw new IllegalArgumentException("customerPickupCompletionStrategy is null");
        }

        if (manualCarrierPickupCompletionStrategy == null) {
            throw new IllegalArgumentException("manualCarrierPickupCompletionStrategy is null");
        }

        if (customerReturnCompletionStrategy == null) {
            throw new IllegalArgumentException("customerReturnCompletionStrategy is null");
        }

        if (historyRetrievalStrategyHistory == null) {
            throw new IllegalArgumentException("historyRetrievalStrategyHistory is null");
        }

        if (scanExpiredPackageCompletionStrategy == null) {
            throw new IllegalArgumentException("scanExpiredPackageCompletionStrategy is null");
        }

        if (packageInspectorRetrievalStrategy == null) {
            throw new IllegalArgumentException("packageInspectorRetrievalStrategy is null");
        }

        if (carrierDropOffWithStowCompletionStrategy == null) {
            throw new IllegalArgumentException("carrierDropOffWithStowCompletionStrategy is null");
        }

        if (packageRestowCompletionStrategy == null) {
            throw new IllegalArgumentException("packageRestowCompletionStrategy is null");
        }

        if (eventEmitter == null) {
            throw new IllegalArgumentException("eventEmitter is null");
        }

        if (metricUtils == null) {
            throw new IllegalArgumentException("metricUtils is null");
        }

        if (analyticsClient == null) {
            throw new IllegalArgumentException("analyticsClient is null");
        }

        if (eventBus == null) {
            throw new IllegalArgumentException("eventBus is null");
        }

        // Assignment order does not follow parameter order; no field depends on another, so the
        // order has no effect.
        this.customerPickupRetrievalStrategy = customerPickupRetrievalStrategy;
        this.manualCarrierPickupRetrievalStrategy = manualCarrierPickupRetrievalStrategy;
        this.carrierDropOffRetrievalStrategy = carrierDropOffRetrievalStrategy;
        this.historyRetrievalStrategyHistory = historyRetrievalStrategyHistory;
        this.scanExpiredPackagesRetrievalStrategy = scanExpiredPackagesRetrievalStrategy;
        this.customerReturnPackageRetrievalStrategy = customerReturnPackageRetrievalStrategy;
        this.customerReturnItemRetrievalStrategy = customerReturnItemRetrievalStrategy;
        this.customerReturnContainerRetrievalStrategy = customerReturnContainerRetrievalStrategy;
        this.scanExpiredPackageCompletionStrategy = scanExpiredPackageCompletionStrategy;
        this.customerReturnConfigRetrievalStrategy = customerReturnConfigRetrievalStrategy;
        this.carrierDropOffCompletionStrategy = carrierDropOffCompletionStrategy;
        this.customerPickupCompletionStrategy = customerPickupCompletionStrategy;
        this.manualCarrierPickupCompletionStrategy = manualCarrierPickupCompletionStrategy;
        this.customerReturnCompletionStrategy = customerReturnCompletionStrategy;
        this.packageInspectorRetrievalStrategy = packageInspectorRetrievalStrategy;
        this.carrierDropOffWithStowCompletionStrategy = carrierDropOffWithStowCompletionStrategy;
        this.packageRestowCompletionStrategy = packageRestowCompletionStrategy;
        this.eventEmitter = eventEmitter;
        this.metricUtils = metricUtils;
        this.analyticsClient = analyticsClient;
        this.eventBus = eventBus;
    }

    /**
     * Creates a {@link WorkflowDelegate}, depending on the specified {@link WorkflowState}.
     * @param workflowState State to be used to determine which {@link WorkflowDelegate} to return.
     * @return A configured {@link WorkflowDelegate}, if supported by this factory.
     */
    public Optional<WorkflowDelegate> createWorkflowDelegate(@NonNull final WorkflowState workflowState) {
        // Guard before the switch, since switching on a null enum would throw a
        // NullPointerException.
        if (workflowState == null) {
            throw new IllegalArgumentException("workflowState is null");
        }

        // Each call builds a new delegate; nothing is cached, so two calls with the same state
        // return two separate instances.
        switch (workflowState) {
            case CUSTOMER_PICKUP:
                return Optional.of(createCustomerPickupWorkflowDelegate());

            case MANUAL_CARRIER_PICKUP:
                return Optional.of(createManualCarrierPickupWorkflowDelegate());

            case CARRIER_DROP_OFF:
                return Optional.of(createCarrierDropOffWorkflowDelegate());

            case SCAN_EXPIRED_PACKAGES:
                return Optional.of(createScanExpiredPackagesWorkflowDelegate());

            case HISTORY:
                return Optional.of(createHistoryWorkflowDelegate());

            // Both states share one delegate type, and the state is forwarded so the static
            // factory can configure it. It reuses the plain drop-off retrieval source but takes
            // the stow-specific completion strategy.
            case CARRIER_DROP_OFF_WITH_STOW:
            case SCAN_LOCATION_FOR_PACKAGE:
                return Optional.of(DropOffWithStowWorkflow.getDropOffWorkflowWithStow(carrierDropOffRetrievalStrategy,
                        carrierDropOffWithStowCompletionStrategy, helixPackageListAdapter, metricUtils, eventEmitter,
                        analyticsClient, workflowState));

            // Built with only a retrieval source and no completion strategy, unlike the other
            // adapter-backed workflows.
            case PACKAGE_INSPECTOR:
                return Optional.of(new PackageInspectorWorkflow(packageInspectorRetrievalStrategy,
                        helixPackageListAdapter, metricUtils, eventEmitter, analyticsClient));

            // Four restow states map to one delegate type that is given a completion strategy but
            // no retrieval source; the state passed in selects the starting step.
            case PACKAGE_RESTOW_SCAN_LOCATION:
            case PACKAGE_RESTOW_SCAN_PACKAGE:
            case PACKAGE_RESTOW_SCAN_ABANDONED_PACKAGE:
            case PACKAGE_RESTOW_PACKAGE_WITH_TRACKING_ID:
                return Optional.of(PackageRestowWorkflow.getPackageRestowWorkflow(packageRestowCompletionStrategy,
                        helixPackageListAdapter, metricUtils, eventEmitter, analyticsClient, workflowState));

            // Six customer-return states share one builder, which receives the state so the return
            // workflow starts at the matching step.
            case CUSTOMER_RETURN_CODE_SCAN:
            case CUSTOMER_RETURN_ITEM_SCAN:
            case ADD_TO_RETURN_CONTAINER:
            case CLOSE_RETURN_CONTAINER:
            case SCAN_RETURN_ID:
            case CREATE_RETURN_CONTAINER:
                return Optional.of(createCustomerReturnWorkflowDelegate(workflowState));
            // Any state not listed above, so callers must check isPresent before using the result.
            default:
                return Optional.absent();
        }
    }

    /**
     * Requires that an instance of {@link HelixPackageListAdapter} is already registered using
     * {@link WorkflowDelegateFactory#registerListAdapter(HelixPackageListAdapter)}.
     * @return A configured {@link CustomerPickupWorkflow}.
     */
    @VisibleForTesting
    WorkflowDelegate createCustomerPickupWorkflowDelegate() {
        // Pairs the customer pickup retrieval source with its matching completion strategy; the
        // adapter is the one registered at the time of this call.
        return new CustomerPickupWorkflow(customerPickupRetrievalStrategy,
                customerPickupCompletionStrategy,
                helixPackageListAdapter,
                metricUtils,
                eventEmitter,
                analyticsClient);
    }

    /**
     * Requires that an instance of {@link HelixPackageListAdapter} is already registered using
     * {@link WorkflowDelegateFactory#registerListAdapter(HelixPackageListAdapter)}.
     * @return A configured {@link ManualCarrierPickupWorkflow}.
     */
    @VisibleForTesting
    WorkflowDelegate createManualCarrierPickupWorkflowDelegate() {
        // Gets the customer-return container retrieval source as well as its own, the only
        // non-return delegate built with it.
        return new ManualCarrierPickupWorkflow(manualCarrierPickupRetrievalStrategy,
                customerReturnContainerRetrievalStrategy,
                manualCarrierPickupCompletionStrategy,
                helixPackageListAdapter,
                metricUtils,
                eventEmitter,
                analyticsClient);
    }

    /**
     * Requires that an instance of {@link HelixPackageListAdapter} is already registered using
     * {@link WorkflowDelegateFactory#registerListAdapter(HelixPackageListAdapter)}.
     * @return A configured {@link DropOffWorkflow}.
     */
    @VisibleForTesting
    WorkflowDelegate createCarrierDropOffWorkflowDelegate() {
        // Plain drop-off uses the same retrieval source as the stow variant but its own completion
        // strategy.
        return new DropOffWorkflow(carrierDropOffRetrievalStrategy,
                carrierDropOffCompletionStrategy,
                helixPackageListAdapter,
                metricUtils,
                eventEmitter,
                analyticsClient);
    }

    /**
     * Requires that an instance of {@link HelixPackageListAdapter} is already registered using
     * {@link WorkflowDelegateFactory#registerListAdapter(HelixPackageListAdapter)}.
     * @return A configured {@link ScanExpiredPackagesWorkflow}.
     */
    @VisibleForTesting
    WorkflowDelegate createScanExpiredPackagesWorkflowDelegate() {
        // Wired like the other adapter-backed workflows, with the expired-package retrieval source
        // and completion strategy.
        return new ScanExpiredPackagesWorkflow(scanExpiredPackagesRetrievalStrategy,
                scanExpiredPackageCompletionStrategy,
                helixPackageListAdapter,
                metricUtils,
                eventEmitter,
                analyticsClient);
    }

    /**
     * @return A configured {@link HistoryWorkflow}.
     */
    @VisibleForTesting
    WorkflowDelegate createHistoryWorkflowDelegate() {
        // Takes neither the list adapter nor the analytics client, so it can be built before any
        // adapter is registered.
        return new HistoryWorkflow(historyRetrievalStrategyHistory,
                metricUtils,
                eventEmitter);
    }

    /**
     * @param workflowState State the customer return workflow starts in.
     * @return A configured {@link CustomerReturnWorkflow}.
     */
    WorkflowDelegate createCustomerReturnWorkflowDelegate(final WorkflowState workflowState) {

        // Built with no list adapter. It is the only delegate given the EventBus and the config
        // retrieval source, and it receives all four customer-return sources.
        return CustomerReturnWorkflow.getCustomerReturnWorkflow(customerReturnPackageRetrievalStrategy,
                customerReturnContainerRetrievalStrategy,
                customerReturnItemRetrievalStrategy,
                customerReturnConfigRetrievalStrategy,
                customerReturnCompletionStrategy,
                metricUtils,
                eventEmitter,
                workflowState,
                eventBus,
                analyticsClient);
    }

    /**
     * Registers the provided {@link HelixPackageListAdapter} instance.
     * @param helixPackageListAdapterToRegister Instance to be registered.
     */
    public void registerListAdapter(@NonNull final HelixPackageListAdapter helixPackageListAdapterToRegister) {
        // Rejects a null adapter so a registration cannot clear the one already stored.
        if (helixPackageListAdapterToRegister == null) {
            throw new IllegalArgumentException("helixPackageListAdapterToRegister is null");
        }
        // Replaces any earlier adapter. Delegates already built keep the reference they were
        // given, and only delegates created later see this one.
        this.helixPackageListAdapter = helixPackageListAdapterToRegister;
    }
}
