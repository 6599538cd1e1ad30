package com.amazon.helix.ui.feedback;

import com.amazon.helix.R;
import com.amazon.helix.ui.activity.HelixActivity;
import com.amazon.helix.ui.dialog.AlertDialog;
import com.amazon.helix.ui.dialog.HelixDialogBuilder;

import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

/**
 * Holds one flag per instance so that only one dialog is on screen at a time. Only the OK button
 * listener clears the flag.
 */
public class ErroneousFeedbackDisplay {

    private boolean dialogDisplayed;

    /**
     * Display the given message object to the user, with the given conditions and given Activity
     *
     * @param messageToDisplay   Message to be displayed to the user
     * @param helixActivity      Activity from which the message to be displayed
     * @param showConditionsMet  Callback method which will return a boolean value according to the conditions to show
     */
    public boolean displayMessage(ErroneousFeedbackMessage messageToDisplay, HelixActivity helixActivity, Callable<Boolean> showConditionsMet) {

        // A null or empty body means there is nothing to show. The message builder returns an
        // empty body for cases that have no text, and those end here.
        if (StringUtils.isEmpty(messageToDisplay.getMessageBody())){
            return false;
        }

        try {
            // A null callback puts no extra condition on showing. If the callback throws, the
            // dialog is not shown.
            if (showConditionsMet != null && !showConditionsMet.call()) {
                Timber.w("We found a match for the barcode but the showing condition was not met.");
                return false;
            }
        }catch (Exception e) {
            Timber.e(e, "Not able to compute whether the dialog should be shown.");
            return false;
        }
        return setupAndShowDialog(helixActivity, messageToDisplay);
    }

    private boolean setupAndShowDialog(HelixActivity helixActivity, ErroneousFeedbackMessage messageToDisplay) {
        AlertDialog alertDialog = (AlertDialog) HelixDialogBuilder.builder()
                .dialogClass(AlertDialog.class)
                .icon(R.drawable.alert_warning_icon)
                .title(messageToDisplay.getMessageTitle())
                .text(messageToDisplay.getMessageBody())
                .positiveButtonId(R.string.app_common_ok)
                .onClickListener((dialog, which) -> {
                    dialog.dismiss();
                    markDialogAsDismissed();
                })
                .build();

        // The flag is read only once the activity is active, so a second message queued before the
        // first is shown can still be dropped. The method returns true whether or not the dialog
        // ends up shown.
        helixActivity.runWhenActivityIsActive(() -> {
            if (isDialogNotDisplayed()) {
                helixActivity.runOnUiThread(() -> {
                    alertDialog.show(helixActivity);
                    // The flag is set only after show() has run on the UI thread.
                    markDialogAsDisplayed();
                });
            }
        });

        return true;
    }

    private void markDialogAsDisplayed() {
        this.dialogDisplayed = true;
    }

    private void markDialogAsDismissed() {
        this.dialogDisplayed = false;
    }

    private boolean isDialogNotDisplayed() {
        return !this.dialogDisplayed;
    }

}
