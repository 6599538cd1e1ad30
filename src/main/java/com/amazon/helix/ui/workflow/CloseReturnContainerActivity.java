/*
 * Runs the closing of customer return containers in one of two modes, chosen by intent extras. In
 * single-container close, the user goes through prompt screens (create a new container or report
 * no supplies, close and tape, move overflow items to a new container) and then scans the full
 * container. In multi-container close, the open containers of a label are listed and each is
 * marked SCANNED as it is scanned. Camera and manual input both go to mainWorkflowEngine.scan, and
 * recognized barcodes come back as BarcodeRecognizedEvent, which is routed by mode and handed to
 * CloseReturnContainerActivityHazmatHelper. A one-time confirmation screen then ends the workflow
 * through completeFlow, which either completes normally or returns a result to the calling
 * activity.
 */
package com.amazon.helix.ui.workflow;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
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
import com.amazon.helix.domain.entities.HelixReturnContainer;
import com.amazon.helix.domain.entities.PackageIdentifier;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.notification.HelixActivityNotificationManager;
import com.amazon.helix.provider.HelixReturnContainerProvider;
import com.amazon.helix.ui.detail.ContainerDetailsDialog;
import com.amazon.helix.ui.dialog.OutOfSuppliesDialogBuilder;
import com.amazon.helix.ui.domain.ActivityResultCode;
import com.amazon.helix.ui.domain.CompositeOnShowListener;
import com.amazon.helix.ui.domain.HelixPackageItem;
import com.amazon.helix.ui.domain.HelixPackageListAdapter;
import com.amazon.helix.ui.domain.UIPackageState;
import com.amazon.helix.ui.domain.WorkflowState;
import com.amazon.helix.ui.events.BarcodeNotRecognizedEvent;
import com.amazon.helix.ui.events.BarcodeRecognizedEvent;
import com.amazon.helix.ui.events.code.BarcodeNotRecognizedErrorCode;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.amazon.helix.ui.resource.provider.ContainerImageResourceProvider;
import com.amazon.helix.ui.util.ReturnConstants;
import com.amazon.helix.ui.util.ReturnContainerUtils;
import com.amazon.helix.ui.workflow.manual.entry.ManualReturnContainerIdEntryFragment;
import com.amazon.helix.workflow.HelixPackageMapper;
import com.amazon.helix.workflow.factory.WorkflowDelegateFactory;
import com.amazon.helix.workflow.strategy.retrieval.CustomerReturnContainerRetrievalStrategy;
import com.amazon.helix.workflow.strategy.retrieval.CustomerReturnFeatureRetrievalStrategy;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Named;

import lombok.NonNull;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Handles closing of return containers.
 */
public class CloseReturnContainerActivity extends WorkflowActivity {
    /**
     * Tag for every Timber call in this class except the one in getTrackingIdsFromContainers,
     * which logs untagged.
     */
    private static final String TAG = CloseReturnContainerActivity.class.getCanonicalName();

    @BindView(R.id.parentLinearLayout)
    View parentLinearLayout;

    @BindView(R.id.scanReturnCodeMessage)
    TextView scanFullContainerMessage;

    @BindView(R.id.customerReturnScanPolyBagLabel)
    ImageView scanClosedContainerImage;

    @BindView(R.id.dropoffHeader)
    TextView containerScanHeaderText;

    @BindView(R.id.closeAndTapeContainerMessagePrefix)
    TextView closeAndTapeContainerMessage;

    @BindView(R.id.closeAndTapeContainerImg)
    ImageView closeAndTapeContainerImg;

    @BindView(R.id.applyContainerLabelImg)
    ImageView applyContainerLabelImg;

    @BindView(R.id.fullContainerImg)
    ImageView fullContainerImg;

    @BindView(R.id.addToContainerImg)
    ImageView addToContainerImg;

    @BindView(R.id.pickupCodeNotRecognizedText)
    TextView barcodeNotRecognizedText;

    @BindView(R.id.continueAddingItemsToContainerMessage)
    TextView continueAddingItemsToContainerMessage;

    @BindView(R.id.OrderMoreSuppliesInfoView)
    View orderMoreSuppliesInfoScreen;

    @BindView(R.id.containerHazmatLabel)
    TextView containerHazmatLabel;

    @BindView(R.id.containerHazmatLabelAppliedButton)
    View containerHazmatLabelAppliedButtonLayout;

    @BindView(R.id.closeReturnContainerAndCreateNew)
    View closeReturnContainerAndCreateNew;

    @BindView(R.id.hazmatInfoView)
    View hazmatInfoView;

    @BindView(R.id.createNewContainerMessagePrefix)
    TextView createNewContainerPromptMessage;

    @BindView(R.id.scanNewContainerButton)
    View scanNewContainerButtonLayout;

    @BindView(R.id.removeOverflowItemMessage)
    TextView removeOverflowItemMessage;

    @BindView(R.id.outOfSuppliesButton)
    View outOfSuppliesButtonLayout;

    @BindView(R.id.continueMovingOverflowItem)
    View continueMovingOverflowItemButtonLayout;

    @BindView(R.id.continueClosingContainerButton)
    View continueClosingContainerButtonLayout;

