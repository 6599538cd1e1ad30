/*
 * Builds the fixed set of tutorial screens, grouped by workflow, and numbers them for dot
 * indicators. getTutorialData asks the return config adapter whether the return feature is
 * enabled. It then builds the workflows in a fixed order: driver delivery, customer pickup,
 * customer return only when enabled, and driver pickup. Each workflow's overview-screen count is
 * added to a running total. Only after every workflow exists does it walk all screens and write a
 * dot index and dot total into each SingleScreenData, the one mutable state here. Overview screens
 * share one dot sequence across all workflows, while detailed screens are numbered within their
 * own workflow.
 */
package com.amazon.helix.ui.tutorial;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.amazon.helix.R;
import com.amazon.helix.domain.HelixReturnConfigAdapter;
import com.amazon.helix.domain.HelixReturnFeatureMetadata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Helix Tutorial data class responsible for holding all data that tutorial will showcase.
 */
public final class TutorialData {

    /**
     * Workflows in the order getTutorialData added them, which is also the order their overview
     * screens are numbered in.
     */
    private final List<SingleWorkflowData> workflowDataList;

    /**
     * Keeps the caller's list reference as is, so later changes to that list, or to the screens in
     * it, show through the getters.
     */
    public TutorialData(final List<SingleWorkflowData> workflowDataList) {
        this.workflowDataList = workflowDataList;
    }

    public List<SingleWorkflowData> getWorkflowDataList() {
        return workflowDataList;
    }

    /**
     * Returns a representation of tutorial data that can be used to show the Helix tutorial.
     * {@link HelixReturnConfigAdapter} is used to determine if returns workflow will be
     * included in tutorial if creating object of tutorial data.
     *
     * @param helixReturnConfigAdapter helix return config adapter object
     * @return {@link TutorialData} object that can be used to showcase helix tutorial.
     */
    public static TutorialData getTutorialData(@NonNull final HelixReturnConfigAdapter helixReturnConfigAdapter) {

        // The feature config is mapped to its enabled flag, and or(false) supplies false when no
        // config is present, so a missing config hides the return workflow and the return-only
        // driver pickup screens.
        final boolean shouldReturnTutorialScreenBeShown = helixReturnConfigAdapter.getFeatureConfig()
                .transform(HelixReturnFeatureMetadata::getIsEnabled)
                .or(false);
        final List<TutorialData.SingleWorkflowData> singleWorkflowDataList = new ArrayList<>();
        // Counts only overview screens, because detailed screens get their own per-workflow totals
        // further down. With returns enabled this ends at 1+1+1+2 = 5; without, at 1+1+1 = 3.
        int totalDots = 0;

        // The add order below fixes both the order of the tutorial and the overview dot numbering,
        // so moving a block changes every later overview screen's index.
        final TutorialData.SingleWorkflowData driverDeliveryTutorialData = getDriverDeliveryTutorialData();
        totalDots += driverDeliveryTutorialData.getOverviewScreenDataList().size();
        singleWorkflowDataList.add(driverDeliveryTutorialData);

        final TutorialData.SingleWorkflowData customerPickupTutorialData = getCustomerPickupTutorialData();
        totalDots += customerPickupTutorialData.getOverviewScreenDataList().size();
        singleWorkflowDataList.add(customerPickupTutorialData);

        // The return workflow is inserted before driver pickup, so enabling it shifts the driver
        // pickup overview indices up by one.
        if (shouldReturnTutorialScreenBeShown) {
            final TutorialData.SingleWorkflowData customerReturnTutorialData = getCustomerReturnTutorialData();
            totalDots += customerReturnTutorialData.getOverviewScreenDataList().size();
            singleWorkflowDataList.add(customerReturnTutorialData);
        }

        // Driver pickup is always present, but the flag changes its content: 2 overview and 8
        // detailed screens when enabled, 1 and 3 otherwise.
        final TutorialData.SingleWorkflowData driverPickupTutorialData = getDriverPickupTutorialData(shouldReturnTutorialScreenBeShown);
        totalDots += driverPickupTutorialData.getOverviewScreenDataList().size();
        singleWorkflowDataList.add(driverPickupTutorialData);

        // Initialize total dots and index information for each screen
        int selectedDotIndex = -1;
        // Numbering has to wait until here because totalDots is only final once every workflow has
        // been added; setting it earlier would store a partial count on the first screens.
        for (final TutorialData.SingleWorkflowData singleWorkflowData : singleWorkflowDataList) {
            // First initialize dot information with overview screens
            for (final TutorialData.SingleScreenData singleOverviewScreenData : singleWorkflowData.getOverviewScreenDataList()) {
                // The index starts at -1 and is never reset between workflows, so overview screens
                // get one running sequence. With returns enabled: delivery 0, customer pickup 1,
                // customer return 2, driver pickup 3 and 4, each with a total of 5.
                selectedDotIndex++;

                singleOverviewScreenData.setSelectedDotIndex(selectedDotIndex);
                singleOverviewScreenData.setTotalDots(totalDots);
            }

            // Next initialize dot information with detailed screens
            final int totalDotsForSingleWorkflow = singleWorkflowData.getDetailedScreenDataList().size();
            int selectedDotIndexForSingleWorkflow = -1;
            for (final TutorialData.SingleScreenData singleDetailedScreenData : singleWorkflowData.getDetailedScreenDataList()) {
                selectedDotIndexForSingleWorkflow++;

                singleDetailedScreenData.setSelectedDotIndex(selectedDotIndexForSingleWorkflow);
                singleDetailedScreenData.setTotalDots(totalDotsForSingleWorkflow);
            }
        }

        // The returned object holds the same screen objects that were just numbered, so their dot
        // fields are already set.
        return new TutorialData(singleWorkflowDataList);
    }

