package com.amazon.helix.ui.workflow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.amazon.helix.HelixApplication;
import com.amazon.helix.R;
import com.amazon.helix.domain.entities.PackageHistoryEvent;
import com.amazon.helix.ui.domain.HelixPackageItem;
import com.amazon.helix.ui.domain.HelixPackageListAdapter;
import com.amazon.helix.ui.domain.PackageAggregator;
import com.amazon.helix.ui.domain.UIPackageState;
import com.amazon.helix.workflow.factory.WorkflowDelegateFactory;
import com.amazon.helix.workflow.strategy.retrieval.HistoryWorkflowDataSource;
import com.google.common.base.Optional;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.NonNull;

import org.apache.commons.lang3.StringUtils;

/**
 * The supporting class containing helper methods for WorkflowActivity
 */
public final class WorkflowActivityHelper {

    /**
     * The duration of the animation to slide the top, bottom, left, and right panel
     */
    private static final int SLIDE_SCREEN_ANIMATION_DURATION_IN_MS = 600;

    /**
     * The duration of the animation to fade in the success message
     */
    private static final int COMPLETE_WORKFLOW_ANIMATION_DURATION_IN_MS = 2000;

    /**
     * Disables the default instantiation
     */
    private WorkflowActivityHelper() {}

    /**
     * Creates the HelixPackageListAdapter with the unscanned Helix package workflow items and register it with the workflowDelegateFactory.
     *
     * @param context the application context
     * @return the HelixPackageListAdapter object
     */
    public static HelixPackageListAdapter createAndRegisterListAdapter(@NonNull final Context context, @NonNull final WorkflowDelegateFactory workflowDelegateFactory) {
        // Both arguments are checked here as well as in the three-argument overload, so a null is
        // reported with the same message whichever entry point is used.
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (workflowDelegateFactory == null) {
            throw new IllegalArgumentException("workflowDelegateFactory is null");
        }

        // Delegates with no aggregator, so the adapter is built with a null PackageAggregator.
        return createAndRegisterListAdapter(context, workflowDelegateFactory, null);
    }

    /**
     * Same as the two-argument form, with rows that show the package location when
     * useNewUIForCounterPlus is set.
     */
    public static HelixPackageListAdapter createAndRegisterListAdapter(@NonNull final Context context, @NonNull final WorkflowDelegateFactory workflowDelegateFactory,
                                                                final boolean useNewUIForCounterPlus) {
        final HelixPackageListAdapter helixPackageListAdapter = new HelixPackageListAdapter(context, R.layout.simple_list_item, new ArrayList<>(), useNewUIForCounterPlus);
        workflowDelegateFactory.registerListAdapter(helixPackageListAdapter);
        return helixPackageListAdapter;
    }

    /**
     * Creates the HelixPackageListAdapter with the unscanned Helix package workflow items and register it with the workflowDelegateFactory.
     *
     * @param context the application context
     * @return the HelixPackageListAdapter object
     */
    public static HelixPackageListAdapter createAndRegisterListAdapter(@NonNull final Context context, @NonNull final WorkflowDelegateFactory workflowDelegateFactory,
                                                                @Nullable  final PackageAggregator packageAggregator) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (workflowDelegateFactory == null) {
            throw new IllegalArgumentException("workflowDelegateFactory is null");
        }

        // The adapter always starts with an empty list. The same instance is registered with the
        // factory and returned, so the caller and the factory share one adapter.
        final HelixPackageListAdapter helixPackageListAdapter = new HelixPackageListAdapter(context, R.layout.simple_list_item, new ArrayList<>(), packageAggregator);

        // register the list adapter to the WorkflowDelegate
        workflowDelegateFactory.registerListAdapter(helixPackageListAdapter);

