/*
 * Connects ManualCarrierPickupActivity's view fields and click handlers to views in its layout,
 * and detaches them again on unbind. The constructor first lets the WorkflowActivity binding run.
 * It then looks up each view by id, stores it in the activity and attaches item-click or debounced
 * click listeners that call activity methods. Views that carry listeners are also kept in this
 * object, so unbind can remove those listeners before it clears the activity's fields and calls
 * the superclass unbind.
 */
package com.amazon.helix.ui.workflow;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amazon.helix.R;

public class ManualCarrierPickupActivity_ViewBinding extends WorkflowActivity_ViewBinding {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private ManualCarrierPickupActivity target;

  /**
   * This and the following View fields keep only the views that received listeners, so that unbind
   * can detach them.
   */
  private View view7f0a01ec;

  private View view7f0a0070;

  private View view7f0a020b;

  private View view7f0a022f;

  private View view7f0a010d;

  private View view7f0a0195;

  private View view7f0a01eb;

  @UiThread
  public ManualCarrierPickupActivity_ViewBinding(ManualCarrierPickupActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManualCarrierPickupActivity_ViewBinding(final ManualCarrierPickupActivity target,
      View source) {
    // The superclass binding runs first, so WorkflowActivity's views are bound before this
    // activity's.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description text names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.packageListViewFullScreen, "field 'packageListViewFullScreen' and method 'onItemSelected'");
    target.packageListViewFullScreen = Utils.castView(view, R.id.packageListViewFullScreen, "field 'packageListViewFullScreen'", ListView.class);
    view7f0a01ec = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // The adapter position already arrives as an int, so the cast changes nothing, and the row
        // id p3 is ignored. packageListView below uses the same handler, so both lists report
        // selections through onItemSelected.
        target.onItemSelected(p0, (int) p2);
      }
    });
    target.scanPackagesLayout = Utils.findRequiredView(source, R.id.scanCarrierPickupCodeLayout, "field 'scanPackagesLayout'");
    target.customerName = Utils.findRequiredViewAsType(source, R.id.headerValue, "field 'customerName'", TextView.class);
    target.headerValueFullScreen = Utils.findRequiredViewAsType(source, R.id.headerValueFullScreen, "field 'headerValueFullScreen'", TextView.class);
    target.scanCountLabels = Utils.findRequiredViewAsType(source, R.id.scan_count, "field 'scanCountLabels'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottomButton, "field 'doneScanningButton' and method 'doneScanningLabelsClick'");
    target.doneScanningButton = view;
    view7f0a0070 = view;
    // The debouncing listener drops extra clicks that arrive in quick succession, so a rapid
    // double tap calls doneScanningLabelsClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doneScanningLabelsClick();
      }
    });
    // The scanPackagesButton field is the full-screen bottom button. It is not the view with id
    // scanPackagesButton, which is bound further down only for its click handler.
    target.scanPackagesButton = Utils.findRequiredView(source, R.id.bottomButtonFullScreen, "field 'scanPackagesButton'");
    target.packageHeader = Utils.findRequiredView(source, R.id.packageHeader, "field 'packageHeader'");
    target.scanCountPackages = Utils.findRequiredViewAsType(source, R.id.scan_count_packages, "field 'scanCountPackages'", TextView.class);
    target.headerValueCarrier = Utils.findRequiredViewAsType(source, R.id.headerValueCarrier, "field 'headerValueCarrier'", TextView.class);
    // questionMarkRight is optional. findViewById may return null, in which case no help listener
    // is attached and unbind skips it.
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
    view = Utils.findRequiredView(source, R.id.scanPackagesButton, "method 'scanPackagesButton'");
    view7f0a022f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanPackagesButton();
      }
    });
    // Both enterPickupCodeButton and manualEntrance call buttonPickupCodeButton, giving two entry
    // points to the same action.
    view = Utils.findRequiredView(source, R.id.enterPickupCodeButton, "method 'buttonPickupCodeButton'");
    view7f0a010d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonPickupCodeButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.manualEntrance, "method 'buttonPickupCodeButton'");
    view7f0a0195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonPickupCodeButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.packageListView, "method 'onItemSelected'");
    view7f0a01eb = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemSelected(p0, (int) p2);
      }
    });
  }

  @Override
  public void unbind() {
    ManualCarrierPickupActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else ensures the guard above catches any later unbind call.
    this.target = null;

    target.packageListViewFullScreen = null;
    target.scanPackagesLayout = null;
    target.customerName = null;
    target.headerValueFullScreen = null;
    target.scanCountLabels = null;
    target.doneScanningButton = null;
    target.scanPackagesButton = null;
    target.packageHeader = null;
    target.scanCountPackages = null;
    target.headerValueCarrier = null;

    ((AdapterView<?>) view7f0a01ec).setOnItemClickListener(null);
    // Listeners are removed before the references are dropped, so views that outlive the binding
    // no longer call into the activity.
    view7f0a01ec = null;
    view7f0a0070.setOnClickListener(null);
    view7f0a0070 = null;
    // Matches the optional lookup in the constructor: the help view is only cleared if it was
    // found.
    if (view7f0a020b != null) {
      view7f0a020b.setOnClickListener(null);
      view7f0a020b = null;
    }
    view7f0a022f.setOnClickListener(null);
    view7f0a022f = null;
    view7f0a010d.setOnClickListener(null);
    view7f0a010d = null;
    view7f0a0195.setOnClickListener(null);
    view7f0a0195 = null;
    ((AdapterView<?>) view7f0a01eb).setOnItemClickListener(null);
    view7f0a01eb = null;

    // The superclass unbind runs last, the reverse of the constructor, where the superclass
    // binding ran first.
    super.unbind();
  }
}
