/*
 * Runs a manual carrier pickup in two phases that share one list adapter and the
 * pickupcodesHaveBeenEntered flag. In the first phase each entered or scanned pickup code is
 * looked up as a package, then as a return container, and a match is added to the adapter as
 * SCANNED. The done-scanning button flips the flag and resets every item to AWAITING_SCAN, after
 * which identifiers go straight to the workflow engine's scan. A data-set observer on the adapter
 * reacts to every change: it reveals the list, refreshes the counters, and shows the success
 * screen once all items are processed in the second phase. onCreate must inject dependencies and
 * create the adapter before it registers that observer.
 */
package com.amazon.helix.ui.workflow;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.domain.entities.HelixReturnContainer;
import com.amazon.helix.domain.entities.PackageIdentifier;
import com.amazon.helix.event.Attribute;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.event.pinpoint.HelixAnalyticsEvent;
import com.amazon.helix.notification.HelixActivityNotificationManager;
import com.amazon.helix.ui.detail.PackageDetailsDialog;
import com.amazon.helix.ui.domain.CompositeOnShowListener;
import com.amazon.helix.ui.domain.HelixPackageItem;
import com.amazon.helix.ui.domain.HelixPackageListAdapter;
import com.amazon.helix.ui.domain.UIPackageState;
import com.amazon.helix.ui.domain.WorkflowState;
import com.amazon.helix.ui.events.code.BarcodeNotRecognizedErrorCode;
import com.amazon.helix.ui.events.emitter.EventEmitter;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.amazon.helix.ui.workflow.manual.entry.ManualPackageTrackingIdEntryFragment;
import com.amazon.helix.ui.workflow.manual.entry.ManualPickupCodeEntryFragment;
import com.amazon.helix.workflow.HelixPackageMapper;
import com.amazon.helix.workflow.factory.WorkflowDelegateFactory;
import com.amazon.helix.workflow.strategy.retrieval.CustomerReturnContainerRetrievalStrategy;
import com.amazon.helix.workflow.strategy.retrieval.HistoryWorkflowDataSource;
import com.amazon.helix.workflow.strategy.retrieval.ManualCarrierPickupRetrievalStrategy;
import com.google.common.collect.Lists;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Named;

import lombok.NonNull;

import timber.log.Timber;

public class ManualCarrierPickupActivity extends WorkflowActivity {

    /**
     * Posts each visibility change to the UI thread, so ViewCollections.set can hide or show views
     * from observer callbacks as well as from click handlers; the index argument is ignored.
     */
    private final Setter<View, Integer> VISIBILITY =
            (view, integer, index) -> ManualCarrierPickupActivity.this.runOnUiThread(() -> view.setVisibility(integer));

    @BindView(R.id.packageListViewFullScreen)
    ListView packageListViewFullScreen;

    @BindView(R.id.bottomButtonFullScreen)
    View scanPackagesButton;

    @BindView(R.id.bottomButton)
    View doneScanningButton;

    @BindView(R.id.headerValueCarrier)
    TextView headerValueCarrier;

    @BindView(R.id.headerValueFullScreen)
    TextView headerValueFullScreen;

    @BindView(R.id.packageHeader)
    View packageHeader;

    @BindView(R.id.scanCarrierPickupCodeLayout)
    View scanPackagesLayout;

    /**
     * Shows a bare scanned count during the pickup-code phase, while scanCountPackages shows a
     * scanned-of-total count once the package header is visible.
     */
    @BindView(R.id.scan_count)
    TextView scanCountLabels;

    @BindView(R.id.headerValue)
    TextView customerName;

    @BindView(R.id.scan_count_packages)
    TextView scanCountPackages;

    @Inject
    @Named("packageLogTimestampFormat")
    SimpleDateFormat simpleDateFormat;

    @Inject
    WorkflowDelegateFactory workflowDelegateFactory;

    @Inject
    ManualCarrierPickupRetrievalStrategy manualCarrierPickupRetrievalStrategy;

    @Inject
    CustomerReturnContainerRetrievalStrategy customerReturnContainerRetrievalStrategy;

    @Inject
    HistoryWorkflowDataSource historyWorkflowDataSource;

    @Inject
    HelixAnalyticsClient analyticsClient;

    @Inject
    EventEmitter eventEmitter;

