/*
 * Reuses the tracking ID entry screen and its autocomplete for return containers, and differs only
 * in setup. It hides the help icon and clears the help context rather than picking one by
 * workflow. It also changes two labels to container wording. Mismatch checks and list selection
 * are inherited unchanged from the parent class.
 */
package com.amazon.helix.ui.workflow.manual.entry;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amazon.helix.R;

/**
 * Fragment that extends the manual tracking ID entry fragment for the return workflow
 */
public class ManualReturnContainerIdEntryFragment extends ManualPackageTrackingIdEntryFragment {
    @BindView(R.id.questionMarkRight)
    View helpButton;

    @BindView(R.id.pickupCodeNotRecognizedText)
    TextView noContainerFoundTextView;

    @BindView(R.id.enterTrackingIdText)
    TextView enterTrackingIdTextView;

    @Override
    View createView(final LayoutInflater inflater, final ViewGroup container) {
        final View view = inflater.inflate(R.layout.manual_package_tracking_id_entry_layout, container, false);
        ButterKnife.bind(this, view);
        setupAutoCompleteOptions();
        firstTimeSetup();
        return view;
    }

    private void firstTimeSetup() {
        // INVISIBLE keeps the icon's space in the layout but stops it from taking taps.
        helpButton.setVisibility(View.INVISIBLE);
        // This createView skips the parent's setInContextHelp, so the current help context is set
        // to null here instead.
        inContextHelpHandler.setCurrentHelpContext(null);
        noContainerFoundTextView.setText(R.string.customer_return_container_no_container_found_string);
        enterTrackingIdTextView.setText(R.string.customer_return_container_enter_container_tracking_id_string);
    }
}
