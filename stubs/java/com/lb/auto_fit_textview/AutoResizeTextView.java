/**
 * Stand-in for the auto-fit library's AutoResizeTextView: a TextView that shrinks its text size, down to
 * 8sp at least, until its text fits its bounds (the width, the height and the maximum line count), and
 * grows it back up to the size it was given when the text or the bounds allow.
 */
package com.lb.auto_fit_textview;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoResizeTextView extends AppCompatTextView {
    private static final float MIN_TEXT_SIZE_SP = 8f;

    /** The size the text was given (px), the largest it is drawn at. */
    private float maxTextSize;
    private boolean fitting;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        if (!fitting) {
            maxTextSize = getTextSize();
            fit();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fit();
    }

    private void fit() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // Called from the TextView constructor too, before maxTextSize is set.
        if (fitting || maxTextSize <= 0 || width <= 0 || height <= 0) {
            return;
        }
        float minTextSize = Math.min(maxTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                MIN_TEXT_SIZE_SP, getResources().getDisplayMetrics()));
        float size = maxTextSize;
        if (!fits(size, width, height)) {
            // Binary search, to half a pixel, for the largest size that fits.
            float low = minTextSize;
            float high = maxTextSize;
            while (high - low > 0.5f) {
                float middle = (low + high) / 2;
                if (fits(middle, width, height)) {
                    low = middle;
                } else {
                    high = middle;
                }
            }
            size = low;
        }
        if (size != getTextSize()) {
            fitting = true;
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            fitting = false;
        }
    }

    private boolean fits(float size, int width, int height) {
        CharSequence text = getText();
        TextPaint paint = new TextPaint(getPaint());
        paint.setTextSize(size);
        int maxLines = getMaxLines();
        if (maxLines == 1 && paint.measureText(text, 0, text.length()) > width) {
            return false;
        }
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        if (maxLines > 0 && layout.getLineCount() > maxLines) {
            return false;
        }
        // A word wider than the view is broken inside itself by the layout: that does not fit either.
        for (String word : text.toString().split("\\s+")) {
            if (paint.measureText(word) > width) {
                return false;
            }
        }
        return layout.getHeight() <= height;
    }
}
