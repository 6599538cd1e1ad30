/*
 * Builds the feedback message shown after a scanned barcode is looked up, taking the text from an
 * injected map keyed by the string constants below. Each public method starts from a blank
 * message, picks one case from the current workflow state plus either a history event, a manifest
 * package or an error code, emits a metric for that case and fills in title and body. Cases with
 * nothing to report get a null title and an empty body, which the display step treats as nothing
 * to show because it returns false for an empty body.
 */
package com.amazon.helix.ui.feedback;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.config.secure.hashing.pickupcode.PickupCodeHasher;
import com.amazon.helix.domain.PackageEventType;
import com.amazon.helix.domain.PackageState;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.domain.entities.PackageHistoryEvent;
import com.amazon.helix.ui.domain.WorkflowState;
import com.amazon.helix.ui.events.code.BarcodeNotRecognizedErrorCode;

import java.util.Map;

import timber.log.Timber;

public class ErroneousFeedbackMessageBuilder {

    /**
     * These are keys into mapOfMessages, not the text users see; if a key is missing from the map,
     * get returns null and the message ends up with a null title or body.
     */
    public static final String PICKUP_CODE_ALREADY_USED_MESSAGE = "PICKUP_CODE_ALREADY_USED_MESSAGE";
    public static final String PICKUP_CODE_ALREADY_USED_TITLE = "PICKUP_CODE_ALREADY_USED_TITLE";
    public static final String PACKAGE_PICKED_UP_BY_CUSTOMER = "PACKAGE_PICKED_UP_BY_CUSTOMER";
    public static final String PACKAGE_PICKED_UP_BY_CARRIER = "PACKAGE_PICKED_UP_BY_CARRIER";
    public static final String PACKAGE_AND_PICKUP_CODE_DO_NOT_MATCH = "PACKAGE_AND_PICKUP_CODE_DO_NOT_MATCH";
    public static final String PICKUP_CODE_ALREADY_SCANNED = "PICKUP_CODE_ALREADY_SCANNED";

    /**
     * Display text by key, supplied by the caller and only ever read here.
     */
    private final Map<String, String> mapOfMessages;

    private final MetricUtils metricUtils;

    /**
     * Used only to check that a barcode hashes to a pickup code stored on a history event.
     */
    private final PickupCodeHasher pickupCodeHasher;

    public ErroneousFeedbackMessageBuilder(Map<String, String> mapOfMessages, MetricUtils metricUtils,
                                           PickupCodeHasher pickupCodeHasher) {
        this.mapOfMessages = mapOfMessages;
        this.metricUtils = metricUtils;
        this.pickupCodeHasher = pickupCodeHasher;
    }

