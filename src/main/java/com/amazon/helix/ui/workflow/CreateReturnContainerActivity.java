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
import butterknife.Setter;
import butterknife.ViewCollections;

import com.amazon.helix.HelixApplication;
import com.amazon.helix.R;
import com.amazon.helix.ui.domain.ActivityResultCode;
import com.amazon.helix.ui.domain.CompositeOnShowListener;
import com.amazon.helix.ui.domain.UIPackageState;
import com.amazon.helix.ui.domain.WorkflowState;
import com.amazon.helix.ui.events.BarcodeNotRecognizedEvent;
import com.amazon.helix.ui.events.BarcodeRecognizedEvent;
import com.amazon.helix.ui.events.code.BarcodeNotRecognizedErrorCode;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.amazon.helix.ui.resource.provider.ContainerImageResourceProvider;
import com.google.common.collect.Lists;

import lombok.NonNull;

import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Contains the view logic for handling creating new return containers.
 */
public class CreateReturnContainerActivity extends WorkflowActivity {
    private static final String TAG = "com.amazon.helix.ui.workflow.CreateReturnContainerActivity";

    @BindView(R.id.customerReturnScanPolyBagLabel)
    ImageView scanNewContainerImage;

    @BindView(R.id.scanReturnCodeMessage)
    TextView scanNewContainerMessage;

    @BindView(R.id.pickupCodeNotRecognizedText)
    TextView barcodeNotRecognizedText;

    // Explicit visibility setter that calls from UI thread
    private final Setter<View, Integer> VISIBILITY = (view, value, index) ->
            runOnUiThread(() -> view.setVisibility(value));

    /**
     * Set by the first recognized barcode and never reset here, so each instance handles only one
     * container barcode.
     */
    private boolean isBarcodeAlreadyScanned = false;
    private String containerLabel = null;
    private boolean isContainerCloseWorkflow = false;

    /**
     * Initializes this activity, setting things up.
     * @param savedInstanceState The most recent data for this activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Timber.tag(TAG).i("Starting CreateReturnContainerActivity.");

        super.onCreate(savedInstanceState);

        // Inject this activity with everything it needs to operate.
        HelixApplication.getApplicationComponent().inject(this);

        // Select the new container workflow.
        mainWorkflowEngine.pickWorkflow(WorkflowState.CREATE_RETURN_CONTAINER);

        createManualComponent();

        // Set the help context for this screen.
        inContextHelpHandler.setCurrentHelpContext(InContextHelpHandler.HelpContext.CUSTOMER_RETURN_SCAN_CONTAINER);

        // May be null if the caller omits the extra. The prompt then shows the word "null".
        containerLabel = (String) getIntent().getSerializableExtra("containerLabel");
        // The caller must supply this extra: unboxing a missing value throws NullPointerException.
        isContainerCloseWorkflow = (Boolean) getIntent().getSerializableExtra("isCloseContainerWorkflow");

        // Call into impl to start the container workflow.
        mainWorkflowEngine.onReturnContainerLabelSelection(containerLabel);
        firstTimeSetup();

    }

    /**
     * Initialize views.
     */
    private void firstTimeSetup() {
        // Set the right text in the prompt.
        Timber.tag(TAG).d("first time setup");
        // The label is wrapped in bold tags and fills the resource's format argument, then
        // rendered as HTML. For example, label A1 is inserted as <b>A1</b>. The label is not
        // escaped, so markup in it is rendered too.
        String promptString = String.format(getResources().getString(R.string.customer_return_new_container_scan_message_string), "<b>" + containerLabel + "</b>");
        scanNewContainerMessage.setText(Html.fromHtml(promptString));

        // Set the right image for the screen.
        scanNewContainerImage.setImageResource(ContainerImageResourceProvider.getScanContainer(containerLabel));

        barcodeNotRecognizedText.setText(R.string.return_container_not_recognized);
        lookingForBarcodes.setText(R.string.customer_return_return_container_looking_for_barcodes_string);

        // Hide 'manual entry' button
        ViewCollections.set(Lists.newArrayList(manualEntrance), VISIBILITY, View.INVISIBLE);
    }

    /**
     * @return A {@code WorkflowBarcodeListener} that will receive barcodes and invoke the workflow logic.
     */
    @Override
    protected WorkflowBarcodeListener getBarcodeListener() {
        // Scanned text is checked by pickupCodeValidator before it reaches
        // handleScannedIdentifier.
        return new WorkflowBarcodeListener(this::handleScannedIdentifier, pickupCodeValidator);
    }

