/*
 * Connects Click2CallScreenFragment's annotated fields and click handlers to the views of an
 * inflated layout. The constructor finds the country code TextView and phone EditText and assigns
 * them into the fragment. It then attaches debouncing click listeners that call the fragment's
 * three handler methods, keeping each clicked view in a field so unbind can detach it. unbind may
 * run only once; a second call throws IllegalStateException.
 */
package com.amazon.helix.ui.contact.support;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amazon.helix.R;

public class Click2CallScreenFragment_ViewBinding implements Unbinder {
  private Click2CallScreenFragment target;

  private View view2131361912;

  private View view2131361944;

  private View view2131361941;

  @UiThread
  public Click2CallScreenFragment_ViewBinding(final Click2CallScreenFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing from the layout or has the wrong type,
    // and names the field in its message.
    target.countryCodeTextView = Utils.findRequiredViewAsType(source, R.id.countryCodeOfPhoneNumber, "field 'countryCodeTextView'", TextView.class);
    target.phoneNumberInput = Utils.findRequiredViewAsType(source, R.id.phoneNumberEditText, "field 'phoneNumberInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.callMeNowButton, "method 'onCallMeNowButtonClicked'");
    view2131361912 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on the
    // call-me-now button calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallMeNowButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeImageClick2Call, "method 'callSupportCloseImage'");
    view2131361944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callSupportCloseImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseButtonClick'");
    view2131361941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Click2CallScreenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so the guard above catches any later unbind
    // call.
    this.target = null;

    target.countryCodeTextView = null;
    target.phoneNumberInput = null;

    // Removing the listeners drops the anonymous classes' references to the fragment, so the views
    // no longer lead back to it.
    view2131361912.setOnClickListener(null);
    view2131361912 = null;
    view2131361944.setOnClickListener(null);
    view2131361944 = null;
    view2131361941.setOnClickListener(null);
    view2131361941 = null;
  }
}
