/*
 * Runs the customer pickup screen, where scanned and manually entered codes all pass through
 * handleIdentifier. That method checks pickup-code format until a PickupCodeProvidedEvent arrives,
 * then sends each code either to the legacy handler or to the main workflow engine. A data-set
 * observer on the shared package adapter reacts to every change. On the first non-empty change it
 * shows the customer's packages full screen, and later it shows the completion screen or the
 * legacy done button. The bottom button switches to scanning mode with the smaller list, and view
 * changes are posted through runOnUiThread.
 */
package com.amazon.helix.ui.workflow;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Optional;
import butterknife.Setter;
import butterknife.ViewCollections;

import com.amazon.helix.HelixApplication;
import com.amazon.helix.R;
import com.amazon.helix.domain.entities.PackageIdentifier;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsEvent;
import com.amazon.helix.notification.HelixActivityNotificationManager;
import com.amazon.helix.ui.detail.PackageDetailsDialog;
import com.amazon.helix.ui.domain.CompositeOnShowListener;
import com.amazon.helix.ui.domain.HelixPackageItem;
import com.amazon.helix.ui.domain.HelixPackageListAdapter;
import com.amazon.helix.ui.domain.UIPackageState;
import com.amazon.helix.ui.domain.WorkflowState;
import com.amazon.helix.ui.events.PickupCodeProvidedEvent;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.amazon.helix.ui.legacy.LegacyHandler;
import com.amazon.helix.ui.workflow.manual.entry.ManualPackageTrackingIdEntryFragment;
import com.amazon.helix.ui.workflow.manual.entry.ManualPickupCodeEntryFragment;
import com.amazon.helix.workflow.factory.WorkflowDelegateFactory;
import com.amazon.helix.workflow.strategy.retrieval.HistoryWorkflowDataSource;
import com.google.common.collect.Lists;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Named;

import lombok.NonNull;

import org.greenrobot.eventbus.Subscribe;

/**
 * Activity displaying the workflow for customer pick-up of packages.
 */
public class CustomerPickupActivity extends WorkflowActivity {

    @BindView(R.id.packageListViewFullScreen)
    ListView packageListViewFullScreen;

    @BindView(R.id.bottomButtonFullScreen)
    View scanPackagesButton;

    @BindView(R.id.headerValueFullScreen)
    TextView customerName;

    @BindView(R.id.dropoffHeaderSmall)
    TextView headerText;

    @BindView(R.id.customerPickupHeader)
    TextView smallHeader;

    @BindView(R.id.headerValueCustomer)
    TextView customerNameSmallHeader;

    @BindString(R.string.get_packages_for)
    String getPackagesHeader;

    @BindView(R.id.scanCustomerPickupCodeLayout)
    View scanCustomerPickupCode;

    @BindString(R.string.legacy)
    String legacyHeader;

    @BindString(R.string.legacy_packages)
    String legacyHeaderPackages;

    @BindView(R.id.scan_count)
    TextView scanCount;

    /**
     * Created in onCreate and attached to both list views; its items feed the scanned counter, the
     * customer name, the completion check and the identifier list.
     */
    HelixPackageListAdapter helixPackageListAdapter;

    @Inject
    LegacyHandler legacyHandler;

    @Inject
    HistoryWorkflowDataSource historyWorkflowDataSource;

    @Inject
    WorkflowDelegateFactory workflowDelegateFactory;

    @Inject
    @Named("packageLogTimestampFormat")
    SimpleDateFormat simpleDateFormat;

    // Changes the visibility of a view on the UI thread
    final Setter<View, Integer> VISIBILITY = (view, value, index) -> runOnUiThread(() -> view.setVisibility(value));

    /**
     * Set only by the PickupCodeProvidedEvent subscriber and never reset here. While it is false,
     * handleIdentifier rejects badly formatted codes, and manual entry asks for a pickup code
     * rather than a tracking ID.
     */
    private boolean isPickupCodeProvided;