    @BindView(R.id.containerWontCloseButton)
    View containerWontCloseButtonLayout;

    /**
     * Shows the "scanned of total" counter in the multi-container flow, and is hidden in the
     * extra-container flow.
     */
    @BindView(R.id.scan_count)
    TextView scanCountPackages;

    @Inject
    CustomerReturnContainerRetrievalStrategy customerReturnContainerRetrievalStrategy;

    @Inject
    CustomerReturnFeatureRetrievalStrategy customerReturnFeatureRetrievalStrategy;

    @Inject
    HelixReturnContainerProvider helixReturnContainerProvider;

    @Inject
    HelixAnalyticsClient helixAnalyticsClient;

    @Inject
    SharedPreferences sharedPreferences;

    @Inject
    WorkflowDelegateFactory workflowDelegateFactory;

    @Inject
    @Named(value = "packageLogTimestampFormat")
    SimpleDateFormat simpleDateFormat;

    /**
     * ButterKnife setter for ViewCollections.set that routes each visibility change through
     * runOnUiThread, so event-bus callbacks and other code can use it from any thread.
     */
    private final Setter<View, Integer> VISIBILITY = (view, value, index) -> runOnUiThread(() -> view.setVisibility(value));

    private HelixPackageListAdapter helixPackageListAdapter;

    private CloseReturnContainerActivityHazmatHelper activityHazmatHelper;

    /**
     * Single-container flow only: set on the first accepted scan and never reset here, so any
     * later scan in the same activity is ignored.
     */
    private boolean isBarcodeAlreadyScanned = false;

    /**
     * Label read from the intent extra, or null when the extra is absent. It is shown in bold in
     * every prompt, picks the container images, filters the container lookup, and decides
     * isParentActivityAddToContainer.
     */
    private String containerLabel = null;

    /**
     * Filled only from a CREATE_CONTAINER_OK result and passed on to the overflow-item scan
     * activity.
     */
    private String newContainerTrackingId = null;

    /**
     * Set when the user reports that the container won't close, and used only to choose the
     * label-specific confirmation message.
     */
    private boolean areOverflowItemsPresent = false;

    /**
     * Gates both the camera permission request and single-flow scan handling. It stays false until
     * the user reaches the scan screen, or is set right away in the multi-container setup.
     */
    private boolean launchScanFullContainer = false;

    private boolean isMultiContainerCloseFlow = false;

    /**
     * One-shot guard, so the confirmation and completion run at most once even if several paths
     * request them.
     */
    private boolean isWorkflowComplete = false;
    private boolean isExtraContainerCloseFlow = false;
    /**
     * Adapter row of the last accepted multi-container scan. It is stored before the hazmat helper
     * runs so that continueWithPostScanContainerClose can later mark that row SCANNED.
     */
    private int scannedContainerPositionInList;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        Timber.tag(TAG).i("Starting close container activity.");
        super.onCreate(savedInstanceState);

        // Fills the @Inject fields. firstTimeSetup needs sharedPreferences,
        // workflowDelegateFactory and the retrieval strategy.
        HelixApplication.getApplicationComponent().inject(this);

        mainWorkflowEngine.pickWorkflow(WorkflowState.CLOSE_RETURN_CONTAINER);
        // Points the inherited manual-entry event at the container-close variant, so manual
        // entries in this screen are reported as such.
        eventForManualEntries = Event.USER_ENTERED_MANUAL_DATA_FOR_CONTAINER_CLOSE;

        isMultiContainerCloseFlow = getIntent().getBooleanExtra("isMultiContainerCloseFlow", false);
        isExtraContainerCloseFlow = getIntent().getBooleanExtra("isExtraContainerCloseFlow", false);
        // Stays null when the caller passed no label. An empty label is never sent to the engine.
        containerLabel = (String) getIntent().getSerializableExtra("containerLabel");
        if (StringUtils.isNotEmpty(containerLabel)) {
            mainWorkflowEngine.onReturnContainerLabelSelection(containerLabel);
        }
        createManualComponent();

