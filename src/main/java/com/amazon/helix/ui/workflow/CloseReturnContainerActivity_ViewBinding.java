/*
 * Connects the views of a close-return-container screen to a CloseReturnContainerActivity using
 * Butter Knife's internal Utils lookups. The constructor first lets the superclass bind its own
 * views. It then finds each view by resource id in one source view, stores views in the target's
 * fields and attaches debounced click listeners that call the target's handler methods. unbind
 * reverses this: it nulls the target's fields, detaches the listeners kept in this class's own
 * fields, and then calls the superclass. unbind may run only once per constructed binding.
 */
package com.amazon.helix.ui.workflow;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amazon.helix.R;

public class CloseReturnContainerActivity_ViewBinding extends WorkflowActivity_ViewBinding {
  /**
   * Holds the activity until unbind; a null value marks the bindings as cleared, so a second
   * unbind call throws.
   */
  private CloseReturnContainerActivity target;

  /**
   * Each of these fields keeps a clickable view so unbind can remove its listener. For the
   * order-more-supplies, manual-entrance and package-list views, no target field holds the view,
   * so these fields are the only handle to them.
   */
  private View scanNewContainerButtonView;

  private View continueClosingContainerButtonView;

  private View containerWontCloseButtonView;

  private View continueMovingOverflowItemButtonView;

  private View containerHazmatLabelAppliedButtonView;

  private View orderMoreSuppliesContinueButtonView;

  /**
   * Stays null when the layout has no help icon, because that view is looked up optionally.
   */
  private View questionMarkRightView;

  private View manualEntranceButtonView;

  private View packageListViewView;

