/*
 * Extends ReturnAlertDialogBuilder with a preset chooser. withSeverity maps ERROR and WARNING to a
 * primary button background and a banner icon, and it centers the title and body text for any
 * value it receives.
 */
package com.amazon.helix.ui.dialog;

import android.view.View;

import androidx.annotation.IntDef;

import com.amazon.helix.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This class creates builder with pre set properties based on severity
 * <p>
 * Subclass of {@link ReturnAlertDialogBuilder}
 */
public class CustomReturnAlertDialogBuilder extends ReturnAlertDialogBuilder {

    public static final int WARNING = 2;
    public static final int ERROR = 1;
    public static final int INFO = 3;
    @IntDef(value = {
            ERROR,
            WARNING,
            INFO

    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Severity {}


    public CustomReturnAlertDialogBuilder() {
    }

    public static CustomReturnAlertDialogBuilder builder() {
        return new CustomReturnAlertDialogBuilder();
    }


    /**
     * Returns this builder typed as ReturnAlertDialogBuilder, so any further chained calls see
     * only that class's methods.
     */
    public ReturnAlertDialogBuilder withSeverity(@Severity int severity) {
        switch (severity) {
            case ERROR:
                withPrimaryButtonBackgroundDrawable(R.drawable.meridian_primary_button_missing);
                withDisplayIcon(R.drawable.alert_banner);
                break;
            case WARNING:
                withPrimaryButtonBackgroundDrawable(R.drawable.meridian_primary_button);
                withDisplayIcon(R.drawable.warning_banner);
                break;
            // INFO and unlisted values come here. For example, withSeverity(INFO) or
            // withSeverity(7) sets no background or icon and applies only the two center
            // alignments.
            default:
                break;
        }
        // Both alignments are set to center for every severity, including INFO.
        withTitleTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        withBodyTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        return this;
    }

}
