/*
 * Binds the notification dialog's views from an inflated layout to the dialog's fields, connects
 * its primary, secondary and help views to the dialog's click handlers, and undoes all of it in
 * unbind. The constructor runs the parent binding first and then looks up each view by id. The
 * three clickable views are kept in fields so that unbind can detach their listeners. Unbind may
 * run only once, because it clears target on the first call.
 */
package com.amazon.helix.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amazon.helix.R;

public class FullscreenNotificationDialog_ViewBinding extends FullscreenDialog_ViewBinding {
  private FullscreenNotificationDialog target;

  private View primaryButtonClickView;

  private View secondaryButtonClickView;

  private View helpButtonClickView;

  @UiThread
  public FullscreenNotificationDialog_ViewBinding(FullscreenNotificationDialog target, View source) {
    // The parent binding fills the fields the dialog shares with other fullscreen dialogs before
    // this class binds its own.
    super(target, source);

    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.dialogIcon, "field 'image'", ImageView.class);
    target.packageCountBadge = Utils.findRequiredViewAsType(source, R.id.packageCountBadge, "field 'packageCountBadge'", ImageView.class);
    target.packageCount = Utils.findRequiredViewAsType(source, R.id.packageCount, "field 'packageCount'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.dialogTitle, "field 'title'", TextView.class);
    target.subtext = Utils.findRequiredViewAsType(source, R.id.dialogText, "field 'subtext'", TextView.class);
    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.primaryButton, "field 'primaryButton' and method 'onPrimaryButtonClicked'");
    target.primaryButton = Utils.castView(view, R.id.primaryButton, "field 'primaryButton'", Button.class);
    primaryButtonClickView = view;
    // The debouncing listener drops a click that comes while an earlier one is still being
    // dispatched, so a quick double tap calls onPrimaryButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrimaryButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.secondaryButton, "field 'secondaryButton' and method 'onSecondaryButtonClicked'");
    target.secondaryButton = Utils.castView(view, R.id.secondaryButton, "field 'secondaryButton'", Button.class);
    secondaryButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecondaryButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialogHelp, "field 'helpButton' and method 'onHelpButtonClicked'");
    target.helpButton = Utils.castView(view, R.id.dialogHelp, "field 'helpButton'", ImageView.class);
    helpButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpButtonClicked(p0);
      }
    });
    target.timerText = Utils.findRequiredViewAsType(source, R.id.timerText, "field 'timerText'", TextView.class);
  }

  @Override
  public void unbind() {
    FullscreenNotificationDialog target = this.target;
    // A null target means unbind already ran, so a second call fails instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.packageCountBadge = null;
    target.packageCount = null;
    target.title = null;
    target.subtext = null;
    target.primaryButton = null;
    target.secondaryButton = null;
    target.helpButton = null;
    target.timerText = null;

    // Removing the listeners stops the views from holding the dialog through their anonymous click
    // handlers.
    primaryButtonClickView.setOnClickListener(null);
    primaryButtonClickView = null;
    secondaryButtonClickView.setOnClickListener(null);
    secondaryButtonClickView = null;
    helpButtonClickView.setOnClickListener(null);
    helpButtonClickView = null;

    // The parent clears its shared fields last, after this class has finished with its own.
    super.unbind();
  }
}
