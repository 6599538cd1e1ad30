/*
 * Walks the user through each hazmat label of a container before the close-container flow goes on.
 * The public entry looks up the container's labels by id and resets a shared index to 0. Each
 * later advance increments that index. Both paths lead into one private dispatcher, which either
 * shows the label at the index or finishes. While label screens are up, the camera is paused and
 * the scan screen's controls are hidden. After the last label they come back, an analytics event
 * records the labels, and the activity is told to continue. With no labels, it is told to continue
 * at once.
 */
package com.amazon.helix.ui.workflow;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.amazon.helix.R;
import com.amazon.helix.event.Attribute;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsEvent;

import java.util.ArrayList;
import java.util.List;

import lombok.NonNull;

import timber.log.Timber;

public class CloseReturnContainerActivityHazmatHelper {

    /**
     * Owning activity. It supplies the container provider, the views, camera control, the
     * analytics client, and the continuation called once the labels are done.
     */
    private final CloseReturnContainerActivity closeReturnContainerActivity;
    /**
     * Labels of the current container, replaced on each entry call. It may be null, which the
     * dispatcher treats like an empty list.
     */
    private List<String> hazmatLabels;
    /**
     * Zero-based position of the label on screen. When it reaches the list size, every label has
     * been shown.
     */
    private int displayIndexInHazmatLabelList;
    private String containerId;

    public CloseReturnContainerActivityHazmatHelper(@NonNull CloseReturnContainerActivity closeReturnContainerActivity) {
        // A null activity is rejected here with IllegalArgumentException rather than failing later
        // on first use.
        if (closeReturnContainerActivity == null) {
            throw new IllegalArgumentException("closeReturnContainerActivity is null");
        }
        this.closeReturnContainerActivity = closeReturnContainerActivity;
    }

    void displayHazmatScreenOrContinueWithContainerClose(String containerId) {
        // Kept for the log lines and for the analytics event sent after the last label.
        this.containerId = containerId;
        hazmatLabels = closeReturnContainerActivity.helixReturnContainerProvider.
                getContainersByIdentifier(containerId).
                getHazmatLabels();

        // Each new pass starts again from the first label, whatever index an earlier container
        // reached.
        displayIndexInHazmatLabelList = 0;

        Timber.i("Container bearing id %s has the Hazmat labels: %s", containerId, hazmatLabels);
        displayHazmatScreenOrContinueWithContainerClose();
    }

    /**
     * Moves past the label just shown. It relies on an entry call having already set the labels
     * and the index.
     */
    void displayAnotherHazmatScreenOrContinueWithContainerClose() {
        displayIndexInHazmatLabelList++;
        displayHazmatScreenOrContinueWithContainerClose();
    }

    /**
     * Dispatches on the index. Example with labels ["A","B"]: the entry call shows A at index 0
     * and hides the scan controls. The first advance gives 1 and shows B over a replica of A. The
     * second advance gives 2, which is not below size 2, so the screens close and the activity
     * continues.
     */
    private void displayHazmatScreenOrContinueWithContainerClose() {
        if (null == hazmatLabels || hazmatLabels.isEmpty()) {
            Timber.d("No Hazmat labels for the container.");
            // The empty-label path sends no analytics and leaves the camera and controls alone,
            // since they were never disabled.
            closeReturnContainerActivity.continueWithPostScanContainerClose();
        } else if (displayIndexInHazmatLabelList < hazmatLabels.size()) {
            Timber.d("Displaying Hazmat label screen.");
            displayHazmatLabelScreen();

            // Only the first screen disables the scan screen, so later screens do not pause the
            // camera again.
            if (displayIndexInHazmatLabelList == 0) {
                disableScanScreenElements();
            }
        } else {
            Timber.d("Done displaying all Hazmat label screen(s).");
            Timber.d("Setting Hazmat label screen(s) to invisible.");
            // Both the live screen and its replica are hidden so that neither stays over the scan
            // screen.
            closeReturnContainerActivity.findViewById(R.id.hazmatInfoView).setVisibility(View.INVISIBLE);
            closeReturnContainerActivity.findViewById(R.id.hazmatInfoViewDummy).setVisibility(View.INVISIBLE);

            enableScanScreenElements();

            // The event carries the container id and the label list as text, and it is sent before
            // control goes back to the activity.
            closeReturnContainerActivity.helixAnalyticsClient.sendEvent(
                    new HelixAnalyticsEvent(Event.APP_DISPLAYED_HAZMAT_LABEL_CLOSE_CONTAINER_FLOW)
                            .withAttribute(Attribute.PACKAGE_TRACKING_ID, containerId)
                            .withAttribute(Attribute.CONTAINER_HAZMAT_LABELS, hazmatLabels.toString()));

            closeReturnContainerActivity.continueWithPostScanContainerClose();
        }
    }

