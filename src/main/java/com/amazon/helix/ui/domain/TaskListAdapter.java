/*
 * Shows ReverseReturnTaskItem rows through data binding, with the most recently added task first.
 * The list given to the constructor is ArrayAdapter's backing list, so getItems and the lookup by
 * task id read the data being shown. add moves both the duplicate check and the insert onto the
 * main thread through a static Handler shared by all instances.
 */
package com.amazon.helix.ui.domain;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.amazon.helix.R;
import com.amazon.helix.databinding.ReverseReturnTaskItemBinding;
import com.google.common.collect.Iterables;

import java.util.List;

public class TaskListAdapter extends ArrayAdapter<ReverseReturnTaskItem> {
    private static Handler handler = new Handler(Looper.getMainLooper());
    @Nullable
    private LayoutInflater inflater;

    private List<ReverseReturnTaskItem> reverseReturnTaskItemList;

    public TaskListAdapter(@NonNull Context context, int resource,
                           @NonNull List<ReverseReturnTaskItem> reverseReturnTaskItemList) {
        super(context, resource, reverseReturnTaskItemList);
        this.reverseReturnTaskItemList = reverseReturnTaskItemList;
    }

    public List<ReverseReturnTaskItem> getItems() {
        return reverseReturnTaskItemList;
    }

    public int findPositionOfTaskBasedOnTaskId(@NonNull String taskId) {
        // Matches on the wrapped Task's identifier, which the item's constructor also copied into
        // taskID. Returns -1 when no task matches.
        return Iterables.indexOf(reverseReturnTaskItemList, item -> taskId.equals(item.getTask().getTaskIdentifier()));
    }

    @Override
    public void add(ReverseReturnTaskItem item) {
        // Null items and task ids already in the list are ignored. The check and the insert both
        // run later, together, on the main thread.
        if (item == null) return;
        // Because check and insert run in one runnable, two quick adds of task "T1" still dedupe:
        // the first inserts at index 0, and the second then finds index 0 and returns.
        handler.post(() -> {
            // Blocking enqueue of the same item if it was already added
            if (findPositionOfTaskBasedOnTaskId(item.getTaskID()) > -1)
                return;
            // Inserting at index 0 puts the newest task at the top.
            insert(item, 0);
        });
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is fetched once from the first parent's context and then reused.
        if (inflater == null)
            inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Reuses the binding of a recycled row; otherwise a new row is inflated, with the parent
        // used only for layout params.
        ReverseReturnTaskItemBinding binding = DataBindingUtil.getBinding(convertView);

        if ( binding == null )
            binding = DataBindingUtil.inflate(inflater, R.layout.reverse_return_task_item, parent, false);

        binding.setItem(getItem(position));
        return binding.getRoot();
    }
}
