/*
 * Turns a horizontal drag into a swipe-to-confirm gesture. The RelativeLayout is widened to follow
 * the finger, and a success view, image and text fade in as it grows. onTouch sends move and up
 * events to two handlers that share the layout params, the alpha ratio set in the constructor and
 * the strategyCompleted flag. A release far enough across the screen runs the success Runnable,
 * locks the success elements at maxOpacity and makes later touches no-ops. A shorter release snaps
 * the layout back to its original width and hides the success elements.
 */
package com.amazon.helix.ui.swipe;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amazon.helix.domain.MainConstants;

import lombok.NonNull;

public class SwipeButtonOnTouchListener implements View.OnTouchListener {
    private int originalButtonWidth;
    private RelativeLayout swipeLayout;
    private ViewGroup.LayoutParams params;
    private int screenWidth;
    private Runnable onSuccessStrategy;
    private View successView;
    private ImageView successImage;
    private float opacityRatio;
    private TextView successText;
    private int maxOpacity;
    /**
     * Starts false and is only set to true; nothing in this class resets it, so one listener
     * completes at most once.
     */
    private boolean strategyCompleted;

    public SwipeButtonOnTouchListener(int originalButtonWidth,
                                      @NonNull RelativeLayout swipeLayout,
                                      @NonNull ViewGroup.LayoutParams params,
                                      int screenWidth,
                                      @NonNull Runnable onSuccessStrategy,
                                      @NonNull View successView,
                                      @NonNull ImageView successImage,
                                      @NonNull TextView successText,
                                      int maxOpacity) {

        // A null reference argument fails here with an IllegalArgumentException naming it; the int
        // arguments are not checked.
        if (swipeLayout == null) {
            throw new IllegalArgumentException("swipeLayout is null");
        } else if (params == null) {
            throw new IllegalArgumentException("params is null");
        } else if (onSuccessStrategy == null) {
            throw new IllegalArgumentException("onSuccessStrategy is null");
        } else if (successView == null) {
            throw new IllegalArgumentException("successView is null");
        } else if (successImage == null) {
            throw new IllegalArgumentException("successImage is null");
        } else if (successText == null) {
            throw new IllegalArgumentException("successText is null");
        }

        this.originalButtonWidth = originalButtonWidth;
        this.swipeLayout = swipeLayout;
        this.params = params;
        this.screenWidth = screenWidth;
        this.onSuccessStrategy = onSuccessStrategy;
        this.successView = successView;
        this.successImage = successImage;
        // Alpha per pixel of layout width, so alpha grows linearly with width: maxOpacity 255 on a
        // 1080-pixel screen gives about 0.236, and a width of 720 maps to alpha 170. This is float
        // division, so a screenWidth of zero gives an infinite ratio rather than an exception.
        this.opacityRatio = (float) maxOpacity / screenWidth;
        this.successText = successText;
        this.maxOpacity = maxOpacity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Runs before the completed check, so the view's click handling is invoked for every touch
        // event, including those after completion.
        v.performClick();

        if (strategyCompleted) {
            return true;
        }

        // Other actions such as ACTION_DOWN do nothing but still return true; consuming the down
        // event is what makes Android deliver the gesture's later move and up events here.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                handleActionMove(event);
                break;
            case MotionEvent.ACTION_UP:
                handleActionUp(event);
                break;
        }
        return true;
    }

    private void handleActionMove(@NonNull MotionEvent event) {
        if (event == null) {
            throw new IllegalArgumentException("event is null");
        }

        // Raw X is in screen coordinates, so the width follows the finger's absolute position, not
        // its position within the touched view.
        int xPos = (int) event.getRawX();
        // While the finger is still within the original button width nothing changes, so a drag
        // never shrinks the layout below its starting width.
        if (isTheButtonDraggedBeyondItsWidth(xPos)) {
            // The layout extends half a button width past the finger: with originalButtonWidth 200
            // and xPos 500 the width becomes 500 + 100 = 600.
            params.width = xPos + originalButtonWidth / 2;
            swipeLayout.setLayoutParams(params); // Apply the changes to the width

            // Alpha rises with width only until the background reaches maxOpacity; after that,
            // further drags leave all three alphas unchanged.
            if (successView.getBackground().getAlpha() < maxOpacity) {
                int alpha = Math.round(params.width * opacityRatio);
                successView.getBackground().setAlpha(alpha);
                successImage.setImageAlpha(alpha);
                successText.setAlpha(alpha);
            }
        }
    }

    private void handleActionUp(@NonNull MotionEvent event) {
        if (event == null) {
            throw new IllegalArgumentException("event is null");
        }

        int xPos = (int) event.getRawX();

        // Because a drag sets the width to xPos plus half the button width, this passes exactly
        // when that width would reach SWIPE_BUTTON_COMPLETE_THRESHOLD times the screen width.
        if (isTheButtonDraggedToFixedThresholdOfTheScreen(xPos)) {
            // The Runnable runs before the flag is set, so an exception from it leaves the
            // listener uncompleted.
            onSuccessStrategy.run(); // trigger listener
            strategyCompleted = true;
            successView.getBackground().setAlpha(Math.round(maxOpacity));
            successImage.setImageAlpha(Math.round(maxOpacity));
            successText.setAlpha(Math.round(maxOpacity));
        } else {
            // A release short of the threshold restores the starting width and zeroes the alphas,
            // so the next drag fades in from nothing.
            params.width = originalButtonWidth;
            swipeLayout.setLayoutParams(params); // Apply the changes to the width

            if (successView.getBackground().getAlpha() <= maxOpacity) {
                successView.getBackground().setAlpha(0);
                successImage.setImageAlpha(0);
                successText.setAlpha(0);
            }
        }
    }

    // if the button is dragged to its fix threshold, then it's a success - trigger the listener
    private boolean isTheButtonDraggedToFixedThresholdOfTheScreen(int xPos) {
        return xPos >= MainConstants.SWIPE_BUTTON_COMPLETE_THRESHOLD * screenWidth - (originalButtonWidth / 2);
    }

    private boolean isTheButtonDraggedBeyondItsWidth(int xPos) {
        return xPos > originalButtonWidth;
    }
}
