/*
 * Drives the expired-package scan: on creation it loads every expired package not yet scanned into
 * a list adapter and shows them full screen. A button press moves to the camera view. From then
 * on, each barcode from the scanner or manual entry goes to the workflow engine. A data-set
 * observer on the adapter updates the list, the counters and, once every item is processed, the
 * success screen that completes the workflow and finishes. An inactivity popup is posted on a
 * main-thread handler after a configurable delay, rescheduled by every scan, and stopped for good
 * once the user closes it. Leaving early records a remind-later timer whose timestamps live in
 * shared preferences.
 */
package com.amazon.helix.ui.workflow;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.ViewCollections;

import com.amazon.helix.HelixApplication;
import com.amazon.helix.R;
import com.amazon.helix.android.Utils;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.constants.AlertType;
import com.amazon.helix.domain.PackageState;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.domain.entities.PackageIdentifier;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsEvent;
import com.amazon.helix.featureConfiguration.pickup.PickupConfig;
import com.amazon.helix.featureConfiguration.pickup.PickupConfigAdapter;
import com.amazon.helix.featureConfiguration.pickup.ScanExpiredPackagesInactivePopupConfig;
import com.amazon.helix.notification.impl.ExpiredPackageMainActivityNotification;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.ui.detail.PackageDetailsDialog;
import com.amazon.helix.ui.dialog.ReturnAlertDialogBuilder;
import com.amazon.helix.ui.domain.CompositeOnShowListener;
import com.amazon.helix.ui.domain.HelixPackageItem;
import com.amazon.helix.ui.domain.HelixPackageListAdapter;
import com.amazon.helix.ui.domain.UIPackageState;
import com.amazon.helix.ui.domain.WorkflowState;
import com.amazon.helix.ui.events.BarcodeNotRecognizedEvent;
import com.amazon.helix.ui.events.emitter.EventEmitter;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.amazon.helix.ui.util.TimerUtil;
import com.amazon.helix.ui.workflow.manual.entry.ManualPackageTrackingIdEntryFragment;
import com.amazon.helix.workflow.factory.WorkflowDelegateFactory;
import com.amazon.helix.workflow.strategy.retrieval.HistoryWorkflowDataSource;
import com.google.common.base.Optional;
import com.google.common.collect.Lists;

import io.reactivex.Completable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Named;

import lombok.NonNull;

import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Fixes the workflow state to SCAN_EXPIRED_PACKAGES and supplies the base activity with the
 * expired-package timer values, exit behaviour, barcode hooks and help contexts.
 */
public class ScanExpiredPackagesActivity extends ExitWorkflowActivity {

    @Inject
    WorkflowDelegateFactory workflowDelegateFactory;

    /**
     * Passed unchanged to the package details dialog opened from a list row.
     */
    @Inject
    @Named("packageLogTimestampFormat")
    SimpleDateFormat simpleDateFormat;

    /**
     * Source of the non-scanned expired packages and of lookups by barcode when a scan is not
     * recognized.
     */
    @Inject
    HelixPackageProvider helixPackageProvider;

    /**
     * Its timer for EXPIRED_PACKAGE_SCAN is activated when the user leaves the workflow early.
     */
    @Inject
    ExpiredPackageMainActivityNotification expiredPackageNotification;

    @BindView(R.id.fl_overlay)
    View flOverLay;

    @BindView(R.id.rl_message_text)
    View messageText;

    @BindView(R.id.cameraLayout)
    View cameraLayout;

    @BindView(R.id.helpFullScreen)
    View helpFullScreen;

    @BindView(R.id.closeFullScreen)
    View closeButton;

    @BindView(R.id.dropoffHeaderConfirmation)
    TextView headerFullScreenConfirmation;

    @BindView(R.id.dropoffHeaderSmall)
    TextView headerFullScreen;

    @BindView(R.id.packageHeader)
    View packageHeader;

    /**
     * Plain scanned count, used while packageHeader is not visible.
     */
    @BindView(R.id.scan_count)
    TextView scanCountLabels;

    /**
     * "scanned of total" counter, used while packageHeader is visible, which is from the scan
     * button press on.
     */
    @BindView(R.id.scan_count_packages)
    TextView scanCountPackages;

