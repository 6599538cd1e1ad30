/*
 * Concrete binding for the pickup container layout. The constructor resolves four views through
 * mapBindings using the id table, passes slots 1 to 3 to the parent and keeps slot 0 as the root,
 * then calls invalidateAll. setItem only stores the item and executeBindings only clears the dirty
 * flags, so no view is written from the item here.
 */
package com.amazon.helix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.amazon.helix.R;

public class ReverseReturnPickupContainerBindingImpl extends ReverseReturnPickupContainerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root, which is why 4
        // is passed to mapBindings as the array size.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.singleTextLetterShape, 1);
        sViewsWithIds.put(R.id.singleTextLetter1, 2);
        sViewsWithIds.put(R.id.singleTextContainerLabel, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ReverseReturnPickupContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ReverseReturnPickupContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not field order: slot 3 is the label, 2 the letter text and 1 the shape,
        // matching the id table above.
        super(bindingComponent, root, 0
            , (com.lb.auto_fit_textview.AutoResizeTextView) bindings[3]
            , (com.lb.auto_fit_textview.AutoResizeTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1, the flag mapped to null below, replacing the all-ones start
                // value, so hasPendingBindings reports true until executeBindings clears it.
                mDirtyFlags = 0x2L;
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
        // Variable id 1 goes to setItem; any other id returns false so the caller knows the
        // variable was not handled.
        if (1 == variableId) {
            setItem((com.amazon.helix.ui.domain.ReverseReturnTaskItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.amazon.helix.ui.domain.ReverseReturnTaskItem Item) {
        this.mItem = Item;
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
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
