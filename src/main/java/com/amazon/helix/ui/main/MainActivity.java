/*
 * Home screen that lists workflow choices, shows notifications and force update prompts, and
 * reacts to EventBus events. On create it injects dependencies, binds views, builds the choice
 * list with return entries filtered out when the return feature is off, and checks alerts; onStart
 * checks them again. A force update config is turned into a stored alert, and that alert then
 * drives a blocking dialog, a dismissible dialog or a home screen banner. The latest network event
 * from the bus is cached in a field and passed into each notification render, and the dialog
 * fields stop the same dialog from being shown twice.
 */
package com.amazon.helix.ui.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.amazon.helix.HelixApplication;
import com.amazon.helix.R;
import com.amazon.helix.auth.api.events.LogoutRequestedEvent;
import com.amazon.helix.config.EventBusHack;
import com.amazon.helix.config.diagnostics.crash.HelixCrashAnalyticsHelper;
import com.amazon.helix.config.diagnostics.logs.LogManagerWrapper;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.constants.AlertType;
import com.amazon.helix.domain.HelixReturnFeatureMetadata;
import com.amazon.helix.domain.entities.Alert;
import com.amazon.helix.event.Attribute;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.event.pinpoint.HelixAnalyticsEvent;
import com.amazon.helix.featureConfiguration.forceUpdate.ForceUpdateConfig;
import com.amazon.helix.featureConfiguration.forceUpdate.ForceUpdateConfigAdapter;
import com.amazon.helix.notification.HelixActivityNotificationManager;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.provider.InAppAlertProvider;
import com.amazon.helix.remote.api.events.NetworkAvailabilityEvent;
import com.amazon.helix.remote.api.events.OnSyncCompleteEvent;
import com.amazon.helix.remote.api.events.UnauthorizedRequestEvent;
import com.amazon.helix.remote.client.dto.pull.AppAlert;
import com.amazon.helix.ui.activity.HelixActivity;
import com.amazon.helix.ui.dialog.AlertDialog;
import com.amazon.helix.ui.dialog.HelixDialog;
import com.amazon.helix.ui.dialog.HelixDialogBuilder;
import com.amazon.helix.ui.dialog.ReturnAlertDialogBuilder;
import com.amazon.helix.ui.domain.CompositeOnShowListener;
import com.amazon.helix.ui.domain.WorkflowState;
import com.amazon.helix.ui.events.ShowMoreNotificationsClickedEvent;
import com.amazon.helix.ui.events.TimerEvent;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.amazon.helix.ui.util.LastSyncTimeUtils;
import com.amazon.helix.workflow.strategy.retrieval.CustomerReturnFeatureRetrievalStrategy;
import com.google.common.base.Optional;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class MainActivity extends HelixActivity {

    private static final String TAG = MainActivity.class.getName();
    @Inject
    EventBus eventBus;

    @Inject
    LogManagerWrapper logManagerWrapper;

    @BindView(R.id.choiceList)
    ListView choiceList;

    @BindView(R.id.alert)
    RelativeLayout pendingScanAlert;

    @BindView(R.id.forceUpdateBanner)
    RelativeLayout forceUpdateHomeScreenBanner;

    @Inject
    InAppAlertProvider inAppAlertProvider;

    @Inject
    @Named("mainActivityNotificationManager")
    HelixActivityNotificationManager notificationManager;

    @Inject
    MetricUtils metricUtils;

    @Inject
    LastSyncTimeUtils lastSyncTimeUtils;

    @Inject
    HelixAnalyticsClient helixAnalyticsClient;

    @Inject
    ForceUpdateConfigAdapter forceUpdateConfigAdapter;

    @Inject
    Gson gsonUtil;

    @Inject
    HelixPackageProvider helixPackageProvider;

    @Inject
    SharedPreferences sharedPreferences;

    /**
     * Rebuilt as a new adapter, not updated in place, each time a sync completes.
     */
    private WorkflowChoiceAdapter workflowChoiceAdapter;

    /**
     * Full injected list, return entries included; onItemSelected matches against this list, not
     * against the filtered list shown on screen.
     */
    @Inject
    List<WorkflowItem> workflowItemList;

    @Inject
    CustomerReturnFeatureRetrievalStrategy returnFeatureRetrievalStrategy;

    /**
     * Each is set when that kind of dialog is first shown and is never cleared here, so each kind
     * shows at most once per activity instance.
     */
    HelixDialog forceUpdateBlockingModal;
    HelixDialog forceUpdateNonBlockingModal;

    @Inject
    InContextHelpHandler inContextHelpHandler;

    /**
     * Null until a network event arrives; while null, renders leave the network parameter out.
     */
    private NetworkAvailabilityEvent lastAvailableNetworkAvailabilityEvent;

    /**
     * Non-null once the invalid account dialog has been shown, which stops later unauthorized
     * events from opening another one.
     */
    HelixDialog invalidUserDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first, because the list setup below reads the injected list and the
        // return feature strategy.
        HelixApplication.getApplicationComponent().inject(this);

        setContentView(R.layout.main_activity);

        ButterKnife.bind(this);

        workflowChoiceAdapter = new WorkflowChoiceAdapter(this,
                android.R.layout.simple_list_item_1,
                getUpdatedWorkflowItemList());
        choiceList.setAdapter(workflowChoiceAdapter);

        inContextHelpHandler.setCurrentHelpContext(InContextHelpHandler.HelpContext.MAIN_SCREEN);

        // onStart repeats this check each time the screen comes to the front; the null checks on
        // the dialog fields keep an already shown dialog from opening again.
        checkForAppAlertsAndShowNotifications();
    }

    /**
     * Asks the strategy on every call, so the result follows the current return feature state.
     * When returns are off it builds a new list without CUSTOMER_RETURN_SUBMENU items and keeps
     * their order: items A, return submenu, B give A, B. When returns are on it returns the
     * injected list itself.
     */
    List<WorkflowItem> getUpdatedWorkflowItemList() {
        List<WorkflowItem> updatedWorkflowItems = new ArrayList<>();
        if (isReturnSupported()) {
            Timber.tag(TAG).i("Return is enabled. Displaying Return options.");
            // If return is enabled, show the Return menu items
            return workflowItemList;
        } else {
            Timber.tag(TAG).i("Return is not enabled. Not displaying return options.");
            // If not enabled, remove the Return menu items
            for (WorkflowItem item : workflowItemList){
                if (item.getWorkflowState() != WorkflowState.CUSTOMER_RETURN_SUBMENU){
                    updatedWorkflowItems.add(item);
                }
            }
            return updatedWorkflowItems;
        }
    }

    boolean isReturnSupported() {
        // The request passes null; missing metadata and metadata with isEnabled false both count
        // as unsupported.
        Optional<HelixReturnFeatureMetadata> metadataOptional = returnFeatureRetrievalStrategy.requestData(null);
        return metadataOptional.isPresent() && metadataOptional.get().getIsEnabled();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guarded because onResume runs many times and EventBus rejects a second registration of
        // the same subscriber.
        EventBusHack.registerIfNotAlreadyRegistered(eventBus, this);
        logManagerWrapper.attemptToReenableUpload();

        // Set on each resume as well as in onCreate, so the help context is the main screen
        // whenever this activity is in front.
        inContextHelpHandler.setCurrentHelpContext(InContextHelpHandler.HelpContext.MAIN_SCREEN);
    }

    @Override
    protected void onStart() {
        super.onStart();

        checkForAppAlertsAndShowNotifications();
    }

    @Override
    protected void onPause() {
        // Unregisters only when finishing; a paused activity that stays alive keeps receiving
        // events, and onDestroy covers the rest.
        if (isFinishing()) {
            eventBus.unregister(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Checked first because onPause may already have unregistered this activity while
        // finishing.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.onDestroy();
    }

    @OnClick(R.id.help_icon)
    @butterknife.Optional
    public void handleHelpClick(View view) {
        inContextHelpHandler.handleHelpButton(this, CompositeOnShowListener.empty());
    }

    @Override
    public void onBackPressed() {
        // Sends the user to the launcher home screen instead of calling super, so Back never
        // finishes this activity; the new task flag starts home in its own task.
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(homeIntent);
    }

    @OnClick(R.id.menu)
    public void menuButtonClick() {
        // Opens the settings screen, which slides in from the left.
        startHelixActivity()
                .withAction("com.amazon.helix.activity.settings")
                .withEnteringFrom(HelixActivity.StartDirection.LEFT)
                .start();
    }

    @OnClick(R.id.scanAlertButton)
    public void alertScanAction() {
        // The analytics event is sent before navigation and carries the pending delivery scan
        // alert type.
        helixAnalyticsClient.sendEvent(new HelixAnalyticsEvent(Event.IN_APP_SCAN_CLICKED)
                .withAttribute(Attribute.ALERT_TYPE, AlertType.PENDING_DELIVERY_SCAN.toString()));
        startHelixActivity()
                .withAction("com.amazon.helix.activity.carrier_drop_off")
                .start();
    }

    @OnItemClick(R.id.choiceList)
    void onItemSelected(int position) {
        // Matches by choice string against the full injected list and switches to the workflow of
        // each match, so two items with the same string would both be switched to, in list order.
        WorkflowItem selectedWorkflowChoice = (WorkflowItem) choiceList.getItemAtPosition(position);
        for (WorkflowItem item : workflowItemList) {
            if (item.getChoiceString().equals(selectedWorkflowChoice.getChoiceString())) {
                switchToCorrespondingActivity(item.getWorkflowState());
            }
        }
    }

    /**
     * Sticky, so registering delivers the latest posted network event at once. It is cached for
     * later renders and, unlike the sync event, left in the sticky store.
     */
    @Subscribe(sticky = true)
    public void onNetworkAvailabilityChange(@NonNull NetworkAvailabilityEvent event) {
        lastAvailableNetworkAvailabilityEvent = event;
        renderNotifications();
    }

    @Subscribe
    public void showMoreNotificationsClicked(@NonNull ShowMoreNotificationsClickedEvent event) {
        // The event's list is cast to a raw ArrayList for the extra, so it must be an ArrayList or
        // the cast throws ClassCastException; maxItems is Integer.MAX_VALUE, the largest int.
        startHelixActivity()
                .withAction("com.amazon.helix.ui.poc.NotificationActivity")
                .withExtra("notificationList", (ArrayList) event.getNotificationItemList())
                .withExtra("maxItems", Integer.MAX_VALUE)
                .start();
    }

    private void checkForAppAlertsAndShowNotifications() {
        // Force update alerts are stored and shown first, then the other notifications are
        // rendered.
        processForceUpdateConfigAndShowNotification();
        renderNotifications();
    }

    private void renderNotifications() {
        // Bus handlers call this too, and they run on the posting thread, which may not be the
        // main thread; the lock keeps the read of the cached event and the render together.
        synchronized (this) {
            Map<String, Object> notificationProperties = new HashMap<>();
            if (lastAvailableNetworkAvailabilityEvent != null) {
                // Added only once a network event has arrived; otherwise the map goes to render
                // empty.
                notificationProperties.put("NetworkAvailabilityEventParam", lastAvailableNetworkAvailabilityEvent);
            }

            notificationManager.render(this, notificationProperties);
        }
    }


    private void processForceUpdateConfigAndShowNotification() {
        // Any RuntimeException, such as unparsable metadata JSON or a null deadline, is reported
        // and logged, so the home screen still opens.
        try{
            createForceUpdateAlertIfNeeded();
            renderForceUpdateAlertDialogue();
        } catch (RuntimeException ex) {
            HelixCrashAnalyticsHelper.sendCaughtException(ex);
            Timber.e(ex, "Error processing forceUpdate alerts");
        }

    }

    private void createForceUpdateAlertIfNeeded() {
        Timber.d("Checking ForceUpdate alerts");
        // If the config is absent or disabled, stored alerts are left as they are.
        Optional<ForceUpdateConfig> iConfig = forceUpdateConfigAdapter.getFeatureConfig();
        if (iConfig.isPresent() && iConfig.get().isEnabled()) {
            ForceUpdateConfig config = iConfig.get();
            // Compared with the config's required build: a required value of 500 is above 482, so
            // an active modal FORCE_UPDATE alert is stored; a required value of 482 or lower
            // disables the stored alert.
            int currentBuildNumber = 482;
            int requiredBuildNumber = config.getRequiredBuildVersion();
            if (currentBuildNumber < requiredBuildNumber) {
                Timber.i("current app. version is %s , required version is %s.", currentBuildNumber, requiredBuildNumber);
                // The config travels as JSON metadata, so the renderer and the dialogs can rebuild
                // it later; the alert starts out modal.
                AppAlert appAlert = AppAlert.builder()
                        .alertType(AlertType.FORCE_UPDATE.toString())
                        .isActive(true)
                        .createdTime(System.currentTimeMillis())
                        .lastUpdatedTime(System.currentTimeMillis())
                        .metadata(gsonUtil.toJson(config))
                        .isModalAlert(true)
                        .build();
                inAppAlertProvider.processStoreAlerts(Arrays.asList(appAlert));
            } else {
                inAppAlertProvider.disableStoreAlert(AlertType.FORCE_UPDATE.toString());
            }
        }
    }

    private void renderForceUpdateAlertDialogue() {
        // Reads back whatever active FORCE_UPDATE alert is stored, so an alert stored on an
        // earlier check can still show even when the config is no longer present.
        List<Alert> forceUpdateAlerts =  inAppAlertProvider.getActiveAlerts(AlertType.FORCE_UPDATE.toString());
        if(!forceUpdateAlerts.isEmpty()){
            // Use the first active alert
            Alert updateAlert = forceUpdateAlerts.get(0);
            Timber.d("Found a force updateAlert with metadata %s", updateAlert.getMetadata());

            // Rebuilt from the alert's metadata; JSON that will not parse throws here and is
            // caught by processForceUpdateConfigAndShowNotification.
            ForceUpdateConfig config = gsonUtil.fromJson(updateAlert.getMetadata(), ForceUpdateConfig.class);
            if(updateAlert.getIsModalAlert()) {
                Timber.d("Got a modal ForceUpdate alert");
                Date deadline = config.getUpdateDeadline();
                Date now = new Date();
                // Past the deadline the blocking dialog is chosen, before it the dismissible one:
                // a deadline of yesterday gives the blocking dialog. A null deadline throws here.
                if(now.after(deadline)) {
                    Timber.i("Alert deadline was %s, which has already passed. Showing blocking modal dialogue if it isn't already being shown", deadline);
                    // The null check keeps the blocking dialog from opening again on later onStart
                    // calls.
                    if (forceUpdateBlockingModal == null) {
                        showForceUpdateModalDialog(true, updateAlert, this);
                    }
                }
                else {
                    if(forceUpdateNonBlockingModal == null) {
                        showForceUpdateModalDialog(false, updateAlert, this);
                    }
                }
            }
            else {
                Timber.d("showing home screen banner for forceUpdate");
                // Non-modal alerts, such as one switched by remind me later, show the banner
                // instead of a dialog.
                showForceUpdateHomeScreenBanner(updateAlert, this);
            }
        }
    }

    /**
     * Starts from one shared builder that Back cannot dismiss. The blocking kind adds only the
     * block text, so its only button is update. The non-blocking kind adds a title, a description
     * and a remind me later button. Afterwards an analytics event is sent, plus a metric for the
     * blocking kind.
     */
    private void showForceUpdateModalDialog(boolean isBlockingAlert, @NonNull Alert alert, @NonNull Context appContext) {
        ForceUpdateConfig config = gsonUtil.fromJson(alert.getMetadata(), ForceUpdateConfig.class);
        HelixDialogBuilder.HelixDialogInternalBuilder builder = HelixDialogBuilder.builder()
                .dialogClass(AlertDialog.class)
                .icon(R.drawable.alert_warning_icon)
                .positiveButtonId(R.string.app_force_update_update_now_string)
                .doesBackButtonDismissDialog(false)
                .onClickListener((dialog, which) -> {
                    // Every button dismisses first. Positive opens the update link in an
                    // ACTION_VIEW intent; negative switches the alert to the banner.
                    dialog.dismiss();
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        // Open the link to the updated app
                        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(config.getUpdatedAppLink()));
                        appContext.startActivity(webIntent);
                    }
                    else if(which == DialogInterface.BUTTON_NEGATIVE) {
                        //Switch the alert from a modal dialog to the home screen banner
                        showForceUpdateHomeScreenBanner(alert, appContext);
                        // Saved as non-modal, so later checks take the banner branch and do not
                        // show the dialog again.
                        alert.setIsModalAlert(Boolean.FALSE);
                        inAppAlertProvider.updateAlert(alert);
                    }
                });

        if(isBlockingAlert) {
            builder.textId(R.string.app_force_update_block_title);
            // Stored before show, so the null check in renderForceUpdateAlertDialogue sees it on
            // the next pass.
            forceUpdateBlockingModal = builder.build();
            forceUpdateBlockingModal.show(this);
        }
        else {
            builder.titleId(R.string.app_force_update_notification_title);
            builder.textId(R.string.app_force_update_description);
            builder.negativeButtonId(R.string.app_force_update_remind_me_later_string);
            forceUpdateNonBlockingModal = builder.build();
            forceUpdateNonBlockingModal.show(this);
        }

        if(isBlockingAlert) {
            helixAnalyticsClient.sendEvent(new HelixAnalyticsEvent(Event.APP_SHOWED_BLOCKING_FORCE_UPDATE_DIALOG));
            metricUtils.emitMetric(MetricUtils.MetricName.BLOCKING_FORCE_UPDATE_ALERT_SHOWN, "showForceUpdateModalDialog");
        }
        else {
            helixAnalyticsClient.sendEvent(new HelixAnalyticsEvent(Event.APP_SHOWED_NON_BLOCKING_FORCE_UPDATE_DIALOG));
        }

    }

    private void showForceUpdateHomeScreenBanner(@NonNull Alert alert, @NonNull Context appContext) {
        // The config is parsed here so the click handler captures its link; each call replaces the
        // banner's click listener and makes the banner visible.
        ForceUpdateConfig config = gsonUtil.fromJson(alert.getMetadata(), ForceUpdateConfig.class);
        forceUpdateHomeScreenBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(config.getUpdatedAppLink()));
                appContext.startActivity(webIntent);
            }
        });
        forceUpdateHomeScreenBanner.setVisibility(View.VISIBLE);
    }

    @Subscribe(sticky = true)
    public void onSyncComplete(@NonNull OnSyncCompleteEvent event) {
        renderNotifications();
        // Rebuilds the list only while the window has focus, so the return feature state is read
        // again after a sync; the rebuild is posted to the UI thread because this handler may run
        // on another thread.
        if (hasWindowFocus()) {
            runOnUiThread(() -> {
                // Refresh the workflow list on the screen after a sync completes
                workflowChoiceAdapter = new WorkflowChoiceAdapter(
                        MainActivity.this,
                        android.R.layout.simple_list_item_1,
                        getUpdatedWorkflowItemList());
                choiceList.setAdapter(workflowChoiceAdapter);
            });
        }

        // Removed from the sticky store, so a later registration does not deliver the same sync
        // again.
        eventBus.removeStickyEvent(event);
    }

    @Subscribe(sticky = true)
    public void onUnauthorizedRequestEvent(@NonNull UnauthorizedRequestEvent event) {
        // Repeat unauthorized events are ignored once the dialog exists; the event is still
        // removed below.
        if(invalidUserDialog == null) {
            showInvalidAccountWarningDialog();
        }

        eventBus.removeStickyEvent(event);
    }

    private void showInvalidAccountWarningDialog() {
        final Resources resources = getResources();

        // Falls back to an empty string; when a group is stored, the choose account text is
        // formatted with it and appended to the incorrect account message.
        String accountGroup = sharedPreferences.getString("userAccountGroup", StringUtils.EMPTY);
        String message = StringUtils.isNotEmpty(accountGroup) ? resources.getString(R.string.app_auth_accountIncorrect) + String.format(resources.getString(R.string.app_auth_chooseAccount), accountGroup) : resources.getString(R.string.app_auth_accountIncorrect);
        invalidUserDialog = ReturnAlertDialogBuilder.builder()
                .withDialogTitle(R.string.app_auth_loginTryAgain)
                .withDialogText(message)
                .withContext(this)
                .withPrimaryButton(() -> {
                    // The login button posts a logout request carrying this activity.
                    eventBus.post(new LogoutRequestedEvent(this));
                    return null;
                }, R.string.app_auth_loginButton)
                .buildAndReturnDialog();
        // Back cannot dismiss this dialog, so login is the only button left to leave it.
        invalidUserDialog.setDoesBackButtonDismissDialog(false);
        invalidUserDialog.setDarkBackground(true);
        invalidUserDialog.show(this);
        helixAnalyticsClient.sendEvent(new HelixAnalyticsEvent(Event.SSO_DIALOG_SHOWN)
                        .withAttribute(Attribute.ACTIVITY_NAME, getLocalClassName()));
    }

    @Subscribe
    public void onTimerCompletion(@NonNull TimerEvent event) {
        // Only completion events count, and none while the activity is finishing or destroyed,
        // since its views are going away; the alert type of the event goes into the analytics
        // attribute.
        if (event.getEventType() == TimerEvent.TimerEventType.COMPLETION &&
                !isFinishing() && !isDestroyed()) {
            renderNotifications();
            helixAnalyticsClient.sendEvent(new HelixAnalyticsEvent(Event.NOTIFICATION_TIMER_EXPIRED)
                    .withAttribute(Attribute.ALERT_TYPE, event.getAlertType().getAlertType()));
        }
    }
}
