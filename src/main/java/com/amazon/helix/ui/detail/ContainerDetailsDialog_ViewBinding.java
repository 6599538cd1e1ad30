/*
 * Connects the dialog to views in its inflated layout. The constructor looks up six views, stores
 * them in the dialog's fields, and routes clicks on four of them to the dialog's handler methods.
 * Those four views are also kept here so unbind can detach their listeners before every reference
 * is cleared.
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

public class ContainerDetailsDialog_ViewBinding implements Unbinder {
  private ContainerDetailsDialog target;

  private View helpContainerDetailsView;

  private View cancelButtonView;

  private View missingButtonView;

  private View cantScanButtonView;

  @UiThread
  public ContainerDetailsDialog_ViewBinding(ContainerDetailsDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is absent from
    // the layout. castView throws the same way when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.helpContainerDetails, "field 'containerHelpDetails' and method 'helpContainerDetails'");
    target.containerHelpDetails = Utils.castView(view, R.id.helpContainerDetails, "field 'containerHelpDetails'", ImageView.class);
    helpContainerDetailsView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.helpContainerDetails();
      }
    });
    // These two text views only display values and get no listener, so no view reference is kept
    // here for them.
    target.containerLabel = Utils.findRequiredViewAsType(source, R.id.ContainerLabel, "field 'containerLabel'", TextView.class);
    target.containerId = Utils.findRequiredViewAsType(source, R.id.containerId, "field 'containerId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancelButton, "field 'cancelButton' and method 'cancelDialog'");
    target.cancelButton = Utils.castView(view, R.id.cancelButton, "field 'cancelButton'", Button.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.missingButton, "field 'missingButton' and method 'missingButton'");
    target.missingButton = Utils.castView(view, R.id.missingButton, "field 'missingButton'", Button.class);
    missingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.missingButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.cantScanButton, "field 'cantScanButton' and method 'cantScanButton'");
    target.cantScanButton = Utils.castView(view, R.id.cantScanButton, "field 'cantScanButton'", Button.class);
    cantScanButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cantScanButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContainerDetailsDialog target = this.target;
    // A cleared target marks the bindings as already undone, so a second unbind throws instead of
    // touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the dialog drop its view references. The listeners are removed
    // next, so clicks no longer reach the dialog.
    target.containerHelpDetails = null;
    target.containerLabel = null;
    target.containerId = null;
    target.cancelButton = null;
    target.missingButton = null;
    target.cantScanButton = null;

    helpContainerDetailsView.setOnClickListener(null);
    helpContainerDetailsView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    missingButtonView.setOnClickListener(null);
    missingButtonView = null;
    cantScanButtonView.setOnClickListener(null);
    cantScanButtonView = null;
  }
}
