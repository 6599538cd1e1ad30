/*
 * Collects a bin location id typed in by the user. createView inflates the shared manual-entry
 * layout and binds its views with ButterKnife. It then shows the done button, swaps the prompt,
 * header and hint to bin location wording, and sets the in-context help. Tapping done runs
 * submitIdentifier, which hands non-empty text to finishWithIdentifier or shows a toast and leaves
 * the user on the screen.
 */
package com.amazon.helix.ui.workflow.manual.entry;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Setter;
import butterknife.ViewCollections;

import com.amazon.helix.R;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;

/**
 * {@link ManualIdentifierEntryFragment} for capturing Manual Bin Location ID entered by the user manually.
 */
public class ManualBinLocationIdEntryFragment extends ManualIdentifierEntryFragment {

    @BindView(R.id.enterTrackingIdText)
    TextView enterBinLocationIdTextView;
    @BindView(R.id.manualEntryDone)
    View manualEntryDone;
    @BindView(R.id.manual_tracking_id)
    TextView manualEntryTextView;
    @BindView(R.id.pageHeaderText)
    TextView binLocationEntryHeader;
    /**
     * Posts each visibility change to the UI thread, so ViewCollections.set can be called from any
     * thread; the index argument is ignored.
     */
    private final Setter<View, Integer> VISIBILITY
            = (view, value, index) -> ThreadUtils.runOnUiThread(() -> view.setVisibility(value));

    @Override
    View createView(LayoutInflater layoutInflater, ViewGroup container) {
        final View view = layoutInflater.inflate(
                R.layout.manual_package_tracking_id_entry_layout_for_counter_plus, container, false);
        // The bound fields stay null until this bind, so every setText and setHint below must come
        // after it.
        ButterKnife.bind(this, view);
        ViewCollections.set(manualEntryDone, VISIBILITY, View.VISIBLE);
        enterBinLocationIdTextView.setText(R.string.enter_bin_location_barcode_id);
        binLocationEntryHeader.setText(R.string.enter_bin_location_id_header);
        // The hint reuses the prompt string, so an empty field shows the same wording as the label
        // above it.
        manualEntryTextView.setHint(R.string.enter_bin_location_barcode_id);
        setInContextHelp();
        return view;
    }

    /**
     * Sets context based help for the screen as per the workflow
     */
    private void setInContextHelp() {
        // The list mixes a pickup-code context with the bin location contexts;
        // setContextBasedOnWorkflow decides which of them applies.
        inContextHelpHandler.setContextBasedOnWorkflow(InContextHelpHandler.HelpContext.CUSTOMER_PICKUP_MANUAL_PICKUP_CODE,
                InContextHelpHandler.HelpContext.DRIVER_DROP_OFF_MANUAL_BIN_LOCATION_ID,
                InContextHelpHandler.HelpContext.SCAN_EXPIRED_WITH_STOW_MANUAL_BIN_LOCATION_ID,
                InContextHelpHandler.HelpContext.RESTOW_MANUAL_BIN_LOCATION_ID,
                InContextHelpHandler.HelpContext.PACKAGE_INSPECTOR_MANUAL_BIN_LOCATION_ID);
    }

    /**
     * Submits the Bin Location ID to upper layers.
     */
    @OnClick(R.id.manualEntryDone)
    void submitIdentifier() {
        // Only null or zero-length text is rejected, with no trimming; for example, three spaces
        // count as an entry and are submitted as they are.
        if (manualEntryTextView.getText() != null && !manualEntryTextView.getText().toString().isEmpty()) {
            inContextHelpHandler.resetToPreviousHelpContext();
            // The metric is emitted before finishWithIdentifier, so it is recorded even if
            // finishing moves the user off this screen.
            metricUtils.emitMetric(MetricUtils.MetricName.MANUAL_BIN_LOCATION_ENTERED,
                    "submitIdentifier");
            inContextHelpHandler.resetToPreviousHelpContext();
            finishWithIdentifier(manualEntryTextView.getText().toString());
        } else {
            // A long toast reports the missing id, and the fragment stays open for another try.
            Toast.makeText(getContext(), R.string.no_location_barcode_id_entered, Toast.LENGTH_LONG).show();
        }
    }
}