    private void displayHazmatLabelScreen() {
        Timber.d("Displaying Hazmat label %s for the container with id %s.", hazmatLabels.get(displayIndexInHazmatLabelList), containerId);

        CloseReturnContainerActivityHazmatHelper helper = this;
        // View updates run on the UI thread. The lambda reads the index field when it runs, not
        // when it is posted.
        closeReturnContainerActivity.runOnUiThread(() -> {
            closeReturnContainerActivity.containerHazmatLabel.setText(Html.fromHtml("<b>" + hazmatLabels.get(helper.displayIndexInHazmatLabelList) + "</b>"));

            setHazmatLabelMessage(closeReturnContainerActivity.hazmatInfoView, displayIndexInHazmatLabelList);

            TextView label = closeReturnContainerActivity.containerHazmatLabelAppliedButtonLayout.findViewById(R.id.primaryButton);
            label.setText(R.string.customer_return_container_hazmat_label_applied_button_string);

            if (displayIndexInHazmatLabelList > 0) {
                // Display replica of the previous Hazmat label screen, so the current screen slides on top of it.
                View displayedHazmatScreenReplica = helper.getDisplayedHazmatScreenReplica();

                Timber.d("Setting replica of last Hazmat label screen as background screen.");
                displayedHazmatScreenReplica.setVisibility(View.VISIBLE);
                // Clears any offset left by an earlier slide so the replica sits at its layout
                // position under the new screen.
                displayedHazmatScreenReplica.setTranslationY(0);

                WorkflowActivityHelper.bringUpViewWithoutSlideIn(displayedHazmatScreenReplica, closeReturnContainerActivity.getWindowManager().getDefaultDisplay());
            }

            Timber.d("Sliding up new Hazmat label screen.");
            // The live screen slides up over the replica, so each new label appears to stack onto
            // the previous one.
            WorkflowActivityHelper.slideUpView(closeReturnContainerActivity.findViewById(R.id.hazmatInfoView), closeReturnContainerActivity.getWindowManager().getDefaultDisplay());
        });
    }

    private void setHazmatLabelMessage(View hazmatInfoView, int displayIndexInHazmatLabelList) {
        TextView containerHazmatLabelMessage = hazmatInfoView.findViewById(R.id.containerHazmatLabelMessage);
        // Index 0 picks the first-label message; any other index picks the additional-label
        // message.
        containerHazmatLabelMessage.setText(0 == displayIndexInHazmatLabelList ? R.string.customer_return_container_hazmat_label_message_string : R.string.customer_return_container_additonal_hazmat_label_message_string);
    }

    /**
     * Returns view that is the replica of the hazmat screen that was just displayed. Content
     * TextView for hazmat screen is set to the previously displayed one.
     *
     * @return a View that is a replica of the previous screen that was displayed.
     */
    private View getDisplayedHazmatScreenReplica() {
        // Reads the label at index - 1, so it needs an index of at least 1. Its only caller runs
        // it when the index is above 0.
        View hazmatInfoViewDummy = closeReturnContainerActivity.findViewById(R.id.hazmatInfoViewDummy);

        TextView label = hazmatInfoViewDummy.findViewById(R.id.containerHazmatLabel);
        label.setText(Html.fromHtml("<b>" + hazmatLabels.get(displayIndexInHazmatLabelList - 1) + "</b>"));

        setHazmatLabelMessage(hazmatInfoViewDummy, displayIndexInHazmatLabelList - 1);

        label = hazmatInfoViewDummy.findViewById(R.id.containerHazmatLabelAppliedButton).findViewById(R.id.primaryButton);
        label.setText(R.string.customer_return_container_hazmat_label_applied_button_string);

        return hazmatInfoViewDummy;
    }

    private void disableScanScreenElements() {
        Timber.d("Disabling scan screen elements.\nPausing camera.");
        closeReturnContainerActivity.pauseCamera();

        Timber.d("Setting scan screen clickable elements as invisible");
        setVisibilityForScanScreenViewsWithClickableElements(View.INVISIBLE);
    }

    private void enableScanScreenElements() {
        Timber.d("Enabling scan screen elements.\nResuming camera.");
        closeReturnContainerActivity.resumeCamera();

        Timber.d("Setting scan screen clickable elements back to visible");
        setVisibilityForScanScreenViewsWithClickableElements(View.VISIBLE);
    }

    void setVisibilityForScanScreenViewsWithClickableElements(int visibility) {
        // Only VISIBLE and INVISIBLE are applied; any other value, GONE included, is silently
        // ignored.
        if (View.VISIBLE == visibility || View.INVISIBLE == visibility) {
            CloseReturnContainerActivityHazmatHelper helper = this;
            closeReturnContainerActivity.runOnUiThread(() -> {
                // The list is rebuilt with findViewById on every run, so it always reflects the
                // activity's current views.
                for (View view : helper.getScanScreenViewsWithClickableElements()) {
                    view.setVisibility(visibility);
                }
            });
        }
    }

    private List<View> getScanScreenViewsWithClickableElements() {
        // The same six views are hidden while hazmat screens are up and shown again after the last
        // one.
        List<View> viewsWithClickableElementsToHide = new ArrayList<>();
        viewsWithClickableElementsToHide.add(closeReturnContainerActivity.findViewById(R.id.closeButton));
        viewsWithClickableElementsToHide.add(closeReturnContainerActivity.findViewById(R.id.questionMarkRight));
        viewsWithClickableElementsToHide.add(closeReturnContainerActivity.findViewById(R.id.flash));
        viewsWithClickableElementsToHide.add(closeReturnContainerActivity.findViewById(R.id.flashOff));
        viewsWithClickableElementsToHide.add(closeReturnContainerActivity.findViewById(R.id.manualEntrance));
        viewsWithClickableElementsToHide.add(closeReturnContainerActivity.findViewById(R.id.multi_container_bottom));
        return viewsWithClickableElementsToHide;
    }
}
