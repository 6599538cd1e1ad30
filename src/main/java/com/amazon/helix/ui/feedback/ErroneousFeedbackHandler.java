package com.amazon.helix.ui.feedback;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.amazon.helix.config.secure.hashing.pickupcode.PickupCodeHasher;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.domain.entities.PackageHistoryEvent;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.provider.PackageHistoryEventProvider;
import com.amazon.helix.ui.activity.HelixActivity;
import com.amazon.helix.ui.domain.WorkflowState;
import com.amazon.helix.ui.events.BarcodeNotRecognizedEvent;
import com.google.common.base.Optional;

import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Works out the feedback for a barcode the scanner did not recognize. It checks either the package
 * manifest or the pickup history, then shows the message either in-line in a TextView or as a
 * dialog.
 */
public class ErroneousFeedbackHandler {

    private HelixPackageProvider helixPackageProvider;
    private PackageHistoryEventProvider packageHistoryEventProvider;
    private ErroneousFeedbackDisplay erroneousFeedbackDisplay;
    private ErroneousFeedbackMessageBuilder erroneousFeedbackMessageBuilder;
    private PickupCodeHasher pickupCodeHasher;

    public ErroneousFeedbackHandler(HelixPackageProvider helixPackageProvider,
                                    PackageHistoryEventProvider packageHistoryEventProvider,
                                    ErroneousFeedbackDisplay erroneousFeedbackDisplay,
                                    ErroneousFeedbackMessageBuilder erroneousFeedbackMessageBuilder,
                                    PickupCodeHasher pickupCodeHasher) {
        this.helixPackageProvider = helixPackageProvider;
        this.packageHistoryEventProvider = packageHistoryEventProvider;
        this.erroneousFeedbackDisplay = erroneousFeedbackDisplay;
        this.erroneousFeedbackMessageBuilder = erroneousFeedbackMessageBuilder;
        this.pickupCodeHasher = pickupCodeHasher;
    }

    /**
     * Check if the given barcode was used to pickup a package and display the appropriate message.
     * Will take into account the current WorkflowState
     *
     * @param barcodeNotRecognizedEvent Error code associated to the given barcode and the event published by barcode scanner
     * @param currentWorkflowState Current workflow the user is running through
     * @param helixActivity Activity from which the dialog is to be shown
     * @param showConditionsMet Callback method which will return a boolean value according to the conditions to show
     *
     * @return True if a message was shown to the user, false otherwise.
     */
    public boolean handleIfBarcodeWasAlreadyProcessedPickupCodeProvided(BarcodeNotRecognizedEvent barcodeNotRecognizedEvent,
                                                                        WorkflowState currentWorkflowState,
                                                                        HelixActivity helixActivity,
                                                                        Callable<Boolean> showConditionsMet,
                                                                        boolean displayInLine,
                                                                        @Nullable TextView notificationTextView) {
        // The builder always returns an object here, though its body may be empty.
        ErroneousFeedbackMessage erroneousFeedbackMessage = getMessageToDisplayPickupCodeProvided(barcodeNotRecognizedEvent, currentWorkflowState);

        // The in-line path returns true without running showConditionsMet or the empty-body check
        // that displayMessage applies.
        if (displayInLine && notificationTextView != null) {
            helixActivity.runOnUiThread(() -> {
                notificationTextView.setText(erroneousFeedbackMessage.getMessageBody());
                notificationTextView.setVisibility(View.VISIBLE);
            });
            return true;
        } else {
            return erroneousFeedbackDisplay.displayMessage(erroneousFeedbackMessage, helixActivity, showConditionsMet);
        }
    }

    /**
     * Checks if the given barcode has been already processed.
     *
     *
     * @param barcodeNotRecognizedEvent The barcode has been already checked against a pickup code but the package was not found.
     * @param currentWorkflowState Current workflow the user is running through
     *
     * @return The appropriate ErroneousFeedbackMessage to be displayed to the user
     */
    private ErroneousFeedbackMessage getMessageToDisplayPickupCodeProvided(BarcodeNotRecognizedEvent barcodeNotRecognizedEvent, WorkflowState currentWorkflowState) {
        // The raw barcode is looked up as a package identifier. A hit yields a message based on
        // the package state; a miss yields one based on the scanner's error code.
        Optional<HelixPackage> barcodeOfAPackageToBeScannedInTheStore = checkManifestForBarcodeByIdentifier(barcodeNotRecognizedEvent.getBarcode());
        if (barcodeOfAPackageToBeScannedInTheStore.isPresent()) {
            return erroneousFeedbackMessageBuilder.getMessageBasedOnWorkflowAndPackageFound(
                    currentWorkflowState,
                    barcodeOfAPackageToBeScannedInTheStore.get());
        } else {
            return erroneousFeedbackMessageBuilder.getMessageBasedOnWorkflowAndPackageNotFound(
                    currentWorkflowState,
                    barcodeNotRecognizedEvent.getErrorCode());
        }
    }

