package com.amazon.trans.storeapp.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.amazon.trans.storeapp.R;
import com.amazon.trans.storeapp.util.CustomViewUtil;
import com.amazon.trans.storeapp.util.LogUtils;

/**
 * This View class is used for Custom TextViews.
 * It sets the font and the <code>charSpacing</code> dynamically.
 *
 */
public class CustomTextView extends AppCompatTextView {

    private static final String TAG = "CustomTextView";

    /**
     * Stays false while the superclass constructor runs. setText posts a retry until init has read
     * the attributes.
     */
    private boolean attributesInitialised;
    private String space;
    private String fontName;
    private Runnable setTextTask;


    public CustomTextView(Context context) {
        super(context);
        init(null);
        attributesInitialised = true;
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
        attributesInitialised = true;
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
        attributesInitialised = true;
    }

    /**
     * Sets the text, applying the font and, for LTR layouts, the character spacing.
     * @param text of string type
     * @param type of buffer
     */
    @Override
    public void setText(final CharSequence text, final BufferType type) {
        super.setText(text, type);
        // Empty or null text was already set above and gets no font or spacing.
        if (!TextUtils.isEmpty(text)) {
            SpannableString spannableString;
            if (!attributesInitialised) {
                // Called from the super constructor; retry once the attributes are read
                post(setTextTask = new Runnable() {
                    @Override
                    public void run() {
                        CustomTextView.this.setText(text, type);
                    }
                });
                return;
            }
            spannableString = SpannableString.valueOf(text);
            BufferType bufferType = type;
            // Removes the retry posted during construction so that it cannot later replace this
            // newer text.
            removeCallbacks(setTextTask);
            try {
                if (fontName != null) {
                    CustomViewUtil.setFont(this, fontName);
                }
                //Set character spacing only if layout direction is LTR
                if (getResources().getConfiguration().getLayoutDirection() == LAYOUT_DIRECTION_LTR
                        && space != null && Float.parseFloat(space) != 0) {
                    spannableString = CustomViewUtil.setSpacing(this, text, space);
                    bufferType = TextView.BufferType.SPANNABLE;
                }
            } catch (Exception ex) {
                LogUtils.e(TAG, "Exception in setting space", ex);
            } finally {
                // Always runs, so the text is shown even if the font or spacing step failed.
                super.setText(spannableString, bufferType);
            }
        }
    }

    /**
     * Function used to get text
     * @return CharSequence
     */
    @Override
    public CharSequence getText() {
        // Returns a String copy without any U+00A0 characters, or null when the superclass text is
        // null.
        String text = null;
        CharSequence superText = super.getText();
        if (null != superText) {
            // Remove non breakable space characters
            text = superText.toString().replace("\u00a0", "");
        }
        return text;
    }

    /**
     * Function used to get attributes
     * @param attrs
     */
    private void init(AttributeSet attrs) {
        // With null attrs both fontName and space remain null.
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.MyTextView);
            fontName = ta.getString(R.styleable.MyTextView_fontName);
            ta.recycle();
            ta = getContext().obtainStyledAttributes(attrs, R.styleable.MyTextViewSpacing);
            space = ta.getString(R.styleable.MyTextViewSpacing_charSpacing);
            ta.recycle();
        }
    }
}
