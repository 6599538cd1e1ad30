package com.amazon.helix.workflow.strategy.identification;

import androidx.annotation.VisibleForTesting;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.domain.entities.PackageHistoryEvent;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.provider.PackageHistoryEventProvider;
import com.amazon.helix.ui.domain.WorkflowState;
import com.amazon.helix.workflow.delegate.WorkflowDelegate;
import com.amazon.helix.workflow.factory.WorkflowDelegateFactory;
import com.google.common.base.Optional;

import java.util.List;

import lombok.NonNull;

import timber.log.Timber;

/**
 * Interprets a barcode and determines the appropriate workflow
 */
public class DelegateFinder implements DelegateIdentificationStrategy {
    /**
     * DelegateFinder routes a scanned identifier or a requested state to a WorkflowDelegate, with
     * every delegate built by the factory.
     */
    private static final String TAG = DelegateFinder.class.getName();

    private HelixPackageProvider helixPackageProvider;
    private PackageHistoryEventProvider packageHistoryEventProvider;
    private MetricUtils metricUtils;
    private WorkflowDelegateFactory workflowDelegateFactory;

    /**
     * Collaborators are not null-checked here, so a null one only fails with a
     * NullPointerException when it is first used.
     */
    public DelegateFinder(HelixPackageProvider helixPackageProvider,
                          PackageHistoryEventProvider packageHistoryEventProvider,
                          MetricUtils metricUtils,
                          WorkflowDelegateFactory workflowDelegateFactory) {
        this.helixPackageProvider = helixPackageProvider;
        this.packageHistoryEventProvider = packageHistoryEventProvider;
        this.metricUtils = metricUtils;
        this.workflowDelegateFactory = workflowDelegateFactory;
    }

    /**
     * No lookup takes place. The result is whatever the factory returns for the requested state.
     */
    @Override
    public Optional<WorkflowDelegate> findWorkflow(@NonNull WorkflowState workflowState) {
        if (workflowState == null) {
            throw new IllegalArgumentException("workflowState is null");
        }
        return workflowDelegateFactory.createWorkflowDelegate(workflowState);
    }

    /**
     * The package table is searched before the history table. An identifier found in both always
     * routes to a live workflow, never to HISTORY.
     */
    @Override
    public Optional<WorkflowDelegate> findWorkflow(@NonNull String unknownIdentifier) {
        if (unknownIdentifier == null) {
            throw new IllegalArgumentException("unknownIdentifier is null");
        }
        Optional<HelixPackage> helixPackage = helixPackageProvider.getPackageFromUnknownIdentifier(unknownIdentifier);
        if (!helixPackage.isPresent()) {
            Timber.w("Package was not found in our package database: %s", unknownIdentifier);
            // Every miss in the package table is counted, including identifiers that the history
            // lookup later matches.
            metricUtils.emitMetric(MetricUtils.MetricName.BARCODE_NOT_FOUND_IN_PKG_DB, "identifyWorkflowFromIdentifier");
            return handlePotentialAlreadyProcessedIdentifier(unknownIdentifier);
        }
        HelixPackage hp = helixPackage.get();
        Timber.i("Barcode was a match. PackageId: %s", hp.getPackageId());
        return getWorkflowIdentifier(unknownIdentifier, hp);
    }

    /**
     * If we didn't find a package by the identifier in the package table, check to see if it's in the package history table
     * in case it has already been completed.
     *
     * @param unknownIdentifier identifier whose target we're trying to identify
     * @return the history workflow delegate to inform user that the package has already been processed, or absent
     */
    @VisibleForTesting
    Optional<WorkflowDelegate> handlePotentialAlreadyProcessedIdentifier(@NonNull String unknownIdentifier) {
        if (unknownIdentifier == null) {
            throw new IllegalArgumentException("identifier is null");
        }
        // A single history event is enough to route to HISTORY, and the events themselves are not
        // inspected. The provider must return an empty list, not null, when nothing matches.
        List<PackageHistoryEvent> historyEvents = packageHistoryEventProvider.getEventsForUnknownIdentifier(unknownIdentifier);
        if (!historyEvents.isEmpty()) {
            metricUtils.emitMetric(MetricUtils.MetricName.BARCODE_FOUND_IN_PKG_HISTORY, "handlePotentialAlreadyProcessedIdentifier");
            return workflowDelegateFactory.createWorkflowDelegate(WorkflowState.HISTORY);
        }

        return Optional.absent();
    }

