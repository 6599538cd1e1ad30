/*
 * Shows one String item as the text of a recycler row whose only bound view is its root TextView.
 * setItem and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later
 * copies and clears those bits under the object lock, then writes the item into the TextView if
 * either bit was set. The row observes no observable fields, so onFieldChange never triggers a
 * rebind.
 */
package com.amazon.helix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

@SuppressWarnings("unused")
public class RecyclerItemAlertOutOfSuppliesOptionBindingImpl extends RecyclerItemAlertOutOfSuppliesOptionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final TextView mboundView0;

  // 0x1: item changed, 0x2: full rebind
  private long mDirtyFlags = -1L;

  public RecyclerItemAlertOutOfSuppliesOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count of 1 makes mapBindings collect only the root view into bindings[0]. Both lookup
    // tables are null because the layout has no included layouts and no id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private RecyclerItemAlertOutOfSuppliesOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields are passed because nothing observable is tracked, which is why
    // onFieldChange can return false.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (TextView) bindings[0];
    // Once the view is mapped into bindings, its tag is cleared.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Starting dirty makes the first executeBindings write the text even if setItem is never
    // called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns instead of ORing, so a pending 0x1 becomes 0x2. That value still passes the
      // 0x3 mask in executeBindings, so nothing is skipped.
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
    // Variable id 1 is routed to setItem. Any other id returns false so the caller knows it was
    // not handled.
    if (1 == variableId) {
      // The cast throws ClassCastException if the variable bound under id 1 is not a String.
      setItem((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable String Item) {
    this.mItem = Item;
    synchronized(this) {
      // ORing keeps a pending full rebind: flags of 0x2 become 0x3 rather than losing the
      // full-rebind bit.
      mDirtyFlags |= 0x1L;
    }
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
      // Copying and clearing under the lock means a setItem that arrives while the view is being
      // written sets a fresh bit and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String item = mItem;

    // The mask covers both bits. After only setItem, flags of 0x1 & 0x3 = 0x1, so the text is
    // written. With flags of 0 the view is left untouched.
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView0, item);
    }
  }
}
