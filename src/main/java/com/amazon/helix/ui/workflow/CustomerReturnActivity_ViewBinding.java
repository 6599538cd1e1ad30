/*
 * Binds CustomerReturnActivity's views into the activity's fields and wires its buttons to the
 * activity's handler methods, once the superclass binding has done the WorkflowActivity part. Each
 * view that gets a click listener is also kept in a private field, so unbind() can detach that
 * listener later. The constructor must run on the UI thread after the content view is set and
 * before the activity reads the fields. unbind() clears every field and listener, then hands over
 * to the superclass; a second unbind() throws.
 */
package com.amazon.helix.ui.workflow;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amazon.helix.R;

/**
 * Butterknife binding for CustomerReturnActivity's own views and clicks. The WorkflowActivity views are bound by the
 * superclass binding.
 */
public class CustomerReturnActivity_ViewBinding extends WorkflowActivity_ViewBinding {
  /**
   * The bound activity; it becomes null in unbind(), which is how a repeated unbind() is detected.
   */
  private CustomerReturnActivity target;

  /**
   * Each of these views gets a click listener in the constructor and is kept only so unbind() can
   * remove it; only the two help views may stay null.
   */
  private View firstTimeReturnSetupOkButtonView;

  private View firstTimeReturnSetupCancelButtonView;

  private View manualHelpButtonView;

  private View simpleHelpButtonView;

  private View skipButtonView;

  private View proceedButtonView;

  private View scanPolybagLabelButtonView;

  private View returnItemInfoView;

  private View closeItemInfoButtonView;