    /**
     * Handles the user clicking on the Help button.
     * @param view The Help button.
     */
    @Optional
    @OnClick(R.id.questionMarkRight)
    public void handleHelpClick(View view) {
        // The show listener does nothing; the help dialog opens with default behaviour.
        inContextHelpHandler.handleHelpButton(this, new CompositeOnShowListener(new DialogInterface.OnShowListener[]{dialogInterface -> {
        }}));
    }

    /**
     * Handle a barcode that was scanned.
     * @param identifier The barcode's contents.
     */
    private void handleScannedIdentifier(String identifier) {
        // Forwards to the engine. Its outcome arrives back through the recognized and
        // not-recognized events.
        mainWorkflowEngine.scan(identifier);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void changePackageStatus(@NonNull String id, @NonNull UIPackageState uiPackageState) {

        // Only the arguments are validated; this screen shows no per-package state.
        if (id == null) {
            throw new IllegalArgumentException("packageId is null");
        }
        if (uiPackageState == null) {
            throw new IllegalArgumentException("uiPackageState is null");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public WorkflowState getCurrentWorkflowState() {
        return WorkflowState.CREATE_RETURN_CONTAINER;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected TextView getBarcodeScanningMessageView() {
        return lookingForBarcodes;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected View getPickupCodeNotRecognizedView() {
        return pickupCodeNotRecognized;
    }

    /**
     * Set callback when a barcode has been recognized.
     * @param event The event raised as a result of recognizing a barcode.
     */
    @Override
    @Subscribe
    public void setListenerForBarcodeRecognized(BarcodeRecognizedEvent event) {
        handleScannedContainerBarcode(event.getBarcode());
    }

    /**
     * Handles a barcode scanned by barcode scanner/camera.
     * @param barcode That actual barcode's contents.
     */
    /* package */ void handleScannedContainerBarcode(String barcode) {
        // Get out quick if we have already processed this barcode.
        if (isBarcodeAlreadyScanned) {
            return;
        }

        // Set before finish(), so a duplicate event cannot produce a second result.
        isBarcodeAlreadyScanned = true;
        Timber.tag(TAG).i("Handling container Id %s", barcode);

        // Vibration feedback
        WorkflowActivityPermissionsDispatcher.generatePositiveVibrationScanFeedbackWithPermissionCheck(this);

        // Outside the close workflow the barcode is consumed here, and further scans are ignored.
        if (isContainerCloseWorkflow) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("containerTrackingId",barcode);
            // CREATE_CONTAINER_OK with the scanned id under "containerTrackingId" is what the caller
            // reads back.
            setResult(ActivityResultCode.CREATE_CONTAINER_OK, returnIntent);
            finish();
            return;
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to the home screen instead of the caller, and no result is set.
        finish();
        startHelixActivity()
                .withAction("com.amazon.helix.activity.home")
                .start();
    }

    /**
     * Handles barcode not recognized by camera/scanner.
     * @param barcodeNotRecognized Event raised upon not recognizing a barcode.
     */
    @Override
    @Subscribe
    public void setListenerForBarcodeNotRecognized(@NonNull BarcodeNotRecognizedEvent barcodeNotRecognized) {
        if (barcodeNotRecognized == null) {
            throw new IllegalArgumentException("barcodeNotRecognized is null");
        }
        // The event may arrive off the UI thread, so the text is set via runOnUiThread. From a
        // background thread it is posted and may apply after the parent handler has run.
        runOnUiThread(() -> {
            // Only an already-closed container gets its own message. Every other code resets the
            // text to the generic one, so an earlier message does not stick.
            if (barcodeNotRecognized.getErrorCode() == BarcodeNotRecognizedErrorCode.CONTAINER_ALREADY_CLOSED) {
                barcodeNotRecognizedText.setText(R.string.return_container_already_closed);
            } else {
                barcodeNotRecognizedText.setText(R.string.return_container_not_recognized);
            }
        });
        super.setListenerForBarcodeNotRecognized(barcodeNotRecognized);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void createManualComponent() {
        // No DI to set up
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected int getContentView() {
        // This layout must contain every view bound here and in the parent binding, or binding
        // throws.
        return R.layout.create_return_container_activity;
    }
}