    /**
     * One overview screen with the close button off, and five detailed screens with it on. Every
     * screen uses the workflow title, giving 1 overview dot and a detailed total of 5.
     */
    private static TutorialData.SingleWorkflowData getDriverDeliveryTutorialData() {
        final TutorialData.SingleScreenData tutorialOverviewData = new TutorialData.SingleScreenData(R.string.tutorial_driver_delivery_title,
                R.drawable.tutorial_driver_delivery_overview,
                R.string.tutorial_driver_delivery_overview_message_header,
                R.string.tutorial_driver_delivery_overview_message,
                false);

        final List<TutorialData.SingleScreenData> detailedTutorialDataList = new ArrayList<>();
        detailedTutorialDataList.add(new TutorialData.SingleScreenData(R.string.tutorial_driver_delivery_title,
                R.drawable.tutorial_driver_delivery_screen_one,
                R.string.tutorial_driver_delivery_screen_one_message_header,
                R.string.tutorial_driver_delivery_screen_one_message,
                true));
        detailedTutorialDataList.add(new TutorialData.SingleScreenData(R.string.tutorial_driver_delivery_title,
                R.drawable.tutorial_driver_delivery_screen_two,
                R.string.tutorial_driver_delivery_screen_two_message_header,
                R.string.tutorial_driver_delivery_screen_two_message,
                true));
        detailedTutorialDataList.add(new TutorialData.SingleScreenData(R.string.tutorial_driver_delivery_title,
                R.drawable.tutorial_driver_delivery_screen_three,
                R.string.tutorial_driver_delivery_screen_three_message_header,
                R.string.tutorial_driver_delivery_screen_three_message,
                true));
        detailedTutorialDataList.add(new TutorialData.SingleScreenData(R.string.tutorial_driver_delivery_title,
                R.drawable.tutorial_driver_delivery_screen_four,
                R.string.tutorial_driver_delivery_screen_four_message_header,
                R.string.tutorial_driver_delivery_screen_four_message,
                true));
        detailedTutorialDataList.add(new TutorialData.SingleScreenData(R.string.tutorial_driver_delivery_title,
                R.drawable.tutorial_driver_delivery_screen_five,
                R.string.tutorial_driver_delivery_screen_five_message_header,
                R.string.tutorial_driver_delivery_screen_five_message,
                true));

        // The overview list holds a single element and cannot be resized, but its screen can still
        // take the dot setters, since those change the element and not the list.
        return new TutorialData.SingleWorkflowData(R.string.tutorial_driver_delivery_title,
                Collections.singletonList(tutorialOverviewData),
                detailedTutorialDataList);
    }