    private HelixPackageListAdapter helixPackageListAdapter;
    /**
     * Phase flag: false while pickup codes are being collected, set to true by
     * doneScanningLabelsClick and never reset here. It decides where identifiers are routed, which
     * manual entry fragment opens, what getIdentifiers returns and whether completion can trigger.
     */
    private boolean pickupcodesHaveBeenEntered;
    /**
     * Guards showConfirmationFullScreen so the success animation and the completion analytics
     * event happen once, even though the observer fires on every adapter change.
     */
    private boolean isWorkflowComplete = false;

    /**
     * Default constructor.
     */
    public ManualCarrierPickupActivity() {
        super();
    }

    @Override
    protected int getContentView() {
        return R.layout.manual_carrier_pickup_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come first, because the analytics client, delegate factory and
        // retrieval strategies used below are injected fields.
        HelixApplication.getApplicationComponent().inject(this);

        analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.USER_SELECTED_MANUAL_CARRIER_PICKUP));

        // The adapter must exist before setListenerForAdapter registers its observer and before
        // any lookup adds items to it.
        helixPackageListAdapter = WorkflowActivityHelper.createAndRegisterListAdapter(this, workflowDelegateFactory);

        mainWorkflowEngine.pickWorkflow(WorkflowState.MANUAL_CARRIER_PICKUP);

        createManualComponent();
        setListenerForAdapter();
        inContextHelpHandler.setCurrentHelpContext(InContextHelpHandler.HelpContext.MANUAL_DRIVER_PICKUP_MAIN_SCREEN);
        eventForManualEntries = Event.USER_ENTERED_MANUAL_DATA_FOR_MANUAL_CARRIER_PICK_UP;
    }

    @Override
    public void createManualComponent() {
        // Typed entries and camera scans both end in handleScannedIdentifier, so both follow the
        // same phase logic. getIdentifiers supplies the known identifiers, which stay empty until
        // the phase switch.
        createManualIdentifierComponent(
                this::handleScannedIdentifier,
                this::getIdentifiers);
    }

    @Override
    protected WorkflowBarcodeListener getBarcodeListener() {
        return new WorkflowBarcodeListener(this::handleScannedIdentifier, pickupCodeValidator);
    }

    /**
     * On click listener for help button. Shows a dialog box for help options.
     *
     * @param view The view clicked
     */
    @Optional
    @OnClick(R.id.helpButton)
    public void handleHelpClick(View view) {
        // The composite listener wires the help dialog's buttons when the dialog is shown, at
        // which point its layout views can be found.
        inContextHelpHandler.handleHelpButton(this,
                new CompositeOnShowListener(new DialogInterface.OnShowListener[]{dialogInterface ->
                        setListenersForHelpButtons((Dialog) dialogInterface)}));
    }

    private void setListenersForHelpButtons(final Dialog dialog) {
        // Either button may be missing from the help layout that is shown, so each is wired only
        // if found.
        final Button enterTrackingIdButton1 = dialog.findViewById(R.id.enterTrackingIdButtonHelp);
        final Button enterTrackingIdButton2 = dialog.findViewById(R.id.enterTrackingIdButtonHelp1);
        if (enterTrackingIdButton1 != null) {
            enterTrackingIdButton1.setOnClickListener(view -> openManualEntryWithKeyboard(dialog));
        }
        if (enterTrackingIdButton2 != null) {
            enterTrackingIdButton2.setOnClickListener(view -> openManualEntryWithKeyboard(dialog));
        }
    }

    private void openManualEntryWithKeyboard(final Dialog dialog) {
        enterManualIdentifier();
        // getOwnerActivity can be null for a dialog with no owner set; in that case the keyboard
        // mode is skipped, but the entry screen still opens and the dialog is still dismissed.
        final Window window = dialog.getOwnerActivity() != null ? dialog.getOwnerActivity().getWindow() : null;
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        dialog.dismiss();
    }

    private void handleScannedIdentifier(String scannedIdentifier) {
        // In the first phase input is treated as a pickup code and resolved locally. In the second
        // phase it is an identifier for the engine to match against the collected items.
        if (!pickupcodesHaveBeenEntered) {
            // First carrierPickupCodeEntered so we check if it is a container or a package
            processPotentialPickupCode(scannedIdentifier);
        } else {
            mainWorkflowEngine.scan(scannedIdentifier);
        }
    }

    /**
     * Returns true when the lookup finds a package, whether it was newly added or already listed.
     * It returns false only when nothing is found, so the caller goes on to the container lookup.
     * For example, entering the same code twice adds the item the first time; the second time it
     * emits an already-scanned error and still returns true, so no container lookup follows.
     */
    private boolean checkAndUpdateIfPackageReturn(@NonNull final String carrierPickupCodeEntered) {
        if (carrierPickupCodeEntered == null) {
            throw new IllegalArgumentException("code is null");
        }

        final com.google.common.base.Optional<HelixPackage> helixPackageOptional =
                manualCarrierPickupRetrievalStrategy.requestData(carrierPickupCodeEntered);

        if (helixPackageOptional.isPresent()) {
            // A position of -1 means no adapter item carries this package id, so any other value
            // is a duplicate.
            if (helixPackageListAdapter.findPositionOfItemBasedOnPackageId(helixPackageOptional.get().getPackageId())
                    > -1) {
                // item is already in the list
                eventEmitter.emitBarcodeNotRecognizedEvent(
                        carrierPickupCodeEntered,
                        BarcodeNotRecognizedErrorCode.PICKUP_CODE_ALREADY_SCANNED);
                return true;
            } else {
                // The item enters the list already SCANNED, since entering its pickup code counts
                // as scanning it in this phase.
                final HelixPackageItem helixPackageItem = new HelixPackageItem(helixPackageOptional.get(),
                        UIPackageState.SCANNED,
                        true);
                // Records the code exactly as entered on the item, next to the looked-up package.
                assignNonHashedCarrierPickupCode(helixPackageItem, carrierPickupCodeEntered);
                helixPackageListAdapter.add(helixPackageItem);
                eventEmitter.emitPickupCodeProvidedEvent(carrierPickupCodeEntered);

                metricUtils.emitMetric(MetricUtils.MetricName.MANUAL_CARRIER_PICKUP_CODE_FOUND,
                        "checkAndUpdateIfPackageReturn");
            }
        } else {
            // On a miss, a metric and an analytics event record the entered code as the tracking
            // id attribute before the method returns false.
            metricUtils.emitMetric(MetricUtils.MetricName.MANUAL_CARRIER_PICKUP_CODE_NOT_FOUND,
                    "checkAndUpdateIfPackageReturn");
            analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.USER_SCANNED_INVALID_CODE_DURING_MANUAL_CARRIER_PICK_UP)
                    .withAttribute(Attribute.PACKAGE_TRACKING_ID, carrierPickupCodeEntered));
        }

        return helixPackageOptional.isPresent();
    }

    /**
     * Looks up a return container by the entered code as a suffix. Mapped containers share the
     * adapter with packages, so the container id is checked against package ids for duplicates.
     * Unlike the package path, adding a container emits no pickup-code-provided event and no
     * metric.
     */
    private boolean checkAndUpdateIfContainerReturn(@NonNull final String containerSuffix) {
        if (containerSuffix == null) {
            throw new IllegalArgumentException("containerSuffix is null");
        }
        final com.google.common.base.Optional<HelixReturnContainer> returnContainerOptional =
                customerReturnContainerRetrievalStrategy.requestDataBySuffix(containerSuffix);

        Timber.d("Helix Container pickup check. Container is %s", returnContainerOptional.isPresent());

        if (returnContainerOptional.isPresent()) {
            final HelixReturnContainer helixReturnContainer = returnContainerOptional.get();

            if (helixPackageListAdapter.findPositionOfItemBasedOnPackageId(helixReturnContainer.getContainerId())
                    > -1) {
                eventEmitter.emitBarcodeNotRecognizedEvent(
                        containerSuffix,
                        BarcodeNotRecognizedErrorCode.PICKUP_CODE_ALREADY_SCANNED);
                return true;
            } else {
                final HelixPackageItem helixPackageItem =
                    HelixPackageMapper.mapContainerToHelixPackageItem(
                            helixReturnContainer, UIPackageState.SCANNED);
                assignNonHashedCarrierPickupCode(helixPackageItem, containerSuffix);
                helixPackageListAdapter.add(helixPackageItem);
            }
        }
        return returnContainerOptional.isPresent();
    }

    private void processPotentialPickupCode(final String formattedNumber) {
        if (pickupCodeValidator.isValidAccessCodeOrTrackingIdFormat(formattedNumber)) {
            // Whitespace is stripped only after the format check. If the validator accepts "AB 12
            // 34", both lookups use "AB1234".
            final String carrierPickupCodeEntered = formattedNumber.replaceAll("\\s+", "");
            if (checkAndUpdateIfPackageReturn(carrierPickupCodeEntered)) {
                return;
            }
            if (checkAndUpdateIfContainerReturn(carrierPickupCodeEntered)) {
                return;
            }
            // Reached only when neither a package nor a container matches the code.
            eventEmitter.emitNeedPickupCodeEvent(carrierPickupCodeEntered);
        } else {
            // The validator handles the rejected input, passed on in its original unstripped form.
            pickupCodeValidator.handleInvalidPickupCodeFormat(formattedNumber);
        }
    }

    /**
     * Change PackageState for a package in the list.
     * <p>
     * The packageId is used to linearly find the package.
     *
     * @param packageId    The packageId of the package
     * @param uiPackageState The UIPackageState to set the package state to
     */
    @Override
    public void changePackageStatus(@NonNull final String packageId, @NonNull final UIPackageState uiPackageState) {
        if (packageId == null) {
            throw new IllegalArgumentException("packageId is null");
        }
        if (uiPackageState == null) {
            throw new IllegalArgumentException("uiPackageState is null");
        }
        // The engine works by list position, so the package id is first converted to its adapter
        // position.
        mainWorkflowEngine.changePackageState(helixPackageListAdapter.findPositionOfItemBasedOnPackageId(packageId),
                                              uiPackageState);
    }

    /**
     * Get the current workflowState.
     *
     * @return WorkflowState.MANUAL_CARRIER_PICKUP
     */
    @Override
    public WorkflowState getCurrentWorkflowState() {
        return WorkflowState.MANUAL_CARRIER_PICKUP;
    }

    @OnClick(R.id.bottomButtonFullScreen)
    public void scanPackagesButton() {
        // Runs before the views switch, so items that showed only a carrier code are expanded to
        // customer name and package type.
        setCustomerNameAndPackageTypeDisplay();

        // update full screen buttons
        ViewCollections.set(Lists.<View>newArrayList(scanPackagesButton, doneScanningButton),
                            VISIBILITY,
                            View.GONE);

        if (fullScreenList != null) {
            minimizeFullScreenWithAnimation(fullScreenList);
        }

        // set package scan screen visibility
        ViewCollections.set(Lists.<View>newArrayList(packageHeader, flash, manualEntrance),
                            VISIBILITY,
                            View.VISIBLE);

        // Moving from the full-screen summary to the package scan screen makes the package header
        // visible. From then on the observer updates the scanned-of-total counter instead of the
        // label count.
        setCarrierName(headerValueCarrier);

        updateScannedCountForPackages();

        if (lookingForBarcodes != null) {
            lookingForBarcodes.setText(R.string.looking_for_barcodes);
        }

        inContextHelpHandler.setCurrentHelpContext(InContextHelpHandler.HelpContext.MANUAL_DRIVER_PICKUP_MAIN_POST_SCAN);
    }

    private void setCustomerNameAndPackageTypeDisplay() {
        // Only items with their icon hidden are changed. Click handlers run on the UI thread, so
        // runOnUiThread executes the block at once and the flags are set before
        // notifyDataSetChanged. Each notify also triggers the adapter observer.
        for (final HelixPackageItem helixPackageItem : helixPackageListAdapter.getItems()) {
            if (!helixPackageItem.shouldDisplayIcon()) {
                // item is only showing the carrier code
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

    @OnClick(R.id.bottomButton)
    public void doneScanningLabelsClick() {
        // The flag is set first so that the observer callbacks caused by the changes below already
        // see the second phase.
        pickupcodesHaveBeenEntered = true;

        // Every item is reset to AWAITING_SCAN with its icon hidden, so each collected package
        // must now be scanned again.
        for (final HelixPackageItem helixPackageItem : helixPackageListAdapter.getItems()) {
            runOnUiThread(() -> {
                helixPackageItem.setDisplayPackageTypeOnly(false);
                helixPackageItem.setDisplayCarrierCodeOnly(false);
                helixPackageItem.setDisplayIcon(false);
                helixPackageItem.setDisplayCustomerNameAndPackageType(true);
                helixPackageItem.modifyPackageState(UIPackageState.AWAITING_SCAN);
            });
        }

        // Shows both bottom buttons and hides the flash and manual entry controls. The full-screen
        // list then takes over, getting the shared adapter and the carrier name header.
        ViewCollections.set(Lists.<View>newArrayList(scanPackagesButton, doneScanningButton),
                            VISIBILITY,
                            View.VISIBLE);

        // hide label scan screen controls
        ViewCollections.set(Lists.<View>newArrayList(flash, flashOff, manualEntrance),
                            VISIBILITY,
                            View.GONE);

        setCarrierName(headerValueFullScreen);
        addAdapterToListView(packageListViewFullScreen);

        if (fullScreenList != null) {
            showFullScreenWithAnimation(fullScreenList);
        }
        inContextHelpHandler.setCurrentHelpContext(InContextHelpHandler.HelpContext.MANUAL_DRIVER_PICKUP_MAIN_FULL_SCREEN);
    }

    /**
     * On click listener for the listview. Launches the package details dialog.
     *
     * @param parent   The adapterView where the click happened
     * @param position The item of the row clicked
     */
    @OnItemClick({R.id.packageListView, R.id.packageListViewFullScreen})
    void onItemSelected(AdapterView<?> parent, int position) {
        HelixPackageItem helixPackageItem = (HelixPackageItem) parent.getItemAtPosition(position);
        // Items that show only a carrier code open no details. Other items get a details dialog
        // without reject buttons, added to the back stack so Back closes it.
        if (!helixPackageItem.shouldDisplayCarrierCodeOnly()) {
            getSupportFragmentManager().beginTransaction()
                                       .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                       // using android.R.id.content so the dialog can overlay the other scans
                                       .add(android.R.id.content,
                                            PackageDetailsDialog.newInstance(helixPackageItem,
                                                                             historyWorkflowDataSource,
                                                                             simpleDateFormat,
                                                                             getApplicationContext(),
                                                                             PackageDetailsDialog
                                                                                     .ShowingOption.NO_REJECT_BUTTONS))
                                       .addToBackStack(null)
                                       .commit();
        }
    }

    private void setListenerForAdapter() {
        helixPackageListAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                // With no items there is nothing to show, and setCarrierName below would have no
                // first item to read from.
                if (helixPackageListAdapter.getItems().isEmpty()) {
                    return;
                }

                // The list is still GONE only on the first change that brings items in. That
                // change swaps the scan prompt layout for the list, attaches the adapter and fills
                // the header from the first item.
                if (packageList != null && packageList.getVisibility() == View.GONE) {
                    ViewCollections.set(scanPackagesLayout,
                                        VISIBILITY,
                                        View.GONE);
                    ViewCollections.set(packageList,
                                        VISIBILITY,
                                        View.VISIBLE);
                    addAdapterToListView(packageList);
                    setCarrierName(customerName);
                }

                // Checked on every change, which is why showConfirmationFullScreen needs its own
                // once-only guard.
                if (areAllPackagesProcessed()) {
                    showConfirmationFullScreen();
                }

                // The header is visible only after scanPackagesButton, so before that the bare
                // label count is updated.
                if (packageHeader.getVisibility() == View.VISIBLE) {
                    updateScannedCountForPackages();
                } else {
                    updateScannedCountForLabels();
                }
            }
        });
    }

    private void showConfirmationFullScreen() {
        if (isWorkflowComplete) {
            return;
        }

        // The flag is set before the UI work is posted, so a second change arriving meanwhile
        // returns early.
        isWorkflowComplete = true;
        runOnUiThread(() -> {
            showFullScreenWithAnimation(successScreen);

            ViewCollections.set(Lists.<View>newArrayList(flash, flashOff, manualEntrance),
                                      VISIBILITY,
                                      View.GONE);

            // When the success message finishes, the engine is told the workflow is complete and
            // then the superclass finish closes the activity.
            WorkflowActivityHelper.completeWorkflowSuccessMessage(
                getWindowManager().getDefaultDisplay(),
                HelixActivityNotificationManager::enableFullscreenNotifications,
                () -> {
                    this.mainWorkflowEngine.complete();
                    super.finish();
                },
                findViewById(R.id.completeScreen),
                (ImageView) findViewById(R.id.complete),
                getString(R.string.pickup_complete), maxOpacity);
        });

        analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.USER_COMPLETED_MANUAL_CARRIER_PICK_UP));
    }

    private void addAdapterToListView(@NonNull final ListView listView) {
        if (listView == null) {
            throw new IllegalArgumentException("listView is null");
        }
        // Posted to the UI thread because the observer may call this outside click handling.
        runOnUiThread(() -> listView.setAdapter(helixPackageListAdapter));
    }

    private void setCarrierName(final TextView carrierName) {
        // The name is read when the posted block runs, from the first adapter item at that time;
        // requireNonNull throws if that item is null.
        runOnUiThread(() -> {
                    final String name =
                            Objects.requireNonNull(
                                    helixPackageListAdapter.getItem(0)).getHelixPackage().getPickupCarrierName();
                    carrierName.setText(name);
                });
    }

    private boolean areAllPackagesProcessed() {
        // Needs both every item processed and the phase switch done. With 3 items all processed
        // but the flag false, it returns false, so collecting codes never completes the workflow.
        // After the switch, 1 of 2 processed gives false and 2 of 2 gives true.
        return WorkflowActivityHelper.getNumberOfProcessedPackages(helixPackageListAdapter) ==
               helixPackageListAdapter.getItems().size() &&
               pickupcodesHaveBeenEntered;
    }

    private void updateScannedCountForLabels() {
        runOnUiThread(() -> scanCountLabels.setText(
                String.valueOf(WorkflowActivityHelper.getNumberOfScannedPackages(helixPackageListAdapter))));
    }

    private void updateScannedCountForPackages() {
        // Fills the counter string with scanned and total counts, for example 2 and 5 when two of
        // five listed items have been scanned.
        runOnUiThread(() -> scanCountPackages.setText(
                getString(R.string.workflow_packages_header_counter,
                          WorkflowActivityHelper.getNumberOfScannedPackages(helixPackageListAdapter),
                          helixPackageListAdapter.getItems().size())));
    }

    private void assignNonHashedCarrierPickupCode(final HelixPackageItem helixPackageItem, final String carrierPickupCodeEntered) {
        helixPackageItem.setNonHashedCarrierPickupCode(carrierPickupCodeEntered);
    }

    private List<String> getIdentifiers() {
        // Before the phase switch this stays empty. Afterwards it holds every identifier of items
        // not in SCANNED state: item A (AWAITING_SCAN, identifiers x and y) plus item B (SCANNED)
        // gives [x, y].
        List<String> identifiers = Lists.newArrayList();
        if (pickupcodesHaveBeenEntered) {
            for (HelixPackageItem item : helixPackageListAdapter.getItems()) {
                if (item.getUiPackageState() != UIPackageState.SCANNED) {
                    for (PackageIdentifier identifier : item.getHelixPackage().getIdentifiers()) {
                        identifiers.add(identifier.getIdentifier());
                    }
                }
            }
        }
        return identifiers;
    }

    @OnClick({R.id.enterTrackingIdButton,
            R.id.enterTrackingIdButton1})
    void buttonPickupCodeButton() {
        // Both entry buttons share the phase-dependent entry logic, as do the help dialog's
        // buttons.
        enterManualIdentifier();
    }

    private void enterManualIdentifier() {
        ViewCollections.set(troubleScanningView,
                                  VISIBILITY,
                                  View.GONE);

        // In the second phase a tracking id entry screen opens. Before that, a pickup code screen
        // opens with its prompt message, a plain text keyboard and the driver pickup flag passed
        // as arguments.
        if (pickupcodesHaveBeenEntered) {
            launchManualEntry(new ManualPackageTrackingIdEntryFragment());
        } else {
            final ManualPickupCodeEntryFragment fragment = new ManualPickupCodeEntryFragment();
            final Bundle bundle = new Bundle();
            bundle.putInt("ENTRY_MESSAGE", R.string.enter_driver_pickup_code);
            bundle.putInt("KEYBOARD_INPUT_TYPE", InputType.TYPE_CLASS_TEXT);
            bundle.putBoolean("DRIVER_PICKUP_FLOW", true);
            fragment.setArguments(bundle);
            launchManualEntry(fragment);
        }
    }

    @Override
    protected TextView getBarcodeScanningMessageView() {
        // Hands the inherited barcodes prompt view to the base workflow logic.
        return lookingForBarcodes;
    }

    @Override
    protected View getPickupCodeNotRecognizedView() {
        // Hands the inherited not-recognized view to the base workflow logic.
        return pickupCodeNotRecognized;
    }
}