    /**
     * Method to build the proper ErroneousFeedbackMessage when we have a match with a PackageHistoryEvent event.
     *
     * @param currentWorkflowState    Current workflow the user is running through
     * @param barcode                 Identifier scanned that matches with history event information
     * @param lastEventForPkgWithCode Last history event match associated to the current pickup code
     *
     * @return Erroneous message object to be displayed to the user
     */
    public ErroneousFeedbackMessage getMessageBasedHistoryEvent(WorkflowState currentWorkflowState,
                                                                String barcode,
                                                                PackageHistoryEvent lastEventForPkgWithCode) {
        ErroneousFeedbackMessage messageToDisplay = new ErroneousFeedbackMessage();

        // The caller's history match may come from any identifier, so unless the barcode hashes to
        // the event's customer or carrier pickup code, only a warning and a metric are produced
        // and the empty body makes the display step skip the message.
        if (!isBarcodeAPickupCode(barcode, lastEventForPkgWithCode)) {
            Timber.w("Barcode associated to event in history but it's not a pickup code, " +
                    "barcode: " + barcode + " event: " + lastEventForPkgWithCode);
            metricUtils.emitMetric(MetricUtils.MetricName.EVENT_FOUND_BUT_NOT_A_PICKUP_CODE, "getMessageBasedHistoryEvent");
            messageToDisplay.setMessageTitle(null);
            messageToDisplay.setMessageBody("");
            return messageToDisplay;
        }

        // Branch order matters: a customer pickup event seen during the CUSTOMER_PICKUP workflow
        // gets the titled already-used message, while the same event in any other workflow falls
        // to the next branch. For example, workflow MANUAL_CARRIER_PICKUP with a
        // PICKED_UP_BY_CUSTOMER event yields a null title and the PACKAGE_PICKED_UP_BY_CUSTOMER
        // text.
        if (WorkflowState.CUSTOMER_PICKUP == currentWorkflowState && isTheEventPickedUpByCustomer(lastEventForPkgWithCode)) {
            metricUtils.emitMetric(MetricUtils.MetricName.PACKAGE_PICKED_UP_BY_CUSTOMER_ALREADY_ERR, "getMessageBasedHistoryEvent");
            messageToDisplay.setMessageTitle(mapOfMessages.get(PICKUP_CODE_ALREADY_USED_TITLE));
            messageToDisplay.setMessageBody(mapOfMessages.get(PICKUP_CODE_ALREADY_USED_MESSAGE));
        } else if (isTheEventPickedUpByCustomer(lastEventForPkgWithCode)) {
            metricUtils.emitMetric(MetricUtils.MetricName.PACKAGE_PICKED_UP_BY_CUSTOMER_ALREADY_ERR, "getMessageBasedHistoryEvent");
            messageToDisplay.setMessageTitle(null);
            messageToDisplay.setMessageBody(mapOfMessages.get(PACKAGE_PICKED_UP_BY_CUSTOMER));
        } else if (isTheEventPickedUpByCarrier(lastEventForPkgWithCode)) {
            // Carrier pickup events get the same body-only message whatever the workflow is.
            metricUtils.emitMetric(MetricUtils.MetricName.PACKAGE_PICKED_UP_BY_CARRIER_ALREADY_ERR, "getMessageBasedHistoryEvent");
            messageToDisplay.setMessageTitle(null);
            messageToDisplay.setMessageBody(mapOfMessages.get(PACKAGE_PICKED_UP_BY_CARRIER));
        } else {
            // Any other event type leaves nothing to report.
            messageToDisplay.setMessageTitle(null);
            messageToDisplay.setMessageBody("");
        }

        return messageToDisplay;
    }

    /**
     * Method to build the proper ErroneousFeedbackMessage when we have a match with the HelixPackageProvider's information.
     *
     * @param currentWorkflowState         Current workflow the user is running through
     * @param pkgFoundForBarcodeRecognized Package found for the recognized barcode
     *
     * @return Erroneous message object to be displayed to the user
     */
    public ErroneousFeedbackMessage getMessageBasedOnWorkflowAndPackageFound(WorkflowState currentWorkflowState,
                                                                             HelixPackage pkgFoundForBarcodeRecognized) {
        ErroneousFeedbackMessage messageToDisplay = new ErroneousFeedbackMessage();

        // Only the CUSTOMER_PICKUP workflow reports anything here. A package that is still
        // expected (EXPECTED or EXPECTED_NOT_SCANNED) and one already IN_STORE both get the
        // mismatch text, differing only in the metric emitted; any other state, or any other
        // workflow, returns an empty body.
        if (WorkflowState.CUSTOMER_PICKUP == currentWorkflowState && isPackageExpected(pkgFoundForBarcodeRecognized)) {
            metricUtils.emitMetric(MetricUtils.MetricName.PACKAGE_NEVER_SCANNED_IN_ERR, "getMessageBasedOnWorkflowAndPackageFound");
            messageToDisplay.setMessageTitle(null);
            messageToDisplay.setMessageBody(mapOfMessages.get(PACKAGE_AND_PICKUP_CODE_DO_NOT_MATCH));
        } else if (WorkflowState.CUSTOMER_PICKUP == currentWorkflowState && isPackageInStore(pkgFoundForBarcodeRecognized)) {
            metricUtils.emitMetric(MetricUtils.MetricName.PACKAGE_FOR_DIFFERENT_CUSTOMER_ERR, "getMessageBasedOnWorkflowAndPackageFound");
            messageToDisplay.setMessageTitle(null);
            messageToDisplay.setMessageBody(mapOfMessages.get(PACKAGE_AND_PICKUP_CODE_DO_NOT_MATCH));
        } else {
            messageToDisplay.setMessageTitle(null);
            messageToDisplay.setMessageBody("");
        }

        return messageToDisplay;
    }

