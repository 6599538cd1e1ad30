/*
 * Drives the restow flow as a two-step scan: a package barcode first, then a storage-location
 * barcode, after which the activity returns the package's tracking ID to its caller and finishes.
 * onCreate reads intent extras to pick the starting WorkflowState, hands it to the inherited
 * workflow engine, and sets icons, messages and help context for that state. Camera scans and
 * manual entries both feed mainWorkflowEngine.scan. The recognized-barcode callback moves the
 * state to location scanning, and a second recognition completes the activity. When the caller
 * already supplies a tracking ID, the package step is scanned automatically and a success screen
 * plays at the end.
 */
package com.amazon.helix.ui.workflow;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindAnim;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Setter;
import butterknife.ViewCollections;

import com.amazon.helix.R;
import com.amazon.helix.ui.domain.CompositeOnShowListener;
import com.amazon.helix.ui.domain.PackageLocationType;
import com.amazon.helix.ui.domain.UIPackageState;
import com.amazon.helix.ui.domain.WorkflowState;
import com.amazon.helix.ui.events.BarcodeRecognizedEvent;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.amazon.helix.ui.workflow.manual.entry.ManualBinLocationIdEntryFragment;
import com.amazon.helix.ui.workflow.manual.entry.ManualPackageTrackingIdEntryFragment;
import com.amazon.helix.workflow.factory.WorkflowDelegateFactory;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.List;

import javax.annotation.Nullable;
import javax.inject.Inject;

import lombok.NonNull;

import timber.log.Timber;

import static com.amazon.helix.ui.domain.PackageLocationType.ABANDONED;
import static com.amazon.helix.ui.domain.WorkflowState.PACKAGE_RESTOW_PACKAGE_WITH_TRACKING_ID;
import static com.amazon.helix.ui.domain.WorkflowState.PACKAGE_RESTOW_SCAN_ABANDONED_PACKAGE;
import static com.amazon.helix.ui.domain.WorkflowState.PACKAGE_RESTOW_SCAN_LOCATION;
import static com.amazon.helix.ui.domain.WorkflowState.PACKAGE_RESTOW_SCAN_PACKAGE;

/**
 * Depends on fields inherited from WorkflowActivity, such as mainWorkflowEngine,
 * inContextHelpHandler, pickupCodeValidator, troubleScanningView and flash, which must be injected
 * and bound before the steps in onCreate run.
 */
public class PackageRestowActivity extends WorkflowActivity
{
    /**
     * Filled during member injection by
     * PackageRestowActivity_MembersInjector.injectWorkflowDelegateFactory.
     */
    @Inject
    WorkflowDelegateFactory workflowDelegateFactory;

    /**
     * Icon for the non-abandoned flow; setIconVisibilityandStrings puts it on both the package and
     * the location scan icons.
     */
    @BindDrawable(R.drawable.later)
    Drawable pickupLaterImage;

    /**
     * Icon for every state other than PACKAGE_RESTOW_SCAN_PACKAGE, applied to both scan icons.
     */
    @BindDrawable(R.drawable.reject)
    Drawable abandonedImage;

    /**
     * Played on the location panel as it replaces the package panel.
     */
    @BindAnim(R.anim.slide_in_from_right)
    Animation slideInFromRight;

    /**
     * Played on the package panel as it leaves for location scanning.
     */
    @BindAnim(R.anim.slide_out_to_left)
    Animation slideOutToLeft;

    @BindView(R.id.packageScanType)
    ImageView packageScanType;

    @BindView(R.id.locationScanType)
    ImageView locationScanType;

    /**
     * Panel for the first step; the barcode handler makes it INVISIBLE, not GONE, when moving on.
     */
    @BindView(R.id.scanSinglePackagesLayout)
    View scanPackageLayout;

    /**
     * Panel for the second step, made visible by the barcode handler.
     */
    @BindView(R.id.scanLocationLayout)
    View scanLocationLayout;

    @BindView(R.id.scanPackagesMessage)
    TextView scanPackageMessage;

    @BindView(R.id.scanLocationMessage)
    TextView scanLocationMessage;

    /**
     * Returned by getPickupCodeNotRecognizedView instead of pickupCodeNotRecognized while the
     * state is location scanning.
     */
    @BindView(R.id.locationNotRecognized)
    View locationNotRecognized;

    /**
     * Shown with animation by completeActivity, but only when showSuccessScreen is set.
     */
    @BindView(R.id.completeScreen)
    View successScreen;

