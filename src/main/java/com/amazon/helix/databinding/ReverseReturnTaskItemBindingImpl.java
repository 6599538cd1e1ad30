/*
 * Concrete binding that shows a task item's locker markers. setItem stores the item, sets dirty
 * bit 0, notifies property 1 and requests a rebind. executeBindings then takes and clears the
 * flags under the lock, reads row markers, aisle markers and colour block from
 * item.lockerAttributes, and writes them into the letter text, number text and shape tint.
 * invalidateAll sets bit 1 so the first pass also runs.
 */
package com.amazon.helix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ReverseReturnTaskItemBindingImpl extends ReverseReturnTaskItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id table is needed: mapBindings finds all four views through their binding tags,
        // which the constructor then clears with setTag(null).
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ReverseReturnTaskItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ReverseReturnTaskItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the letter text, 1 the shape and 3 the number text; the parent stores them
        // under those names.
        super(bindingComponent, root, 0
            , (com.lb.auto_fit_textview.AutoResizeTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.lb.auto_fit_textview.AutoResizeTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.singleTextLetter.setTag(null);
        this.singleTextLetterShape.setTag(null);
        this.singleTextNum.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        synchronized(this) {
            // Bit 0 marks the item as changed; the lock keeps this from racing with
            // executeBindings, which reads and zeroes the flags under the same monitor.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners that property 1, the same id setVariable routes to
        // setItem, has changed.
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
        com.amazon.helix.ui.domain.ReverseReturnTaskItem item = mItem;
        com.amazon.helix.domain.LockerAttributes androidxDatabindingViewDataBindingSafeUnboxItemLockerAttributes = null;
        java.lang.String aisleMarkers = null;
        java.lang.String rowMarkers = null;
        int colorBlock = 0;

        // Mask 0x3 covers both the item bit and the invalidateAll bit. For example, flags are 0x2
        // after invalidateAll and 0x1 after setItem, and both pass.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item or null lockerAttributes the defaults stay: both marker strings
                // null and colorBlock 0, and these are still written to the views below.
                if (item != null) {
                    // read item.lockerAttributes
                    androidxDatabindingViewDataBindingSafeUnboxItemLockerAttributes = item.getLockerAttributes();
                }


                if (androidxDatabindingViewDataBindingSafeUnboxItemLockerAttributes != null) {
                    // read item.lockerAttributes.aisleMarkers
                    aisleMarkers = androidxDatabindingViewDataBindingSafeUnboxItemLockerAttributes.getAisleMarkers();
                    // read item.lockerAttributes.rowMarkers
                    rowMarkers = androidxDatabindingViewDataBindingSafeUnboxItemLockerAttributes.getRowMarkers();
                    // read item.lockerAttributes.colorBlock
                    colorBlock = androidxDatabindingViewDataBindingSafeUnboxItemLockerAttributes.getColorBlock();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.amazon.helix.ui.adapter.IconAdapter.setDynamicText(this.singleTextLetter, rowMarkers);
            com.amazon.helix.ui.adapter.IconAdapter.setDynamicText(this.singleTextNum, aisleMarkers);
            // setBackgroundTintList exists only from API 21, so on older builds the shape keeps
            // its layout background.
            if (getBuildSdkInt() >= 21) {
                this.singleTextLetterShape.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(colorBlock));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
