/*
 * Turns a view click into an item callback with the item and position captured at build time;
 * without a callback, clicks do nothing.
 */
package com.amazon.helix.ui.recycler;

import android.view.View;

import lombok.Builder;

@Builder
class AdapterBridgeOnClickListener<ItemType> implements View.OnClickListener {
    private OnClickListener<ItemType> adapterClickListener;
    private ItemType item;
    private int position;

    @Override
    public void onClick(final View view) {
        if (adapterClickListener != null) {
            adapterClickListener.onItemClicked(item, position, view);
        }
    }
}
