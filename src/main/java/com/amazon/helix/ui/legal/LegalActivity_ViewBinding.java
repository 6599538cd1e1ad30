/*
 * Binds LegalActivity's back arrow and title views so that a click on either calls goBack, and
 * releases those bindings in unbind. The constructor must run before unbind, and unbind may run
 * only once, since a second call throws.
 */
package com.amazon.helix.ui.legal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amazon.helix.R;

public class LegalActivity_ViewBinding implements Unbinder {
  private LegalActivity target;

  /**
   * Kept so that unbind can detach the click listener set on go_back_arrow.
   */
  private View view2131362102;

  /**
   * Kept so that unbind can detach the click listener set on inventory_title.
   */
  private View view2131362165;

  @UiThread
  public LegalActivity_ViewBinding(LegalActivity target) {
    // Searches under the activity window's decor view, so the layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LegalActivity_ViewBinding(final LegalActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.go_back_arrow, "method 'goBack'");
    view2131362102 = view;
    // Debouncing listener, so rapid repeat taps do not call goBack more than once in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.inventory_title, "method 'goBack'");
    view2131362165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131362102.setOnClickListener(null);
    view2131362102 = null;
    view2131362165.setOnClickListener(null);
    view2131362165 = null;
  }
}
