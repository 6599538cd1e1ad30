/*
 * Adds no behavior. The three constructors mirror Spinner's, so the view can be created from code,
 * inflated from XML, or inflated with a default style attribute.
 */
package com.amazon.trans.storeapp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * Spinner used by the onboarding forms' layouts.
 */
public class CustomSpinner extends Spinner {

    public CustomSpinner(Context context) {
        super(context);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
