/*
 * Abstract binding for the reverse_return_task_item layout. It exposes the letter text, the shape
 * behind it and the number text, plus the bindable item that the subclass turns into view content.
 * The static inflate and bind overloads all resolve to ViewDataBinding.inflateInternal or bind
 * with this layout id, and those without a component use DataBindingUtil.getDefaultComponent().
 */
package com.amazon.helix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amazon.helix.R;
import com.amazon.helix.ui.domain.ReverseReturnTaskItem;
import com.lb.auto_fit_textview.AutoResizeTextView;

/**
 * This class holds all View's that are allocated in reverse_return_task_item.xml.
 */
public abstract class ReverseReturnTaskItemBinding extends ViewDataBinding {

    /**
     * Shows the row markers of the item's locker attributes, written by the subclass's
     * executeBindings.
     */
    @NonNull
    public final AutoResizeTextView singleTextLetter;

    @NonNull
    public final ConstraintLayout singleTextLetterShape;

    @NonNull
    public final AutoResizeTextView singleTextNum;


    /**
     * Holds the current item; only the subclass's setItem writes it, and getItem returns null
     * before the first set.
     */
    @Bindable
    protected ReverseReturnTaskItem mItem;

    /**
     * The subclass passes the views already cast from its bindings array, in this parameter order.
     */
    protected ReverseReturnTaskItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AutoResizeTextView singleTextLetter,
        ConstraintLayout singleTextLetterShape,
        AutoResizeTextView singleTextNum
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.singleTextLetter = singleTextLetter;
        this.singleTextLetterShape = singleTextLetterShape;
        this.singleTextNum = singleTextNum;
    }


    public abstract void setItem(@Nullable ReverseReturnTaskItem item);

    @Nullable
    public ReverseReturnTaskItem getItem() {
        return mItem;
    }


    /**
     * Inflates under root and attaches only when attachToParent is true.
     */
    @NonNull
    public static ReverseReturnTaskItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ReverseReturnTaskItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<ReverseReturnTaskItemBinding>inflateInternal(inflater, R.layout.reverse_return_task_item, root, attachToParent, component);
    }

    /**
     * Inflates with a null parent and no attachment.
     */
    @NonNull
    public static ReverseReturnTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ReverseReturnTaskItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ReverseReturnTaskItemBinding>inflateInternal(inflater, R.layout.reverse_return_task_item, null, false, component);
    }

    /**
     * Binds an existing view of this layout using the default component; the two-argument form
     * casts the result to this type.
     */
    public static ReverseReturnTaskItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ReverseReturnTaskItemBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (ReverseReturnTaskItemBinding)bind(component, view, R.layout.reverse_return_task_item);
    }
}
