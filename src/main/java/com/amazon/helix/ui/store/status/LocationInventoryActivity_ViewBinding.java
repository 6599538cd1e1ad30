/*
 * Binds the inventory activity's views under a root view and wires debounced clicks to its sync,
 * back and help handlers; unbind undoes this exactly once. Two different ids both route to goBack,
 * so either back control triggers the same handler.
 */
package com.amazon.helix.ui.store.status;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amazon.helix.R;

/**
 * Binds the location_inventory_layout views to the activity's fields and routes the back, help and
 * sync clicks to its handlers. unbind() reverses both.
 */
public class LocationInventoryActivity_ViewBinding implements Unbinder {
  private LocationInventoryActivity target;

  /**
   * These four views are held so unbind can remove their listeners; view7f0a0057 and view7f0a0058
   * both carry goBack.
   */
  private View view7f0a01f5;

  private View view7f0a0057;

  private View view7f0a0058;

  private View view7f0a012e;

  @UiThread
  public LocationInventoryActivity_ViewBinding(LocationInventoryActivity target) {
    // Uses the window's decor view as source, so it must be called after setContentView, or every
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationInventoryActivity_ViewBinding(final LocationInventoryActivity target, View source) {
    this.target = target;

    View view;
    target.inStoreCount = Utils.findRequiredViewAsType(source, R.id.in_store_count, "field 'inStoreCount'", TextView.class);
    target.expectedCount = Utils.findRequiredViewAsType(source, R.id.expected_count, "field 'expectedCount'", TextView.class);
    target.forcedSync = Utils.findRequiredViewAsType(source, R.id.forcedSync, "field 'forcedSync'", RelativeLayout.class);
    target.allPackageList = Utils.findRequiredViewAsType(source, R.id.all_package_list, "field 'allPackageList'", RecyclerView.class);
    // Found as a View, kept in view7f0a01f5 for unbind and cast to Button for syncButton; the
    // lookup throws if SyncButton is absent.
    view = Utils.findRequiredView(source, R.id.SyncButton, "field 'syncButton' and method 'syncClick'");
    target.syncButton = Utils.castView(view, R.id.SyncButton, "field 'syncButton'", Button.class);
    view7f0a01f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.syncClick();
      }
    });
    // A plain field with no listener, so unbind only nulls it.
    target.lastSyncTimeStampView = Utils.findRequiredViewAsType(source, R.id.lastSyncTimeStamp, "field 'lastSyncTimeStampView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backButton, "method 'goBack'");
    view7f0a0057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    // A second control, back_button, also calls goBack; both ids must exist in the layout or
    // construction fails.
    view = Utils.findRequiredView(source, R.id.back_button, "method 'goBack'");
    view7f0a0058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.helpButton, "method 'helpClick'");
    view7f0a012e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.helpClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationInventoryActivity target = this.target;
    // this.target is the only state marking whether the bindings are live, so a second unbind
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inStoreCount = null;
    target.expectedCount = null;
    target.forcedSync = null;
    target.allPackageList = null;
    target.syncButton = null;
    target.lastSyncTimeStampView = null;

    // Listeners are removed through the stored views because the activity has no fields for the
    // back and help controls.
    view7f0a01f5.setOnClickListener(null);
    view7f0a01f5 = null;
    view7f0a0057.setOnClickListener(null);
    view7f0a0057 = null;
    view7f0a0058.setOnClickListener(null);
    view7f0a0058 = null;
    view7f0a012e.setOnClickListener(null);
    view7f0a012e = null;
  }
}
