/*
 * Binds LocationVerificationScreenFragment's text views and click handlers to views found in its
 * inflated layout, and undoes that binding on request. The constructor looks up every view by id
 * and stores the text views in the fragment's fields. It also installs click listeners that
 * forward to the fragment, keeping the clickable views so unbind can remove those listeners later.
 * unbind may run only once per binding.
 */
package com.amazon.helix.ui.orchestrator;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amazon.helix.R;

@SuppressWarnings("WeakerAccess")
public class LocationVerificationScreenFragment_ViewBinding implements Unbinder {
  private LocationVerificationScreenFragment target;

  private View locationCorrectButtonView;

  private View locationIncorrectButtonView;

  private View helpIconView;

  /**
   * Must run on the UI thread after the layout is inflated. A required lookup fails, using the
   * quoted description in its message, when the id is missing from the layout.
   */
  @UiThread
  public LocationVerificationScreenFragment_ViewBinding(final LocationVerificationScreenFragment target, View source) {
    this.target = target;

    target.storeNameTextView = Utils.findRequiredViewAsType(source, R.id.storeName, "field 'storeNameTextView'", TextView.class);
    target.addressLine1TextView = Utils.findRequiredViewAsType(source, R.id.addressLine1, "field 'addressLine1TextView'", TextView.class);
    target.addressLine2TextView = Utils.findRequiredViewAsType(source, R.id.addressLine2, "field 'addressLine2TextView'", TextView.class);
    target.addressLine3TextView = Utils.findRequiredViewAsType(source, R.id.addressLine3, "field 'addressLine3TextView'", TextView.class);
    target.restAddressDetailsTextView = Utils.findRequiredViewAsType(source, R.id.restAddressDetails, "field 'restAddressDetailsTextView'", TextView.class);
    View view;
    // The help handler is the only one that receives the clicked view; the two button handlers
    // take no arguments.
    view = Utils.findRequiredView(source, R.id.helpIcon, "method 'handleHelpClick'");
    helpIconView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not fire the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleHelpClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.locationCorrectButton, "method 'onLocationCorrectButtonClick'");
    locationCorrectButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationCorrectButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.locationIncorrectButton, "method 'onLocationIncorrectButtonClick'");
    locationIncorrectButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationIncorrectButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationVerificationScreenFragment target = this.target;
    // A second unbind throws here instead of passing silently, because target is cleared on the
    // line below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeNameTextView = null;
    target.addressLine1TextView = null;
    target.addressLine2TextView = null;
    target.addressLine3TextView = null;
    target.restAddressDetailsTextView = null;

    // Listeners are removed before the references are dropped; otherwise the views would keep
    // calling into, and holding, the fragment.
    helpIconView.setOnClickListener(null);
    helpIconView = null;
    locationCorrectButtonView.setOnClickListener(null);
    locationCorrectButtonView = null;
    locationIncorrectButtonView.setOnClickListener(null);
    locationIncorrectButtonView = null;
  }
}
