/*
 * Base binding for a submenu row that shows one image and one text, both taken from the bindable
 * SubmenuItem. The static inflate and bind methods pass the image_and_text_item layout id to
 * DataBindingUtil. The subclass fills the two views once setItem has run and the rebind executes.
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
import com.amazon.helix.ui.submenu.SubmenuItem;

public abstract class ImageAndTextItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image1;
    @NonNull
    public final TextView text2;
    /**
     * Null until setItem is called; getItem returns it unchanged.
     */
    @Bindable
    protected SubmenuItem mItem;

    protected ImageAndTextItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView image1, TextView text2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image1 = image1;
    this.text2 = text2;
  }

    /**
     * The subclass records the item and requests a rebind, so the image and text update later
     * rather than during this call.
     */
    public abstract void setItem(@Nullable SubmenuItem item);

    @Nullable
    public SubmenuItem getItem() {
      return mItem;
  }

    @NonNull
    public static ImageAndTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
    /**
     * The three-argument overload ends here; the two-argument variant below always inflates
     * without a parent.
     */
    @NonNull
    public static ImageAndTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
      return DataBindingUtil.<ImageAndTextItemBinding>inflate(inflater, R.layout.image_and_text_item, root, attachToRoot, component);
  }

    @NonNull
  public static ImageAndTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

    @NonNull
  public static ImageAndTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
      return DataBindingUtil.<ImageAndTextItemBinding>inflate(inflater, R.layout.image_and_text_item, null, false, component);
  }

    public static ImageAndTextItemBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
  }

    /**
     * The cast succeeds only for a view inflated from image_and_text_item, the layout id passed
     * along.
     */
    public static ImageAndTextItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
      return (ImageAndTextItemBinding)bind(component, view, R.layout.image_and_text_item);
  }
}
