/*
 * Runs the package inspector workflow: scanned or typed codes go to mainWorkflowEngine.scan, and
 * whenever the package list adapter reports a change with items present, the first package's
 * details open over the screen. onCreate injects fields, builds the adapter, picks the inspector
 * workflow, then installs the adapter observer, the manual-entry component and the help context.
 * Manual entry is reachable from the tracking id button or from a button inside the help dialog,
 * which also forces the keyboard open. Returning from any child activity closes this screen.
 */
package com.amazon.helix.ui.workflow;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;
import butterknife.Setter;
import butterknife.ViewCollections;

import com.amazon.helix.HelixApplication;
import com.amazon.helix.R;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.domain.entities.PackageIdentifier;
import com.amazon.helix.ui.detail.PackageDetailsDialog;
import com.amazon.helix.ui.domain.CompositeOnShowListener;
import com.amazon.helix.ui.domain.HelixPackageItem;
import com.amazon.helix.ui.domain.HelixPackageListAdapter;
import com.amazon.helix.ui.domain.UIPackageState;
import com.amazon.helix.ui.domain.WorkflowState;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.amazon.helix.ui.workflow.manual.entry.ManualPackageTrackingIdEntryFragment;
import com.amazon.helix.workflow.factory.WorkflowDelegateFactory;
import com.amazon.helix.workflow.strategy.retrieval.HistoryWorkflowDataSource;
import com.amazon.helix.workflow.strategy.retrieval.PackageInspectorRetrievalStrategy;
import com.google.common.collect.Lists;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import lombok.NonNull;

import timber.log.Timber;

public class PackageInspectorActivity extends WorkflowActivity {

    private HelixPackageListAdapter helixPackageListAdapter;

    @Inject
    WorkflowDelegateFactory workflowDelegateFactory;

    @Inject
    HistoryWorkflowDataSource historyWorkflowDataSource;

    @Inject
    @Named("packageLogTimestampFormat")
    SimpleDateFormat simpleDateFormat;

    @Inject
    PackageInspectorRetrievalStrategy packageInspectorRetrievalStrategy;

    /**
     * Setter used with ViewCollections; each visibility change is posted to the UI thread, so it
     * may be applied from a background thread.
     */
    private final Setter<View, Integer> VISIBILITY = (view, integer, index) -> runOnUiThread(() -> view.setVisibility(integer));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HelixApplication.getApplicationComponent().inject(this);

        // The adapter must exist before setListenerForAdapter runs, since that method registers an
        // observer on it.
        helixPackageListAdapter = WorkflowActivityHelper.createAndRegisterListAdapter(this, workflowDelegateFactory, isCounterPlusStore());

        // Selects the engine workflow from the state this screen reports, which is always
        // PACKAGE_INSPECTOR.
        mainWorkflowEngine.pickWorkflow(getCurrentWorkflowState());