    /**
     * Checks if the given barcode has been already processed.
     * Will take into account the current WorkflowState
     *
     * @param barcode The barcode that could match with the ones in the PackageHistoryEventProvider
     * @param currentWorkflowState Current workflow the user is running through
     * @param helixActivity Activity from which the dialog is to be shown
     * @param showConditionsMet Callback method which will return a boolean value according to the conditions to show
     *
     * @return True if the given barcode matches a previously processed package and a message was shown, False otherwise.
     */
    public boolean handleIfBarcodeWasAlreadyProcessedPickupCodeNeeded(String barcode, WorkflowState currentWorkflowState,
                                                      HelixActivity helixActivity, Callable<Boolean> showConditionsMet,
                                                      boolean displayInLine, @Nullable TextView notificationTextView) {
        // Null means no history event matched the barcode.
        ErroneousFeedbackMessage erroneousFeedbackMessage = getMessageToDisplayPickupCodeNeeded(barcode, currentWorkflowState);

        if (erroneousFeedbackMessage != null) {
            if (displayInLine && notificationTextView != null) {
                helixActivity.runOnUiThread(() -> {
                    // The in-line text prefers the title and falls back to the body. The dialog
                    // path shows both.
                    notificationTextView.setText(!StringUtils.isEmpty(erroneousFeedbackMessage.messageTitle) ?
                            erroneousFeedbackMessage.getMessageTitle() : erroneousFeedbackMessage.getMessageBody());
                    notificationTextView.setVisibility(View.VISIBLE);
                });
                return true;
            } else {
                return erroneousFeedbackDisplay.displayMessage(erroneousFeedbackMessage, helixActivity, showConditionsMet);
            }
        }
        return false;


    }

    /**
     * Checks if the given barcode has already been used to pickup a package.
     * If no history event matches the barcode we will return a null message.
     *
     *
     * @param barcode The barcode that could match with the ones in the PackageHistoryEventProvider
     * @param currentWorkflowState Current workflow the user is running through
     *
     * @return The appropriate ErroneousFeedbackMessage to be displayed to the user
     */
    private ErroneousFeedbackMessage getMessageToDisplayPickupCodeNeeded(String barcode, WorkflowState currentWorkflowState) {
        // Stays null unless a history event matches one of the barcode's hashes.
        ErroneousFeedbackMessage erroneousFeedbackMessage = null;
        Optional<PackageHistoryEvent> lastEventForPackageIdentifier = checkHistoryForBarcode(barcode);
        if (lastEventForPackageIdentifier.isPresent()) {
            erroneousFeedbackMessage = erroneousFeedbackMessageBuilder.getMessageBasedHistoryEvent(
                    currentWorkflowState,
                    barcode,
                    lastEventForPackageIdentifier.get());
        }
        return erroneousFeedbackMessage;
    }

    /**
     * Handle an error generated by the Barcode Detector
     * We have to display a message to the user if the barcode scanner is not operational
     *
     * @param errorMessage The message you want to display to the user
     * @param helixActivity Activity from which the dialog is to be shown
     * @param showConditionsMet Callback method which will return a boolean value according to the conditions to show
     *
     * @return True if the message to display is properly populated and displayed, false otherwise.
     */
    public boolean handleIfBarcodeDetectorIsNotOperational(ErroneousFeedbackMessage errorMessage, HelixActivity helixActivity, Callable<Boolean> showConditionsMet) {
        return erroneousFeedbackDisplay.displayMessage(errorMessage, helixActivity, showConditionsMet);
    }

    private Optional<PackageHistoryEvent> checkHistoryForBarcode(String barcode) {
        // A barcode can hash to several values. They are tried in the set's iteration order, and
        // the first hash with a non-empty event list wins, so later hashes are not queried. If
        // every list is empty, the last empty list is left here and the result is absent.
        Optional<List<PackageHistoryEvent>> matchingHistory = Optional.absent();
        Set<String> hashedValues = pickupCodeHasher.getHashedValues(barcode);

        for (String hash : hashedValues) {
            matchingHistory = Optional.of(packageHistoryEventProvider.getEventsForUnknownIdentifier(hash));
            if (matchingHistory.isPresent() && !CollectionUtils.isEmpty(matchingHistory.get())) {
                break;
            }
        }

        if (matchingHistory.isPresent() && !CollectionUtils.isEmpty(matchingHistory.get())) {
            boolean found = false;
            boolean tempEventIsGreater;
            PackageHistoryEvent lastHistoryEvent = null;
            // The latest event is taken to be the one with the highest id. With ids 3, 7 and 5 the
            // event with id 7 is returned. On equal ids the first one seen is kept.
            Comparator<PackageHistoryEvent> packageHistoryEventComparator = (left, right) -> left.getId().compareTo(right.getId());

            for (PackageHistoryEvent event : matchingHistory.get()) {
                // The first event always seeds the result, because there is nothing yet to compare
                // it with.
                tempEventIsGreater = !found || packageHistoryEventComparator.compare(event, lastHistoryEvent) > 0;
                if (tempEventIsGreater) {
                    found = true;
                    lastHistoryEvent = event;
                }
            }
            return found ? Optional.of(lastHistoryEvent) : Optional.absent();
        }
        return Optional.absent();
    }

    private Optional<HelixPackage> checkManifestForBarcodeByIdentifier(String barcode) {
        // Unlike the history lookup, this uses the barcode as-is, with no hashing.
        return helixPackageProvider.getPackageByIdentifier(barcode);
    }

}
