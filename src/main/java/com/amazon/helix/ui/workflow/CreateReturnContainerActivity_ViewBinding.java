/*
 * Binds three of CreateReturnContainerActivity's views with ButterKnife after
 * WorkflowActivity_ViewBinding has bound its own, and wires an optional help icon to
 * handleHelpClick. unbind reverses this: it clears the three view fields and the click listener
 * before the base class clears its part, and it may be called only once.
 */
package com.amazon.helix.ui.workflow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amazon.helix.R;

public class CreateReturnContainerActivity_ViewBinding extends WorkflowActivity_ViewBinding {
  private CreateReturnContainerActivity target;

  private View questionMarkRightView;

  @UiThread
  public CreateReturnContainerActivity_ViewBinding(CreateReturnContainerActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateReturnContainerActivity_ViewBinding(final CreateReturnContainerActivity target,
      View source) {
    super(target, source);
    this.target = target;

    // Required lookups: a missing id or a view of the wrong type throws at bind time, with the
    // field name in the message.
    target.scanNewContainerMessage = Utils.findRequiredViewAsType(source, R.id.scanReturnCodeMessage, "field 'scanNewContainerMessage'", TextView.class);
    target.scanNewContainerImage = Utils.findRequiredViewAsType(source, R.id.customerReturnScanPolyBagLabel, "field 'scanNewContainerImage'", ImageView.class);
    target.barcodeNotRecognizedText = Utils.findRequiredViewAsType(source, R.id.pickupCodeNotRecognizedText, "field 'barcodeNotRecognizedText'", TextView.class);
    // The help icon is optional, so a layout without questionMarkRight binds with no click
    // handler. The view is kept only so that unbind can detach the listener.
    View view = source.findViewById(R.id.questionMarkRight);
    if (view != null) {
      questionMarkRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.handleHelpClick(clickedView);
        }
      });
    }
  }

  @Override
  public void unbind() {
    CreateReturnContainerActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanNewContainerMessage = null;
    target.scanNewContainerImage = null;
    target.barcodeNotRecognizedText = null;

    if (questionMarkRightView != null) {
      questionMarkRightView.setOnClickListener(null);
      questionMarkRightView = null;
    }

    super.unbind();
  }
}
