/*
 * Binds views from CarrierDropOffActivity's layout to the activity's fields and wires click and
 * item-click events to its methods. The constructor lets the parent binding run first, then looks
 * up each view under source and fails on any required view that is absent. unbind clears this
 * class's fields and listeners before letting the parent clear its own. The view fields keep the
 * views that received listeners, so unbind can detach them.
 */
package com.amazon.helix.ui.workflow;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amazon.helix.R;

public class CarrierDropOffActivity_ViewBinding extends ExitWorkflowActivity_ViewBinding {
  private CarrierDropOffActivity target;

  private View view7f0a00fb;

  private View view7f0a020b;

  private View view7f0a0195;

  private View view7f0a01eb;

  @UiThread
  public CarrierDropOffActivity_ViewBinding(CarrierDropOffActivity target) {
    // Defaults the lookup root to the window's decor view, which contains the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarrierDropOffActivity_ViewBinding(final CarrierDropOffActivity target, View source) {
    super(target, source);

    this.target = target;

    target.scanPackagesLayout = Utils.findRequiredView(source, R.id.scanPackagesLayout, "field 'scanPackagesLayout'");
    target.scanCount = Utils.findRequiredViewAsType(source, R.id.scan_count, "field 'scanCount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.doneScanning, "field 'doneScanning' and method 'doneScanningClick'");
    target.doneScanning = view;
    view7f0a00fb = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a rapid
    // double tap does not call doneScanningClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doneScanningClick();
      }
    });
    target.carrierName = Utils.findRequiredViewAsType(source, R.id.headerValue, "field 'carrierName'", TextView.class);
    target.lookingForBarcodes = Utils.findRequiredViewAsType(source, R.id.lookingForBarcodes, "field 'lookingForBarcodes'", TextView.class);
    target.pickupCodeNotRecognized = Utils.findRequiredView(source, R.id.trackingIdNotRecognized, "field 'pickupCodeNotRecognized'");
    target.barcodeNotRecognizedText = Utils.findRequiredViewAsType(source, R.id.trackingIdNotRecognizedText, "field 'barcodeNotRecognizedText'", TextView.class);
    // Looked up without the required check: if the layout has no questionMarkRight view, no help
    // listener is set and the stored view stays null.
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
    // Only a listener is attached here; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.manualEntrance, "method 'enterPickupCodeManually'");
    view7f0a0195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterPickupCodeManually();
      }
    });
    view = Utils.findRequiredView(source, R.id.packageListView, "method 'onItemSelected'");
    view7f0a01eb = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Forwards the adapter view and the position; the clicked row view and its id are dropped.
        target.onItemSelected(p0, p2);
      }
    });
  }

  @Override
  public void unbind() {
    CarrierDropOffActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanPackagesLayout = null;
    target.scanCount = null;
    target.doneScanning = null;
    target.carrierName = null;
    target.lookingForBarcodes = null;
    target.pickupCodeNotRecognized = null;
    target.barcodeNotRecognizedText = null;

    view7f0a00fb.setOnClickListener(null);
    view7f0a00fb = null;
    // Guarded because the help view is optional.
    if (view7f0a020b != null) {
      view7f0a020b.setOnClickListener(null);
      view7f0a020b = null;
    }
    view7f0a0195.setOnClickListener(null);
    view7f0a0195 = null;
    ((AdapterView<?>) view7f0a01eb).setOnItemClickListener(null);
    view7f0a01eb = null;

    // Parent unbinding runs last, reversing the constructor's order.
    super.unbind();
  }
}
