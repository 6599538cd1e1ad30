/*
 * Turns scan, stow, return-lookup, connectivity and timer outcomes into event objects and posts
 * them on one shared greenrobot EventBus. Each emit method first rejects null required arguments
 * with IllegalArgumentException, then builds one new event and calls post once. The bus is the
 * only state; it is set once in the constructor, and the class is marked as a singleton for
 * injection. A few methods fill in defaults or filter: a missing error code becomes DEFAULT, a
 * null container list becomes empty, and alert updates are posted only for pending delivery scans.
 */
package com.amazon.helix.ui.events.emitter;

import com.amazon.helix.constants.AlertType;
import com.amazon.helix.domain.entities.HelixReturnItem;
import com.amazon.helix.domain.entities.HelixReturnPackage;
import com.amazon.helix.domain.entities.PackageHistoryEvent;
import com.amazon.helix.ui.domain.WorkflowState;
import com.amazon.helix.ui.events.BarcodeNotRecognizedEvent;
import com.amazon.helix.ui.events.BarcodeRecognizedEvent;
import com.amazon.helix.ui.events.CarrierCodeProvidedNotNeededEvent;
import com.amazon.helix.ui.events.InternetNotAvailableEvent;
import com.amazon.helix.ui.events.OpenContainersLimitBreachedEvent;
import com.amazon.helix.ui.events.PackageAlreadyProcessedEvent;
import com.amazon.helix.ui.events.PackageStowSuccessEvent;
import com.amazon.helix.ui.events.PendingScanAlertEvent;
import com.amazon.helix.ui.events.PickupCodeNeededEvent;
import com.amazon.helix.ui.events.PickupCodeProvidedEvent;
import com.amazon.helix.ui.events.ReturnCodeRecognizedEvent;
import com.amazon.helix.ui.events.ReturnItemIdRecognizedEvent;
import com.amazon.helix.ui.events.ReturnPackageByRmaIdNeededEvent;
import com.amazon.helix.ui.events.ReturnPackageByRmaIdResponseEvent;
import com.amazon.helix.ui.events.TimerEvent;
import com.amazon.helix.ui.events.WorkflowStateChangeEvent;
import com.amazon.helix.ui.events.code.BarcodeNotRecognizedErrorCode;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import lombok.NonNull;

import org.greenrobot.eventbus.EventBus;

@Singleton
@SuppressWarnings("PMD.CyclomaticComplexity")
public class EventEmitter {

    /**
     * Set once by the constructor, used by every emit method and never reassigned.
     */
    private EventBus eventBus;

    /**
     * Called by EventEmitter_Factory or directly; a null bus fails here instead of on the first
     * post.
     */
    @Inject
    public EventEmitter(@NonNull EventBus eventBus) {
        if (eventBus == null) {
            throw new IllegalArgumentException("eventBus is null");
        }
        this.eventBus = eventBus;
    }

    /**
     * Emits barcodeNotRecognizedEvent
     *
     * @param barcode barcode passed
     */
    public void emitBarcodeNotRecognizedEvent(@NonNull String barcode) {
        if (barcode == null) {
            throw new IllegalArgumentException("barcode is null");
        }
        // In the one-argument form the event gets DEFAULT as its error code, the same as calling
        // the two-argument form with DEFAULT.
        eventBus.post(new BarcodeNotRecognizedEvent(barcode, BarcodeNotRecognizedErrorCode.DEFAULT));
    }

    /**
     * Emits barcodeNotRecognizedEvent
     *
     * @param barcode barcode passed
     * @param errorCode error code
     */
    public void emitBarcodeNotRecognizedEvent(@NonNull String barcode,
                                              @NonNull BarcodeNotRecognizedErrorCode errorCode) {
        if (barcode == null) {
            throw new IllegalArgumentException("barcode is null");
        }
        // Both arguments are required here; a null code is rejected rather than replaced by
        // DEFAULT.
        if (errorCode == null) {
            throw new IllegalArgumentException("errorCode is null");
        }
        eventBus.post(new BarcodeNotRecognizedEvent(barcode, errorCode));
    }

    /**
     * Emits barcodeRecognizedEvent
     *
     * @param barcode barcode passed
     */
    public void emitBarcodeRecognizedEvent(@NonNull String barcode) {
        if (barcode == null) {
            throw new IllegalArgumentException("barcode is null");
        }
        eventBus.post(new BarcodeRecognizedEvent(barcode));
    }

    /**
     * Emits packageStowSuccessEvent
     *
     * @param barcode location barcode the package was stowed to
     */
    public void emitPackageStowSuccessEvent(@NonNull String barcode) {
        if (barcode == null) {
            throw new IllegalArgumentException("barcode is null");
        }
        eventBus.post(new PackageStowSuccessEvent(barcode));
    }

    /**
     * Emits carrierCodeProvidedAlthoughNotNeededEvent
     *
     * @param barcode carrier code passed
     */
    public void emitCarrierCodeProvidedAlthoughNotNeededEvent(@NonNull String barcode) {
        if (barcode == null) {
            throw new IllegalArgumentException("barcode is null");
        }
        eventBus.post(new CarrierCodeProvidedNotNeededEvent(barcode));
    }

    /**
     * Emits packageAlreadyProcessedEvent
     *
     * @param packageHistoryEventList Package History Events
     */
    public void emitPackageAlreadyProcessedEvent(@NonNull List<PackageHistoryEvent> packageHistoryEventList) {
        if (packageHistoryEventList == null) {
            throw new IllegalArgumentException("packageHistoryEventList is null");
        }
        // The list is handed to the event as it is; an empty list passes the check and is posted.
        eventBus.post(new PackageAlreadyProcessedEvent(packageHistoryEventList));
    }

