/*
 * Scans return-item labels and maps each one to a return container, in one of two modes that
 * onCreate chooses from the intent extras. Item mode starts without a container and learns it from
 * the add-to-container screen. Overflow mode receives the container label and tracking id up front
 * and accepts only items that belong to that container. Scanned strings go to
 * mainWorkflowEngine.scan, and recognized return ids come back as ReturnItemIdRecognizedEvent.
 * Those events are routed to handleOverflowItemReturnId or handleReturnId. After the first
 * accepted scan, the camera pauses and a prompt screen slides in; from there the user either scans
 * another item (buttonMoreOverflowItems) or finishes (buttonNoMoreOverflowItems).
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
import butterknife.Setter;
import butterknife.ViewCollections;

import com.amazon.helix.HelixApplication;
import com.amazon.helix.R;
import com.amazon.helix.domain.entities.HelixReturnItem;
import com.amazon.helix.domain.entities.HelixReturnPackage;
import com.amazon.helix.ui.domain.ActivityResultCode;
import com.amazon.helix.ui.domain.CompositeOnShowListener;
import com.amazon.helix.ui.domain.UIPackageState;
import com.amazon.helix.ui.domain.WorkflowState;
import com.amazon.helix.ui.events.BarcodeNotRecognizedEvent;
import com.amazon.helix.ui.events.BarcodeRecognizedEvent;
import com.amazon.helix.ui.events.ReturnItemIdRecognizedEvent;
import com.amazon.helix.ui.events.code.BarcodeNotRecognizedErrorCode;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.amazon.helix.ui.resource.provider.ContainerImageResourceProvider;
import com.amazon.helix.ui.util.ReturnConstants;
import com.amazon.helix.workflow.strategy.retrieval.CustomerReturnFeatureRetrievalStrategy;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import lombok.NonNull;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class ScanReturnItemActivity extends WorkflowActivity {

    /**
     * This tag prefixes every Timber log line written by this activity.
     */
    private static final String TAG = ScanReturnItemActivity.class.getName();

    @BindView(R.id.customerReturnScanPolyBagLabel)
    ImageView scanReturnItemImage;

    @BindView(R.id.addItemToContainerImage)
    ImageView addItemToContainerImage;

    @BindView(R.id.scanReturnCodeMessage)
    TextView scanReturnItemMessage;

    /**
     * Shows the container prompt that setContainerSortingMessage formats, with the container label
     * in bold.
     */
    @BindView(R.id.addOverflowItemMessage)
    TextView addOverflowItemMessageSuffix;

    @BindView(R.id.scanOverflowItemButton)
    View scanOverflowItemButtonLayout;

    @BindView(R.id.noOverflowItemButton)
    View noOverflowItemButtonLayout;

    @BindView(R.id.pickupCodeNotRecognizedText)
    TextView barcodeNotRecognizedText;

    /**
     * Injected in onCreate. It is used with a return package's return FC and sort code to work out
     * the container label.
     */
    @Inject
    CustomerReturnFeatureRetrievalStrategy returnFeatureRetrievalStrategy;

    /**
     * Posts each visibility change to the UI thread, so ViewCollections.set can be called from any
     * thread. The index argument is ignored.
     */
    private final Setter<View, Integer> VISIBILITY = (view, visibility, index) ->
            runOnUiThread(() -> view.setVisibility(visibility));

    /**
     * Set on the first accepted return id, so repeated scan events are ignored. It is cleared by
     * buttonMoreOverflowItems() or when the add-to-container screen returns without a result.
     */
    private boolean isBarCodeAlreadyScanned = false;

    /**
     * In overflow mode this comes from the intent and is compared against every scanned item.
     * Otherwise handleReturnId sets it. It feeds the prompt text and the container image.
     */
    private String containerLabel = null;

    /**
     * In overflow mode this comes from the intent. In item mode it comes from the add-to-container
     * result. Either way it is passed to mainWorkflowEngine.onReturnContainerIdResult.
     */
    private String trackingId = null;

    /**
     * Decided once in onCreate, before firstTimeSetup reads it, and not changed afterwards.
     */
    private boolean isItemOverflowWorkflow = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Timber.tag(TAG).i("Starting ScanReturnItemActivity");
        super.onCreate(savedInstanceState);

        // Must run before anything uses returnFeatureRetrievalStrategy, which is injected by this
        // call.
        HelixApplication.getApplicationComponent().inject(this);
        mainWorkflowEngine.pickWorkflow(WorkflowState.SCAN_RETURN_ID);
        createManualComponent();
        inContextHelpHandler.setCurrentHelpContext(InContextHelpHandler.HelpContext.CUSTOMER_RETURN_SCAN_RETURN_LABEL);

        // Both extras are read as Serializable and cast to String, so an extra of another type
        // would throw ClassCastException here.
        containerLabel = (String) this.getIntent().getSerializableExtra("containerLabel");
        trackingId = (String) this.getIntent().getSerializableExtra("containerTrackingId");
        // Both values must be non-empty. For example, a label with an empty tracking id still
        // selects item mode.
        if (StringUtils.isNotEmpty(containerLabel) && StringUtils.isNotEmpty(trackingId)) {
            isItemOverflowWorkflow = true;
            Timber.tag(TAG).i("Starting moving overflow item workflow.");
        } else {
            Timber.tag(TAG).i("Starting mapping items to container Id workflow.");
        }

        // firstTimeSetup chooses its strings from the mode set just above. setContainerImages does
        // nothing until a container label is known.
        firstTimeSetup();
        setContainerImages();
    }

    @Override
    public void changePackageStatus(@NonNull String id, @NonNull UIPackageState uiPackageState) {
        // Only validates the arguments; this flow keeps no per-package state.
        if (id == null) {
            throw new IllegalArgumentException("packageId is null");
        }
        if (uiPackageState == null) {
            throw new IllegalArgumentException("uiPackageState is null");
        }
    }

    @Override
    public WorkflowState getCurrentWorkflowState() {
        return WorkflowState.SCAN_RETURN_ID;
    }

    @Override
    protected int getContentView() {
        return R.layout.scan_return_item_activity;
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
    protected WorkflowBarcodeListener getBarcodeListener() {
        // The listener is built with pickupCodeValidator and hands each scanned identifier to
        // handleScannedIdentifier.
        return new WorkflowBarcodeListener(this::handleScannedIdentifier, pickupCodeValidator);
    }

    @OnClick({R.id.header, R.id.headerWhite})
    @Optional
    public void handleHelpClick(View view) {
        // Shows in-context help with a composite listener whose only entry does nothing on show.
        inContextHelpHandler.handleHelpButton(this,
                new CompositeOnShowListener(new DialogInterface.OnShowListener[]{dialog -> {
                }}));
    }

    private void handleScannedIdentifier(String identifier) {
        // Only forwards the identifier to the engine; the outcome arrives later as a subscribed
        // event.
        mainWorkflowEngine.scan(identifier);
    }

    @Subscribe
    public void setListenerForReturnCodeRecognized(@NonNull ReturnItemIdRecognizedEvent returnCodeRecognized) {
        if (returnCodeRecognized == null) {
            throw new IllegalArgumentException("returnCodeRecognized is null");
        }
        // The mode chooses the path. Overflow items must first match the given container, while
        // item mode accepts any package.
        if (isItemOverflowWorkflow) {
            handleOverflowItemReturnId(returnCodeRecognized.getHelixReturnPackage(), returnCodeRecognized.getHelixReturnItem());
        } else {
            handleReturnId(returnCodeRecognized.getHelixReturnPackage());
        }
    }

    @Override
    @Subscribe
    public void setListenerForBarcodeRecognized(BarcodeRecognizedEvent event) {
        // Not needed in scan return item flow
    }

    void handleReturnId(@NonNull HelixReturnPackage helixReturnPackage) {
        if (helixReturnPackage == null) {
            throw new IllegalArgumentException("returnPackage is null");
        }

        // Only the first accepted return id is handled. Later events are ignored until
        // onActivityResult or buttonMoreOverflowItems clears the flag.
        if (isBarCodeAlreadyScanned) {
            return;
        }
        isBarCodeAlreadyScanned = true;
        Timber.tag(TAG).i("Return id found in package %s", helixReturnPackage.getRmaId());

        WorkflowActivityPermissionsDispatcher.generatePositiveVibrationScanFeedbackWithPermissionCheck(this);
        // The label is derived from the package's return FC and sort code. In overflow mode it
        // equals the value already checked, so it is unchanged.
        containerLabel = ReturnWorkflowActivityHelper.getReturnContainerLabel(helixReturnPackage.getFcAttributes().getReturnFC(),
                helixReturnPackage.getFcAttributes().getSortCode(), returnFeatureRetrievalStrategy);
        // The camera stays paused while the next screen is shown; it resumes on a non-OK result or
        // when the user asks to scan more.
        runOnUiThread(this::pauseCamera);
        if (isItemOverflowWorkflow) {
            Timber.tag(TAG).d("Asking for other overflow items");
            // In overflow mode the tracking id is already known, so it is reported directly and
            // the prompt screen is shown without opening add-to-container.
            mainWorkflowEngine.onReturnContainerIdResult(trackingId);
            loadAddOverflowItemScreen();
        } else {
            Timber.tag(TAG).d("Starting AddToContainer activity");
            // onActivityResult does not check the request code; only the result code decides what
            // happens next.
            startHelixActivity()
                    .withAction("com.amazon.helix.activity.return_add_to_container")
                    .withRequestCode(ReturnConstants.INTENT_REQUEST_CODE_FIRST)
                    .withExtra("containerLabel", containerLabel)
                    .withExtra("rmaId", helixReturnPackage.getRmaId())
                    .start();
        }
    }

    void handleOverflowItemReturnId(@NonNull HelixReturnPackage returnPackage, @NonNull HelixReturnItem returnItem) {
        if (returnPackage == null) {
            throw new IllegalArgumentException("returnPackage is null");
        }
        if (returnItem == null) {
            throw new IllegalArgumentException("returnItem is null");
        }

        String containerScannedId = ReturnWorkflowActivityHelper.getReturnContainerLabel(returnPackage.getFcAttributes().getReturnFC(),
                returnPackage.getFcAttributes().getSortCode(), returnFeatureRetrievalStrategy);
        // containerLabel is non-null here because overflow mode requires a non-empty label. For
        // example, label A against derived B is a mismatch. It is reported as an unrecognized
        // barcode with the DEFAULT code, and because the scan guard is not set, scanning
        // continues.
        if (!(containerLabel.equals(containerScannedId))) {
            Timber.tag(TAG).w("ReturnLabel scanned %s does not belong to container label: %s", returnItem.getReturnItemId(),
                    this.containerLabel);
            setListenerForBarcodeNotRecognized(new BarcodeNotRecognizedEvent(returnItem.getReturnItemId(), BarcodeNotRecognizedErrorCode.DEFAULT));
        } else {
            handleReturnId(returnPackage);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reselects the scan workflow after returning from the child activity.
        mainWorkflowEngine.pickWorkflow(WorkflowState.SCAN_RETURN_ID);

        // Only ADD_TO_CONTAINER_OK carries the container tracking id. Any other result clears the scan
        // guard and resumes the camera so another return id can be scanned.
        if (resultCode == ActivityResultCode.ADD_TO_CONTAINER_OK) {
            trackingId = data.getStringExtra("containerTrackingId");
            // With no tracking id there is no container to add items to. The alert receives a
            // callback that finishes this activity.
            if (StringUtils.isEmpty(trackingId)) {
                Timber.tag(TAG).e("Container tracking id is null. Closing ScanReturnActivity.");
                ReturnWorkflowActivityHelper.displayErrorAlertReturnContainerNotAvailableForPackage(this, new Callable<Void>() {
                    @Override
                    public Void call() {
                        finish();
                        return null;
                    }
                });
                return;
            }
            mainWorkflowEngine.onReturnContainerIdResult(trackingId);

            // The help context is set again after the prompt screen loads. The camera stays paused
            // from handleReturnId.
            loadAddOverflowItemScreen();
            inContextHelpHandler.setCurrentHelpContext(InContextHelpHandler.HelpContext.CUSTOMER_RETURN_SCAN_RETURN_LABEL);
        } else {
            // Clearing the guard lets the next scanned return id be accepted again.
            isBarCodeAlreadyScanned = false;
            resumeCamera();
        }
    }

    private void loadAddOverflowItemScreen() {
        // Runs on the UI thread because it can be reached from event handlers. The scan layout
        // slides out, the prompt layout slides in, and flash and manual entry are hidden with
        // GONE.
        runOnUiThread(() -> {
            if (isItemOverflowWorkflow) {
                setContainerSortingMessage(R.string.customer_return_add_overflow_item_prompt_message_string);
            } else {
                setContainerSortingMessage(R.string.customer_return_add_item_prompt_message_string);
            }
            setContainerImages();
            WorkflowActivityHelper.slideLeftView(findViewById(R.id.parentLinearLayout), getWindowManager().getDefaultDisplay(), false);
            WorkflowActivityHelper.slideLeftView(findViewById(R.id.addOverflowItemInfoLayout), getWindowManager().getDefaultDisplay(), true);
            List<View> viewsToHide = Lists.newArrayList(flash, manualEntrance);
            ViewCollections.set(viewsToHide, VISIBILITY, View.GONE);
        });
    }

    private void firstTimeSetup() {
        Timber.tag(TAG).d("First time setup.");

        //Set the static UI values for item or overflow item workflow
        int scanReturnMessage;
        int addOverflowItemPromptMessage;
        int scanAnotherOverflowItemMessage;
        int noMoreOverflowItemButtonMessage;
        if (isItemOverflowWorkflow) {
            scanReturnMessage = R.string.customer_return_add_overflow_item_message_string;
            addOverflowItemPromptMessage = R.string.customer_return_add_overflow_item_prompt_message_string;
            scanAnotherOverflowItemMessage = R.string.customer_return_add_another_overflow_item_message_string;
            noMoreOverflowItemButtonMessage = R.string.customer_return_item_overflow_no_more_items_button_string;
        } else {
            scanReturnMessage = R.string.customer_return_add_item_message_string;
            addOverflowItemPromptMessage = R.string.customer_return_add_item_prompt_message_string;
            scanAnotherOverflowItemMessage = R.string.customer_return_scan_another_item_message_string;
            noMoreOverflowItemButtonMessage = R.string.customer_return_done_button_string;
        }
        scanReturnItemMessage.setText(scanReturnMessage);
        setContainerSortingMessage(addOverflowItemPromptMessage);
        // Each button layout wraps an inner primary or secondary text view, and the label is set
        // on that inner view.
        TextView scanAnotherBtn = scanOverflowItemButtonLayout.findViewById(R.id.primaryButton);
        scanAnotherBtn.setText(scanAnotherOverflowItemMessage);
        TextView noMoreBtn = noOverflowItemButtonLayout.findViewById(R.id.secondaryButton);
        noMoreBtn.setText(noMoreOverflowItemButtonMessage);
        this.scanReturnItemImage.setImageResource(R.drawable.scan_return_label);
        this.barcodeNotRecognizedText.setText(R.string.return_label_not_recognized);
        this.lookingForBarcodes.setText(R.string.customer_return_return_label_looking_for_barcodes_string);
        List<View> viewsToHide = Lists.newArrayList(manualEntrance);
        // INVISIBLE keeps manual entry's layout space on the scan screen, while the prompt screen
        // hides it with GONE.
        ViewCollections.set(viewsToHide, VISIBILITY, View.INVISIBLE);
    }

    private void setContainerImages() {
        // Started from the menu (item mode), the label is known only once an item is scanned.
        if (containerLabel == null) return;
        // The image resource is looked up from the container label.
        int addItemToContainerImageResourceId = ContainerImageResourceProvider.getAddToContainer(containerLabel);
        addItemToContainerImage.setImageResource(addItemToContainerImageResourceId);
    }

    @OnClick(R.id.scanOverflowItemButton)
    void buttonMoreOverflowItems() {
        // Reverses the prompt slide, clears the scan guard, shows the flash again and resumes the
        // camera. Manual entry stays hidden.
        runOnUiThread(() -> {
            WorkflowActivityHelper.slideLeftView(findViewById(R.id.addOverflowItemInfoLayout), getWindowManager().getDefaultDisplay(), false);
            WorkflowActivityHelper.slideLeftView(findViewById(R.id.parentLinearLayout), getWindowManager().getDefaultDisplay(), true);
            isBarCodeAlreadyScanned = false;
            List<View> viewsToShow = Lists.newArrayList(flash);
            ViewCollections.set(viewsToShow, VISIBILITY, View.VISIBLE);
            resumeCamera();
        });
    }

    /**
     * Completes the overflow items workflow, or shows the complete screen in the item workflow.
     */
    @OnClick(R.id.noOverflowItemButton)
    void buttonNoMoreOverflowItems() {
        // Overflow mode returns ADD_OVERFLOW_ITEMS_OK with an empty intent. It completes the
        // engine before finishing.
        if (isItemOverflowWorkflow) {
            // ADD_OVERFLOW_ITEMS_OK tells the caller that the overflow workflow finished.
            setResult(ActivityResultCode.ADD_OVERFLOW_ITEMS_OK, new Intent());
            mainWorkflowEngine.complete();
            finish();
        } else {
            // Item mode first shows the full-screen confirmation; that confirmation's callback
            // completes the workflow.
            showConfirmationFullScreen();
        }
    }

    void setContainerSortingMessage(int resId) {
        // The label is wrapped in bold tags and substituted into the string's format. For example,
        // the format "Add to %s" with label X becomes "Add to <b>X</b>". A null label shows as the
        // text "null".
        String message = String.format(getResources().getString(resId), "<b>" + containerLabel + "</b>");
        addOverflowItemMessageSuffix.setText(Html.fromHtml(message));
    }

    /**
     * Display the fullscreen confirmation message, then complete the workflow.
     */
    void showConfirmationFullScreen() {
        runOnUiThread(() -> {
            // The callback completes the engine and then finishes the activity, so neither step
            // runs before the success message is shown.
            WorkflowActivityHelper.completeWorkflowSuccessMessage(getWindowManager().getDefaultDisplay(),
                    () -> {
                        mainWorkflowEngine.complete();
                        finish();
                    },
                    findViewById(R.id.completeScreen),
                    findViewById(R.id.complete),
                    getString(R.string.customer_return_complete_string),
                    this.maxOpacity);
        });
    }

    @Override
    public void createManualComponent() {
        // Return Items is not supported manual entrance yet.
    }
}