    /**
     * Set only by alreadyHaveTrackingId; decides whether completeActivity plays the success screen
     * before finishing or finishes at once.
     */
    private boolean showSuccessScreen;

    /**
     * Null until setCurrentWorkflow runs in onCreate; read through getCurrentWorkflowState, which
     * falls back to PACKAGE_RESTOW_SCAN_PACKAGE while it is null.
     */
    @Nullable
    private WorkflowState currentWorkflowState;

    /**
     * Barcode from the package step, saved when the state switches to location scanning and
     * returned in the result intent by completeActivity.
     */
    @Nullable
    private String trackingId;

    // Applies visibility changes on the UI thread
    private final Setter<View, Integer> VISIBILITY = (view, value, index) -> runOnUiThread(() -> view.setVisibility(value));

    /**
     * Order matters: the state must be set before pickWorkflow and the icon setup read it, and
     * setIconVisibilityandStrings must run before alreadyHaveTrackingId so that hideIcons can
     * override its VISIBLE settings. Because the help context is set before alreadyHaveTrackingId,
     * a preset tracking ID keeps the help context of the initial scan state.
     */
    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setCurrentWorkflow();
        mainWorkflowEngine.pickWorkflow(getCurrentWorkflowState());
        setIconVisibilityandStrings();
        createManualComponent();
        setHelpContextBasedOnWorkflowState();
        alreadyHaveTrackingId();
    }

    @Override
    public void createManualComponent()
    {
        final PackageRestowActivity activity = this;
        // The supplier calls getIdentifierList each time it is invoked rather than now, so the
        // list matches the workflow state at that moment; typed identifiers go to the same engine
        // scan as camera barcodes.
        super.createManualIdentifierComponent(s -> mainWorkflowEngine.scan(s), () -> activity.getIdentifierList());
    }

    @Override
    protected int getContentView()
    {
        return R.layout.package_restow_activity;
    }

    @Override
    protected WorkflowBarcodeListener getBarcodeListener()
    {
        // Each scan goes to mainWorkflowEngine.scan, the same entry point manual entry uses, with
        // pickupCodeValidator passed to the listener.
        return new WorkflowBarcodeListener(s -> mainWorkflowEngine.scan(s), pickupCodeValidator);
    }

    @Override
    public void changePackageStatus(@NonNull final String packageId, @NonNull final UIPackageState uiPackageState)
    {
        if (packageId == null)
        {
            throw new IllegalArgumentException("packageId is null");
        }
        if (uiPackageState == null)
        {
            throw new IllegalArgumentException("uiPackageState is null");
        }

        // no-op
    }

    @Override
    public WorkflowState getCurrentWorkflowState()
    {
        return currentWorkflowState == null ? PACKAGE_RESTOW_SCAN_PACKAGE : currentWorkflowState;
    }

    /**
     * Fixed target of the second step; the barcode handler assigns it once a package barcode is
     * recognized.
     */
    public WorkflowState getLocationScanWorkflowState()
    {
        return PACKAGE_RESTOW_SCAN_LOCATION;
    }

    /**
     * Hides the trouble-scanning views, then opens location-ID entry during location scanning and
     * tracking-ID entry in every other state, including the abandoned-package and
     * preset-tracking-ID states.
     */
    @OnClick(R.id.pickup_code_entrance)
    public void enterPickupCodeManually()
    {
        ViewCollections.set(troubleScanningView, VISIBILITY, View.GONE);
        if (PACKAGE_RESTOW_SCAN_LOCATION.equals(getCurrentWorkflowState()))
        {
            launchManualEntry(new ManualBinLocationIdEntryFragment());
        }
        else
        {
            launchManualEntry(new ManualPackageTrackingIdEntryFragment());
        }
    }

    @OnClick(R.id.helpIcon)
    public void handleHelpClick(final View view)
    {
        inContextHelpHandler.handleHelpButton(this, new CompositeOnShowListener(dialogInterface ->
                setListenersForHelpButtons((Dialog) dialogInterface)));
    }

    /**
     * The help dialog's layout may not contain this button, so the listener is attached only when
     * findViewById finds it.
     */
    private void setListenersForHelpButtons(final Dialog dialog)
    {
        final Button enterTrackingIdButton = dialog.findViewById(R.id.enterTrackingIdButtonHelp);
        if (enterTrackingIdButton != null)
        {
            enterTrackingIdButton.setOnClickListener(v -> openManualEntryWithKeyboard(dialog));
        }
    }

    /**
     * Manual entry opens first, the keyboard is then forced visible on the dialog owner's window,
     * and the dialog is dismissed last.
     */
    private void openManualEntryWithKeyboard(final Dialog helpDialog)
    {
        enterPickupCodeManually();
        helpDialog.getOwnerActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        helpDialog.dismiss();
    }

    @Override
    protected TextView getBarcodeScanningMessageView()
    {
        return lookingForBarcodes;
    }

    @Override
    protected View getPickupCodeNotRecognizedView()
    {
        return PACKAGE_RESTOW_SCAN_LOCATION.equals(getCurrentWorkflowState()) ? locationNotRecognized : pickupCodeNotRecognized;
    }

    /**
     * Acts as the transition of the two-step flow. In any state but location scanning it stores
     * the barcode as trackingId and moves to location scanning; in location scanning it completes.
     * Example: in the abandoned flow the first barcode swaps the panels and the state, and the
     * second calls completeActivity. Vibration is skipped only in
     * PACKAGE_RESTOW_PACKAGE_WITH_TRACKING_ID, the state alreadyHaveTrackingId sets before
     * scanning the preset ID.
     */
    @Override
    public void setListenerForBarcodeRecognized(final BarcodeRecognizedEvent barcodeRecognizedEvent)
    {
        if (!PACKAGE_RESTOW_PACKAGE_WITH_TRACKING_ID.equals(getCurrentWorkflowState()))
        {
            WorkflowActivityPermissionsDispatcher.generatePositiveVibrationScanFeedbackWithPermissionCheck(this);
        }
        // Tested against the state on entry; the else branch changes the state only after this
        // check.
        if (PACKAGE_RESTOW_SCAN_LOCATION.equals(getCurrentWorkflowState()))
        {
            completeActivity();
        }
        else
        {
            // Next Switch to location scanning
            ViewCollections.set(scanPackageLayout, VISIBILITY, View.INVISIBLE);
            runOnUiThread(() -> scanPackageLayout.startAnimation(slideOutToLeft));
            ViewCollections.set(scanLocationLayout, VISIBILITY, View.VISIBLE);
            runOnUiThread(() -> scanLocationLayout.startAnimation(slideInFromRight));
            // The engine is switched together with the field so that later scans are handled by
            // the location workflow, and the help context follows the new state.
            currentWorkflowState = getLocationScanWorkflowState();
            mainWorkflowEngine.pickWorkflow(currentWorkflowState);
            setHelpContextBasedOnWorkflowState();
            this.trackingId = barcodeRecognizedEvent.getBarcode();
            Timber.d("Switch to location scan for tracking Id: %s", trackingId);
        }
    }

    /**
     * Returns an empty immutable list during location scanning or when the intent has no
     * packageRestowSearchList extra; otherwise the intent's own list is returned.
     */
    private List<String> getIdentifierList()
    {
        if (PACKAGE_RESTOW_SCAN_LOCATION.equals(getCurrentWorkflowState()))
        {
            // For location, there are no identifier hints
            return ImmutableList.of();
        }
        else
        {
            final List<String> identifierList = getIntent().getStringArrayListExtra("packageRestowSearchList");
            return identifierList == null ? ImmutableList.of() : identifierList;
        }
    }

    /**
     * Only an ABANDONED packageRestowType selects the abandoned-package scan; a missing extra or
     * any other type gives PACKAGE_RESTOW_SCAN_PACKAGE, since equals is called on the constant and
     * tolerates null.
     */
    private void setCurrentWorkflow()
    {
        final PackageLocationType packageLocationType = (PackageLocationType) getIntent().getSerializableExtra("packageRestowType");
        if (ABANDONED.equals(packageLocationType))
        {
            currentWorkflowState = PACKAGE_RESTOW_SCAN_ABANDONED_PACKAGE;
        }
        else
        {
            currentWorkflowState = PACKAGE_RESTOW_SCAN_PACKAGE;
        }
    }

    /**
     * A state without a branch here, such as PACKAGE_RESTOW_PACKAGE_WITH_TRACKING_ID, leaves the
     * previous help context in place.
     */
    private void setHelpContextBasedOnWorkflowState()
    {
        if (getCurrentWorkflowState() == PACKAGE_RESTOW_SCAN_ABANDONED_PACKAGE)
        {
            inContextHelpHandler.setCurrentHelpContext(InContextHelpHandler.HelpContext.RESTOW_ABANDONED_PACKAGE_SCAN);
        }
        else if (getCurrentWorkflowState() == PACKAGE_RESTOW_SCAN_PACKAGE)
        {
            inContextHelpHandler.setCurrentHelpContext(InContextHelpHandler.HelpContext.RESTOW_PICKUP_LATER_PACKAGE_SCAN);
        }
        else if (getCurrentWorkflowState() == WorkflowState.PACKAGE_RESTOW_SCAN_LOCATION)
        {
            inContextHelpHandler.setCurrentHelpContext(InContextHelpHandler.HelpContext.RESTOW_LOCATION_SCAN);
        }
    }

    /**
     * When the caller passes restowedPackageTrackingId, the package step is replayed: the state
     * and engine workflow switch, the ID is scanned into the engine, the success screen is enabled
     * for completion and the scan-type icons are hidden. Without the extra nothing changes.
     */
    private void alreadyHaveTrackingId()
    {
        final String trackingId = (String) getIntent().getSerializableExtra("restowedPackageTrackingId");
        if (trackingId != null)
        {
            currentWorkflowState = PACKAGE_RESTOW_PACKAGE_WITH_TRACKING_ID;
            mainWorkflowEngine.pickWorkflow(getCurrentWorkflowState());
            mainWorkflowEngine.scan(trackingId);
            showSuccessScreen = true;
            hideIcons();
        }
    }

    /**
     * The result is set before any UI work, so it is already in place when finish runs; the
     * tracking ID goes back under restowedPackageTrackingId, the same key alreadyHaveTrackingId
     * reads.
     */
    private void completeActivity()
    {
        Timber.d("Package Restow completed for trackingId: %s and returning to parent Activity", trackingId);
        final Intent restowedTrackingIdIntent = new Intent();
        restowedTrackingIdIntent.putExtra("restowedPackageTrackingId", trackingId);
        setResult(5, restowedTrackingIdIntent);

        // Flash and manual-entry controls are hidden first. With the success screen, engine
        // completion and finish wait for the callback handed to the success-message helper;
        // otherwise both happen at once.
        runOnUiThread(() ->
        {
            ViewCollections.set(Lists.newArrayList(flash, flashOff, manualEntrance), VISIBILITY, View.GONE);
            if (showSuccessScreen)
            {
                showFullScreenWithAnimation(successScreen);
                WorkflowActivityHelper.completeWorkflowSuccessMessage(
                        getWindowManager().getDefaultDisplay(),
                        () -> {mainWorkflowEngine.complete(); finish();},
                        findViewById(R.id.completeScreen), (ImageView) findViewById(R.id.complete), getString
                                (R.string.package_stowed),
                        maxOpacity);
            }
            else
            {
                mainWorkflowEngine.complete();
                finish();
            }
        });
    }

    /**
     * Only PACKAGE_RESTOW_SCAN_PACKAGE gets the pickup-later icon and shelf strings; every other
     * state, including the abandoned scan, gets the abandoned set. Both icons are made visible in
     * either case.
     */
    private void setIconVisibilityandStrings()
    {
        if (WorkflowState.PACKAGE_RESTOW_SCAN_PACKAGE.equals(getCurrentWorkflowState()))
        {
            packageScanType.setImageDrawable(pickupLaterImage);
            locationScanType.setImageDrawable(pickupLaterImage);
            scanPackageMessage.setText(R.string.restow_scan_package_message_shelf);
            scanLocationMessage.setText(R.string.restow_scan_location_message_shelf);
            Timber.d("Showing Icons for pickup later for package and location scan");
        }
        else
        {
            packageScanType.setImageDrawable(abandonedImage);
            locationScanType.setImageDrawable(abandonedImage);
            scanPackageMessage.setText(R.string.restow_scan_package_message_abandoned);
            scanLocationMessage.setText(R.string.restow_scan_location_message_abandoned);
            Timber.d("Showing Icons for Abandoned for package and location scan");
        }
        packageScanType.setVisibility(View.VISIBLE);
        locationScanType.setVisibility(View.VISIBLE);
    }

    /**
     * Called only on the preset-tracking-ID path, overriding the visibility set earlier in
     * onCreate.
     */
    private void hideIcons()
    {
        packageScanType.setVisibility(View.GONE);
        locationScanType.setVisibility(View.GONE);
    }
}