        setListenerForAdapter();
        createManualComponent();
        inContextHelpHandler.setCurrentHelpContext(InContextHelpHandler.HelpContext.PACKAGE_INSPECTOR_SCANNING_PACKAGES_SCREEN);
    }

    @Override
    protected int getContentView() {
        return R.layout.package_inspector_activity;
    }

    @Override
    public void createManualComponent() {
        // Typed identifiers go down the same scan path as barcodes, and the identifier list comes
        // from getIdentifierList, which turns a RuntimeException into an empty list.
        createManualIdentifierComponent(s -> mainWorkflowEngine.scan(s), this::getIdentifierList);
    }

    @Override
    protected WorkflowBarcodeListener getBarcodeListener() {
        // The listener is built with the same scan target as manual entry plus the pickup code
        // validator.
        return new WorkflowBarcodeListener(s -> mainWorkflowEngine.scan(s), pickupCodeValidator);
    }

    @Override
    public void changePackageStatus(@NonNull String packageId, @NonNull UIPackageState uiPackageState) {
        if (packageId == null) {
            throw new IllegalArgumentException("packageId is null");
        }
        if (uiPackageState == null) {
            throw new IllegalArgumentException("uiPackageState is null");
        }
    }

    @Override
    public WorkflowState getCurrentWorkflowState() {
        return WorkflowState.PACKAGE_INSPECTOR;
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
    protected void onDestroy() {
        // Unregisters from the event bus before the base class tears down.
        eventBus.unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code or result, including a cancel, ends this screen.
        Timber.d("Close this activity on return from child activity");
        finish();
    }

    /**
     * Get the identifiers of all packages provided by the package inspector retrieval strategy.
     * @return the list of identifiers as a String List, or an empty list if loading fails.
     */
    private List<String> getIdentifierList() {
        try {
            List<String> identifierList = new ArrayList<>();

            // Example: two packages with two and one identifiers give a flat list of three
            // strings, in package order.
            for (HelixPackage helixPackage : packageInspectorRetrievalStrategy.requestRelatedData(null)) {
                for (PackageIdentifier packageIdentifier : helixPackage.getIdentifiers()) {
                    identifierList.add(packageIdentifier.getIdentifier());
                }
            }

            return identifierList;
        } catch (RuntimeException e) {
            // The failure is recorded as a metric and the caller receives an empty list instead of
            // the exception.
            metricUtils.emitMetric(MetricUtils.MetricName.MANUAL_IN_STORE_TRACKING_ID_UNABLE_TO_LOAD_PACKAGES, "getIdentifierList");
            return Lists.newArrayList();
        }
    }

    /**
     * Register a listener to observe changes to the package list adapter; when the dataset
     * changes and is not empty, automatically show the package details fragment for the
     * first item in the list.
     */
    private void setListenerForAdapter() {
        helixPackageListAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                // Only the first item is shown; a change that leaves the adapter empty opens
                // nothing.
                if (!helixPackageListAdapter.isEmpty()) {
                    showPackageDetails(helixPackageListAdapter.getItem(0));
                }
            }
        });
    }

    @OnClick(R.id.enterTrackingIdButton)
    public void enterPickupCodeManually() {
        // Hides the trouble-scanning views before the manual entry fragment appears.
        ViewCollections.set(troubleScanningView, VISIBILITY, View.GONE);
        launchManualEntry(new ManualPackageTrackingIdEntryFragment());
    }

    @OnClick(R.id.inContextHelpButton)
    public void handleHelpClick(View view) {
        // The buttons inside the help dialog exist only once it is shown, so their listeners are
        // attached from an on-show listener.
        inContextHelpHandler.handleHelpButton(this, new CompositeOnShowListener(
                new DialogInterface.OnShowListener[]{dialog -> setListenersForHelpButtons((Dialog) dialog)}));
    }

    private void setListenersForHelpButtons(Dialog dialog) {
        Button enterTrackingIdInHelpButton = dialog.findViewById(R.id.enterTrackingIdButtonHelp);
        // Help content without this button is left as it is.
        if (enterTrackingIdInHelpButton != null) {
            enterTrackingIdInHelpButton.setOnClickListener(v -> openManualEntryWithKeyboard(dialog));
        }
    }

    private void openManualEntryWithKeyboard(Dialog dialog) {
        enterPickupCodeManually();
        Activity activity = dialog.getOwnerActivity();
        // Forces the soft keyboard open for manual entry, then closes the help dialog.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.dismiss();
    }

    private void showPackageDetails(HelixPackageItem packageItem) {
        // The details fragment is added over the whole content area and put on the back stack, so
        // pressing back removes it and returns to scanning.
        getSupportFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(android.R.id.content,
                    PackageDetailsDialog.newInstance(packageItem, historyWorkflowDataSource, simpleDateFormat, this, PackageDetailsDialog.ShowingOption.PACKAGE_INSPECTOR))
                .addToBackStack(null)
                .commit();
    }
}
