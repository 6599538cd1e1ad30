/*
 * Binds a CustomerPickupActivity's views, click handlers and resource strings through Butter
 * Knife's Utils, after WorkflowActivity_ViewBinding has bound the superclass members. Construction
 * fails on any required id missing from the view tree, except questionMarkRight, which is
 * optional. Each view given a listener is kept in a field so unbind can detach it. unbind clears
 * the activity's view fields and listeners, then calls super.unbind, and it can succeed only once.
 */
package com.amazon.helix.ui.workflow;

import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amazon.helix.R;

/**
 * View Bindings
 */
public class CustomerPickupActivity_ViewBinding extends WorkflowActivity_ViewBinding {
  /**
   * Set to null by unbind, and later calls check it to detect a second unbind.
   */
  private CustomerPickupActivity target;

  /**
   * This and the following view fields exist only so unbind can remove the listeners that were
   * attached in the constructor.
   */
  private View packageListViewFullScreenView;

  private View scanPackagesButtonView;

  private View manualEntranceView;

  private View enterPickupCodeButtonView;

  private View questionMarkRightView;

  private View doneScanningLegacyView;

  private View packageListViewView;

  @UiThread
  public CustomerPickupActivity_ViewBinding(CustomerPickupActivity target) {
    // Searches the whole window decor tree, so the layout must already be attached or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerPickupActivity_ViewBinding(final CustomerPickupActivity target, View source) {
    // Runs first so the superclass fields and handlers are bound before this class adds its own.
    super(target, source);

    this.target = target;

    View view;
    // The same view both fills the packageListViewFullScreen field and receives the item-click
    // listener; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.packageListViewFullScreen, "field 'packageListViewFullScreen' and method 'onItemSelected'");
    target.packageListViewFullScreen = Utils.castView(view, R.id.packageListViewFullScreen, "field 'packageListViewFullScreen'", ListView.class);
    packageListViewFullScreenView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(
        AdapterView<?> arg0,
        View arg1,
        int arg2,
        long arg3
      ) {
        // Only the AdapterView and the row position are passed on; the clicked row View and the
        // row id are dropped.
        target.onItemSelected(arg0, arg2);
      }
    });
    target.scanCustomerPickupCode = Utils.findRequiredView(source, R.id.scanCustomerPickupCodeLayout, "field 'scanCustomerPickupCode'");
    target.scanCount = Utils.findRequiredViewAsType(source, R.id.scan_count, "field 'scanCount'", TextView.class);
    target.customerName = Utils.findRequiredViewAsType(source, R.id.headerValueFullScreen, "field 'customerName'", TextView.class);
    target.smallHeader = Utils.findRequiredViewAsType(source, R.id.customerPickupHeader, "field 'smallHeader'", TextView.class);
    target.customerNameSmallHeader = Utils.findRequiredViewAsType(source, R.id.headerValueCustomer, "field 'customerNameSmallHeader'", TextView.class);
    // Here the scanPackagesButton field is bound to bottomButtonFullScreen, while the
    // scanPackagesButton() handler below is attached to a different id, R.id.scanPackagesButton.
    target.scanPackagesButton = Utils.findRequiredView(source, R.id.bottomButtonFullScreen, "field 'scanPackagesButton'");
    target.headerText = Utils.findRequiredViewAsType(source, R.id.dropoffHeaderSmall, "field 'headerText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.scanPackagesButton, "method 'scanPackagesButton'");
    scanPackagesButtonView = view;
    // Butter Knife's debouncing listener ignores a click that comes right after an earlier one, so
    // fast double taps call the handler only once.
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
    // A second view leads to the same enterPickupCodeManually() handler as manualEntrance.
    view = Utils.findRequiredView(source, R.id.enterPickupCodeButton, "method 'enterPickupCodeManually'");
    enterPickupCodeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterPickupCodeManually();
      }
    });
    // A plain lookup, so a layout without this id still binds; the listener and the field are set
    // only when the view exists.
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
    view = Utils.findRequiredView(source, R.id.doneScanningLegacy, "method 'doneScanningLegacy'");
    doneScanningLegacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doneScanningLegacy();
      }
    });
    // Shares onItemSelected with the full-screen list; the handler receives the AdapterView and
    // can use it to tell the two lists apart.
    view = Utils.findRequiredView(source, R.id.packageListView, "method 'onItemSelected'");
    packageListViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(
        AdapterView<?> arg0,
        View arg1,
        int arg2,
        long arg3
      ) {
        target.onItemSelected(arg0, arg2);
      }
    });
    // Strings are read once at bind time from the source view's context, so a later configuration
    // change does not refresh them.
    Resources res = source.getContext().getResources();
    target.getPackagesHeader = res.getString(R.string.get_packages_for);
    target.legacyHeader = res.getString(R.string.legacy);
    target.legacyHeaderPackages = res.getString(R.string.legacy_packages);
  }

  @Override
  public void unbind() {
    // A second unbind finds the target null and throws IllegalStateException.
    CustomerPickupActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Only the view fields are cleared; the three string fields set in the constructor keep their
    // values.
    target.packageListViewFullScreen = null;
    target.scanCustomerPickupCode = null;
    target.scanCount = null;
    target.customerName = null;
    target.smallHeader = null;
    target.customerNameSmallHeader = null;
    target.scanPackagesButton = null;
    target.headerText = null;

    ((AdapterView<?>) packageListViewFullScreenView).setOnItemClickListener(null);
    packageListViewFullScreenView = null;
    scanPackagesButtonView.setOnClickListener(null);
    scanPackagesButtonView = null;
    manualEntranceView.setOnClickListener(null);
    manualEntranceView = null;
    enterPickupCodeButtonView.setOnClickListener(null);
    enterPickupCodeButtonView = null;
    // The null check matches the optional lookup in the constructor.
    if (questionMarkRightView != null) {
      questionMarkRightView.setOnClickListener(null);
      questionMarkRightView = null;
    }
    doneScanningLegacyView.setOnClickListener(null);
    doneScanningLegacyView = null;
    ((AdapterView<?>) packageListViewView).setOnItemClickListener(null);
    packageListViewView = null;

    // Called last so the subclass's bindings are cleared before the superclass's.
    super.unbind();
  }
}
