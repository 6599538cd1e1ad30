/*
 * Declares the switch and arrow views and the SettingsItem variable of the settings_item layout,
 * leaving the work of binding the item to a concrete subclass through setItem. Every inflate
 * overload ends in DataBindingUtil.inflate with R.layout.settings_item, filling in the default
 * binding component when none is given. The overloads without a parent inflate detached. bind
 * wraps a view that was already inflated from the same layout. Callers obtain the binding, call
 * setItem, then reach the two views through the public fields.
 */
package com.amazon.helix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amazon.helix.R;
import com.amazon.helix.ui.settings.SettingsItem;

/**
 * Base binding for settings_item: the row's switch and arrow, and the SettingsItem it shows.
 */
@SuppressWarnings("unused")
public abstract class SettingsItemBinding extends ViewDataBinding {
  @NonNull
  public final Switch googleVisionSwitch;

  @NonNull
  public final ImageView settingsOptionalArrow;

  /**
   * This field is assigned only by subclass implementations of setItem. getItem returns whatever
   * was last set, or null before the first setItem.
   */
  @Bindable
  protected SettingsItem mItem;

  protected SettingsItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Switch googleVisionSwitch, ImageView settingsOptionalArrow) {
    // The subclass supplies both view references after mapping the layout, so the fields are final
    // and never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.googleVisionSwitch = googleVisionSwitch;
    this.settingsOptionalArrow = settingsOptionalArrow;
  }

  public abstract void setItem(@Nullable SettingsItem item);

  @Nullable
  public SettingsItem getItem() {
    return mItem;
  }

  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This is the same as the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only because the binding DataBindingUtil creates for settings_item is a
    // subclass of this type. Passing another layout here would throw ClassCastException.
    return (SettingsItemBinding) DataBindingUtil.inflate(inflater, R.layout.settings_item, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and attachToRoot false, the row gets no parent layout params, and the
    // caller must add it to a container itself.
    return (SettingsItemBinding) DataBindingUtil.inflate(inflater, R.layout.settings_item, null, false, component);
  }

  public static SettingsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SettingsItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // This binds an existing view instead of inflating one. The view must come from settings_item
    // or the cast fails.
    return (SettingsItemBinding)bind(component, view, R.layout.settings_item);
  }
}
