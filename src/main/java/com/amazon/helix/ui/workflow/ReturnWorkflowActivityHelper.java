package com.amazon.helix.ui.workflow;

import android.content.res.Resources;
import android.graphics.Point;
import android.net.NetworkInfo;
import android.view.Display;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ViewCollections;

import com.amazon.helix.R;
import com.amazon.helix.domain.HelixReturnFeatureMetadata;
import com.amazon.helix.domain.ReturnFCAttributes;
import com.amazon.helix.domain.ReturnItem;
import com.amazon.helix.domain.entities.HelixReturnPackage;
import com.amazon.helix.ui.activity.HelixActivity;
import com.amazon.helix.ui.dialog.ReturnAlertDialogBuilder;
import com.amazon.helix.workflow.strategy.retrieval.CustomerReturnFeatureRetrievalStrategy;
import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import lombok.NonNull;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

/**
 * Static utility helper class for @ReturnWorkflowActivity.class
 */
public final class ReturnWorkflowActivityHelper {

    /**
     * Holds only static methods; the private constructor blocks instantiation.
     */
    private ReturnWorkflowActivityHelper() {
    }

    /**
     * Method to display alert when item is already marked to be returned / Return Code has already been used.
     *
     * @param activity Helix Activity
     * @param method   OK Button Action
     */
    public static void displayErrorAlertReturnAlreadyUsed(final HelixActivity activity,
                                                          final Callable<Void> method) {
        // Each error alert here gets a title resource and a single OK button that runs the given
        // callable.
        ReturnAlertDialogBuilder.builder().withDialogTitle(R.string.customer_return_alert_return_code_already_used_string)
                .withContext(activity)
                .withPrimaryButton(method, R.string.app_common_ok)
                .build();
    }

    /**
     * Method to display alert when Return Code is invalid
     *
     * @param activity Helix Activity
     * @param method   OK Button Action
     */
    public static void displayErrorAlertReturnCodeInvalid(final HelixActivity activity,
                                                          final Callable<Void> method) {
        ReturnAlertDialogBuilder.builder().withDialogTitle(R.string.customer_return_alert_return_code_invalid_title_string)
                .withDialogText(R.string.customer_return_alert_return_code_invalid_text_string)
                .withContext(activity)
                .withPrimaryButton(method, R.string.app_common_ok)
                .build();
    }

    /**
     * Method to display alert when return code does not belong to the Return Package
     *
     * @param activity Helix Activity
     * @param method   OK Button Action
     */
    public static void displayErrorAlertReturnCodeNotApplicable(final HelixActivity activity,
                                                                final Callable<Void> method) {

        ReturnAlertDialogBuilder.builder().withDialogTitle(R.string.customer_return_alert_return_code_inapplicable_title_string)
                .withContext(activity)
                .withPrimaryButton(method, R.string.app_common_ok)
                .build();
    }

    /**
     * Method to display alert when Return Fc sort Code is Not Applicable For the Package
     *
     * @param activity Helix Activity
     * @param method   OK Button Action
     */
    public static void displayErrorAlertReturnContainerNotAvailableForPackage(final HelixActivity activity, final Callable<Void> method) {
        ReturnAlertDialogBuilder.builder().withDialogTitle(R.string.customer_return_alert_return_fc_sort_code_inapplicable_title_string)
                .withContext(activity)
                .withPrimaryButton(method, R.string.app_common_ok)
                .build();
    }

    /**
     * Method to display alert when Customer does not has the item in the current return package on return skip item click.
     *
     * @param activity Helix Activity
     * @param method   OK Button Action
     */
    public static void displayInfoAlertCustomerDoesNotHasItem(final HelixActivity activity, final Callable<Void> method) {
        // Unlike the error alerts, this confirmation shows an info icon and adds a secondary
        // button built with no arguments.
        ReturnAlertDialogBuilder.builder().withDialogTitle(R.string.customer_return_alert_skip_item_confirmation_string)
                .withContext(activity)
                .withPrimaryButton(method, R.string.app_common_ok)
                .withDisplayIcon(R.drawable.info)
                .withSecondaryButton()
                .build();
    }

    /**
     * Method to display the return completion fullscreen message animation.
     *
     * @param activity          Helix Activity
     * @param firstRunnable     first action passed to the completion animation
     * @param secondRunnable    second action passed to the completion animation
     * @param displayDurationMs display duration ms
     */
    public static void showConfirmationFullScreen(final HelixActivity activity, final Runnable firstRunnable,
                                                  final Runnable secondRunnable, final int displayDurationMs) {
        final String confirmationString = activity.getResources().getString(R.string.customer_return_complete_string);

        // Views may only be touched on the UI thread, so the animation is posted there. The
        // confirmation string is read from resources beforehand, on the calling thread.
        activity.runOnUiThread(() ->
                WorkflowActivityHelper.completeWorkflowSuccessMessage(
                        activity.getWindowManager().getDefaultDisplay(),
                        firstRunnable, secondRunnable,
                        activity.findViewById(R.id.completeScreen),
                        activity.findViewById(R.id.complete), confirmationString, displayDurationMs));
    }

