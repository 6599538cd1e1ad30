/*
 * Connects a restow activity's layout to its fields and click handlers, after the base workflow
 * binding has connected its own fields. The constructor looks up eight views, attaches two click
 * listeners that forward to activity methods, and loads two animations and two drawables from the
 * view's context. unbind clears the target, nulls the eight view fields, detaches both listeners
 * and then delegates to the base unbind, so it can run only once per binding.
 */
package com.amazon.helix.ui.workflow;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amazon.helix.R;

public class PackageRestowActivity_ViewBinding extends WorkflowActivity_ViewBinding {
  private PackageRestowActivity target;

  private View view1;

  private View view2;

  @UiThread
  public PackageRestowActivity_ViewBinding(PackageRestowActivity target) {
    // Binding against the window's decor view lets every id in the activity's whole layout be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PackageRestowActivity_ViewBinding(final PackageRestowActivity target, View source) {
    // The base binding runs first, so fields declared by the parent workflow activity are set
    // before this class's lookups start.
    super(target, source);

    this.target = target;

    // Each required lookup fails at once if the id is absent from the layout, so a layout change
    // cannot leave a field silently null.
    target.scanPackageLayout = Utils.findRequiredView(source, R.id.scanSinglePackagesLayout, "field 'scanPackageLayout'");
    target.scanLocationLayout = Utils.findRequiredView(source, R.id.scanLocationLayout, "field 'scanLocationLayout'");
    target.locationNotRecognized = Utils.findRequiredView(source, R.id.locationNotRecognized, "field 'locationNotRecognized'");
    target.scanPackageMessage = Utils.findRequiredViewAsType(source, R.id.scanPackagesMessage, "field 'scanPackageMessage'", TextView.class);
    target.scanLocationMessage = Utils.findRequiredViewAsType(source, R.id.scanLocationMessage, "field 'scanLocationMessage'", TextView.class);
    target.locationScanType = Utils.findRequiredViewAsType(source, R.id.locationScanType, "field 'locationScanType'", ImageView.class);
    target.packageScanType = Utils.findRequiredViewAsType(source, R.id.packageScanType, "field 'packageScanType'", ImageView.class);
    target.successScreen = Utils.findRequiredView(source, R.id.completeScreen, "field 'successScreen'");
    view1 = Utils.findRequiredView(source, R.id.manualEntrance, "method 'enterPickupCodeManually'");
    // The debouncing listener drops extra taps that arrive right after a handled one, so a double
    // tap does not start manual entry twice.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.enterPickupCodeManually();
      }
    });
    view2 = Utils.findRequiredView(source, R.id.questionMarkRight, "method 'handleHelpClick'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Unlike the manual entry handler, the help handler receives the tapped view.
        target.handleHelpClick(clicked);
      }
    });

    // Animations and drawables come from the source view's context, and unbind leaves these four
    // fields set.
    Context context = source.getContext();
    target.slideInFromRight = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_right);
    target.slideOutToLeft = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_left);
    target.pickupLaterImage = ContextCompat.getDrawable(context, R.drawable.later);
    target.abandonedImage = ContextCompat.getDrawable(context, R.drawable.reject);
  }

  @Override
  public void unbind() {
    PackageRestowActivity target = this.target;
    // The target doubles as a bound flag, so a second unbind throws instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanPackageLayout = null;
    target.scanLocationLayout = null;
    target.locationNotRecognized = null;
    target.scanPackageMessage = null;
    target.scanLocationMessage = null;
    target.locationScanType = null;
    target.packageScanType = null;
    target.successScreen = null;

    // Removing the listeners drops their reference to the activity, so the views no longer keep it
    // reachable.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;

    // The parent clears its own bindings last, after this class has released everything it set.
    super.unbind();
  }
}
