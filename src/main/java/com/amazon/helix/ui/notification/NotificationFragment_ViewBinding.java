/*
 * Ties the fragment's RecyclerView and show-more label to their fields, and the label's click to
 * onShowMoreClicked. Both views are required, so a layout missing either one makes the constructor
 * throw with the quoted field description. unbind clears both fields and the listener, so
 * afterwards recyclerView is null, which refreshNotificationList checks for.
 */
package com.amazon.helix.ui.notification;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amazon.helix.R;

public class NotificationFragment_ViewBinding implements Unbinder {
  private NotificationFragment target;

  private View view2131362394;

  @UiThread
  public NotificationFragment_ViewBinding(final NotificationFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.show_more_text, "field 'showMoreView' and method 'onShowMoreClicked'");
    // One view serves as both the showMoreView field and the click source, and it must be a
    // TextView.
    target.showMoreView = Utils.castView(view, R.id.show_more_text, "field 'showMoreView'", TextView.class);
    view2131362394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowMoreClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.showMoreView = null;

    view2131362394.setOnClickListener(null);
    view2131362394 = null;
  }
}
