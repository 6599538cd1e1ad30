/*
 * Fills the location inventory row from an InventoryPackageViewData. setItem marks bit 0x1 and
 * requests a rebind, and invalidateAll sets bit 0x2. executeBindings takes the bits under the lock
 * and writes all three TextViews and two visibilities in one pass. The same layout serves both
 * header rows and package rows, switched by isHeaderItem.
 */
package com.amazon.helix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.amazon.helix.ui.store.status.InventoryPackageViewData;

@SuppressWarnings("unused")
public class LocationInventoryPackageItemBindingImpl extends LocationInventoryPackageItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Bit 0x1 marks a new item and 0x2 a full rebind. The initial -1 keeps hasPendingBindings true
   * until the constructor's invalidateAll replaces it with 2.
   */
  private long mDirtyFlags = -1L;

  public LocationInventoryPackageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 mapped views: root 0, header 1, primary 2, secondary 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private LocationInventoryPackageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // With zero local fields no observable is tracked, so onFieldChange always returns false and a
    // changed item needs another setItem.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clearing the mapping tags leaves the views untagged, and setRootTag then links the root back
    // to this binding.
    this.mboundView0.setTag(null);
    this.inventoryItemHeader.setTag(null);
    this.inventoryItemPrimary.setTag(null);
    this.inventoryItemSecondary.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (1 == variableId) {
      setItem((InventoryPackageViewData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable InventoryPackageViewData Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // 1 is the "item" id from the app mapper's BR table.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    InventoryPackageViewData item = mItem;
    // These defaults are what a null item shows: null header and primary text, the header gone and
    // the secondary line visible.
    boolean itemHeaderItem = false;
    String itemHeader = null;
    String itemPrimary = null;
    String itemSecondary = null;

    if ((dirtyFlags & 0x3L) != 0) {
        if (item != null) {
          itemHeaderItem = item.isHeaderItem();
          // A header row shows its group title and the group's package count; a package row shows
          // the recipient and the box size.
          itemHeader = item.getHeader();
          // For example, a header row with count 3 gets "3" here, while a package row gets its
          // recipient name.
          itemPrimary = itemHeaderItem ? String.valueOf(item.getCount()) : item.getRecipientName();
          // Read for header rows too, though the secondary view is hidden on them.
          itemSecondary = item.getBoxSize();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.inventoryItemHeader, itemHeader);
        this.inventoryItemHeader.setVisibility(itemHeaderItem ? View.VISIBLE : View.GONE);
        TextViewBindingAdapter.setText(this.inventoryItemPrimary, itemPrimary);
        TextViewBindingAdapter.setText(this.inventoryItemSecondary, itemSecondary);
        this.inventoryItemSecondary.setVisibility(itemHeaderItem ? View.GONE : View.VISIBLE);
    }
  }
}