  @UiThread
  public CustomerReturnActivity_ViewBinding(CustomerReturnActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set,
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerReturnActivity_ViewBinding(final CustomerReturnActivity target, View source) {
    // The superclass binds first, so the WorkflowActivity fields are in place before this class's
    // own fields are set.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the quoted text names the field
    // or method that needed it, for that error message.
    target.firstTimeReturnSetupView = Utils.findRequiredView(source, R.id.firstTimeReturnSetupView, "field 'firstTimeReturnSetupView'");
    // The AsType variant also casts the view, and fails when the view found is not of the given
    // class.
    target.customerReturnScanPolyBagLabelImg = Utils.findRequiredViewAsType(source, R.id.customerReturnScanPolyBagLabel, "field 'customerReturnScanPolyBagLabelImg'", ImageView.class);
    target.scanCustomerReturnCodeLayout = Utils.findRequiredView(source, R.id.scanCustomerReturnCodeLayout, "field 'scanCustomerReturnCodeLayout'");
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.itemTitle, "field 'itemTitle'", TextView.class);
    target.itemVendor = Utils.findRequiredViewAsType(source, R.id.itemVendor, "field 'itemVendor'", TextView.class);
    target.beginReturnButtonLayout = Utils.findRequiredView(source, R.id.beginReturnButton, "field 'beginReturnButtonLayout'");
    target.barcodeNotRecognizedText = Utils.findRequiredViewAsType(source, R.id.pickupCodeNotRecognizedText, "field 'barcodeNotRecognizedText'", TextView.class);
    target.scanReturnCodeMessage = Utils.findRequiredViewAsType(source, R.id.scanReturnCodeMessage, "field 'scanReturnCodeMessage'", TextView.class);
    target.closeButton = Utils.findRequiredView(source, R.id.closeButton, "field 'closeButton'");
    target.swipeButton = Utils.findRequiredViewAsType(source, R.id.swipe_button, "field 'swipeButton'", RelativeLayout.class);
    // The skip view is both an activity field and a click target, so it is stored on the activity
    // and also kept here for unbind().
    view = Utils.findRequiredView(source, R.id.skipButton, "field 'skipItemView' and method 'buttonSkipReturnItem'");
    target.skipItemView = view;
    skipButtonView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after a handled
    // one, so a quick double tap calls buttonSkipReturnItem once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonSkipReturnItem();
      }
    });
    target.outOfSuppliesView = Utils.findRequiredView(source, R.id.outOfSuppliesButton, "field 'outOfSuppliesView'");
    view = Utils.findRequiredView(source, R.id.scanPolybagLabelButton, "field 'scanReturnItemLabelView' and method 'buttonScanPolybagLabel'");
    target.scanReturnItemLabelView = view;
    scanPolybagLabelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonScanPolybagLabel();
      }
    });
    target.lookingForBarcodesMessage = Utils.findRequiredViewAsType(source, R.id.lookingForBarcodes, "field 'lookingForBarcodesMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.closeItemInfoButton, "field 'closeItemInfoButtonLayout' and method 'buttonCloseItemInfo'");
    target.closeItemInfoButtonLayout = view;
    closeItemInfoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonCloseItemInfo();
      }
    });
    target.bagItemInfoView = Utils.findRequiredView(source, R.id.bagItemInfoView, "field 'bagItemInfoView'");
    // This button and the ones that follow only carry handlers, so no activity field is set for
    // them.
    view = Utils.findRequiredView(source, R.id.firstTimeReturnSetupOkButton, "method 'onFirstTimeReturnGotItButtonClick'");
    firstTimeReturnSetupOkButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFirstTimeReturnGotItButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.firstTimeReturnSetupCancelButton, "method 'onFirstTimeReturnNoSuppliesButtonClick'");
    firstTimeReturnSetupCancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFirstTimeReturnNoSuppliesButtonClick();
      }
    });
    // The help buttons are optional: a layout without them gets no help click handler.
    view = source.findViewById(R.id.manualHelpButton);
    if (view != null) {
      manualHelpButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Both help buttons forward the clicked view to the same handleHelpClick.
          target.handleHelpClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.simpleHelpButton);
    if (view != null) {
      simpleHelpButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.handleHelpClick(p0);
        }
      });
    }
    view = Utils.findRequiredView(source, R.id.proceedButton, "method 'buttonAcceptReturnItem'");
    proceedButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonAcceptReturnItem();
      }
    });
    view = Utils.findRequiredView(source, R.id.returnItemInfo, "method 'buttonItemInfo'");
    returnItemInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonItemInfo();
      }
    });
  }

  @Override
  public void unbind() {
    CustomerReturnActivity target = this.target;
    // Clearing target first makes a second unbind() fail at once, before any view is touched
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared so that it holds no views once unbound.
    target.firstTimeReturnSetupView = null;
    target.customerReturnScanPolyBagLabelImg = null;
    target.scanCustomerReturnCodeLayout = null;
    target.itemTitle = null;
    target.itemVendor = null;
    target.beginReturnButtonLayout = null;
    target.barcodeNotRecognizedText = null;
    target.scanReturnCodeMessage = null;
    target.closeButton = null;
    target.swipeButton = null;
    target.skipItemView = null;
    target.outOfSuppliesView = null;
    target.scanReturnItemLabelView = null;
    target.lookingForBarcodesMessage = null;
    target.closeItemInfoButtonLayout = null;
    target.bagItemInfoView = null;

    // Listeners are removed because each anonymous listener holds target, and the views would
    // otherwise keep calling into the activity.
    skipButtonView.setOnClickListener(null);
    skipButtonView = null;
    scanPolybagLabelButtonView.setOnClickListener(null);
    scanPolybagLabelButtonView = null;
    closeItemInfoButtonView.setOnClickListener(null);
    closeItemInfoButtonView = null;
    firstTimeReturnSetupOkButtonView.setOnClickListener(null);
    firstTimeReturnSetupOkButtonView = null;
    firstTimeReturnSetupCancelButtonView.setOnClickListener(null);
    firstTimeReturnSetupCancelButtonView = null;
    // The help views are null when the layout lacked them, so they need the null checks the other
    // views don't.
    if (manualHelpButtonView != null) {
      manualHelpButtonView.setOnClickListener(null);
      manualHelpButtonView = null;
    }
    if (simpleHelpButtonView != null) {
      simpleHelpButtonView.setOnClickListener(null);
      simpleHelpButtonView = null;
    }
    proceedButtonView.setOnClickListener(null);
    proceedButtonView = null;
    returnItemInfoView.setOnClickListener(null);
    returnItemInfoView = null;

    // The superclass clears the WorkflowActivity fields and listeners last.
    super.unbind();
  }
}
