/*
 * Connects the task list activity's layout to its four view fields and five event handlers. The
 * constructor looks up each view. Where one view serves both a field and a handler, one lookup
 * feeds both: the view is cast to the field's type and also gets a listener. unbind nulls the
 * target and the four fields and then detaches all five listeners, so it can succeed only once per
 * binding.
 */
package com.amazon.helix.ui.workflow;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amazon.helix.R;

public class ReverseReturnPickupTaskActivity_ViewBinding implements Unbinder {
  private ReverseReturnPickupTaskActivity target;

  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  @UiThread
  public ReverseReturnPickupTaskActivity_ViewBinding(ReverseReturnPickupTaskActivity target) {
    // The decor view is the root of the activity's window, so ids anywhere in its layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReverseReturnPickupTaskActivity_ViewBinding(final ReverseReturnPickupTaskActivity target,
      View source) {
    this.target = target;

    View view;
    // A single lookup supplies both the list field and the item-click handler, and view1 keeps it
    // so unbind can detach that listener.
    view = Utils.findRequiredView(source, R.id.taskListViewFullScreen, "field 'taskListViewFullScreen' and method 'onItemSelected'");
    // castView checks that the found view really is a ListView and fails with the field name if it
    // is not.
    target.taskListViewFullScreen = Utils.castView(view, R.id.taskListViewFullScreen, "field 'taskListViewFullScreen'", ListView.class);
    view1 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the adapter view and position are forwarded. The clicked row view and its id are
        // dropped.
        target.onItemSelected(parent, position);
      }
    });
    target.taskCompletion = Utils.findRequiredView(source, R.id.taskCompletion, "field 'taskCompletion'");
    target.noMoreTask = Utils.findRequiredView(source, R.id.noMoreTask, "field 'noMoreTask'");
    // Back-to-main and closeFullScreen both lead to headOnMainToMain, but each has its own
    // listener, kept in view2 and view4.
    view = Utils.findRequiredView(source, R.id.backToMainScreen, "field 'backToMainScreen' and method 'headOnMainToMain'");
    target.backToMainScreen = Utils.castView(view, R.id.backToMainScreen, "field 'backToMainScreen'", Button.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.headOnMainToMain();
      }
    });
    // The help icon has no field and is kept only in view3 so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.questionMark, "method 'handleHelpClick'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handleHelpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeFullScreen, "method 'headOnMainToMain'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.headOnMainToMain();
      }
    });
    // The scan button is kept in view5 so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.scanReturnCodeButton, "method 'initiateReturnCodeScan'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.initiateReturnCodeScan();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReverseReturnPickupTaskActivity target = this.target;
    // Clearing the target marks the binding as released, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All four fields are nulled before the five listeners are detached. After that, neither the
    // fields nor the listeners keep the activity reachable.
    target.taskListViewFullScreen = null;
    target.taskCompletion = null;
    target.noMoreTask = null;
    target.backToMainScreen = null;

    ((AdapterView<?>) view1).setOnItemClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
  }
}