    /**
     * One overview and four detailed screens, giving 1 overview dot and detailed indices 0 to 3.
     */
    private static TutorialData.SingleWorkflowData getCustomerPickupTutorialData() {
        final TutorialData.SingleScreenData tutorialOverviewData = new TutorialData.SingleScreenData(R.string.tutorial_customer_pickup_title,
                R.drawable.tutorial_customer_pickup_overview,
                R.string.tutorial_customer_pickup_overview_message_header,
                R.string.tutorial_customer_pickup_overview_message,
                false);

        final List<TutorialData.SingleScreenData> detailedTutorialDataList = new ArrayList<>();
        detailedTutorialDataList.add(new TutorialData.SingleScreenData(R.string.tutorial_customer_pickup_title,
                R.drawable.tutorial_customer_pickup_screen_one,
                R.string.tutorial_customer_pickup_screen_one_message_header,
                R.string.tutorial_customer_pickup_screen_one_message,
                true));
        detailedTutorialDataList.add(new TutorialData.SingleScreenData(R.string.tutorial_customer_pickup_title,
                R.drawable.tutorial_customer_pickup_screen_two,
                R.string.tutorial_customer_pickup_screen_two_message_header,
                R.string.tutorial_customer_pickup_screen_two_message,
                true));
        detailedTutorialDataList.add(new TutorialData.SingleScreenData(R.string.tutorial_customer_pickup_title,
                R.drawable.tutorial_customer_pickup_screen_three,
                R.string.tutorial_customer_pickup_screen_three_message_header,
                R.string.tutorial_customer_pickup_screen_three_message,
                true));
        detailedTutorialDataList.add(new TutorialData.SingleScreenData(R.string.tutorial_customer_pickup_title,
                R.drawable.tutorial_customer_pickup_screen_four,
                R.string.tutorial_customer_pickup_screen_four_message_header,
                R.string.tutorial_customer_pickup_screen_four_message,
                true));

        return new TutorialData.SingleWorkflowData(R.string.tutorial_customer_pickup_title,
                Collections.singletonList(tutorialOverviewData),
                detailedTutorialDataList);
    }

    /**
     * One overview and five detailed screens. This is only called when the return feature is
     * enabled.
     */
    private static TutorialData.SingleWorkflowData getCustomerReturnTutorialData() {
        final TutorialData.SingleScreenData tutorialOverviewData = new TutorialData.SingleScreenData(R.string.tutorial_customer_return_title,
                R.drawable.tutorial_customer_return_overview,
                R.string.tutorial_customer_return_overview_message_header,
                R.string.tutorial_customer_return_overview_message,
                false);

        final List<TutorialData.SingleScreenData> detailedTutorialDataList = new ArrayList<>();
        detailedTutorialDataList.add(new TutorialData.SingleScreenData(R.string.tutorial_customer_return_title,
                R.drawable.tutorial_customer_return_screen_one,
                R.string.tutorial_customer_return_screen_one_message_header,
                R.string.tutorial_customer_return_screen_one_message,
                true));
        detailedTutorialDataList.add(new TutorialData.SingleScreenData(R.string.tutorial_customer_return_title,
                R.drawable.tutorial_customer_return_screen_two,
                R.string.tutorial_customer_return_screen_two_message_header,
                R.string.tutorial_customer_return_screen_two_message,
                true));
        detailedTutorialDataList.add(new TutorialData.SingleScreenData(R.string.tutorial_customer_return_title,
                R.drawable.tutorial_customer_return_screen_three,
                R.string.tutorial_customer_return_screen_three_message_header,
                R.string.tutorial_customer_return_screen_three_message,
                true));
        detailedTutorialDataList.add(new TutorialData.SingleScreenData(R.string.tutorial_customer_return_title,
                R.drawable.tutorial_customer_return_screen_four,
                R.string.tutorial_customer_return_screen_four_message_header,
                R.string.tutorial_customer_return_screen_four_message,
                true));
        detailedTutorialDataList.add(new TutorialData.SingleScreenData(R.string.tutorial_customer_return_title,
                R.drawable.tutorial_customer_return_screen_five,
                R.string.tutorial_customer_return_screen_five_message_header,
                R.string.tutorial_customer_return_screen_five_message,
                true));

        return new TutorialData.SingleWorkflowData(R.string.tutorial_customer_return_title,
                Collections.singletonList(tutorialOverviewData),
                detailedTutorialDataList);
    }

