/*
 * Wires the back arrow and help icon of a ManualIdentifierEntryFragment's view to its dismiss and
 * helpButton methods, and clears that wiring on unbind; the subclass bindings build on this one
 * and call it first.
 */
package com.amazon.helix.ui.workflow.manual.entry;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amazon.helix.R;

public class ManualIdentifierEntryFragment_ViewBinding implements Unbinder {
  private ManualIdentifierEntryFragment target;

  private View view7f0a0136;

  private View view7f0a020b;

  @UiThread
  public ManualIdentifierEntryFragment_ViewBinding(final ManualIdentifierEntryFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if go_back_arrow is missing, so every layout bound through this
    // class must contain it and questionMarkRight.
    view = Utils.findRequiredView(source, R.id.go_back_arrow, "method 'dismiss'");
    view7f0a0136 = view;
    // The debouncing listener ignores repeat clicks until it is re-enabled on the main thread, so
    // a quick double tap calls dismiss once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
    view = Utils.findRequiredView(source, R.id.questionMarkRight, "method 'helpButton'");
    view7f0a020b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.helpButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag: a second unbind throws rather than touching views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a0136.setOnClickListener(null);
    view7f0a0136 = null;
    view7f0a020b.setOnClickListener(null);
    view7f0a020b = null;
  }
}
