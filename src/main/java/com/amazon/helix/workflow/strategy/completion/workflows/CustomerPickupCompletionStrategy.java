/*
 * Completes a customer pickup session one package at a time. processPackageItem leaves packages in
 * REJECTED_PICKUP_LATER or AWAITING_SCAN untouched and passes every other state to
 * completePackageUpdates. That method starts from a history event the transformer builds from the
 * package, then sets the event's state and type to match the UI outcome and writes it. For
 * picked-up and missing packages it also removes the package record. The constructor hands the
 * metric map, the completion metric and the processed-packages event to the base class.
 */
package com.amazon.helix.workflow.strategy.completion.workflows;

import androidx.annotation.VisibleForTesting;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.PackageEventType;
import com.amazon.helix.domain.PackageState;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.domain.entities.PackageHistoryEvent;
import com.amazon.helix.domain.transformer.PackageHistoryEventTransformer;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.provider.PackageHistoryEventProvider;
import com.amazon.helix.ui.domain.HelixPackageItem;
import com.amazon.helix.ui.domain.UIPackageState;
import com.amazon.helix.workflow.strategy.completion.AbstractCompletionStrategy;

import java.util.Collections;
import java.util.EnumMap;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CustomerPickupCompletionStrategy extends AbstractCompletionStrategy {
    public static final String TAG = CarrierDropOffCompletionStrategy.class.getSimpleName();

    // Maps each UIPackageState to the metric name associated with it
    private static final EnumMap<UIPackageState, MetricUtils.MetricName> METRIC_NAME = new EnumMap<>(UIPackageState.class);
    static {
        // Holds one entry per state for the six states listed here, including the two that
        // processPackageItem leaves unchanged.
        METRIC_NAME.put(UIPackageState.REJECTED_PICKUP_LATER, MetricUtils.MetricName.CUST_PICKUP_REJECTED_PICKUP_LATER);
        METRIC_NAME.put(UIPackageState.AWAITING_SCAN, MetricUtils.MetricName.CUST_PICKUP_AWAITING_SCAN);
        METRIC_NAME.put(UIPackageState.MISSING, MetricUtils.MetricName.CUST_PICKUP_MISSING);
        METRIC_NAME.put(UIPackageState.REJECTED_DAMAGED, MetricUtils.MetricName.CUST_PICKUP_REJECTED_DAMAGED);
        METRIC_NAME.put(UIPackageState.REJECTED_UNWANTED, MetricUtils.MetricName.CUST_PICKUP_REJECTED_UNWANTED);
        METRIC_NAME.put(UIPackageState.SCANNED, MetricUtils.MetricName.CUST_PICKUP_PICKED_UP_BY_CUSTOMER);
    }

    @Inject
    public CustomerPickupCompletionStrategy(HelixPackageProvider helixPackageProvider,
                                            PackageHistoryEventProvider packageHistoryEventProvider,
                                            PackageHistoryEventTransformer packageHistoryEventTransformer,
                                            MetricUtils metricUtils,
                                            HelixAnalyticsClient analyticsClient) {
        // Passes CUST_PICKUP_COMPLETED and PACKAGES_PROCESSED_IN_CUSTOMER_PICK_UP as this
        // workflow's completion metric and event.
        super(helixPackageProvider, packageHistoryEventProvider, packageHistoryEventTransformer, metricUtils, METRIC_NAME,
                MetricUtils.MetricName.CUST_PICKUP_COMPLETED, Event.PACKAGES_PROCESSED_IN_CUSTOMER_PICK_UP, analyticsClient);
    }

    @Override
    @VisibleForTesting
    public void processPackageItem(HelixPackageItem item) {
        UIPackageState uiPackageState = item.getUiPackageState();
        // Both early returns leave the package record and its history unchanged.
        if (uiPackageState == UIPackageState.REJECTED_PICKUP_LATER) {
            // Do not update the package
            return;
        } else if (uiPackageState == UIPackageState.AWAITING_SCAN) {
            // Do not update the package
            return;
        } else {
            // Every other state goes on, including any state that completePackageUpdates does not
            // handle. A null state passes both checks and makes the switch throw
            // NullPointerException.
            this.completePackageUpdates(item.getHelixPackage(), uiPackageState);
        }
    }

    private void completePackageUpdates(HelixPackage hp, UIPackageState uiPackageState) {
        String packageId = hp.getPackageId();
        // Builds the event from the current package; each case then overwrites its state and type
        // before writing it.
        PackageHistoryEvent event = this.packageHistoryEventTransformer.getEventFromPackage(hp);
        switch (uiPackageState) {
            case MISSING:
                event.setPackageState(PackageState.MISSING);
                event.setPackageEventType(PackageEventType.MISSING);
                this.packageHistoryEventProvider.addPackageHistoryEvent(event);
                // Removes the package from the store by id but keeps the in-memory object for the
                // analytics call below.
                this.helixPackageProvider.removePackage(packageId);

                // Sets the state on the in-memory package after its record was removed, so the
                // package passed to analytics shows MISSING.
                hp.setPackageState(PackageState.MISSING);
                this.analyticsClient.sendEventForHelixPkgs(Event.USER_MARKED_PACKAGE_MISSING_IN_CUSTOMER_PICK_UP,
                        Collections.singletonList(hp));
                break;
            case REJECTED_DAMAGED:
                // Damaged and unwanted rejections only add history with state IN_STORE, and the
                // package record is kept.
                event.setPackageState(PackageState.IN_STORE);
                event.setPackageEventType(PackageEventType.REJECTED_DAMAGED);
                this.packageHistoryEventProvider.addPackageHistoryEvent(event);
                break;
            case REJECTED_UNWANTED:
                event.setPackageState(PackageState.IN_STORE);
                event.setPackageEventType(PackageEventType.REJECTED_UNWANTED);
                this.packageHistoryEventProvider.addPackageHistoryEvent(event);
                break;
            case SCANNED:
                // A picked-up package gets its final history entry and is then removed from the
                // store.
                event.setPackageState(PackageState.PICKED_UP_BY_CUSTOMER);
                event.setPackageEventType(PackageEventType.PICKED_UP_BY_CUSTOMER);
                this.packageHistoryEventProvider.addPackageHistoryEvent(event);
                this.helixPackageProvider.removePackage(packageId);
                break;
            default:
                // Reached for any state other than the four cases. processPackageItem already
                // filters out REJECTED_PICKUP_LATER and AWAITING_SCAN, so only states outside all
                // six mapped ones get here.
                throw new RuntimeException("Unexpected UI Package State Passed in");
        }
    }
}