    /**
     * Unlike the other builders, this one varies with the return flag and can yield two overview
     * screens. That is why totalDots is summed from list sizes and not assumed to be one per
     * workflow.
     */
    private static TutorialData.SingleWorkflowData getDriverPickupTutorialData(final boolean isHelixReturnEnabled) {
        final List<TutorialData.SingleScreenData> tutorialOverviewDataList = new ArrayList<>();
        // The returns container overview goes before the abandoned overview, so when enabled it
        // takes the lower overview dot index.
        if (isHelixReturnEnabled) {
            tutorialOverviewDataList.add(new TutorialData.SingleScreenData(R.string.tutorial_driver_pickup_title,
                    R.drawable.tutorial_driver_pickup_returns_container_overview,
                    R.string.tutorial_driver_pickup_returns_container_overview_message_header,
                    R.string.tutorial_driver_pickup_returns_container_overview_message,
                    false));
        }
        tutorialOverviewDataList.add(new TutorialData.SingleScreenData(R.string.tutorial_driver_pickup_title,
                R.drawable.tutorial_driver_pickup_abandoned_overview,
                R.string.tutorial_driver_pickup_abandoned_overview_message_header,
                R.string.tutorial_driver_pickup_abandoned_overview_message,
                false));

        final List<TutorialData.SingleScreenData> detailedTutorialDataList = new ArrayList<>();
        // Screens one to five exist only with returns enabled, so without them the detailed list
        // starts at screen six, which then gets index 0 of a total of 3.
        if (isHelixReturnEnabled) {
            detailedTutorialDataList.add(new TutorialData.SingleScreenData(R.string.tutorial_driver_pickup_title,
                    R.drawable.tutorial_driver_pickup_screen_one,
                    R.string.tutorial_driver_pickup_screen_one_message_header,
                    R.string.tutorial_driver_pickup_screen_one_message,
                    true));
            detailedTutorialDataList.add(new TutorialData.SingleScreenData(R.string.tutorial_driver_pickup_title,
                    R.drawable.tutorial_driver_pickup_screen_two,
                    R.string.tutorial_driver_pickup_screen_two_message_header,
                    R.string.tutorial_driver_pickup_screen_two_message,
                    true));
            detailedTutorialDataList.add(new TutorialData.SingleScreenData(R.string.tutorial_driver_pickup_title,
                    R.drawable.tutorial_driver_pickup_screen_three,
                    R.string.tutorial_driver_pickup_screen_three_message_header,
                    R.string.tutorial_driver_pickup_screen_three_message,
                    true));
            detailedTutorialDataList.add(new TutorialData.SingleScreenData(R.string.tutorial_driver_pickup_title,
                    R.drawable.tutorial_driver_pickup_screen_four,
                    R.string.tutorial_driver_pickup_screen_four_message_header,
                    R.string.tutorial_driver_pickup_screen_four_message,
                    true));
            detailedTutorialDataList.add(new TutorialData.SingleScreenData(R.string.tutorial_driver_pickup_title,
                    R.drawable.tutorial_driver_pickup_screen_five,
                    R.string.tutorial_driver_pickup_screen_five_message_header,
                    R.string.tutorial_driver_pickup_screen_five_message,
                    true));
        }
        // Screens six to eight are always added and always last: indices 5 to 7 of 8 when returns
        // are enabled, 0 to 2 of 3 otherwise.
        detailedTutorialDataList.add(new TutorialData.SingleScreenData(R.string.tutorial_driver_pickup_title,
                R.drawable.tutorial_driver_pickup_screen_six,
                R.string.tutorial_driver_pickup_screen_six_message_header,
                R.string.tutorial_driver_pickup_screen_six_message,
                true));
        detailedTutorialDataList.add(new TutorialData.SingleScreenData(R.string.tutorial_driver_pickup_title,
                R.drawable.tutorial_driver_pickup_screen_seven,
                R.string.tutorial_driver_pickup_screen_seven_message_header,
                R.string.tutorial_driver_pickup_screen_seven_message,
                true));
        detailedTutorialDataList.add(new TutorialData.SingleScreenData(R.string.tutorial_driver_pickup_title,
                R.drawable.tutorial_driver_pickup_screen_eight,
                R.string.tutorial_driver_pickup_screen_eight_message_header,
                R.string.tutorial_driver_pickup_screen_eight_message,
                true));

        return new TutorialData.SingleWorkflowData(R.string.tutorial_driver_pickup_title,
                tutorialOverviewDataList,
                detailedTutorialDataList);
    }