        return helixPackageListAdapter;
    }

    /**
     * Returns the number of scanned package items
     *
     * @param helixPackageListAdapter the adapter that contains the packages to be inspected
     * @return the number of packages that are in SCANNED state
     */
    public static Long getNumberOfScannedPackages(@NonNull final HelixPackageListAdapter helixPackageListAdapter) {
        if (helixPackageListAdapter == null) {
            throw new IllegalArgumentException("helixPackageListAdapter is null");
        }

        // Counts only items whose state is exactly SCANNED. An empty adapter yields 0, and the
        // result is boxed to Long on return.
        long numberOfScanned = 0;
        for (HelixPackageItem helixPackage : helixPackageListAdapter.getItems()) {
            if (helixPackage.getUiPackageState() == UIPackageState.SCANNED) {
                ++numberOfScanned;
            }
        }

        return numberOfScanned;
    }

    /**
     * Returns the number of processed package items
     *
     * @param helixPackageListAdapter the adapter that contains the packages to be inspected
     * @return the number of packages that are in processed state
     */
    public static Long getNumberOfProcessedPackages(@NonNull final HelixPackageListAdapter helixPackageListAdapter) {
        if (helixPackageListAdapter == null) {
            throw new IllegalArgumentException("helixPackageListAdapter is null");
        }

        long numberOfProcessed = 0;
        for (HelixPackageItem helixPackage : helixPackageListAdapter.getItems()) {
            // Every state other than AWAITING_SCAN counts as processed, including SCANNED and
            // MISSING. So for any list, scanned plus missing never exceeds processed.
            if (helixPackage.getUiPackageState() != UIPackageState.AWAITING_SCAN) {
                ++numberOfProcessed;
            }
        }

        return numberOfProcessed;
    }

    /**
     * Returns the number of missing/lost package items
     *
     * @param helixPackageListAdapter the adapter that contains the packages to be inspected
     * @return the number of packages that are in missing state
     */
    public static Long getNumberOfMissingPackages(@NonNull final HelixPackageListAdapter helixPackageListAdapter) {
        if (helixPackageListAdapter == null) {
            throw new IllegalArgumentException("helixPackageListAdapter is null");
        }

        long numberOfMissing = 0;
        for (HelixPackageItem helixPackage : helixPackageListAdapter.getItems()) {
            // Counts only items whose state is exactly MISSING. An empty adapter yields 0.
            if (helixPackage.getUiPackageState() == UIPackageState.MISSING) {
                ++numberOfMissing;
            }
        }

        return numberOfMissing;
    }

    /**
     * Retrieves the proper string description based on the package event type
     *
     * @param context the application context
     * @param packageHistoryEvent the package history event
     * @param simpleDateFormat the date format
     * @return the safe string description
     */
    public static String getWordingBasedOnEvent(@NonNull final Context context, @NonNull final PackageHistoryEvent packageHistoryEvent, @NonNull final SimpleDateFormat simpleDateFormat) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (packageHistoryEvent == null) {
            throw new IllegalArgumentException("packageHistoryEvent is null");
        }
        if (simpleDateFormat == null) {
            throw new IllegalArgumentException("simpleDateFormat is null");
        }

        final StringBuilder stringBuilder = new StringBuilder();

        switch(packageHistoryEvent.getPackageEventType()) {
            case DROPPED_OFF_BY_CARRIER:
                stringBuilder.append(context.getString(R.string.workflow_package_details_accepted_message));
                break;
            case PICKED_UP_BY_CUSTOMER:
                stringBuilder.append(context.getString(R.string.workflow_package_details_pickedup_customer_message));
                break;
            case PICKED_UP_BY_CARRIER:
                stringBuilder.append(context.getString(R.string.workflow_package_details_pickedup_carrier_message));
                break;
            case MISSING:
                stringBuilder.append(context.getString(R.string.workflow_package_details_missing_message));
                break;
            case REJECTED_DAMAGED:
                stringBuilder.append(context.getString(R.string.workflow_package_details_rejected_damaged_message));
                break;
            case REJECTED_UNWANTED:
                stringBuilder.append(context.getString(R.string.workflow_package_details_rejected_unwanted_message));
                break;
            // Event types not listed above leave the builder empty.
            default:
                // do nothing
        }

        // The relative time is appended only when a message was chosen, so unmatched types return
        // an empty string rather than a bare time. Handled types need a non-null event timestamp.
        // SECOND_IN_MILLIS lets recent events read as seconds, as in "accepted 30 seconds ago".
        if (StringUtils.isNotEmpty(stringBuilder.toString())) {
            stringBuilder.append(" ").append(DateUtils.getRelativeTimeSpanString(packageHistoryEvent.getEventTimeStamp().getTime(), System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS));
        }

        return stringBuilder.toString();
    }

    /**
     * Gets the latest event from a list of package history events
     *
     * @param historyWorkflowDataSource the back end workflow data source
     * @param helixPackageId the Helix package ID
     * @return the "latest" package history event (biased toward the first in the tie)
     */
    public static Optional<PackageHistoryEvent> getLastEvent(@NonNull final HistoryWorkflowDataSource historyWorkflowDataSource, @NonNull String helixPackageId) {
        if (historyWorkflowDataSource == null) {
            throw new IllegalArgumentException("historyWorkflowDataSource is null");
        }
        if (helixPackageId == null) {
            throw new IllegalArgumentException("helixPackageId is null");
        }

        // The returned list is iterated directly, so it must not be null. An empty list gives an
        // absent result.
        final List<PackageHistoryEvent> packageHistoryEvents = historyWorkflowDataSource.retrieveData(helixPackageId);

        // find the latest event
        Long largestId = Long.MIN_VALUE;
        PackageHistoryEvent responseEvent = null;

        for (PackageHistoryEvent packageHistoryEvent : packageHistoryEvents) {
            if (packageHistoryEvent.getId() > largestId) {
                largestId = packageHistoryEvent.getId();
                responseEvent = packageHistoryEvent;
            }
        }

        if (responseEvent == null) {
            return Optional.absent();
        } else {
            return Optional.of(responseEvent);
        }
    }

    /**
     * Builds a non-focusable confirmation alert dialog with okay and cancel buttons
     *
     * @param workflowActivity the main activity
     * @param titleId the title resource ID
     * @param textBoxId the content resource ID
     * @param positiveOnClickListener the action when the user presses Yes
     * @param negativeOnClickListener the action when the user presses No
     * @return the resulting dialog
     */
    public static AlertDialog getAlertDialog(@NonNull final Activity workflowActivity, int titleId, int textBoxId, @NonNull final DialogInterface.OnClickListener positiveOnClickListener,
                                      @NonNull final DialogInterface.OnClickListener negativeOnClickListener) {
        if (workflowActivity == null) {
            throw new IllegalArgumentException("activity is null");
        }
        if (positiveOnClickListener == null) {
            throw new IllegalArgumentException("positiveOnClickListener is null");
        }
        if (negativeOnClickListener == null) {
            throw new IllegalArgumentException("negativeOnClickListener is null");
        }

        // Button labels are fixed resources whatever titleId and textBoxId are passed, and the
        // listeners are attached as the positive and negative actions.
        AlertDialog alertDialog = new AlertDialog.Builder(workflowActivity, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                .setTitle(titleId)
                .setMessage(textBoxId)
                .setPositiveButton(R.string.workflow_package_details_missing_dialog_okay, positiveOnClickListener)
                .setNegativeButton(R.string.workflow_package_details_missing_dialog_cancel, negativeOnClickListener)
                .create();

        // The window exists once create() returns, so the flag can be set before show(). With
        // FLAG_NOT_FOCUSABLE the dialog never takes key input focus, and key events go to the
        // focusable window behind it.
        alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        return alertDialog;
    }

    /**
     * Completes the entire workflow by displaying a success message
     *
     * @param display the application display
     * @param completionStrategy the strategy to execute on final completion step
     * @param successView the view that contain the success message
     * @param successImage the image view of the success check mark
     * @param message the success message
     * @param transparencyLevel the opacity applied to the success view
     */
    public static void completeWorkflowSuccessMessage(@NonNull final Display display, @NonNull final Runnable completionStrategy, @NonNull final View successView, @NonNull final ImageView successImage,
                                               final String message, final int transparencyLevel) {
        if (display == null) {
            throw new IllegalArgumentException("display is null");
        }
        if (completionStrategy == null) {
            throw new IllegalArgumentException("completionStrategy is null");
        }
        if (successView == null) {
            throw new IllegalArgumentException("successView is null");
        }
        if (successImage == null) {
            throw new IllegalArgumentException("successImage is null");
        }

        // Runs with an empty pre-completion step, so only completionStrategy has an effect.
        completeWorkflowSuccessMessage(display, () -> {}, completionStrategy, successView, successImage, message, transparencyLevel);
    }

    /**
     * Completes the entire workflow by displaying a success message
     *
     * @param display the application display
     * @param preCompletionStrategy the strategy to execute on before the animation begins
     * @param completionStrategy the strategy to execute on final completion step
     * @param successView the view that contain the success message
     * @param successImage the image view of the success check mark
     * @param message the success message
     * @param transparencyLevel the opacity applied to the success view
     */
    public static void completeWorkflowSuccessMessage(@NonNull final Display display, @NonNull final Runnable preCompletionStrategy, @NonNull final Runnable completionStrategy,
                                               @NonNull final View successView, @NonNull final ImageView successImage, final String message, final int transparencyLevel) {
        if (display == null) {
            throw new IllegalArgumentException("display is null");
        }
        if (preCompletionStrategy == null) {
            throw new IllegalArgumentException("preCompletionStrategy is null");
        }
        if (completionStrategy == null) {
            throw new IllegalArgumentException("completionStrategy is null");
        }
        if (successView == null) {
            throw new IllegalArgumentException("successView is null");
        }
        if (successImage == null) {
            throw new IllegalArgumentException("successImage is null");
        }

        // get the screen size
        final Point screenSize = new Point();
        display.getSize(screenSize);

        successView.setVisibility(View.VISIBLE);

        // successView must contain a TextView with id successMessage. The message is parsed as
        // HTML, so markup in it is rendered rather than shown literally.
        final TextView textView = successView.findViewById(R.id.successMessage);
        textView.setText(Html.fromHtml(message));

        // successView must have a background drawable, since its alpha is set without a null
        // check.
        final Drawable drawable = successView.getBackground();
        drawable.setAlpha(Math.round(transparencyLevel));
        successImage.setImageAlpha(Math.round(transparencyLevel));
        textView.setAlpha(Math.round(transparencyLevel));

        // preCompletionStrategy runs when the animation starts and completionStrategy when it
        // ends. Code that must follow the success screen belongs in completionStrategy.
        final AnimatorListenerAdapter animatorListenerAdapter = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                successView.setAlpha(transparencyLevel);
                preCompletionStrategy.run();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                completionStrategy.run();
            }
        };

        // The fade runs for COMPLETE_WORKFLOW_ANIMATION_DURATION_IN_MS (2000 ms). setListener
        // replaces any listener left on this view's animator by an earlier slide call.
        successView.animate()
                .alpha(transparencyLevel)
                .setDuration(COMPLETE_WORKFLOW_ANIMATION_DURATION_IN_MS).setListener(animatorListenerAdapter)
                .start();
    }

    /**
     * Slides down a view.
     *
     * @param view the view to be slided down
     * @param display the application display
     */
    public static void slideDownView(@NonNull final View view, @NonNull final Display display) {
        if (view == null) {
            throw new IllegalArgumentException("view is null");
        }
        if (display == null) {
            throw new IllegalArgumentException("display is null");
        }

        // get the screen size
        final Point screenSize = new Point();
        display.getSize(screenSize);

        // Moves the view 100 px past the bottom edge, for example to 2020 on a 1920 px tall
        // screen. The view is made visible at the start and stays visible while off screen. This
        // slide uses 1000 ms rather than the shared slide duration.
        view.animate()
                .translationY(screenSize.y + 100)
                .setDuration(1000).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    view.setVisibility(View.VISIBLE);
                }
            })
            .start();
    }

    /**
     * Slides left a view.
     *
     * @param view the view to be slided left
     * @param display the application display
     * @param startFromLeft if the view should first be placed at the right edge of the screen before sliding
     */
    public static void slideLeftView(@NonNull final View view, @NonNull final Display display, final boolean startFromLeft) {
        if (view == null) {
            throw new IllegalArgumentException("view is null");
        }
        if (display == null) {
            throw new IllegalArgumentException("display is null");
        }

        // get the screen size
        final Point screenSize = new Point();
        display.getSize(screenSize);

        float moveToX = view.getTranslationX();

        // With startFromLeft the view is first placed one screen width to the right and then
        // animated to 0, for example 1080 to 0. Otherwise it moves one screen width left of its
        // current offset, for example 0 to -1080. Either way the vertical offset is reset to 0.
        if (startFromLeft) {
            moveToX = screenSize.x;
            view.setTranslationX(moveToX);
        }

        // slide left to middle
        view.animate()
                .translationY(0)
                .translationX(moveToX - screenSize.x)
                .setDuration(SLIDE_SCREEN_ANIMATION_DURATION_IN_MS).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        view.setVisibility(View.VISIBLE);
                    }
                })
                .start();
    }

    /**
     * Slides up a view.
     *
     * @param view the view to be slided up
     * @param display the application display
     */
    public static void slideUpView(@NonNull final View view, @NonNull final Display display) {
        if (view == null) {
            throw new IllegalArgumentException("view is null");
        }
        if (display == null) {
            throw new IllegalArgumentException("display is null");
        }

        // get the screen size
        final Point screenSize = new Point();
        display.getSize(screenSize);

        // put the scan item at the bottom
        view.setTranslationY(screenSize.y + 100);

        // slide from bottom to middle
        view.animate()
                .translationY(0)
                .setDuration(SLIDE_SCREEN_ANIMATION_DURATION_IN_MS).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        view.setVisibility(View.VISIBLE);
                    }
                })
                .start();
    }

    /**
     * Brings up the scanned item without the slide in effects (simple pull up the original layout)
     *
     * @param view the view to have the changes applied
     * @param display the application display
     */
    public static void bringUpViewWithoutSlideIn(@NonNull final View view, @NonNull final Display display) {
        if (view == null) {
            throw new IllegalArgumentException("view is null");
        }
        if (display == null) {
            throw new IllegalArgumentException("display is null");
        }

        // get the screen size
        final Point screenSize = new Point();
        display.getSize(screenSize);

        // Relative move that undoes slideDownView. On a 1920 px tall screen an offset of 2020
        // becomes 0, and an offset of 0 becomes -2020.
        view.animate()
                .translationY(view.getTranslationY() - screenSize.y - 100)
                .setDuration(SLIDE_SCREEN_ANIMATION_DURATION_IN_MS).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        view.setVisibility(View.VISIBLE);
                    }
                })
                .start();
    }

    /**
     * Bring a view back to its original starting point
     *
     * @param view the view to bring back to (0, 0)
     */
    public static void bringToStart(@NonNull final View view) {
        if (view == null) {
            throw new IllegalArgumentException("view is null");
        }

        // Sets the offsets directly with no animation.
        view.setTranslationX(0);
        view.setTranslationY(0);
    }

    public static String getCarrierDropOffEventString(Context context, Date date) {
        String timeString = getTimeString(context, date);

        // The event counts as yesterday if adding one day lands it on today. For example, 22:00
        // yesterday plus 24 hours is 22:00 today. Older dates, and dates after today, fall through
        // to the branch that shows the full date.
        if (DateUtils.isToday(date.getTime())) {
            return context.getResources().getString(R.string.workflow_package_details_driver_dropoff_event_today, timeString);
        } else if (DateUtils.isToday(date.getTime() + DateUtils.DAY_IN_MILLIS)) {
            return context.getResources().getString(R.string.workflow_package_details_driver_dropoff_event_yesterday, timeString);
        } else {
            return context.getResources().getString(R.string.workflow_package_details_driver_dropoff_event_others,
                                                    DateUtils.formatDateTime(context, date.getTime(), DateUtils.FORMAT_SHOW_DATE),
                                                    timeString);
        }
    }

    public static String getTimeString(Context context, Date date) {
        // Always formats the time on a 12-hour clock, whatever the device's 24-hour setting.
        return DateUtils.formatDateTime(context, date.getTime(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_12HOUR);
    }

    public static String getCarrierDropOffTimeAgoString(Context context, long eventMillis) {
        // The string is resolved from the application's context, not from the context argument.
        Context applicationContext = HelixApplication.getInstance().getApplicationContext();

        // eventMillis is epoch milliseconds and is rendered relative to the current time, as in "3
        // hours ago".
        return applicationContext.getResources().getString(R.string.workflow_package_driver_dropoff_group_title,
                                                           DateUtils.getRelativeTimeSpanString(eventMillis).toString());
    }
}
