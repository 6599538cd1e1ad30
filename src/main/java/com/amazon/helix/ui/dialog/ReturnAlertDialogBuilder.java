/*
 * Collects the settings of a return alert dialog and turns them into a HelixDialogBuilder chain in
 * buildAndReturnDialog. build adds the dark background and an optional tag before showing it. Up
 * to three buttons map to positive, negative and neutral, each enabled by a flag that its with*
 * methods set and labelled by a default or given string. Unless a listener is supplied, a click
 * runs the matching callback, logs any failure and then dismisses the dialog.
 */
package com.amazon.helix.ui.dialog;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.amazon.helix.R;
import com.amazon.helix.ui.activity.HelixActivity;

import java.util.concurrent.Callable;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

/**
 * Builder class to build the Return Dialog.
 *
 * Note: build() creates and shows the dialog, buildAndReturnDialog() only creates it.
 */
public class ReturnAlertDialogBuilder {

  HelixActivity context;
  int dialogTitleTextId;
  String dialogTitleText;
  /**
   * -1 marks dialogTextId and displayIcon as unset, and buildAndReturnDialog forwards only values
   * of zero or above.
   */
  int dialogTextId = -1;
  String dialogText;
  int displayIcon = -1;
  Callable<Void> primaryButtonCallback;
  int primaryButtonTextId = R.string.app_common_ok;
  Callable<Void> secondaryButtonCallback;
  int secondaryButtonTextId = R.string.app_common_cancel;
  Callable<Void> tertiaryButtonCallback;
  int tertiaryButtonTextId = R.string.app_common_close;
  /**
   * Set by every overload of the matching with* method, including the text-id ones; a button is
   * added only when its flag is true.
   */
  boolean withPrimaryButton = false;
  boolean withSecondaryButton = false;
  boolean withTertiaryButton = false;
  boolean isBackgroundDark = false;
  /**
   * These four fields start at 0, and buildAndReturnDialog forwards any value of zero or above, so
   * they reach the builder even when never set; a negative value keeps them out.
   */
  private int primaryButtonBackgroundDrawable;
  private int secondaryButtonBackgroundDrawable;
  private int titleTextAlignment;
  private int bodyTextAlignment;
  boolean doesBackButtonDismissDialog = true;

  /**
   * Null or empty means build shows the dialog without a tag.
   */
  String dialogTagName = null;

  /**
   * When set, it replaces the default listener entirely, so this class does not run the stored
   * button callbacks.
   */
  private DialogInterface.OnClickListener onClickListener;

  public static ReturnAlertDialogBuilder builder() {
    return new ReturnAlertDialogBuilder();
  }

  public ReturnAlertDialogBuilder withContext(final HelixActivity context) {
    this.context = context;
    return this;
  }

  public ReturnAlertDialogBuilder withDialogTitle(final int dialogTitleTextId) {
    this.dialogTitleTextId = dialogTitleTextId;
    return this;
  }

  public ReturnAlertDialogBuilder withDialogTitle(final String dialogTitleText) {
    this.dialogTitleText = dialogTitleText;
    return this;
  }

  public ReturnAlertDialogBuilder withDialogText(final int dialogTextId) {
    this.dialogTextId = dialogTextId;
    return this;
  }

  public ReturnAlertDialogBuilder withDialogText(final String dialogText) {
    this.dialogText = dialogText;
    return this;
  }

  public ReturnAlertDialogBuilder withDisplayIcon(final int displayIcon) {
    this.displayIcon = displayIcon;
    return this;
  }

  public ReturnAlertDialogBuilder withBackgroundDark() {
    this.isBackgroundDark = true;
    return this;
  }

  public ReturnAlertDialogBuilder withPrimaryButton() {
    withPrimaryButton = true;
    return this;
  }

