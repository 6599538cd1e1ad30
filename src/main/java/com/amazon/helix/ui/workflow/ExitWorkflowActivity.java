/*
 * Base screen for workflows that ask before letting the user leave. A back press or the close
 * button either exits at once by completing the workflow engine, or opens a confirmation dialog.
 * The dialog's text, icon and buttons depend on whether a timer is running and still within its
 * window, and on whether the screen is a ScanExpiredPackagesActivity or a CarrierDropOffActivity.
 * Choosing to exit marks unscanned items to skip processing and runs the subclass's exit
 * Completable on the computation scheduler. It then finishes or heads to the main screen on the
 * main thread. Subclasses supply the layout, timer state, items and exit Completable through the
 * abstract methods.
 */
package com.amazon.helix.ui.workflow;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amazon.helix.R;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsEvent;
import com.amazon.helix.ui.dialog.CustomReturnAlertDialogBuilder;
import com.amazon.helix.ui.dialog.ReturnAlertDialogBuilder;
import com.amazon.helix.ui.domain.HelixPackageItem;
import com.amazon.helix.ui.domain.UIPackageState;
import com.amazon.helix.ui.util.TimerUtil;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

import timber.log.Timber;

public abstract class ExitWorkflowActivity extends WorkflowActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, so that the close button can be found
        // and wired to onCloseButtonClicked.
        setContentView(getContentView());
        ButterKnife.bind(this);
    }

    /**
     * Lets a dialog button hand its work a Consumer that dismisses the dialog once that work is
     * done.
     */
    private interface Callback {

        /**
         * Invoked on a dialog button click; the {@link Consumer} is notified once the work is done.
         */
        void call(@Nullable Consumer<Boolean> callback);
    }

    /*
        Checks the dialog boxes displayed on the screen to prevent multiple popups.
     */
    public boolean hasOpenDialogs() {
        // Any DialogFragment among the attached fragments counts, whoever showed it. An empty
        // fragment list gives false.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof DialogFragment)
                return true;
        }
        return false;
    }

    abstract boolean isTimerActive(); // Check if the timer is running

    abstract boolean isTaskWithinTimerBounds();  // Check if the task is still within the allotted timer window

    /**
     * Turned into readable text by TimerUtil.getDisplayTime and placed in the dialog message
     * whenever a timer is active.
     */
    abstract Long getTimerWindowMillis();

    abstract Long getTimerCountMillis();

    /**
     * Decides, in onBackPressed and onCloseButtonClicked, between opening the confirmation dialog
     * and exiting at once.
     */
    abstract boolean shouldShowExitConfirmation();

    /**
     * Read only on the exit path, where each item's skip flag is set from its scan state before
     * the exit Completable runs.
     */
    abstract List<HelixPackageItem> getItems();

    /**
     * Completable to perform to exit the workflow.
     */
    abstract Completable getExitWorkFlowCompletable();

    /**
     * Passes true to the callback; from the dialog, that callback dismisses it. A null callback is
     * ignored, and an exception it throws is logged, not rethrown, so the caller carries on.
     */
    private void dialogClickHandler(Consumer<Boolean> dialogCallback) {
        if (dialogCallback != null) {
            try {
                dialogCallback.accept(true); // Call the Consumer for any additional work after calling completable.
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    /**
     * Runs the exit workflow completable, then notifies the dialog callback and runs the
     * cleanup action.
     *
     * @param dialogCallback notified once the exit workflow completable has completed
     * @param cleanupAction  run when the getExitWorkFlowCompletable has completed
     */
    private void dialogClickHandler(Consumer<Boolean> dialogCallback, Action cleanupAction) {
        // The dialog is dismissed before cleanupAction runs. Both happen only after the exit
        // Completable ends, whether it succeeds or fails.
        handleExitWorkflow(() -> {
            dialogClickHandler(dialogCallback);
            cleanupAction.run();
        }, getExitWorkFlowCompletable());
    }

    /**
     * Marks every item that is not scanned to skip processing, then runs the given completable.
     *
     * @param cleanupAction {@link Action} to call on completion of the completable.
     */
    private void handleExitWorkflow(Action cleanupAction, Completable completable) {
        // Added to compositeDisposable so this work can be disposed along with the screen's other
        // subscriptions. Item marking and the Completable run on the computation scheduler; the
        // result handlers run on the main thread.
        compositeDisposable.add(
                Observable.fromIterable(getItems())
                        .filter(
                                item -> {
                                    // The filter's side effect marks every item, including the
                                    // ones it drops. For example, items in states SCANNED, other,
                                    // SCANNED end with skip flags false, true, false, and two
                                    // packages pass on. An empty item list still reaches the
                                    // Completable.
                                    if (item.getUiPackageState() == UIPackageState.SCANNED) {
                                        item.setSkipProcessing(false);
                                        return true;
                                    } else {
                                        item.setSkipProcessing(true);
                                        return false;
                                    }
                                }
                        )
                        .map(HelixPackageItem::getHelixPackage)
                        .toList()
                        .flatMapCompletable(
                                helixPackages -> completable
                        )
                        .subscribeOn(computationThreadScheduler)
                        .observeOn(mainThreadScheduler)
                        .subscribe(cleanupAction, throwable -> {
                            // An error is logged and cleanup still runs, so the dialog closes and
                            // the screen leaves even when the exit work fails.
                            Timber.e(throwable);
                            cleanupAction.run();
                        })
        );
    }

    /**
     * This method will build the dialog boxes and the buttons on the pop-up dialogs.
     */
    private void showExitConfirmationDialog(@Nullable Callback positiveCallback, @Nullable Callback negativeCallback) {
        // Final, so each branch below must assign it exactly once.
        final int severity;

        int dialogIcon;
        int primaryButtonTextId;
        int dialogTitleId = R.string.exit_workflow_dialog_title_stop_scanning_packages;
        // Stays null if the screen is neither ScanExpiredPackagesActivity nor
        // CarrierDropOffActivity. In that case the title keeps its default and no analytics event
        // is sent.
        String dialogText = null;
        int secondaryButtonTextId;
        boolean shouldDisplaySecondaryButton;

        // There are three cases. A running timer still within its window gives a warning with Keep
        // Scanning and Exit to Home. A running timer outside its window gives an error with only
        // Got it, so the dialog offers no way out. No timer gives a warning with both buttons and
        // a message without a time.
        if (isTimerActive()) {
            if (isTaskWithinTimerBounds()) {
                dialogIcon = R.drawable.warning_banner;
                primaryButtonTextId = R.string.exit_workflow_keep_scanning; // Keep Scanning
                severity = CustomReturnAlertDialogBuilder.WARNING;
                if (this instanceof ScanExpiredPackagesActivity) {
                    dialogTitleId = R.string.exit_workflow_dialog_title_stop_scanning_abandoned_packages;
                    dialogText = getString(R.string.exit_workflow_dialog_text_stop_scanning_abandoned_packages, TimerUtil.getDisplayTime(this, getTimerWindowMillis()));
                    analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.SCAN_EXPIRED_PACKAGES_EXIT_WARNING_SHOWN));
                } else if (this instanceof CarrierDropOffActivity) {
                    dialogTitleId = R.string.exit_workflow_dialog_title_stop_scanning_packages;
                    dialogText = getString(R.string.exit_workflow_dialog_text_stop_scanning_packages, TimerUtil.getDisplayTime(this, getTimerWindowMillis()));
                    analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.PENDING_SCAN_EXIT_WARNING_SHOWN));
                }
                secondaryButtonTextId = R.string.exit_workflow_exit_to_home; // Exit to Home
                shouldDisplaySecondaryButton = true;
            } else {
                dialogIcon = R.drawable.alert_banner;
                primaryButtonTextId = R.string.app_common_got_it; // Got it
                severity = CustomReturnAlertDialogBuilder.ERROR;
                // This zero is never passed to the builder, because the secondary button is added
                // only when shouldDisplaySecondaryButton is true.
                secondaryButtonTextId = 0;
                shouldDisplaySecondaryButton = false;
                if (this instanceof ScanExpiredPackagesActivity) {
                    dialogTitleId = R.string.exit_workflow_dialog_title_scan_abandoned_immediately;
                    dialogText = getString(R.string.exit_workflow_dialog_text_scan_abandoned_packages_immediately, TimerUtil.getDisplayTime(this, getTimerWindowMillis()));
                    analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.SCAN_EXPIRED_PACKAGES_EXIT_WARNING_BLOCKING_SHOWN));
                } else if (this instanceof CarrierDropOffActivity) {
                    dialogTitleId = R.string.exit_workflow_dialog_title_scan_packages_immediately;
                    dialogText = getString(R.string.exit_workflow_dialog_text_scan_packages_immediately, TimerUtil.getDisplayTime(this, getTimerWindowMillis()));
                    analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.PENDING_SCAN_EXIT_WARNING_BLOCKING_SHOWN));
                }
            }
        } else {
            dialogIcon = R.drawable.warning_banner;
            primaryButtonTextId = R.string.exit_workflow_keep_scanning; // Keep Scanning
            severity = CustomReturnAlertDialogBuilder.WARNING;
            if (this instanceof ScanExpiredPackagesActivity) {
                dialogTitleId = R.string.exit_workflow_dialog_title_stop_scanning_abandoned_packages;
                dialogText = getString(R.string.exit_workflow_dialog_text_stop_scanning_abandoned_packages_no_timer);
                analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.SCAN_EXPIRED_PACKAGES_EXIT_WARNING_SHOWN));
            } else if (this instanceof CarrierDropOffActivity) {
                dialogTitleId = R.string.exit_workflow_dialog_title_stop_scanning_packages;
                dialogText = getString(R.string.exit_workflow_dialog_text_stop_scanning_packages_no_timer);
                analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.PENDING_SCAN_EXIT_WARNING_SHOWN));
            }
            secondaryButtonTextId = R.string.exit_workflow_exit_to_home; // Exit to Home
            shouldDisplaySecondaryButton = true;
        }

        // Only the positive and negative buttons are handled. Each callback gets a Consumer that
        // dismisses the dialog, so the dialog stays open until that callback's work reports back.
        // Any other button, or a null callback for the pressed button, does nothing.
        DialogInterface.OnClickListener onClickListener = (dialogInterface, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE && positiveCallback != null) {
                try {
                    positiveCallback.call((result) -> {
                        dialogInterface.dismiss();
                    });
                } catch (Exception e) {
                    Timber.e(e);
                }
            } else if (which == DialogInterface.BUTTON_NEGATIVE && negativeCallback != null) {
                try {
                    negativeCallback.call((result) -> {
                        dialogInterface.dismiss();
                    });
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        };

        // Back presses cannot dismiss this dialog, so the user has to choose one of its buttons.
        ReturnAlertDialogBuilder alert = CustomReturnAlertDialogBuilder.builder()
                .withSeverity(severity)
                .withContext(this)
                .withBackButtonDismiss(false)
                .withDialogTitle(dialogTitleId)
                .withDialogText(dialogText)
                .withDisplayIcon(dialogIcon)
                .onClickListener(onClickListener)
                .withPrimaryButtonTextId(primaryButtonTextId);

        if (shouldDisplaySecondaryButton)
            alert.withSecondaryButtonTextId(secondaryButtonTextId);

        alert.build();
    }

    @Override
    public void onBackPressed() {
        // If a dialog fragment is already open, or no confirmation is needed, the press skips the
        // dialog and exits at once. In the dialog, the positive callback only dismisses it, while
        // the negative one runs the exit work and then finish().
        if (!hasOpenDialogs() && shouldShowExitConfirmation()) {
            showExitConfirmationDialog(
                    (dialogCallback) -> dialogClickHandler(dialogCallback),
                    (dialogCallback) -> dialogClickHandler(dialogCallback, this::finish)
            );
        } else {
            // This path never marks items or runs getExitWorkFlowCompletable; it only completes
            // the engine and finishes.
            mainWorkflowEngine.complete();
            finish();
        }
    }


    /**
     * This method will handle the actions for exiting the workflow.
     */

    @OnClick(R.id.close)
    public void onCloseButtonClicked() {
        // Unlike onBackPressed, this skips the hasOpenDialogs check, and its exit path ends in
        // headOnMainToMain instead of finish.
        if (shouldShowExitConfirmation()) {
            showExitConfirmationDialog(
                    (dialogCallback) -> dialogClickHandler(dialogCallback),
                    (dialogCallback) -> dialogClickHandler(dialogCallback, this::headOnMainToMain)
            );
        } else {
            mainWorkflowEngine.complete();
            finish();
        }
    }
}
