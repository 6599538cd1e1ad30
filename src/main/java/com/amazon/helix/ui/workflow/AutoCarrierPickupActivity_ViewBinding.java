/*
 * Binds AutoCarrierPickupActivity to its layout with ButterKnife. The constructor looks up views
 * under a root, assigns the activity's view fields, and attaches list, done, close and optional
 * help listeners that call the matching activity methods. It also loads an animation and an
 * integer resource into the activity. unbind clears the fields and listeners and can only run
 * once.
 */
package com.amazon.helix.ui.workflow;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amazon.helix.R;

public class AutoCarrierPickupActivity_ViewBinding implements Unbinder {
  private AutoCarrierPickupActivity target;

  private View packageListView;

  private View doneButtonView;

  private View closeButtonView;

  @Nullable
  private View helpButtonView;

  @UiThread
  public AutoCarrierPickupActivity_ViewBinding(AutoCarrierPickupActivity target) {
    // The window's decor view is used as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoCarrierPickupActivity_ViewBinding(final AutoCarrierPickupActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails with a message naming the field or method if the id is absent from
    // the layout.
    target.successScreen = Utils.findRequiredView(source, R.id.completeScreen, "field 'successScreen'");
    view = Utils.findRequiredView(source, R.id.packageListViewFullScreen, "field 'packageListViewFullScreen' and method 'onItemSelected'");
    // castView additionally checks that the found view really is a ListView.
    target.packageListViewFullScreen = Utils.castView(view, R.id.packageListViewFullScreen, "field 'packageListViewFullScreen'", ListView.class);
    // The view is kept so that unbind can detach the item listener after the activity field has
    // been cleared.
    packageListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the parent and position are forwarded; the clicked row view and row id are dropped.
        target.onItemSelected(parent, position);
      }
    });
    view = Utils.findRequiredView(source, R.id.doneButton, "method 'showSuccessView'");
    doneButtonView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on Done triggers
    // showSuccessView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showSuccessView();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeFullScreen, "method 'closeActivity'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.closeActivity();
      }
    });
    // The help icon is optional, so a plain lookup is used and a missing view simply leaves no
    // listener attached.
    view = source.findViewById(R.id.mainHelpIcon);
    if (view != null) {
      helpButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.handleHelpClick(clicked);
        }
      });
    }
    Context context = source.getContext();
    Resources res = context.getResources();
    // Resources are read at bind time from the source view's context.
    target.bottomToTop = AnimationUtils.loadAnimation(context, R.anim.bottom_to_top);
    target.maxOpacity = res.getInteger(R.integer.max_opacity);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoCarrierPickupActivity target = this.target;
    // Calling unbind a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.successScreen = null;
    target.packageListViewFullScreen = null;

    ((AdapterView<?>) packageListView).setOnItemClickListener(null);
    packageListView = null;
    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    // The help view may never have been found, so it is only cleared when it exists.
    if (helpButtonView != null) {
      helpButtonView.setOnClickListener(null);
      helpButtonView = null;
    }
  }
}
