/*
 * Shows one text view at a time from a set built out of a string-array resource, and can advance
 * to the next one on a fixed period. The attribute constructor reads the text array, an optional
 * locale array and the period from styled attributes. setTextViewValuesArray reads the strings,
 * sizes the children to match them (bounded by mMaxChildCount), then fills in text and locales.
 * start posts mSwitchChildAction on a Handler. showNext reposts it after each switch while
 * mHandler is non-null, so the loop runs until stop clears the handler.
 */
package com.amazon.helix.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewAnimator;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.amazon.helix.R;

import java.util.Locale;

public class TextViewAnimator extends ViewAnimator {

    /**
     * The default time period between each child text views.
     */
    public static final int DEFAULT_SWITCH_VIEWS_PERIOD              = 5000;

    /**
     * The time period between each child text views.
     */
    private int             mSwitchViewsPeriodMs                     = DEFAULT_SWITCH_VIEWS_PERIOD;

    /**
     * The maximum number of child views.
     */
    private int             mMaxChildCount                           = -1;

    /**
     * The handler to introduce the time periodic switch between child text views.
     */
    private Handler         mHandler;

    public TextViewAnimator(@NonNull final Context context) {
        super(context);
    }

    /**
     * The period attribute is only read when a text array is given; without one the period stays
     * at DEFAULT_SWITCH_VIEWS_PERIOD and no children are created.
     */
    public TextViewAnimator(@NonNull final Context context, @NonNull final AttributeSet attrs) {
        super(context, attrs);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewAnimator);
        // Styleable index 1: text values array resource
        final int textValuesArrayId = typedArray.getResourceId(1, 0);
        // Styleable index 0: locales array resource
        final int localesArrayId = typedArray.getResourceId(0, 0);

        // A resource id of 0 means the attribute was absent, so no children are built from XML.
        if (textValuesArrayId != 0) {
            setTextViewValuesArray(textValuesArrayId, localesArrayId, attrs);
            // Styleable index 2: switch period in milliseconds
            mSwitchViewsPeriodMs = typedArray.getInt(2, DEFAULT_SWITCH_VIEWS_PERIOD);
        }

