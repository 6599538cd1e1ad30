/*
 * Connects ScanReturnItemActivity's views and click handlers to a layout and later disconnects
 * them. The constructor first lets the WorkflowActivity binding run. It then looks up four
 * required views and two overflow buttons that call buttonMoreOverflowItems and
 * buttonNoMoreOverflowItems, plus two optional help icons that call handleHelpClick. unbind undoes
 * all of this and may run only once per binding.
 */
package com.amazon.helix.ui.workflow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amazon.helix.R;

public class ScanReturnItemActivity_ViewBinding extends WorkflowActivity_ViewBinding {
  private ScanReturnItemActivity target;

  private View scanOverflowItemButtonView;

  private View noOverflowItemButtonView;

  private View questionMarkRightView;

  private View questionMarkView;

  /**
   * Uses the activity window's decor view as the root, so the search covers the whole window's
   * view tree.
   */
  @UiThread
  public ScanReturnItemActivity_ViewBinding(ScanReturnItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanReturnItemActivity_ViewBinding(final ScanReturnItemActivity target, View source) {
    // The base binding runs first, so the WorkflowActivity views are bound before this class's own
    // views.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent and checks the
    // view's type. The quoted field text is used only to build that error message.
    target.addOverflowItemMessageSuffix = Utils.findRequiredViewAsType(source, R.id.addOverflowItemMessage, "field 'addOverflowItemMessageSuffix'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.scanOverflowItemButton, "field 'scanOverflowItemButtonLayout' and method 'buttonMoreOverflowItems'");
    target.scanOverflowItemButtonLayout = view;
    // The button is also kept in this binding's own field, so unbind can still detach its listener
    // after it clears the activity's field.
    scanOverflowItemButtonView = view;
    // The debouncing listener ignores further clicks until its queued re-enable runs, so a fast
    // double tap calls buttonMoreOverflowItems only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonMoreOverflowItems();
      }
    });
    view = Utils.findRequiredView(source, R.id.noOverflowItemButton, "field 'noOverflowItemButtonLayout' and method 'buttonNoMoreOverflowItems'");
    target.noOverflowItemButtonLayout = view;
    noOverflowItemButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonNoMoreOverflowItems();
      }
    });
    target.scanReturnItemMessage = Utils.findRequiredViewAsType(source, R.id.scanReturnCodeMessage, "field 'scanReturnItemMessage'", TextView.class);
    target.scanReturnItemImage = Utils.findRequiredViewAsType(source, R.id.customerReturnScanPolyBagLabel, "field 'scanReturnItemImage'", ImageView.class);
    target.barcodeNotRecognizedText = Utils.findRequiredViewAsType(source, R.id.pickupCodeNotRecognizedText, "field 'barcodeNotRecognizedText'", TextView.class);
    target.addItemToContainerImage = Utils.findRequiredViewAsType(source, R.id.addItemToContainerImage, "field 'addItemToContainerImage'", ImageView.class);
    // The help icons use plain findViewById, so a layout may leave either one out. When an icon is
    // absent, no listener is set and its field stays null. Both icons pass the clicked view to
    // handleHelpClick.
    view = source.findViewById(R.id.questionMarkRight);
    if (view != null) {
      questionMarkRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.handleHelpClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.questionMark);
    if (view != null) {
      questionMarkView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.handleHelpClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    ScanReturnItemActivity target = this.target;
    // target is cleared just after this check, so a second unbind on the same binding always
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addOverflowItemMessageSuffix = null;
    target.scanOverflowItemButtonLayout = null;
    target.noOverflowItemButtonLayout = null;
    target.scanReturnItemMessage = null;
    target.scanReturnItemImage = null;
    target.barcodeNotRecognizedText = null;
    target.addItemToContainerImage = null;

    // Removes the listeners, which hold the activity, from the kept views. The two overflow
    // buttons are always set by the constructor, so they need no null check, unlike the optional
    // help icons below.
    scanOverflowItemButtonView.setOnClickListener(null);
    scanOverflowItemButtonView = null;
    noOverflowItemButtonView.setOnClickListener(null);
    noOverflowItemButtonView = null;
    if (questionMarkRightView != null) {
      questionMarkRightView.setOnClickListener(null);
      questionMarkRightView = null;
    }
    if (questionMarkView != null) {
      questionMarkView.setOnClickListener(null);
      questionMarkView = null;
    }

    // The base binding is released last, after this class's own views and listeners.
    super.unbind();
  }
}
