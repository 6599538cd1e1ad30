/*
 * Concrete binding for a submenu row: it finds the root, image and text views, then on each rebind
 * copies the item's choice image into the image view and its choice string into the text view and
 * both content descriptions. setItem and invalidateAll only set bits in mDirtyFlags and request a
 * rebind; executeBindings consumes them.
 */
package com.amazon.helix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unchecked")
public class ImageAndTextItemBindingImpl extends ImageAndTextItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings fills a 3-slot array: slot 0 the root layout, 1 the image, 2 the text.
     */
    public ImageAndTextItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ImageAndTextItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.image1.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text2.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x2, so the first pass binds both
        // views.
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
        // 1 is the id of the "item" variable
        if (1 == variableId) {
            setItem((com.amazon.helix.ui.submenu.SubmenuItem) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    /**
     * Sets bit 0x1, which meets the 0x3 mask, so the next pass rewrites the image and text from
     * this item.
     */
    public void setItem(@Nullable com.amazon.helix.ui.submenu.SubmenuItem Item) {
        this.mItem = Item;
        synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            // Flags are read and zeroed under the lock, so a setItem during binding leaves its bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String itemChoiceString = null;
        com.amazon.helix.ui.submenu.SubmenuItem item = mItem;
        int itemChoiceImg = 0;

        if ((dirtyFlags & 0x3L) != 0) {



            // With a null item the string stays null and the image int stays 0, and both are still
            // passed on to the views.
            if (item != null) {
                // read item.choiceString
                itemChoiceString = item.getChoiceString();
                // read item.choiceImg
                itemChoiceImg = item.getChoiceImg();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.amazon.helix.ui.submenu.SubmenuChoiceAdapter.setImageResource(this.image1, itemChoiceImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text2, itemChoiceString);
            // The same choice string labels both views for accessibility, set only at SDK level 4
            // or higher.
            if(getBuildSdkInt() >= 4) {
                this.image1.setContentDescription(itemChoiceString);
                this.text2.setContentDescription(itemChoiceString);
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
