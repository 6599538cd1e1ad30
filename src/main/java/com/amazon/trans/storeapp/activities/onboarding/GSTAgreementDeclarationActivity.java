/*
 * Asks an onboarding store whether it is GST-registered and finishes with a result code once the
 * answer is settled. Choosing Yes shows a field for the registration number; on completion that
 * number goes to addPaymentInformation, and onTaskExecuted finishes the screen when the
 * ADD_PAYMENT call succeeds. Choosing No opens OnboardingGSTAgreementActivity for a result. If
 * that returns OK the radio buttons are locked, and if it is canceled the choice is cleared.
 * Completing with No finishes right away. Invalid fields are tinted light red, and the touch and
 * click listeners turn them white again.
 */
package com.amazon.trans.storeapp.activities.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.amazon.trans.storeapp.R;
import com.amazon.trans.storeapp.asynctasks.AsyncTaskListener;
import com.amazon.trans.storeapp.asynctasks.TaskResult;
import com.amazon.trans.storeapp.constants.RequestCode;
import com.amazon.trans.storeapp.constants.ResultCode;
import com.amazon.trans.storeapp.constants.StatusCode;
import com.amazon.trans.storeapp.dao.entities.Payment;
import com.amazon.trans.storeapp.dao.entities.PaymentResponse;
import com.amazon.trans.storeapp.service.ServiceOperation;
import com.amazon.trans.storeapp.util.CtcfManager;
import com.amazon.trans.storeapp.util.LogUtils;
import com.amazon.trans.storeapp.util.RegexUtils;
import com.amazon.trans.storeapp.util.ResUtils;
import com.amazon.trans.storeapp.util.ToastUtils;

/**
 * To handle GST declaration page.
 */
public class GSTAgreementDeclarationActivity extends DrawerActionOnboardingActivity implements AsyncTaskListener {

    private static final String TAG = GSTAgreementDeclarationActivity.class.getSimpleName();
    /**
     * Accepts any string of 0 to 15 characters; a longer number brings up the length-exceeded
     * toast in validateEntry.
     */
    private static final String GST_NUMBER_VALIDATION_REGEX = ".{0,15}";

    private RadioButton nonGSTStoreRB;
    private RadioButton gstStoreRB;
    private EditText gstEditText;
    private RadioGroup gstRadioGroup;
    /**
     * Holds a snapshot taken by getFormData when the user completes, not a live copy of the text
     * field.
     */
    private String gstNumber;
    /**
     * Three states: TRUE for Yes, FALSE for No, null when nothing is checked.
     */
    private Boolean isGSTRadioSelected;

