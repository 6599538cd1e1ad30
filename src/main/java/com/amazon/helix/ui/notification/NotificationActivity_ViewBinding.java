/*
 * Connects the activity's two optional click views to its handlers and releases them again. The
 * constructor looks up each view under the given root. Only when a view is found does it store the
 * view and attach a debouncing listener that calls the matching handler. unbind drops the target
 * and detaches every listener it stored.
 */
package com.amazon.helix.ui.notification;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.amazon.helix.R;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  private View view2131362195;

  private View view2131361893;

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target) {
    // With no root given, the window's decor view is the search root, so the views must already be
    // in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.mainHelpIcon);
    if (view != null) {
      view2131362195 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.handleHelpClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.backArrowFullScreen);
    if (view != null) {
      view2131361893 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.handleBackButtonPressClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    if (view2131362195 != null) {
      view2131362195.setOnClickListener(null);
      view2131362195 = null;
    }
    if (view2131361893 != null) {
      view2131361893.setOnClickListener(null);
      view2131361893 = null;
    }
  }
}