  @UiThread
  public CloseReturnContainerActivity_ViewBinding(CloseReturnContainerActivity target) {
    // Uses the decor view of the target's window as the source, so the id lookups search the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloseReturnContainerActivity_ViewBinding(final CloseReturnContainerActivity target,
      View source) {
    // The superclass binds its shared views from the same source before this class binds any of
    // its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the source; the description string only
    // names the field or method in that error message.
    target.parentLinearLayout = Utils.findRequiredView(source, R.id.parentLinearLayout, "field 'parentLinearLayout'");
    target.closeReturnContainerAndCreateNew = Utils.findRequiredView(source, R.id.closeReturnContainerAndCreateNew, "field 'closeReturnContainerAndCreateNew'");
    // One lookup serves both the target field and the click listener.
    view = Utils.findRequiredView(source, R.id.scanNewContainerButton, "field 'scanNewContainerButtonLayout' and method 'buttonCreateNewContainer'");
    target.scanNewContainerButtonLayout = view;
    scanNewContainerButtonView = view;
    // A debouncing listener ignores clicks that arrive in quick succession, so one double tap does
    // not run buttonCreateNewContainer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.buttonCreateNewContainer();
      }
    });
    target.outOfSuppliesButtonLayout = Utils.findRequiredView(source, R.id.outOfSuppliesButton, "field 'outOfSuppliesButtonLayout'");
    // findRequiredViewAsType also casts the found view and throws if it is not of the given class.
    target.createNewContainerPromptMessage = Utils.findRequiredViewAsType(source, R.id.createNewContainerMessagePrefix, "field 'createNewContainerPromptMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.continueClosingContainerButton, "field 'continueClosingContainerButtonLayout' and method 'setupScanFullContainer'");
    target.continueClosingContainerButtonLayout = view;
    continueClosingContainerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setupScanFullContainer();
      }
    });
    target.orderMoreSuppliesInfoScreen = Utils.findRequiredView(source, R.id.OrderMoreSuppliesInfoView, "field 'orderMoreSuppliesInfoScreen'");
    view = Utils.findRequiredView(source, R.id.containerWontCloseButton, "field 'containerWontCloseButtonLayout' and method 'loadRemoveOverflowItemsScreen'");
    target.containerWontCloseButtonLayout = view;
    containerWontCloseButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.loadRemoveOverflowItemsScreen();
      }
    });
    target.closeAndTapeContainerMessage = Utils.findRequiredViewAsType(source, R.id.closeAndTapeContainerMessagePrefix, "field 'closeAndTapeContainerMessage'", TextView.class);
    target.scanFullContainerMessage = Utils.findRequiredViewAsType(source, R.id.scanReturnCodeMessage, "field 'scanFullContainerMessage'", TextView.class);
    target.removeOverflowItemMessage = Utils.findRequiredViewAsType(source, R.id.removeOverflowItemMessage, "field 'removeOverflowItemMessage'", TextView.class);
    target.continueAddingItemsToContainerMessage = Utils.findRequiredViewAsType(source, R.id.continueAddingItemsToContainerMessage, "field 'continueAddingItemsToContainerMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.continueMovingOverflowItem, "field 'continueMovingOverflowItemButtonLayout' and method 'loadScanNewContainer'");
    target.continueMovingOverflowItemButtonLayout = view;
    continueMovingOverflowItemButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.loadScanNewContainer();
      }
    });
    // The field name and the layout id differ here and in several later lookups. Changing an id in
    // the layout means updating only the R.id reference, not the field.
    target.scanClosedContainerImage = Utils.findRequiredViewAsType(source, R.id.customerReturnScanPolyBagLabel, "field 'scanClosedContainerImage'", ImageView.class);
    target.barcodeNotRecognizedText = Utils.findRequiredViewAsType(source, R.id.pickupCodeNotRecognizedText, "field 'barcodeNotRecognizedText'", TextView.class);
    target.scanCountPackages = Utils.findRequiredViewAsType(source, R.id.scan_count, "field 'scanCountPackages'", TextView.class);
    target.applyContainerLabelImg = Utils.findRequiredViewAsType(source, R.id.applyContainerLabelImg, "field 'applyContainerLabelImg'", ImageView.class);
    target.closeAndTapeContainerImg = Utils.findRequiredViewAsType(source, R.id.closeAndTapeContainerImg, "field 'closeAndTapeContainerImg'", ImageView.class);
    target.fullContainerImg = Utils.findRequiredViewAsType(source, R.id.fullContainerImg, "field 'fullContainerImg'", ImageView.class);
    target.addToContainerImg = Utils.findRequiredViewAsType(source, R.id.addToContainerImg, "field 'addToContainerImg'", ImageView.class);
    target.hazmatInfoView = Utils.findRequiredView(source, R.id.hazmatInfoView, "field 'hazmatInfoView'");
    target.containerHazmatLabel = Utils.findRequiredViewAsType(source, R.id.containerHazmatLabel, "field 'containerHazmatLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.containerHazmatLabelAppliedButton, "field 'containerHazmatLabelAppliedButtonLayout' and method 'hazmatLabelApplied'");
    target.containerHazmatLabelAppliedButtonLayout = view;
    containerHazmatLabelAppliedButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.hazmatLabelApplied();
      }
    });
    target.containerScanHeaderText = Utils.findRequiredViewAsType(source, R.id.dropoffHeader, "field 'containerScanHeaderText'", TextView.class);
    // This button is bound only for its click; the view is kept solely in this class's field.
    view = Utils.findRequiredView(source, R.id.orderMoreSuppliesContinueButton, "method 'onOrderMoreSuppliesContinue'");
    orderMoreSuppliesContinueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onOrderMoreSuppliesContinue();
      }
    });
    // A plain findViewById is used, so a missing help icon is allowed. In that case no listener is
    // set and the field stays null.
    view = source.findViewById(R.id.questionMarkRight);
    if (view != null) {
      questionMarkRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.handleHelpClick(view);
        }
      });
    }
    view = Utils.findRequiredView(source, R.id.manualEntrance, "method 'buttonPickupCodeButton'");
    manualEntranceButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.buttonPickupCodeButton();
      }
    });
    // The view must be an AdapterView, or the cast below throws ClassCastException. Item clicks
    // forward only the parent and the position; the clicked item view and row id are dropped.
    view = Utils.findRequiredView(source, R.id.packageListView, "method 'onItemSelected'");
    packageListViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemSelected(parent, position);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the rest of unbind can still
    // reach the activity.
    CloseReturnContainerActivity target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field this class set, so the activity no longer holds references to these
    // views.
    target.parentLinearLayout = null;
    target.closeReturnContainerAndCreateNew = null;
    target.scanNewContainerButtonLayout = null;
    target.outOfSuppliesButtonLayout = null;
    target.createNewContainerPromptMessage = null;
    target.continueClosingContainerButtonLayout = null;
    target.orderMoreSuppliesInfoScreen = null;
    target.containerWontCloseButtonLayout = null;
    target.closeAndTapeContainerMessage = null;
    target.scanFullContainerMessage = null;
    target.removeOverflowItemMessage = null;
    target.continueAddingItemsToContainerMessage = null;
    target.continueMovingOverflowItemButtonLayout = null;
    target.scanClosedContainerImage = null;
    target.barcodeNotRecognizedText = null;
    target.scanCountPackages = null;
    target.applyContainerLabelImg = null;
    target.closeAndTapeContainerImg = null;
    target.fullContainerImg = null;
    target.addToContainerImg = null;
    target.hazmatInfoView = null;
    target.containerHazmatLabel = null;
    target.containerHazmatLabelAppliedButtonLayout = null;
    target.containerScanHeaderText = null;

    // Removes each listener, because every anonymous listener captures the target activity.
    scanNewContainerButtonView.setOnClickListener(null);
    scanNewContainerButtonView = null;
    continueClosingContainerButtonView.setOnClickListener(null);
    continueClosingContainerButtonView = null;
    containerWontCloseButtonView.setOnClickListener(null);
    containerWontCloseButtonView = null;
    continueMovingOverflowItemButtonView.setOnClickListener(null);
    continueMovingOverflowItemButtonView = null;
    containerHazmatLabelAppliedButtonView.setOnClickListener(null);
    containerHazmatLabelAppliedButtonView = null;
    orderMoreSuppliesContinueButtonView.setOnClickListener(null);
    orderMoreSuppliesContinueButtonView = null;
    // The check is needed because the optional help view may never have been bound.
    if (questionMarkRightView != null) {
      questionMarkRightView.setOnClickListener(null);
      questionMarkRightView = null;
    }
    manualEntranceButtonView.setOnClickListener(null);
    manualEntranceButtonView = null;
    ((AdapterView<?>) packageListViewView).setOnItemClickListener(null);
    packageListViewView = null;

    // The superclass unbinds last, the reverse of the constructor's order.
    super.unbind();
  }
}
