/*
 * Supplies the rows of the workflow choice list, one data-bound row per WorkflowItem. getView
 * inflates a fresh row on every call and binds the item at that position. The layout inflater is
 * fetched once from the parent's context and then reused.
 */
package com.amazon.helix.ui.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.amazon.helix.R;
import com.amazon.helix.databinding.WorkflowItemBinding;

import java.util.List;

/**
 * Adapter that populates list of workflow choices for the user
 */
public class WorkflowChoiceAdapter extends ArrayAdapter<WorkflowItem> {
    /**
     * Stays null until the first getView call supplies a parent from which to get the inflater.
     */
    @Nullable
    private LayoutInflater inflater = null;

    public WorkflowChoiceAdapter(@NonNull Context context,
                                 int resource,
                                 @NonNull List<WorkflowItem> objects) {
        // The resource id is passed to ArrayAdapter, but getView always inflates
        // R.layout.workflow_item.
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        if(inflater == null){
             // Taken from the parent's context, not the constructor's context.
             inflater = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // convertView is not reused: every call inflates and binds a new row, attached later by
        // the list since attachToParent is false.
        WorkflowItemBinding workflowItemBinding
                = DataBindingUtil.inflate(inflater,
                R.layout.workflow_item, parent, false);
        // getItem(position) reads the list given to the constructor, and the binding layout shows
        // that item's data.
        workflowItemBinding.setItem(getItem(position));

        return workflowItemBinding.getRoot();
    }
}