  /**
   * Sets the flag, label and callback together; the default listener runs the callback on
   * BUTTON_POSITIVE.
   */
  public ReturnAlertDialogBuilder withPrimaryButton(final Callable<Void> primaryButtonCallback, final int primaryButtonTextId) {
    withPrimaryButton();
    this.primaryButtonTextId = primaryButtonTextId;
    this.primaryButtonCallback = primaryButtonCallback;
    return this;
  }

  /**
   * Enables the primary button as a side effect, so a label alone is enough to add it.
   */
  public ReturnAlertDialogBuilder withPrimaryButtonTextId(final int primaryButtonTextId) {
    withPrimaryButton();
    this.primaryButtonTextId = primaryButtonTextId;
    return this;
  }

  public ReturnAlertDialogBuilder withSecondaryButton() {
    withSecondaryButton = true;
    return this;
  }

  public ReturnAlertDialogBuilder withSecondaryButtonTextId(final int secondaryButtonTextId) {
    withSecondaryButton();
    this.secondaryButtonTextId = secondaryButtonTextId;
    return this;
  }

  public ReturnAlertDialogBuilder withSecondaryButton(final Callable<Void> secondaryButtonCallback) {
    withSecondaryButton();
    this.secondaryButtonCallback = secondaryButtonCallback;
    return this;
  }

  public ReturnAlertDialogBuilder withSecondaryButton(final Callable<Void> secondaryButtonCallback, final int secondaryButtonTextId) {
    withSecondaryButton();
    this.secondaryButtonCallback = secondaryButtonCallback;
    this.secondaryButtonTextId = secondaryButtonTextId;
    return this;
  }

  public ReturnAlertDialogBuilder withTertiaryButton() {
    withTertiaryButton = true;
    return this;
  }

  public ReturnAlertDialogBuilder withTertiaryButton(final Callable<Void> tertiaryButtonCallback) {
    withTertiaryButton();
    this.tertiaryButtonCallback = tertiaryButtonCallback;
    return this;
  }

  public ReturnAlertDialogBuilder withTertiaryButtonTextId(final int tertiaryButtonTextId) {
    withTertiaryButton();
    this.tertiaryButtonTextId = tertiaryButtonTextId;
    return this;
  }

  public ReturnAlertDialogBuilder withTertiaryButton(final Callable<Void> tertiaryButtonCallback, final int tertiaryButtonTextId) {
    withTertiaryButton();
    this.tertiaryButtonCallback = tertiaryButtonCallback;
    this.tertiaryButtonTextId = tertiaryButtonTextId;
    return this;
  }
  /**
   * By default, back button dismisses dialog. Call method only to disable it.
   */
  public ReturnAlertDialogBuilder withBackButtonDismiss(final boolean doesBackButtonDismissDialog) {
    this.doesBackButtonDismissDialog = doesBackButtonDismissDialog;
    return this;
  }

  /**
   * build treats an empty string the same as no tag.
   */
  public ReturnAlertDialogBuilder withDialogTagName(@NonNull final String dialogTagName) {
    this.dialogTagName = dialogTagName;
    return this;
  }

  /**
   * Takes effect only if a primary button is enabled, because the drawable is applied inside that
   * branch.
   */
  public ReturnAlertDialogBuilder withPrimaryButtonBackgroundDrawable(int primaryButtonBackgroundDrawable) {
    this.primaryButtonBackgroundDrawable = primaryButtonBackgroundDrawable;
    return this;
  }

  public ReturnAlertDialogBuilder withSecondaryButtonBackgroundDrawable(int secondaryButtonBackgroundDrawable) {
    this.secondaryButtonBackgroundDrawable = secondaryButtonBackgroundDrawable;
    return this;
  }

  public ReturnAlertDialogBuilder withTitleTextAlignment(int titleTextAlignment) {
    this.titleTextAlignment = titleTextAlignment;
    return this;
  }

  public ReturnAlertDialogBuilder withBodyTextAlignment(int bodyTextAlignment) {
    this.bodyTextAlignment = bodyTextAlignment;
    return this;
  }

