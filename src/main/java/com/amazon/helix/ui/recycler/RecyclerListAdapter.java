package com.amazon.helix.ui.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.VisibleForTesting;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;

/**
 * Single-layout adapter: every row inflates itemLayoutId through data binding and receives its
 * item as binding variable 1.
 */
public class RecyclerListAdapter<ItemType> extends RecyclerView.Adapter<RecyclerListAdapter<ItemType>.ViewHolder> {
    OnClickListener<ItemType> onClickListener;
    private final int itemLayoutId;
    private final List<ItemType> rawData;

    public void setOnClickListener(final OnClickListener<ItemType> onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * @param itemLayoutId The id of the layout for one item in the list.
     */
    public RecyclerListAdapter(@LayoutRes final int itemLayoutId) {
        this(itemLayoutId, null, null);
    }

    /**
     * @param itemLayoutId The id of the layout for one item in the list.
     * @param rawData The raw items
     */
    public RecyclerListAdapter(@LayoutRes final int itemLayoutId, @NonNull List<ItemType> rawData) {
        this(itemLayoutId, rawData, null);
    }

    /**
     * @param itemLayoutId The id of the layout for one item in the list.
     * @param rawData The raw items
     * @param onClickListener Optional item click if comfortable expand the interface, otherwise
     * you can just attach your own listener on your view.
     */
    private RecyclerListAdapter(
        @LayoutRes final int itemLayoutId, @Nullable List<ItemType> rawData,
        @Nullable OnClickListener<ItemType> onClickListener) {
        this.itemLayoutId = itemLayoutId;
        this.onClickListener = onClickListener;
        if (rawData == null) {
            this.rawData = Lists.newArrayList();
        } else {
            // The caller's list is kept, not copied. The edit methods below change it in place, so
            // it must be mutable, and edits made from outside need a notify call.
            this.rawData = rawData;
        }
    }

    @NonNull
    @Override
    public RecyclerListAdapter<ItemType>.ViewHolder onCreateViewHolder(
        @NonNull final ViewGroup parent,
        final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView adds the view itself; parent is still
        // passed so the layout's params are resolved against it.
        final ViewDataBinding binding = DataBindingUtil.inflate(inflater, itemLayoutId, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return rawData.size();
    }

    public void setItems(@NonNull final Collection<ItemType> items) {
        rawData.clear();
        rawData.addAll(items);
        // Full refresh with no per-item animations; every visible row is bound again.
        notifyDataSetChanged();
    }

    @UiThread
    public void addItem(@NonNull final ItemType item) {
        addItem(item, rawData.size());
    }

    /**
     * Insert the new item in the right position
     *
     * @param item The item that contains the newly inserted data.
     * @param index The index of the newly inserted item.
     */
    @UiThread
    public void addItem(@NonNull final ItemType item, final int index) {
        // index may range from 0 to getItemCount() inclusive; the list throws outside that range.
        rawData.add(index, item);
        notifyItemInserted(index);
    }

    /**
     * Move the item from the given position to the indicated one. The index, if not valid, will be matched to valid value
     *
     * @param fromPosition <code>-1 < fromPosition < getItemCount()</code>
     * @param toPosition   index of new position
     */
    @UiThread
    public void moveItem(int fromPosition, int toPosition) {
        if (fromPosition != toPosition) {
            final int size = rawData.size();

            // fromPosition is not clamped; an invalid value throws here before anything changes.
            final ItemType item = rawData.remove(fromPosition);
            // Clamped against the size before removal, which equals the append index afterwards:
            // with size 5, moving 1 to 9 gives target 4, the last slot.
            final int targetPosition = Math.max(0, Math.min(size - 1, toPosition));

            rawData.add(targetPosition, item);
            notifyItemMoved(fromPosition, targetPosition);
        }
    }

    /**
     * Finds the provided item in the data and deletes it.
     *
     * @param item The item to be deleted, should be mach the raw data.
     * @return true if the item was removed, false otherwise, i.e., the item is not present in the list
     */
    @UiThread
    public boolean removeItem(final ItemType item) {
        final int index = rawData.indexOf(item);
        if (index >= 0) {
            removeItem(index);
        }
        return index >= 0;
    }

    /**
     * Removes the item at the specified location.
     *
     * @param position the location of the item to be deleted.
     */
    @UiThread
    public void removeItem(final int position) {
        rawData.remove(position);
        notifyItemRemoved(position);
    }

    @VisibleForTesting
    class ViewHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding binding;

        ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(int position) {
            final ItemType item = rawData.get(position);
            // 1 is the generated id of the layout's item binding variable
            binding.setVariable(1, item);
            // Applies the binding now so a recycled view shows this item before layout, not on the
            // next frame.
            binding.executePendingBindings();
            // Item, position and listener are captured now. A later setOnClickListener call or a
            // shifted position reaches this view only after it is bound again.
            itemView.setOnClickListener(
                AdapterBridgeOnClickListener.<ItemType>builder().item(item)
                    .position(position)
                    .adapterClickListener(onClickListener)
                    .build());
        }

        @VisibleForTesting
        View getView() {
            return binding.getRoot();
        }
    }
}
