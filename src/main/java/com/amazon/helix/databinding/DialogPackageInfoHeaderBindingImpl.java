/*
 * Concrete binding for the package info header: it locates the views once, then copies the package
 * id, customer name and package type from the bound item into the three text views. setItem and
 * invalidateAll only set bits in mDirtyFlags under a lock and request a rebind. executeBindings
 * later takes and clears those bits and writes the views, so both sides share the flag word.
 */
package com.amazon.helix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unchecked")
public class DialogPackageInfoHeaderBindingImpl extends DialogPackageInfoHeaderBinding {

    /**
     * Both null: the layout has no included layouts and no views found only by id, so mapping
     * relies on binding tags alone.
     */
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
     * mapBindings walks the root view and fills a 4-slot array: slot 0 the root layout, slots 1 to
     * 3 the text views.
     */
    public DialogPackageInfoHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogPackageInfoHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 2 is form factor, 1 recipient, 3 shipping
        // id, so a layout change must keep these indices matched.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to find the views, leaving the tag slot free for
        // other code.
        this.mboundView0.setTag(null);
        this.packageInfoFormFactor.setTag(null);
        this.packageInfoRecipient.setTag(null);
        this.packageInfoShippingId.setTag(null);
        setRootTag(root);
        // Runs after field initializers, so it replaces the all-ones start value of mDirtyFlags
        // with 0x2 and queues the first full bind.
        invalidateAll();
    }

    /**
     * Bit 0x1 marks a changed item and 0x2 a full rebind; both fall in the 0x3 mask, so either one
     * makes executeBindings rewrite all three texts.
     */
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
            setItem((com.amazon.helix.ui.domain.HelixPackageItem) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    /**
     * Sets bit 0x1; on the next pass 0x1 & 0x3 is nonzero, so all three texts are rewritten from
     * the new item.
     */
    public void setItem(@Nullable com.amazon.helix.ui.domain.HelixPackageItem Item) {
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
            // Reading and zeroing the flags in one locked step means a setItem that arrives during
            // binding sets fresh bits and requests another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String itemPackageId = null;
        java.lang.String itemCustomerName = null;
        java.lang.String itemPackageType = null;
        com.amazon.helix.ui.domain.HelixPackageItem item = mItem;
        com.amazon.helix.domain.entities.HelixPackage itemHelixPackage = null;
        com.amazon.helix.domain.PackageAttributes itemHelixPackagePackageAttributes = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Each level is null-checked, so a null item, package or attribute set leaves the
                // matching texts null and those views end up blank.
                if (item != null) {
                    // read item.helixPackage
                    itemHelixPackage = item.getHelixPackage();
                }
                if (itemHelixPackage != null) {
                    // read item.helixPackage.packageId
                    itemPackageId = itemHelixPackage.getPackageId();
                    // read item.helixPackage.packageAttributes
                    itemHelixPackagePackageAttributes = itemHelixPackage.getPackageAttributes();
                    // read item.helixPackage.customerName
                    itemCustomerName = itemHelixPackage.getCustomerName();
                }


                if (itemHelixPackagePackageAttributes != null) {
                    // read item.helixPackage.packageAttributes.packageType
                    itemPackageType = itemHelixPackagePackageAttributes.getPackageType();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.packageInfoFormFactor, itemPackageType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.packageInfoRecipient, itemCustomerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.packageInfoShippingId, itemPackageId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
