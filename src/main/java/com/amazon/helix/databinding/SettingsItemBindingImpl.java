/*
 * Binds one settings row to a SettingsItem: its text goes into the row's text view and content
 * description, and two of its flags show or hide the switch and the arrow. setItem and
 * invalidateAll set bits in mDirtyFlags under synchronized(this) and request a rebind.
 * executeBindings later takes and clears those bits and applies the current item in one pass. The
 * four views are found once by mapBindings in the constructor and kept in fields for that pass.
 */
package com.amazon.helix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.amazon.helix.ui.settings.SettingsItem;

@SuppressWarnings("unused")
public class SettingsItemBindingImpl extends SettingsItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  @NonNull
  private final TextView mboundView1;

  // 0x1: item changed, 0x2: full rebind
  private long mDirtyFlags = -1L;

  public SettingsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: root at 0, text at 1, arrow image at 2, switch at 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private SettingsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The switch from slot 3 and the image from slot 2 become googleVisionSwitch and
    // settingsOptionalArrow, the two views whose visibility executeBindings sets.
    super(bindingComponent, root, 0
        , (Switch) bindings[3]
        , (ImageView) bindings[2]
        );
    // set statement 1
    this.googleVisionSwitch.setTag(null);
    // set statement 2
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // set statement 3
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    // set statement 4
    this.settingsOptionalArrow.setTag(null);
    // Links the root view to this binding so later lookups from that view return this instance.
    setRootTag(root);
    // A full rebind is pending from construction, so a row that never gets an item ends up with no
    // text and both controls hidden.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 2 alone runs every branch of executeBindings, so earlier bits need not be kept.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True until executeBindings clears the mask, and again after any setItem or invalidateAll.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 1 is the item variable, matching the id setItem passes to notifyPropertyChanged; other
    // ids return false.
    if (1 == variableId) {
      setItem((SettingsItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable SettingsItem Item) {
    this.mItem = Item;
    synchronized(this) {
      // Locked so the bit is not lost while executeBindings swaps the mask to zero.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    // Only schedules binding; repeated setItem calls before it runs bind just the last item.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is never a field change to rebind for.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes and clears the mask in one locked step; bits set during binding trigger a later
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Both visibility values start at 0, which is View.VISIBLE, but are overwritten whenever the
    // 0x3 bits are set, the only case in which they are applied.
    int googleVisionSwitchandroidVisibilityItemShouldDisplaySwitch0ViewGONE = 0;
    SettingsItem item = mItem;
    String itemSettingsItem = null;
    boolean itemShouldDisplaySwitch = false;
    boolean itemShouldDisplayArrow = false;
    int settingsOptionalArrowandroidVisibilityItemShouldDisplayArrow0android1androidViewVISIBLE = 0;

    if ((dirtyFlags & 0x3L) != 0) {
        // With a null item both flags stay false and the text stays null, so both controls are
        // hidden and the text is cleared.
        if (item != null) {
          // read item.settingsItem
          itemSettingsItem = item.getSettingsItem();
          // read item.shouldDisplayArrow()
          itemShouldDisplayArrow = item.shouldDisplayArrow();
          // read item.shouldDisplaySwitch()
          itemShouldDisplaySwitch = item.shouldDisplaySwitch();
        }

        // read item.shouldDisplayArrow() ? android.view.View.VISIBLE : android.view.View.GONE
        settingsOptionalArrowandroidVisibilityItemShouldDisplayArrow0android1androidViewVISIBLE = itemShouldDisplayArrow ? android.view.View.VISIBLE : android.view.View.GONE;
    }
    // GONE, not INVISIBLE, so a hidden switch or arrow also gives up its space in the row.
    if ((dirtyFlags & 0x3L) != 0) {
        if (itemShouldDisplaySwitch) {
            googleVisionSwitchandroidVisibilityItemShouldDisplaySwitch0ViewGONE = android.view.View.VISIBLE;
        } else {
            googleVisionSwitchandroidVisibilityItemShouldDisplaySwitch0ViewGONE = android.view.View.GONE;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // Example: shouldDisplaySwitch true and shouldDisplayArrow false shows the switch and
        // removes the arrow.
        this.googleVisionSwitch.setVisibility(googleVisionSwitchandroidVisibilityItemShouldDisplaySwitch0ViewGONE);
        TextViewBindingAdapter.setText(this.mboundView1, itemSettingsItem);
        this.settingsOptionalArrow.setVisibility(settingsOptionalArrowandroidVisibilityItemShouldDisplayArrow0android1androidViewVISIBLE);

        // The content description repeats the item text and is set only when the build SDK level
        // is 4 or higher.
        if(getBuildSdkInt() >= 4) {
            this.mboundView1.setContentDescription(itemSettingsItem);
        }
    }
  }
}
