/*
 * Runs the carrier drop-off scanning screen. Barcode scans and manual entries go through
 * mainWorkflowEngine into a list adapter, and a data-set observer on that adapter reacts to each
 * change: it shows the list, sets the carrier header and help context, and updates the scan count.
 * When the intent extra turns on the pending scan flow, the list is filled first with pending
 * packages marked AWAITING_SCAN. Once every item is processed, the observer either finishes the
 * flow or starts a missing-packages confirmation, which updates pending scan tasks on the
 * computation scheduler and shows dialogs on the main scheduler. Background subscriptions are held
 * in one CompositeDisposable and disposed in onDestroy.
 */
package com.amazon.helix.ui.workflow;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Optional;
import butterknife.Setter;
import butterknife.ViewCollections;

import com.amazon.helix.HelixApplication;
import com.amazon.helix.R;
import com.amazon.helix.android.Utils;
import com.amazon.helix.config.diagnostics.crash.HelixCrashAnalyticsHelper;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.constants.AlertType;
import com.amazon.helix.domain.PackageState;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.domain.entities.PackageIdentifier;
import com.amazon.helix.domain.processors.PendingScanTaskProcessor;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsEvent;
import com.amazon.helix.notification.HelixActivityNotificationManager;
import com.amazon.helix.notification.impl.PendingScanMainActivityNotification;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.provider.InAppAlertProvider;
import com.amazon.helix.ui.detail.PackageDetailsDialog;
import com.amazon.helix.ui.dialog.CustomReturnAlertDialogBuilder;
import com.amazon.helix.ui.dialog.ReturnAlertDialogBuilder;
import com.amazon.helix.ui.domain.CarrierDropOffBasedPackageAggregator;
import com.amazon.helix.ui.domain.CompositeOnShowListener;
import com.amazon.helix.ui.domain.HelixPackageItem;
import com.amazon.helix.ui.domain.HelixPackageListAdapter;
import com.amazon.helix.ui.domain.UIPackageState;
import com.amazon.helix.ui.domain.WorkflowState;
import com.amazon.helix.ui.events.BarcodeNotRecognizedEvent;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.amazon.helix.ui.util.TimerUtil;
import com.amazon.helix.ui.workflow.manual.entry.ManualPackageTrackingIdEntryFragment;
import com.amazon.helix.workflow.factory.WorkflowDelegateFactory;
import com.amazon.helix.workflow.strategy.retrieval.HistoryWorkflowDataSource;
import com.google.common.collect.Lists;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Named;

import lombok.NonNull;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Supplies the ExitWorkflowActivity hooks: the exit Completable, the timer checks and the timer
 * lengths, and whether exiting needs confirmation.
 */
public class CarrierDropOffActivity extends ExitWorkflowActivity {
    /**
     * setCarrierName compares this and UNKNOWN_CARRIER_NAME with the drop-off carrier name,
     * ignoring case; a match shows the default carrier string resource instead of the raw name.
     */
    private static final String DEFAULT_CARRIER_NAME = "Driver";
    private static final String UNKNOWN_CARRIER_NAME = "Unknown";

    @Inject
    PendingScanTaskProcessor pendingScanTaskProcessor;

    @Inject
    PendingScanMainActivityNotification pendingScanNotification;

    /**
     * Created in onCreate. Its items are the single source for the counts, the manual-entry
     * identifiers, the missing-package handling and the exit update.
     */
    HelixPackageListAdapter helixPackageListAdapter;

    /**
     * Assigned only while pendingPackageSetup streams the refreshed list, so it stays null outside
     * the pending flow. It is passed whole to the task processor when every package is processed
     * and none is missing.
     */
    List<HelixPackage> pendingPackageList;

    @BindView(R.id.scanPackagesLayout)
    View scanPackagesLayout;

    @BindView(R.id.headerValue)
    TextView carrierName;

    @BindView(R.id.doneScanning)
    View doneScanning;

    @BindView(R.id.scan_count)
    TextView scanCount;

    @BindView(R.id.trackingIdNotRecognized)
    View pickupCodeNotRecognized;

    @BindView(R.id.trackingIdNotRecognizedText)
    TextView barcodeNotRecognizedText;

    @BindView(R.id.lookingForBarcodes)
    TextView lookingForBarcodes;

    @Inject
    @Named("MAIN_THREAD")
    Scheduler mainThreadScheduler;

