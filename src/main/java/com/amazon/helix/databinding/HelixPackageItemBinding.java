/*
 * Base binding for one package row, exposing the header, small and single text views, the package
 * icon and the right arrow, and holding two bindable values: the package item and its location.
 * Instances come from the static inflate and bind methods, which pass the helix_package_item
 * layout id to DataBindingUtil. The subclass turns setItem and setLocationInfo calls into view
 * updates on the next rebind.
 */
package com.amazon.helix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amazon.helix.R;
import com.amazon.helix.ui.domain.HelixPackageItem;
import com.amazon.helix.ui.domain.PackageLocation;
import com.lb.auto_fit_textview.AutoResizeTextView;

public abstract class HelixPackageItemBinding extends ViewDataBinding {
    @NonNull
    public final AutoResizeTextView HeaderText;
    @NonNull
    public final AutoResizeTextView SmallText;
    @NonNull
    public final ImageView packageIcon;
    @NonNull
    public final ImageView rightArrow;
    @NonNull
    public final AutoResizeTextView singleText;
    /**
     * Drives every mapped child view except the location line; when null the subclass blanks the
     * texts and falls back to default visibilities.
     */
    @Bindable
    protected HelixPackageItem mItem;
    /**
     * Set through setLocationInfo and read by the subclass for the location line alone.
     */
    @Bindable
    protected PackageLocation mLocationInfo;

    protected HelixPackageItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, AutoResizeTextView HeaderText,
                                      AutoResizeTextView SmallText, ImageView packageIcon, ImageView rightArrow, AutoResizeTextView singleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.HeaderText = HeaderText;
    this.SmallText = SmallText;
    this.packageIcon = packageIcon;
    this.rightArrow = rightArrow;
    this.singleText = singleText;
  }

    public abstract void setItem(@Nullable HelixPackageItem item);

    /**
     * Implemented in HelixPackageItemBindingImpl: shows the location barcode, or hides the
     * location line when null.
     */
    public abstract void setLocationInfo(@Nullable PackageLocation locationInfo);

    @Nullable
    public HelixPackageItem getItem() {
      return mItem;
  }

    @NonNull
    public static HelixPackageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
    /**
     * The three-argument overload ends here, and the one-argument overload ends in the parentless
     * variant below; both use the helix_package_item layout.
     */
    @NonNull
    public static HelixPackageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
      return DataBindingUtil.<HelixPackageItemBinding>inflate(inflater, R.layout.helix_package_item, root, attachToRoot, component);
  }

    @NonNull
  public static HelixPackageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

    @NonNull
  public static HelixPackageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
      return DataBindingUtil.<HelixPackageItemBinding>inflate(inflater, R.layout.helix_package_item, null, false, component);
  }

    /**
     * Wraps a view already inflated from helix_package_item using the default component; the cast
     * in the overload below expects that layout.
     */
    public static HelixPackageItemBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
  }

    public static HelixPackageItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
      return (HelixPackageItemBinding)bind(component, view, R.layout.helix_package_item);
  }
}