    /**
     * Makes showConfirmationFullScreen run its body at most once. The adapter observer calls it
     * again on every change once all packages are processed.
     */
    private boolean isWorkflowComplete = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the next line, because workflowDelegateFactory is passed to the adapter
        // factory and is only set by this injection.
        HelixApplication.getApplicationComponent().inject(this);
        // Create the Helix workflow list adapter
        helixPackageListAdapter = WorkflowActivityHelper.createAndRegisterListAdapter(this, workflowDelegateFactory);

        // initialize the engine for customer pickup workflow
        mainWorkflowEngine.pickWorkflow(WorkflowState.CUSTOMER_PICKUP);

        // Without this observer, adapter changes would never move the screen from the full-screen
        // list to completion.
        setListenerForAdapter();

        createManualComponent();

        inContextHelpHandler.setCurrentHelpContext(InContextHelpHandler.HelpContext.CUSTOMER_PICKUP_MAIN_SCREEN);

        eventForManualEntries = Event.USER_ENTERED_MANUAL_DATA_FOR_CUSTOMER_PICK_UP;
    }

    @Override
    public void createManualComponent() {
        // Manual entries reuse handleIdentifier, so they get the same format check and legacy
        // routing as scans; getIdentifierList supplies identifiers of packages not yet scanned.
        createManualIdentifierComponent(this::handleIdentifier,
            this::getIdentifierList);
    }

    @Override
    protected WorkflowBarcodeListener getBarcodeListener() {
        // Barcode scans enter the same handleIdentifier path as manual entry, with
        // pickupCodeValidator passed along.
        return new WorkflowBarcodeListener(this::handleIdentifier,
            pickupCodeValidator);
    }

    @Override
    public void changePackageStatus(@NonNull String packageId, @NonNull UIPackageState uiPackageState) {
        if (packageId == null) {
            throw new IllegalArgumentException("packageId is null");
        }

        if (uiPackageState == null) {
            throw new IllegalArgumentException("uiPackageState is null");
        }

        // The engine addresses packages by adapter position, so the ID is first translated into
        // its position in helixPackageListAdapter.
        mainWorkflowEngine.changePackageState(helixPackageListAdapter.findPositionOfItemBasedOnPackageId(packageId), uiPackageState);
    }

    @Override
    public WorkflowState getCurrentWorkflowState() {
        return WorkflowState.CUSTOMER_PICKUP;
    }

    @OnClick(R.id.bottomButtonFullScreen)
    public void scanPackagesButton() {
        // Leaves the full-screen review: the bottom button and the pickup-code prompt are hidden,
        // and the flash and manual entry controls appear.
        ViewCollections.set(Lists.newArrayList(new View[]{scanPackagesButton, scanCustomerPickupCode}), VISIBILITY, View.GONE);
        ViewCollections.set(Lists.newArrayList(new View[]{flash, manualEntrance}), VISIBILITY, View.VISIBLE);

        runOnUiThread(() -> {
            // Icons are shown while scanning; the observer turns them off when the full-screen
            // list first appears.
            for (HelixPackageItem item : helixPackageListAdapter.getItems()) {
                item.setDisplayIcon(true);
            }

            minimizeFullScreenWithAnimation(fullScreenList);

            if (lookingForBarcodes != null) {
                lookingForBarcodes.setText(R.string.looking_for_barcodes);
            }
        });

        // packageList is the compact scanning list, and the same adapter is attached to it below.
        ViewCollections.set(packageList, VISIBILITY, View.VISIBLE);

        // setCustomerName reads the adapter's first item. In this class the button is made visible
        // only by the observer after a non-empty change, so an item exists here.
        setCustomerName(customerNameSmallHeader);

        // Only when no package has a customer pickup code are both header texts replaced with the
        // legacy titles.
        changeHeaderTitleIfLegacyWorkflow(smallHeader, customerNameSmallHeader);

        addAdapterToListView(packageList);

        // Refreshes the counter right away so it is correct before the next adapter change.
        updateScannedCount();

        inContextHelpHandler.setCurrentHelpContext(InContextHelpHandler.HelpContext.CUSTOMER_PICKUP_MAIN_SCREEN_SCANNING_PACKAGES);
    }

    @OnItemClick({R.id.packageListViewFullScreen, R.id.packageListView})
    void onItemSelected(AdapterView<?> adapterView, int position) {
        // Handles taps on both lists; the position is resolved against whichever list view was
        // tapped.
        HelixPackageItem item = (HelixPackageItem) adapterView.getItemAtPosition(position);

        // Shows the details dialog as a fragment over android.R.id.content and adds it to the back
        // stack, so Back removes it.
        getSupportFragmentManager()
            .beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .add(android.R.id.content, PackageDetailsDialog.newInstance(item, historyWorkflowDataSource, simpleDateFormat,
                getApplicationContext(), PackageDetailsDialog.ShowingOption.ALL))
            .addToBackStack(null)
            .commit();
    }

    @OnClick({R.id.troubleScanningManualEntry, R.id.manualInputButton})
    void enterPickupCodeManually() {
        ViewCollections.set(troubleScanningView, VISIBILITY, View.GONE);
        // Before a pickup code is known, manual entry asks for that code; after the event it asks
        // for a package tracking ID instead.
        if (isPickupCodeProvided) {
            launchManualEntry(new ManualPackageTrackingIdEntryFragment());
        } else {
            final ManualPickupCodeEntryFragment manualPickupCodeEntryFragment = new ManualPickupCodeEntryFragment();
            final Bundle arguments = new Bundle();
            // The ENTRY_MESSAGE argument tells the fragment which prompt string resource to show.
            arguments.putInt("ENTRY_MESSAGE", R.string.enter_customer_pickup_code);
            manualPickupCodeEntryFragment.setArguments(arguments);
            launchManualEntry(manualPickupCodeEntryFragment);
        }
    }


    @OnClick(R.id.helpAction)
    @Optional
    public void handleHelpClick(View view) {
        // The buttons are wired inside the on-show listener, because the dialog's views can only
        // be found once it is shown.
        inContextHelpHandler.handleHelpButton(this,
            new CompositeOnShowListener(new DialogInterface.OnShowListener[]{dialog -> setListenersForHelpButtons((Dialog) dialog)}));
    }

    private void setListenersForHelpButtons(Dialog dialog) {
        final Button enterPickupCodeButton = dialog.findViewById(R.id.enterPickupCodeButtonHelp);
        final Button enterTrackingIdButton = dialog.findViewById(R.id.enterTrackingIdButtonHelp);

        // Each help button may be missing from the shown help layout, hence the null checks. Both
        // open the same entry screen, which chooses pickup code or tracking ID from
        // isPickupCodeProvided.
        if (enterPickupCodeButton != null) {
            enterPickupCodeButton.setOnClickListener(view -> {
                openManualEntryWithKeyboard(dialog);
            });
        }

        if (enterTrackingIdButton != null) {
            enterTrackingIdButton.setOnClickListener(view -> {
                openManualEntryWithKeyboard(dialog);
            });
        }
    }

    private void openManualEntryWithKeyboard(Dialog dialog) {
        enterPickupCodeManually();
        // Keeps the soft keyboard visible for the entry fragment just launched, then closes the
        // help dialog.
        dialog.getOwnerActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.dismiss();
    }

    @OnClick(R.id.doneScanningLegacy)
    void doneScanningLegacy() {
        // Lets the user finish a legacy pickup without every package being processed. Repeat taps
        // are absorbed by the isWorkflowComplete guard.
        showConfirmationFullScreen();
    }

    /**
     * Adds every identifier of each package not in the SCANNED state. For example, two unscanned
     * packages with two identifiers each yield four strings, and an empty adapter yields an empty
     * list.
     */
    public List<String> getIdentifierList() {
        ArrayList<String> identifiers = new ArrayList<>();
        for (HelixPackageItem helixPackageItem : helixPackageListAdapter.getItems()) {
            if (helixPackageItem.getUiPackageState() != UIPackageState.SCANNED) {
                for (PackageIdentifier packageIdentifier : helixPackageItem.getHelixPackage().getIdentifiers()) {
                    identifiers.add(packageIdentifier.getIdentifier());
                }
            }
        }
        return identifiers;
    }

    private void handleIdentifier(String scannedUpc) {
        // Until the pickup code is provided, every input must have pickup-code format or it is
        // reported and dropped. After that, any string goes on to routing.
        if (!isPickupCodeProvided && !pickupCodeValidator.isValidPickupCodeFormat(scannedUpc)) {
            pickupCodeValidator.handleInvalidPickupCodeFormat(scannedUpc);
            return;
        }
        
        // let the legacy workflow handle the barcode if it is responsible for it
        if (legacyHandler.shouldTheLegacyWorkflowHandleTheBarcode(scannedUpc)) {
            // The legacy handler works on the whole adapter rather than on the scanned string.
            legacyHandler.handleLegacyWorkflow(helixPackageListAdapter);
        } else {
            // Otherwise the engine processes the code; it was set to CUSTOMER_PICKUP in onCreate.
            mainWorkflowEngine.scan(scannedUpc);
        }
    }

    /**
     * Initializes and sets the listener for the adapter that is containing the packages
     */
    private void setListenerForAdapter() {
        helixPackageListAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                // the adapter is empty, so we have nothing important to do
                if (helixPackageListAdapter.isEmpty()) {
                    return;
                }

                // neither package list is shown yet, so show the full screen list of the customer's packages
                if (fullScreenList.getVisibility() == View.GONE && packageList.getVisibility() == View.GONE) {
                    // change the bottom button to become visible
                    ViewCollections.set(scanPackagesButton, VISIBILITY, View.VISIBLE);
                    // Hides the scanning controls while the customer reviews the full list.
                    ViewCollections.set(Lists.newArrayList(new View[]{flash, flashOff, manualEntrance}), VISIBILITY, View.GONE);

                    setCustomerName(customerName);
                    setHeaderValue(getPackagesHeader);

                    runOnUiThread(() -> {
                        for (HelixPackageItem item : helixPackageListAdapter.getItems()) {
                            item.setDisplayIcon(false);
                        }
                        changeHeaderTitleIfLegacyWorkflow(headerText, customerName);

                        showFullScreenWithAnimation(fullScreenList);
                        inContextHelpHandler.setCurrentHelpContext(InContextHelpHandler.HelpContext.CUSTOMER_PICKUP_FULL_SCREEN);
                    });
                    // Attaches the shared adapter to the full-screen list. The outer visibility
                    // check means this runs only while both lists are hidden.
                    addAdapterToListView(packageListViewFullScreen);
                }

                // Runs on every non-empty change. With 3 of 3 packages processed the workflow
                // completes; otherwise the legacy done button appears if the legacy handler says
                // that workflow can finish.
                if (areAllPackagesProcessed()) {
                    showConfirmationFullScreen();
                    inContextHelpHandler.setCurrentHelpContext(InContextHelpHandler.HelpContext.CUSTOMER_PICKUP_FULL_SCREEN);
                } else if (legacyHandler.canTheLegacyWorkflowBeCompleted((helixPackageListAdapter))) {
                    findViewById(R.id.doneScanningLegacy).setVisibility(View.VISIBLE);
                    inContextHelpHandler.setCurrentHelpContext(InContextHelpHandler.HelpContext.CUSTOMER_PICKUP_FULL_SCREEN);
                }

                // Runs after the branches above, so the counter tracks every adapter change.
                updateScannedCount();
            }
        });
    }

    final void changeHeaderTitleIfLegacyWorkflow(TextView target1, TextView target2) {
        // Applies only when every package in the adapter lacks a customer pickup code.
        if (legacyHandler.areAllPackagesWithoutACustomerPickupCode(helixPackageListAdapter)) {
            runOnUiThread(() -> {
                target1.setText(legacyHeader);
                target2.setText(legacyHeaderPackages);
            });
        }
    }

    final boolean areAllPackagesProcessed() {
        // Equal counts mean completion; 4 processed out of 4 items returns true. An empty adapter
        // would also match with 0 == 0, but the observer returns early when the adapter is empty.
        return (WorkflowActivityHelper.getNumberOfProcessedPackages(helixPackageListAdapter).longValue()
            == helixPackageListAdapter.getItems().size());
    }

    final void showConfirmationFullScreen() {
        if (isWorkflowComplete) {
            return;
        }
        // Set before posting to the UI thread, so a second call made before the runnable runs
        // still returns early.
        isWorkflowComplete = true;

        runOnUiThread(() -> {
            // In legacy mode, processed packages are filtered out of the adapter before the
            // success screen is shown.
            legacyHandler.filterProcessedPackagesIfInLegacyMode(helixPackageListAdapter);

            showFullScreenWithAnimation(successScreen);
            ViewCollections.set(Lists.newArrayList(new View[]{packageList, flash, flashOff, manualEntrance}), VISIBILITY, View.GONE);

            // One callback re-enables fullscreen notifications, and the other completes the engine
            // and finishes the activity; the helper decides when each one runs.
            WorkflowActivityHelper.completeWorkflowSuccessMessage(getWindowManager().getDefaultDisplay(),
                () -> {
                    HelixActivityNotificationManager.enableFullscreenNotifications();
                },
                () -> {
                    mainWorkflowEngine.complete();
                    finish();
                },
                findViewById(R.id.completeScreen), (ImageView) findViewById(R.id.complete), getString(R.string.pickup_complete), maxOpacity);
        });

        // Sent outside the UI runnable but behind the once-only guard, so each activity reports
        // completion a single time.
        analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.USER_COMPLETED_CUSTOMER_PICK_UP));
    }

    final void updateScannedCount() {
        // Formats the counter resource with the scanned count and the total item count, for
        // example 2 and 5.
        runOnUiThread(() ->
            scanCount.setText(getString(R.string.workflow_packages_header_counter,
                WorkflowActivityHelper.getNumberOfScannedPackages(helixPackageListAdapter), helixPackageListAdapter.getItems().size())));
    }

    final void setCustomerName(TextView target) {
        runOnUiThread(() -> {
            // Takes the customer name from the first package only; requireNonNull throws if the
            // adapter has no item at position 0 when the runnable runs.
            String customerName = Objects.requireNonNull(helixPackageListAdapter.getItem(0)).getHelixPackage().getCustomerName();
            target.setText(customerName);
        });
    }

    final void setHeaderValue(String headerValue) {
        runOnUiThread(() -> headerText.setText(headerValue));
    }

    final void addAdapterToListView(@NonNull ListView listView) {
        if (listView == null) {
            throw new IllegalArgumentException("listView is null");
        }

        runOnUiThread(() -> {
            // Both list views share one adapter instance, so state changes show up in whichever
            // list is visible.
            listView.setAdapter(helixPackageListAdapter);
        });
    }

    @Subscribe
    public void setListenerForPickupCode(PickupCodeProvidedEvent pickupCodeProvidedEvent) {
        // Delivered through the event bus; once set, scans no longer need pickup-code format and
        // manual entry switches to tracking IDs.
        isPickupCodeProvided = true;
    }

    @Override
    protected TextView getBarcodeScanningMessageView() {
        // Gives the base class the message view that scanPackagesButton also sets to the
        // looking-for-barcodes text.
        return lookingForBarcodes;
    }

    @Override
    protected View getPickupCodeNotRecognizedView() { return pickupCodeNotRecognized; }
    
    @Override
    protected int getContentView() {
        // Layout providing the views bound above, including scan_count and the full-screen list.
        return R.layout.customer_pickup_activity;
    }
}
