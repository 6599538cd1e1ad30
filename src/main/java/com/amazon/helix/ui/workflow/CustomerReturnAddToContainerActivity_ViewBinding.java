/*
 * Connects CustomerReturnAddToContainerActivity to its layout: the constructor looks up three
 * views and two click targets under a root view, and unbind releases them. It layers on
 * WorkflowActivity_ViewBinding, calling super first when binding and last when unbinding.
 */
package com.amazon.helix.ui.workflow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amazon.helix.R;

public class CustomerReturnAddToContainerActivity_ViewBinding extends WorkflowActivity_ViewBinding {
  private CustomerReturnAddToContainerActivity target;

  private View view7f0a020b;

  private View view7f0a0195;

  @UiThread
  public CustomerReturnAddToContainerActivity_ViewBinding(CustomerReturnAddToContainerActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerReturnAddToContainerActivity_ViewBinding(
      final CustomerReturnAddToContainerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws if the id is missing or has another view type; the quoted text
    // names the field in that error.
    target.addToContainerMessage = Utils.findRequiredViewAsType(source, R.id.scanReturnCodeMessage, "field 'addToContainerMessage'", TextView.class);
    target.addToContainerImage = Utils.findRequiredViewAsType(source, R.id.customerReturnScanPolyBagLabel, "field 'addToContainerImage'", ImageView.class);
    target.barcodeNotRecognizedText = Utils.findRequiredViewAsType(source, R.id.pickupCodeNotRecognizedText, "field 'barcodeNotRecognizedText'", TextView.class);
    // The help icon is optional: with no such view, no listener is set and the field stays null.
    view = source.findViewById(R.id.questionMarkRight);
    if (view != null) {
      view7f0a020b = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.handleHelpClick(p0);
        }
      });
    }
    // Manual entry is required, so unbind can clear it without a null check.
    view = Utils.findRequiredView(source, R.id.manualEntrance, "method 'buttonPickupCodeButton'");
    view7f0a0195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonPickupCodeButton();
      }
    });
  }

  @Override
  public void unbind() {
    CustomerReturnAddToContainerActivity target = this.target;
    // A second unbind fails here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addToContainerMessage = null;
    target.addToContainerImage = null;
    target.barcodeNotRecognizedText = null;

    if (view7f0a020b != null) {
      view7f0a020b.setOnClickListener(null);
      view7f0a020b = null;
    }
    view7f0a0195.setOnClickListener(null);
    view7f0a0195 = null;

    super.unbind();
  }
}
