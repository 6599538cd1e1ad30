package com.amazon.helix.ui.workflow.manual.entry;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import androidx.annotation.VisibleForTesting;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.amazon.helix.R;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.google.common.collect.Lists;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

/**
 * Fragment that displays a screen for manually entering a package tracking ID.
 */
public class ManualPackageTrackingIdEntryFragment extends ManualIdentifierEntryFragment {
    /**
     * Minimum number of typed characters before the mismatch hint is evaluated. The view binding
     * loads it from resources.
     */
    @BindInt(R.integer.manual_tracking_id_completion_threshold)
    int completionThreshold;

    @BindView(R.id.manual_tracking_id)
    AutoCompleteTextView autoCompleteTextView;

    @BindView(R.id.no_packages_found)
    View noPackageFoundView;

    @Override
    View createView(final LayoutInflater inflater, final ViewGroup container) {
        final View view = inflater.inflate(R.layout.manual_package_tracking_id_entry_layout, container, false);
        ButterKnife.bind(this, view);
        // The click listener is set now, but the adapter arrives later from a background task.
        // Until then handlePotentialMismatch returns early.
        setupAutoCompleteOptions();
        setInContextHelp();
        return view;
    }

    private void setInContextHelp() {
        inContextHelpHandler.setContextBasedOnWorkflow(
                InContextHelpHandler.HelpContext.CUSTOMER_PICKUP_MANUAL_TRACKING_ID,
                InContextHelpHandler.HelpContext.DRIVER_DROP_OFF_MANUAL_TRACKING_ID,
                InContextHelpHandler.HelpContext.MANUAL_DRIVER_PICKUP_MANUAL_TRACKING_ID);
    }

    @Override
    public void onResume() {
        super.onResume();
        final InputMethodManager keyboard = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard when the screen resumes, without forcing it.
        keyboard.showSoftInput(autoCompleteTextView, InputMethodManager.SHOW_IMPLICIT);
    }

    protected void setupAutoCompleteOptions() {
        autoCompleteTextView.setOnItemClickListener(new ListClickListener(metricUtils, this, autoCompleteTextView, inContextHelpHandler));
        // The identifiers load off the UI thread. Only setAdapter is posted back, because views
        // must be touched on the UI thread.
        AsyncTask.execute(() -> {
            List<String> list = getListItems();
            final Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            final ArrayAdapter<String> arrayAdapter =
                    new ArrayAdapter(activity, R.layout.simple_list_item, list);
            activity.runOnUiThread(() -> autoCompleteTextView.setAdapter(arrayAdapter));
        });
    }

    @VisibleForTesting
    public List<String> getListItems() {
        // A null or empty list is reported and replaced by an empty one, so the adapter always
        // gets a list. With an empty list, every value typed past the threshold shows the hint.
        List<String> identifiers = manualIdentifierListProvider.getIdentifiers();
        if (identifiers == null || identifiers.isEmpty()) {
            metricUtils.emitMetric(MetricUtils.MetricName.MANUAL_TRACKING_ID_ENTRY_EMPTY_LIST, "getListItems");
            Timber.wtf("Null or empty list was passed in -- nothing to autocomplete");
            identifiers = Lists.newArrayList();
        }
        return identifiers;
    }

    @OnTextChanged(value = R.id.manual_tracking_id, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterChange(final Editable editable) {
        handlePotentialMismatch(editable, autoCompleteTextView, noPackageFoundView);
    }

    protected void handlePotentialMismatch(final Editable editable, final AutoCompleteTextView autoCompleteTextView,
                                           final View noPackageFoundView) {
        // don't bother handling a potential mismatch if there is no adapter yet
        // or if the editable text length is still below our threshold
        if (editable == null || autoCompleteTextView.getAdapter() == null || editable.length() < completionThreshold) {
            return;
        }
        // delay the handling of additional UI so we don't show the mismatch text immediately after typing a non-matching
        // but possibly correct, char, like 'x'
        requireActivity().runOnUiThread(() -> noPackageFoundView.postDelayed(() -> {
                    noPackageFoundView.setVisibility(
                            isEditableAPrefixInTheAdapter(autoCompleteTextView, editable) ? View.GONE : View.VISIBLE);
                },
                250L));
    }

    /*
     * This is to improve the UX of the text view that informs the customer that their tracking ID
     * doesn't match any packages in the list. Here, we check if the text entered matches the prefix
     * of any of the IDs in the list so customers can keep typing without the text entry view flashing
     * every time they enter a character. If they completely mismatch, the flashing text entry view lets
     * them know they've entered something that can't match.
     */
    private boolean isEditableAPrefixInTheAdapter(final AutoCompleteTextView autoCompleteTextView,
                                                  final Editable editable) {
        // This is a case-insensitive prefix match. With "TBA123" in the list, "tba1" hides the
        // hint and "tbx" shows it. An empty adapter never matches.
        for (int i = 0, j = autoCompleteTextView.getAdapter().getCount(); i < j; i++) {
            if (StringUtils.startsWithIgnoreCase(autoCompleteTextView.getAdapter().getItem(i).toString(), editable)) {
                return true;
            }
        }
        return false;
    }

    @VisibleForTesting
    public static class ListClickListener implements AdapterView.OnItemClickListener {
        MetricUtils metricUtils;
        ManualIdentifierEntryFragment activity;
        AutoCompleteTextView autoCompleteTextView;
        InContextHelpHandler inContextHelpHandler;

        public ListClickListener(final MetricUtils metricUtils, final ManualIdentifierEntryFragment activity,
                                 final AutoCompleteTextView autoCompleteTextView,
                                 final InContextHelpHandler inContextHelpHandler) {
            this.metricUtils = metricUtils;
            this.activity = activity;
            this.autoCompleteTextView = autoCompleteTextView;
            this.inContextHelpHandler = inContextHelpHandler;
        }

        @Override
        public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
            // The adapter only holds Strings from getListItems, so this cast holds.
            final String barcode = (String) parent.getItemAtPosition(position);
            metricUtils.emitMetric(MetricUtils.MetricName.MANUAL_TRACKING_ID_ENTERED,
                    "onItemClick");
            inContextHelpHandler.resetToPreviousHelpContext();
            activity.finishWithIdentifier(barcode);
        }
    }
}