        // The TypedArray must be recycled after the last read; the period is read above before
        // this point.
        typedArray.recycle();
    }

    public int getMSwitchViewsPeriodMs() {
        return mSwitchViewsPeriodMs;
    }

    /**
     * The loop to periodically switch between child text views.
     */
    private final Runnable mSwitchChildAction = this::showNext;

    /**
     * Advances one child, then schedules the next switch only while a handler exists, which turns
     * the runnable into a self-repeating loop between start and stop.
     */
    @Override
    public void showNext() {
        super.showNext();
        if (mHandler != null) {
            mHandler.postDelayed(mSwitchChildAction, mSwitchViewsPeriodMs);
        }
    }

    /**
     * A negative value means no limit. Otherwise children are removed from the end; for example 5
     * children with a max of 3 loses indices 4 and 3. The value also bounds how many views later
     * text arrays create.
     */
    public void setMaxChildCount(int maxChildCount) {
        mMaxChildCount = maxChildCount;

        if (maxChildCount >= 0) {
            for (int childCount = getChildCount(); --childCount >= mMaxChildCount; ) {
                removeViewAt(childCount);
            }
        }
    }

    /**
     * With zero or one child there is nothing to cycle, so nothing is posted. Any pending switch
     * is removed before reposting so that only one delayed switch is queued, and the first switch
     * happens one full period after this call.
     */
    public void start() {
        if (getChildCount() > 1) {
            if (mHandler == null) {
                mHandler = new Handler();
            } else {
                mHandler.removeCallbacks(mSwitchChildAction);
            }

            mHandler.postDelayed(mSwitchChildAction, mSwitchViewsPeriodMs);
        }
    }

    /**
     * Clearing mHandler also stops showNext from reposting if a switch is already running.
     */
    public void stop() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mSwitchChildAction);
            mHandler = null;
        }
    }

    /**
     * A locale id of 0 and null attributes mean no locales are applied and new views get default
     * styling.
     */
    public void setTextViewValuesArray(@ArrayRes final int textValuesArrayId) {
        setTextViewValuesArray(textValuesArrayId, 0, null);
    }

    public void setTextViewValuesArray(@ArrayRes final int textValuesArrayId,
                                       @ArrayRes final int localesArrayId) {
        setTextViewValuesArray(textValuesArrayId, localesArrayId, null);
    }

    /**
     * The order matters: populateTextViews walks the current children and indexes the strings by
     * position, so the children must first be sized to match the array.
     */
    public void setTextViewValuesArray(@ArrayRes final int textValuesArrayId,
                                       @ArrayRes final int localesArrayId, @Nullable final AttributeSet attributeSet) {

        final CharSequence[] textViewValuesArray = getTextViewValuesArray(textValuesArrayId);
        createNeededViews(textViewValuesArray, attributeSet);
        populateTextViews(textViewValuesArray, localesArrayId);
    }

    /**
     * Reads every element of the array resource as a string, in resource order.
     */
    private CharSequence[] getTextViewValuesArray(@ArrayRes final int textValuesArrayId) {
        final TypedArray typedArray = getResources().obtainTypedArray(textValuesArrayId);
        final int textViewCount = typedArray.length();
        final CharSequence[] textViewValuesArray = new CharSequence[textViewCount];
        for (int textViewNumber = 0; textViewNumber < textViewCount; textViewNumber++) {
            textViewValuesArray[textViewNumber] = typedArray.getString(textViewNumber);
        }
        typedArray.recycle();
        return textViewValuesArray;
    }

    private void createNeededViews(@NonNull final CharSequence[] textViewValuesArray,
                                   @Nullable final AttributeSet attributeSet) {
        // For example, 4 strings with a max of 2 gives 2 views; with the default max of -1 it
        // gives 4.
        final int newChildCount = mMaxChildCount >= 0 ? Math.min(textViewValuesArray.length, mMaxChildCount)
                : textViewValuesArray.length;

        for (int textViewNumber = 0; textViewNumber < newChildCount; textViewNumber++) {
            // The XML attributes are forwarded so that views created from layout inflation share
            // the animator's text styling.
            final AppCompatTextView appCompatTextView = attributeSet != null
                    ? new AppCompatTextView(getContext(), attributeSet)
                    : new AppCompatTextView(getContext());
            appCompatTextView.setAlpha(1.0F);
            appCompatTextView.setVisibility(View.VISIBLE);
            addView(appCompatTextView);
        }

        // Children already present stay at the front. For example, 2 existing views and 3 strings
        // add 3 views (5 in total), then indices 4 and 3 are removed. This leaves the 2 old views
        // plus 1 new one.
        for (int childNumber = getChildCount() - 1; childNumber >= newChildCount; --childNumber) {
            removeViewAt(childNumber);
        }
    }

    private void populateTextViews(@NonNull final CharSequence[] textViewValuesArray,
                                   @ArrayRes final int localesArrayId) {
        // Locale tags are optional; an id of 0 skips them.
        final String[] localeNames = localesArrayId == 0 ? null : getResources().getStringArray(localesArrayId);
        final int childCount = getChildCount();
        for (int currentPos = 0; currentPos < childCount; ++currentPos) {
            final CharSequence textValue = textViewValuesArray[currentPos];
            final AppCompatTextView currentTextView = (AppCompatTextView) getChildAt(currentPos);
            currentTextView.setText(textValue);

            // If the locale array is shorter than the text array, the remaining views keep
            // whatever locale they already had.
            if (localeNames != null && currentPos < localeNames.length) {
                currentTextView.setTextLocale(Locale.forLanguageTag(localeNames[currentPos]));
            }
        }
    }
}
