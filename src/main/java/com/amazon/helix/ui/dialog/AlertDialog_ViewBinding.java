/*
 * Connects an AlertDialog to its inflated view. The constructor looks up each view by id as
 * required, stores it in the dialog's fields and wires both buttons to the dialog's click handlers
 * through debouncing listeners. unbind reverses this by setting the fields to null and removing
 * the listeners, and it works only once per binding.
 */
package com.amazon.helix.ui.dialog;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amazon.helix.R;

public class AlertDialog_ViewBinding implements Unbinder {
  private AlertDialog target;

  /**
   * The two button views are kept here so that unbind can detach their click listeners.
   */
  private View view2131362306;

  private View view2131362241;

  @UiThread
  public AlertDialog_ViewBinding(final AlertDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain all seven views.
    target.image = Utils.findRequiredViewAsType(source, R.id.dialogIcon, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.dialogTitle, "field 'title'", TextView.class);
    target.customView = Utils.findRequiredViewAsType(source, R.id.dialogCustomView, "field 'customView'", ViewStub.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.dialogText, "field 'text'", TextView.class);
    target.options = Utils.findRequiredViewAsType(source, R.id.dialogOptions, "field 'options'", RecyclerView.class);
    // The buttons use findRequiredView and then castView, because the untyped view is also needed
    // to attach the listener and to be stored for unbind.
    view = Utils.findRequiredView(source, R.id.positiveButton, "field 'positiveButton' and method 'onPositiveButtonClick'");
    target.positiveButton = Utils.castView(view, R.id.positiveButton, "field 'positiveButton'", Button.class);
    view2131362306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositiveButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.negativeButton, "field 'negativeButton' and method 'onNegativeButtonClick'");
    target.negativeButton = Utils.castView(view, R.id.negativeButton, "field 'negativeButton'", Button.class);
    view2131362241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNegativeButtonClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertDialog target = this.target;
    // A null target marks a binding that was already cleared, so a second call throws instead of
    // touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.customView = null;
    target.text = null;
    target.options = null;
    target.positiveButton = null;
    target.negativeButton = null;

    // The listeners are removed because the anonymous listeners still reference the dialog through
    // the captured target.
    view2131362306.setOnClickListener(null);
    view2131362306 = null;
    view2131362241.setOnClickListener(null);
    view2131362241 = null;
  }
}
