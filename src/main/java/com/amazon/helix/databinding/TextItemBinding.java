/*
 * Holds the single text view of the text_item layout together with the SubmenuItem it shows, and
 * creates or attaches such bindings. All inflate overloads end in DataBindingUtil.inflate for that
 * layout. The bind overloads wrap a view already inflated from it, and overloads without a
 * component use DataBindingUtil's default. The item goes in through the abstract setItem and is
 * returned as stored by getItem.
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
import com.amazon.helix.ui.submenu.SubmenuItem;

@SuppressWarnings("unused")
public abstract class TextItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView text2;

  /**
   * Null until setItem is called; read when bindings run.
   */
  @Bindable
  protected SubmenuItem mItem;

  protected TextItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView text2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text2 = text2;
  }

  /**
   * The implementation stores the item and schedules a rebind; text2 changes only when bindings
   * execute.
   */
  public abstract void setItem(@Nullable SubmenuItem item);

  @Nullable
  public SubmenuItem getItem() {
    return mItem;
  }

  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form, with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast relies on DataBindingUtil creating a binding of this type for text_item.
    return (TextItemBinding) DataBindingUtil.inflate(inflater, R.layout.text_item, root, attachToRoot, component);
  }

  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and no attach: the caller adds the returned view, and no parent layout params
    // apply.
    return (TextItemBinding) DataBindingUtil.inflate(inflater, R.layout.text_item, null, false, component);
  }

  public static TextItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static TextItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Finds or creates the binding for a view already inflated from text_item rather than
    // inflating anew.
    return (TextItemBinding)bind(component, view, R.layout.text_item);
  }
}
