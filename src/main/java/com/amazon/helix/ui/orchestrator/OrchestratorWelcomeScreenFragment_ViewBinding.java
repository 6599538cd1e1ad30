/*
 * Wires the welcome screen's country selection button to
 * OrchestratorWelcomeScreenFragment.onCountrySelectionButtonClick through a debouncing click
 * listener, and removes that listener when unbound.
 */
package com.amazon.helix.ui.orchestrator;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amazon.helix.R;

@SuppressWarnings("WeakerAccess")
public class OrchestratorWelcomeScreenFragment_ViewBinding implements Unbinder {
  private OrchestratorWelcomeScreenFragment target;

  private View countrySelectionButtonView;

  @UiThread
  public OrchestratorWelcomeScreenFragment_ViewBinding(final OrchestratorWelcomeScreenFragment target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.countrySelectionButton, "method 'onCountrySelectionButtonClick'");
    countrySelectionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountrySelectionButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrchestratorWelcomeScreenFragment target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listener drops the button's reference to the fragment.
    countrySelectionButtonView.setOnClickListener(null);
    countrySelectionButtonView = null;
  }
}
