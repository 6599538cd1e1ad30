/*
 * Binds a SubmenuItem to the text_item row by writing its choice string into text2 as both text
 * and content description. setItem stores the item, sets bit 0x1 in mDirtyFlags under
 * synchronized(this) and requests a rebind. executeBindings later takes and clears the mask, and
 * if the item or full-rebind bit is set, applies whatever item is current then. The root and text2
 * are found once through mapBindings in the constructor.
 */
package com.amazon.helix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.amazon.helix.ui.submenu.SubmenuItem;

@SuppressWarnings("unused")
public class TextItemBindingImpl extends TextItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  // 0x1: item changed, 0x2: full rebind
  private long mDirtyFlags = -1L;

  public TextItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: root at 0 and text2 at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private TextItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    // set statement 1
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // set statement 2
    this.text2.setTag(null);
    // Links the root view to this binding so later lookups from that view return this instance.
    setRootTag(root);
    // Full rebind pending from construction, so text2 is cleared even if no item is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 2 alone runs every branch of executeBindings.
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
    // Id 1 is the item variable, matching notifyPropertyChanged in setItem; other ids return
    // false.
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
    // Only schedules binding; several setItem calls before it runs bind the last item once.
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
      // Takes and clears the mask under the lock so bits set during binding cause another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SubmenuItem item = mItem;
    String itemChoiceString = null;

    if ((dirtyFlags & 0x3L) != 0) {
        // A null item leaves the string null, which clears both the text and its content
        // description.
        if (item != null) {
          // read item.choiceString
          itemChoiceString = item.getChoiceString();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // The content description is set only when the build SDK level is 4 or higher.
        if(getBuildSdkInt() >= 4) {
            this.text2.setContentDescription(itemChoiceString);
        }
        TextViewBindingAdapter.setText(this.text2, itemChoiceString);
    }
  }
}