    /**
     * Show partial confirmation fullscreen.
     *
     * @param activity          Helix Activity
     * @param displayDurationMs display duration ms
     * @param userReturnCount   user return selected items count
     * @param returnCount       total returnable items count
     */
    public static void showPartialConfirmationFullScreen(final HelixActivity activity, final int displayDurationMs,
                                                         final int userReturnCount, final int returnCount) {
        // userReturnCount fills the first placeholder and returnCount the second; swapping the
        // arguments swaps the numbers shown.
        final String confirmationMessage = String.format(
                activity.getResources().getString(R.string.customer_return_partial_complete_string),
                userReturnCount, returnCount);

        // Unlike the full confirmation, the only action passed here sets completeScreen's alpha to
        // 0.
        activity.runOnUiThread(() ->
                WorkflowActivityHelper.completeWorkflowSuccessMessage(
                        activity.getWindowManager().getDefaultDisplay(),
                        () -> activity.findViewById(R.id.completeScreen).setAlpha(0f),
                        activity.findViewById(R.id.completeScreen),
                        activity.findViewById(R.id.complete), confirmationMessage, displayDurationMs));
    }

    /**
     * Turn off scanning or any other activity which will have main activity elements behind them
     *
     * @param activity the workflow activity
     */
    public static void turnOffScanning(@NonNull final WorkflowActivity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("context is null");
        }

        activity.pauseCamera();

