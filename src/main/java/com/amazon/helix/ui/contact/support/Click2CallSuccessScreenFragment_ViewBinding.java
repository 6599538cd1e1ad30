/*
 * Connects Click2CallSuccessScreenFragment's phone number TextView and got-it click handler to an
 * inflated layout, and undoes both in unbind. The constructor throws if either view is missing.
 * unbind may run once; a second call throws IllegalStateException.
 */
package com.amazon.helix.ui.contact.support;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amazon.helix.R;

public class Click2CallSuccessScreenFragment_ViewBinding implements Unbinder {
  private Click2CallSuccessScreenFragment target;

  private View view2131362105;

  @UiThread
  public Click2CallSuccessScreenFragment_ViewBinding(final Click2CallSuccessScreenFragment target,
      View source) {
    this.target = target;

    View view;
    target.phoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumberTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gotItButton, "method 'onGotItButtonButtonClicked'");
    view2131362105 = view;
    // Debounced, so rapid taps on got-it reach the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGotItButtonButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Click2CallSuccessScreenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumberTextView = null;

    // Detaching the listener removes the click path back into the fragment before the field is
    // cleared.
    view2131362105.setOnClickListener(null);
    view2131362105 = null;
  }
}
