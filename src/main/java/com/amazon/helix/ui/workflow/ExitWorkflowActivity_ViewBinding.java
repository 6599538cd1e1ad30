/*
 * Links the close button in an ExitWorkflowActivity layout to its onCloseButtonClicked handler and
 * undoes that link on unbind, while the WorkflowActivity binding handles the rest.
 */
package com.amazon.helix.ui.workflow;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amazon.helix.R;

public class ExitWorkflowActivity_ViewBinding extends WorkflowActivity_ViewBinding {
  private ExitWorkflowActivity target;

  private View closeButton;

  @UiThread
  public ExitWorkflowActivity_ViewBinding(ExitWorkflowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExitWorkflowActivity_ViewBinding(final ExitWorkflowActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the quoted text names the handler in that
    // error.
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseButtonClicked'");
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Dropping the listener stops the button from holding the activity after unbind.
    closeButton.setOnClickListener(null);
    closeButton = null;

    super.unbind();
  }
}
