/*
 * Connects the start button in WelcomeScreenFragment's layout to its click method, and undoes that
 * link in unbind. The target and the view are kept so unbind can clear both.
 */
package com.amazon.helix.ui.tutorial;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amazon.helix.R;

public class WelcomeScreenFragment_ViewBinding implements Unbinder {
  private WelcomeScreenFragment target;

  private View view;

  @UiThread
  public WelcomeScreenFragment_ViewBinding(final WelcomeScreenFragment target,
      final View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout has no startTutorial view, and the method name string
    // is put into that error message.
    view = Utils.findRequiredView(source, R.id.startTutorial, "method 'onStartTutorialButtonClicked'");
    this.view = view;
    // The debouncing listener drops further taps that come right after one has been handled, so a
    // quick double tap starts the tutorial once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View clickedView) {
        target.onStartTutorialButtonClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // A null target marks this binding as already unbound, so a second unbind call throws rather
    // than clearing twice.
    if (this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    this.view.setOnClickListener(null);
    this.view = null;
  }
}
