/*
 * Binds the views of ScanExpiredPackagesActivity to its fields and click handlers, and undoes that
 * binding later. The constructor looks up each required view under the given root, stores it in
 * the activity's field, and attaches click or item-click listeners that call the activity's
 * handler methods. Views that get a listener are also kept in private fields, because some of them
 * have no field on the activity. unbind uses those fields to detach every listener after clearing
 * the activity's fields. The constructor runs once, and unbind may run only once after it, because
 * a second call throws.
 */
package com.amazon.helix.ui.workflow;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amazon.helix.R;

public class ScanExpiredPackagesActivity_ViewBinding extends ExitWorkflowActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings were already
   * released.
   */
  private ScanExpiredPackagesActivity target;

  /**
   * These private view fields exist only so unbind can remove listeners. The scanPackagesButton,
   * manualEntrance and packageListView views have no matching field on the activity.
   */
  private View packageListViewFullScreenView;

  private View helpFullScreenView;

  private View closeButtonView;

  private View closePopupView;

  private View buttonInactivePopupActionView;

  private View questionMarkRightView;

  private View popupHelpView;

  private View scanPackagesButtonView;

  private View manualEntranceView;

  private View packageListViewView;

  @UiThread
  public ScanExpiredPackagesActivity_ViewBinding(ScanExpiredPackagesActivity target) {
    // The window's decor view is the root, so the lookups search the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanExpiredPackagesActivity_ViewBinding(final ScanExpiredPackagesActivity target,
      View source) {
    // The parent binding handles the fields it declares; its unbind runs last, after this class
    // has released its own views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is not present under source. The description string is
    // used only in that error message.
    view = Utils.findRequiredView(source, R.id.packageListViewFullScreen, "field 'packageListViewFullScreen' and method 'onItemSelected'");
    target.packageListViewFullScreen = Utils.castView(view, R.id.packageListViewFullScreen, "field 'packageListViewFullScreen'", ListView.class);
    packageListViewFullScreenView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemSelected(p0, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.helpFullScreen, "field 'helpFullScreen'");
    target.helpFullScreen = view;
    helpFullScreenView = view;
    // The debouncing listener from ButterKnife drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both helpFullScreen and questionMarkRight route to handleHelpClick and pass the clicked
        // view.
        target.handleHelpClick(p0);
      }
    });
    // The activity's scanPackagesButton field holds the bottomButtonFullScreen view. The view with
    // id scanPackagesButton is bound further down, only to the scanPackagesButton() method.
    target.scanPackagesButton = Utils.findRequiredView(source, R.id.bottomButtonFullScreen, "field 'scanPackagesButton'");
    target.scanCountLabels = Utils.findRequiredViewAsType(source, R.id.scan_count, "field 'scanCountLabels'", TextView.class);
    target.scanCountPackages = Utils.findRequiredViewAsType(source, R.id.scan_count_packages, "field 'scanCountPackages'", TextView.class);
    target.packageHeader = Utils.findRequiredView(source, R.id.packageHeader, "field 'packageHeader'");
    target.pickupCodeNotRecognized = Utils.findRequiredView(source, R.id.trackingIdNotRecognized, "field 'pickupCodeNotRecognized'");
    target.barcodeNotRecognizedText = Utils.findRequiredViewAsType(source, R.id.trackingIdNotRecognizedText, "field 'barcodeNotRecognizedText'", TextView.class);
    target.headerFullScreenConfirmation = Utils.findRequiredViewAsType(source, R.id.dropoffHeaderConfirmation, "field 'headerFullScreenConfirmation'", TextView.class);
    target.headerFullScreen = Utils.findRequiredViewAsType(source, R.id.dropoffHeaderSmall, "field 'headerFullScreen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.closeFullScreen, "field 'closeButton' and method 'onCloseButtonClicked'");
    target.closeButton = view;
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClicked();
      }
    });
    // inactivePopup only gets a field. Its close view and action button get their own listeners
    // below.
    target.inactivePopup = Utils.findRequiredViewAsType(source, R.id.scan_inactive_in_expired_packages_popup, "field 'inactivePopup'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.close_popup, "field 'closePopup' and method 'onClosePopupClicked'");
    target.closePopup = view;
    closePopupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClosePopupClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_inactive_popup_action, "field 'buttonInactivePopupAction' and method 'onInactivePopupActionButtonClicked'");
    target.buttonInactivePopupAction = Utils.castView(view, R.id.button_inactive_popup_action, "field 'buttonInactivePopupAction'", AppCompatButton.class);
    buttonInactivePopupActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInactivePopupActionButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.questionMarkRight, "field 'questionMarkRight'");
    target.questionMarkRight = view;
    questionMarkRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleHelpClick(p0);
      }
    });
    target.flOverLay = Utils.findRequiredView(source, R.id.fl_overlay, "field 'flOverLay'");
    target.cameraLayout = Utils.findRequiredView(source, R.id.cameraLayout, "field 'cameraLayout'");
    target.messageText = Utils.findRequiredView(source, R.id.rl_message_text, "field 'messageText'");
    // Tapping the help notch runs the same handler as the inactive popup's action button.
    view = Utils.findRequiredView(source, R.id.popup_help_notch, "field 'popupHelp' and method 'onInactivePopupActionButtonClicked'");
    target.popupHelp = view;
    popupHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInactivePopupActionButtonClicked();
      }
    });
    // This view and the next two views have no field on the activity, so only their listeners are
    // bound here and later removed.
    view = Utils.findRequiredView(source, R.id.scanPackagesButton, "method 'scanPackagesButton'");
    scanPackagesButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanPackagesButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.manualEntrance, "method 'enterPickupCodeManually'");
    manualEntranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterPickupCodeManually();
      }
    });
    view = Utils.findRequiredView(source, R.id.packageListView, "method 'onItemSelected'");
    packageListViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemSelected(p0, p2);
      }
    });

    // The string is resolved once, from the source view's context, at bind time. unbind does not
    // clear it.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.packagesForHeader = res.getString(R.string.packages_for);
  }

  @Override
  public void unbind() {
    ScanExpiredPackagesActivity target = this.target;
    // Fails fast on a second unbind instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the guard above trips on any later
    // call.
    this.target = null;

    target.packageListViewFullScreen = null;
    target.helpFullScreen = null;
    target.scanPackagesButton = null;
    target.scanCountLabels = null;
    target.scanCountPackages = null;
    target.packageHeader = null;
    target.pickupCodeNotRecognized = null;
    target.barcodeNotRecognizedText = null;
    target.headerFullScreenConfirmation = null;
    target.headerFullScreen = null;
    target.closeButton = null;
    target.inactivePopup = null;
    target.closePopup = null;
    target.buttonInactivePopupAction = null;
    target.questionMarkRight = null;
    target.flOverLay = null;
    target.cameraLayout = null;
    target.messageText = null;
    target.popupHelp = null;

    ((AdapterView<?>) packageListViewFullScreenView).setOnItemClickListener(null);
    packageListViewFullScreenView = null;
    helpFullScreenView.setOnClickListener(null);
    helpFullScreenView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    closePopupView.setOnClickListener(null);
    closePopupView = null;
    buttonInactivePopupActionView.setOnClickListener(null);
    buttonInactivePopupActionView = null;
    questionMarkRightView.setOnClickListener(null);
    questionMarkRightView = null;
    popupHelpView.setOnClickListener(null);
    popupHelpView = null;
    scanPackagesButtonView.setOnClickListener(null);
    scanPackagesButtonView = null;
    manualEntranceView.setOnClickListener(null);
    manualEntranceView = null;
    ((AdapterView<?>) packageListViewView).setOnItemClickListener(null);
    packageListViewView = null;

    // The parent's unbind runs last, so teardown happens in the reverse order of the constructor.
    super.unbind();
  }
}
