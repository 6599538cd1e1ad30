/*
 * Shows a full-screen notification with a title, a help button, an icon with a count badge and
 * badge text, body text, primary and secondary buttons, and an optional countdown. It inflates its
 * own layout and binds its own fields, some with the same names and ids as FullscreenDialog's.
 * Each field is filled through the inherited restore helpers. A timer argument is converted by
 * TimerUtil into milliseconds and, when positive, started as a countdown on timerText.
 */
package com.amazon.helix.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amazon.helix.R;
import com.amazon.helix.ui.util.TimerUtil;

/**
 * Fullscreen notification dialog with dynamically set fields.
 */
public class FullscreenNotificationDialog extends FullscreenDialog {

    /**
     * These fields hide FullscreenDialog's fields of the same names. Code in this class uses
     * these, while code in FullscreenDialog still refers to its own.
     */
    @BindView(R.id.dialogTitle)
    TextView title;

    @BindView(R.id.dialogHelp)
    ImageView helpButton;

    @BindView(R.id.dialogIcon)
    ImageView image;

    @BindView(R.id.packageCountBadge)
    ImageView packageCountBadge;

    @BindView(R.id.packageCount)
    TextView packageCount;

    @BindView(R.id.dialogText)
    TextView subtext;

    @BindView(R.id.timerText)
    TextView timerText;

    @BindView(R.id.primaryButton)
    Button primaryButton;

    @BindView(R.id.secondaryButton)
    Button secondaryButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fullscreen_notification, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Binding comes first because every restore below dereferences these fields.
        // FullscreenDialog.onViewCreated is not called here, so the parent's back, context and
        // options setup does not run for this layout.
        ButterKnife.bind(this, view);

        // Negative button/ Secondary button
        argResourceStringRestore("negativeButtonDisplay", "negativeButtonLabelId", "negativeButtonLabel",
                secondaryButton::setVisibility,
                secondaryButton::setText,
                secondaryButton::setText);

        // Dialog title
        argResourceStringRestore("titleDisplay", "titleId", "title",
                title::setVisibility,
                title::setText,
                title::setText);

        // Help
        argResourceWithIdRestore("helpButtonDisplay", "helpButtonId",
                helpButton::setVisibility,
                id -> helpButton.setImageDrawable(getResources().getDrawable(id, null)));

        // Icon
        argResourceWithIdRestore("iconDisplay", "iconId",
                image::setVisibility,
                id -> image.setImageDrawable(getResources().getDrawable(id, null)));

        // Icon badge
        argResourceWithIdRestore("iconBadgeDisplay", "iconBadgeId",
                packageCountBadge::setVisibility,
                id -> packageCountBadge.setImageDrawable(getResources().getDrawable(id, null)));

        // The badge text has its own display key, separate from the badge image's, so each can be
        // shown or hidden on its own.
        argResourceStringRestore("iconBadgeTextDisplay", "iconBadgeTextId", "iconBadgeText",
                packageCount::setVisibility,
                packageCount::setText,
                packageCount::setText);

        // Text
        argResourceStringRestore("textDisplay", "textId", "text",
                subtext::setVisibility,
                subtext::setText,
                subtext::setText);

        // Button
        argResourceStringRestore("positiveButtonDisplay", "positiveButtonLabelId", "positiveButtonLabel",
                primaryButton::setVisibility,
                primaryButton::setText,
                primaryButton::setText);

        // Timer
        argResourceLongRestore("timerDisplay", "timerTimeoutTargetValue",
                timerText::setVisibility,
                tstamp -> {
                    // TimerUtil.getTimerMillis turns the stored value into a millisecond count,
                    // and only a positive count starts a timer.
                    final long millis = TimerUtil.getTimerMillis(tstamp);

                    // Set up countdown timer
                    if (millis > 0) {
                        // The created timer is started but not stored in any field.
                        TimerUtil.createTimer(millis, timerText, null, null).start();
                    }
                }
        );
    }

    /**
     * The primary button passes -1 and the secondary button passes -2, matching the positive and
     * negative codes in the other dialogs.
     */
    @OnClick(R.id.primaryButton)
    void onPrimaryButtonClicked(View view) {
        // Positive button
        clickDispatcher(-1);
    }

    @OnClick(R.id.secondaryButton)
    void onSecondaryButtonClicked(View view) {
        // Negative button
        clickDispatcher(-2);
    }

    /**
     * Overrides the parent's help handler with the same -5 code, so dialogHelp in the notification
     * layout triggers this method.
     */
    @Override
    @OnClick(R.id.dialogHelp)
    void onHelpButtonClicked(View view) {
        // Help button
        clickDispatcher(-5);
    }
}
