/*
 * Base for notification rows: each row registers its holder as its click listener, and subclasses
 * bind an item in populate and handle taps in onClick.
 */
package com.amazon.helix.ui.notification.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;

public abstract class BaseViewHolder<T extends Serializable> extends RecyclerView.ViewHolder implements View.OnClickListener {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

   public abstract void populate(T item);
}
