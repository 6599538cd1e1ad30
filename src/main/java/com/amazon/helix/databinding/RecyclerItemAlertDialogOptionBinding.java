/*
 * Declares the typed binding for recycler_item_alert_dialog_option. Its single bound view is the
 * root TextView, so no view fields are exposed. Static inflate and bind overloads pass
 * R.layout.recycler_item_alert_dialog_option to DataBindingUtil and cast the result to this type.
 */
package com.amazon.helix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amazon.helix.R;

/**
 * Base binding for recycler_item_alert_dialog_option: one dialog option, the String it shows.
 */
@SuppressWarnings("unused")
public abstract class RecyclerItemAlertDialogOptionBinding extends ViewDataBinding {
  /**
   * The option text, which RecyclerItemAlertDialogOptionBindingImpl.setItem stores here and later
   * writes into the root TextView.
   */
  @Bindable
  protected String mItem;

  /**
   * Takes no views because the subclass keeps the root TextView private.
   */
  protected RecyclerItemAlertDialogOptionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable String item);

  @Nullable
  public String getItem() {
    // Returns the stored text, which can be ahead of what the view shows until the rebind runs.
    return mItem;
  }

  @NonNull
  public static RecyclerItemAlertDialogOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecyclerItemAlertDialogOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (RecyclerItemAlertDialogOptionBinding) DataBindingUtil.inflate(inflater, R.layout.recycler_item_alert_dialog_option, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerItemAlertDialogOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecyclerItemAlertDialogOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached, leaving the caller to decide where the root goes.
    return (RecyclerItemAlertDialogOptionBinding) DataBindingUtil.inflate(inflater, R.layout.recycler_item_alert_dialog_option, null, false, component);
  }

  public static RecyclerItemAlertDialogOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RecyclerItemAlertDialogOptionBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The app mapper throws IllegalArgumentException when the view's tag is not this layout's root
    // tag.
    return (RecyclerItemAlertDialogOptionBinding)bind(component, view, R.layout.recycler_item_alert_dialog_option);
  }
}
