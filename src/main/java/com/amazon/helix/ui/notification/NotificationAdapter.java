/*
 * Feeds notification items to a RecyclerView, choosing a survey row or an alert row per item and
 * capping how many rows appear. getItemViewType marks each position by whether its item is a
 * SurveyItem. onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder
 * lets the holder fill itself from the item. The list is kept by reference, so edits the owner
 * makes show up after a notify call.
 */
package com.amazon.helix.ui.notification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.helix.R;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.ui.activity.HelixActivity;
import com.amazon.helix.ui.notification.model.NotificationItem;
import com.amazon.helix.ui.notification.model.SurveyItem;
import com.amazon.helix.ui.notification.viewholder.AlertViewHolder;
import com.amazon.helix.ui.notification.viewholder.BaseViewHolder;
import com.amazon.helix.ui.notification.viewholder.SurveyViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NotificationAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private EventBus eventBus;
    private List<NotificationItem> itemList;
    private LayoutInflater inflater = null;
    private Integer maxItemsToShow;
    private HelixAnalyticsClient helixAnalyticsClient;
    private HelixActivity helixActivity;

    public NotificationAdapter(final List<NotificationItem> itemList, final Integer maxItemsToShow, @NonNull final EventBus eventBus, @NonNull HelixActivity helixActivity, @NonNull HelixAnalyticsClient helixAnalyticsClient) {
        this.itemList = itemList;
        this.eventBus = eventBus;
        this.maxItemsToShow = maxItemsToShow;
        this.helixActivity = helixActivity;
        this.helixAnalyticsClient = helixAnalyticsClient;
        // The inflater comes from the activity's system service, so rows inflate with the
        // activity's context.
        this.inflater = (LayoutInflater) helixActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int viewType) {
        // Any view type other than the survey value, including the alert value, gets an alert row.
        if (viewType == NotificationType.SURVEY.getValue()) {
            final View surveyView = inflater.inflate(R.layout.item_survey, viewGroup, false);
            return new SurveyViewHolder(surveyView, eventBus, helixAnalyticsClient);
        } else {
            final View alertView = inflater.inflate(R.layout.item_alert, viewGroup, false);
            return new AlertViewHolder(alertView, helixActivity, eventBus);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder baseViewHolder, final int i) {
        baseViewHolder.populate(itemList.get(i));
    }

    @Override
    public int getItemViewType(final int position) {
        if (itemList.get(position) instanceof SurveyItem) {
            return NotificationType.SURVEY.getValue();
        } else {
            return NotificationType.ALERT.getValue();
        }
    }

    @Override
    public int getItemCount() {
        // Returns the smaller of list size and cap. With 7 items and a cap of 3 it returns 3, so
        // positions 3 to 6 are never bound. A cap of Integer.MAX_VALUE shows every item.
        if (itemList.size() > maxItemsToShow) {
            return maxItemsToShow;
        }
        return itemList.size();
    }
}
