/*
 * Runs the customer return flow on one screen: a return code is scanned, then the package's items
 * are walked in order and a return label is scanned for each. Scan results arrive as EventBus
 * events, and the return-code and label handlers each set a guard flag so repeated events are
 * ignored until a dialog callback or a new scan view clears it. Progress is kept in itemIndex, the
 * position of the last finished item, and compared with totalItemsForReturn to pick the count
 * screen, the item view or a confirmation screen. A label scan either marks the item scanned
 * directly or starts an add-to-container activity, whose result arrives in onActivityResult.
 */
package com.amazon.helix.ui.workflow;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Setter;
import butterknife.ViewCollections;

import com.amazon.helix.HelixApplication;
import com.amazon.helix.R;
import com.amazon.helix.domain.ReturnItem;
import com.amazon.helix.domain.entities.HelixReturnPackage;
import com.amazon.helix.notification.HelixActivityNotificationManager;
import com.amazon.helix.provider.HelixReturnContainerProvider;
import com.amazon.helix.remote.api.events.NetworkAvailabilityEvent;
import com.amazon.helix.ui.domain.ActivityResultCode;
import com.amazon.helix.ui.domain.CompositeOnShowListener;
import com.amazon.helix.ui.domain.UIPackageState;
import com.amazon.helix.ui.domain.WorkflowState;
import com.amazon.helix.ui.events.BarcodeNotRecognizedEvent;
import com.amazon.helix.ui.events.BarcodeRecognizedEvent;
import com.amazon.helix.ui.events.InternetNotAvailableEvent;
import com.amazon.helix.ui.events.ReturnCodeRecognizedEvent;
import com.amazon.helix.ui.events.WorkFlowInitiatedSyncRequestEvent;
import com.amazon.helix.ui.events.code.BarcodeNotRecognizedErrorCode;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.amazon.helix.ui.util.ReturnConstants;
import com.amazon.helix.workflow.strategy.retrieval.CustomerReturnFeatureRetrievalStrategy;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.google.common.collect.Lists;

import java.util.Map;
import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Named;

import lombok.NonNull;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Workflow activity for customer returns. A return code is scanned, the returnable items of the return package are
 * shown one by one and a return label is scanned for each of them.
 */

@SuppressWarnings("checkstyle:visibilitymodifier")
public class CustomerReturnActivity extends WorkflowActivity {

    @Inject
    HelixReturnContainerProvider helixReturnContainerProvider;

    @Inject
    EventBus eventBus;

    @Inject
    CustomerReturnFeatureRetrievalStrategy returnFeatureRetrievalStrategy;

    @Inject
    SharedPreferences sharedPreferences;

    /**
     * Package delivered by the ReturnCodeRecognizedEvent. Item positions used by the engine and by
     * the image loads are indexes into its item list.
     */
    private HelixReturnPackage helixReturnPackage;

    @BindView(R.id.firstTimeReturnSetupView)
    View firstTimeReturnSetupView;

    @BindView(R.id.customerReturnScanPolyBagLabel)
    ImageView customerReturnScanPolyBagLabelImg;

    @BindView(R.id.scanCustomerReturnCodeLayout)
    View scanCustomerReturnCodeLayout;

    @BindView(R.id.itemTitle)
    TextView itemTitle;

    @BindView(R.id.itemVendor)
    TextView itemVendor;

    @BindView(R.id.beginReturnButton)
    View beginReturnButtonLayout;

    @BindView(R.id.pickupCodeNotRecognizedText)
    TextView barcodeNotRecognizedText;

    @BindView(R.id.scanReturnCodeMessage)
    TextView scanReturnCodeMessage;

    @BindView(R.id.closeButton)
    View closeButton;

    @BindView(R.id.swipe_button)
    RelativeLayout swipeButton;

    @BindView(R.id.skipButton)
    View skipItemView;

    @BindView(R.id.outOfSuppliesButton)
    View outOfSuppliesView;

    @BindView(R.id.scanPolybagLabelButton)
    View scanReturnItemLabelView;

    @BindView(R.id.lookingForBarcodes)
    TextView lookingForBarcodesMessage;