        firstTimeSetup();
        setContainerImages();
        activityHazmatHelper = new CloseReturnContainerActivityHazmatHelper(this);
    }

    @Override
    void requestCameraPermissionWithPermissionCheck() {
        // The single flow opens on prompt screens without a camera. Calls that arrive before
        // setupScanFullContainer or firstTimeSetupMultiContainerClose sets the flag therefore do
        // nothing.
        if (launchScanFullContainer) {
            WorkflowActivityPermissionsDispatcher.requestCameraPermissionWithPermissionCheck(this);
        }
    }

    private void firstTimeSetup() {
        // These texts are shared by both modes, so they are set before branching.
        // setListenerForBarcodeNotRecognized may later replace the first one.
        barcodeNotRecognizedText.setText(R.string.return_container_not_recognized);
        lookingForBarcodes.setText(R.string.customer_return_return_container_looking_for_barcodes_string);
        if (isMultiContainerCloseFlow) {
            firstTimeSetupMultiContainerClose();
        } else {
            firstTimeSetupSingleContainerClose();
        }
    }

    private void setContainerImages() {
        // With no label there is no image set to choose, so the layout's default images stay. Only
        // null is checked, not an empty string.
        if (containerLabel == null) return;
        applyContainerLabelImg.setImageResource(ContainerImageResourceProvider.getApplyLabelOnContainer(containerLabel));
        closeAndTapeContainerImg.setImageResource(ContainerImageResourceProvider.getCloseAndTapeContainer(containerLabel));
        fullContainerImg.setImageResource(ContainerImageResourceProvider.getFullContainer(containerLabel));
        addToContainerImg.setImageResource(ContainerImageResourceProvider.getAddToContainer(containerLabel));
    }

    /**
     * Starts the single flow on the "create new container" prompt, with scanning hidden. It also
     * prepares the scan message and image for later, and wires the out-of-supplies button to a
     * dialog whose order-more action opens the supplies info screen.
     */
    private void firstTimeSetupSingleContainerClose() {
        Timber.tag(TAG).d("First time setup for single container close");
        inContextHelpHandler.setCurrentHelpContext(InContextHelpHandler.HelpContext.CUSTOMER_RETURN);
        setupCreateNewContainerPromptScreen();
        // The label is wrapped in bold and followed by a line break before it fills the string's
        // placeholder. For example, label L gives "<b>L</b><br>", which Html.fromHtml renders as
        // bold text on its own line.
        String messageFormatted = String.format(getResources().getString(R.string.customer_return_close_container_scan_message_string), "<b>" + containerLabel + "</b><br>");
        scanFullContainerMessage.setText(Html.fromHtml(messageFormatted));
        scanClosedContainerImage.setImageResource(ContainerImageResourceProvider.getScanClosedContainer(containerLabel));

        final CloseReturnContainerActivity activity = this;
        findViewById(R.id.outOfSuppliesButton).setOnClickListener(view -> OutOfSuppliesDialogBuilder.builder(sharedPreferences)
                .withDialogTitle(R.string.app_in_context_help_close_return_container_orderMoreSupplies_screen_title)
                .withDialogText(R.string.app_in_context_help_close_return_container_orderMoreSupplies_screen_paragraph)
                .withContext(activity)
                .withOrderMoreSupplies(new Callable<Void>() {
                    @Override
                    public Void call() {
                        // A Callable<Void> must return something, so null is the only possible
                        // value.
                        setupOrderMoreSuppliesInfoScreen();
                        return null;
                    }
                })
                .build());
    }

    /**
     * Lists the open containers for this label, shows the list and the camera at once, and hides
     * the single-flow screens. The adapter is created first because the observer, the fill and the
     * counter all use it.
     */
    private void firstTimeSetupMultiContainerClose() {
        Timber.tag(TAG).d("First time setup for multi container close");

        if (isExtraContainerCloseFlow) {
            Timber.tag(TAG).d("Open container limit breached. Initiating extra container close flow");
        }

        inContextHelpHandler.setCurrentHelpContext(InContextHelpHandler.HelpContext.CLOSE_MULTIPLE_CONTAINERS);
        helixPackageListAdapter = WorkflowActivityHelper.createAndRegisterListAdapter(this, workflowDelegateFactory);
        // Set before the permission request so that the overridden
        // requestCameraPermissionWithPermissionCheck does not skip it.
        launchScanFullContainer = true;
        requestCameraPermissionWithPermissionCheck();
        ViewCollections.set(Lists.newArrayList(
                closeReturnContainerAndCreateNew,
                findViewById(R.id.single_container_bottom)), VISIBILITY, View.GONE);

        ViewCollections.set(Lists.newArrayList(
                packageList,
                parentLinearLayout,
                flash,
                manualEntrance,
                findViewById(R.id.multi_container_bottom)), VISIBILITY, View.VISIBLE);

        // In the extra-container flow only one container needs closing, so the scanned counter and
        // its caption are hidden.
        ViewCollections.set(Lists.newArrayList(
                scanCountPackages,
                (TextView) findViewById(R.id.scannedText)
        ), VISIBILITY, isExtraContainerCloseFlow ? View.GONE : View.VISIBLE);

        containerScanHeaderText.setText(isExtraContainerCloseFlow ?
                R.string.customer_return_close_extra_container_primary_text :
                R.string.customer_return_close_multi_container_primary_text);
        // Registered before the list is filled, so it is already in place for any change
        // notifications the fill produces.
        setListenerForAdapter();
        fetchOpenContainersAndAddToAdapter();
        // The observer also updates the counter, but this call sets the first value even if no
        // change notification fires.
        if (!isExtraContainerCloseFlow) {
            updateScannedCountForPackages();
        }
    }

    /**
     * Builds a query object that holds only the label, fetches the related containers, and drops
     * inactive ones before anything is shown or sent to the engine.
     */
    private void fetchOpenContainersAndAddToAdapter() {
        final HelixReturnContainer helixReturnContainer = new HelixReturnContainer();
        helixReturnContainer.setContainerLabel(containerLabel);

        final List<HelixReturnContainer> containers = customerReturnContainerRetrievalStrategy.requestRelatedData(helixReturnContainer);
        // The return value is not used, so this depends on the helper filtering the list it is
        // given.
        ReturnContainerUtils.removeInactiveContainers(containers);
        // Tells the engine that every listed container id starts as AWAITING_SCAN, matching the
        // state given to each list row below.
        mainWorkflowEngine.onContainerIdsWithStateUpdate(Maps.toMap(getTrackingIdsFromContainers(containers), (final String k) -> UIPackageState.AWAITING_SCAN));

        final List<HelixPackageItem> helixPackageItems = new ArrayList<>();
        for (final HelixReturnContainer helixReturnContainer1 : containers) {
            HelixPackageItem helixPackageItem = HelixPackageMapper.mapContainerToHelixPackageItem(
                    helixReturnContainer1,
                    UIPackageState.AWAITING_SCAN);
            // Items show the customer name, the id and an icon rather than only a carrier code.
            // onItemSelected ignores carrier-code-only items, so these rows open the details
            // dialog when tapped.
            helixPackageItem.setDisplayCarrierCodeOnly(false);
            helixPackageItem.setDisplayPackageTypeOnly(false);
            helixPackageItem.setDisplayCustomerNameAndPackageId(true);
            helixPackageItem.setDisplayIcon(true);
            helixPackageItems.add(helixPackageItem);
        }
        helixPackageListAdapter.addAll(helixPackageItems);
        packageList.setAdapter(helixPackageListAdapter);
    }


    /**
     * Reached from the out-of-supplies dialog's order-more callback. It overlays the info screen,
     * and its "got it" button finishes the activity through onOrderMoreSuppliesContinue.
     */
    final void setupOrderMoreSuppliesInfoScreen() {
        Timber.tag(TAG).i("No more supplies in store to create new container.");
        orderMoreSuppliesInfoScreen.setVisibility(View.VISIBLE);
        String messageFormatted = String.format(getResources().getString(R.string.customer_return_close_container_out_of_supplies_message_string), "<b>" + containerLabel + "</b>");
        continueAddingItemsToContainerMessage.setText(Html.fromHtml(messageFormatted));
        TextView gotItButton = findViewById(R.id.orderMoreSuppliesContinueButton).findViewById(R.id.primaryButton);
        gotItButton.setText(R.string.customer_return_got_it_button_string);
    }

    @OnClick(R.id.orderMoreSuppliesContinueButton)
    public void onOrderMoreSuppliesContinue() {
        // Leaves without completing the workflow and without setting a result.
        finish();
    }

    /**
     * Fills the texts of the opening single-flow screen. Flash and manual entry are hidden because
     * nothing can be scanned yet, and setupScanFullContainer shows them again.
     */
    private void setupCreateNewContainerPromptScreen() {
        String messageFormatted = String.format(getResources().getString(R.string.customer_return_new_container_prompt_message_string), "<b>" + containerLabel + "</b>");
        createNewContainerPromptMessage.setText(Html.fromHtml(messageFormatted));
        TextView scanButton = scanNewContainerButtonLayout.findViewById(R.id.primaryButton);
        scanButton.setText(R.string.customer_return_new_container_create_button_string);
        TextView outOfSuppliesButton = outOfSuppliesButtonLayout.findViewById(R.id.secondaryButton);
        outOfSuppliesButton.setText(R.string.customer_return_out_of_supplies_button_string);
        ViewCollections.set(Lists.newArrayList(
                flash,
                manualEntrance), VISIBILITY, View.GONE);
    }

    @Override
    public void createManualComponent() {
        final CloseReturnContainerActivity activity = this;
        // Manual entries go through the same handler as camera scans. The supplier gives the entry
        // screen the ids still expected.
        createManualIdentifierComponent(identifier -> activity.handleScannedIdentifier(identifier), () -> activity.getIdentifiers());
    }

    @Override
    protected WorkflowBarcodeListener getBarcodeListener() {
        final CloseReturnContainerActivity activity = this;
        // Camera barcodes that the validator accepts reach the same handler as manual entries.
        return new WorkflowBarcodeListener(identifier -> activity.handleScannedIdentifier(identifier), pickupCodeValidator);
    }

    @OnClick(R.id.helpButton)
    @Optional
    public void handleHelpClick(final View view) {
        // Runs when the help dialog is shown, so its buttons exist by the time listeners are
        // attached.
        inContextHelpHandler.handleHelpButton(this, new CompositeOnShowListener(dialogInterface -> setListenersForHelpButtons((Dialog) dialogInterface)));
    }

    private void setListenersForHelpButtons(final Dialog dialog) {
        final Button enterManuallyButtonHelp = dialog.findViewById(R.id.enterContainerIdButtonHelp);
        // The manual-entry button appears only in some help layouts, so a missing button is
        // skipped.
        if (enterManuallyButtonHelp != null) {
            final CloseReturnContainerActivity activity = this;
            enterManuallyButtonHelp.setOnClickListener(view -> activity.openManualEntryWithKeyboard(dialog));
        }
    }

    /**
     * Opens manual entry, forces the soft keyboard on the owning activity's window, and then
     * dismisses the help dialog.
     */
    private void openManualEntryWithKeyboard(Dialog dialog) {
        enterManualIdentifier();
        dialog.getOwnerActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.dismiss();
    }

    private void handleScannedIdentifier(final String identifier) {
        // Only submits the id. Whether it is recognized comes back later through the
        // BarcodeRecognizedEvent or BarcodeNotRecognizedEvent handlers.
        mainWorkflowEngine.scan(identifier);
    }

    @Override
    public void changePackageStatus(@NonNull String packageId, @NonNull UIPackageState uiPackageState) {
        if (packageId == null) {
            throw new IllegalArgumentException("packageId is null");
        }
        if (uiPackageState == null) {
            throw new IllegalArgumentException("uiPackageState is null");
        }
        helixPackageListAdapter.modifyPackageState(helixPackageListAdapter.findPositionOfItemBasedOnIdentifier(packageId), uiPackageState);
        mainWorkflowEngine.onContainerIdsWithStateUpdate(Collections.singletonMap(packageId, uiPackageState));
    }

    @Override
    public WorkflowState getCurrentWorkflowState() {
        return WorkflowState.CLOSE_RETURN_CONTAINER;
    }

    /**
     * Supplies the ids expected next. In the multi flow, this is every identifier of each row not
     * yet SCANNED. For example, rows A (one id, awaiting), B (two ids, scanned) and C (two ids,
     * awaiting) give three ids. In the single flow it looks the containers up again.
     */
    private List<String> getIdentifiers() {
        if (isMultiContainerCloseFlow) {
            final List<String> identifiers = new ArrayList<>();
            for (HelixPackageItem helixPackageItem : helixPackageListAdapter.getItems()) {
                if (helixPackageItem.getUiPackageState() != UIPackageState.SCANNED) {
                    for (final PackageIdentifier packageIdentifier : helixPackageItem.getHelixPackage().getIdentifiers()) {
                        identifiers.add(packageIdentifier.getIdentifier());
                    }
                }
            }
            return identifiers;
        }
        List<String> returnContainerIds = Lists.newArrayList();
        // With no label the lookup is skipped and an empty list is returned.
        if (StringUtils.isNotEmpty(containerLabel)) {
            final HelixReturnContainer helixReturnContainer = new HelixReturnContainer();
            helixReturnContainer.setContainerLabel(containerLabel);
            final List<HelixReturnContainer> containers = customerReturnContainerRetrievalStrategy.requestRelatedData(helixReturnContainer);
            ReturnContainerUtils.removeInactiveContainers(containers);
            returnContainerIds = getTrackingIdsFromContainers(containers);
        }
        Timber.tag(TAG).d("Returning list of identifiers with count %d", returnContainerIds.size());
        return returnContainerIds;
    }

    /**
     * Keeps container order and takes one containerId per container, with no de-duplication.
     */
    private List<String> getTrackingIdsFromContainers(List<HelixReturnContainer> helixReturnContainers) {
        List<String> returnContainerIds = Lists.newArrayList();
        for (final HelixReturnContainer helixReturnContainer : helixReturnContainers) {
            returnContainerIds.add(helixReturnContainer.getContainerId());
            Timber.d("Adding container Id %s to the list", helixReturnContainer.getContainerId());
        }
        return returnContainerIds;
    }

    @OnClick(R.id.enterReturnCodeButton)
    void buttonPickupCodeButton() {
        enterManualIdentifier();
    }

    private void enterManualIdentifier() {
        // Hides the trouble-scanning prompt before the manual entry fragment opens over the
        // screen.
        ViewCollections.set(troubleScanningView, VISIBILITY, View.GONE);
        launchManualEntry(new ManualReturnContainerIdEntryFragment());
    }

    @Override
    protected TextView getBarcodeScanningMessageView() {
        return lookingForBarcodes;
    }

    @Override
    protected View getPickupCodeNotRecognizedView() {
        return pickupCodeNotRecognized;
    }

    @Override
    @Subscribe
    public void setListenerForBarcodeRecognized(final BarcodeRecognizedEvent barcodeRecognizedEvent) {
        if (isMultiContainerCloseFlow) {
            handleContainerIdScanForMultiContainerClose(barcodeRecognizedEvent.getBarcode());
        } else {
            handleContainerIdScanForSingleContainerClose(barcodeRecognizedEvent.getBarcode());
        }
    }

    /**
     * Accepts one scan, and only once the scan screen is reached. It gives vibration feedback,
     * clears the trouble-scanning state, and passes the id to the hazmat helper, which decides the
     * next step.
     */
    private void handleContainerIdScanForSingleContainerClose(@NonNull String containerId) {
        if (containerId == null) {
            throw new IllegalArgumentException("containerId is null");
        }
        if (isBarcodeAlreadyScanned || !launchScanFullContainer) {
            return;
        }
        isBarcodeAlreadyScanned = true;

        Timber.tag(TAG).i("Scanned container Id %s to be closed", containerId);
        WorkflowActivityPermissionsDispatcher.generatePositiveVibrationScanFeedbackWithPermissionCheck(this);
        final CloseReturnContainerActivity activity = this;
        runOnUiThread(() -> activity.troubleScanningManager.handleBarcodeRecognized());
        activityHazmatHelper.displayHazmatScreenOrContinueWithContainerClose(containerId);
    }

    /**
     * Ignores barcodes that are not in the list (position -1) or whose row is already SCANNED.
     * Otherwise it gives vibration and visual feedback and passes the barcode to the hazmat
     * helper.
     */
    private void handleContainerIdScanForMultiContainerClose(@NonNull String barcode) {
        if (barcode == null) {
            throw new IllegalArgumentException("barcode is null");
        }
        // Stored in the field rather than a local variable because
        // continueWithPostScanContainerClose needs it after the hazmat step.
        scannedContainerPositionInList = helixPackageListAdapter.findPositionOfItemBasedOnIdentifier(barcode);
        if (scannedContainerPositionInList > -1) {
            if (helixPackageListAdapter.getItem(scannedContainerPositionInList).getUiPackageState() != UIPackageState.SCANNED) {
                WorkflowActivityPermissionsDispatcher.generatePositiveVibrationScanFeedbackWithPermissionCheck(this);
                final CloseReturnContainerActivity activity = this;
                runOnUiThread(() -> activity.generatePositiveVisualScanFeedback(activity.frameLayout));
                runOnUiThread(() -> activity.troubleScanningManager.handleBarcodeRecognized());
                activityHazmatHelper.displayHazmatScreenOrContinueWithContainerClose(barcode);
            }
        }
    }

    /**
     * Final step after a scanned container clears the hazmat checks. The extra-container flow
     * marks the row and confirms at once. The plain multi flow only marks the row and leaves
     * confirmation to the adapter observer. The single flow confirms directly.
     */
    void continueWithPostScanContainerClose() {
        if (isExtraContainerCloseFlow) {
            helixPackageListAdapter.modifyPackageState(scannedContainerPositionInList, UIPackageState.SCANNED);
            showConfirmationFullScreen();
        } else if (isMultiContainerCloseFlow) {
            if (packageList.getVisibility() == View.VISIBLE) {
                // Scrolls back to the top so the list is in view for the next scan. A hidden list
                // is not scrolled.
                packageList.smoothScrollToPosition(0);
            }
            ViewCollections.set(troubleScanningView, VISIBILITY, View.GONE);
            final CloseReturnContainerActivity activity = this;
            runOnUiThread(() -> activity.troubleScanningManager.handleBarcodeRecognized());
            helixPackageListAdapter.modifyPackageState(scannedContainerPositionInList, UIPackageState.SCANNED);
        } else {
            showConfirmationFullScreen();
        }
    }

    @OnClick(R.id.containerHazmatLabelAppliedButton)
    void hazmatLabelApplied() {
        // Each tap on the "label applied" button moves the hazmat helper to its next screen or
        // back to the close path.
        activityHazmatHelper.displayAnotherHazmatScreenOrContinueWithContainerClose();
    }

    /**
     * Picks the message by mode. The plain multi flow gets a generic message. A single close after
     * the "won't close" path, or an extra-container close, names the label in bold. Any other
     * single close gets a plain message. For example, a single flow where the user tapped "won't
     * close" gets the label message.
     */
    void showConfirmationFullScreen() {
        if (isWorkflowComplete) {
            return;
        }
        isWorkflowComplete = true;
        final String message;
        if (isMultiContainerCloseFlow && !isExtraContainerCloseFlow) {
            message = getString(R.string.customer_return_multi_container_close_confirmation_string);
        } else {
            if (areOverflowItemsPresent || isExtraContainerCloseFlow) {
                message = String.format(getString(R.string.customer_return_container_label_close_confirmation_string), "<b>" + containerLabel + "</b>");
            } else {
                message = getString(R.string.customer_return_container_close_confirmation_string);
            }
        }
        final CloseReturnContainerActivity activity = this;
        runOnUiThread(() -> WorkflowActivityHelper.completeWorkflowSuccessMessage(
                activity.getWindowManager().getDefaultDisplay(),
                () -> activity.preCompleteFlow(),
                () -> activity.completeFlow(),
                activity.findViewById(R.id.completeScreen),
                (ImageView) activity.findViewById(R.id.complete),
                message,
                activity.maxOpacity));
    }

    /**
     * When the activity was started from the add-to-container flow, fullscreen notifications stay
     * as they are, since that caller continues afterwards.
     */
    private void preCompleteFlow() {
        if (!isParentActivityAddToContainer()) {
            HelixActivityNotificationManager.enableFullscreenNotifications();
        }
    }

    private void completeFlow() {
        if (isParentActivityAddToContainer()) {
            // Skips the sync and leaves completion to the calling add-to-container flow.
            mainWorkflowEngine.completeWithoutSync();
            // Must be set before finish() so that the calling activity receives CLOSE_OPEN_CONTAINERS_OK.
            setResult(ActivityResultCode.CLOSE_OPEN_CONTAINERS_OK);
        } else {
            mainWorkflowEngine.complete();
        }
        finish();
    }

    private boolean isParentActivityAddToContainer() {
        // Multi-container close with a label is taken to mean this activity was started from the
        // add-to-container flow. In that case completion skips the sync and returns CLOSE_OPEN_CONTAINERS_OK
        // to the caller.
        return isMultiContainerCloseFlow && StringUtils.isNotEmpty(containerLabel);
    }

    @OnClick(R.id.scanNewContainerButton)
    void buttonCreateNewContainer() {
        loadCloseContainerInfoScreen();
    }

    /**
     * Reached from the overflow screen's continue button. Launching on the UI thread keeps the
     * call usable from any thread.
     */
    void loadCreateContainerActivity() {
        final CloseReturnContainerActivity activity = this;
        // isCloseContainerWorkflow marks this launch as part of closing. Its result arrives in
        // onActivityResult, where CREATE_CONTAINER_OK carries the new tracking id.
        runOnUiThread(() ->
                activity.startHelixActivity()
                        .withAction("com.amazon.helix.activity.return_create_container")
                        .withRequestCode(ReturnConstants.INTENT_REQUEST_CODE_FIRST)
                        .withExtra("containerLabel", activity.containerLabel)
                        .withExtra("isCloseContainerWorkflow", true)
                        .start());
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picks the close-container workflow again after a child activity returns, so that later
        // scans are routed to it. Both child launches use INTENT_REQUEST_CODE_FIRST, so they are
        // told apart only by result code. CREATE_CONTAINER_OK means a new container was created and overflow
        // items should be moved. ADD_OVERFLOW_ITEMS_OK means the move finished. Any other code leaves the screen
        // unchanged.
        mainWorkflowEngine.pickWorkflow(WorkflowState.CLOSE_RETURN_CONTAINER);
        if (resultCode == ActivityResultCode.CREATE_CONTAINER_OK) {
            // On CREATE_CONTAINER_OK, data must be present and carry "containerTrackingId". The id is then
            // forwarded to the overflow-item scan.
            newContainerTrackingId = data.getStringExtra("containerTrackingId");
            // INVISIBLE hides the prompt screen but keeps its layout space, so it does not
            // reappear when the overflow scan returns.
            closeReturnContainerAndCreateNew.setVisibility(View.INVISIBLE);
            Timber.tag(TAG).d("Created a new container with tracking Id %s", newContainerTrackingId);
            loadScanOverflowItemsActivity();
        } else if (resultCode == ActivityResultCode.ADD_OVERFLOW_ITEMS_OK) {
            Timber.tag(TAG).d("All the overflow items were successfully transferred");
            // Overflow items have moved, so the user is asked again to close and tape the same
            // container.
            loadCloseAndTapeContainerFinalAssertionScreen();
        }
    }

    /**
     * Sends the label and the new tracking id, so the child activity can move items into the
     * container just created. Its success result, ADD_OVERFLOW_ITEMS_OK, reaches onActivityResult
     * under the same request code as container creation.
     */
    void loadScanOverflowItemsActivity() {
        Timber.tag(TAG).d("Launching ScanReturnItemsActivity");
        final CloseReturnContainerActivity activity = this;
        runOnUiThread(() ->
                activity.startHelixActivity()
                        .withAction("com.amazon.helix.activity.scan_customer_return_item")
                        .withRequestCode(ReturnConstants.INTENT_REQUEST_CODE_FIRST)
                        .withExtra("containerLabel", activity.containerLabel)
                        .withExtra("containerTrackingId", activity.newContainerTrackingId)
                        .start());
    }

    /**
     * Slides the prompt screen out and the close-and-tape info screen in, then fills its message
     * and both button captions.
     */
    private void loadCloseContainerInfoScreen() {
        WorkflowActivityHelper.slideLeftView(closeReturnContainerAndCreateNew, getWindowManager().getDefaultDisplay(), false);
        WorkflowActivityHelper.slideLeftView(findViewById(R.id.returnContainerCloseInfoLayout), getWindowManager().getDefaultDisplay(), true);
        String closeContainerPromptFormatted = String.format(getResources().getString(R.string.customer_return_close_container_prompt_message_string), "<b>" + containerLabel + "</b>");
        closeAndTapeContainerMessage.setText(Html.fromHtml(closeContainerPromptFormatted));
        TextView continueButton = continueClosingContainerButtonLayout.findViewById(R.id.primaryButton);
        continueButton.setText(R.string.customer_return_close_container_continue_button_string);
        TextView containerWontCloseButton = containerWontCloseButtonLayout.findViewById(R.id.secondaryButton);
        containerWontCloseButton.setText(R.string.customer_return_close_container_wont_close_button_string);
    }

    @OnClick(R.id.continueClosingContainerButton)
    void setupScanFullContainer() {
        launchScanFullContainer = true;
        requestCameraPermissionWithPermissionCheck();
        WorkflowActivityHelper.slideLeftView(findViewById(R.id.returnContainerCloseInfoLayout), getWindowManager().getDefaultDisplay(), false);
        WorkflowActivityHelper.slideLeftView(parentLinearLayout, getWindowManager().getDefaultDisplay(), true);
        ViewCollections.set(Lists.newArrayList(
                flash,
                manualEntrance), VISIBILITY, View.VISIBLE);
        inContextHelpHandler.setCurrentHelpContext(InContextHelpHandler.HelpContext.CUSTOMER_RETURN_SCAN_CONTAINER);
    }

    @OnClick(R.id.containerWontCloseButton)
    void loadRemoveOverflowItemsScreen() {
        areOverflowItemsPresent = true;
        WorkflowActivityHelper.slideLeftView(findViewById(R.id.returnContainerCloseInfoLayout), getWindowManager().getDefaultDisplay(), false);
        WorkflowActivityHelper.slideLeftView(findViewById(R.id.returnContainerOverflowItemsInfoLayout), getWindowManager().getDefaultDisplay(), true);
        String removeItemFormatted = String.format(getResources().getString(R.string.customer_return_close_container_remove_overflow_item_message_string), "<b>" + containerLabel + "</b>");
        removeOverflowItemMessage.setText(Html.fromHtml(removeItemFormatted));
        TextView continueItemsButton = continueMovingOverflowItemButtonLayout.findViewById(R.id.primaryButton);
        continueItemsButton.setText(R.string.customer_return_item_overflow_continue_button_string);
    }

    @OnClick(R.id.continueMovingOverflowItem)
    void loadScanNewContainer() {
        loadCreateContainerActivity();
    }

    @OnItemClick(R.id.package_list)
    void onItemSelected(AdapterView<?> adapterView, int position) {
        HelixPackageItem helixPackageItem = (HelixPackageItem) adapterView.getItemAtPosition(position);
        if (helixPackageItem.shouldDisplayCarrierCodeOnly()) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(android.R.id.content, ContainerDetailsDialog.newInstance(HelixPackageMapper.getReturnContainerFromPackageItem(helixPackageItem), null))
                .addToBackStack(null).commit();
    }

    /**
     * Reuses the close-and-tape screen. Its translation is reset because slideLeftView moved it
     * off screen earlier. The "won't close" button is hidden, so the only way forward is continue,
     * which leads to setupScanFullContainer.
     */
    void loadCloseAndTapeContainerFinalAssertionScreen() {
        Timber.tag(TAG).d("Loading CloseAndTape Full Container assertion screen");
        findViewById(R.id.returnContainerOverflowItemsInfoLayout).setVisibility(View.INVISIBLE);
        findViewById(R.id.returnContainerCloseInfoLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.returnContainerCloseInfoLayout).setTranslationX(0);
        findViewById(R.id.returnContainerCloseInfoLayout).setTranslationY(0);
        String closeAndTapeFullContainerMessage = String.format(getResources().getString(R.string.customer_return_close_container_final_prompt_message_string), "<b>" + containerLabel + "</b>");
        closeAndTapeContainerMessage.setText(Html.fromHtml(closeAndTapeFullContainerMessage));
        TextView continueButton = continueClosingContainerButtonLayout.findViewById(R.id.primaryButton);
        continueButton.setText(R.string.customer_return_close_container_continue_button_string);
        containerWontCloseButtonLayout.setVisibility(View.GONE);
    }

    @Override
    protected int getContentView() {
        return R.layout.close_return_container_activity;
    }

    private void setListenerForAdapter() {
        helixPackageListAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                    // An empty list is skipped. Otherwise a processed count of 0 would equal a
                    // size of 0 and trigger the confirmation with nothing scanned.
                    if (helixPackageListAdapter.getItems().isEmpty()) {
                        return;
                    }
                    // Confirmation in the plain multi flow is triggered here. The one-shot guard
                    // makes repeated notifications after that harmless.
                    if (areAllPackagesProcessed()) {
                        showConfirmationFullScreen();
                    }
                    updateScannedCountForPackages();
                }
        });
    }

    private boolean areAllPackagesProcessed() {
        // Compares the processed count, not the scanned count, with the row total. For example, 3
        // rows with 3 processed gives true.
        return WorkflowActivityHelper.getNumberOfProcessedPackages(helixPackageListAdapter) == helixPackageListAdapter.getItems().size();
    }

    private void updateScannedCountForPackages() {
        final CloseReturnContainerActivity activity = this;
        runOnUiThread(() -> {
            // Fills the counter format with the scanned count and the total. For example, 2 of 5
            // containers scanned shows those two numbers.
            activity.scanCountPackages.setText(
                    activity.getString(R.string.workflow_packages_header_counter,
                            WorkflowActivityHelper.getNumberOfScannedPackages(activity.helixPackageListAdapter),
                            activity.helixPackageListAdapter.getItems().size()));
        });
    }

    @Subscribe
    @Override
    public void setListenerForBarcodeNotRecognized(@NonNull BarcodeNotRecognizedEvent barcodeNotRecognizedEvent) {
        // Backs up Lombok's @NonNull with an explicit IllegalArgumentException.
        if (barcodeNotRecognizedEvent == null) {
            throw new IllegalArgumentException("barcodeNotRecognized is null");
        }
        final CloseReturnContainerActivity activity = this;
        runOnUiThread(() -> {
            TextView barcodeNotRecognizedText = activity.barcodeNotRecognizedText;
            // A container that is already closed gets its own text. Any other error code gets the
            // generic not-recognized text. The base class then handles the event.
            if (barcodeNotRecognizedEvent.getErrorCode() == BarcodeNotRecognizedErrorCode.CONTAINER_ALREADY_CLOSED) {
                barcodeNotRecognizedText.setText(R.string.return_container_already_closed);
            } else {
                barcodeNotRecognizedText.setText(R.string.return_container_not_recognized);
            }
        });
        super.setListenerForBarcodeNotRecognized(barcodeNotRecognizedEvent);
    }
}
