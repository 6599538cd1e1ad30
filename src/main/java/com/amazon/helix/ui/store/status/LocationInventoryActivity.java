/*
 * Shows the package inventory of a store location. On creation it injects dependencies, binds
 * views and asks the presenter for data, and the presenter answers through the View callbacks that
 * fill the list and the two count fields. The sync button posts a request on the event bus; the
 * response events are merged by the inner ForceSyncManager, which tracks pull and push results,
 * and the status text and button state follow its answer. Sticky bus events drive the
 * network-dependent sync controls, notification rendering and a login dialog. The activity stays
 * subscribed to the bus from onResume until it finishes or is destroyed.
 */
package com.amazon.helix.ui.store.status;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amazon.helix.HelixApplication;
import com.amazon.helix.R;
import com.amazon.helix.auth.api.events.LogoutRequestedEvent;
import com.amazon.helix.config.EventBusHack;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.event.Attribute;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.event.pinpoint.HelixAnalyticsEvent;
import com.amazon.helix.notification.HelixActivityNotificationManager;
import com.amazon.helix.remote.api.events.NetworkAvailabilityEvent;
import com.amazon.helix.remote.api.events.OnSyncCompleteEvent;
import com.amazon.helix.remote.api.events.UnauthorizedRequestEvent;
import com.amazon.helix.remote.api.events.UserInitiatedSyncResponseEvent;
import com.amazon.helix.ui.activity.HelixActivity;
import com.amazon.helix.ui.detail.PackageDetailsDialog;
import com.amazon.helix.ui.dialog.HelixDialog;
import com.amazon.helix.ui.dialog.ReturnAlertDialogBuilder;
import com.amazon.helix.ui.domain.CompositeOnShowListener;
import com.amazon.helix.ui.domain.HelixPackageItem;
import com.amazon.helix.ui.domain.UIPackageState;
import com.amazon.helix.ui.events.UserInitiatedSyncRequestEvent;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.amazon.helix.ui.recycler.OnClickListener;
import com.amazon.helix.ui.recycler.RecyclerListAdapter;
import com.amazon.helix.ui.store.status.dialog.DetailDialogAdapter;
import com.amazon.helix.ui.util.LastSyncTimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LocationInventoryActivity extends HelixActivity implements LocationInventory.View {

    @BindView(R.id.in_store_count)
    TextView inStoreCount;

    @BindView(R.id.expected_count)
    TextView expectedCount;

    @BindView(R.id.forcedSync)
    RelativeLayout forcedSync;

    @BindView(R.id.all_package_list)
    RecyclerView allPackageList;

    @BindView(R.id.SyncButton)
    Button syncButton;

    @BindView(R.id.lastSyncTimeStamp)
    TextView lastSyncTimeStampView;

    @Inject
    EventBus eventBus;

    @Inject
    @Named("locationInventoryActivityNotificationManager")
    HelixActivityNotificationManager notificationManager;

    @Inject
    LocationInventory.Presenter presenter;

    @Inject
    DetailDialogAdapter dialogAdapter;

    @Inject
    MetricUtils metricUtils;

    @Inject
    LastSyncTimeUtils lastSyncTimeUtils;

    @Inject
    SharedPreferences sharedPreferences;

    @Inject
    InContextHelpHandler inContextHelpHandler;

    @Inject
    HelixAnalyticsClient analyticsClient;

    private NetworkAvailabilityEvent lastAvailableNetworkAvailabilityEvent;
    private HelixDialog invalidUserDialog;
    private ForceSyncManager forceSyncManager;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first because the presenter used a few lines later is an injected
        // field, and ButterKnife.bind must follow setContentView so the bound views exist before
        // any View callback writes to them.
        HelixApplication.getApplicationComponent().plus(new LocationInventoryComponent.Module(this)).inject(this);
        setContentView(R.layout.location_inventory_layout);
        ButterKnife.bind(this);
        presenter.loadPackageData(false);
        renderNotifications();
    }

    @Override
    public void updatePackages(Map<DisplayPackageState, List<InventoryPackageViewData>> packagesInLocation, boolean isOfflineMode) {
        List<InventoryPackageViewData> allPackages = new ArrayList<>();
        for (List<InventoryPackageViewData> packageListGroupedByState : packagesInLocation.values()) {
            for (InventoryPackageViewData item : packageListGroupedByState) {
                allPackages.add(item);
            }
        }
        RecyclerListAdapter listAdapter = new RecyclerListAdapter<>(
                R.layout.location_inventory_package_item, allPackages);
        listAdapter.setOnClickListener((OnClickListener<InventoryPackageViewData>) this::showPackageDetailDialog);
        // Requires the RecyclerView in the layout to have a LinearLayoutManager; any other manager
        // fails the cast, and a missing one gives a null pointer.
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(allPackageList.getContext(), ((LinearLayoutManager) allPackageList.getLayoutManager()).getOrientation());
        runOnUiThread(() -> {
            allPackageList.setAdapter(listAdapter);
            // Offline loads get no divider; every online load adds another decoration.
            if (!isOfflineMode) {
                allPackageList.addItemDecoration(dividerItemDecoration);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, while unregister runs only when finishing
        // or destroyed.
        // Registering the same subscriber twice would make EventBus throw.
        EventBusHack.registerIfNotAlreadyRegistered(eventBus,  this);
        renderNotifications();
    }

    @Override
    protected void onPause() {
        // Unregisters only when the activity is finishing, so a merely paused screen keeps
        // receiving sync and network events.
        if (isFinishing()) {
            eventBus.unregister(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The check avoids a second unregister when onPause already unregistered a finishing
        // activity.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.onDestroy();
    }

    private void showPackageDetailDialog(InventoryPackageViewData inventoryPackageViewData, int position, View w) {
        // Header rows are shown but have no package to open, so clicks on them do nothing.
        if(inventoryPackageViewData.headerItem) {
            return;
        }

        // The package is wrapped with the AWAITING_SCAN state because the dialog takes a
        // HelixPackageItem rather than the raw view data.
        HelixPackageItem packageItem = new HelixPackageItem(inventoryPackageViewData.helixPackage, UIPackageState.AWAITING_SCAN);

        PackageDetailsDialog packageDetailsDialog
                = dialogAdapter.newInstance(packageItem, PackageDetailsDialog.ShowingOption.NO_HELP_BUTTON);
        // Show fragment
        getSupportFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(android.R.id.content, packageDetailsDialog).addToBackStack(null)
                .commit();
    }

    @Override
    public void updateCountOfInstorePackages(long instorePackageCount) {
        // The text is built before posting so only the final string is passed to the UI thread.
        String instoreCountString = String.valueOf(instorePackageCount);
        runOnUiThread(() -> inStoreCount.setText(instoreCountString));
    }

    @Override
    public void updateCountOfExpectedPackagesToday(long expectedPackageCount) {
        String expectedCountString = String.valueOf(expectedPackageCount);
        runOnUiThread(() -> expectedCount.setText(expectedCountString));
    }

    @OnClick({R.id.backButton, R.id.back_button})
    public void goBack() {
        finish();
    }

    @OnClick(R.id.helpButton)
    public void helpClick() {
        inContextHelpHandler.setCurrentHelpContext(InContextHelpHandler.HelpContext.INVENTORY_SCREEN);
        inContextHelpHandler.handleHelpButton(this, CompositeOnShowListener.empty());
    }

    @OnClick(R.id.SyncButton)
    public void syncClick() {
        // Shows the syncing text and disables the button so a second request cannot start until a
        // response re-enables it.
        runOnUiThread(() -> {
            lastSyncTimeStampView.setText(getString(R.string.app_Syncing));
            syncButton.setEnabled(false);
        });

        metricUtils.emitMetric(MetricUtils.MetricName.USER_INITIATED_REMOTE_SYNC_TRIGGERED,
                "syncClick");
        analyticsClient.sendEvent(new HelixAnalyticsEvent(
                Event.USER_INITIATED_PKG_SYNC_TRIGGERED));

        // Clears the pull, push and exception results of any earlier sync before the new request
        // is posted, so stale flags cannot mark the new sync complete or failed.
        getSyncManager().reset();
        eventBus.post(new UserInitiatedSyncRequestEvent());
    }

    @Subscribe
    public void onSyncComplete(@NonNull OnSyncCompleteEvent syncCompleteEvent){
        // Reloads with the flag set to true, then re-enables the button and shows the last sync
        // time.
        presenter.loadPackageData(true);
        runOnUiThread(() -> {
            lastSyncTimeStampView.setText(lastSyncTimeUtils.updateLastSyncTimeStamp(getString(R.string.app_offlineMode_lastSync)));
            syncButton.setEnabled(true);
        });
    }

    @Subscribe
    public void onUserInitiatedSyncComplete(@NonNull UserInitiatedSyncResponseEvent event) {
        // Merges this event, then decides in order: complete wins over an exception. For example,
        // a first event with pull true and push null leaves the sync incomplete with no exception,
        // so the text says in process and the button stays disabled; a second event with push true
        // completes it, reloads data and re-enables the button. Any exception while incomplete
        // shows the failure text and re-enables the button.
        getSyncManager().consumeUserInitiatedSyncResponseEvent(event);
        String syncStatus;
        boolean enableSyncNow;

        if(getSyncManager().isSyncComplete())
        {
            syncStatus = getString(R.string.app_syncedNow);
            enableSyncNow= true;
            presenter.loadPackageData(true);
            analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.USER_INITIATED_PKG_SYNC)
                    .withAttribute(Attribute.IS_SUCCESSFUL, true));
            metricUtils.emitMetric(MetricUtils.MetricName.USER_INITIATED_REMOTE_SYNC_SUCCESS,
                    "UserInitiatedSyncEvent");

        }
        else
        {
            if(getSyncManager().hasException())
            {
                syncStatus = getString(R.string.app_syncedFailed);
                enableSyncNow= true;
                analyticsClient.sendEvent(new HelixAnalyticsEvent(
                        Event.USER_INITIATED_PKG_SYNC)
                        .withAttribute(Attribute.ERROR_TYPE, getSyncManager().getSyncException().getMessage()));
                metricUtils.emitMetric(MetricUtils.MetricName.USER_INITIATED_REMOTE_SYNC_FAILED,
                        "UserInitiatedSyncEvent");
            }
            else
            {
                syncStatus = getString(R.string.app_syncInProcess);
                enableSyncNow= false;
            }
        }

        runOnUiThread(() -> {
            lastSyncTimeStampView.setText(syncStatus);
            syncButton.setEnabled(enableSyncNow);
        });
    }

    @Subscribe(sticky = true)
    public void onUnauthorizedRequestEvent(@NonNull UnauthorizedRequestEvent event) {
        // Keeps at most one warning dialog per activity instance even if the event arrives
        // repeatedly.
        if (null == invalidUserDialog) {
            showInvalidAccountWarningDialog();
        }
        eventBus.removeStickyEvent(event);
    }

    private void showInvalidAccountWarningDialog() {
        Resources resources = getResources();
        // A missing key yields an empty group, and then the message omits the choose-account part.
        String ssoGroup = sharedPreferences.getString("userAccountGroup", "");
        String accountMismatchMessage;
        if (StringUtils.isNotEmpty(ssoGroup)) {
            accountMismatchMessage = resources.getString(R.string.app_auth_accountIncorrect) +
                    String.format(resources.getString(R.string.app_auth_chooseAccount), ssoGroup);
        } else {
            accountMismatchMessage = resources.getString(R.string.app_auth_accountIncorrect);
        }

        invalidUserDialog= ReturnAlertDialogBuilder.builder()
                .withDialogTitle(R.string.app_auth_loginTryAgain)
                .withDialogText(accountMismatchMessage)
                .withContext(this)
                .withPrimaryButton(() -> {
                    // Logging out is the only way out of this dialog, since the back button is set
                    // below not to dismiss it; the callback must return a value, here null.
                    eventBus.post(new LogoutRequestedEvent(LocationInventoryActivity.this));
                    return null;
                }, R.string.app_auth_loginButton).buildAndReturnDialog();
        invalidUserDialog.setDoesBackButtonDismissDialog(false);
        invalidUserDialog.show(this);
        invalidUserDialog.setDarkBackground(true);
        analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.SSO_DIALOG_SHOWN)
                .withAttribute(Attribute.ACTIVITY_NAME, getLocalClassName()));
    }

    @Subscribe(sticky = true)
    public void onNetworkAvailabilityChange(@NonNull NetworkAvailabilityEvent event) {
        lastAvailableNetworkAvailabilityEvent = event;
        renderNotifications();
        // With a network the sync area is shown, the button enabled and the last sync time
        // restored; without one the whole sync area is hidden.
        if(event.isAvailable()) {
            runOnUiThread(() -> {
                syncButton.setEnabled(true);
                forcedSync.setVisibility(View.VISIBLE);
                lastSyncTimeStampView.setText((lastSyncTimeUtils.updateLastSyncTimeStamp(
                        (getString(R.string.app_offlineMode_lastSync)))));
            });
        } else {
            runOnUiThread(() -> {
                forcedSync.setVisibility(View.GONE);
            });
        }
    }

    /**
     * Created lazily on first use, so one instance keeps its state across a request and all of its
     * response events.
     */
    private ForceSyncManager getSyncManager(){
        if(forceSyncManager == null){
            forceSyncManager = new ForceSyncManager();
        }
        return forceSyncManager;
    }

    private void renderNotifications() {
        // Serializes calls from the lifecycle methods and from event handlers, which may run on
        // other threads. The key is put into the map only after a network event has arrived.
        synchronized(this) {
            Map<String, Object> eventsMap = new HashMap<>();
            if (lastAvailableNetworkAvailabilityEvent != null) {
                eventsMap.put("NetworkAvailabilityEventParam",
                        lastAvailableNetworkAvailabilityEvent);
            }
            notificationManager.render(this, eventsMap);
        }
    }

    /**
     * Uses nullable Booleans as three states, where null means that half of the sync has not
     * reported yet. Only the first exception is kept; later ones are ignored until reset.
     */
    private class ForceSyncManager{
        private Boolean isPullComplete;
        private Boolean isPushComplete;
        private Exception syncException;


        public void reset(){
            isPullComplete=null;
            isPushComplete=null;
            syncException=null;
        }

        public boolean isSyncComplete(){
            // The null checks come first because unboxing a null Boolean would throw.
            return isPullComplete!=null && isPushComplete!=null && isPullComplete && isPushComplete;
        }

        private void setPullComplete(Boolean complete, Exception exception){
            isPullComplete=complete;
            if(syncException==null)
                syncException=exception;
        }

        private void setPushComplete(Boolean complete,Exception exception){
            isPushComplete=complete;
            if(syncException==null)
                syncException=exception;
        }

        private boolean hasException(){
            return syncException!=null;
        }

        private Exception getSyncException(){
            return syncException;
        }

        public void consumeUserInitiatedSyncResponseEvent(UserInitiatedSyncResponseEvent event) {
            // A null flag means the event does not report that half, so the earlier value is kept.
            // The event's exception goes along with each half it reports, and only the first one
            // is retained.
            if (event.getIsPullComplete() != null)
                setPullComplete(event.getIsPullComplete(), event.getSyncException());
            if (event.getIsPushComplete() != null)
                setPushComplete(event.getIsPushComplete(), event.getSyncException());
        }
    }
}
