/*
 * Binds the pickup code field, the entry message and the code length into a
 * ManualPickupCodeEntryFragment, and sends each text change to afterNumberEntered. The parent
 * binding runs first, then questionMarkRight is wired a second time, so the help icon ends up with
 * this class's listener. unbind clears this class's listeners before the parent clears its
 * references.
 */
package com.amazon.helix.ui.workflow.manual.entry;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amazon.helix.R;

public class ManualPickupCodeEntryFragment_ViewBinding extends ManualIdentifierEntryFragment_ViewBinding {
  private ManualPickupCodeEntryFragment target;

  private View view7f0a0197;

  private TextWatcher view7f0a0197TextWatcher;

  private View view7f0a020b;

  @UiThread
  public ManualPickupCodeEntryFragment_ViewBinding(final ManualPickupCodeEntryFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.manual_pickup_code, "field 'editText' and method 'afterNumberEntered'");
    target.editText = Utils.castView(view, R.id.manual_pickup_code, "field 'editText'", EditText.class);
    view7f0a0197 = view;
    // Kept in a field so that unbind can remove this exact watcher from the view.
    view7f0a0197TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterNumberEntered(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a0197TextWatcher);
    // findRequiredViewAsType looks up entryMessage and checks its type in one step, throwing if it
    // is missing or not a TextView.
    target.entryText = Utils.findRequiredViewAsType(source, R.id.entryMessage, "field 'entryText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.questionMarkRight, "method 'helpButton'");
    view7f0a020b = view;
    // Replaces the listener the parent binding already put on the same view; both call helpButton
    // on the same target, so clicks behave the same and only one listener stays attached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.helpButton();
      }
    });
    final Resources res = source.getContext().getResources();
    // Fixed when binding runs; afterNumberEntered submits when the text length equals this value.
    target.pickupCodeLength = res.getInteger(R.integer.customer_pickup_code_length);
  }

  @Override
  public void unbind() {
    // A local copy lets the fragment's fields be cleared after this.target is nulled; the parent's
    // own target stays set for super.unbind.
    final ManualPickupCodeEntryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.entryText = null;

    ((TextView) view7f0a0197).removeTextChangedListener(view7f0a0197TextWatcher);
    view7f0a0197TextWatcher = null;
    view7f0a0197 = null;
    // This also removes the listener the parent's field points to, since both fields refer to the
    // same view; the parent's unbind then sets it to null again.
    view7f0a020b.setOnClickListener(null);
    view7f0a020b = null;

    super.unbind();
  }
}
