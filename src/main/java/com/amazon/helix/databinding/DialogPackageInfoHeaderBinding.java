/*
 * Base binding for the package info header layout, holding its three text views for form factor,
 * recipient and shipping id plus the bindable package item. Callers get an instance from the
 * static inflate or bind methods, which pass the layout id to DataBindingUtil. The concrete
 * subclass fills the views once setItem has run and the scheduled rebind executes.
 */
package com.amazon.helix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amazon.helix.R;
import com.amazon.helix.ui.domain.HelixPackageItem;

public abstract class DialogPackageInfoHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView packageInfoFormFactor;
    @NonNull
    public final TextView packageInfoRecipient;
    @NonNull
    public final TextView packageInfoShippingId;
    /**
     * Written only by the subclass setItem; getItem reads it back and returns null before any item
     * is set.
     */
    @Bindable
    protected HelixPackageItem mItem;

    protected DialogPackageInfoHeaderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView packageInfoFormFactor,
                                             TextView packageInfoRecipient, TextView packageInfoShippingId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.packageInfoFormFactor = packageInfoFormFactor;
    this.packageInfoRecipient = packageInfoRecipient;
    this.packageInfoShippingId = packageInfoShippingId;
  }

    /**
     * The subclass stores the item, marks it dirty and schedules a rebind, so the views change
     * when that rebind runs, not during this call.
     */
    public abstract void setItem(@Nullable HelixPackageItem item);

    @Nullable
    public HelixPackageItem getItem() {
      return mItem;
  }

    @NonNull
    public static DialogPackageInfoHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
    /**
     * The three-argument overload ends here, and the one-argument overload ends in the parentless
     * variant below; a null root with attachToRoot false returns a view with no parent.
     */
    @NonNull
    public static DialogPackageInfoHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
      return DataBindingUtil.<DialogPackageInfoHeaderBinding>inflate(inflater, R.layout.dialog_package_info_header, root, attachToRoot, component);
  }

    @NonNull
  public static DialogPackageInfoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

    @NonNull
  public static DialogPackageInfoHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
      return DataBindingUtil.<DialogPackageInfoHeaderBinding>inflate(inflater, R.layout.dialog_package_info_header, null, false, component);
  }

    /**
     * Wraps a view already inflated from dialog_package_info_header; the cast in the overload
     * below expects that layout.
     */
    public static DialogPackageInfoHeaderBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
  }

    public static DialogPackageInfoHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
      return (DialogPackageInfoHeaderBinding)bind(component, view, R.layout.dialog_package_info_header);
  }
}
