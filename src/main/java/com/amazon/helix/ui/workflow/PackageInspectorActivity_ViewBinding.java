/*
 * Connects two views in the activity's layout to click handlers on the activity, and unbind
 * detaches them before the parent binding releases its own views.
 */
package com.amazon.helix.ui.workflow;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amazon.helix.R;

public class PackageInspectorActivity_ViewBinding extends WorkflowActivity_ViewBinding {
  private PackageInspectorActivity target;

  private View view7f0a01cc;

  private View view7f0a0250;

  /**
   * Searches from the window's decor view, so the activity's layout must already be in place when
   * this constructor runs.
   */
  @UiThread
  public PackageInspectorActivity_ViewBinding(PackageInspectorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PackageInspectorActivity_ViewBinding(final PackageInspectorActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the text names the handler for that error.
    view = Utils.findRequiredView(source, R.id.manualEntrance, "method 'enterPickupCodeManually'");
    view7f0a01cc = view;
    // Debouncing drops a click that arrives right after another, so a quick double tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.enterPickupCodeManually();
      }
    });
    view = Utils.findRequiredView(source, R.id.questionMarkRight, "method 'handleHelpClick'");
    view7f0a0250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleHelpClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of repeating. The child listeners are cleared before
    // super.unbind runs.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0a01cc.setOnClickListener(null);
    view7f0a01cc = null;
    view7f0a0250.setOnClickListener(null);
    view7f0a0250 = null;

    super.unbind();
  }
}
