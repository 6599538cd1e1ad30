/*
 * Concrete binding for a package row, fed by two independent inputs. setItem sets dirty bit 0x1
 * and setLocationInfo sets bit 0x40, each under the lock, and both request a rebind.
 * executeBindings then takes the bits and updates only the views whose inputs changed: item texts,
 * icon and visibilities under mask 0x3, and the location line under mask 0x42. Bit 0x2, set by
 * invalidateAll, falls in both masks and so forces a full refresh.
 */
package com.amazon.helix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unchecked")
public class HelixPackageItemBindingImpl extends HelixPackageItemBinding {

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
    private final android.widget.LinearLayout mboundView0;
    /**
     * Group message line; both its text and its visibility come from the item.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Location line, the only view that reads locationInfo.
     */
    @NonNull
    private final android.widget.TextView mboundView7;

    public HelixPackageItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 mapped views: root 0, group message 1, icon 2, arrow 3, single 4, header 5, small 6,
        // location 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HelixPackageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lb.auto_fit_textview.AutoResizeTextView) bindings[5]
            , (com.lb.auto_fit_textview.AutoResizeTextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.lb.auto_fit_textview.AutoResizeTextView) bindings[4]
            );
        // Each mapped view's binding tag is cleared once it is located, root included, and
        // setRootTag then records this binding on the root view.
        this.HeaderText.setTag(null);
        this.SmallText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.packageIcon.setTag(null);
        this.rightArrow.setTag(null);
        this.singleText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x2, so the first pass fills both
        // the item views and the location line.
        invalidateAll();
    }

    /**
     * Bit 0x1 comes from setItem, 0x40 from setLocationInfo, 0x2 from here, and 0x4 to 0x20 are
     * set during executeBindings; 0x2 meets both masks 0x3 and 0x42.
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

    /**
     * Only id 1 is handled; any other id returns false and changes nothing, so locationInfo must
     * be set through setLocationInfo directly.
     */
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
     * Example: with only 0x40 pending, 0x40 & 0x3 is 0 so the item views stay as they are, while
     * 0x40 & 0x42 is nonzero so only the location line is rewritten.
     */
    @Override
    public void setLocationInfo(@Nullable com.amazon.helix.ui.domain.PackageLocation LocationInfo) {
        this.mLocationInfo = LocationInfo;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        requestRebind();
    }

    @Override
    public void setItem(@Nullable com.amazon.helix.ui.domain.HelixPackageItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Along with the dirty bit, observers are told that bindable property 1, the item,
        // changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads item values once into locals, then writes views in two independent blocks, so a
     * location change leaves item views alone and an item change (0x1 & 0x42 is 0) leaves the
     * location line alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemHeaderText = null;
        java.lang.String itemSmallerText = null;
        com.amazon.helix.ui.domain.HelixPackageItem item = mItem;
        java.lang.String itemGroupMessage = null;
        boolean itemShouldDisplayCarrierCodeOnly = false;
        boolean itemShouldDisplayGroupMessage = false;
        java.lang.String itemGroupMessageText = null;
        int itemGroupMessageVisibility = 0;
        java.lang.String itemBackgroundDescription = null;
        int itemBackground = 0;
        java.lang.String itemSingleTextValue = null;
        int itemRightArrowVisibility = 0;
        java.lang.String itemSingleText = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null item leaves the defaults: texts null and both flags false, so the group
            // message line is GONE (8), the arrow VISIBLE (0) and the icon value 0.
            if (item != null) {
                // read item.headerText
                itemHeaderText = item.getHeaderText();
                // read item.smallerText
                itemSmallerText = item.getSmallerText();
                // read item shouldDisplayCarrierCodeOnly
                itemShouldDisplayCarrierCodeOnly = item.shouldDisplayCarrierCodeOnly();
                // read item.groupMessage
                itemGroupMessage = item.getGroupMessage();
                // read item.shouldDisplayGroupMessage
                itemShouldDisplayGroupMessage = item.shouldDisplayGroupMessage();
                // read item background
                itemBackground = item.background();
                // read item.singleText
                itemSingleText = item.getSingleText();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemShouldDisplayCarrierCodeOnly) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            if((dirtyFlags & 0x3L) != 0) {
                if(itemShouldDisplayGroupMessage) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // read String.valueOf(item.groupMessage)
            itemGroupMessageText = java.lang.String.valueOf(itemGroupMessage);
            // read item.shouldDisplayGroupMessage ? View.VISIBLE : View.GONE
            itemGroupMessageVisibility = ((itemShouldDisplayGroupMessage) ? (0) : (8));
            // read item.shouldDisplayCarrierCodeOnly ? View.GONE : View.VISIBLE
            itemRightArrowVisibility = ((itemShouldDisplayCarrierCodeOnly) ? (8) : (0));
            // read String.valueOf(item.background)
            itemBackgroundDescription = java.lang.String.valueOf(itemBackground);
            // read String.valueOf(item.singleText)
            itemSingleTextValue = java.lang.String.valueOf(itemSingleText);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // read locationInfo.locationBarcode; no location hides the line
            com.amazon.helix.ui.domain.PackageLocation locationInfo = mLocationInfo;
            this.mboundView7.setText(locationInfo != null ? locationInfo.getLocationBarcode() : null);
            this.mboundView7.setVisibility(locationInfo != null ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // Example: an item with both shouldDisplayGroupMessage and shouldDisplayCarrierCodeOnly
        // true shows the group line (visibility 0) and hides the arrow (visibility 8).
        if ((dirtyFlags & 0x3L) != 0) {

            com.amazon.helix.ui.adapter.IconAdapter.setDynamicText(this.HeaderText, itemHeaderText);
            com.amazon.helix.ui.adapter.IconAdapter.setDynamicText(this.SmallText, itemSmallerText);
            com.amazon.helix.ui.adapter.IconAdapter.setDynamicText(this.mboundView1, itemGroupMessageText);
            this.mboundView1.setVisibility(itemGroupMessageVisibility);
            // The icon is chosen by the item's background value, passed as an int to
            // IconAdapter.setImageResource.
            com.amazon.helix.ui.adapter.IconAdapter.setImageResource(this.packageIcon, itemBackground);
            this.rightArrow.setVisibility(itemRightArrowVisibility);
            com.amazon.helix.ui.adapter.IconAdapter.setDynamicText(this.singleText, itemSingleTextValue);
            // Content descriptions are set only when the build SDK level is 4 or higher, the level
            // where View.setContentDescription appeared.
            if(getBuildSdkInt() >= 4) {
                this.HeaderText.setContentDescription(itemHeaderText);
                this.SmallText.setContentDescription(itemSmallerText);
                this.packageIcon.setContentDescription(itemBackgroundDescription);
                this.singleText.setContentDescription(itemSingleText);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): !item.shouldDisplayCarrierCodeOnly
        flag 3 (0x8L): item.shouldDisplayCarrierCodeOnly
        flag 4 (0x10L): !item.shouldDisplayGroupMessage
        flag 5 (0x20L): item.shouldDisplayGroupMessage
        flag 6 (0x40L): locationInfo
    flag mapping end*/
}