    @Inject
    @Named("COMPUTATION_THREAD")
    Scheduler computationThreadScheduler;

    @Inject
    WorkflowDelegateFactory workflowDelegateFactory;

    @Inject
    HistoryWorkflowDataSource historyWorkflowDataSource;

    private CompositeDisposable compositeDisposable;

    @Inject
    @Named("packageLogTimestampFormat")
    SimpleDateFormat simpleDateFormat;

    @Inject
    HelixPackageProvider helixPackageProvider;

    @Inject
    InAppAlertProvider inAppAlertProvider;

    @Inject
    SharedPreferences sharedPreferences;

    /**
     * Setter for setting the visibility of an item on the UI thread.
     */
    final Setter<View, Integer> VISIBILITY = (view, value, index) -> runOnUiThread(() -> view.setVisibility(value));

    /**
     * Both counters are overwritten by updatePendingPackageCount on every non-empty adapter
     * change, so the total there is the adapter count, not the size of the pending list.
     */
    private long totalPendingPackages;
    private long scannedPackages;

    /**
     * Read from the intent extra of the same name, defaulting to false. It selects the aggregator,
     * help context, manual-entry event, header text, item dialog buttons and exit confirmation.
     */
    boolean isPendingPackageScanFlow;

    /**
     * Set when the missing-packages flow starts and cleared in either of its dialog callbacks. The
     * observer checks it so that further adapter changes while the dialog is open do not start a
     * second run.
     */
    AtomicBoolean isProcessingMissingPackages = new AtomicBoolean();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must happen before any injected field is used below, and compositeDisposable
        // must exist before pendingPackageSetup adds to it.
        super.onCreate(savedInstanceState);
        HelixApplication.getApplicationComponent().inject(this);
        compositeDisposable = new CompositeDisposable();
        isPendingPackageScanFlow = getIntent().getBooleanExtra("isPendingPackageScanFlow", false);
        // The carrier drop-off aggregator is passed only in the pending flow; the normal drop-off
        // gets null.
        helixPackageListAdapter = WorkflowActivityHelper.createAndRegisterListAdapter(this,
                workflowDelegateFactory,
                isPendingPackageScanFlow ? CarrierDropOffBasedPackageAggregator.getInstance() : null);
        mainWorkflowEngine.pickWorkflow(WorkflowState.CARRIER_DROP_OFF);
        // syncBackend is true only here, so a backend sync is triggered once, after the first list
        // load.
        pendingPackageSetup(isPendingPackageScanFlow, true);
        setListenerForAdapter();
        createManualComponent();
        if (isPendingPackageScanFlow) {
            inContextHelpHandler.setCurrentHelpContext(InContextHelpHandler.HelpContext.DRIVER_DROP_OFF_DNN_SCAN);
            // Each flow gets its own help context and its own analytics event for manual entries.
            eventForManualEntries = Event.USER_ENTERED_MANUAL_DATA_FOR_PENDING_SCAN_FLOW;
        } else {
            inContextHelpHandler.setCurrentHelpContext(InContextHelpHandler.HelpContext.DRIVER_DROP_OFF_MAIN_SCREEN);
            eventForManualEntries = Event.USER_ENTERED_MANUAL_DATA_FOR_CARRIER_DROP_OFF;
        }
    }

    /**
     * Does nothing outside the pending flow. getRefreshedPackageList is evaluated on the calling
     * thread before Observable.just receives it, so subscribeOn moves only the mapping and list
     * building to the computation scheduler.
     */
    private void pendingPackageSetup(final boolean isPendingFlow, final boolean syncBackend) {
        if (!isPendingFlow) {
            return;
        }
        compositeDisposable.add(Observable.just(pendingScanTaskProcessor.getRefreshedPackageList())
                                          .flatMap(helixPackages -> {
                                              // Keeps the raw list as a side effect while the
                                              // stream passes through, so that pendingPackageList
                                              // and the adapter items come from the same fetch.
                                              pendingPackageList = helixPackages;
                                              return Observable.fromIterable(helixPackages);
                                          })
                                          .map(helixPackage -> {
                                              return new HelixPackageItem(helixPackage,
                                                                          UIPackageState.AWAITING_SCAN);
                                          })
                                          .toList()
                                          .subscribeOn(computationThreadScheduler)
                                          .observeOn(mainThreadScheduler)
                                          .subscribe(packages -> {
                                              // With nothing to scan, the alert finishes the
                                              // activity. The adapter and counters are left as
                                              // they were.
                                              if (packages.size() == 0) {
                                                  // show 'nothing to scan' message here
                                                  showNoPackageToScanAlert();
                                                  return;
                                              }
                                              // Replaces the adapter contents wholesale, so items
                                              // that were already scanned go back to
                                              // AWAITING_SCAN. The notify call then runs the
                                              // data-set observer.
                                              helixPackageListAdapter.clear();
                                              helixPackageListAdapter.addAll(packages);
                                              helixPackageListAdapter.notifyDataSetChanged();
                                              // The pending flow finishes through the observer
                                              // once all items are processed, so the manual done
                                              // button is hidden.
                                              ViewCollections.set(doneScanning, VISIBILITY, View.GONE);
                                              // For example, 5 pending packages set the total to 5
                                              // and the scanned count to 0, and the count string
                                              // is formatted with the arguments 0 and 5.
                                              totalPendingPackages = pendingPackageList.size();
                                              scannedPackages = 0;
                                              scanCount.setText(getString(R.string.app_pending_scan_count,
                                                                          scannedPackages,
                                                                          totalPendingPackages));
                                              // Later calls, from showSyncOutcome and from
                                              // cancelling the missing dialog, pass false. A
                                              // successful sync leads back here through
                                              // showSyncOutcome, so passing true there would sync
                                              // again and again.
                                              if (syncBackend) {
                                                  trySyncBackend("PACKAGE_PULL_SYNC", null, 30000);
                                              }
                                          }));
    }

    @Override
    public void createManualComponent() {
        // Manual entry uses the same scan method as the barcode listener. getIdentifiers supplies
        // the identifiers that are still expected.
        createManualIdentifierComponent(mainWorkflowEngine::scan, this::getIdentifiers);
    }

    @Override
    protected WorkflowBarcodeListener getBarcodeListener() {
        // Each barcode is checked by pickupCodeValidator before it reaches
        // mainWorkflowEngine.scan.
        return new WorkflowBarcodeListener(identifier -> mainWorkflowEngine.scan(identifier), pickupCodeValidator);
    }

    @Override
    public void changePackageStatus(@NonNull final String trackingId, @NonNull final UIPackageState uiPackageState) {
        // These explicit checks throw IllegalArgumentException with the message shown.
        if (trackingId == null) {
            throw new IllegalArgumentException("packageId is null");
        }
        if (uiPackageState == null) {
            throw new IllegalArgumentException("uiPackageState is null");
        }
        // The engine works by adapter position, so the tracking id is mapped to the position of
        // its item before the state change.
        mainWorkflowEngine.changePackageState(helixPackageListAdapter.findPositionOfItemBasedOnPackageId(trackingId),
                                              uiPackageState);
    }

    @Override
    public WorkflowState getCurrentWorkflowState() {
        return WorkflowState.CARRIER_DROP_OFF;
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels pending list loads and task updates, so their main-thread callbacks
        // cannot touch views after destruction. Both steps run before the base class tears down.
        eventBus.unregister(this);
        compositeDisposable.dispose();
        super.onDestroy();
    }

    /**
     * Handle help click by showing the in-context help with listeners for its buttons
     */
    @Optional
    @OnClick(R.id.helpButton)
    public void handleHelpClick(View btnView) {
        // The button listeners are attached when the dialog is shown, because the dialog's views
        // can only be found then.
        inContextHelpHandler.handleHelpButton(this, new CompositeOnShowListener(new DialogInterface.OnShowListener[]{
                dialogInterface -> setListenersForHelpButtons((Dialog) dialogInterface)}));
    }

    /**
     * Implement listeners for buttons when help dialog gets shown
     */
    private void setListenersForHelpButtons(Dialog dialog) {
        // set listener for enter manual button
        Button enterManualBtn = dialog.findViewById(R.id.enterTrackingIdButtonHelp);
        // The listener is set only when the shown help layout contains this button.
        if (enterManualBtn != null) {
            enterManualBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens manual entry, forces the soft keyboard visible on the owner activity's
                    // window, then closes the help dialog.
                    enterPickupCodeManually();
                    dialog.getOwnerActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    dialog.dismiss();
                }
            });
        }
    }

    @OnClick(R.id.enterTrackingIdButton)
    void enterPickupCodeManually() {
        // The trouble-scanning view is hidden before the manual entry fragment is launched over
        // it.
        ViewCollections.set(troubleScanningView, VISIBILITY, View.GONE);
        launchManualEntry(new ManualPackageTrackingIdEntryFragment());
    }

    @OnClick(R.id.doneScanning)
    public void doneScanningClick() {
        // Posted to the UI thread because this method is also called from a Completable that runs
        // on the computation scheduler in processPendingMissingPackages.
        runOnUiThread(() -> {
            // Hiding these controls stops further input while the success animation plays.
            ViewCollections.set(Lists.newArrayList(doneScanning, flash, flashOff, manualEntrance), VISIBILITY, View.GONE);
            showFullScreenWithAnimation(successScreen);

            // The second callback completes the workflow, sends the completion event for the
            // current flow and finishes the activity.
            WorkflowActivityHelper.completeWorkflowSuccessMessage(getWindowManager().getDefaultDisplay(),
                                                                  () -> HelixActivityNotificationManager.enableFullscreenNotifications(),
                                                                  () -> {
                                                                      mainWorkflowEngine.complete();
                                                                      analyticsClient.sendEvent(new HelixAnalyticsEvent(
                                                                              isPendingPackageScanFlow ? Event.USER_COMPLETED_PENDING_SCAN_FLOW : Event.USER_COMPLETED_CARRIER_DROPOFF));
                                                                      finish();
                                                                  },
                                                                  findViewById(R.id.completeScreen),
                                                                  findViewById(R.id.complete),
                                                                  getString(R.string.codes_sent_to_customers),
                                                                  maxOpacity);
        });
    }

    @OnItemClick(R.id.packageList)
    void onItemSelected(final AdapterView<?> parent, final int pos) {
        // In the pending flow, AWAITING_SCAN or MISSING items open the details with
        // NO_REJECT_BUTTONS. Every other case gets NO_BUTTONS, for example a SCANNED item in the
        // pending flow or any item in the normal flow.
        final HelixPackageItem helixPackageItem = (HelixPackageItem) parent.getItemAtPosition(pos);
        final PackageDetailsDialog.ShowingOption showingOption;
        if (isPendingPackageScanFlow && (helixPackageItem.getUiPackageState()
                                                        .equals(UIPackageState.AWAITING_SCAN)
                || helixPackageItem.getUiPackageState().equals(UIPackageState.MISSING))) {
            showingOption = PackageDetailsDialog.ShowingOption.NO_REJECT_BUTTONS;
        } else {
            showingOption = PackageDetailsDialog.ShowingOption.NO_BUTTONS;
        }
        // The dialog is added over android.R.id.content and put on the back stack, so pressing
        // back removes it.
        getSupportFragmentManager().beginTransaction()
                                   .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                   .add(android.R.id.content,
                                        PackageDetailsDialog.newInstance(helixPackageItem,
                                                                         historyWorkflowDataSource,
                                                                         simpleDateFormat,
                                                                         getApplicationContext(),
                                                                         showingOption,
                                                                         isMissing -> {
                                                                             // The dialog receives a consumer. Confirming passes
                                                                             // true and sends the confirmation event; cancelling
                                                                             // passes false. The shown event is sent as soon as
                                                                             // the confirmation is built.
                                                                             showMarkMissingPackagesConfirmationDialog(
                                                                                     getString(R.string.workflow_package_details_missing_dialog_title),
                                                                                     getString(R.string.workflow_package_details_missing_dialog_paragraph),
                                                                                     R.string.workflow_package_detail_missing,
                                                                                     R.string.app_common_cancel,
                                                                                     () -> {
                                                                                         isMissing.accept(true);
                                                                                         analyticsClient.sendEvent(
                                                                                                 new HelixAnalyticsEvent(
                                                                                                         Event.USER_CONFIRMED_MISSING_WARNING));
                                                                                         return null;
                                                                                     },
                                                                                     () -> {
                                                                                         isMissing.accept(false);
                                                                                         return null;
                                                                                     });
                                                                             analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.MISSING_WARNING_SHOWN));
                                                                         },
                                                                         isPendingPackageScanFlow))
                                   .addToBackStack(null)
                                   .commit();
    }

    /*
     * On every adapter change: marks each item to show package type and customer name, switches from the
     * scan prompt to the package list on the first change, and in the pending package scan flow completes
     * or starts the missing packages handling once all packages are processed. Finally updates the count.
     */
    private void setListenerForAdapter() {
        helixPackageListAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                // An empty list leaves the header, the visibility and the count untouched.
                if (helixPackageListAdapter.getItems().isEmpty()) {
                    return;
                }
                for (HelixPackageItem item : helixPackageListAdapter.getItems()) {
                    // The display flags are changed on the UI thread for each item.
                    runOnUiThread(() -> {
                        item.setDisplayPackageTypeAndCustomerName(true);
                        item.setDisplayPackageTypeOnly(false);
                    });
                }
                // Show the package list if it is still hidden
                if (packageList.getVisibility() == View.GONE) {
                    ViewCollections.set(scanPackagesLayout, VISIBILITY, View.GONE);
                    ViewCollections.set(packageList, VISIBILITY, View.VISIBLE);
                    runOnUiThread(() -> {
                        packageList.setAdapter(helixPackageListAdapter);
                        // setCarrierName reads item 0, which relies on the non-empty check above.
                        setCarrierName(carrierName);
                    });
                    if (isPendingPackageScanFlow) {
                        inContextHelpHandler.setCurrentHelpContext(
                                InContextHelpHandler.HelpContext.DRIVER_DROP_OFF_DNN_SCAN);
                    } else {
                        inContextHelpHandler.setCurrentHelpContext(
                                InContextHelpHandler.HelpContext.DRIVER_DROP_OFF_POST_SCAN);
                    }
                }
                // All processed means the processed count equals the item count. For example, with
                // 4 items, 4 processed and 1 missing, the missing flow starts unless it is already
                // running; with 0 missing, the tasks are updated with the whole pending list and
                // the flow completes.
                if (isPendingPackageScanFlow) {
                    if (areAllPackagesProcessed()) {
                        if (WorkflowActivityHelper.getNumberOfMissingPackages(helixPackageListAdapter) != 0) {
                            if (!isProcessingMissingPackages.get()) {
                                handleMissingPackagesWorkFlow();
                            }
                        } else {
                            pendingScanTaskProcessor.updateAllCurrentPendingScanTasks(pendingPackageList);
                            doneScanningClick();
                        }
                    }
                }
                // Runs on every non-empty change, including the ones that just finished the flow.
                updatePendingPackageCount();
            }
        });
    }

    /**
     * The flag is set before anything else so the observer cannot start this again. Non-missing
     * items are cleared to be processed, and missing ones are marked to skip. The tasks are
     * updated with only the non-missing packages, and the engine completes without a sync, all on
     * the computation scheduler. The confirmation dialog then opens on the main scheduler.
     */
    final void handleMissingPackagesWorkFlow() {
        isProcessingMissingPackages.set(true);
        compositeDisposable.add(Observable.fromIterable(helixPackageListAdapter.getItems())
                                          .filter(helixPackageItem -> {
                                              // missing packages are skipped, all others are processed
                                              if (helixPackageItem.getUiPackageState() != UIPackageState.MISSING) {
                                                  helixPackageItem.setSkipProcessing(false);
                                                  return true;
                                              }
                                              helixPackageItem.setSkipProcessing(true);
                                              return false;
                                          })
                                          .map(HelixPackageItem::getHelixPackage)
                                          .toList()
                                          .flatMapCompletable(helixPackageList -> {
                                              return Completable.fromAction(() -> {
                                                  pendingScanTaskProcessor.updateAllCurrentPendingScanTasks(
                                                          helixPackageList);
                                                  // Runs after the task update, inside the same
                                                  // Completable, so the engine completes only once
                                                  // that update has returned.
                                                  mainWorkflowEngine.completeWithoutSync();
                                              });
                                          })
                                          .subscribeOn(computationThreadScheduler)
                                          .observeOn(mainThreadScheduler)
                                          .subscribe(() -> {
                                              // The title is formatted with the current missing
                                              // count, for example 2 for two missing items.
                                              showMarkMissingPackagesConfirmationDialog(
                                                      getString(R.string.dnn_workflow_packages_marked_missing_dialog_title,
                                                                WorkflowActivityHelper.getNumberOfMissingPackages(
                                                                        helixPackageListAdapter)),
                                                      getString(R.string.dnn_workflow_packages_marked_missing_dialog_paragraph),
                                                      R.string.app_common_confirm,
                                                      R.string.app_common_cancel,
                                                      () -> {
                                                          // Confirming processes the missing packages as well.
                                                          // Cancelling reloads the pending list without a
                                                          // backend sync, which resets every item to
                                                          // AWAITING_SCAN. Both paths clear the flag.
                                                          processPendingMissingPackages();
                                                          analyticsClient.sendEvent(new HelixAnalyticsEvent(
                                                                  Event.USER_CONFIRMED_MISSING_WARNING_END_OF_FLOW));
                                                          isProcessingMissingPackages.set(false);
                                                          return null;
                                                      },
                                                      () -> {
                                                          pendingPackageSetup(true, false);
                                                          isProcessingMissingPackages.set(false);
                                                          return null;
                                                      });
                                              analyticsClient.sendEvent(new HelixAnalyticsEvent(
                                                      Event.MISSING_WARNING_END_OF_FLOW_SHOWN));
                                          }));
    }

    /**
     * Takes only the MISSING items and clears the skip mark set on them in
     * handleMissingPackagesWorkFlow. It updates their tasks, then calls doneScanningClick, which
     * posts its UI work to the main thread itself.
     */
    private void processPendingMissingPackages() {
        compositeDisposable.add(Observable.fromIterable(helixPackageListAdapter.getItems())
                                          .filter(helixPackageItem -> {
                                              if (helixPackageItem.getUiPackageState() == UIPackageState.MISSING) {
                                                  helixPackageItem.setSkipProcessing(false);
                                                  return true;
                                              }
                                              return false;
                                          })
                                          .map(HelixPackageItem::getHelixPackage)
                                          .toList()
                                          .flatMapCompletable(helixPackageList -> {
                                              return Completable.fromAction(() -> {
                                                  pendingScanTaskProcessor.updateAllCurrentPendingScanTasks(
                                                          helixPackageList);
                                                  doneScanningClick();
                                              });
                                          })
                                          .subscribeOn(computationThreadScheduler)
                                          .observeOn(mainThreadScheduler)
                                          .subscribe());
    }

    /**
     * Builds an error-severity dialog. The negative text id is given both as the secondary button
     * text and with the cancel callback.
     */
    private void showMarkMissingPackagesConfirmationDialog(final String title,
                                                           final String paragraph,
                                                           final int positiveTextId,
                                                           final int negativeTextId,
                                                           final Callable confirmCallback,
                                                           final Callable cancelCallback) {
        CustomReturnAlertDialogBuilder.builder()
                                      .withSeverity(CustomReturnAlertDialogBuilder.ERROR)
                                      .withContext(this)
                                      .withDialogTitle(title)
                                      .withDialogText(paragraph)
                                      .withPrimaryButton(confirmCallback, positiveTextId)
                                      .withSecondaryButtonTextId(negativeTextId)
                                      .withSecondaryButton(cancelCallback, negativeTextId)
                                      .build();
    }

    /*
     * Set the carrier name from the drop-off carrier name of the first package, or the default name in the
     * pending package scan flow and when the name is empty, "Driver" or "Unknown"
     */
    final void setCarrierName(@NonNull final TextView carrierNameTextView) {
        // The explicit check throws IllegalArgumentException for a null view.
        if (carrierNameTextView == null) {
            throw new IllegalArgumentException("carrierNameView is null");
        }
        // The pending flow always shows the default name. Otherwise the name comes from item 0,
        // and Objects.requireNonNull throws NullPointerException if that item is null.
        if (isPendingPackageScanFlow) {
            carrierNameTextView.setText(R.string.default_carrier_name);
        } else {
            final String dropoffCarrierCode = Objects.requireNonNull(helixPackageListAdapter.getItem(0))
                                                     .getHelixPackage()
                                                     .getDropOffCarrierName();
            // For example, an empty name, "driver" or "UNKNOWN" shows the default string, while
            // any other name is shown as it is.
            if (StringUtils.isEmpty(
                    dropoffCarrierCode) || DEFAULT_CARRIER_NAME.equalsIgnoreCase(
                    dropoffCarrierCode) || UNKNOWN_CARRIER_NAME.equalsIgnoreCase(dropoffCarrierCode)) {
                carrierNameTextView.setText(R.string.default_carrier_name);
            } else {
                carrierNameTextView.setText(dropoffCarrierCode);
            }
        }
    }

    /**
     * Returns the identifiers of expected packages that have no SCANNED item in the adapter. For
     * example, if expected package A has identifiers a1 and a2, package B has b1, and A is
     * scanned, the result is [b1]. Identifiers are kept in a list, so duplicates across packages
     * are not removed.
     */
    public List<String> getIdentifiers() {
        try {
            final Set<String> scannedPackageIds = new HashSet<>();
            for (HelixPackageItem helixPackageItem : helixPackageListAdapter.getItems()) {
                if (helixPackageItem.getUiPackageState() == UIPackageState.SCANNED) {
                    scannedPackageIds.add(helixPackageItem.getHelixPackage().getPackageId());
                }
            }
            final List<String> identifiers = new ArrayList<>();
            for (HelixPackage helixPackage : helixPackageProvider.getAllExpectedPackages()) {
                if (!scannedPackageIds.contains(helixPackage.getPackageId())) {
                    for (PackageIdentifier packageIdentifier : helixPackage.getIdentifiers()) {
                        identifiers.add(packageIdentifier.getIdentifier());
                    }
                }
            }
            return identifiers;
        } catch (RuntimeException runtimeException) {
            metricUtils.emitMetric(
                    MetricUtils.MetricName.MANUAL_EXPECTED_TRACKING_ID_UNABLE_TO_LOAD_PACKAGES,
                    "getListItems");
            HelixCrashAnalyticsHelper.sendCaughtException(runtimeException);
            return Lists.newArrayList();
        }
    }

    @Override
    protected TextView getBarcodeScanningMessageView() {
        return lookingForBarcodes;
    }

    @Override
    protected View getPickupCodeNotRecognizedView() {
        return pickupCodeNotRecognized;
    }

    @Subscribe
    @Override
    public void setListenerForBarcodeNotRecognized(@NonNull BarcodeNotRecognizedEvent barcodeNotRecognized) {
        // The explicit check throws IllegalArgumentException for a null event.
        if (barcodeNotRecognized == null) {
            throw new IllegalArgumentException("barcodeNotRecognized is null");
        }
        com.google.common.base.Optional<HelixPackage> optionalHelixPackage =
                helixPackageProvider.getPackageByIdentifier(barcodeNotRecognized.getBarcode());
        // A barcode that matches a package already IN_STORE or UNDELIVERABLE counts as already
        // scanned. An unknown barcode, or a package in any other state, counts as not recognized.
        if (optionalHelixPackage.isPresent() && (optionalHelixPackage.get()
                                                                     .getPackageState() == PackageState.IN_STORE
                || optionalHelixPackage.get().getPackageState() == PackageState.UNDELIVERABLE)) {
            super.setPackageAlreadyScanned(true);
        } else {
            super.setPackageAlreadyScanned(false);
        }
        // The message and analytics are posted to the UI thread. The analytics call passes the
        // found package, which is present whenever the flag was set to true above.
        runOnUiThread(() -> {
            if (isPackageAlreadyScanned()) {
                metricUtils.emitMetric(MetricUtils.MetricName.PACKAGE_ALREADY_SCANNED_IN_ERR,
                                       "setListenerForBarcodeNotRecognized");
                analyticsClient.sendEventForHelixPkgs(
                        Event.USER_SCANNED_INSTORE_PKG_DURING_CARRIER_DROPOFF,
                        Collections.singletonList(optionalHelixPackage.get()));
                barcodeNotRecognizedText.setText(R.string.package_scanned_in);
            } else {
                barcodeNotRecognizedText.setText(R.string.tracking_id_not_recognized);
            }
        });
        Timber.i("If package is already scanned In : %s", super.isPackageAlreadyScanned());
        // The flag is set before the base handling runs, so that handling sees the result.
        super.setListenerForBarcodeNotRecognized(barcodeNotRecognized);
    }

    final boolean areAllPackagesProcessed() {
        // Compares the processed count with the item count. An empty adapter gives 0 == 0, but the
        // observer returns before asking in that case.
        return WorkflowActivityHelper.getNumberOfProcessedPackages(helixPackageListAdapter) ==
                helixPackageListAdapter.getItems().size();
    }

    final void updatePendingPackageCount() {
        // For example, 3 scanned of 5 formats the pending count string with the arguments 3 and 5,
        // while the normal flow shows just "3".
        totalPendingPackages = helixPackageListAdapter.getCount();
        scannedPackages = WorkflowActivityHelper.getNumberOfScannedPackages(helixPackageListAdapter);
        final String packageCount = isPendingPackageScanFlow ? getString(R.string.app_pending_scan_count,
                                                                         scannedPackages,
                                                                         totalPendingPackages)
                : String.valueOf(scannedPackages);
        // The text is posted to the UI thread because the observer may run this off it.
        runOnUiThread(() -> scanCount.setText(packageCount));
    }

    @Override
    protected void showSyncOutcome(final boolean isSuccessful) {
        // A failed sync stops after the base class has shown its outcome.
        super.showSyncOutcome(isSuccessful);
        if (!isSuccessful) {
            return;
        }
        // Once any package is processed, the list is not reloaded. A reload clears the adapter and
        // would put scanned items back to AWAITING_SCAN.
        if (helixPackageListAdapter != null && WorkflowActivityHelper.getNumberOfProcessedPackages(
                helixPackageListAdapter) > 0L) {
            return;
        }
        // Outside the pending flow this call does nothing.
        pendingPackageSetup(isPendingPackageScanFlow, false);
    }

    private void showNoPackageToScanAlert() {
        // Back cannot close this dialog; its only button finishes the activity. The analytics
        // event is sent after the dialog is built.
        ReturnAlertDialogBuilder.builder()
                                .withDialogTitle(
                                        R.string.pending_driver_dropped_package_not_any_more_title)
                                .withDialogText(R.string.pending_driver_dropped_package_not_any_more_subtext)
                                .withDisplayIcon(R.drawable.complete)
                                .withContext(this)
                                .withBackButtonDismiss(false)
                                .withPrimaryButton(new Callable<Void>() {
                                    @Override
                                    public Void call() throws Exception {
                                        finish();
                                        return null;
                                    }
                                }, R.string.app_common_ok)
                                .build();
        analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.PENDING_SCAN_ALL_DELIVERIES_SCANNED_SHOWN));
    }

    @Override
    public List<HelixPackageItem> getItems() {
        return helixPackageListAdapter.getItems();
    }

    @Override
    public boolean isTaskWithinTimerBounds() {
        // With no active timer the task always counts as within bounds. Otherwise TimerUtil checks
        // the pending delivery scan limit.
        if (!isTimerActive()) {
            return true;
        }
        return TimerUtil.isWithinTimeLimit(sharedPreferences, AlertType.PENDING_DELIVERY_SCAN);
    }

    @Override
    boolean isTimerActive() {
        return TimerUtil.isTimerActive(sharedPreferences, AlertType.PENDING_DELIVERY_SCAN);
    }

    @Override
    public Completable getExitWorkFlowCompletable() {
        // Deferred until it is subscribed. It updates the pending tasks for the SCANNED items
        // only, stores the remind-later preference and activates the reminder timer. It sends the
        // cancel event only in the pending flow, then completes the engine.
        return Completable.fromAction(() -> {
            final List<HelixPackage> helixPackageList = new ArrayList<>();
            for (final HelixPackageItem helixPackageItem : helixPackageListAdapter.getItems()) {
                if (helixPackageItem.getUiPackageState() == UIPackageState.SCANNED) {
                    helixPackageList.add(helixPackageItem.getHelixPackage());
                }
            }
            pendingScanTaskProcessor.updateAllCurrentPendingScanTasks(helixPackageList);
            Utils.updateRemindLaterPrefs(sharedPreferences, AlertType.PENDING_DELIVERY_SCAN);
            pendingScanNotification.activateTimer(AlertType.PENDING_DELIVERY_SCAN);
            if (isPendingPackageScanFlow) {
                analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.USER_CANCELLED_PENDING_SCAN_FLOW));
            }
            mainWorkflowEngine.complete();
        });
    }

    @Override
    Long getTimerCountMillis() {
        // The time left until the stored target. For example, a target 60000 ms from now gives
        // 60000; after the target the result is negative. With no stored target the default of 0
        // gives a large negative value.
        return sharedPreferences.getLong("PendingScanAlertTimerTargetTimestamp", 0L)
                - System.currentTimeMillis();
    }

    @Override
    Long getTimerWindowMillis() {
        // The length of the window, target minus start. For example, a start of 1000 and a target
        // of 61000 give 60000.
        return sharedPreferences.getLong("PendingScanAlertTimerTargetTimestamp", 0L)
                - sharedPreferences.getLong("PendingScanAlertTimerStartTimestamp", 0L);
    }

    @Override
    boolean shouldShowExitConfirmation() {
        // Exit confirmation is asked for only in the pending scan flow.
        return isPendingPackageScanFlow;
    }

    @Override
    protected int getContentView() {
        return R.layout.carrier_drop_off_activity;
    }
}