    /**
     * Request code for the agreement screen opened when No is chosen; onActivityResult uses it to
     * lock or clear the radio group.
     */
    private static final int GST_DECLARATION_SCREEN_DISPLAY_REQUEST_CODE = 1;
    /**
     * Set by the first back press and cleared 2000 ms later; a second press inside that window
     * exits.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onboarding_container is inside the page_onboarding layout that the superclass added, so
        // super.onCreate must run first.
        FrameLayout onboardingContainer = findViewById(R.id.onboarding_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.gst_agreement_declaration, null);
        onboardingContainer.addView(view);
        TextView onboardingInstruction = findViewById(R.id.onboarding_instruction);
        onboardingInstruction.setVisibility(View.GONE);
        // The view fields have to be assigned before initializeListeners, which registers
        // listeners on them.
        initializeLayoutVariables(view);
        initializeListeners();
    }

    @Override
    public void onClickComplete(final View view) {
        CtcfManager.getInstance().startFeatureCounter(TAG,
                getApplicationContext().getConfigMap().getClass("CHOOSE_LOGIN_NEXT").getSimpleName
                        ());
        // getFormData must run first because validateEntry reads the fields it fills.
        getFormData();
        boolean isValidEntry = validateEntry();
        if (isValidEntry) {
            // Comparing references works here: assigning the literal true to a Boolean goes
            // through Boolean.valueOf, which returns the shared Boolean.TRUE.
            if (isGSTRadioSelected == Boolean.TRUE) {
                Payment payment = createPayment();
                // Runs asynchronously with this activity as listener, so the screen stays open
                // until onTaskExecuted receives ADD_PAYMENT.
                getApplicationContext().getAdmiralAgent()
                        .addPaymentInformation(this, this, payment, R.string.onboarding_payments_save_payee);
            } else {
                // The No path has already passed through the agreement screen, so it finishes here
                // without a service call.
                final Intent resultIntent = new Intent();
                resultIntent.putExtra("resultCode", ResultCode.GST_AGREEMENT_ACCEPTED);
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            case GST_DECLARATION_SCREEN_DISPLAY_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    disableRadioGroup(gstRadioGroup);
                }
                // clearCheck fires onCheckedChanged with -1, which the viewSelected > 0 test
                // ignores, so the agreement screen doesn't open again.
                if (resultCode == Activity.RESULT_CANCELED) {
                    gstRadioGroup.clearCheck();
                }
                break;
        }
        // Handled separately from the switch.
        if (Activity.RESULT_OK == resultCode && requestCode == RequestCode.REQUEST_AGREEMENTS_ACCEPTANCE) {
            final Intent resultIntent = new Intent();
            resultIntent.putExtra("resultCode", ResultCode.ALL_SERVICE_AGREEMENTS_ACCEPTED);
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        }
        // Called after this activity has already handled the result, and even when it has just
        // called finish.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onTaskExecuted(final TaskResult taskResult) {
        try {
            // A wrong operation type or a null operation throws here; the catch below logs it and
            // no result is set.
            ServiceOperation operation = (ServiceOperation) taskResult.getOperation();
            switch (operation) {
                case GET_PAYMENT:
                    onTaskExecutedGetPayment(taskResult);
                    break;
                case ADD_PAYMENT:
                    onTaskExecutedAddGstRegistrationDetails(taskResult);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "Error during onTaskExecuted", e);
        }
    }

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, R.string.exit_on_backbutton_message, Toast.LENGTH_SHORT).show();
        // Clears the flag after 2000 ms; for example, presses 1.5 s apart exit, while presses 3 s
        // apart only show the toast again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    private void onTaskExecutedGetPayment(final TaskResult taskResult) {
        if (taskResult.getStatusCode().equals(StatusCode.SUCCESS)) {
            PaymentResponse response = (PaymentResponse) taskResult.getData();
            // A successful lookup with no data leads to no further call, so the screen stays open
            // with no message.
            if (response != null) {
                // add payment
                Payment payment = createPayment();
                // Chains straight into saving the payment, whose result then comes back as
                // ADD_PAYMENT.
                getApplicationContext().getAdmiralAgent()
                        .addPaymentInformation(this, this, payment, R.string.onboarding_payments_save_payee);
            }
        } else {
            handleError(taskResult);
        }
    }

    private void onTaskExecutedAddGstRegistrationDetails(TaskResult taskResult) {
        if (taskResult.getStatusCode().equals(StatusCode.SUCCESS)) {
            final Intent resultIntent = new Intent();
            resultIntent.putExtra("resultCode", ResultCode.GST_AGREEMENT_ACCEPTED);
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        } else {
            handleError(taskResult);
        }
    }

    /**
     * to get values from GST led page
     */
    private void getFormData() {
        isGSTRadioSelected = isGSTRadioSelected(gstRadioGroup);
        gstNumber = gstEditText.getText().toString();
    }

    /**
     * To create the GST object
     *
     * @return the payment
     */
    private Payment createPayment() {
        Payment payment = new Payment();
        // Both values come from the last getFormData call, so this must only be called after it.
        payment.setIsGSTRegistrationNumberPresent(isGSTRadioSelected);
        payment.setGSTRegistrationNumber(gstNumber);
        return payment;
    }

    /**
     * @return true/false based on if the entry is valid or not
     */
    private boolean validateEntry() {

        boolean isValid = true;

        // reset background color
        gstRadioGroup.setBackgroundColor(ResUtils.getColor(R.color.white));
        gstEditText.setBackgroundColor(ResUtils.getColor(R.color.white));

        if (isGSTRadioSelected == null) {
            gstRadioGroup.setBackgroundColor(ResUtils.getColor(R.color.light_red));
            isValid = false;
        }

        // Text typed in the field doesn't matter when No is chosen; only Yes requires a number.
        if (isGSTRadioSelected == Boolean.TRUE && TextUtils.isEmpty(gstNumber)) {
            gstEditText.setBackgroundColor(ResUtils.getColor(R.color.light_red));
            isValid = false;
        }

        // A 16-character number passes the empty check but not the 15-character pattern, so it
        // gets the toast and a red field.
        if (isGSTRadioSelected == Boolean.TRUE
                && !TextUtils.isEmpty(gstNumber)
                && RegexUtils.invalidateRegex(GST_NUMBER_VALIDATION_REGEX, gstNumber)) {
            ToastUtils.showCustomToast(
                    ResUtils.getString(R.string.onboarding_payments_payee_site_gst_number_length_exceeded),
                    Toast.LENGTH_LONG);
            gstEditText.setBackgroundColor(ResUtils.getColor(R.color.light_red));
            isValid = false;
        }

        return isValid;
    }

