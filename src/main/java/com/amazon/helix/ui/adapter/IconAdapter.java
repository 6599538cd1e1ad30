/*
 * Data-binding adapters for two XML attributes. iconSource shows a drawable resource on an
 * ImageView, or hides the view when the value is -1. dynamicText sets a TextView's text and turns
 * blank input into an empty string. Drawables are loaded once per resource id and kept in a shared
 * static cache.
 */
package com.amazon.helix.ui.adapter;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import org.apache.commons.lang.StringUtils;

final public class IconAdapter {
    /**
     * Shared by every ImageView that uses iconSource and not evicted by this class, so each
     * resource id maps to the first Drawable loaded for it, and that same instance is set on each
     * view using the id.
     */
    static SparseArray<Drawable> drawableCache = new SparseArray<>();

    private IconAdapter() {
    }

    @BindingAdapter("iconSource")
    public static void setImageResource(ImageView imageView, int resource) {
        // A value of -1 means no icon: the view is set to GONE so it takes no layout space.
        if (resource != -1) {
            Drawable drawable = drawableCache.get(resource);
            if (drawable == null) {
                drawable = imageView.getContext().getDrawable(resource);
                drawableCache.put(resource, drawable);
            }
            if (imageView.getVisibility() != View.VISIBLE) {
                imageView.setVisibility(View.VISIBLE);
            }
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @BindingAdapter("dynamicText")
    public static void setDynamicText(TextView textView, String text) {
        // Null, empty and whitespace-only strings all clear the view. For example, "  " shows
        // nothing rather than two spaces.
        if (!StringUtils.isBlank(text)) {
            textView.setText(text);
        } else {
            textView.setText("");
        }
    }
}
