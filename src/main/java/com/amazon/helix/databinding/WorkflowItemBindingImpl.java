/*
 * Binds a WorkflowItem to the workflow_item layout: its choice string goes into an
 * AutoResizeTextView as text and content description. The image view is only located and exposed
 * as imageView; executeBindings never writes to it. setItem stores the item, sets bit 0x1 in
 * mDirtyFlags under synchronized(this) and requests a rebind. executeBindings takes and clears the
 * mask and applies the item when the item or full-rebind bit is set.
 */
package com.amazon.helix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.amazon.helix.R;
import com.amazon.helix.ui.main.WorkflowItem;
import com.lb.auto_fit_textview.AutoResizeTextView;

@SuppressWarnings("unused")
public class WorkflowItemBindingImpl extends WorkflowItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Puts the image view in slot 2 by its id; root and text view take slots 0 and 1.
    sViewsWithIds.put(R.id.imageView, 2);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  @NonNull
  private final AutoResizeTextView mboundView1;

  // 0x1: item changed, 0x2: full rebind
  private long mDirtyFlags = -1L;

  public WorkflowItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: root, text view and image view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private WorkflowItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Only the image view goes to the parent; the text view stays in a private field that only
    // this class writes.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        );
    // set statement 1
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // set statement 2
    this.mboundView1 = (AutoResizeTextView) bindings[1];
    this.mboundView1.setTag(null);
    // Links the root view to this binding so later lookups from that view return this instance.
    setRootTag(root);
    // Full rebind pending from construction, so the text is cleared even if no item is ever set.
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
      setItem((WorkflowItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable WorkflowItem Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    // Only schedules binding; repeated setItem calls before it runs bind the last item once.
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
    WorkflowItem item = mItem;
    String itemChoiceString = null;

    if ((dirtyFlags & 0x3L) != 0) {
        // A null item leaves the string null, clearing the text and its content description.
        if (item != null) {
          // read item.choiceString
          itemChoiceString = item.getChoiceString();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // The content description is set only when the build SDK level is 4 or higher.
        if(getBuildSdkInt() >= 4) {
            this.mboundView1.setContentDescription(itemChoiceString);
        }
        TextViewBindingAdapter.setText(this.mboundView1, itemChoiceString);
    }
  }
}
