/*
 * Auto-complete text field that loads its typeface from the asset path "fonts/" plus the
 * CustomFont fontFileName attribute. The font is applied once, at construction, and only when an
 * AttributeSet is given. With no attributes, no file name, or inside the layout editor's edit
 * mode, the default typeface is kept.
 */
package com.amazon.trans.storeapp.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.amazon.trans.storeapp.R;

/**
 * This View class is used for Custom AutoCompleteTextView.
 * It sets the Typeface dynamically based on the <code>fontFileName</code> property.
 *
 */
public class CustomFontAutoCompleteEditText extends AppCompatAutoCompleteTextView {
    /**
     * Asset subfolder prepended to the attribute value, e.g. "x.ttf" becomes "fonts/x.ttf".
     */
    private static final String FONT_DIRECTORY = "fonts/";

    private String space;

    private AttributeSet attributes;

    public CustomFontAutoCompleteEditText(Context context) {
        super(context);
        init(null);
    }

    public CustomFontAutoCompleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attributes = attrs;
        init(attrs);
    }

    public CustomFontAutoCompleteEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.attributes = attrs;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CustomFont);
            String fontFileName = ta.getString(R.styleable.CustomFont_fontFileName);
            // isInEditMode is true in the layout editor, where the app's assets are not loaded
            // this way.
            if (fontFileName != null && !this.isInEditMode()) {
                Typeface tf = Typeface.createFromAsset(getContext().getAssets(), FONT_DIRECTORY + fontFileName);
                setTypeface(tf);
            }
            // Recycled whether or not a font was found.
            ta.recycle();
        }
    }
}
