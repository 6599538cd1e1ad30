/*
 * Edit text field that takes its typeface from the asset "fonts/" plus the CustomFont fontFileName
 * attribute, applied once during construction. The font is set only when attributes are supplied
 * and a file name is present, and not in the layout editor's edit mode. Otherwise the default
 * typeface stays.
 */
package com.amazon.trans.storeapp.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.amazon.trans.storeapp.R;

/**
 * This View class is used for Custom EditText.
 * It sets the Typeface dynamically based on the <code>fontFileName</code> property.
 *
 */
public class CustomFontEditText extends AppCompatEditText {
    /**
     * Joined to the attribute value, so "a.ttf" resolves to "fonts/a.ttf" inside assets.
     */
    private static final String FONT_DIRECTORY = "fonts/";

    private String space;
    private AttributeSet attributes;

    public CustomFontEditText(Context context) {
        super(context);
        init(null);
    }

    public CustomFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attributes = attrs;
        init(attrs);
    }

    public CustomFontEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.attributes = attrs;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CustomFont);
            String fontFileName = ta.getString(R.styleable.CustomFont_fontFileName);
            if (fontFileName != null && !this.isInEditMode()) {
                Typeface tf = Typeface.createFromAsset(getContext().getAssets(), FONT_DIRECTORY + fontFileName);
                setTypeface(tf);
            }
            // Recycled on every path once the file name has been read.
            ta.recycle();
        }
    }
}
