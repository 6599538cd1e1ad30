/*
 * Binds a SubmenuItem to image_item. setItem and invalidateAll only mark bits in mDirtyFlags and
 * request a rebind. executeBindings later takes those bits, reads the item's choiceImg and hands
 * it to SubmenuChoiceAdapter.setImageResource. The constructor maps the two tagged views, clears
 * their tags and forces a full first bind.
 */
package com.amazon.helix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.amazon.helix.ui.submenu.SubmenuChoiceAdapter;
import com.amazon.helix.ui.submenu.SubmenuItem;

@SuppressWarnings("unused")
public class ImageItemBindingImpl extends ImageItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  // 0x1: item changed, 0x2: full rebind
  private long mDirtyFlags = -1L;

  public ImageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the tagged views into an array of 2, with the root ConstraintLayout
        // at 0 and the ImageView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ImageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is tracked, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        );
    // set statement 1
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Tags are cleared once mapping has used them, and setRootTag then stores this binding on the
    // root.
    this.mboundView0.setTag(null);
    // set statement 2
    this.image1.setTag(null);
    setRootTag(root);
        invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning rather than OR-ing drops any pending 0x1 bit, which is fine because 0x2 alone
      // already passes executeBindings' 0x3 mask.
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
    // Only id 1 (item) is accepted; other ids return false.
    if (1 == variableId) {
      setItem((SubmenuItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable SubmenuItem Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so changes inside SubmenuItem need setItem again.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock, so a concurrent setItem sets fresh bits and triggers
      // another rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SubmenuItem item = mItem;
    int itemChoiceImg = 0;

    // Either a new item (0x1) or a full rebind (0x2) passes the mask. For example, the constructor
    // leaves 2, and 2 & 3 is 2, so the first bind always writes the image, using 0 when item is
    // null.
    if ((dirtyFlags & 0x3L) != 0) {
        if (item != null) {
          // read item.choiceImg
          itemChoiceImg = item.getChoiceImg();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        SubmenuChoiceAdapter.setImageResource(this.image1, itemChoiceImg);
    }
  }
}
