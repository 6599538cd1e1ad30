/*
 * Connects a FullscreenDialog to its inflated view. Title, help, icon and text are looked up as
 * required, so a missing one throws. Back, close, the custom stub, the context button, the
 * separator, the options and the positive button are optional and are set only when present. Each
 * clickable view that is found gets a debouncing listener calling the matching dialog handler and
 * is stored in a field. unbind clears the dialog's fields and detaches those listeners, and works
 * only once.
 */
package com.amazon.helix.ui.dialog;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amazon.helix.R;

public class FullscreenDialog_ViewBinding implements Unbinder {
  private FullscreenDialog target;

  /**
   * There is one field per clickable view. Fields for optional views stay null when the view is
   * absent, so unbind checks them before detaching.
   */
  private View view2131362024;

  private View view2131362027;

  private View view2131362026;

  private View view2131362023;

  private View view2131362031;

  @UiThread
  public FullscreenDialog_ViewBinding(final FullscreenDialog target, View source) {
    this.target = target;

    View view;
    // findViewById returns null when the id is absent, and the listener is attached only when a
    // view was found.
    view = source.findViewById(R.id.dialogBack);
    target.backButton = Utils.castView(view, R.id.dialogBack, "field 'backButton'", Button.class);
    if (view != null) {
      view2131362023 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCloseOrBackButtonClicked(p0);
        }
      });
    }
    // Close is wired to the same handler as back, so both send the negative code.
    view = source.findViewById(R.id.dialogClose);
    target.closeButton = Utils.castView(view, R.id.dialogClose, "field 'closeButton'", ImageButton.class);
    if (view != null) {
      view2131362026 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCloseOrBackButtonClicked(p0);
        }
      });
    }
    target.title = Utils.findRequiredViewAsType(source, R.id.dialogTitle, "field 'title'", TextView.class);
    // Help is required, so a layout without dialogHelp makes this call throw.
    view = Utils.findRequiredView(source, R.id.dialogHelp, "field 'helpButton' and method 'onHelpButtonClicked'");
    target.helpButton = Utils.castView(view, R.id.dialogHelp, "field 'helpButton'", ImageButton.class);
    view2131362031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpButtonClicked(p0);
      }
    });
    target.image = Utils.findRequiredViewAsType(source, R.id.dialogIcon, "field 'image'", ImageView.class);
    // The custom stub is looked up as optional, so customView may be null after binding.
    target.customView = Utils.findOptionalViewAsType(source, R.id.dialogCustomView, "field 'customView'", ViewStub.class);
    view = source.findViewById(R.id.dialogContextButton);
    target.contextButton = Utils.castView(view, R.id.dialogContextButton, "field 'contextButton'", Button.class);
    if (view != null) {
      view2131362027 = view;
      // The context button is wired to onHelpButtonClick, which passes -4, and not to
      // onHelpButtonClicked, which passes -5.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onHelpButtonClick(p0);
        }
      });
    }
    target.text = Utils.findRequiredViewAsType(source, R.id.dialogText, "field 'text'", TextView.class);
    // The separator and the option list are both optional and may be left null.
    target.optionsSeparator = Utils.findOptionalViewAsType(source, R.id.dialogOptionsSeparator, "field 'optionsSeparator'", ImageView.class);
    target.options = Utils.findOptionalViewAsType(source, R.id.dialogOptions, "field 'options'", RecyclerView.class);
    view = source.findViewById(R.id.dialogButton);
    target.button = Utils.castView(view, R.id.dialogButton, "field 'button'", Button.class);
    if (view != null) {
      view2131362024 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onDialogButtonClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    FullscreenDialog target = this.target;
    // A null target means the binding was already cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.closeButton = null;
    target.title = null;
    target.helpButton = null;
    target.image = null;
    target.customView = null;
    target.contextButton = null;
    target.text = null;
    target.optionsSeparator = null;
    target.options = null;
    target.button = null;

    // Optional views are null-checked before their listeners are detached.
    if (view2131362023 != null) {
      view2131362023.setOnClickListener(null);
      view2131362023 = null;
    }
    if (view2131362026 != null) {
      view2131362026.setOnClickListener(null);
      view2131362026 = null;
    }
    // Help was required at bind time, so this field is set whenever the constructor completed, and
    // it needs no check.
    view2131362031.setOnClickListener(null);
    view2131362031 = null;
    if (view2131362027 != null) {
      view2131362027.setOnClickListener(null);
      view2131362027 = null;
    }
    if (view2131362024 != null) {
      view2131362024.setOnClickListener(null);
      view2131362024 = null;
    }
  }
}
