/*
 * Connects a SubmenuActivity to its views with ButterKnife. The constructor looks up three views
 * into the activity's fields and attaches click listeners to the help icon and the close button,
 * and unbind reverses all of it. Both listeners use DebouncingOnClickListener, which drops
 * repeated clicks that come in quick succession.
 */
package com.amazon.helix.ui.submenu;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amazon.helix.R;

public class SubmenuActivity_ViewBinding implements Unbinder {
  private SubmenuActivity target;

  private View view2131362195;

  private View view2131361942;

  @UiThread
  public SubmenuActivity_ViewBinding(SubmenuActivity target) {
    // With no explicit root, views are searched from the window's decor view, which covers the
    // whole content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmenuActivity_ViewBinding(final SubmenuActivity target, View source) {
    this.target = target;

    target.choiceList = Utils.findRequiredViewAsType(source, R.id.choiceList, "field 'choiceList'", ListView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.submenuTitleTextView = Utils.findRequiredViewAsType(source, R.id.submenuTitle, "field 'submenuTitleTextView'", TextView.class);
    View view;
    // The help icon is optional, so a plain lookup is used and no listener is attached when the
    // layout lacks it; the close button is required, and findRequiredView throws if it is absent.
    view = source.findViewById(R.id.mainHelpIcon);
    if (view != null) {
      view2131362195 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.handleHelpClick(clickedView);
        }
      });
    }
    view = Utils.findRequiredView(source, R.id.closeFullScreen, "method 'headOnMainToMain'");
    view2131361942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.headOnMainToMain();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmenuActivity target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.choiceList = null;
    target.gridView = null;
    target.submenuTitleTextView = null;

    if (view2131362195 != null) {
      view2131362195.setOnClickListener(null);
      view2131362195 = null;
    }
    view2131361942.setOnClickListener(null);
    view2131361942 = null;
  }
}