    @BindView(R.id.closeItemInfoButton)
    View closeItemInfoButtonLayout;

    @BindView(R.id.bagItemInfoView)
    View bagItemInfoView;

    /**
     * ButterKnife setter applied to each view in a collection. It routes setVisibility through
     * runOnUiThread, so it can be used from event handlers that do not run on the UI thread.
     */
    protected final Setter<View, Integer> VISIBILITY = (view, value, index) -> runOnUiThread(() -> view.setVisibility(value));

    /**
     * Guard against handling a second return code while one is being processed or an alert is
     * open. acceptReturnCode clears it from the alert callbacks.
     */
    private boolean isReturnCodeAlreadyScanned = false;
    /**
     * Set by the first recognized label so later BarcodeRecognizedEvents are dropped. It is
     * cleared when the label scan view is loaded again or when the add-to-container activity
     * returns without ADD_TO_CONTAINER_OK.
     */
    private boolean isPolybagTrackingIdAlreadyScanned = false;
    /**
     * Selects the no-bag label image and is passed as the noPolybagAvailable extra to the
     * add-to-container activity.
     */
    protected boolean isOutOfPolybag = false;
    /**
     * Position of the last finished item, so -1 means none yet and itemIndex + 1 is always the
     * item on screen. Items remaining are totalItemsForReturn - itemIndex - 1.
     */
    private int itemIndex = -1;
    /**
     * Becomes true after the first container tracking id is accepted. From then on,
     * loadPolybagScanView does not resume the camera, and the count screen gets false as its last
     * argument.
     */
    private boolean isFollowupScreen = false;
    private int totalItemsForReturn = 0;
    /**
     * When true, a recognized label marks the item SCANNED in place instead of starting the
     * add-to-container activity.
     */
    protected boolean isBackofficeContainerSortingEnabled = false;
    /**
     * Stays null until a return code with at least one returnable item is loaded. False (a single
     * item) hides the skip button in loadItemDisplayView.
     */
    private Boolean isMultiReturn = null;
    /**
     * Keeps requestCameraPermissionWithPermissionCheck inert until startScanning sets it.
     */
    private Boolean launchReturnCodeScan = false;

    @Inject
    @Named("Code to phone number map")
    Map<String, Integer> countryToPhoneMap;

    private NetworkInfo networkInfo;
    private CustomerReturnActivitySetupManager setupManager;

    /**
     * Screen the item view is entered from. It picks the slide animation in loadItemDisplayView
     * and lets a skip bypass the count screen in displayReturnItems.
     */
    private enum ReturnItemDisplaySource {
        MULTI_ITEM_COUNT_SCREEN, ON_ITEM_SKIP_BUTTON, SCAN_RETURN_CODE_SCREEN
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Timber.i("[CustomerReturnActivity] Starting CustomerReturnActivity");
        super.onCreate(savedInstanceState);

        // Injection has to come before the setup manager and the event post below, because they
        // use injected fields.
        HelixApplication.getApplicationComponent().inject(this);

        // The engine starts in return-code scanning. It is switched to item scanning once a return
        // code is loaded.
        mainWorkflowEngine.pickWorkflow(WorkflowState.CUSTOMER_RETURN_CODE_SCAN);

        inContextHelpHandler.setCurrentHelpContext(InContextHelpHandler.HelpContext.CUSTOMER_RETURN_SCAN_RETURNCODE);

        setupManager = new CustomerReturnActivitySetupManager();
        // The first-time setup is handed the feature strategy and the stored preferences.
        setupManager.firstTimeSetup(this, returnFeatureRetrievalStrategy, sharedPreferences);

        // Sticky event that requests a sync of the return containers
        eventBus.postSticky(new WorkFlowInitiatedSyncRequestEvent("RETURN_CONTAINERS_PULL_SYNC"));
    }

    @Override
    void requestCameraPermissionWithPermissionCheck() {
        // Until startScanning has set launchReturnCodeScan, any call here does nothing, so no
        // camera permission is requested.
        if (launchReturnCodeScan) {
            WorkflowActivityPermissionsDispatcher.requestCameraPermissionWithPermissionCheck(this);
        }
    }

