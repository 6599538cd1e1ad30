/*
 * Pads every item in a RecyclerView by the same fixed pixel amount on all four sides, given
 * directly or read from a dimension resource.
 */
package com.amazon.helix.ui.recycler.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.recyclerview.widget.RecyclerView;

import lombok.NonNull;

public class SpaceDecoration extends RecyclerView.ItemDecoration {
    private final int spaceInPixels;

    public SpaceDecoration(int spaceInPixels) {
        this.spaceInPixels = spaceInPixels;
    }

    public SpaceDecoration(@NonNull final Context context, @DimenRes final int dimenResId) {
        this(context.getResources().getDimensionPixelSize(dimenResId));
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Both neighbours add their own inset, so with 8 px the gap between two items is 16 px
        // while the list edges get 8 px.
        outRect.set(spaceInPixels, spaceInPixels, spaceInPixels, spaceInPixels);
    }
}
