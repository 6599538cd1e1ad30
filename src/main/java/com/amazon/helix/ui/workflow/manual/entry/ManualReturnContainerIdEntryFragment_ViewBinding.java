/*
 * Binds three views of a return-container entry fragment on top of the bindings the parent binder
 * sets, and clears them again on unbind before handing off to the parent.
 */
package com.amazon.helix.ui.workflow.manual.entry;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.amazon.helix.R;

public class ManualReturnContainerIdEntryFragment_ViewBinding extends ManualPackageTrackingIdEntryFragment_ViewBinding {
  private ManualReturnContainerIdEntryFragment target;

  @UiThread
  public ManualReturnContainerIdEntryFragment_ViewBinding(ManualReturnContainerIdEntryFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws if source has no view with this id; helpButton is bound as a plain
    // View, while the next two are also checked to be TextViews.
    target.helpButton = Utils.findRequiredView(source, R.id.questionMarkRight, "field 'helpButton'");
    target.noContainerFoundTextView = Utils.findRequiredViewAsType(source, R.id.pickupCodeNotRecognizedText, "field 'noContainerFoundTextView'", TextView.class);
    target.enterTrackingIdTextView = Utils.findRequiredViewAsType(source, R.id.enterTrackingIdText, "field 'enterTrackingIdTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ManualReturnContainerIdEntryFragment target = this.target;
    // A second unbind finds target already null and throws, so each binder can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpButton = null;
    target.noContainerFoundTextView = null;
    target.enterTrackingIdTextView = null;

    // The parent's fields are cleared last, after this level's three.
    super.unbind();
  }
}
