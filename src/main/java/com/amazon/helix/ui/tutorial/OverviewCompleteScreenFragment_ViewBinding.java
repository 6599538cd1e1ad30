/*
 * Connects OverviewCompleteScreenFragment's ButterKnife annotations to real views. The constructor
 * finds flowsList and startUsingCounter in the inflated layout, assigns flowsListView and installs
 * listeners that call the fragment's handlers. unbind reverses all of this and may run only once.
 */
package com.amazon.helix.ui.tutorial;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amazon.helix.R;

public class OverviewCompleteScreenFragment_ViewBinding implements Unbinder {
  private OverviewCompleteScreenFragment target;

  /**
   * Kept so unbind can remove the listeners from the same views.
   */
  private View view7f0a012a;

  private View view7f0a0272;

  @UiThread
  public OverviewCompleteScreenFragment_ViewBinding(OverviewCompleteScreenFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, if the layout lacks this view.
    view = Utils.findRequiredView(source, R.id.flowsList, "field 'flowsListView' and method 'onItemSelected'");
    target.flowsListView = Utils.castView(view, R.id.flowsList, "field 'flowsListView'", ListView.class);
    view7f0a012a = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemSelected(position);
      }
    });
    view = Utils.findRequiredView(source, R.id.startUsingCounter, "method 'startUsingCounterButtonClicked'");
    view7f0a0272 = view;
    // Debouncing drops clicks that arrive in quick succession, so a fast double tap reports the
    // button once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.startUsingCounterButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OverviewCompleteScreenFragment target = this.target;
    // The target is cleared first, so a second unbind throws instead of clearing views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowsListView = null;

    ((AdapterView<?>) view7f0a012a).setOnItemClickListener(null);
    view7f0a012a = null;
    view7f0a0272.setOnClickListener(null);
    view7f0a0272 = null;
  }
}
