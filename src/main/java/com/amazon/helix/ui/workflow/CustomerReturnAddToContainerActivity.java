/*
 * Runs the add-to-return-container step. onCreate injects dependencies and reads the container
 * label and no-polybag flag from the intent. It then points the workflow engine at
 * ADD_TO_RETURN_CONTAINER with that label and fills in the prompt. Barcode scans and manual
 * entries both go to mainWorkflowEngine.scan, and the results come back as EventBus events handled
 * here. A recognized container ends the activity once, and an unrecognized one updates the error
 * text. A limit breach offers the extra container close flow, and when that flow returns, the
 * workflow and label are selected again.
 */
package com.amazon.helix.ui.workflow;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.ViewCollections;

import com.amazon.helix.HelixApplication;
import com.amazon.helix.R;
import com.amazon.helix.domain.entities.HelixReturnContainer;
import com.amazon.helix.ui.domain.ActivityResultCode;
import com.amazon.helix.ui.domain.CompositeOnShowListener;
import com.amazon.helix.ui.domain.UIPackageState;
import com.amazon.helix.ui.domain.WorkflowState;
import com.amazon.helix.ui.events.BarcodeNotRecognizedEvent;
import com.amazon.helix.ui.events.BarcodeRecognizedEvent;
import com.amazon.helix.ui.events.OpenContainersLimitBreachedEvent;
import com.amazon.helix.ui.events.code.BarcodeNotRecognizedErrorCode;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.amazon.helix.ui.resource.provider.ContainerImageResourceProvider;
import com.amazon.helix.ui.util.ReturnConstants;
import com.amazon.helix.ui.util.ReturnContainerUtils;
import com.amazon.helix.ui.workflow.manual.entry.ManualReturnContainerIdEntryFragment;
import com.amazon.helix.workflow.strategy.retrieval.CustomerReturnContainerRetrievalStrategy;
import com.amazon.helix.workflow.strategy.retrieval.CustomerReturnFeatureRetrievalStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import lombok.NonNull;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Scans the return container that a returned item goes into. The container's label comes from the caller; the
 * scanned container's tracking id goes back with result code 2. A new container is created on its first scan, and
 * when the label already has as many open containers as allowed, one of them is closed first.
 */
public class CustomerReturnAddToContainerActivity extends WorkflowActivity {
    private static final String TAG = CustomerReturnAddToContainerActivity.class.getName();

    @BindView(R.id.scanReturnCodeMessage)
    TextView addToContainerMessage;

    @BindView(R.id.customerReturnScanPolyBagLabel)
    ImageView addToContainerImage;

    @BindView(R.id.pickupCodeNotRecognizedText)
    TextView barcodeNotRecognizedText;

    /**
     * Injected in onCreate, so both strategies are null before that point; getIdentifiers and the
     * limit-breach handler use them.
     */
    @Inject
    CustomerReturnContainerRetrievalStrategy customerReturnContainerRetrievalStrategy;

    @Inject
    CustomerReturnFeatureRetrievalStrategy customerReturnFeatureRetrievalStrategy;

    /**
     * Set by the first recognized barcode; later recognized events are dropped so setResult and
     * finish() run only once.
     */
    private boolean isBarcodeAlreadyScanned = false;
    /**
     * From the intent; when it is null or empty no label is selected, no image is set and the
     * manual list is empty.
     */
    private String containerLabel = null;
    /**
     * Picks the no-bag variant of the prompt image.
     */
    private boolean isNoPolybagAvailable = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Timber.tag(TAG).i("Starting CustomerReturnAddToContainerActivity.");
        super.onCreate(savedInstanceState);

        // Must come before any handler that reads the injected strategies runs.
        HelixApplication.getApplicationComponent().inject(this);

        // A missing label extra gives null; a missing flag gives false.
        containerLabel = getIntent().getStringExtra(ReturnConstants.CONTAINER_LABEL_STRING);
        isNoPolybagAvailable = getIntent().getBooleanExtra(ReturnConstants.IS_NO_POLYBAG_USE_CASE_STRING, false);

