/*
 * Binds an alert item to a recycled banner row and keeps an optional countdown timer on it.
 * populate first hides every optional view and cancels any running timer. It then sets colours,
 * text and, for a future timeout, a new timer, so nothing from a previously bound item carries
 * over. The holder registers itself on the event bus at construction, and a timer activation event
 * for the bound item's alert type restarts the countdown from the event's target. A tap is handed
 * to the bound item, which starts its screen and sends analytics.
 */
package com.amazon.helix.ui.notification.viewholder;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.Setter;
import butterknife.ViewCollections;

import com.amazon.helix.R;
import com.amazon.helix.constants.AlertType;
import com.amazon.helix.ui.activity.HelixActivity;
import com.amazon.helix.ui.events.TimerEvent;
import com.amazon.helix.ui.notification.model.AlertItem;
import com.amazon.helix.ui.notification.model.AlertItemType;
import com.amazon.helix.ui.util.TimerUtil;
import com.google.common.base.Optional;
import com.google.common.collect.Lists;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AlertViewHolder extends BaseViewHolder<AlertItem> {

    private AlertItem alertItem;
    private TextView textView;
    private TextView subTextView;
    private TextView largeTextView;
    private HelixActivity helixActivity;
    private ImageView iconView;
    private TextView timerView;
    private CountDownTimer timer;
    private View timerPanelView;
    private EventBus eventBus;
    /**
     * Butterknife setter that applies one visibility value to every view in a collection, used to
     * reset the row.
     */
    private final Setter<View, Integer> VISIBILITY =
            (view, value, index) -> view.setVisibility(value);


    public AlertViewHolder(@NonNull View itemView, @NonNull HelixActivity helixActivity,
                           @NonNull EventBus eventBus) {
        super(itemView);
        this.textView = itemView.findViewById(R.id.alertText);
        this.helixActivity = helixActivity;
        this.subTextView = itemView.findViewById(R.id.alertSubText);
        this.iconView = itemView.findViewById(R.id.imgCall);
        this.largeTextView = itemView.findViewById(R.id.alertTextLarge);
        this.timerView = itemView.findViewById(R.id.countTime);
        this.timerPanelView = itemView.findViewById(R.id.timerPanel);
        this.timer = null;
        eventBus.register(this);
        this.eventBus = eventBus;
    }

    @Override
    public void populate(AlertItem item) {
        firstTimeSetup();
        setBannerBackgroundAndIcon(item);
        this.alertItem = item;
        // A non-empty sub text switches to the large-text layout with a second line; otherwise
        // only the single text view is shown.
        if (StringUtils.isNotEmpty(item.getSubText())) {
            this.largeTextView.setText(item.getNotificationText());
            this.largeTextView.setVisibility(View.VISIBLE);
            this.subTextView.setText(item.getSubText());
            this.subTextView.setVisibility(View.VISIBLE);
        } else {
            this.textView.setText(item.getNotificationText());
            this.textView.setVisibility(View.VISIBLE);
        }

        Date now = new Date();

        // A timeout at or before now leaves the timer panel hidden.
        if (item.getTimeoutTarget() != null && item.getTimeoutTarget().after(now))
        {
            setupTimer(item.getTimeoutTarget(), item.getAlertType());
        }



    }

    private void setupTimer(Date timeoutTarget, AlertType alertType) {
        this.timerPanelView.setVisibility(View.VISIBLE);
        this.timer = TimerUtil.createTimer(TimerUtil.getTimerMillis(timeoutTarget),
                this.timerView, this.eventBus, alertType);
        this.timer.start();
    }

    private void setBannerBackgroundAndIcon(AlertItem item) {
        if(item.isWithAlertIcon()){
            this.iconView.setVisibility(View.VISIBLE);
        }
        // A null type is treated as DEFAULT, so it and INFO both get the survey background and the
        // info icon.
        AlertItemType type = Optional.fromNullable(item.getType()).or(AlertItemType.DEFAULT);
        if (type == AlertItemType.WARNING) {
            setBannerBackgroundAndIcon(R.drawable.yellow_banner_background, R.drawable.warning_banner);
        } else if (type == AlertItemType.ALERT) {
            setBannerBackgroundAndIcon(R.drawable.red_banner_background, R.drawable.alert_banner);
        } else {
            setBannerBackgroundAndIcon(R.drawable.survey_background, R.drawable.info_banner);
        }
    }

    private void setBannerBackgroundAndIcon(int bannerBackgroundDrawableId, int bannerIconDrawableId) {
        this.itemView.setBackgroundResource(bannerBackgroundDrawableId);
        this.iconView.setImageResource(bannerIconDrawableId);
    }

    private void firstTimeSetup() {
        List<View> views = Lists.newArrayList(this.iconView, this.largeTextView, this.textView, this.subTextView, this.timerPanelView);
        ViewCollections.set(views, VISIBILITY, View.GONE);

        // Cancels the countdown from the previous binding before setupTimer may create a new one.
        if (this.timer != null) {
            this.timer.cancel();
        }
    }

    @Override
    public void onClick(View view) {
       // Taps that arrive before the first populate have no item and are ignored.
       if (this.alertItem != null) {
           alertItem.onClick(this.helixActivity);
       }
    }

    @Subscribe
    public void onTimerActivation(@NonNull TimerEvent event) {
        // Alert types are compared by reference, so an item without an alert type also reacts to
        // an event without one; the old timer is cancelled before the replacement starts.
        if ((event.getEventType() == TimerEvent.TimerEventType.ACTIVATION) &&(alertItem != null) && (event.getAlertType() == alertItem.getAlertType())) {
            if (this.timer != null) {
                this.timer.cancel();
            }
            this.setupTimer(event.getTimerTarget(), event.getAlertType());
        }
    }
}
