/*
 * Shows a screen for typing a pickup code and passes the finished code to the shared listener. The
 * arguments choose the message text, the keyboard type and whether the driver pickup flow is used.
 * Outside that flow, the code is submitted as soon as its length reaches pickupCodeLength. In
 * every flow, the keyboard's Done action also submits. Both paths call submitCode, which emits a
 * metric, restores the previous help context and calls finishWithIdentifier to remove the fragment
 * and notify the listener.
 */
package com.amazon.helix.ui.workflow.manual.entry;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.amazon.helix.R;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.ui.activity.HelixActivity;
import com.amazon.helix.ui.domain.CompositeOnShowListener;
import com.amazon.helix.ui.help.InContextHelpHandler;

/**
 * Fragment that displays a screen for manually entering a customer pickup code.
 */
public class ManualPickupCodeEntryFragment extends ManualIdentifierEntryFragment {
    /**
     * Argument keys read in createView: ENTRY_MESSAGE holds a string resource ID,
     * KEYBOARD_INPUT_TYPE an InputType value and DRIVER_PICKUP_FLOW a boolean.
     */
    public static final String ENTRY_MESSAGE = "ENTRY_MESSAGE";
    public static final String KEYBOARD_INPUT_TYPE = "KEYBOARD_INPUT_TYPE";
    public static final String DRIVER_PICKUP_FLOW = "DRIVER_PICKUP_FLOW";
    @BindInt(R.integer.customer_pickup_code_length)
    int pickupCodeLength;

    @BindView(R.id.manual_pickup_code)
    EditText editText;

    @BindView(R.id.entryMessage)
    TextView entryText;

    private boolean isDriverPickupCodeFlow = false;

    @Override
    View createView(final LayoutInflater inflater, final ViewGroup container) {
        final View view = inflater.inflate(R.layout.manual_customer_pickup_code_layout, container, false);
        ButterKnife.bind(this, view);
        setInContextHelp();
        // Missing arguments become an empty Bundle, so each lookup falls back to its default:
        // input type TYPE_CLASS_NUMBER and driver flag false.
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        // getInt returns 0 when ENTRY_MESSAGE is absent, so callers need to supply a valid string
        // resource ID for setText to find.
        final int messageId = arguments.getInt(ENTRY_MESSAGE);
        entryText.setText(messageId);
        editText.setInputType(arguments.getInt(KEYBOARD_INPUT_TYPE, InputType.TYPE_CLASS_NUMBER));
        // Read before the editor listener is attached; afterNumberEntered checks it on every edit.
        isDriverPickupCodeFlow = arguments.getBoolean(DRIVER_PICKUP_FLOW, false);
        editText.setOnEditorActionListener((text, actionId, event) -> onManualEditorSubmit(text, actionId, event));

        return view;
    }

    private void setInContextHelp() {
      inContextHelpHandler.setContextBasedOnWorkflow(
              InContextHelpHandler.HelpContext.CUSTOMER_PICKUP_MANUAL_PICKUP_CODE,
              InContextHelpHandler.HelpContext.DRIVER_DROP_OFF_MANUAL_PICKUP_CODE,
              InContextHelpHandler.HelpContext.MANUAL_DRIVER_PICKUP_MANUAL_PICKUP_CODE);
    }

    @Override
    public void onResume() {
        super.onResume();
        final InputMethodManager keyboard = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    @OnTextChanged(value = R.id.manual_pickup_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterNumberEntered(final Editable editable) {
        // In the driver pickup flow, nothing is submitted automatically; only the Done action
        // submits.
        if (isDriverPickupCodeFlow) {
            return;
        }
        // Equality, not at-least: with a length of 6, the fifth digit does nothing and the sixth
        // submits. Pasting seven characters at once never matches, which leaves Done as the only
        // way to submit.
        if (editable.length() == pickupCodeLength) {
          submitCode(editable.toString());
        }
    }

    /**
     * Both submit paths come here, and the metric is tagged afterNumberEntered even when Done
     * triggers it; closeFragment, called inside finishWithIdentifier, also resets the help
     * context.
     */
    void submitCode(String pin) {
        metricUtils.emitMetric(MetricUtils.MetricName.MANUAL_PICKUP_CODE_ENTERED,
                "afterNumberEntered");
        inContextHelpHandler.resetToPreviousHelpContext();
        finishWithIdentifier(pin);
    }

    @Override
    @OnClick(R.id.questionMarkRight)
    void helpButton() {
        inContextHelpHandler.handleHelpButton((HelixActivity) getActivity(), CompositeOnShowListener.empty());
    }

    private boolean onManualEditorSubmit(TextView text, int actionId, KeyEvent event) {
        // Only IME_ACTION_DONE is consumed, and it submits the text at any length, including
        // empty; returning false lets the framework handle other actions.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitCode(text.getEditableText().toString());
            return true;
        }
        return false;
    }
}