    /**
     * Emits pickupCodeNeededEvent
     *
     * @param barcode passed
     */
    public void emitNeedPickupCodeEvent(@NonNull String barcode) {
        if (barcode == null) {
            throw new IllegalArgumentException("barcode is null");
        }
        eventBus.post(new PickupCodeNeededEvent(barcode));
    }

    /**
     * Emits pickupCodeProvidedEvent
     *
     * @param barcode passed
     */
    public void emitPickupCodeProvidedEvent(@NonNull String barcode) {
        if (barcode == null) {
            throw new IllegalArgumentException("barcode is null");
        }
        eventBus.post(new PickupCodeProvidedEvent(barcode));
    }

    /**
     * Emits workflowStateChangeEvent
     *
     * @param workflowState state identified
     */
    public void emitWorkflowStateChangeEvent(@NonNull WorkflowState workflowState) {
        if (workflowState == null) {
            throw new IllegalArgumentException("workflowIdentified is null");
        }
        // The state object goes into the event as given, and Lombok equality on
        // WorkflowStateChangeEvent compares events by that state.
        eventBus.post(new WorkflowStateChangeEvent(workflowState));
    }

    /**
     * Emits pendingScanAlertEvent when the alert type is a pending delivery scan
     *
     * @param alertType alert type identified
     * @param visible whether the alert is shown
     */
    public void emitAlertUpdateEvent(@NonNull String alertType, boolean visible) {
        if (alertType == null) {
            throw new IllegalArgumentException("alertType is null");
        }
        // AlertType.get maps the string to a constant, and any value that does not map to
        // PENDING_DELIVERY_SCAN posts nothing, so other alert types are dropped without error. For
        // example, a pending delivery scan with visible true posts PendingScanAlertEvent(true),
        // and with false it posts PendingScanAlertEvent(false).
        if (AlertType.get(alertType) == AlertType.PENDING_DELIVERY_SCAN) {
            eventBus.post(new PendingScanAlertEvent(visible));
        }
    }

    /**
     * Only rmaId is required; customerId goes into the event unchecked and may be null.
     */
    public void emitReturnPackageByRmaIdNeeded(@NonNull String rmaId, String customerId) {
        if (rmaId == null) {
            throw new IllegalArgumentException("rmaId is null");
        }
        eventBus.post(new ReturnPackageByRmaIdNeededEvent(rmaId, customerId));
    }

    /**
     * numberOfItems is passed through unchecked, so a zero or negative count reaches subscribers
     * as given.
     */
    public void emitReturnPackageByRmaIdResponse(@NonNull String rmaId, int numberOfItems) {
        if (rmaId == null) {
            throw new IllegalArgumentException("rmaId is null");
        }
        eventBus.post(new ReturnPackageByRmaIdResponseEvent(rmaId, numberOfItems));
    }

    public void emitReturnCodeRecognizedEvent(@NonNull HelixReturnPackage returnPackage) {
        if (returnPackage == null) {
            throw new IllegalArgumentException("helixReturnPackage is null");
        }
        eventBus.post(new ReturnCodeRecognizedEvent(returnPackage));
    }

    /**
     * Any non-null source string is passed through, an empty one included; only null is rejected.
     */
    public void emitInternetNotAvailableEvent(@NonNull String source) {
        if (source == null) {
            throw new IllegalArgumentException("source is null");
        }
        eventBus.post(new InternetNotAvailableEvent(source));
    }

    /**
     * Both the item and the package are required; the item is checked first, so when both are null
     * the error names helixReturnItem.
     */
    public void emitReturnItemIdRecognizedEvent(@NonNull HelixReturnItem helixReturnItem,
                                                @NonNull HelixReturnPackage helixReturnPackage) {
        if (helixReturnItem == null) {
            throw new IllegalArgumentException("helixReturnItem is null");
        }
        if (helixReturnPackage == null) {
            throw new IllegalArgumentException("helixReturnPackage is null");
        }
        eventBus.post(new ReturnItemIdRecognizedEvent(helixReturnItem, helixReturnPackage));
    }

    /*
     * Used to inform UI of the open container limit breached condition
     * containerBarcodes may be null; the event then gets an empty list
     */
    public void emitOpenContainersLimitBreachedEvent(@NonNull String barcode,
                                                     @NonNull BarcodeNotRecognizedErrorCode errorCode,
                                                     List<String> containerBarcodes) {
        if (barcode == null) {
            throw new IllegalArgumentException("barcode is null");
        }
        if (errorCode == null) {
            throw new IllegalArgumentException("errorCode is null");
        }
        // A non-null list, even an empty one, is passed through as it is; only null is swapped for
        // the shared empty list from Collections.emptyList, which rejects changes.
        eventBus.post(new OpenContainersLimitBreachedEvent(barcode, errorCode,
                containerBarcodes != null ? containerBarcodes : Collections.<String>emptyList()));
    }

    /**
     * Emits TimerActivationEvent
     */
    public void emitTimerActivationEvent(@NonNull Date timerTarget, @NonNull AlertType alertType) {
        // Both arguments are required; unlike emitAlertUpdateEvent, the alert type is already a
        // constant, so no lookup or filtering happens.
        if (timerTarget == null) {
            throw new IllegalArgumentException("timerTarget is null");
        }
        if (alertType == null) {
            throw new IllegalArgumentException("alertType is null");
        }
        // Always tagged ACTIVATION; no method in this class posts a COMPLETION timer event.
        eventBus.post(new TimerEvent(timerTarget, alertType, TimerEvent.TimerEventType.ACTIVATION));
    }

}
