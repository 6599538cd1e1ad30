package com.amazon.helix.ui.recycler;

import android.view.View;

/**
 * Row click callback. The position passed is the one captured when the row was bound; it is not
 * re-read at click time.
 */
public interface OnClickListener<ItemType> {
    /**
     * The user clicked an item from your recycler list.
     *
     * @param item     The current item's data
     * @param position The current position of the clicked data.
     * @param itemView The view of the item clicked.
     */
    void onItemClicked(ItemType item, int position, View itemView);
}
