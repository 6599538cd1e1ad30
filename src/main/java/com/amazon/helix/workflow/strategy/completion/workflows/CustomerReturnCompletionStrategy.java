/*
 * Records the steps of the customer return flow: creating containers, closing them or marking them
 * missing, tying a returned item to a return id, and sorting an item into a container. Each public
 * method follows the same pattern. It builds or loads an entity, saves it through the package or
 * container provider, adds a ReturnHistoryEvent of the matching type through the history provider,
 * and finally sends an analytics event. processContainerUpdates turns the end-of-session map of
 * container states into calls to closeContainer or markContainerAsMissing. The methods share only
 * the injected providers and analytics client and keep no state between calls.
 */
package com.amazon.helix.workflow.strategy.completion.workflows;

import androidx.annotation.NonNull;

import com.amazon.helix.dates.DateTimeProvider;
import com.amazon.helix.domain.Dimension;
import com.amazon.helix.domain.HelixReturnEventType;
import com.amazon.helix.domain.ReturnContainerState;
import com.amazon.helix.domain.ReturnItem;
import com.amazon.helix.domain.entities.HelixReturnContainer;
import com.amazon.helix.domain.entities.HelixReturnItem;
import com.amazon.helix.domain.entities.HelixReturnPackage;
import com.amazon.helix.domain.entities.ReturnHistoryEvent;
import com.amazon.helix.event.Attribute;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.event.pinpoint.HelixAnalyticsEvent;
import com.amazon.helix.provider.HelixReturnContainerProvider;
import com.amazon.helix.provider.HelixReturnPackageProvider;
import com.amazon.helix.provider.ReturnHistoryEventProvider;
import com.amazon.helix.ui.domain.UIPackageState;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class CustomerReturnCompletionStrategy {

    /**
     * The full class name serves as the log tag for every Timber call except the warning in
     * processContainerUpdates.
     */
    private static final String TAG = CustomerReturnCompletionStrategy.class.getName();
    private HelixReturnPackageProvider helixReturnPackageProvider;
    private HelixReturnContainerProvider helixReturnContainerProvider;
    private ReturnHistoryEventProvider returnHistoryEventProvider;
    private HelixAnalyticsClient analyticsClient;

    @Inject
    public CustomerReturnCompletionStrategy(HelixReturnPackageProvider helixReturnPackageProvider,
                                            HelixReturnContainerProvider helixReturnContainerProvider,
                                            ReturnHistoryEventProvider returnHistoryEventProvider,
                                            HelixAnalyticsClient helixAnalyticsClient) {

        this.helixReturnPackageProvider = helixReturnPackageProvider;
        this.helixReturnContainerProvider = helixReturnContainerProvider;
        this.returnHistoryEventProvider = returnHistoryEventProvider;
        this.analyticsClient = helixAnalyticsClient;
    }

    /**
     * Creates the container with given tracking Id and label in repository
     *
     * @param containerTrackingId
     * @param containerLabel
     */
    public void createContainer(@NonNull String containerTrackingId, @NonNull String containerLabel, @NonNull Dimension dimension) {
        Timber.tag(TAG).d("Creating container with trackingId %s for label %s", containerTrackingId, containerLabel);

        // New containers start ACTIVE, and the tracking id becomes the container id that
        // closeContainer and markContainerAsMissing later look up by.
        HelixReturnContainer helixReturnContainer = new HelixReturnContainer();
        helixReturnContainer.setContainerId(containerTrackingId);
        helixReturnContainer.setContainerLabel(containerLabel);
        helixReturnContainer.setPackageState(ReturnContainerState.ACTIVE);
        helixReturnContainer.setDimension(dimension);

        // Creation writes no history event; only the container row and the analytics event record
        // it.
        this.helixReturnContainerProvider.addContainer(helixReturnContainer);
        Timber.tag(TAG).d("Created container with trackingId %s for label %s", containerTrackingId, containerLabel);
        // Sends the container id, equal to the tracking id passed in, as PACKAGE_TRACKING_ID.
        analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.USER_COMPLETED_CREATE_CONTAINER_FLOW)
                                      .withAttribute(Attribute.PACKAGE_TRACKING_ID, helixReturnContainer.getContainerId())
        );
    }

    /**
     * Closes the container with given trackingId
     *
     * @param containerTrackingId
     */
    public void closeContainer(@NonNull String containerTrackingId) {
        Timber.tag(TAG).d("Closing container with trackingId %s", containerTrackingId);

        HelixReturnContainer helixReturnContainer = helixReturnContainerProvider.getContainersByIdentifier(containerTrackingId);

        // An unknown id is logged as an error and the method returns before any update, history or
        // analytics. A bad id in processContainerUpdates therefore does not stop the other
        // entries.
        if (helixReturnContainer == null) {
            Timber.tag(TAG).e("No container found with trackingId %s to close.", containerTrackingId);
            return;
        }

        // Saves the container state before writing the CONTAINER_CLOSE history event, which
        // carries only the container tracking id and the event type.
        helixReturnContainer.setPackageState(ReturnContainerState.CLOSED);
        this.helixReturnContainerProvider.updateContainer(helixReturnContainer);

        ReturnHistoryEvent event = new ReturnHistoryEvent();
        event.setContainerTrackingId(containerTrackingId);
        event.setReturnEventType(HelixReturnEventType.CONTAINER_CLOSE);

        returnHistoryEventProvider.addReturnHistoryEvent(event);

        Timber.tag(TAG).d("Container closed with trackingId %s", containerTrackingId);
        analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.USER_COMPLETED_CLOSE_CONTAINER_FLOW)
                                      .withAttribute(Attribute.PACKAGE_TRACKING_ID, helixReturnContainer.getContainerId())
        );

    }

    /**
     * Marks the container as missing with given trackingId
     *
     * @param containerTrackingId
     */
    public void markContainerAsMissing(@NonNull String containerTrackingId) {
        Timber.tag(TAG).d("Marking container with trackingId %s as missing", containerTrackingId);

        HelixReturnContainer helixReturnContainer = helixReturnContainerProvider.getContainersByIdentifier(containerTrackingId);

        if (helixReturnContainer == null) {
            Timber.tag(TAG).e("No container found with trackingId %s to mark as missing.", containerTrackingId);
            return;
        }

        helixReturnContainer.setPackageState(ReturnContainerState.MISSING);
        // Unlike closing, marking missing also stamps the current UTC time as the last source
        // update, stored as the string form of the date-time value.
        helixReturnContainer.setLastUpdatedSourceTimestamp(DateTimeProvider.getCurrentDateTimeInUTC().toString());
        this.helixReturnContainerProvider.updateContainer(helixReturnContainer);

        ReturnHistoryEvent event = new ReturnHistoryEvent();
        event.setContainerTrackingId(containerTrackingId);
        event.setReturnEventType(HelixReturnEventType.CONTAINER_MISSING);

        returnHistoryEventProvider.addReturnHistoryEvent(event);

        Timber.tag(TAG).d("Container with trackingId %s is marked as missing", containerTrackingId);
        // Adds the container's storm package id, read from the stored container, to the analytics
        // event alongside its tracking id.
        analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.USER_MARKED_CONTAINER_AS_MISSING)
                                      .withAttribute(Attribute.PACKAGE_TRACKING_ID, helixReturnContainer.getContainerId())
                                      .withAttribute(Attribute.PACKAGE_ID, helixReturnContainer.getStormPackageId())
        );
    }

    /**
     * Processes the container UI package state updates on completion to closed or marked as missing
     *
     * @param containerIdToState
     */
    public void processContainerUpdates(Map<String, UIPackageState> containerIdToState) {
        // Handles each entry on its own, in the map's iteration order: SCANNED closes the
        // container and MISSING marks it missing. An empty map does nothing.
        for (Map.Entry<String, UIPackageState> containerState : containerIdToState.entrySet()) {
            if (UIPackageState.SCANNED == containerState.getValue()) {
                this.closeContainer(containerState.getKey());
            } else if (UIPackageState.MISSING == containerState.getValue()) {
                this.markContainerAsMissing(containerState.getKey());
            } else {
                // Any other state, including null, is logged and skipped. For example, {C1:
                // SCANNED, C2: AWAITING_SCAN} closes C1 and only warns about C2.
                Timber.w("Invalid UI state %s for container id %s", containerState.getValue(), containerState.getKey());
            }
        }
    }

    /**
     * Maps the return item in return helixPackage to unique return item id
     *
     * @param helixReturnPackage
     * @param itemPosition
     */
    public void mapReturnItemToReturnId(@NonNull HelixReturnPackage helixReturnPackage, int itemPosition) {
        Timber.tag(TAG).d("Mapping return item in return package %s, item index %d", helixReturnPackage.toString(), itemPosition);

        // Saves the package as passed in before anything else, so the caller's changes to it are
        // stored even if a later step throws.
        this.helixReturnPackageProvider.updatePackage(helixReturnPackage);

        HelixReturnItem helixReturnItem = new HelixReturnItem();
        // itemPosition must be a valid index into the package's items. The new return item takes
        // that item's return item id and the package's RMA id.
        helixReturnItem.setReturnItemId(helixReturnPackage.getItems().get(itemPosition).getReturnItemId());
        helixReturnItem.setRmaId(helixReturnPackage.getRmaId());

        this.helixReturnPackageProvider.addReturnItem(helixReturnItem);

        // The RETURN_ITEM_DROPOFF event links the package id, the RMA id, the return item id and
        // the ASIN of the item at itemPosition.
        ReturnHistoryEvent event = new ReturnHistoryEvent();
        event.setPackageId(helixReturnPackage.getPackageId());
        event.setReturnEventType(HelixReturnEventType.RETURN_ITEM_DROPOFF);
        event.setRmaId(helixReturnPackage.getRmaId());
        event.setReturnItemtrackingId(helixReturnItem.getReturnItemId());
        event.setAsin(helixReturnPackage.getItems().get(itemPosition).getAsin());

        returnHistoryEventProvider.addReturnHistoryEvent(event);

        Timber.tag(TAG).d("Mapped return item in return package %s, item index %d with return item Id %s", helixReturnPackage.toString(), itemPosition, helixReturnItem.getReturnItemId());
        // Sends the RMA id, not the package id, as PACKAGE_TRACKING_ID.
        analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.USER_COMPLETED_MAP_ITEM_TO_RETURN_LABEL_FLOW)
                                      .withAttribute(Attribute.PACKAGE_TRACKING_ID, helixReturnPackage.getRmaId())
                                      .withAttribute(Attribute.ITEM_TRACKING_ID, helixReturnItem.getReturnItemId()));
    }

    /**
     * Maps the return item tracking id to the provided container
     *
     * @param itemTrackingId
     * @param containerTrackingId
     */
    public void mapReturnItemToContainer(@NonNull String itemTrackingId, @NonNull String containerTrackingId) {
        Timber.tag(TAG).d("mapping return item Id %s to container %s", itemTrackingId, containerTrackingId);

        // Expects a stored return item and an existing container for the given ids, since neither
        // lookup result is checked. The item's new container id is saved before the container is
        // read.
        HelixReturnItem helixReturnItem = helixReturnPackageProvider.getReturnItemByIdentifier(itemTrackingId);
        helixReturnItem.setContainerId(containerTrackingId);
        helixReturnPackageProvider.updateReturnItem(helixReturnItem);

        // Reads the container only to copy its label into the RETURN_ITEM_SORT history event.
        HelixReturnContainer helixReturnContainer = this.helixReturnContainerProvider.getContainersByIdentifier(containerTrackingId);

        ReturnHistoryEvent event = new ReturnHistoryEvent();
        event.setReturnEventType(HelixReturnEventType.RETURN_ITEM_SORT);
        event.setRmaId(helixReturnItem.getRmaId());
        event.setReturnItemtrackingId(helixReturnItem.getReturnItemId());
        event.setContainerTrackingId(containerTrackingId);
        event.setLabel(helixReturnContainer.getContainerLabel());

        returnHistoryEventProvider.addReturnHistoryEvent(event);

        Timber.tag(TAG).d("mapped return item Id %s to container %s", itemTrackingId, containerTrackingId);
        // Sends both ids as given: the container tracking id as PACKAGE_TRACKING_ID and the item
        // tracking id as ITEM_TRACKING_ID.
        analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.USER_COMPLETED_MAP_ITEM_TO_CONTAINER_FLOW)
                                      .withAttribute(Attribute.PACKAGE_TRACKING_ID, containerTrackingId)
                                      .withAttribute(Attribute.ITEM_TRACKING_ID, itemTrackingId));
    }
}