  public ReturnAlertDialogBuilder onClickListener(final DialogInterface.OnClickListener onClickListener) {
    this.onClickListener = onClickListener;
    return this;
  }

  public void build() {
    // The dark background is set here on the built dialog, so callers of buildAndReturnDialog do
    // not get it.
    final HelixDialog dialog = buildAndReturnDialog();
    if (isBackgroundDark) {
      dialog.setDarkBackground(true);
    }
    if (StringUtils.isNotEmpty(dialogTagName)) {
      dialog.show(context, dialogTagName);
    } else {
      dialog.show(context);
    }
  }

  public HelixDialog buildAndReturnDialog() {
    final HelixDialogBuilder.HelixDialogInternalBuilder builder = HelixDialogBuilder.builder();
    // Both text forms are applied when both were set: the resource id first, then the string.
    if (dialogTextId >= 0) {
      builder.textId(dialogTextId);
    }
    if (StringUtils.isNotEmpty(dialogText)) {
      builder.text(dialogText);
    }
    // The same -1 rule applies: withDisplayIcon(0) is forwarded, while the default -1 is not.
    if (displayIcon >= 0) {
      builder.icon(displayIcon);
    }
    // Labels default to the ok, cancel and close resources, so enabling a button without a label
    // id still gives it text.
    if (withPrimaryButton) {
      builder.positiveButtonId(primaryButtonTextId);
      if (primaryButtonBackgroundDrawable >= 0) {
        builder.positiveButtonDrawable(primaryButtonBackgroundDrawable);
      }
    }
    if (withSecondaryButton) {
      builder.negativeButtonId(secondaryButtonTextId);
      if (secondaryButtonBackgroundDrawable >= 0) {
        builder.negativeButtonDrawable(secondaryButtonBackgroundDrawable);
      }
    }
    if (withTertiaryButton) {
      builder.neutralButtonId(tertiaryButtonTextId);
    }
    // A non-empty string title wins; otherwise the title id is used, which is 0 if no id title was
    // given.
    if (StringUtils.isNotEmpty(dialogTitleText)) {
      builder.title(dialogTitleText);
    } else {
      builder.titleId(dialogTitleTextId);
    }
    if (titleTextAlignment >= 0) {
      builder.titleTextAlignment(titleTextAlignment);
    }
    if (bodyTextAlignment >= 0) {
      builder.bodyTextAlignment(bodyTextAlignment);
    }
    // A listener supplied by the caller takes precedence over the default that dispatches
    // callbacks.
    return builder.dialogClass(ReturnDialog.class)
        .displayIcon(true)
        .doesBackButtonDismissDialog(doesBackButtonDismissDialog)
        .onClickListener(onClickListener == null ? dialogOnClickListener() : onClickListener)
        .build();
  }

  /**
   * Provides a default onClick implementation mapping each of the positive, neutral and negative button clicks to
   * the respective callbacks. Each of those callbacks are set via withPrimaryButton, withSecondaryButton and
   * withTertiaryButton methods.
   *
   * @return OnClickListener
   */
  private DialogInterface.OnClickListener dialogOnClickListener() {
    // Each button runs its callback only when one was provided; for example, a neutral click with
    // no tertiary callback runs nothing before dismissal. Exceptions are logged, and the dialog is
    // still dismissed.
    return (dialog, which) -> {
      try {
        if (which == DialogInterface.BUTTON_POSITIVE && primaryButtonCallback != null) {
          primaryButtonCallback.call();
        } else if (which == DialogInterface.BUTTON_NEGATIVE && secondaryButtonCallback != null) {
          secondaryButtonCallback.call();
        } else if (which == DialogInterface.BUTTON_NEUTRAL && tertiaryButtonCallback != null) {
          tertiaryButtonCallback.call();
        }
      } catch (Exception e) {
        Timber.e(e, "Error in ReturnAlertDialog.");
      }
      // Reached after every click, whether or not a callback ran or threw.
      dialog.dismiss();
    };
  }
}
