/*
 * Declares the typed binding for location_inventory_package_item: three public TextViews, the
 * bindable InventoryPackageViewData item, and static inflate and bind overloads. Every overload
 * passes R.layout.location_inventory_package_item to DataBindingUtil and casts the result. The app
 * mapper answers that layout id with LocationInventoryPackageItemBindingImpl, which fills the
 * three views whenever a rebind runs after setItem.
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
import com.amazon.helix.ui.store.status.InventoryPackageViewData;

/**
 * Base binding for location_inventory_package_item: a group header line, and the recipient and box
 * size lines of a package, filled from the InventoryPackageViewData item.
 */
@SuppressWarnings("unused")
public abstract class LocationInventoryPackageItemBinding extends ViewDataBinding {
  /**
   * Shows the item's header and is visible only on header rows.
   */
  @NonNull
  public final TextView inventoryItemHeader;

  /**
   * Shows the package count on header rows and the recipient name otherwise.
   */
  @NonNull
  public final TextView inventoryItemPrimary;

  /**
   * Shows the box size and is hidden on header rows.
   */
  @NonNull
  public final TextView inventoryItemSecondary;

  /**
   * Holds the last value passed to setItem, even before the views are rewritten from it.
   */
  @Bindable
  protected InventoryPackageViewData mItem;

  /**
   * The subclass hands over the three views from mapBindings slots 1 to 3, in this order.
   */
  protected LocationInventoryPackageItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView inventoryItemHeader, TextView inventoryItemPrimary, TextView inventoryItemSecondary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inventoryItemHeader = inventoryItemHeader;
    this.inventoryItemPrimary = inventoryItemPrimary;
    this.inventoryItemSecondary = inventoryItemSecondary;
  }

  /**
   * Schedules a rebind instead of writing the view at once.
   */
  public abstract void setItem(@Nullable InventoryPackageViewData item);

  @Nullable
  public InventoryPackageViewData getItem() {
    return mItem;
  }

  @NonNull
  public static LocationInventoryPackageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LocationInventoryPackageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true, the inflated root is added to the given parent, and the returned
    // binding still refers to that inflated root.
    return (LocationInventoryPackageItemBinding) DataBindingUtil.inflate(inflater, R.layout.location_inventory_package_item, root, attachToRoot, component);
  }

  @NonNull
  public static LocationInventoryPackageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LocationInventoryPackageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes no parent, so the view stays detached and unsized until added.
    return (LocationInventoryPackageItemBinding) DataBindingUtil.inflate(inflater, R.layout.location_inventory_package_item, null, false, component);
  }

  public static LocationInventoryPackageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LocationInventoryPackageItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of a location_inventory_package_item layout, or the cast fails.
    return (LocationInventoryPackageItemBinding)bind(component, view, R.layout.location_inventory_package_item);
  }
}