    @BindView(R.id.packageListViewFullScreen)
    ListView packageListViewFullScreen;

    @BindView(R.id.bottomButtonFullScreen)
    View scanPackagesButton;

    @BindView(R.id.scan_inactive_in_expired_packages_popup)
    RelativeLayout inactivePopup;

    @BindView(R.id.button_inactive_popup_action)
    AppCompatButton buttonInactivePopupAction;

    @BindView(R.id.questionMarkRight)
    View questionMarkRight;

    /**
     * Small help target inside the popup whose touch area is widened when the popup appears.
     */
    @BindView(R.id.popup_help_notch)
    View popupHelp;

    @BindView(R.id.close_popup)
    View closePopup;

    @BindView(R.id.trackingIdNotRecognized)
    View pickupCodeNotRecognized;

    @BindView(R.id.trackingIdNotRecognizedText)
    TextView barcodeNotRecognizedText;

    @BindString(R.string.packages_for)
    String packagesForHeader;

    /**
     * Holds the remind-later state and the timer start and target timestamps read by the timer
     * methods.
     */
    @Inject
    SharedPreferences sharedPreferences;

    @Inject
    PickupConfigAdapter pickupConfigAdapter;

    @Inject
    EventEmitter eventEmitter;

    @Inject
    HistoryWorkflowDataSource historyWorkflowDataSource;

