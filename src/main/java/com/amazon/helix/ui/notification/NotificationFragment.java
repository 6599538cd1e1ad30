/*
 * Shows a capped list of notification items and reacts to taps on survey banners. newInstance
 * packs the list and the cap into arguments, onCreate injects dependencies and unpacks them, and
 * onViewCreated builds the adapter over that same list object. Later edits to
 * notificationTaskList, followed by a notify call, therefore change what is shown. While resumed,
 * the fragment listens on the event bus: a dismiss removes the survey and reports it, and an open
 * either starts the survey screen or shows an offline dialog. A show-more label tells how many
 * items lie beyond the cap.
 */
package com.amazon.helix.ui.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amazon.helix.HelixApplication;
import com.amazon.helix.R;
import com.amazon.helix.config.EventBusHack;
import com.amazon.helix.config.diagnostics.crash.HelixCrashAnalyticsHelper;
import com.amazon.helix.event.Attribute;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.event.pinpoint.HelixAnalyticsEvent;
import com.amazon.helix.remote.network.HelixConnectivityManager;
import com.amazon.helix.ui.activity.HelixActivity;
import com.amazon.helix.ui.dialog.ReturnAlertDialogBuilder;
import com.amazon.helix.ui.events.DismissSurveyEvent;
import com.amazon.helix.ui.events.ShowMoreNotificationsClickedEvent;
import com.amazon.helix.ui.events.SurveyBannerClickedEvent;
import com.amazon.helix.ui.notification.model.NotificationItem;
import com.amazon.helix.ui.notification.model.SurveyItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class NotificationFragment extends Fragment {
    /**
     * Keys for the arguments bundle. NOTIFICATION_LIST has the same value as the intent extra the
     * activity reads.
     */
    public static final String NOTIFICATION_LIST = "notificationList";
    public static final String MAX_ITEMS = "maxItems";
    /**
     * Tag looked up so that a second offline dialog is not stacked on the first.
     */
    private static final String DIALOG_FRAGMENT_TAG_STRING = "SurveyBannerClickOffline";
    @Inject
    EventBus eventBus;
    @Inject
    HelixAnalyticsClient helixAnalyticsClient;
    @Inject
    HelixConnectivityManager helixConnectivityManager;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.show_more_text)
    public TextView showMoreView;

    private List<NotificationItem> notificationTaskList;
    private NotificationAdapter adapter;
    private Integer maxItemsToShow;
    private HelixActivity helixActivity;


    /**
     * The list is cast to ArrayList for the bundle, so passing another List type throws
     * ClassCastException here.
     */
    public static NotificationFragment newInstance(@NonNull final List<NotificationItem> notificationItems, @NonNull final Integer maxItems) {
        NotificationFragment fragment = new NotificationFragment();

        Bundle args = new Bundle();
        args.putSerializable(NOTIFICATION_LIST, (ArrayList<NotificationItem>) notificationItems);
        args.putSerializable(MAX_ITEMS, maxItems);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HelixApplication.getApplicationComponent().inject(this);

        // Without arguments, both the list and the cap stay null.
        if (getArguments() != null) {
            notificationTaskList = (ArrayList<NotificationItem>) getArguments().getSerializable(NOTIFICATION_LIST);
            // getInt reads back the Integer stored with putSerializable. A missing key gives 0.
            maxItemsToShow = getArguments().getInt(MAX_ITEMS);
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notification, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // With no activity attached, the error is logged and reported, and no adapter is created.
        if ((getActivity() == null)) {
            Timber.e("Could not load the Fragment, not yet attached to the activity");
            HelixCrashAnalyticsHelper.sendCaughtException(new Throwable("null activity in onCreate of NotificationFragment"));
            return;
        }
        helixActivity = (HelixActivity) getActivity();
        // The adapter gets the very same list object, so in-place changes to notificationTaskList
        // reach it.
        adapter = new NotificationAdapter(notificationTaskList, maxItemsToShow, eventBus, helixActivity, helixAnalyticsClient);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Works out the label state from the current list. With 7 items and a cap of 3, hiddenCount is
     * 4, which is formatted into the show-more string. With 3 or fewer items the label is hidden.
     * The view change is posted to the UI thread, and nothing happens when the fragment has no
     * activity.
     */
    private void checkAndUpdateShowMore() {
        final Runnable runnable;
        if (notificationTaskList.size() > maxItemsToShow) {
            int hiddenCount = notificationTaskList.size() - maxItemsToShow;
            runnable = () -> {
                showMoreView.setVisibility(View.VISIBLE);
                showMoreView.setText(String.format(getString(R.string.notification_show_more), hiddenCount));
            };
        } else {
            runnable = () -> showMoreView.setVisibility(View.GONE);
        }
        if (getActivity() != null) {
            getActivity().runOnUiThread(runnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribes on every resume. onPause holds the matching unregister, so a screen behind
        // another one leaves that one's banner clicks alone.
        EventBusHack.registerIfNotAlreadyRegistered(eventBus, this);
        // Recomputes the label on every resume, so it matches the list each time the screen
        // returns.
        checkAndUpdateShowMore();
    }

    /**
     * Replaces the list contents in place, so the adapter, which holds the same list object, sees
     * the new items. The update is skipped when the view is unbound, when the RecyclerView is in a
     * layout pass, or when the fragment is neither added nor resumed.
     */
    public void refreshNotificationList(final List<NotificationItem> notificationItems) {

        if (recyclerView != null && !recyclerView.isComputingLayout()) {
            if (!(isAdded() || isResumed())) {
                return;
            }
            // Clearing, refilling and notifying run together on the UI thread, so the RecyclerView
            // never sees a half-changed list.
            getActivity().runOnUiThread(() -> {
                notificationTaskList.clear();
                notificationTaskList.addAll(notificationItems);
                adapter.notifyDataSetChanged();
            });
            checkAndUpdateShowMore();
        }
    }

    /**
     * The row number indexes notificationTaskList and must point at a SurveyItem, or the cast
     * throws. "DismissClicked" removes the item; any other banner event opens the survey.
     */
    @Subscribe
    public void onSurveyBannerClicked(@NonNull final SurveyBannerClickedEvent clickedEvent) {
        if ("DismissClicked".equals(clickedEvent.getSurveyBannerEvent())) {
            SurveyItem surveyItem = (SurveyItem) notificationTaskList.get(clickedEvent.getRowNumber());
            Timber.i("Survey dismiss clicked. SurveyId %s", surveyItem.getSurveyId());
            // Posted sticky, so a subscriber that registers later still receives the latest
            // dismiss.
            eventBus.postSticky(new DismissSurveyEvent((SurveyItem) notificationTaskList.get(clickedEvent.getRowNumber())));
            // intValue() selects remove(int index). Passing the Integer itself would call
            // remove(Object) and search for an equal element instead.
            notificationTaskList.remove(clickedEvent.getRowNumber().intValue());
            adapter.notifyItemRemoved(clickedEvent.getRowNumber());
            // Example: 5 items and a cap of 3. Dismissing row 1 leaves 4, which is at least 3, so
            // position 2 is reported as inserted. With the activity's Integer.MAX_VALUE cap the
            // size never reaches the cap, so no insert is reported.
            if (notificationTaskList.size() >= maxItemsToShow) {
                // The next hidden item moves into the last shown row, so the shown count stays at the cap.
                adapter.notifyItemInserted(maxItemsToShow - 1);
            }

            helixAnalyticsClient.sendEvent(new HelixAnalyticsEvent(Event.USER_DISMISSED_SURVEY)
                    .withAttribute(Attribute.SURVEY_ID, surveyItem.getSurveyId())
                    .withAttribute(Attribute.SURVEY_AUTOINCREMENT_ID, surveyItem.getAutoIncrementId().toString())
                    .withAttribute(Attribute.SURVEY_FEATURE, surveyItem.getSurveyFeature())
                    .withAttribute(Attribute.ACTIVITY_NAME, helixActivity.getLocalClassName()));
            checkAndUpdateShowMore();
        } else {
            // Opening needs the network. When offline, only the dialog is shown, and no analytics
            // event or screen start happens.
            if (helixConnectivityManager.isNetworkAvailable()) {
                SurveyItem surveyItem = (SurveyItem) notificationTaskList.get(clickedEvent.getRowNumber());
                Timber.i("Survey open clicked. SurveyId %s", surveyItem.getSurveyId());
                helixAnalyticsClient.sendEvent(new HelixAnalyticsEvent(Event.USER_OPENED_SURVEY)
                        .withAttribute(Attribute.SURVEY_ID, surveyItem.getSurveyId())
                        .withAttribute(Attribute.SURVEY_AUTOINCREMENT_ID, surveyItem.getAutoIncrementId().toString())
                        .withAttribute(Attribute.SURVEY_FEATURE, surveyItem.getSurveyFeature())
                        .withAttribute(Attribute.ACTIVITY_NAME, helixActivity.getLocalClassName()));
                // Starts the next screen by action string, passing the survey's auto-increment id
                // as TASK_ID along with its survey id.
                this.helixActivity.startHelixActivity()
                        .withAction("com.amazon.helix.ui.activity.SurveyWebViewActivity")
                        .withExtra("TASK_ID", surveyItem.getAutoIncrementId())
                        .withExtra("SURVEY_ID", surveyItem.getSurveyId())
                        .start();
            } else {
                showOfflineDialog();
            }

        }
    }

    private void showOfflineDialog() {
        // Builds the dialog only when no fragment with this tag exists. The back button does not
        // dismiss it, and its OK callback returns null and does nothing else.
        if (helixActivity.getSupportFragmentManager().findFragmentByTag(DIALOG_FRAGMENT_TAG_STRING) == null) {
            ReturnAlertDialogBuilder.builder()
                    .withDialogTitle(R.string.survey_banner_click_offline_title)
                    .withDialogText(R.string.survey_banner_click_offline_string)
                    .withContext(helixActivity)
                    .withBackgroundDark()
                    .withBackButtonDismiss(false)
                    .withPrimaryButton(() -> null, R.string.app_common_ok)
                    .build();
        }
    }

    @OnClick(R.id.show_more_text)
    public void onShowMoreClicked() {
        // Sends the whole list, including items beyond the cap, to whichever subscriber handles
        // show-more.
        eventBus.post(new ShowMoreNotificationsClickedEvent(notificationTaskList));
    }

    @Override
    public void onPause() {
        try {
            eventBus.unregister(this);
        } catch (final Exception e) {
            Timber.e(e);
        }
// Ignoring an exception here because the eventbus is only registered to when the fragment is resumed.

        super.onPause();
    }
}
