/*
 * Button that applies a named font and an optional character spacing, both read from XML
 * attributes, each time non-empty text is set. Constructors read the attributes through init and
 * only then set attributesInitialised. A setText call made by the superclass constructor before
 * that point is posted to the view's queue and replayed once construction ends. getText returns a
 * String with every U+00A0 removed, or null.
 */
package com.amazon.trans.storeapp.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.amazon.trans.storeapp.R;
import com.amazon.trans.storeapp.util.CustomViewUtil;
import com.amazon.trans.storeapp.util.LogUtils;

/**
 * This View class is used for Custom buttons.
 * It sets the font and the <code>charSpacing</code> dynamically.
 *
 */
public class CustomButton extends AppCompatButton {

    /**
     * Tag passed to LogUtils when styling fails.
     */
    private static final String TAG = "CustomButton";

    private String space;
    private String fontName;
    /**
     * Most recent replay posted during construction; cancelled at the first setText that runs with
     * attributes read, so the older text cannot overwrite newer text later.
     */
    private Runnable setTextTask;
    /**
     * Still false while the superclass constructor runs, because Java assigns it only after
     * super() returns and init has read the attributes.
     */
    private boolean attributesInitialised;

    public CustomButton(Context context) {
        super(context);
        init(null);
        attributesInitialised = true;
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
        attributesInitialised = true;
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
        attributesInitialised = true;
    }

    @Override
    public void setText(final CharSequence text, final BufferType type) {
        // Plain text is set first, so something shows even if styling is deferred or throws.
        super.setText(text, type);

        if (!TextUtils.isEmpty(text)) {
            SpannableString spannableString;
            if (!attributesInitialised) {
                // Called from the super constructor; retry once the attributes are read
                post(setTextTask = new Runnable() {
                    @Override
                    public void run() {
                        CustomButton.this.setText(text, type);
                    }
                });

                return;
            }
            spannableString = SpannableString.valueOf(text);
            BufferType bufferType = type;
            removeCallbacks(setTextTask);
            try {
                if (fontName != null) {
                    CustomViewUtil.setFont(this, fontName);
                }
                // parseFloat throws on a non-numeric value, which is logged below while the text
                // stays unstyled. "0" or "0.0" skips spacing; "0.5" applies it and switches the
                // buffer to SPANNABLE.
                if (space != null && Float.parseFloat(space) != 0)
                {
                    spannableString = CustomViewUtil.setSpacing(this, text, space);
                    bufferType = TextView.BufferType.SPANNABLE;
                }
            } catch (Exception ex) {
                LogUtils.e(TAG, "Exception in setting space", ex);
            } finally {
                // Runs even after an exception; spannableString then still holds the unstyled copy
                // of text.
                super.setText(spannableString, bufferType);
            }
        }
    }

    @Override
    public CharSequence getText() {
        // Stays null when the superclass has no text.
        String text = null;
        CharSequence superText = super.getText();

        if (null != superText) {
            // Remove non breakable space characters
            text = superText.toString().replace("\u00a0", "");
        }

        return text;
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            // Two separate styleables are read, and each TypedArray is recycled before the next
            // one is obtained.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.MyTextView);
            fontName = ta.getString(R.styleable.MyTextView_fontName);
            ta.recycle();
            ta = getContext().obtainStyledAttributes(attrs, R.styleable.MyTextViewSpacing);
            space = ta.getString(R.styleable.MyTextViewSpacing_charSpacing);
            ta.recycle();
        }
    }

}
