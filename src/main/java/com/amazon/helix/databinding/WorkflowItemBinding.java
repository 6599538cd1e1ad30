/*
 * Holds the image view of the workflow_item layout together with the WorkflowItem it shows, and
 * creates or attaches such bindings. Every inflate overload ends in DataBindingUtil.inflate for
 * that layout. The bind overloads wrap a view already inflated from it, and overloads without a
 * component use DataBindingUtil's default. The item goes in through the abstract setItem and comes
 * back from mItem through getItem.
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
import com.amazon.helix.ui.main.WorkflowItem;

@SuppressWarnings("unused")
public abstract class WorkflowItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  /**
   * Null until setItem is called; read when bindings run.
   */
  @Bindable
  protected WorkflowItem mItem;

  protected WorkflowItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  /**
   * The implementation stores the item and schedules a rebind rather than updating views at once.
   */
  public abstract void setItem(@Nullable WorkflowItem item);

  @Nullable
  public WorkflowItem getItem() {
    return mItem;
  }

  @NonNull
  public static WorkflowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WorkflowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast relies on DataBindingUtil creating a binding of this type for workflow_item.
    return (WorkflowItemBinding) DataBindingUtil.inflate(inflater, R.layout.workflow_item, root, attachToRoot, component);
  }

  @NonNull
  public static WorkflowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WorkflowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and no attach: the caller must add the returned view, and no parent layout params
    // apply.
    return (WorkflowItemBinding) DataBindingUtil.inflate(inflater, R.layout.workflow_item, null, false, component);
  }

  public static WorkflowItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static WorkflowItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Finds or creates the binding for a view already inflated from workflow_item.
    return (WorkflowItemBinding)bind(component, view, R.layout.workflow_item);
  }
}
