/*
 * Binds MainActivity to the views in its layout: it finds the views, stores three of them in the
 * activity's fields and attaches listeners. These listeners route item picks and clicks back to
 * activity methods. Each view that gets a listener is remembered in a field, so unbind() can
 * detach that listener and null out everything. unbind() may be called only once per binding.
 */
package com.amazon.helix.ui.main;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amazon.helix.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Views with listeners are held here so unbind() can remove them. Of these, only view7f0a0193
   * may be null.
   */
  private View view7f0a008b;

  private View view7f0a0193;

  private View view7f0a0194;

  private View view7f0a0053;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the window's decor view, so the activity's content must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is not in the layout. The quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.choiceList, "field 'choiceList' and method 'onItemSelected'");
    target.choiceList = Utils.castView(view, R.id.choiceList, "field 'choiceList'", ListView.class);
    view7f0a008b = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the clicked row's position is passed on. The parent, view and row id are dropped.
        target.onItemSelected(p2);
      }
    });
    target.pendingScanAlert = Utils.findRequiredViewAsType(source, R.id.alert, "field 'pendingScanAlert'", RelativeLayout.class);
    target.forceUpdateHomeScreenBanner = Utils.findRequiredViewAsType(source, R.id.forceUpdateBanner, "field 'forceUpdateHomeScreenBanner'", RelativeLayout.class);
    // The help icon is optional. If the layout lacks it, no listener is set and view7f0a0193 stays
    // null.
    view = source.findViewById(R.id.mainHelpIcon);
    if (view != null) {
      view7f0a0193 = view;
      // The debouncing listener ignores a repeat click that arrives before the pending one has
      // been handled.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.handleHelpClick(p0);
        }
      });
    }
    view = Utils.findRequiredView(source, R.id.mainMenuView, "method 'menuButtonClick'");
    view7f0a0194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.alertScanButton, "method 'alertScanAction'");
    view7f0a0053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alertScanAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind() throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the activity, even while the rest
    // of the cleanup runs.
    this.target = null;

    target.choiceList = null;
    target.pendingScanAlert = null;
    target.forceUpdateHomeScreenBanner = null;

    ((AdapterView<?>) view7f0a008b).setOnItemClickListener(null);
    view7f0a008b = null;
    // Null check mirrors the optional lookup of the help icon above.
    if (view7f0a0193 != null) {
      view7f0a0193.setOnClickListener(null);
      view7f0a0193 = null;
    }
    view7f0a0194.setOnClickListener(null);
    view7f0a0194 = null;
    view7f0a0053.setOnClickListener(null);
    view7f0a0053 = null;
  }
}