    protected void startScanning() {
        Timber.d("[CustomerReturnActivity] Starting return code scan.");
        // The flag is set before the request because the overridden request method checks it.
        launchReturnCodeScan = true;
        requestCameraPermissionWithPermissionCheck();
    }

    @OnClick(R.id.firstTimeReturnSetupOkButton)
    protected void onFirstTimeReturnGotItButtonClick() {
        Timber.d("[CustomerReturnActivity] First Timer Return Setup: OK");
        // The flash control is shown again because loadItemDisplayView hides it together with the
        // camera frame.
        ViewCollections.set(Lists.newArrayList(new View[]{flash}), VISIBILITY, View.VISIBLE);
        WorkflowActivityHelper.slideDownView(firstTimeReturnSetupView, getWindowManager().getDefaultDisplay());
        startScanning();
    }

    @OnClick(R.id.firstTimeReturnSetupCancelButton)
    protected void onFirstTimeReturnNoSuppliesButtonClick() {
        Timber.d("[CustomerReturnActivity] First Time Return Setup: Cancelled");
        // Declining the setup closes the activity without starting any scan.
        finish();
    }

    @Override
    protected WorkflowBarcodeListener getBarcodeListener() {
        // Scanned strings go through pickupCodeValidator, and accepted ones reach
        // handleScannedIdentifier, which hands them to the workflow engine.
        return new WorkflowBarcodeListener(this::handleScannedIdentifier, pickupCodeValidator);
    }

    @Override
    protected int getContentView() {
        return R.layout.customer_return_activity;
    }

    @OnClick({R.id.manualHelpButton, R.id.simpleHelpButton})
    @Optional
    public void handleHelpClick(final View view) {
        // The composite wraps a single show listener that does nothing.
        inContextHelpHandler.handleHelpButton(this, new CompositeOnShowListener(new DialogInterface.OnShowListener[]{dialog -> {
        }}));
    }

    private void handleScannedIdentifier(final String identifier) {
        mainWorkflowEngine.scan(identifier);
    }

    /**
     * Only validates its arguments; the package state is not changed here.
     *
     * @param packageId is the id of the package
     * @param state     is the state trying to change
     */
    @Override
    public void changePackageStatus(@NonNull String packageId, @NonNull final UIPackageState state) {
        if (packageId == null) {
            throw new IllegalArgumentException("packageId is null");
        }

        if (state == null) {
            throw new IllegalArgumentException("uiPackageState is null");
        }
    }

