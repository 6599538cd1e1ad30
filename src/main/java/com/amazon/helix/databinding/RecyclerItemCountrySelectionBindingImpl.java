/*
 * Binds one country selection row: it keeps the HelixTargetMarket from setItem and, when bindings
 * run, writes the name into the name text and its content description and the icon into the flag
 * image. Pending work is a bit mask in mDirtyFlags, guarded by synchronized(this). setItem and
 * invalidateAll set bits and request a rebind, and executeBindings takes and clears the mask, then
 * decides from it what to read and write. The row's views are located once in the constructor
 * through mapBindings into a four-slot array and kept in fields.
 */
package com.amazon.helix.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.amazon.helix.R;
import com.amazon.helix.ui.startup.HelixTargetMarket;

@SuppressWarnings("unused")
public class RecyclerItemCountrySelectionBindingImpl extends RecyclerItemCountrySelectionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.countrySelectionArrow, 3);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  // 0x1: item changed, 0x2: full rebind, 0x4/0x8: country icon absent/present
  private long mDirtyFlags = -1L;

  public RecyclerItemCountrySelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four is the slot count: root, flag, name and arrow.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private RecyclerItemCountrySelectionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields are passed, so no observable field is tracked.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (ImageView) bindings[3]
        );
    // set statement 1
    this.countryFlag.setTag(null);
    // set statement 2
    this.countryName.setTag(null);
    // set statement 3
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Links the root view to this binding so later lookups from that view return this instance.
    setRootTag(root);
    // Starts with a full rebind pending, so the views are filled even if setItem is never called,
    // showing no name and no flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, because bit 2 alone already makes every branch of executeBindings
      // run.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until executeBindings clears the mask; any later setItem or
      // invalidateAll makes it true again.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 1 is the item variable, the same id setItem reports through notifyPropertyChanged; any
    // other id returns false, telling the caller this layout has no such variable.
    if (1 == variableId) {
      setItem((HelixTargetMarket) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable HelixTargetMarket Item) {
    this.mItem = Item;
    // The lock keeps this update atomic against executeBindings taking and clearing the mask.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    // Only schedules the rebind, so several setItem calls before it runs are bound once, with the
    // last item.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change ever requires a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and clears the mask in one locked step, so a setItem arriving during binding sets
    // fresh bits and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    HelixTargetMarket item = mItem;
    String countryNameCountryName = null;
    Drawable countryFlagAndroidViewGetContextGetDrawableCountryIcon = null;
    int countryIconCountryIcon = 0;
    boolean countryIconGreaterThanZero = false;

    if ((dirtyFlags & 0x3L) != 0) {
        // A null item leaves the name null and the icon 0, which clears the text and, below, the
        // flag image.
        if (item != null) {
          // read item.countryName
          countryNameCountryName = item.getCountryName();
          // read item.countryIcon
          countryIconCountryIcon = item.getCountryIcon();
        }

        // Only a positive value is used as a drawable resource id; 0, also what a null item
        // yields, marks the icon absent.
        countryIconGreaterThanZero = countryIconCountryIcon > 0;
        if ((dirtyFlags & 0x3L) != 0) {
            if (countryIconGreaterThanZero) {
                // 0x8 is set only here, so the drawable lookup below runs only for a present icon;
                // for example, icon 0 sets 0x4, skips the lookup, and the flag image is set to
                // null.
                dirtyFlags |= 0x8L;
            } else {
                dirtyFlags |= 0x4L;
            }
        }
    }
    if ((dirtyFlags & 0x8L) != 0) {
        // Context.getDrawable throws Resources.NotFoundException if the positive id names no
        // drawable resource.
        countryFlagAndroidViewGetContextGetDrawableCountryIcon = getRoot().getContext().getDrawable(countryIconCountryIcon);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // Keeps the drawable null whenever the icon is not positive.
        if (!countryIconGreaterThanZero) {
            countryFlagAndroidViewGetContextGetDrawableCountryIcon = null;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        ImageViewBindingAdapter.setImageDrawable(this.countryFlag, countryFlagAndroidViewGetContextGetDrawableCountryIcon);
        TextViewBindingAdapter.setText(this.countryName, countryNameCountryName);
        // The content description mirrors the name and is set only when the build SDK level is 4
        // or higher.
        if(getBuildSdkInt() >= 4) {
            this.countryName.setContentDescription(countryNameCountryName);
        }
    }
  }
}
