/*
 * Widens letter spacing in a TextView by putting a non-breaking space between characters and
 * stretching only those spaces horizontally to a width given in dp. setSpacing runs addSpace, then
 * setScale, and returns the styled text for the caller to set. setFont separately applies a
 * typeface loaded from the app's fonts asset folder on each call.
 */
package com.amazon.trans.storeapp.util;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ScaleXSpan;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Utility class for general use case related action.
 */
public class CustomViewUtil {
    public static void setFont(TextView textView, String fontName) {
        Typeface font = Typeface.createFromAsset(textView.getContext().getAssets(), "fonts/" + fontName);
        textView.setTypeface(font);
    }

    public static SpannableString setSpacing(TextView textView, CharSequence text, String textSpacingInPixel) {
        String strSpace2Letters = addSpace(text);
        SpannableString notificationTitle = setScale(textView, strSpace2Letters, textSpacingInPixel);

        return notificationTitle;
    }

    /**
     * For "AB" the loop builds A, nbsp, B, nbsp, and the trailing nbsp is then dropped to give A,
     * nbsp, B; empty text stays empty.
     */
    private static String addSpace(CharSequence text) {
        StringBuilder builder = new StringBuilder("");
        char[] arr = text.toString().toCharArray();
        for (char c : arr) {
            builder.append(c);
            builder.append("\u00A0");
        }
        // Removing extra space character from end
        if (builder.length() > 1) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    private static SpannableString setScale(TextView textView, String text, String textSpacingInPix) {
        Resources res = textView.getResources();
        // The spacing string is read as dp and converted to pixels for this screen's density; a
        // non-numeric string makes Float.parseFloat throw.
        float targetWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Float.parseFloat(textSpacingInPix), res.getDisplayMetrics());

        TextPaint paint = textView.getPaint();
        float[] widths = new float[1];
        paint.getTextWidths("\u00A0", widths);
        // The scale stretches one measured nbsp to the target width: with an 8 px target and a 4
        // px nbsp, scaleX is 2.
        float scaleX = targetWidth / widths[0];

        SpannableString notificationTitle = new SpannableString(text.toString());
        for (int i = 1; i < text.toString().length(); i += 2) {
            // scale only the inserted spaces, which sit at the odd positions
            notificationTitle.setSpan(new ScaleXSpan(scaleX), i, i + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return notificationTitle;
    }
}