    /**
     * Handle the fallout from finding our barcode in the database and determine which "sub" workflow might be appropriate
     *
     * @param unknownIdentifier of package we are trying to identify the workflow target for
     * @param helixPackage      package we are trying to identify target for
     * @return workflow target
     */
    @VisibleForTesting
    Optional<WorkflowDelegate> getWorkflowIdentifier(@NonNull String unknownIdentifier, @NonNull HelixPackage helixPackage) {
        if (unknownIdentifier == null) {
            throw new IllegalArgumentException("identifier is null");
        }
        if (helixPackage == null) {
            throw new IllegalArgumentException("helixPackage is null");
        }
        // The order of checks matters. A package not in the store goes to CARRIER_DROP_OFF even
        // when the identifier equals its carrier pickup code.
        if (isThePackageNotInTheStore(helixPackage)) {
            Timber.i("The package is not in store, we are in the carrier drop off workflow.");
            return workflowDelegateFactory.createWorkflowDelegate(WorkflowState.CARRIER_DROP_OFF);
        }
        if (isTheIdentifierTheCarrierPickupCode(unknownIdentifier, helixPackage)) {
            Timber.i("The package is in store and the identifier is a carrier pickup code, we we are in the carrier pickup .");
            return workflowDelegateFactory.createWorkflowDelegate(WorkflowState.MANUAL_CARRIER_PICKUP);
        }
        // Customer pickup is the default for an in-store package whose carrier pickup code did not
        // match.
        Timber.i("The package is in store and the barcode is not a carrier pickup code, we are assuming we are in a customer pickup.");
        // This only emits a metric and never changes the workflow returned below.
        handlePotentialCarrierPickup(helixPackage);
        return workflowDelegateFactory.createWorkflowDelegate(WorkflowState.CUSTOMER_PICKUP);
    }

    /**
     * Determine if the guess we have made that we're in customer pickup might be wrong and if we've stumbled upon an
     * un-predicted carrier pickup
     *
     * @param helixPackage package we are checking for carrier pickup-ness
     */
    @VisibleForTesting
    void handlePotentialCarrierPickup(@NonNull HelixPackage helixPackage) {
        if (helixPackage == null) {
            throw new IllegalArgumentException("helixPackage is null");
        }
        // A pickup carrier id on a package routed to customer pickup is counted as a possibly
        // mistaken guess.
        if (isCarrierInfoPresent(helixPackage)) {
            metricUtils.emitMetric(MetricUtils.MetricName.CUST_PICKUP_GUESSED, "handlePotentialCarrierPickup");
        }
    }

    /**
     * The package's carrier pickup code must be non-null. The comparison is exact and
     * case-sensitive.
     */
    @VisibleForTesting
    boolean isTheIdentifierTheCarrierPickupCode(@NonNull String unknownIdentifier, @NonNull HelixPackage helixPackage) {
        if (unknownIdentifier == null) {
            throw new IllegalArgumentException("identifier is null");
        }
        if (helixPackage == null) {
            throw new IllegalArgumentException("helixPackage is null");
        }
        // the identifier is a carrier pickup code when it matches the package's carrier pickup code
        return helixPackage.getCarrierPickupCode().equals(unknownIdentifier);
    }

    @VisibleForTesting
    boolean isCarrierInfoPresent(@NonNull HelixPackage helixPackage) {
        if (helixPackage == null) {
            throw new IllegalArgumentException("helixPackage is null");
        }
        // Carrier info counts as present whenever the pickup carrier id is non-null, whatever its
        // value.
        return helixPackage.getPickupCarrierId() != null;
    }

    @VisibleForTesting
    boolean isThePackageNotInTheStore(@NonNull HelixPackage helixPackage) {
        if (helixPackage == null) {
            throw new IllegalArgumentException("helixPackage is null");
        }
        return !helixPackage.getInStore();
    }
}
