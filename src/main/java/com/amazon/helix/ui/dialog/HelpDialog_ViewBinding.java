/*
 * Connects a HelpDialog to its layout: the constructor looks up the custom-view stub, the title
 * text and the positive button inside source and stores them on the dialog, and routes the
 * button's clicks to onDialogButtonClick. unbind clears those references and the listener, and it
 * can run once per binding.
 */
package com.amazon.helix.ui.dialog;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amazon.helix.R;

public class HelpDialog_ViewBinding implements Unbinder {
  private HelpDialog target;

  /**
   * Kept so unbind can remove the click listener from the positive button.
   */
  private View view7f0a00e8;

  @UiThread
  public HelpDialog_ViewBinding(final HelpDialog target, View source) {
    this.target = target;

    View view;
    target.customView = Utils.findRequiredViewAsType(source, R.id.dialogCustomView, "field 'customView'", ViewStub.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.dialogTitle, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialogPositiveButton, "method 'onDialogButtonClick'");
    view7f0a00e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDialogButtonClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpDialog target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customView = null;
    target.title = null;

    view7f0a00e8.setOnClickListener(null);
    view7f0a00e8 = null;
  }
}