    private HelixPackageListAdapter helixPackageListAdapter;
    /**
     * Stays false until the scan button is pressed, so camera permission is not requested while
     * the full-screen list is shown.
     */
    private boolean launchScanPackageScreen = false;
    /**
     * Guards showConfirmationFullScreen so analytics and completion run once even though the
     * observer fires on every adapter change.
     */
    private boolean isWorkflowComplete = false;
    /**
     * Built on the main looper in onCreate, so the popup runnable always runs on the UI thread.
     */
    private Handler mHandler;
    /**
     * Default of 10 seconds, 10000 ms; kept when the pickup config or its popup section is
     * missing.
     */
    private long scanInactivePopupDelay = TimeUnit.SECONDS.toMillis(10);
    private boolean isScanInactivePopupEnabled = true;
    /**
     * Once true, startScanInactivePopupHandler returns early for the rest of this activity
     * instance.
     */
    private boolean hasPopupBeenManuallyDismissed;
    private Runnable showPopupRunnable;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Injection must run before any injected field below is used.
        HelixApplication.getApplicationComponent().inject(this);
        setContentView(R.layout.activity_expired_package);
        ButterKnife.bind(this);
        // The adapter is created before the workflow engine, the observer and the first fetch, all
        // of which read it.
        helixPackageListAdapter = WorkflowActivityHelper.createAndRegisterListAdapter(this, workflowDelegateFactory);
        mainWorkflowEngine.pickWorkflow(WorkflowState.SCAN_EXPIRED_PACKAGES);
        createManualComponent();
        // The observer is in place before packages are first loaded, so every adapter change from
        // then on reaches it.
        setListenerForAdapter();
        fetchAndUpdatePendingExpiredPackages();
        // On a successful sync, showSyncOutcome reloads the list if nothing has been processed
        // yet.
        trySyncBackend("PACKAGE_PULL_SYNC", null, 30000);
        // Only reads the delay and enabled flag; the first popup post happens later, in
        // scanPackagesButton.
        initialisePopupConfiguration();
        mHandler = new Handler(Looper.getMainLooper());
        // Popup shown after inactivity: logs analytics, shows the popup, widens the help target,
        // then covers the camera and message areas with the overlay and hides flash, manual entry
        // and the question mark.
        showPopupRunnable = () -> {
            analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.SCAN_EXPIRED_PACKAGES_INACTIVE_POPUP_SHOWN));
            inactivePopup.setVisibility(View.VISIBLE);
            // A failure to widen the touch area is only logged, so the popup and overlay still
            // appear.
            try {
                changeTouchableAreaOfPopupHelp();
            } catch (Exception exception) {
                Timber.e(exception);
            }
            flOverLay.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = flOverLay.getLayoutParams();
            // Heights are measured when the runnable fires, after the delay; e.g. camera 600 px
            // plus message 120 px gives a 720 px overlay.
            layoutParams.height = cameraLayout.getMeasuredHeight() + messageText.getMeasuredHeight();
            flOverLay.setLayoutParams(layoutParams);
            flOverLay.requestLayout();
            ViewCollections.set(Lists.newArrayList(flash, manualEntrance, questionMarkRight), VISIBILITY,
                    View.GONE);
        };
    }

    /**
     * Grows popupHelp's hit rectangle, in its parent's coordinates, by 12 dp on every side and
     * installs it as the parent's touch delegate. At a density of 3.0 the adder is 36 px, so a
     * 40x40 px target becomes 112x112 px. This replaces any delegate the parent already had.
     */
    private void changeTouchableAreaOfPopupHelp() {
        Rect touchArea = new Rect();
        View parent = (View) popupHelp.getParent();
        popupHelp.getHitRect(touchArea);
        final float adder = TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        touchArea.top = (int) (touchArea.top - adder);
        touchArea.bottom = (int) (touchArea.bottom + adder);
        touchArea.left = (int) (touchArea.left - adder);
        touchArea.right = (int) (touchArea.right + adder);
        parent.setTouchDelegate(new TouchDelegate(touchArea, popupHelp));
    }

    private void initialisePopupConfiguration() {
        // With no pickup config, the defaults of 10000 ms and enabled stay in force.
        final Optional<PickupConfig> pickupConfigOptional = pickupConfigAdapter.getFeatureConfig();
        if (!pickupConfigOptional.isPresent()) {
            Timber.e("Pickup config is not present");
            return;
        }
        final Optional<ScanExpiredPackagesInactivePopupConfig> scanExpiredPackagesInactivePopupConfigOptional = Optional
                .fromNullable(pickupConfigOptional.get().getScanExpiredPackagesInactivePopupConfig());
        if (!scanExpiredPackagesInactivePopupConfigOptional.isPresent()) {
            Timber.e("ScanExpiredPackagesPopupConfig is null");
            return;
        }

        // A configured window of 0 falls back to 10000 ms; any other value is posted as
        // milliseconds unchanged, so 5000 gives a 5-second wait.
        scanInactivePopupDelay = scanExpiredPackagesInactivePopupConfigOptional.get()
                .getConsecutiveDisplayDelayWindow() == 0
                ? TimeUnit.SECONDS.toMillis(10)
                : scanExpiredPackagesInactivePopupConfigOptional.get().getConsecutiveDisplayDelayWindow();
        isScanInactivePopupEnabled = scanExpiredPackagesInactivePopupConfigOptional.get().getIsEnabled();
        Timber.d(
                "Popup Configuration delay: " + scanInactivePopupDelay + " isEnabled: " + isScanInactivePopupEnabled);
    }

    /**
     * Posts the popup runnable after delayTime ms unless the popup is disabled or was closed by
     * the user. It does not remove an earlier post itself; resetInactiveStatePopup removes it
     * first.
     */
    private void startScanInactivePopupHandler(long delayTime) {
        if (!isScanInactivePopupEnabled || hasPopupBeenManuallyDismissed) {
            Timber.d("Not showing popup anymore, dismissed manually in this activity session or disabled from config");
            return;
        }
        mHandler.postDelayed(showPopupRunnable, delayTime);
    }

    /**
     * Replaces the adapter contents with every non-scanned expired package, each marked
     * AWAITING_SCAN. Clearing first keeps a reload after sync from duplicating rows.
     */
    private void fetchNonScannedExpiredPackages() {
        final List<HelixPackage> helixPackages = helixPackageProvider.getNonScannedExpiredPackages();
        final List<HelixPackageItem> helixPackageItems = new ArrayList<>();
        for (HelixPackage hp : helixPackages) {
            helixPackageItems.add(new HelixPackageItem(hp, UIPackageState.AWAITING_SCAN));
        }
        helixPackageListAdapter.clearItems();
        helixPackageListAdapter.addAll(helixPackageItems);
    }

    /**
     * Calls made before scanPackagesButton sets the flag do nothing.
     */
    @Override
    void requestCameraPermissionWithPermissionCheck() {
        if (launchScanPackageScreen) {
            WorkflowActivityPermissionsDispatcher.requestCameraPermissionWithPermissionCheck(this);
        }
    }

    @Override
    protected WorkflowBarcodeListener getBarcodeListener() {
        // Scanner barcodes and manual entries both end in handleScannedIdentifier, so both reset
        // the inactivity popup.
        return new WorkflowBarcodeListener(barcode -> handleScannedIdentifier(barcode), pickupCodeValidator);
    }

    @Override
    public void createManualComponent() {
        // Manual entry is given the identifiers of packages not yet SCANNED, through
        // getIdentifiers.
        createManualIdentifierComponent(s -> handleScannedIdentifier(s), ScanExpiredPackagesActivity.this::getIdentifiers);
    }

    /**
     * Method that mainWorkflowEngine can call
     * to change the status of a presented package.
     * It finds the position of the identifier in the adapter and calls changePackageState on the workflow engine,
     * passing the position of the item.
     *
     * @param packageId the identifier of package
     * @param state the UI package state to change to
     */
    @Override
    public void changePackageStatus(@NonNull String packageId, @NonNull UIPackageState state) {
        if (packageId == null) {
            throw new IllegalArgumentException("packageId is null");
        }

        if (state == null) {
            throw new IllegalArgumentException("uiPackageState is null");
        }
        final int position =
                helixPackageListAdapter.findPositionOfItemBasedOnPackageId(packageId);

        // The adapter position, not the package id, identifies the row the engine updates.
        mainWorkflowEngine.changePackageState(position, state);
    }

    @Override
    public WorkflowState getCurrentWorkflowState() {
        return WorkflowState.SCAN_EXPIRED_PACKAGES;
    }

    @Override
    protected TextView getBarcodeScanningMessageView() {
        return lookingForBarcodes;
    }

    @Override
    protected View getPickupCodeNotRecognizedView() {
        return pickupCodeNotRecognized;
    }

    /**
     * Methods that handle the different cases regarding the input barcode (from the manual entry or the scanner):
     * this input is sent to the workflow engine that will check if any action needs to be taken.
     *
     * @param identifier Identifier of the package scanned
     */
    private void handleScannedIdentifier(final String identifier) {
        // Every scan counts as activity: the popup is hidden and its countdown restarted.
        mainWorkflowEngine.scan(identifier);
        resetInactiveStatePopup(false);
    }

    /**
     * Hides the popup and overlay, restores the hidden controls, and restarts the countdown. The
     * dismissal analytics event is sent on every call, including after scans when no popup was
     * showing.
     */
    private void resetInactiveStatePopup(boolean isDismissedManually) {
        // runOnUiThread keeps these view changes on the UI thread whichever thread calls in.
        runOnUiThread(() -> {
            inactivePopup.setVisibility(View.GONE);
            flOverLay.setVisibility(View.GONE);
            ViewCollections.set(Lists.newArrayList(flash, manualEntrance, questionMarkRight), VISIBILITY,
                    View.VISIBLE);
        });
        // Removing the pending post before rescheduling leaves at most one popup post queued.
        // After a manual close the new start returns early, because onClosePopupClicked sets the
        // flag first.
        mHandler.removeCallbacks(showPopupRunnable);
        startScanInactivePopupHandler(scanInactivePopupDelay);
        if (isDismissedManually) {
            analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.SCAN_EXPIRED_PACKAGES_INACTIVE_POPUP_DISMISSED_MANUALLY));
        } else {
            analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.SCAN_EXPIRED_PACKAGES_INACTIVE_POPUP_DISMISSED_AUTOMATICALLY));
        }
    }

    @OnClick({R.id.helpFullScreen, R.id.helpLeft})
    @butterknife.Optional
    public void handleHelpClick(View view) {
        // The full-screen list and the camera screen have different help content.
        if (fullScreenList.getVisibility() == View.VISIBLE) {
            inContextHelpHandler.setCurrentHelpContext(InContextHelpHandler.HelpContext.MANUAL_DRIVER_PICKUP_MAIN_FULL_SCREEN);
        } else {
            inContextHelpHandler.setCurrentHelpContext(InContextHelpHandler.HelpContext.SCAN_EXPIRED_SCAN_SCREEN);
        }
        // When the help dialog is shown, its tracking-id button is wired to manual entry.
        inContextHelpHandler.handleHelpButton(this, new CompositeOnShowListener(
                dialogInterface -> setListenersForHelpButtons((Dialog) dialogInterface)));
    }

    private void setListenersForHelpButtons(Dialog dialog) {
        final Button enterTrackingIdButtonHelp = dialog.findViewById(R.id.enterTrackingIdButtonHelp);
        // Not every help layout contains this button, so a missing one is skipped.
        if (null != enterTrackingIdButtonHelp) {
            enterTrackingIdButtonHelp.setOnClickListener(view -> {
                enterPickupCodeManually();
                // Forces the soft keyboard open for the manual entry that was just launched, then
                // closes the help dialog.
                dialog.getOwnerActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                dialog.dismiss();
            });
        }
    }

    @OnItemClick({R.id.packageListView, R.id.packageListViewFullScreen})
    void onItemSelected(AdapterView<?> parent, int position) {
        HelixPackageItem item = (HelixPackageItem) parent.getItemAtPosition(position);
        // Rows shown with only a carrier code open no details dialog.
        if (item.shouldDisplayCarrierCodeOnly()) {
            // Package with no customer name or package type cannot be modified
            return;
        }
        inContextHelpHandler.setCurrentHelpContext(InContextHelpHandler.HelpContext.SCAN_EXPIRED_SCAN_SCREEN);
        PackageDetailsDialog packageDetailsDialog = PackageDetailsDialog.newInstance(item,
                historyWorkflowDataSource, simpleDateFormat, getApplicationContext(),
                PackageDetailsDialog.ShowingOption.NO_REJECT_BUTTONS);
        // Added over the content view and put on the back stack, so Back removes the dialog and
        // returns to the list.
        getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(android.R.id.content, packageDetailsDialog).addToBackStack(null).commit();
    }

    private void setListenerForAdapter() {
        // Runs on every adapter change; it drives list visibility, completion and the counters.
        helixPackageListAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                // An empty list is ignored. Otherwise 0 processed == 0 items would count as
                // complete.
                if (helixPackageListAdapter.getItems().isEmpty()) {
                    return;
                }
                // The compact list is revealed and attached to the adapter the first time items
                // exist.
                if (packageList.getVisibility() == View.GONE) {
                    ViewCollections.set(packageList, VISIBILITY, View.VISIBLE);
                    addAdapterToListView(packageList);
                }
                // Completes when every row is processed, e.g. 3 processed of 3.
                if (areAllPackagesProcessed()) {
                    showConfirmationFullScreen();
                }
                // The visible header decides which counter is refreshed.
                if (packageHeader.getVisibility() == View.VISIBLE) {
                    updateScannedCountForPackages();
                } else {
                    updateScannedCountForLabels();
                }
            }
        });
    }

    @OnClick(R.id.bottomButtonFullScreen)
    public void scanPackagesButton() {
        // The flag must be set before the permission call, or the override would skip the request.
        launchScanPackageScreen = true;
        requestCameraPermissionWithPermissionCheck();
        setCustomerNameAndPackageTypeDisplay();
        ViewCollections.set(Lists.newArrayList(scanPackagesButton), VISIBILITY, View.GONE);
        // Leaves the full-screen list for the camera view, with the header, flash and manual entry
        // shown.
        minimizeFullScreenWithAnimation(fullScreenList);
        ViewCollections.set(Lists.newArrayList(packageHeader, flash, manualEntrance), VISIBILITY, View.VISIBLE);
        updateScannedCountForPackages();
        if (lookingForBarcodes != null) {
            lookingForBarcodes.setText(R.string.looking_for_barcodes);
        }
        inContextHelpHandler.setCurrentHelpContext(InContextHelpHandler.HelpContext.SCAN_EXPIRED_SCAN_SCREEN);
        // First scheduling of the inactivity popup; later ones come from resetInactiveStatePopup.
        startScanInactivePopupHandler(scanInactivePopupDelay);
    }

    public void showScanPackageFullScreen() {

        // Puts every row back in AWAITING_SCAN with full name and type display, one posted update
        // per item.
        for (final HelixPackageItem item : helixPackageListAdapter.getItems()) {
            runOnUiThread(() -> {
                item.setDisplayPackageTypeOnly(false);
                item.setDisplayCarrierCodeOnly(false);
                item.setDisplayIcon(false);
                item.setDisplayCustomerNameAndPackageType(true);
                item.modifyPackageState(UIPackageState.AWAITING_SCAN);
            });
        }
        ViewCollections.set(Lists.newArrayList(scanPackagesButton), VISIBILITY, View.VISIBLE);
        // The full-screen list is bound to the same adapter as the compact list.
        addAdapterToListView(packageListViewFullScreen);
        ViewCollections
                .set(Lists.newArrayList(troubleScanningView, flashMessageView, flash, flashOff), VISIBILITY, View.GONE);
        fullScreenList.setVisibility(View.VISIBLE);
        inContextHelpHandler.setCurrentHelpContext(InContextHelpHandler.HelpContext.MANUAL_DRIVER_PICKUP_MAIN_FULL_SCREEN);
    }

    @OnClick(R.id.troubleScanningView)
    void enterPickupCodeManually() {
        ViewCollections.set(troubleScanningView, VISIBILITY, View.GONE);
        launchManualEntry(new ManualPackageTrackingIdEntryFragment());
    }

    private void showConfirmationFullScreen() {
        if (isWorkflowComplete) {
            return;
        }
        // The flag is set on the calling thread before the UI work is posted, so a second
        // onChanged in between returns early.
        isWorkflowComplete = true;
        analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.USER_COMPLETED_SCAN_EXPIRED_FLOW));
        runOnUiThread(() -> {
            ViewCollections.set(Lists
                            .newArrayList(headerFullScreen, closeButton, flash, flashOff, manualEntrance), VISIBILITY,
                    View.GONE);
            showFullScreenWithAnimation(successScreen);
            WorkflowActivityHelper
                    .completeWorkflowSuccessMessage(getWindowManager().getDefaultDisplay(), () -> {
                        // The engine is completed before the activity finishes, once the success
                        // message has run its course.
                        mainWorkflowEngine.complete();
                        finish();
                    }, findViewById(R.id.completeScreen),
                            findViewById(R.id.complete), getString(R.string.scan_expired_success), maxOpacity);
        });
    }

    /**
     * Binds the shared adapter to the given list on the UI thread; both lists show the same items.
     */
    private void addAdapterToListView(@NonNull ListView listView) {
        if (listView == null) {
            throw new IllegalArgumentException("listView is null");
        }
        runOnUiThread(() -> listView.setAdapter(helixPackageListAdapter));
    }

    private boolean areAllPackagesProcessed() {
        // Compares the processed count with the item count, e.g. 2 of 3 gives false and 3 of 3
        // gives true.
        return WorkflowActivityHelper.getNumberOfProcessedPackages(helixPackageListAdapter) ==
                helixPackageListAdapter.getItems().size();
    }

    private void updateScannedCountForLabels() {
        runOnUiThread(() -> {
            scanCountLabels
                    .setText(String
                            .valueOf(WorkflowActivityHelper.getNumberOfScannedPackages(helixPackageListAdapter)));
        });
    }

    private void updateScannedCountForPackages() {
        runOnUiThread(() -> {
            // Passes the scanned count and the total, e.g. 2 and 5, to the counter string.
            scanCountPackages.setText(getString(R.string.workflow_packages_header_counter,
                    WorkflowActivityHelper.getNumberOfScannedPackages(helixPackageListAdapter),
                    helixPackageListAdapter.getItems().size()));
        });
    }

    /**
     * Gathers every identifier of every package not yet SCANNED. A package with two identifiers
     * adds both, and the list is empty once all are scanned.
     */
    private List<String> getIdentifiers() {
        final List<String> identifiers = Lists.newArrayList();
        for (HelixPackageItem hpi : helixPackageListAdapter.getItems()) {
            if (hpi.getUiPackageState() != UIPackageState.SCANNED) {
                for (PackageIdentifier identifier : hpi.getHelixPackage().getIdentifiers()) {
                    identifiers.add(identifier.getIdentifier());
                }
            }
        }
        return identifiers;
    }

    private void setCustomerNameAndPackageTypeDisplay() {
        for (final HelixPackageItem helixPackageItem : helixPackageListAdapter.getItems()) {
            // Rows already showing the icon keep their current display.
            if (helixPackageItem.shouldDisplayIcon()) {
                continue;
            } else {
                // Called from the button click on the UI thread, runOnUiThread runs this block at
                // once. The notify below therefore sees the new flags and re-runs the observer.
                runOnUiThread(() -> {
                    helixPackageItem.setDisplayPackageTypeOnly(false);
                    helixPackageItem.setDisplayCarrierCodeOnly(false);
                    helixPackageItem.setDisplayCustomerNameAndPackageType(true);
                    helixPackageItem.setDisplayIcon(true);
                });
                helixPackageListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    @Subscribe
    public void setListenerForBarcodeNotRecognized(
            @NonNull final BarcodeNotRecognizedEvent barcodeNotRecognized) {
        if (barcodeNotRecognized == null) {
            throw new IllegalArgumentException("barcodeNotRecognized is null");
        }

        // The lookup runs on the calling thread; only the text change is posted to the UI thread.
        final Optional<HelixPackage> helixPackage = helixPackageProvider
                .getPackageByIdentifier(barcodeNotRecognized.getBarcode());

        runOnUiThread(() -> {
            // A known package that is IN_STORE or UNDELIVERABLE gets a "not expired" message and a
            // metric; anything else gets the generic unrecognized text.
            if (helixPackage.isPresent() &&
                    (helixPackage.get().getPackageState() == PackageState.IN_STORE
                            || helixPackage.get().getPackageState() == PackageState.UNDELIVERABLE)) {
                metricUtils.emitMetric(MetricUtils.MetricName.PACKAGE_NOT_EXPIRED_ERR,
                        "setListenerForBarcodeNotRecognized");
                barcodeNotRecognizedText.setText(R.string.package_not_expired);
            } else {
                barcodeNotRecognizedText.setText(R.string.tracking_id_not_recognized);
            }
        });

        // The base class handling runs after the message text is chosen.
        super.setListenerForBarcodeNotRecognized(barcodeNotRecognized);

    }

    @Override
    protected void showSyncOutcome(boolean syncSuccess) {

        super.showSyncOutcome(syncSuccess);

        // Only a successful sync triggers a reload; fetchAndUpdatePendingExpiredPackages skips it
        // once progress exists.
        if (syncSuccess) {
            fetchAndUpdatePendingExpiredPackages();
        }

    }

    private void fetchAndUpdatePendingExpiredPackages() {
        runOnUiThread(() -> {
            // fetch packages to scan once only after SCAN_EXPIRED_PACKAGE activity is opened.
            if ((helixPackageListAdapter == null ||
                    WorkflowActivityHelper.getNumberOfProcessedPackages(helixPackageListAdapter) <= 0)) {
                fetchNonScannedExpiredPackages();
                // An empty result shows the closing alert; otherwise the full-screen list is shown
                // for the user to start scanning.
                if (helixPackageListAdapter.getItems().size() == 0) {
                    showNoPackageToScanAlert();
                } else {
                    showScanPackageFullScreen();
                }
            }
        });

        // Sent on every call, whether or not the list was reloaded.
        analyticsClient
                .sendEvent(new HelixAnalyticsEvent(Event.SCAN_EXPIRED_PACKAGES_ALL_PACKAGES_SCANNED_SHOWN));

    }

    /**
     * Shows alert on the screen if the agent has no expired packages to scan and finishes activity
     * after user presses 'Ok'.
     */
    private void showNoPackageToScanAlert() {
        ReturnAlertDialogBuilder.builder().withDialogTitle(R.string.expired_package_not_any_more_title)
                .withDialogText(R.string.expired_package_not_any_more_subtext)
                .withDisplayIcon(R.drawable.complete)
                .withContext(ScanExpiredPackagesActivity.this)
                .withBackButtonDismiss(false)
                .withPrimaryButton(new Callable<Void>() {
                                       @Override
                                       public Void call() throws Exception {
                                           finish();
                                           return null;
                                       }
                                   },
                        R.string.app_common_ok).build();
    }

    @Override
    public List<HelixPackageItem> getItems() {
        // Returns the adapter's live item list rather than a copy built here.
        return helixPackageListAdapter.getItems();
    }

    @Override
    public boolean isTaskWithinTimerBounds() {

        // With no active timer the task is always within bounds; otherwise the stored limit
        // decides.
        if (!isTimerActive()) {
            return true;
        }

        return TimerUtil.isWithinTimeLimit(sharedPreferences, AlertType.EXPIRED_PACKAGE_SCAN);
    }

    /**
     * Determines the timer status for scanning expired packages.
     *
     * @return true if the scan expired package timer is activated.
     */
    @Override
    boolean isTimerActive() {

        return TimerUtil.isTimerActive(sharedPreferences, AlertType.EXPIRED_PACKAGE_SCAN);
    }

    @Override
    boolean shouldShowExitConfirmation() {
        // Leaving this workflow always asks for confirmation first.
        return true;
    }

    @Override
    public Completable getExitWorkFlowCompletable() {
        // Nothing runs until the Completable is subscribed. It then records remind-later,
        // activates the notification timer, logs the cancel and completes the engine, in that
        // order.
        return Completable.fromAction(() -> {
            Utils.updateRemindLaterPrefs(sharedPreferences, AlertType.EXPIRED_PACKAGE_SCAN);
            expiredPackageNotification.activateTimer(AlertType.EXPIRED_PACKAGE_SCAN);
            analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.USER_CANCELLED_EXPIRED_PACKAGES_FLOW));
            mainWorkflowEngine.complete();
        });
    }

    @Override
    Long getTimerCountMillis() {

        final long targetTimestamp = sharedPreferences
                .getLong("ScanExpiredPackagesAlertTimerTargetTimestamp", 0);

        // Remaining time is target minus now, e.g. target 1,000,000 and now 400,000 gives 600,000
        // ms. With no stored target the target is 0, so the result is negative.
        return targetTimestamp - System.currentTimeMillis();
    }

    @Override
    Long getTimerWindowMillis() {

        final long targetTimestamp = sharedPreferences
                .getLong("ScanExpiredPackagesAlertTimerTargetTimestamp", 0);
        final long startTimestamp = sharedPreferences
                .getLong("ScanExpiredPackagesAlertTimerStartTimestamp", 0);

        // Whole timer window, e.g. start 100,000 and target 700,000 gives 600,000 ms. It is 0 when
        // neither key is stored.
        return targetTimestamp - startTimestamp;
    }

    @OnClick({R.id.button_inactive_popup_action, R.id.questionMarkInPopup})
    public void onInactivePopupActionButtonClicked() {
        // Opens the popup-specific help with no extra show listeners, unlike handleHelpClick.
        inContextHelpHandler.setCurrentHelpContext(InContextHelpHandler.HelpContext.SCAN_EXPIRED_SCAN_SCREEN_POPUP);
        inContextHelpHandler.handleHelpButton(this, new CompositeOnShowListener());
        analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.SCAN_EXPIRED_PACKAGES_INACTIVE_POPUP_HELP_CLICKED));
    }

    @OnClick(R.id.close_popup)
    public void onClosePopupClicked() {
        // Set before the reset, so the reschedule inside it returns early and the popup stays gone
        // for this activity instance.
        hasPopupBeenManuallyDismissed = true;
        resetInactiveStatePopup(true);
    }

    @Override
    @OnClick(R.id.closeSmall)
    public void onCloseButtonClicked() {
        super.onCloseButtonClicked();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending popup post so the runnable cannot touch views after destruction.
        mHandler.removeCallbacks(showPopupRunnable);
    }

    @Override
    protected int getContentView() {
        // Same layout that onCreate sets directly.
        return R.layout.activity_expired_package;
    }
}
