/*
 * Binds a survey item to a row that has a text and a close button. Each populate call sends a
 * survey-rendered analytics event with the survey id, auto-increment id and feature. The row and
 * the close button share one click listener. Each tap posts an event on the bus naming which one
 * was pressed and the row position, and subscribers decide how to react.
 */
package com.amazon.helix.ui.notification.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.amazon.helix.R;
import com.amazon.helix.event.Attribute;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.event.pinpoint.HelixAnalyticsEvent;
import com.amazon.helix.ui.events.SurveyBannerClickedEvent;
import com.amazon.helix.ui.notification.model.SurveyItem;

import org.greenrobot.eventbus.EventBus;

public class SurveyViewHolder extends BaseViewHolder<SurveyItem> {
    private TextView textView;
    private EventBus eventBus;
    private ImageView crossButton;
    private HelixAnalyticsClient helixAnalyticsClient;

    public SurveyViewHolder(@NonNull View itemView,
                            @NonNull EventBus eventBus,
                            @NonNull HelixAnalyticsClient helixAnalyticsClient) {
        super(itemView);
        this.textView = itemView.findViewById(R.id.survey_text);
        this.eventBus = eventBus;
        this.helixAnalyticsClient = helixAnalyticsClient;
        this.crossButton = itemView.findViewById(R.id.close_button);
        // This is the same listener as the whole row, so onClick must tell the two apart by view
        // id.
        this.crossButton.setOnClickListener(this);
    }

    @Override
    public void populate(SurveyItem item) {
        this.textView.setText(item.getNotificationText());
        this.helixAnalyticsClient.sendEvent(new HelixAnalyticsEvent(Event.APP_RENDERED_SURVEY_TASK)
                .withAttribute(Attribute.SURVEY_ID, item.getSurveyId())
                .withAttribute(Attribute.SURVEY_AUTOINCREMENT_ID, item.getAutoIncrementId().toString())
                .withAttribute(Attribute.SURVEY_FEATURE, item.getSurveyFeature()));
    }

    @Override
    public void onClick(View view) {
        SurveyBannerClickedEvent surveyBannerClickedEvent = new SurveyBannerClickedEvent();
        // Only the row and the close button have this listener, so any view other than the close
        // button counts as a banner tap.
        if (view.getId() == crossButton.getId()){
            surveyBannerClickedEvent.setSurveyBannerEvent("DismissClicked");
        } else {
            surveyBannerClickedEvent.setSurveyBannerEvent("BannerClicked");
        }
        // RecyclerView returns NO_POSITION (-1) here when the holder has no current adapter
        // position, and that value is posted unchanged.
        surveyBannerClickedEvent.setRowNumber(this.getAdapterPosition());
        eventBus.post(surveyBannerClickedEvent);
    }
}
