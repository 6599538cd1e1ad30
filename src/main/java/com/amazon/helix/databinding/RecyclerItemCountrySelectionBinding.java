/*
 * Holds the views of one country selection row (flag image, name text, arrow image) together with
 * the HelixTargetMarket the row shows, and creates or attaches such bindings for the
 * recycler_item_country_selection layout. Every inflate overload ends in DataBindingUtil.inflate
 * for that layout. The bind overloads wrap a view already inflated from it, and overloads without
 * a component use DataBindingUtil's default one. The item goes in through the abstract setItem and
 * is read back from mItem by getItem.
 */
package com.amazon.helix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amazon.helix.R;
import com.amazon.helix.ui.startup.HelixTargetMarket;

@SuppressWarnings("unused")
public abstract class RecyclerItemCountrySelectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView countryFlag;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final ImageView countrySelectionArrow;

  /**
   * Last item handed to setItem; null until one is set, and read when bindings run.
   */
  @Bindable
  protected HelixTargetMarket mItem;

  protected RecyclerItemCountrySelectionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView countryFlag, TextView countryName, ImageView countrySelectionArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countryFlag = countryFlag;
    this.countryName = countryName;
    this.countrySelectionArrow = countrySelectionArrow;
  }

  /**
   * The implementation stores the item, marks it dirty and requests a rebind, so the views change
   * only when bindings execute, not during this call.
   */
  public abstract void setItem(@Nullable HelixTargetMarket item);

  @Nullable
  public HelixTargetMarket getItem() {
    return mItem;
  }

  @NonNull
  public static RecyclerItemCountrySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecyclerItemCountrySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the row is added to root at once; the cast relies on DataBindingUtil
    // creating a binding of this type for this layout.
    return (RecyclerItemCountrySelectionBinding) DataBindingUtil.inflate(inflater, R.layout.recycler_item_country_selection, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerItemCountrySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecyclerItemCountrySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself, and no parent layout params are applied.
    return (RecyclerItemCountrySelectionBinding) DataBindingUtil.inflate(inflater, R.layout.recycler_item_country_selection, null, false, component);
  }

  public static RecyclerItemCountrySelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RecyclerItemCountrySelectionBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Finds or creates the binding for a view already inflated from this layout instead of
    // inflating a new one.
    return (RecyclerItemCountrySelectionBinding)bind(component, view, R.layout.recycler_item_country_selection);
  }
}