    /**
     * One workflow: its name string plus two ordered screen lists. In this file the name is the
     * same string resource used as each of its screens' titles.
     */
    public static class SingleWorkflowData {

        @StringRes
        private final int workflowNameStringId;
        /**
         * Overview screens take part in the tutorial-wide dot sequence; detailed screens below
         * take part only in this workflow's own sequence.
         */
        private final List<TutorialData.SingleScreenData> overviewScreenDataList;
        private final List<TutorialData.SingleScreenData> detailedScreenDataList;

        public SingleWorkflowData(final int workflowNameStringId,
                                  final List<TutorialData.SingleScreenData> overviewScreenDataList,
                                  final List<TutorialData.SingleScreenData> detailedScreenDataList) {
            this.workflowNameStringId = workflowNameStringId;
            this.overviewScreenDataList = overviewScreenDataList;
            this.detailedScreenDataList = detailedScreenDataList;
        }

        public int getWorkflowNameStringId() {
            return workflowNameStringId;
        }

        public List<TutorialData.SingleScreenData> getOverviewScreenDataList() {
            return overviewScreenDataList;
        }

        public List<TutorialData.SingleScreenData> getDetailedScreenDataList() {
            return detailedScreenDataList;
        }
    }

    /**
     * Resources for one screen, plus dot indicator values that are filled in after construction.
     * Until getTutorialData sets them, both dot fields keep Java's default of 0.
     */
    public static class SingleScreenData {
        @StringRes
        private final int titleStringId;
        @DrawableRes
        private final int imageResourceId;
        @StringRes
        private final int messageHeaderStringId;
        @StringRes
        private final int messageTextStringId;
        /**
         * In every screen built here this is false for overview screens and true for detailed
         * screens.
         */
        private final boolean isCloseButtonEnabled;

        /**
         * For an overview screen, the number of overview screens in the whole tutorial; for a
         * detailed screen, the number of detailed screens in its workflow.
         */
        private int totalDots;
        /**
         * Zero-based position of this screen within the sequence counted by totalDots.
         */
        private int selectedDotIndex;

        public SingleScreenData(final int titleStringId,
                                final int imageResourceId,
                                final int messageHeaderStringId,
                                final int messageTextStringId,
                                final boolean isCloseButtonEnabled) {
            this.titleStringId = titleStringId;
            this.imageResourceId = imageResourceId;
            this.messageHeaderStringId = messageHeaderStringId;
            this.messageTextStringId = messageTextStringId;
            this.isCloseButtonEnabled = isCloseButtonEnabled;
        }

        public int getTitleStringId() {
            return titleStringId;
        }

        public int getImageResourceId() {
            return imageResourceId;
        }

        public int getMessageHeaderStringId() {
            return messageHeaderStringId;
        }

        public int getMessageTextStringId() {
            return messageTextStringId;
        }

        public boolean isCloseButtonEnabled() {
            return isCloseButtonEnabled;
        }

        public int getTotalDots() {
            return totalDots;
        }

        /**
         * Public and mutable, so anything that calls these after getTutorialData changes what the
         * indicator shows for this shared screen object.
         */
        public void setTotalDots(final int totalDots) {
            this.totalDots = totalDots;
        }

        public int getSelectedDotIndex() {
            return selectedDotIndex;
        }

        public void setSelectedDotIndex(final int selectedDotIndex) {
            this.selectedDotIndex = selectedDotIndex;
        }
    }

}
