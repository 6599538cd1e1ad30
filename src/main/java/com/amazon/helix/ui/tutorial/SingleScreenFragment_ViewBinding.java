/*
 * Connects SingleScreenFragment's ButterKnife fields and click handlers to the inflated layout.
 * The constructor finds six views and assigns them to the fragment's fields. It also attaches
 * debounced click listeners to the close, previous and next buttons, which call the matching
 * fragment methods. unbind clears the fields and listeners and may be called only once.
 */
package com.amazon.helix.ui.tutorial;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amazon.helix.R;

public class SingleScreenFragment_ViewBinding implements Unbinder {
  private SingleScreenFragment target;

  /**
   * These hold the three clickable views so unbind can detach their listeners; the previous and
   * next buttons are kept only here, because the fragment has no field for them.
   */
  private View view7f0a0095;

  private View view7f0a0203;

  private View view7f0a01c4;

  @UiThread
  public SingleScreenFragment_ViewBinding(SingleScreenFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's class, throwing with the field name if the
    // view is missing or of another type.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    // The close button serves both a field and a click handler, so it is looked up once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.closeButton, "field 'closeButtonImageView' and method 'onCloseButtonClick'");
    target.closeButtonImageView = Utils.castView(view, R.id.closeButton, "field 'closeButtonImageView'", ImageView.class);
    view7f0a0095 = view;
    // Debouncing drops rapid repeated clicks, so a fast double tap closes or turns the page only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseButtonClick();
      }
    });
    target.indicatorDotsLayout = Utils.findRequiredViewAsType(source, R.id.indicatorDots, "field 'indicatorDotsLayout'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.messageHeaderTextView = Utils.findRequiredViewAsType(source, R.id.messageHeader, "field 'messageHeaderTextView'", TextView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.messageText, "field 'messageTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.previousButton, "method 'onPreviousButtonClicked'");
    view7f0a0203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPreviousButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextButton, "method 'onNextButtonClicked'");
    view7f0a01c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNextButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleScreenFragment target = this.target;
    // The target is cleared first, so a second unbind throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.closeButtonImageView = null;
    target.indicatorDotsLayout = null;
    target.imageView = null;
    target.messageHeaderTextView = null;
    target.messageTextView = null;

    view7f0a0095.setOnClickListener(null);
    view7f0a0095 = null;
    view7f0a0203.setOnClickListener(null);
    view7f0a0203 = null;
    view7f0a01c4.setOnClickListener(null);
    view7f0a01c4 = null;
  }
}