    /**
     * @param gstRadioGroup to check if anything is selected
     * @return true/false based on if the gst is selected, or null if nothing is selected
     */
    private Boolean isGSTRadioSelected(RadioGroup gstRadioGroup) {
        Boolean isGSTRadioSelected = null;
        int checkedRadioButtonId = gstRadioGroup.getCheckedRadioButtonId();
        // Any other id, including -1 when nothing is checked, leaves the result null, which
        // validateEntry reports as missing.
        if (checkedRadioButtonId
                == R.id.agreement_gst_yes_radio) {
            isGSTRadioSelected = true;
        } else if (checkedRadioButtonId
                == R.id.agreement_gst_no_radio) {
            isGSTRadioSelected = false;
        }
        return isGSTRadioSelected;
    }

    /**
     * To initialize the layout variables
     *
     * @param view of the layout
     */
    private void initializeLayoutVariables(View view) {
        // Looked up inside the inflated GST layout, not across the whole activity.
        gstEditText = view.findViewById(R.id.agreement_gst_no);
        gstRadioGroup = view.findViewById(R.id.agreement_gst_radio_grp);
        nonGSTStoreRB = view.findViewById(R.id.agreement_gst_no_radio);
        gstStoreRB = view.findViewById(R.id.agreement_gst_yes_radio);
    }

    private void initializeListeners() {
        // Register for clicks on gst number to reset the error borders on the layout
        gstEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setBackgroundColor(ResUtils.getColor(R.color.white));
            }
        });
        // Register for touch on Yes/No radio button
        gstStoreRB.setOnTouchListener(new LayoutOnTouchListener(gstRadioGroup));
        nonGSTStoreRB.setOnTouchListener(new LayoutOnTouchListener(gstRadioGroup));
        // Register for GST textbox focus out to reset the error borders on the layout
        gstEditText.setOnFocusChangeListener(new LayoutOnFocusChangeListener(gstRadioGroup));
        setupGSTRadioButtonEvents();
    }

    /**
     * To register the onCheckChange listener for GST radio buttons
     */
    private void setupGSTRadioButtonEvents() {
        gstRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int viewSelected) {
                // Skips the -1 that the group reports when its check is cleared.
                if (viewSelected > 0) {
                    RadioButton radioButton = (RadioButton) findViewById(viewSelected);
                    registerListenerForGSTRadio(radioButton);
                }
            }
        });
    }

    /**
     * To register listener for GST
     *
     * @param radioButton radio button pressed
     */
    private void registerListenerForGSTRadio(RadioButton radioButton) {
        // The check ignores events for a button that has just been unchecked.
        if (radioButton.isChecked()) {
            if (radioButton.getId() == R.id.agreement_gst_no_radio) {
                gstEditText.setVisibility(View.GONE);
                // Hides the number field and opens the agreement screen for a result;
                // onActivityResult then locks or clears the group.
                Intent intent = new Intent(this.getApplicationContext(),
                        OnboardingGSTAgreementActivity.class);
                startActivityForResult(intent, GST_DECLARATION_SCREEN_DISPLAY_REQUEST_CODE);
            }
            if (radioButton.getId() == R.id.agreement_gst_yes_radio) {
                gstEditText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * @param gstRadioGroup disable the entire RadioGroup when GST declaration is selected.
     */
    private void disableRadioGroup(RadioGroup gstRadioGroup) {
        // Only the child buttons are disabled, so the group keeps the current selection but the
        // user can't change it.
        if (gstRadioGroup == null) {
            return;
        }
        int childCount = gstRadioGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            gstRadioGroup.getChildAt(i).setEnabled(false);
        }
    }

    /**
     * To reset error state on the onTouch event of view
     */
    class LayoutOnTouchListener implements View.OnTouchListener {
        View layoutView;

        public LayoutOnTouchListener(View layoutView) {
            this.layoutView = layoutView;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            layoutView.setBackgroundColor(ResUtils.getColor(R.color.white));
            // Returning false leaves the touch unconsumed, so the radio button still gets checked
            // as usual.
            return false;
        }
    }
}
