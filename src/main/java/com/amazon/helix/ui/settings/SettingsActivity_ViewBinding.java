/*
 * Binds SettingsActivity's version TextView, its click handler and the app update URL string from
 * resources. Unbind reverses the view parts so the activity no longer holds the view or its
 * listener. Bindings are made once in the constructor, and unbind may run only once.
 */
package com.amazon.helix.ui.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amazon.helix.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View view7f0a0254;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Uses the window's decor view as the root to search, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.settingsVersion, "field 'textView' and method 'clickOnVersionNumber'");
    target.textView = Utils.castView(view, R.id.settingsVersion, "field 'textView'", TextView.class);
    view7f0a0254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickOnVersionNumber();
      }
    });
    target.appUpdateUrl = source.getContext().getResources().getString(R.string.app_update_url);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;

    view7f0a0254.setOnClickListener(null);
    view7f0a0254 = null;
  }
}