    /**
     * Method to build the proper ErroneousFeedbackMessage when we don't have match with the HelixPackageProvider's information.
     *
     * @param currentWorkflowState Current workflow the user is running through
     * @param errorCode            Error code generated by previous checks upon code recognized.
     *
     * @return Erroneous message object to be displayed to the user
     */
    public ErroneousFeedbackMessage getMessageBasedOnWorkflowAndPackageNotFound(WorkflowState currentWorkflowState,
                                                                                BarcodeNotRecognizedErrorCode errorCode) {
        ErroneousFeedbackMessage messageToDisplay = new ErroneousFeedbackMessage();

        // The already-scanned text is chosen only for MANUAL_CARRIER_PICKUP with error code
        // PICKUP_CODE_ALREADY_SCANNED. The same code during CUSTOMER_PICKUP falls through to the
        // generic mismatch text, as does any other code in either of those workflows, and every
        // other workflow gets an empty message.
        if (WorkflowState.MANUAL_CARRIER_PICKUP == currentWorkflowState &&
                BarcodeNotRecognizedErrorCode.PICKUP_CODE_ALREADY_SCANNED == errorCode) {
            metricUtils.emitMetric(MetricUtils.MetricName.PICKUP_CODE_ALREADY_SCANNED_ERR, "getMessageBasedOnWorkflowAndPackageFound");
            messageToDisplay.setMessageTitle(null);
            messageToDisplay.setMessageBody(mapOfMessages.get(PICKUP_CODE_ALREADY_SCANNED));
        } else if ((WorkflowState.CUSTOMER_PICKUP == currentWorkflowState) || (WorkflowState.MANUAL_CARRIER_PICKUP == currentWorkflowState)) {
            metricUtils.emitMetric(MetricUtils.MetricName.PACKAGE_AND_PICKUP_CODE_DO_NOT_MATCH_ERR, "getMessageBasedOnWorkflowAndPackageNotFound");
            messageToDisplay.setMessageTitle(null);
            messageToDisplay.setMessageBody(mapOfMessages.get(PACKAGE_AND_PICKUP_CODE_DO_NOT_MATCH));
        } else {
            messageToDisplay.setMessageTitle(null);
            messageToDisplay.setMessageBody("");
        }

        return messageToDisplay;
    }

    /**
     * True when at least one hash the hasher derives from the barcode equals the event's stored
     * customer or carrier pickup code. Every hash is checked even after a match, and the count is
     * only tested against zero.
     */
    private boolean isBarcodeAPickupCode(String barcode, PackageHistoryEvent event) {
        // A one-element array serves as the counter because the lambda below may not reassign a
        // captured local variable.
        final long[] matchCount = {0};

        pickupCodeHasher.getHashedValues(barcode).forEach(hash -> {
            if (hash.equals(event.getCustomerPickupCode()) || hash.equals(event.getCarrierPickupCode())) {
                matchCount[0]++;
            }
        });

        return matchCount[0] > 0;
    }

    private boolean isTheEventPickedUpByCustomer(PackageHistoryEvent historyEventToCheck) {
        return historyEventToCheck.getPackageEventType() == PackageEventType.PICKED_UP_BY_CUSTOMER;
    }

    private boolean isTheEventPickedUpByCarrier(PackageHistoryEvent historyEventToCheck) {
        return historyEventToCheck.getPackageEventType() == PackageEventType.PICKED_UP_BY_CARRIER;
    }

    /**
     * EXPECTED_NOT_SCANNED counts as expected as well, so both states reach the same first branch
     * of getMessageBasedOnWorkflowAndPackageFound.
     */
    private boolean isPackageExpected(HelixPackage helixPackage) {
        return helixPackage.getPackageState() == PackageState.EXPECTED ||
                helixPackage.getPackageState() == PackageState.EXPECTED_NOT_SCANNED;
    }

    /**
     * Checked only after isPackageExpected has failed, so it selects packages already in the store
     * for another customer.
     */
    private boolean isPackageInStore(HelixPackage helixPackage) {
        return helixPackage.getPackageState() == PackageState.IN_STORE;
    }

}