        // The workflow and label are picked before the prompt is filled and the manual entry
        // component is created.
        selectAddToContainerWorkflow();
        createManualComponent();
        inContextHelpHandler.setCurrentHelpContext(InContextHelpHandler.HelpContext.CUSTOMER_RETURN_SCAN_CONTAINER);
        firstTimeSetup();
    }

    private void selectAddToContainerWorkflow() {
        mainWorkflowEngine.pickWorkflow(WorkflowState.ADD_TO_RETURN_CONTAINER);
        // Without a label the workflow refuses every container, as no label is selected.
        if (StringUtils.isNotEmpty(containerLabel)) {
            mainWorkflowEngine.onReturnContainerLabelSelection(containerLabel);
        }
    }

    private void firstTimeSetup() {
        // The label is wrapped in HTML bold tags and the formatted string goes through
        // Html.fromHtml, so the label shows in bold inside the prompt.
        String message = String.format(getResources().getString(R.string.customer_return_add_item_prompt_message_string), "<b>" + containerLabel + "</b>");
        addToContainerMessage.setText(Html.fromHtml(message));
        // Without a label there is no image to pick, so whatever image the layout sets stays.
        if (containerLabel != null) {
            addToContainerImage.setImageResource(isNoPolybagAvailable
                    ? ContainerImageResourceProvider.getScanAndAddToContainerNoBag(containerLabel)
                    : ContainerImageResourceProvider.getScanAndAddToContainer(containerLabel));
        }
        // The error text starts as the generic container message;
        // setListenerForBarcodeNotRecognized may swap it for the already-closed message.
        barcodeNotRecognizedText.setText(R.string.return_container_not_recognized);
        lookingForBarcodes.setText(R.string.customer_return_return_container_looking_for_barcodes_string);
    }

    @Override
    protected int getContentView() {
        return R.layout.create_return_container_activity;
    }

    @Override
    protected WorkflowBarcodeListener getBarcodeListener() {
        return new WorkflowBarcodeListener(this::handleScannedIdentifier, pickupCodeValidator);
    }

    private void handleScannedIdentifier(final String identifier) {
        // Barcode scans and manual entries both end here; the outcome is handled by the event
        // subscribers below.
        mainWorkflowEngine.scan(identifier);
    }

    @Optional
    @OnClick(R.id.questionMarkRight)
    public void handleHelpClick(View view) {
        // The show listener is empty, so showing the help dialog runs no extra step.
        inContextHelpHandler.handleHelpButton(this, new CompositeOnShowListener(new DialogInterface.OnShowListener[]{dialogInterface -> {
        }}));
    }

    @OnClick(R.id.manualEntrance)
    void buttonPickupCodeButton() {
        // The trouble-scanning views are hidden before the manual entry fragment opens.
        ViewCollections.set(troubleScanningView, VISIBILITY, View.GONE);
        launchManualEntry(new ManualReturnContainerIdEntryFragment());
    }

    @Override
    public void createManualComponent() {
        // Manual entries take the same scan path as barcodes, and getIdentifiers supplies the ids
        // offered.
        createManualIdentifierComponent(this::handleScannedIdentifier, this::getIdentifiers);
    }

    /**
     * The open containers of the label, offered for manual entry.
     */
    private List<String> getIdentifiers() {
        final List<String> containerIds = new ArrayList<>();
        // Without a label there is nothing to query, so the list is empty.
        if (StringUtils.isEmpty(containerLabel)) {
            return containerIds;
        }
        // A container that carries only the label serves as the query.
        final HelixReturnContainer query = new HelixReturnContainer();
        query.setContainerLabel(containerLabel);
        final List<HelixReturnContainer> containers = customerReturnContainerRetrievalStrategy.requestRelatedData(query);
        // A null answer from the strategy also gives an empty list.
        if (containers == null) {
            return containerIds;
        }
        // Inactive containers are removed from the list before their ids are collected.
        ReturnContainerUtils.removeInactiveContainers(containers);
        for (final HelixReturnContainer container : containers) {
            containerIds.add(container.getContainerId());
        }
        return containerIds;
    }

    @Override
    public void changePackageStatus(@NonNull String id, @NonNull UIPackageState uiPackageState) {
        if (id == null) {
            throw new IllegalArgumentException("packageId is null");
        }
        if (uiPackageState == null) {
            throw new IllegalArgumentException("uiPackageState is null");
        }
    }

    @Override
    public WorkflowState getCurrentWorkflowState() {
        // Fixed, because this activity only runs the add-to-container workflow.
        return WorkflowState.ADD_TO_RETURN_CONTAINER;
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
     * The workflow recognizes an open container of the label (created on its first scan): its tracking id goes back
     * to the caller with result code 2.
     */
    @Override
    @Subscribe
    public void setListenerForBarcodeRecognized(BarcodeRecognizedEvent event) {
        if (isBarcodeAlreadyScanned) {
            return;
        }
        isBarcodeAlreadyScanned = true;
        Timber.tag(TAG).i("Item added to container %s", event.getBarcode());
        // The vibration goes through the permissions dispatcher, which checks the needed
        // permission before running it.
        WorkflowActivityPermissionsDispatcher.generatePositiveVibrationScanFeedbackWithPermissionCheck(this);
        final Intent returnIntent = new Intent();
        // The caller reads the scanned barcode under CONTAINER_TRACKINGID_STRING.
        returnIntent.putExtra(ReturnConstants.CONTAINER_TRACKINGID_STRING, event.getBarcode());
        setResult(ActivityResultCode.ADD_TO_CONTAINER_OK, returnIntent);
        finish();
    }

    @Override
    @Subscribe
    public void setListenerForBarcodeNotRecognized(@NonNull BarcodeNotRecognizedEvent barcodeNotRecognized) {
        if (barcodeNotRecognized == null) {
            throw new IllegalArgumentException("barcodeNotRecognized is null");
        }
        // The limit breach comes as a not-recognized event too; its alert is shown by its own handler.
        if (barcodeNotRecognized.getErrorCode() == BarcodeNotRecognizedErrorCode.OPEN_CONTAINERS_LIMIT_BREACHED_FOR_CONTAINER_LABEL) {
            return;
        }
        // The text changes are posted to the UI thread because the event may be delivered on
        // another thread.
        runOnUiThread(() -> {
            // For example, scanning a container that was already closed shows the already-closed
            // text; every other error code shows the generic one.
            if (barcodeNotRecognized.getErrorCode() == BarcodeNotRecognizedErrorCode.CONTAINER_ALREADY_CLOSED) {
                barcodeNotRecognizedText.setText(R.string.return_container_already_closed);
            } else {
                barcodeNotRecognizedText.setText(R.string.return_container_not_recognized);
            }
        });
        super.setListenerForBarcodeNotRecognized(barcodeNotRecognized);
    }

    /**
     * A new container would exceed the label's open containers limit: the associate closes one of the open
     * containers (the extra container close flow), or cancels and scans an open one.
     */
    @Subscribe
    public void setListenerForOpenContainersLimitBreached(@NonNull OpenContainersLimitBreachedEvent event) {
        if (event == null) {
            throw new IllegalArgumentException("event is null");
        }
        Timber.tag(TAG).i("Open containers limit breached for label %s by %s", containerLabel, event.getBarcode());
        final CustomerReturnAddToContainerActivity activity = this;
        // The alert gets two callbacks. The first opens the close flow. The second does nothing,
        // which leaves the associate on this screen to scan an open container. The label and the
        // limit are passed for display.
        runOnUiThread(() -> ReturnWorkflowActivityHelper.displayErrorAlertOpenReturnContainersLimitBreached(activity,
                new Callable<Void>() {
                    @Override
                    public Void call() {
                        loadExtraContainerCloseActivity();
                        return null;
                    }
                },
                new Callable<Void>() {
                    @Override
                    public Void call() {
                        return null;
                    }
                },
                containerLabel,
                ReturnContainerUtils.getOpenContainersLimit(customerReturnFeatureRetrievalStrategy)));
    }

    void loadExtraContainerCloseActivity() {
        // The result of this flow arrives in onActivityResult, which reacts to any request code.
        startHelixActivity()
                .withAction("com.amazon.helix.activity.return_close_container")
                .withRequestCode(ReturnConstants.INTENT_REQUEST_CODE_FIRST)
                .withExtra(ReturnConstants.CONTAINER_LABEL_STRING, containerLabel)
                .withExtra(ReturnConstants.IS_MULTI_CONTAINER_CLOSE_FLOW_STRING, true)
                .withExtra(ReturnConstants.IS_EXTRA_CONTAINER_CLOSE_FLOW_STRING, true)
                .start();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The close flow picked its own workflow; this screen's workflow and label are selected again, and the new
        // container can now be scanned. CLOSE_OPEN_CONTAINERS_OK tells that a container was closed.
        selectAddToContainerWorkflow();
        // Any other result, such as a cancel, gets only the reselection above, so the new
        // container is refused again unless a container was closed.
        if (resultCode == ActivityResultCode.CLOSE_OPEN_CONTAINERS_OK) {
            Timber.tag(TAG).i("A %s container was closed; a new one can be added.", containerLabel);
        }
    }
}
