package com.amazon.helix.ui.dialog;

import android.content.DialogInterface;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.amazon.helix.R;
import com.amazon.helix.ui.activity.HelixActivity;

import java.util.concurrent.Callable;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

/**
 * Builder for a FullscreenNotificationDialog.
 */
public class FullscreenNotificationDialogBuilder {

    @DrawableRes int image;
    @DrawableRes int packageCountBadge;
    @StringRes int primaryButtonText;
    @StringRes int secondaryButtonText;
    Long timerTimeoutTarget;
    String subtext;
    String titleText;
    String dialogTag = null;
    int packageCount;
    boolean withHelpButton;
    boolean withPrimaryButton;
    /**
     * Stays false unless withSecondaryButton is called, so the negative button is hidden by
     * default.
     */
    boolean withSecondaryButton = false;
    /**
     * No builder method changes this, so built dialogs consume the back key without dispatching a
     * negative click.
     */
    boolean withBackButtonDismiss = false;
    HelixActivity context;
    Callable<Void> primaryButtonCallback;
    Callable<Void> secondaryButtonCallback;
    Callable<Void> helpButtonCallback;

    public static FullscreenNotificationDialogBuilder builder() {
        return new FullscreenNotificationDialogBuilder();
    }


    /**
     * Sets Severity to be HIGH.
     *
     * @param packageCount package count to be displayed.
     */
    public FullscreenNotificationDialogBuilder highSeverity(int packageCount) {
        // The last severity call wins. Without either call the badge drawable stays 0 and
        // packageCount stays 0.
        this.packageCountBadge = DialogSeverity.HIGH.getSeverityBadge();
        this.packageCount = packageCount;
        return this;
    }

    /**
     * Sets Severity to be MEDIUM.
     *
     * @param packageCount package count to be displayed.
     */
    public FullscreenNotificationDialogBuilder mediumSeverity(int packageCount) {
        this.packageCountBadge = DialogSeverity.MEDIUM.getSeverityBadge();
        this.packageCount = packageCount;
        return this;
    }

    /**
     * Sets title text.
     *
     * @param title text to be displayed on the dialog.
     */
    public FullscreenNotificationDialogBuilder withTitle(String title) {
        this.titleText = title;
        return this;
    }

    /**
     * Sets subtext.
     *
     * @param subtext to be displayed on the dialog.
     */
    public FullscreenNotificationDialogBuilder withSubtext(String subtext) {
        this.subtext = subtext;
        return this;
    }

    /**
     * Sets icon resource id.
     *
     * @param image drawable resource id to be displayed on the dialog.
     */
    public FullscreenNotificationDialogBuilder withIcon(@DrawableRes int image) {
        this.image = image;
        return this;
    }

    /**
     * Builds primary button and assigns callback for it.
     *
     * @param primaryButtonText string resource id.
     * @param primaryButtonCallback code will be executed when button is clicked.
     */
    public FullscreenNotificationDialogBuilder withPrimaryButton(@StringRes int primaryButtonText,
                                                                 Callable<Void> primaryButtonCallback) {
        this.primaryButtonText = primaryButtonText;
        this.primaryButtonCallback = primaryButtonCallback;
        this.withPrimaryButton = true;
        return this;
    }

    /**
     * Builds secondary button and assigns callback for it.
     *
     * @param secondaryButtonText string resource id.
     * @param secondaryButtonCallback code will be executed when button is clicked.
     */
    public FullscreenNotificationDialogBuilder withSecondaryButton(@StringRes int secondaryButtonText,
                                                                   Callable<Void>  secondaryButtonCallback) {
        this.secondaryButtonText = secondaryButtonText;
        this.secondaryButtonCallback = secondaryButtonCallback;
        this.withSecondaryButton = true;
        return this;
    }

    /**
     * Set a tag for the dialog to retrieve it later.
     */
    public FullscreenNotificationDialogBuilder withDialogTag(String dialogTag) {
        this.dialogTag = dialogTag;
        return this;
    }

    public FullscreenNotificationDialogBuilder withHelpButton(Callable<Void> helpButtonCallback) {
        this.helpButtonCallback = helpButtonCallback;
        // The help icon is shown even if the callback is null; clicks on it are then ignored.
        this.withHelpButton = true;
        return this;
    }

    public FullscreenNotificationDialogBuilder withTimerTimeoutTarget(Long timerTimeoutTarget) {
        this.timerTimeoutTarget = timerTimeoutTarget;
        return this;
    }

    /**
     * Show built dialog, with the dialog tag if one was set.
     */
    public void build(HelixActivity context) {
        // Each call builds a new dialog, so calling build twice shows two dialogs.
        HelixDialog dialog = buildAndReturnDialog();
        // A null or empty tag falls back to show(context), which tags the dialog with its class
        // simple name.
        if (StringUtils.isNotEmpty(dialogTag)) {
            dialog.show(context, dialogTag);
        } else {
            dialog.show(context);
        }
    }

    /**
     * Create and return a Fullscreen Notification Dialog
     */
    public HelixDialog buildAndReturnDialog() {
        // The badge text is always set, so a builder with no severity call shows "0". A null
        // timerTimeoutTarget is passed through as not set.
        return HelixDialogBuilder.builder()
                .dialogClass(FullscreenNotificationDialog.class)
                .title(titleText)
                .text(subtext)
                .icon(image)
                .iconBadge(packageCountBadge)
                .iconBadgeText(String.valueOf(packageCount))
                .displayHelpIcon(withHelpButton)
                .displayPositiveButton(withPrimaryButton)
                .positiveButtonId(primaryButtonText)
                .displayNegativeButton(withSecondaryButton)
                .negativeButtonId(secondaryButtonText)
                .doesBackButtonDismissDialog(withBackButtonDismiss)
                .timerTimeoutTargetMillis(timerTimeoutTarget)
                .onClickListener((dialog, which) -> {
                    // A throwing callback is only logged, and the dialog stays in whatever state
                    // it reached.
                    try {
                        // The positive click does not dismiss; the callback must dismiss the
                        // dialog if needed.
                        if (which == DialogInterface.BUTTON_POSITIVE && (primaryButtonCallback != null)) {
                            primaryButtonCallback.call();
                        } else if (which == DialogInterface.BUTTON_NEGATIVE && (secondaryButtonCallback != null)) {
                            secondaryButtonCallback.call();
                            // Dismiss runs after the callback, so a callback that throws leaves
                            // the dialog open.
                            dialog.dismiss();
                        } else if (which == -5 && (helpButtonCallback != null)) {
                            // -5 is dispatched by the help icon
                            helpButtonCallback.call();
                        }
                    } catch (Exception e) {
                        Timber.e(e, "Error in FullscreenNotificationDialog.");
                    }
                })
                .build();
    }

    /**
     * Maps a severity to the drawable used behind the package count badge.
     */
    private enum DialogSeverity {

        MEDIUM(R.drawable.circle_orange),
        HIGH(R.drawable.circle_red);

        @DrawableRes
        private int severityBadge;

        DialogSeverity(@DrawableRes int severityBadge) {
            this.severityBadge = severityBadge;
        }

        @DrawableRes
        int getSeverityBadge() {
            return this.severityBadge;
        }
    }

}
