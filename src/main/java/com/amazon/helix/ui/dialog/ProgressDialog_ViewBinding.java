/*
 * Attaches a ProgressDialog's spinner and message views from the inflated layout and detaches them
 * on unbind, which throws if called twice.
 */
package com.amazon.helix.ui.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amazon.helix.R;

public class ProgressDialog_ViewBinding implements Unbinder {
  private ProgressDialog target;

  @UiThread
  public ProgressDialog_ViewBinding(ProgressDialog target, View source) {
    this.target = target;

    // A required lookup, so a layout that lacks these ids or holds another view type fails here
    // rather than later.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", ProgressBar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.successMessage, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner = null;
    target.title = null;
  }
}