    @Override
    public WorkflowState getCurrentWorkflowState() {
        // Returns the return-code state even after the engine has been switched to
        // CUSTOMER_RETURN_ITEM_SCAN.
        return WorkflowState.CUSTOMER_RETURN_CODE_SCAN;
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
    public void createManualComponent() {

    }

    private boolean areAllItemsProcessed() {
        // True once the last index has been reached. With 3 items it holds for itemIndex 2 and
        // above, and with 0 items it holds from the start, since -1 >= -1.
        return itemIndex >= totalItemsForReturn - 1;
    }

    private void showConfirmationFullScreen(final String caller) {
        Timber.d("[CustomerReturnActivity] Calling showConfirmationFullScreen from %s", caller);
        // Not finished: the partial screen gets the count done and the total. For example,
        // itemIndex 0 of 3 passes 1 and 3.
        if (!areAllItemsProcessed()) {
            Timber.d("[CustomerReturnActivity] All items are not processed.");
            ReturnWorkflowActivityHelper.showPartialConfirmationFullScreen(this, maxOpacity, itemIndex + 1, totalItemsForReturn);
            return;
        }
        Timber.i("[CustomerReturnActivity] All items are processed.");
        // Finished: the helper receives two callbacks. One re-enables fullscreen notifications;
        // the other completes the engine and calls super.finish().
        ReturnWorkflowActivityHelper.showConfirmationFullScreen(this, () -> {
            HelixActivityNotificationManager.enableFullscreenNotifications();
        }, () -> {
            mainWorkflowEngine.complete();
            super.finish();
        }, maxOpacity);
    }

    @Subscribe
    @Override
    public void setListenerForBarcodeNotRecognized(final BarcodeNotRecognizedEvent barcodeNotRecognizedEvent) {
        Timber.d("[CustomerReturnActivity] Barcode not recognized: %s", barcodeNotRecognizedEvent.getBarcode());
        // The invalid and not-applicable branches apply only while no return code is held. Each
        // opens an alert and sets the guard so more return codes are ignored until the alert
        // callback clears it.
        if (barcodeNotRecognizedEvent.getErrorCode() == BarcodeNotRecognizedErrorCode.RETURN_RMA_INVALID && !isReturnCodeAlreadyScanned) {
            Timber.i("[CustomerReturnActivity] Invalid RMA scanned %s", barcodeNotRecognizedEvent.getBarcode());
            ReturnWorkflowActivityHelper.displayErrorAlertReturnCodeInvalid(this, new Callable<Void>() {
                @Override
                public Void call() {
                    acceptReturnCode();
                    return null;
                }
            });
            isReturnCodeAlreadyScanned = true;
        } else if (barcodeNotRecognizedEvent.getErrorCode() ==
                BarcodeNotRecognizedErrorCode.RETURN_RMA_NOT_APPLICABLE && !isReturnCodeAlreadyScanned) {
            Timber.i("[CustomerReturnActivity] Not Applicable RMA scanned %s", barcodeNotRecognizedEvent.getBarcode());
            ReturnWorkflowActivityHelper.displayErrorAlertReturnCodeNotApplicable(this, new Callable<Void>() {
                @Override
                public Void call() {
                    acceptReturnCode();
                    return null;
                }
            });
            isReturnCodeAlreadyScanned = true;
        } else {
            // Any other error, including every error once a return code is held, is shown inline.
            // The already-used code gets its own text and all others get the generic label text.
            runOnUiThread(() -> {
                if (barcodeNotRecognizedEvent.getErrorCode() == BarcodeNotRecognizedErrorCode.RETURN_LABEL_ALREADY_USED) {
                    barcodeNotRecognizedText.setText(R.string.return_label_already_used);
                } else {
                    barcodeNotRecognizedText.setText(R.string.return_label_not_recognized);
                }
            });
            handleInlineErrorMessageDisplay();
        }
    }

    @Subscribe
    public void setListenerForReturnCodeRecognized(final ReturnCodeRecognizedEvent returnCodeRecognizedEvent) {
        Timber.i("[CustomerReturnActivity] Return code recognized successfully.");
        loadReturnItemsToScanView(returnCodeRecognizedEvent.getHelixReturnPackage());
    }

    /**
     * Drops a package delivered while another return code is still held. Otherwise it stores the
     * package, counts the returnable items and either reports an already-used code (no items) or
     * hands off to the item screens.
     */
    private void loadReturnItemsToScanView(@NonNull final HelixReturnPackage returnPackage) {
        if (returnPackage == null) {
            throw new IllegalArgumentException("returnPackage is null");
        }
        if (isReturnCodeAlreadyScanned) {
            Timber.d("[CustomerReturnActivity] Return code already scanned.");
            return;
        }
        Timber.i("[CustomerReturnActivity] Return code scanned with RMAId %s", returnPackage.getRmaId());
        // The guard is set before any UI work, so a duplicate ReturnCodeRecognizedEvent is
        // ignored.
        isReturnCodeAlreadyScanned = true;
        WorkflowActivityPermissionsDispatcher.generatePositiveVibrationScanFeedbackWithPermissionCheck(this);
        helixReturnPackage = returnPackage;
        totalItemsForReturn = ReturnWorkflowActivityHelper.getTotalNumberOfReturnableItems(returnPackage);
        // Zero returnable items: the package is kept, but only the already-used alert is shown,
        // and its callback reopens return-code scanning. isMultiReturn is left as it was.
        if (totalItemsForReturn == 0) {
            Timber.i("[CustomerReturnActivity] Return code already used with RMAId %s", returnPackage.getRmaId());
            ReturnWorkflowActivityHelper.displayErrorAlertReturnAlreadyUsed(this, new Callable<Void>() {
                @Override
                public Void call() {
                    acceptReturnCode();
                    return null;
                }
            });
            return;
        } else if (totalItemsForReturn == 1) {
            Timber.i("[CustomerReturnActivity] Single item for return.");
            isMultiReturn = false;
        } else {
            Timber.i("[CustomerReturnActivity] Multiple items for return.");
            isMultiReturn = true;
        }
        // Scanning is turned off, the first screen for the items is chosen, and the engine
        // switches to item scanning, all in one UI-thread task.
        runOnUiThread(() -> {
            troubleScanningManager.handleBarcodeRecognized();

            ReturnWorkflowActivityHelper.turnOffScanning(this);
            this.displayReturnItems(ReturnItemDisplaySource.SCAN_RETURN_CODE_SCREEN);

            Timber.d("[CustomerReturnActivity.loadReturnItemsToScanView] Picking Customer Return Polybag Workflow");
            mainWorkflowEngine.pickWorkflow(WorkflowState.CUSTOMER_RETURN_ITEM_SCAN);
        });
    }

    private void acceptReturnCode() {
        Timber.d("[CustomerReturnActivity] Start accepting return code.");
        isReturnCodeAlreadyScanned = false;
    }

    /**
     * Uses the items remaining to choose a screen. With a total of 3: itemIndex -1 leaves 3 and
     * shows the count screen, itemIndex 1 leaves 1 and shows the item view, itemIndex 2 leaves 0
     * and shows confirmation. A skip goes straight to the item view whenever any item remains.
     */
    private void displayReturnItems(final CustomerReturnActivity.ReturnItemDisplaySource returnItemDisplaySource) {
        if (totalItemsForReturn - itemIndex - 1 <= 0) { // This means all items were processed
            showConfirmationFullScreen("displayReturnItems");
        } else if (totalItemsForReturn - itemIndex - 1 == 1 || returnItemDisplaySource == ReturnItemDisplaySource.ON_ITEM_SKIP_BUTTON) {
            Timber.d("[CustomerReturnActivity] Loading bag item display view");
            loadItemDisplayView(returnItemDisplaySource);
        } else {
            Timber.d("[CustomerReturnActivity] Loading number of returns items view");
            loadNumberOfReturnItemsScreen();
        }
    }

    /**
     * Shows the count screen: the begin button gets the 1-based number of the next item and the
     * total, and the helper gets the number of items left.
     */
    private void loadNumberOfReturnItemsScreen() {
        inContextHelpHandler.setCurrentHelpContext(InContextHelpHandler.HelpContext.CUSTOMER_RETURN_BAG_ITEM);
        // itemIndex + 2 is the 1-based position of the next item
        String beginReturnText = String.format(getResources().getString(R.string.customer_return_begin_return_button_string), itemIndex + 2, totalItemsForReturn);
        TextView primaryButtonText = beginReturnButtonLayout.findViewById(R.id.primaryButton);
        // For example, itemIndex -1 with a total of 3 formats the string with 1 and 3, and passes
        // 3 items left to loadReturnItemScreen.
        runOnUiThread(() -> primaryButtonText.setText(beginReturnText));
        Timber.i("[CustomerReturnActivity] Number of items to return: %d", totalItemsForReturn - itemIndex - 1);
        runOnUiThread(() -> {
            ReturnWorkflowActivityHelper.loadReturnItemScreen(getWindowManager().getDefaultDisplay(), findViewById(R.id.returnItemSelectScreen),
                    totalItemsForReturn - itemIndex - 1, !isFollowupScreen);
        });

    }

    @OnClick(R.id.skipButton)
    void buttonSkipReturnItem() {
        // The skip takes effect only when the alert invokes its callback.
        ReturnWorkflowActivityHelper.displayInfoAlertCustomerDoesNotHasItem(this, new Callable<Void>() {
            @Override
            public Void call() {
                onSkipReturnItemConfirmation();
                return null;
            }
        });
    }

    /**
     * Slides a copy of the item card out to the left while the real card slides in, then advances
     * to the next item.
     */
    void onSkipReturnItemConfirmation() {
        Timber.i("[CustomerReturnActivity] Skipping return item.");
        findViewById(R.id.bagItemInfoViewDummy).setVisibility(View.VISIBLE);
        View bagInfoViewDummy = findViewById(R.id.bagItemInfoViewDummy);
        // The image URL is taken from itemIndex + 1 before the increment, so the outgoing copy
        // shows the skipped item. After the increment, itemIndex + 1 names the next one.
        DrawableTypeRequest requestManager = Glide.with(this)
                .load(helixReturnPackage.getItems().get(itemIndex + 1).getImageUrl());
        itemIndex++;
        runOnUiThread(() -> {
            // Resets the copy to its on-screen position before it slides away, because an earlier
            // skip left it translated off screen.
            findViewById(R.id.bagItemInfoViewDummy).setTranslationX(0.0f);
            WorkflowActivityHelper.slideLeftView(findViewById(R.id.bagItemInfoViewDummy), getWindowManager().getDefaultDisplay(), false);
            WorkflowActivityHelper.slideLeftView(findViewById(R.id.bagItemInfoView), getWindowManager().getDefaultDisplay(), true);
            requestManager.into((ImageView) bagInfoViewDummy.findViewById(R.id.itemImage));
        });
        // Skipping the last item leaves 0 remaining, so this path ends on the confirmation screen.
        displayReturnItems(ReturnItemDisplaySource.ON_ITEM_SKIP_BUTTON);
    }

    @OnClick(R.id.proceedButton)
    void buttonAcceptReturnItem() {
        loadItemDisplayView(ReturnItemDisplaySource.MULTI_ITEM_COUNT_SCREEN);
    }

    /**
     * Hides the camera and shows the next item waiting for a label. If no later item lacks a
     * return item id, it returns after the camera has been paused and hidden.
     */
    private void loadItemDisplayView(final CustomerReturnActivity.ReturnItemDisplaySource returnItemDisplaySource) {
        if (helixReturnPackage == null) {
            throw new RuntimeException("Helix Return package is null on bag return item screen.");
        }
        // Unboxes isMultiReturn, which is set only after a return package with items has been
        // loaded.
        if (!isMultiReturn) {
            findViewById(R.id.skipButtonLayout).setVisibility(View.GONE);
        }
        inContextHelpHandler.setCurrentHelpContext(InContextHelpHandler.HelpContext.CUSTOMER_RETURN_BAG_ITEM);
        pauseCamera();
        ViewCollections.set(Lists.newArrayList(new View[]{frameLayout, flash}), VISIBILITY, View.GONE);

        // Next item without a return item id, after the current one
        ReturnItem nextReturnItem = null;
        int index = 0;
        for (ReturnItem returnItem : helixReturnPackage.getItems()) {
            // Only items with an empty returnItemId, at or after itemIndex + 1, qualify. The first
            // match is marked AWAITING_SCAN in the engine by its position, and the loop stops.
            if (StringUtils.isEmpty(returnItem.getReturnItemId()) && index >= itemIndex + 1) {
                mainWorkflowEngine.changePackageState(index, UIPackageState.AWAITING_SCAN);
                nextReturnItem = returnItem;
                break;
            }
            ++index;
        }
        if (nextReturnItem == null) {
            return;
        }

        DrawableTypeRequest requestManager = Glide.with(this).load(nextReturnItem.getImageUrl());

        runOnUiThread(() -> {
            // Coming from the count screen, that screen slides out left and the item view slides
            // in. Coming from return-code scanning, the item view slides up. A skip does its own
            // sliding in onSkipReturnItemConfirmation.
            if (returnItemDisplaySource == ReturnItemDisplaySource.MULTI_ITEM_COUNT_SCREEN) {
                WorkflowActivityHelper.slideLeftView(findViewById(R.id.returnItemSelectScreen), getWindowManager().getDefaultDisplay(), false);
                WorkflowActivityHelper.slideLeftView(findViewById(R.id.bagItemInfoView), getWindowManager().getDefaultDisplay(), true);
            } else if (returnItemDisplaySource == ReturnItemDisplaySource.SCAN_RETURN_CODE_SCREEN) {
                WorkflowActivityHelper.slideUpView(findViewById(R.id.bagItemInfoView), getWindowManager().getDefaultDisplay());
            }
            requestManager.into((ImageView) findViewById(R.id.itemImage));
        });

    }

    @OnClick(R.id.scanPolybagLabelButton)
    void buttonScanPolybagLabel() {
        loadPolybagScanView();
    }

    /**
     * Leaves the item view for the camera and prepares the label-scanning texts and image.
     */
    private void loadPolybagScanView() {
        WorkflowActivityHelper.slideDownView(findViewById(R.id.bagItemInfoView), getWindowManager().getDefaultDisplay());
        ViewCollections.set(Lists.newArrayList(new View[]{frameLayout, flash}), VISIBILITY, View.VISIBLE);
        WorkflowActivityHelper.bringToStart(findViewById(R.id.parentLinearLayout));

        // Cleared here so the first label recognized on this view is handled.
        isPolybagTrackingIdAlreadyScanned = false;

        // The camera is resumed only before the first container result. Later label views rely on
        // the camera state set elsewhere.
        if (!isFollowupScreen) {
            runOnUiThread(this::resumeCamera);
        }

        setupScanReturnLabelScreen();
    }

    @OnClick(R.id.returnItemInfo)
    void buttonItemInfo() {
        loadReturnItemInfoView();
    }

    void loadReturnItemInfoView() {
        WorkflowActivityHelper.slideUpView(findViewById(R.id.returnItemInfoView), getWindowManager().getDefaultDisplay());
        // Shows the item currently on screen, at itemIndex + 1. The name is HTML-unescaped before
        // display.
        ReturnItem item = helixReturnPackage.getItems().get(itemIndex + 1);
        Glide.with(this)
                .load(item.getImageUrl())
                .into((ImageView) findViewById(R.id.returnItemImageView));
        itemTitle.setText(StringEscapeUtils.unescapeHtml(item.getName()));
        String vendorText = String.format(getResources().getString(R.string.customer_return_item_vendor_string), item.getVendor());
        itemVendor.setText(vendorText);
    }

    @OnClick(R.id.closeItemInfoButton)
    void buttonCloseItemInfo() {
        unloadReturnItemInfoView();
    }

    private void unloadReturnItemInfoView() {
        WorkflowActivityHelper.slideDownView(findViewById(R.id.returnItemInfoView), getWindowManager().getDefaultDisplay());
    }

    private void setupScanReturnLabelScreen() {
        inContextHelpHandler.setCurrentHelpContext(InContextHelpHandler.HelpContext.CUSTOMER_RETURN_SCAN_RETURN_LABEL);

        lookingForBarcodesMessage.setText(R.string.customer_return_return_label_looking_for_barcodes_string);
        scanReturnCodeMessage.setText(R.string.customer_return_scan_return_label_string);
        if (isOutOfPolybag) {
            customerReturnScanPolyBagLabelImg.setImageResource(R.drawable.scan_return_label_no_bag);
        } else {
            customerReturnScanPolyBagLabelImg.setImageResource(R.drawable.scan_return_label);
        }

        // INVISIBLE hides the close button but keeps its layout space.
        closeButton.setVisibility(View.INVISIBLE);
        // Resets the inline error text, which the already-used branch of the not-recognized
        // handler may have replaced.
        barcodeNotRecognizedText.setText(R.string.return_label_not_recognized);
    }

    @Subscribe
    @Override
    public void setListenerForBarcodeRecognized(final BarcodeRecognizedEvent barcodeRecognizedEvent) {
        // Only the first recognized label per label view is processed.
        if (isPolybagTrackingIdAlreadyScanned) {
            return;
        }
        isPolybagTrackingIdAlreadyScanned = true;
        WorkflowActivityPermissionsDispatcher.generatePositiveVibrationScanFeedbackWithPermissionCheck(this);
        // With back-office sorting, the current item is marked SCANNED and the flow moves on
        // without leaving this activity.
        if (isBackofficeContainerSortingEnabled) {
            pauseCamera();
            mainWorkflowEngine.changePackageState(itemIndex + 1, UIPackageState.SCANNED);
            displayNextItemIfPresent();
        } else {
            // INTENT_REQUEST_CODE_FIRST starts the add-to-container activity. Its outcome comes back through
            // onActivityResult, which acts only on ADD_TO_CONTAINER_OK.
            startHelixActivity()
                    .withRequestCode(ReturnConstants.INTENT_REQUEST_CODE_FIRST)
                    .withAction("com.amazon.helix.activity.return_add_to_container")
                    .withExtra("containerLabel", ReturnWorkflowActivityHelper.getReturnContainerLabel(helixReturnPackage.getFcAttributes().getReturnFC(), helixReturnPackage.getFcAttributes().getSortCode(), returnFeatureRetrievalStrategy))
                    .withExtra("noPolybagAvailable", isOutOfPolybag)
                    .start();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent returnIntent) {
        super.onActivityResult(requestCode, resultCode, returnIntent);
        // Any other result code clears the label guard, so the label can be scanned again. The
        // request code is not checked.
        if (resultCode != ActivityResultCode.ADD_TO_CONTAINER_OK) {
            mainWorkflowEngine.pickWorkflow(WorkflowState.CUSTOMER_RETURN_ITEM_SCAN);
            isPolybagTrackingIdAlreadyScanned = false;
            return;
        }
        Timber.d("[onActivityResult] Picking Customer Return Polybag Workflow");
        mainWorkflowEngine.pickWorkflow(WorkflowState.CUSTOMER_RETURN_ITEM_SCAN);
        // Read only on ADD_TO_CONTAINER_OK. An empty or absent id shows an alert whose callback
        // finishes the activity.
        final String trackingId = returnIntent.getStringExtra("containerTrackingId");
        Timber.i("Container tracking Id %s is scanned.", trackingId);
        if (StringUtils.isEmpty(trackingId)) {
            Timber.e("Container tracking id is null. Closing CustomerReturnActivity.");
            ReturnWorkflowActivityHelper.displayErrorAlertReturnContainerNotAvailableForPackage(this, new Callable<Void>() {
                @Override
                public Void call() {
                    finish();
                    return null;
                }
            });

            return;
        }

        // The accepted id is passed to the engine before the flow advances to the next item.
        mainWorkflowEngine.onReturnContainerIdResult(trackingId);
        isFollowupScreen = true;
        displayNextItemIfPresent();
    }

    /**
     * Counts the current item as finished, then shows the partial or full confirmation. If items
     * remain, it also loads the next one with the return-code-screen slide-up. With 2 items:
     * itemIndex -1 becomes 0, the partial screen shows 1 of 2 and item 1 loads; next time
     * itemIndex 1 gives the full confirmation.
     */
    private void displayNextItemIfPresent() {
        itemIndex++;
        showConfirmationFullScreen("displayNextItemIfPresent");
        if (areAllItemsProcessed()) {
            Timber.d("[CustomerReturnActivity] All items are processed so returning.");
            return;
        }
        // show the next ITEM for processing
        loadItemDisplayView(ReturnItemDisplaySource.SCAN_RETURN_CODE_SCREEN);
    }

    @Subscribe
    public void offlineConnectAction(InternetNotAvailableEvent internetNotAvailableEvent) {
        Timber.d("[CustomerReturnActivity] Received internetNotAvailableEvent.");
        // Uses the NetworkInfo cached by onNetworkAvailabilityChange, not a fresh query.
        if (!ReturnWorkflowActivityHelper.isNetworkAvailable(networkInfo)) {
            blockOnOffline();
        }
    }

    private void blockOnOffline() {
        // Shows the network warning dialog with the wifi error image and message.
        setupManager.showNetworkWarningDialog(R.drawable.wifi_error, R.string.app_dialog_wifi_error_message, 0, null, this);
    }

    /**
     * Sticky, so on registration it also receives the last NetworkAvailabilityEvent posted before
     * then.
     */
    @Subscribe(sticky = true)
    public void onNetworkAvailabilityChange(@androidx.annotation.NonNull final NetworkAvailabilityEvent networkAvailabilityEvent) {
        networkInfo = networkAvailabilityEvent.getNetworkInfo();
        Timber.d("[CustomerReturnActivity] Received networkAvailabilityEvent.");
    }

    @Override
    public void onBackPressed() {
        // The engine is completed before the default back handling finishes the activity.
        mainWorkflowEngine.complete();
        super.onBackPressed();
    }
}
