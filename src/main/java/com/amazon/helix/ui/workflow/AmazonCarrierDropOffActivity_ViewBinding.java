/*
 * Wires the drop-off activity to its layout: it looks up the four views the activity holds and
 * attaches click handlers that call its back, done and help methods. It keeps the clicked views so
 * unbind can detach their listeners and clear every reference it set, after which the binding
 * cannot be reused.
 */
package com.amazon.helix.ui.workflow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amazon.helix.R;

public class AmazonCarrierDropOffActivity_ViewBinding implements Unbinder {
  private AmazonCarrierDropOffActivity target;

  private View backButtonView;

  private View doneButtonView;

  private View mainHelpIconView;

  @UiThread
  public AmazonCarrierDropOffActivity_ViewBinding(AmazonCarrierDropOffActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmazonCarrierDropOffActivity_ViewBinding(final AmazonCarrierDropOffActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the field in the
    // message.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", ConstraintLayout.class);
    target.successViewLayout = Utils.findRequiredViewAsType(source, R.id.successViewLayout, "field 'successViewLayout'", LinearLayout.class);
    target.qrCodeView = Utils.findRequiredViewAsType(source, R.id.qrCode, "field 'qrCodeView'", ImageView.class);
    target.manualEntryView = Utils.findRequiredViewAsType(source, R.id.manualEntry, "field 'manualEntryView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.backButton, "method 'onBackButtonClick'");
    backButtonView = view;
    // The debouncing listener ignores further clicks until the main thread has processed the
    // current one, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.doneButton, "method 'onDoneButtonClick'");
    doneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mainHelpIcon, "method 'onHelpIconClick'");
    mainHelpIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpIconClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AmazonCarrierDropOffActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.successViewLayout = null;
    target.qrCodeView = null;
    target.manualEntryView = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
    mainHelpIconView.setOnClickListener(null);
    mainHelpIconView = null;
  }
}
