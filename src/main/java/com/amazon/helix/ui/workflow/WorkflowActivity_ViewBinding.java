/*
 * Connects a WorkflowActivity's view fields, click handlers, animations and resource values to a
 * given root view, and removes the view bindings again in unbind. The constructor looks up each
 * view by resource id and wires the flash, flash-off and close buttons to activity methods. It
 * then loads animations and reads integer and string resources into activity fields. unbind undoes
 * only the view fields and click listeners, and it may be called once per binding.
 */
package com.amazon.helix.ui.workflow;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amazon.helix.R;

public class WorkflowActivity_ViewBinding implements Unbinder {
  private WorkflowActivity target;

  /**
   * Kept only so unbind can detach the flash click listener; the next two fields do the same for
   * flash-off and the close button.
   */
  private View view7f0a0126;

  private View view7f0a0128;

  private View view7f0a0095;

  @UiThread
  public WorkflowActivity_ViewBinding(WorkflowActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set.
    // Otherwise each required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkflowActivity_ViewBinding(final WorkflowActivity target, View source) {
    this.target = target;

    View view;
    // Optional lookups give null when the id is not in the layout. The findRequiredView calls
    // throw an IllegalStateException naming the field instead.
    target.packageList = Utils.findOptionalViewAsType(source, R.id.packageListView, "field 'packageList'", ListView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'frameLayout'", FrameLayout.class);
    target.troubleScanningView = Utils.findRequiredView(source, R.id.troubleScanningMessage, "field 'troubleScanningView'");
    target.flashMessageView = Utils.findRequiredView(source, R.id.flashMessage, "field 'flashMessageView'");
    view = Utils.findRequiredView(source, R.id.flash, "field 'flash' and method 'flashClick'");
    target.flash = view;
    view7f0a0126 = view;
    // The debouncing listener drops repeat clicks that arrive too close together, so a quick
    // double tap calls flashClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.flashClick();
      }
    });
    // Flash-off calls the same flashClick, and the clicked view p0 is not passed on, so flashClick
    // gets no hint of which of the two buttons was tapped.
    view = Utils.findRequiredView(source, R.id.flashOff, "field 'flashOff' and method 'flashClick'");
    target.flashOff = view;
    view7f0a0128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.flashClick();
      }
    });
    target.rectangleView = Utils.findRequiredView(source, R.id.rectangleOverlay, "field 'rectangleView'");
    // Plain findViewById, so a missing view leaves the field null with no error, as with the
    // optional lookups.
    target.pickupCodeNotRecognized = source.findViewById(R.id.pickupCodeNotRecognized);
    target.pickupCodeNotRecognizedText = Utils.findOptionalViewAsType(source, R.id.pickupCodeNotRecognizedText, "field 'pickupCodeNotRecognizedText'", TextView.class);
    target.lookingForBarcodes = Utils.findOptionalViewAsType(source, R.id.lookingForBarcodes, "field 'lookingForBarcodes'", TextView.class);
    target.manualEntrance = Utils.findRequiredView(source, R.id.manualEntrance, "field 'manualEntrance'");
    target.fullScreenList = source.findViewById(R.id.fullScreenList);
    target.successScreen = Utils.findRequiredView(source, R.id.completeScreen, "field 'successScreen'");
    // The close button is not stored in any activity field; it is only wired to headOnMainToMain.
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'headOnMainToMain'");
    view7f0a0095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headOnMainToMain();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.shake = AnimationUtils.loadAnimation(context, R.anim.shake);
    target.bottomToTop = AnimationUtils.loadAnimation(context, R.anim.bottom_to_top);
    target.topToBottom = AnimationUtils.loadAnimation(context, R.anim.top_to_bottom);
    target.bottomToTopFast = AnimationUtils.loadAnimation(context, R.anim.bottom_to_top_fast);
    target.topToBottomFast = AnimationUtils.loadAnimation(context, R.anim.top_to_bottom_fast);
    // Read once here. The activity keeps these integer and string values even after unbind, which
    // does not touch them.
    target.lightSensorDelay = res.getInteger(R.integer.light_sensor_sample_delay_micro_seconds);
    target.vibrationTime = res.getInteger(R.integer.vibration_time_in_ms);
    target.positiveFlashingTimeInMs = res.getInteger(R.integer.positive_flashing_time_in_ms);
    target.maxOpacity = res.getInteger(R.integer.max_opacity);
    target.troubleMessageShowing = res.getString(R.string.trouble_message_delay_showing);
    // Both the darkness threshold and the delays are read as strings, so any conversion to a
    // number happens where the activity uses them.
    target.darknessThreshold = res.getString(R.string.darkness_threshold_float);
    target.flashMessageDelay = res.getString(R.string.flash_message_delay);
    target.barcodeDetectorNotOperationalDialogMessage = res.getString(R.string.barcode_detector_not_operational_dialog_message);
    target.barcodeDetectorNotOperationalCameraMessage = res.getString(R.string.barcode_detector_not_operational_camera_message);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkflowActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.packageList = null;
    target.frameLayout = null;
    target.troubleScanningView = null;
    target.flashMessageView = null;
    target.flash = null;
    target.flashOff = null;
    target.rectangleView = null;
    target.pickupCodeNotRecognized = null;
    target.pickupCodeNotRecognizedText = null;
    target.lookingForBarcodes = null;
    target.manualEntrance = null;
    target.fullScreenList = null;
    target.successScreen = null;

    // Removing the listeners stops the held views from calling back into the activity after
    // unbind.
    view7f0a0126.setOnClickListener(null);
    view7f0a0126 = null;
    view7f0a0128.setOnClickListener(null);
    view7f0a0128 = null;
    view7f0a0095.setOnClickListener(null);
    view7f0a0095 = null;
  }
}
