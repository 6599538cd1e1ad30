/*
 * Looks up the dialog's views under a given root, stores them on the dialog and attaches debounced
 * click listeners that call the dialog's handler methods; unbind later clears both. Every lookup
 * is required, so the constructor must run after the layout is inflated or it throws on the first
 * missing id. The binding keeps its own references to the clickable views, because unbind nulls
 * the dialog's fields before it detaches the listeners.
 */
package com.amazon.helix.ui.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amazon.helix.R;

/**
 * Binds the package_details_dialog views to the dialog's fields and routes their clicks to its
 * handlers. unbind() reverses both.
 */
public class PackageDetailsDialog_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind sets it to null, and a second unbind then throws.
   */
  private PackageDetailsDialog target;

  /**
   * The clickable views are held here, apart from the dialog's fields, so their listeners can
   * still be removed in unbind; closeButtonView has no dialog field at all.
   */
  private View helpPackageDetailsView;

  private View rejectDamagedButtonView;

  private View rejectUnwantedButtonView;

  private View pickupLaterButtonView;

  private View markMissingButtonView;

  private View closeButtonView;

  @UiThread
  public PackageDetailsDialog_ViewBinding(final PackageDetailsDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent under source, and the description string names
    // the field in that error.
    target.packageInfoHeader = Utils.findRequiredView(source, R.id.packageInfoHeader, "field 'packageInfoHeader'");
    target.packageHistory = Utils.findRequiredViewAsType(source, R.id.packageHistory, "field 'packageHistory'", TextView.class);
    // Found as a plain View first, so the same reference can take the listener and also be cast
    // for the typed ImageView field.
    view = Utils.findRequiredView(source, R.id.helpPackageDetails, "field 'helpPackageDetails' and method 'helpPackageDetails'");
    target.helpPackageDetails = Utils.castView(view, R.id.helpPackageDetails, "field 'helpPackageDetails'", ImageView.class);
    helpPackageDetailsView = view;
    // The debouncing listener lets a fast double tap run the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.helpPackageDetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.rejectDamagedButton, "field 'rejectDamagedButton' and method 'rejectDamaged'");
    target.rejectDamagedButton = Utils.castView(view, R.id.rejectDamagedButton, "field 'rejectDamagedButton'", Button.class);
    rejectDamagedButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rejectDamaged();
      }
    });
    view = Utils.findRequiredView(source, R.id.rejectUnwantedButton, "field 'rejectUnwantedButton' and method 'rejectUnwanted'");
    target.rejectUnwantedButton = Utils.castView(view, R.id.rejectUnwantedButton, "field 'rejectUnwantedButton'", Button.class);
    rejectUnwantedButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rejectUnwanted();
      }
    });
    view = Utils.findRequiredView(source, R.id.pickupLaterButton, "field 'pickupLaterButton' and method 'pickupLater'");
    target.pickupLaterButton = Utils.castView(view, R.id.pickupLaterButton, "field 'pickupLaterButton'", Button.class);
    pickupLaterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickupLater();
      }
    });
    view = Utils.findRequiredView(source, R.id.markMissingButton, "field 'markMissingButton' and method 'markMissing'");
    target.markMissingButton = Utils.castView(view, R.id.markMissingButton, "field 'markMissingButton'", Button.class);
    markMissingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.markMissing();
      }
    });
    // Close has a handler but no field, so only the listener is bound, and unbind has no dialog
    // field to clear for it.
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'cancelDialog'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageDetailsDialog target = this.target;
    // Checked first, so a repeated unbind fails with a clear message instead of dereferencing
    // views that were already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target was read into a local because this.target is already cleared; nulling these drops
    // the dialog's references to the inflated views.
    target.packageInfoHeader = null;
    target.packageHistory = null;
    target.helpPackageDetails = null;
    target.rejectDamagedButton = null;
    target.rejectUnwantedButton = null;
    target.pickupLaterButton = null;
    target.markMissingButton = null;

    helpPackageDetailsView.setOnClickListener(null);
    helpPackageDetailsView = null;
    rejectDamagedButtonView.setOnClickListener(null);
    rejectDamagedButtonView = null;
    rejectUnwantedButtonView.setOnClickListener(null);
    rejectUnwantedButtonView = null;
    pickupLaterButtonView.setOnClickListener(null);
    pickupLaterButtonView = null;
    markMissingButtonView.setOnClickListener(null);
    markMissingButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
