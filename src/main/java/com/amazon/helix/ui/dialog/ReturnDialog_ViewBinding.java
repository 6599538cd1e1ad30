/*
 * Connects ReturnDialog's view fields to views in its inflated layout and routes the three button
 * clicks to its handlers. The constructor looks up each view by id, and ButterKnife's
 * required-view helpers throw if a view is missing or has the wrong type. unbind clears the fields
 * and removes the click listeners, using the button views this object kept for that purpose.
 */
package com.amazon.helix.ui.dialog;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amazon.helix.R;

public class ReturnDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the bindings as already cleared.
   */
  private ReturnDialog target;

  /**
   * Kept apart from the target's fields because unbind clears those fields before it removes these
   * listeners.
   */
  private View positiveButtonView;
  private View negativeButtonView;
  private View neutralButtonView;

  @UiThread
  public ReturnDialog_ViewBinding(final ReturnDialog target, View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.dialogIcon, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.dialogTitle, "field 'title'", TextView.class);
    target.customView = Utils.findRequiredViewAsType(source, R.id.dialogCustomView, "field 'customView'", ViewStub.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.dialogText, "field 'text'", TextView.class);
    target.options = Utils.findRequiredViewAsType(source, R.id.dialogOptions, "field 'options'", RecyclerView.class);
    // The button is found and cast in two steps so the same view both fills the field and receives
    // the listener; the description names both so a lookup error points at each.
    view = Utils.findRequiredView(source, R.id.positiveButton, "field 'positiveButton' and method 'onPositiveButtonClick'");
    target.positiveButton = Utils.castView(view, R.id.positiveButton, "field 'positiveButton'", TextView.class);
    positiveButtonView = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until it re-enables
    // itself on a later main-thread pass, so a double tap dispatches once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositiveButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.negativeButton, "field 'negativeButton' and method 'onNegativeButtonClick'");
    target.negativeButton = Utils.castView(view, R.id.negativeButton, "field 'negativeButton'", TextView.class);
    negativeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNegativeButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.neutralButton, "field 'neutralButton' and method 'onNeutralButtonClick'");
    target.neutralButton = Utils.castView(view, R.id.neutralButton, "field 'neutralButton'", TextView.class);
    neutralButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNeutralButtonClick(p0);
      }
    });
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.alertDialogFullScreenBackground, "field 'constraintLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnDialog target = this.target;
    // A second unbind call throws here instead of failing on the already-nulled fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.customView = null;
    target.text = null;
    target.options = null;
    target.positiveButton = null;
    target.negativeButton = null;
    target.neutralButton = null;
    target.constraintLayout = null;

    // Removing the listeners drops the views' references to the target held through the anonymous
    // listener classes.
    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;
    negativeButtonView.setOnClickListener(null);
    negativeButtonView = null;
    neutralButtonView.setOnClickListener(null);
    neutralButtonView = null;
  }
}
