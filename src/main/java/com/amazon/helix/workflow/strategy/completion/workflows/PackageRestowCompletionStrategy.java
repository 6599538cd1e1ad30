/*
 * Finishes a package restow by recording a location history event for each item whose UI state
 * shows it was stowed or restowed. It writes no package state change and no package history event.
 * The constructor gives AbstractCompletionStrategy this workflow's state-to-metric table, the
 * PACKAGE_RESTOW_COMPLETED metric and the completion analytics event. processPackageItem then uses
 * the inherited location history provider and transformer.
 */
package com.amazon.helix.workflow.strategy.completion.workflows;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.PackageEventType;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.domain.entities.PackageLocationHistoryEvent;
import com.amazon.helix.domain.transformer.PackageHistoryEventTransformer;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.provider.PackageHistoryEventProvider;
import com.amazon.helix.provider.PackageLocationHistoryEventProvider;
import com.amazon.helix.ui.domain.HelixPackageItem;
import com.amazon.helix.ui.domain.UIPackageState;
import com.amazon.helix.workflow.strategy.completion.AbstractCompletionStrategy;

import java.util.EnumMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class PackageRestowCompletionStrategy extends AbstractCompletionStrategy {

    /**
     * Keyed by UIPackageState. The damaged and unwanted stowed states share the abandoned-package
     * metric, so the table has four keys but three distinct metric names.
     */
    private static final EnumMap<UIPackageState, MetricUtils.MetricName> METRIC_NAME = new EnumMap<>(UIPackageState.class);

    static {
        METRIC_NAME.put(UIPackageState.REJECTED_PICKUP_LATER_STOWED, MetricUtils.MetricName.PACKAGE_RESTOW_SHELF_PACKAGE);
        METRIC_NAME.put(UIPackageState.REJECTED_DAMAGED_STOWED, MetricUtils.MetricName.PACKAGE_RESTOW_ABANDONED_PACKAGE);
        METRIC_NAME.put(UIPackageState.REJECTED_UNWANTED_STOWED, MetricUtils.MetricName.PACKAGE_RESTOW_ABANDONED_PACKAGE);
        METRIC_NAME.put(UIPackageState.RESTOWED, MetricUtils.MetricName.PACKAGE_RESTOW_IN_STORE_PACKAGE);
    }

    @Inject
    public PackageRestowCompletionStrategy(final HelixPackageProvider helixPackageProvider,
                                           final PackageHistoryEventProvider packageHistoryEventProvider,
                                           final PackageLocationHistoryEventProvider packageLocationHistoryEventProvider,
                                           final PackageHistoryEventTransformer transformer,
                                           final MetricUtils metricUtils,
                                           final HelixAnalyticsClient analyticsClient) {
        super(helixPackageProvider,
                packageHistoryEventProvider,
                packageLocationHistoryEventProvider,
                transformer,
                metricUtils,
                METRIC_NAME,
                MetricUtils.MetricName.PACKAGE_RESTOW_COMPLETED,
                Event.USER_COMPLETED_PACKAGE_RESTOW,
                analyticsClient
        );
    }

    /**
     * Unlike the drop-off strategy, there is no shouldSkipProcessing check here; the UI state
     * alone decides.
     */
    @Override
    public void processPackageItem(final HelixPackageItem item) {
        final UIPackageState uiPackageState = item.getUiPackageState();

        // The accepted states are exactly the four keys of METRIC_NAME; any other state, such as
        // REJECTED_DAMAGED, is ignored with nothing recorded.
        if (UIPackageState.REJECTED_UNWANTED_STOWED.equals(uiPackageState)
                || UIPackageState.REJECTED_DAMAGED_STOWED.equals(uiPackageState)
                || UIPackageState.REJECTED_PICKUP_LATER_STOWED.equals(uiPackageState)
                || UIPackageState.RESTOWED.equals(uiPackageState)) {
            final PackageLocationHistoryEvent packageLocationHistoryEvent = getPackageLocationHistoryEvent(item.getHelixPackage());
            packageLocationHistoryEventProvider.addPackageLocationHistoryEvent(packageLocationHistoryEvent);
        }
    }

    /**
     * Passes DROPPED_OFF_BY_CARRIER, the same event type the drop-off strategy uses for its
     * location history records.
     */
    private PackageLocationHistoryEvent getPackageLocationHistoryEvent(final HelixPackage hp) {
        Timber.d("adding PackageLocationHistoryEvent for packageID: %s location: %s", hp.getPackageId(), hp.getPackageLocationBarcode());
        return packageHistoryEventTransformer.transformPackageToLocationHistoryEvent(hp, PackageEventType.DROPPED_OFF_BY_CARRIER);
    }
}
