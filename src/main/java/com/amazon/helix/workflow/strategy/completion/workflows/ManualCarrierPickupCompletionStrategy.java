/*
 * Completes a manual carrier pickup by turning each scanned or missing package item into a history
 * event. processPackageItem filters items by UI state, then routes on the package context. When
 * the context marks a return container shown as a package, the event is built from the container
 * looked up by that id. Ordinary packages get their event from getEvent, are flagged and reported
 * when missing, and are then removed from the package store. The metric map, completion metric and
 * completion event are handed to AbstractCompletionStrategy in the constructor.
 */
package com.amazon.helix.workflow.strategy.completion.workflows;

import androidx.annotation.VisibleForTesting;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.PackageEventType;
import com.amazon.helix.domain.PackageState;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.domain.entities.HelixReturnContainer;
import com.amazon.helix.domain.entities.PackageHistoryEvent;
import com.amazon.helix.domain.transformer.PackageHistoryEventTransformer;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.provider.HelixReturnContainerProvider;
import com.amazon.helix.provider.PackageHistoryEventProvider;
import com.amazon.helix.ui.domain.HelixPackageItem;
import com.amazon.helix.ui.domain.UIPackageState;
import com.amazon.helix.workflow.strategy.completion.AbstractCompletionStrategy;

import java.util.Collections;
import java.util.EnumMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang.StringUtils;

@Singleton
public class ManualCarrierPickupCompletionStrategy extends AbstractCompletionStrategy {
  /**
   * Maps UI states to metric names and is passed to the superclass. It has entries for SCANNED and
   * AWAITING_SCAN but none for MISSING.
   */
  private static final EnumMap<UIPackageState, MetricUtils.MetricName> METRIC_NAME = new EnumMap<>(UIPackageState.class);
  /**
   * Used only by the container branch, to find the container whose identifier equals the item's
   * package id.
   */
  final HelixReturnContainerProvider helixReturnContainerProvider;

  static {
    METRIC_NAME.put(UIPackageState.SCANNED, MetricUtils.MetricName.MANUAL_CARRIER_PICKUP_PACKAGE_SCANNED);
    METRIC_NAME.put(UIPackageState.AWAITING_SCAN, MetricUtils.MetricName.MANUAL_CARRIER_SKIPPED_PACKAGE);
  }

  @Inject
  public ManualCarrierPickupCompletionStrategy(
      HelixPackageProvider helixPackageProvider,
      PackageHistoryEventProvider packageHistoryEventProvider,
      PackageHistoryEventTransformer packageHistoryEventTransformer,
      MetricUtils metricUtils,
      HelixAnalyticsClient analyticsClient,
      HelixReturnContainerProvider helixReturnContainerProvider) {
    super(helixPackageProvider, packageHistoryEventProvider, packageHistoryEventTransformer, metricUtils, METRIC_NAME,
        MetricUtils.MetricName.MANUAL_CARRIER_PICKUP_COMPLETED, Event.PACKAGES_PROCESSED_IN_CARRIER_PICK_UP,
        analyticsClient);

    this.helixReturnContainerProvider = helixReturnContainerProvider;
  }

  @Override
  @VisibleForTesting
  public void processPackageItem(HelixPackageItem helixPackageItem) {
    // Process only for SCANNED and MISSING helix packages
    if (helixPackageItem.getUiPackageState() != UIPackageState.SCANNED
        && helixPackageItem.getUiPackageState() != UIPackageState.MISSING) {
      return;
    }
    // StringUtils.equals is null-safe, so a package with a null context is handled as an ordinary
    // package rather than throwing.
    if (StringUtils.equals(helixPackageItem.getHelixPackage().getContext(),
        "return_container_as_helix_package")) {
      handleContainerMorphedAsHelixPackage(helixPackageItem);
    } else {
      handleOriginalHelixPackage(helixPackageItem);
    }
  }

  /**
   * This path records only the event built from the container. Unlike the ordinary branch, it does
   * not change the package state, send a missing-package analytics event or remove the package.
   */
  private void handleContainerMorphedAsHelixPackage(HelixPackageItem item) {
    HelixReturnContainer helixReturnContainer = helixReturnContainerProvider.getContainersByIdentifier(
        item.getHelixPackage().getPackageId());
    PackageHistoryEvent event = packageHistoryEventTransformer.getEventFromReturnContainer(helixReturnContainer);
    packageHistoryEventProvider.addPackageHistoryEvent(event);
  }

  private void handleOriginalHelixPackage(HelixPackageItem helixPackageItem) {
    HelixPackage helixPackage = helixPackageItem.getHelixPackage();
    PackageHistoryEvent packageHistoryEvent = getEvent(helixPackage, helixPackageItem.getUiPackageState());
    packageHistoryEventProvider.addPackageHistoryEvent(packageHistoryEvent);

    // The state is set before the analytics call, so the package passed in the singleton list
    // already carries MISSING.
    if (helixPackageItem.getUiPackageState() == UIPackageState.MISSING) {
      helixPackageItem.getHelixPackage().setPackageState(PackageState.MISSING);
      analyticsClient.sendEventForHelixPkgs(
          Event.USER_MARKED_PACKAGE_MISSING_IN_MANUAL_CARRIER_PICK_UP,
          Collections.singletonList(helixPackageItem.getHelixPackage()));
    }

    // Removal comes last, after the event has been built from the package and stored.
    helixPackageProvider.removePackage(helixPackage.getPackageId());
  }

  /**
   * SCANNED maps to PICKED_UP_BY_CARRIER for both the state and the event type. Any other UI
   * state, for example MISSING, maps to MISSING for both.
   */
  @VisibleForTesting
  public PackageHistoryEvent getEvent(HelixPackage helixPackage, UIPackageState uiPackageState) {
    return packageHistoryEventTransformer.transformPackageToEvent(
        helixPackage,
        uiPackageState == UIPackageState.SCANNED ? PackageState.PICKED_UP_BY_CARRIER : PackageState.MISSING,
        uiPackageState == UIPackageState.SCANNED ? PackageEventType.PICKED_UP_BY_CARRIER : PackageEventType.MISSING);
  }
}
