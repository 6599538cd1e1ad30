/*
 * Declares the typed binding for image_item and its static entry points. Every inflate and bind
 * overload passes R.layout.image_item to DataBindingUtil, whose app mapper builds
 * ImageItemBindingImpl, and casts the result to this type. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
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
import com.amazon.helix.ui.submenu.SubmenuItem;

/**
 * Base binding for image_item: one ImageView and the SubmenuItem whose image it shows.
 */
@SuppressWarnings("unused")
public abstract class ImageItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image1;

  /**
   * Written by ImageItemBindingImpl.setItem before its rebind runs, so getItem returns the new
   * value even while the image still shows the old one.
   */
  @Bindable
  protected SubmenuItem mItem;

  protected ImageItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView image1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image1 = image1;
  }

  /**
   * Schedules a rebind instead of writing the view at once.
   */
  public abstract void setItem(@Nullable SubmenuItem item);

  @Nullable
  public SubmenuItem getItem() {
    return mItem;
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ImageItemBinding) DataBindingUtil.inflate(inflater, R.layout.image_item, root, attachToRoot, component);
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return (ImageItemBinding) DataBindingUtil.inflate(inflater, R.layout.image_item, null, false, component);
  }

  public static ImageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ImageItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The app mapper throws IllegalArgumentException here if the view's tag is not the image_item
    // root tag, and RuntimeException if it has no tag.
    return (ImageItemBinding)bind(component, view, R.layout.image_item);
  }
}
