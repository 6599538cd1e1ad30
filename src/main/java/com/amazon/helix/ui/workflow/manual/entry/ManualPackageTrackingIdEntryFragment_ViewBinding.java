/*
 * Binds the tracking ID field, the no-packages view and the completion threshold into a
 * ManualPackageTrackingIdEntryFragment, and sends every text change to afterChange. The parent
 * binding runs first, so the back arrow and help icon are wired before these; unbind undoes this
 * class's bindings and then calls the parent's unbind.
 */
package com.amazon.helix.ui.workflow.manual.entry;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.amazon.helix.R;

public class ManualPackageTrackingIdEntryFragment_ViewBinding extends ManualIdentifierEntryFragment_ViewBinding {
  private ManualPackageTrackingIdEntryFragment target;

  private View view7f0a0198;

  private TextWatcher view7f0a0198TextWatcher;

  @UiThread
  public ManualPackageTrackingIdEntryFragment_ViewBinding(
      final ManualPackageTrackingIdEntryFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.manual_tracking_id, "field 'autoCompleteTextView' and method 'afterChange'");
    // castView throws at bind time if manual_tracking_id is not an AutoCompleteTextView.
    target.autoCompleteTextView = Utils.castView(view, R.id.manual_tracking_id, "field 'autoCompleteTextView'", AutoCompleteTextView.class);
    view7f0a0198 = view;
    // Only afterTextChanged forwards anything; the watcher is kept in a field so unbind can remove
    // this exact instance.
    view7f0a0198TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a0198TextWatcher);
    target.noPackageFoundView = Utils.findRequiredView(source, R.id.no_packages_found, "field 'noPackageFoundView'");
    final Context context = source.getContext();
    final Resources res = context.getResources();
    // The threshold is read from resources once, when binding runs; handlePotentialMismatch
    // compares text lengths against this value.
    target.completionThreshold = res.getInteger(R.integer.manual_tracking_id_completion_threshold);
  }

  @Override
  public void unbind() {
    // A local copy lets the fragment's fields be cleared after this.target is nulled; the parent
    // keeps its own target field, so super.unbind at the end still finds it set.
    final ManualPackageTrackingIdEntryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoCompleteTextView = null;
    target.noPackageFoundView = null;

    ((TextView) view7f0a0198).removeTextChangedListener(view7f0a0198TextWatcher);
    view7f0a0198TextWatcher = null;
    view7f0a0198 = null;

    super.unbind();
  }
}
