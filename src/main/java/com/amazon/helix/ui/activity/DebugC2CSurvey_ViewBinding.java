/*
 * Connects DebugC2CSurvey's create_event_button to handleHelpClick and removes that connection on
 * unbind.
 */
package com.amazon.helix.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.amazon.helix.R;

public class DebugC2CSurvey_ViewBinding implements Unbinder {
  private DebugC2CSurvey target;

  private View view2131361987;

  @UiThread
  public DebugC2CSurvey_ViewBinding(DebugC2CSurvey target) {
    // Looks up views under the activity window's decor view, so it must run after the content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DebugC2CSurvey_ViewBinding(final DebugC2CSurvey target, View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.create_event_button);
    // A layout without the button is tolerated; the listener is then never attached.
    if (view != null) {
      view2131361987 = view;
      // The debouncing listener drops clicks that arrive in quick succession, so one tap triggers
      // one handler call.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.handleHelpClick(p0);
        }
      });
    }
  }

  @CallSuper
  @Override
  public void unbind() {
    DebugC2CSurvey target = this.target;
    // A second unbind throws, since the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    if (view2131361987 != null) {
      view2131361987.setOnClickListener(null);
      view2131361987 = null;
    }
  }
}