        // GONE takes these views out of layout as well as out of sight. All six get the same
        // VISIBILITY setter through ViewCollections.set, so a control added to the screen stays
        // visible unless it is listed here.
        final List<View> viewList = new ArrayList<>();
        viewList.add(activity.flash);
        viewList.add(activity.flashOff);
        viewList.add(activity.manualEntrance);
        viewList.add(activity.frameLayout);
        viewList.add(activity.troubleScanningView);
        viewList.add(activity.flashMessageView);
        ViewCollections.set(viewList, activity.VISIBILITY, View.GONE);
    }

    /**
     * Method to load the return item view
     *
     * @param display        The display being used
     * @param returnItemView the return item layout
     * @param returnCount    The number of return items.
     * @param isNewView      Whether it is a new view or not. A new view is slid up; otherwise it is just made visible.
     */
    public static void loadReturnItemScreen(@NonNull final Display display, @NonNull final View returnItemView,
                                            final int returnCount, final boolean isNewView) {
        if (display == null) {
            throw new IllegalArgumentException("display is null");
        }

        if (returnItemView == null) {
            throw new IllegalArgumentException("returnItemView is null");
        }

        // Below, the count goes in through String.valueOf because TextView.setText(int) would read
        // the number as a string resource id. The returnCount view must be a TextView or the cast
        // throws ClassCastException.
        final Point outSize = new Point();
        display.getSize(outSize);

        ((TextView) returnItemView.findViewById(R.id.returnCount)).setText(String.valueOf(returnCount));

        // A new view slides up over the display; a reused one is only made visible, with no
        // animation.
        if (isNewView)
            WorkflowActivityHelper.slideUpView(returnItemView, display);
        else
            returnItemView.setVisibility(View.VISIBLE);
    }

    /**
     * Method to provide total number of returnable items in the return package
     *
     * @param returnPackage Return Package
     * @return total number of returnable items
     */
    public static int getTotalNumberOfReturnableItems(@NonNull final HelixReturnPackage returnPackage) {
        if (returnPackage == null) {
            throw new IllegalArgumentException("returnPackage is null");
        }

        // A package whose item list is null yields 0.
        int returnItemCount = 0;
        if (returnPackage != null && returnPackage.getItems() != null) {
            for (final ReturnItem returnItem : returnPackage.getItems()) {
                // An item counts as returnable only while its return item id is null or empty. For
                // example, three items with ids null, empty and set give a count of 2.
                if (StringUtils.isEmpty(returnItem.getReturnItemId())) {
                    returnItemCount++;
                }
            }
        }
        return returnItemCount;
    }

    /**
     * Method to check if backoffice container sorting is enabled
     *
     * @param returnFeatureRetrievalStrategy strategy to retrieve return data
     */
    public static boolean isBackofficeContainerSortingEnabled(
            @NonNull final CustomerReturnFeatureRetrievalStrategy returnFeatureRetrievalStrategy) {

        if (returnFeatureRetrievalStrategy == null) {
            throw new IllegalArgumentException("returnFeatureRetrievalStrategy is null");
        }

        // Feature metadata is requested with null input every time the flag is checked; nothing is
        // cached here.
        final Optional<HelixReturnFeatureMetadata> returnFeatureMetadataOptional = returnFeatureRetrievalStrategy
                .requestData(null);

        // Missing metadata and a null flag both give false. The null check also stops the Boolean
        // from being unboxed while null, which would throw NullPointerException.
        return returnFeatureMetadataOptional.isPresent()
                && returnFeatureMetadataOptional.get().getIsBackofficeContainerSortingEnabled() != null
                && returnFeatureMetadataOptional.get().getIsBackofficeContainerSortingEnabled();
    }

    /**
     * Method to provide return container label corresponding to the given returnFc and sortCode.
     *
     * @param returnFc                       Return Fc
     * @param sortCode                       Sort Code
     * @param returnFeatureRetrievalStrategy strategy to retrieve return data
     * @return corresponding returnContainerLabel
     */
    public static String getReturnContainerLabel(@NonNull final String returnFc,
                                                 @Nullable final String sortCode,
                                                 @NonNull final CustomerReturnFeatureRetrievalStrategy returnFeatureRetrievalStrategy) {
        if (returnFc == null) {
            throw new IllegalArgumentException("returnFc is null");
        } else if (returnFeatureRetrievalStrategy == null) {
            throw new IllegalArgumentException("returnFeatureRetrievalStrategy is null");
        }
        String returnContainerLabel = null;
        final Optional<HelixReturnFeatureMetadata> returnFeatureMetadataOptional = returnFeatureRetrievalStrategy
                .requestData(null);

        Timber.i("package for returnFC %s and sortCode %s", returnFc, sortCode);

        if (returnFeatureMetadataOptional.isPresent()
                && returnFeatureMetadataOptional.get().getReturnFCAttributes() != null) {
            // Entries are checked in list order and the first one matching both return FC and sort
            // code wins, so a later duplicate of the same pair is never used.
            for (final ReturnFCAttributes returnFCAttribute : returnFeatureMetadataOptional.get().getReturnFCAttributes()) {
                Timber.d("ReturnFCAttributes values: returnFC %s and sortCode %s",
                        returnFCAttribute.getReturnFC(), returnFCAttribute.getSortCode());
                // The return FC comparison is exact and case-sensitive; an entry whose return FC
                // is null never matches.
                if (returnFc.equals(returnFCAttribute.getReturnFC())) {
                    // With no sort code given, only an entry whose sort code is also null or empty
                    // matches. With one given, the entry must hold exactly that string. So an
                    // entry with a sort code never matches a blank input, and a blank entry never
                    // matches a given code.
                    final boolean doesSortCodeMatches = StringUtils.isEmpty(sortCode)
                            ? StringUtils.isEmpty(returnFCAttribute.getSortCode())
                            : sortCode.equals(returnFCAttribute.getSortCode());
                    Timber.d("doesSortCodeMatches came out to be: %b", doesSortCodeMatches);
                    if (doesSortCodeMatches) {
                        returnContainerLabel = returnFCAttribute.getLabel();
                        break;
                    }
                }
            }
        }
        Timber.d("return Container Label: %s", returnContainerLabel);
        // This is null when metadata is absent, when it has no return FC attributes, or when no
        // entry matches. A matching entry whose label is null also gives null.
        return returnContainerLabel;
    }

    /**
     * Checks if network is available or not
     *
     * @param networkInfo Network of the device
     * @return is the network available or not
     */
    public static boolean isNetworkAvailable(@Nullable final NetworkInfo networkInfo) {
        // A null NetworkInfo counts as no network rather than throwing.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Method to display alert when open return containers limit is breached
     *
     * @param activity                Helix Activity
     * @param okButtonClickCallback   ok Button Action
     * @param cancelButtonClickAction cancelButtonClickAction
     * @param returnContainerLabel    returnContainerLabel
     * @param openReturnContainersMax openReturnContainersMax
     */
    public static void displayErrorAlertOpenReturnContainersLimitBreached(final HelixActivity activity,
                                                                          final Callable<Void> okButtonClickCallback,
                                                                          final Callable<Void> cancelButtonClickAction,
                                                                          @NonNull final String returnContainerLabel,
                                                                          final int openReturnContainersMax) {
        if (returnContainerLabel == null) {
            throw new IllegalArgumentException("returnContainerLabel is null");
        }

        final Resources res = activity.getResources();
        // The title takes the container label and then the maximum count, in that order; the text
        // below takes only the label.
        final String title = String.format(
                res.getString(R.string.customer_return_alert_container_open_containers_limit_breached_title_string),
                returnContainerLabel, openReturnContainersMax);
        final String text = String.format(
                res.getString(R.string.customer_return_alert_container_open_containers_limit_breached_text_string),
                returnContainerLabel);
        // The OK callback is bound to the close-labelled primary button and the cancel action to
        // the secondary button.
        ReturnAlertDialogBuilder.builder().withDialogTitle(title)
                .withDialogText(text)
                .withContext(activity)
                .withPrimaryButton(okButtonClickCallback,
                        R.string.customer_return_alert_container_open_containers_limit_breached_close_string)
                .withSecondaryButton(cancelButtonClickAction,
                        R.string.customer_return_alert_container_open_containers_limit_breached_cancel_string)
                .build();
    }
}
