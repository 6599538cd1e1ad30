/*
 * Text view that sets its typeface from the asset "fonts/" plus the CustomFont fontFileName
 * attribute when constructed with attributes. Unlike the edit-text variants, it makes no edit-mode
 * check, so the asset is also loaded inside the layout editor. Views built from code without
 * attributes keep the default typeface.
 */
package com.amazon.trans.storeapp.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.amazon.trans.storeapp.R;

/**
 * This View class is used for Custom TextView.
 * It sets the Typeface dynamically based on the <code>fontFileName</code> property.
 *
 */
public class CustomFontTextView extends AppCompatTextView {
    private String space;
    private AttributeSet attributes;

    public CustomFontTextView(Context context) {
        super(context);
        init(null);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attributes = attrs;
        init(attrs);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.attributes = attrs;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CustomFont);
            String fontFileName = ta.getString(R.styleable.CustomFont_fontFileName);
            // A missing attribute yields null, so the default typeface is kept.
            if (fontFileName != null) {
                Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontFileName);
                setTypeface(tf);
            }
            // Recycled after the single attribute read.
            ta.recycle();
        }
    }
}
