/*
 * Runs an onboarding screen that collects a payee's bank details, adapts the form to the country
 * code stored in preferences, validates the entries and submits them through two chained service
 * calls. onCreate inflates the form and hides or relabels fields by country: bank and branch code
 * for JP, routing code for US, SWIFT for ES and EG, and the IFSC pair for every other country. It
 * then caches the layouts and, when a store id is set, requests existing payment data to prefill
 * two fields. Tapping Complete copies the inputs into fields through getFormData, and
 * validateEntry tints each bad layout light red and shows toasts. Only a fully valid form triggers
 * addPayee, whose ADD_PAYEE result builds a Payment from those same stored fields. That Payment is
 * sent with addPaymentInformation, and a successful ADD_PAYMENT result opens OnboardingDashboard.
 */
package com.amazon.trans.storeapp.activities.onboarding;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.amazon.trans.storeapp.R;
import com.amazon.trans.storeapp.StoreApp;
import com.amazon.trans.storeapp.appconfig.AppConfig;
import com.amazon.trans.storeapp.asynctasks.AsyncTaskListener;
import com.amazon.trans.storeapp.asynctasks.TaskResult;
import com.amazon.trans.storeapp.constants.StatusCode;
import com.amazon.trans.storeapp.dao.entities.IHSErrorCode;
import com.amazon.trans.storeapp.dao.entities.OnboardingErrorResponse;
import com.amazon.trans.storeapp.dao.entities.Payment;
import com.amazon.trans.storeapp.dao.entities.PaymentResponse;
import com.amazon.trans.storeapp.service.BankAccountType;
import com.amazon.trans.storeapp.service.ServiceOperation;
import com.amazon.trans.storeapp.util.CtcfManager;
import com.amazon.trans.storeapp.util.PrefUtils;
import com.amazon.trans.storeapp.util.RegexUtils;
import com.amazon.trans.storeapp.util.ResUtils;
import com.amazon.trans.storeapp.util.ToastUtils;
import com.amazon.trans.storeapp.views.CustomFontTextView;

/**
 * The activity passes itself as both context and listener to every agent call, so each service
 * result comes back through onTaskExecuted on this instance.
 */
public class OnboardingPayeeSiteDetailsActivity extends DrawerActionOnboardingActivity
        implements AsyncTaskListener {

    /**
     * Attached to the account type radio buttons, so that touching a button clears the light red
     * tint that validateEntry may have put on the whole radio group.
     */
    class LayoutOnTouchListener implements View.OnTouchListener {

        View      layoutView;

        public LayoutOnTouchListener(View view) {
            this.layoutView = view;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The tint is cleared on every touch event, whatever the action, because the
            // background is simply reset to white each time.
            this.layoutView.setBackgroundColor(ResUtils.getColor(R.color.white));
            // Returning false leaves the event unconsumed, so the radio button still receives the
            // touch and becomes checked.
            return false;
        }

    }

    private static final String ACCOUNT_NUMBER_VALIDATION_REGEX    = "^[a-zA-Z0-9]*$"; // Account Number can contain only
                                                                                       // alphabets and digits
    private static final String ES_EG_ACCOUNT_NUMBER_VALIDATION_REGEX    = "^[a-zA-Z0-9]*$"; // Account Number can contain
                                                                                       // only
    // alphabets and digits
    private static final String BANK_CODE_VALIDATION_REGEX         = "[0-9]{4}";       // Bank code should be fixed
                                                                                       // length 4 digits
    private static final String BRANCH_CODE_VALIDATION_REGEX       = "[0-9]{3}";       // Branch code should be fixed
                                                                                       // length 3 digits

    private static final String SAVINGS_ACCOUNT_JP_PREFIX          = "1";
    /**
     * The JP prefixes are put in front of the account number in createPayment, and only when the
     * trimmed number is exactly 7 characters long. For example, checking plus 1234567 is sent as
     * 21234567.
     */
    private static final String CHECKING_ACCOUNT_JP_PREFIX         = "2";
    /**
     * The character class is uppercase only, so ABCDEF12 and ABCDEF12345 match but abcdef12 does
     * not. A 9-character code such as ABCDEF123 fails the length lookahead.
     */
    private static final String SWIFT_VALIDATION_REGEX             = "^(?=(?:.{8}|.{11})$)[A-Z0-9]*$"; // Swift Code can
                                                                                                       // be either 8 or
                                                                                                       // 11 alphanumeric
                                                                                                       // characters
    private static final String IFSC_VALIDATION_REGEX              = ".{4}0.{6}";      // Fifth character of IFSC can
                                                                                       // only be 0, rest of them can
                                                                                       // be anything

    private EditText     bankNameET;
    /**
     * Set in initializeLayoutVariables together with bankNameET. updateViews writes into both
     * fields when the GET_PAYMENT result arrives.
     */
    private EditText     accountHolderNameET;

    /**
     * Read once in onCreate, with an empty string as the default. An empty or unknown code takes
     * the last branch of the layout switch and gets no country-specific validator, only the common
     * checks in validateEntry.
     */
    private String       countryCode;
    /**
     * Holds the caller's class name, or DEFAULT when the screen was not started for a result.
     */
    private String       callingActivity;

    /**
     * These values are a snapshot of the form, taken by getFormData on each Complete tap.
     * createPayment later reads them and may rewrite bankAccountType, ifscCode and accountNumber.
     */
    private BankAccountType   bankAccountType;
    private String       accountHolderName;
    private String       accountNumber;
    private String       confirmAccountNumber;
    private String       bankName;
    private String       ifscCode;
    private String       confirmIfscCode;
    private String       branchCode;
    private String       bankCode;

    /**
     * These layouts are the targets that validateEntry and the country validators tint light red.
     * The focus listeners receive the same layouts.
     */
    private RadioGroup   accountTypeRadioGroup;
    private LinearLayout accountHolderNameLayout;
    private LinearLayout accountNumberLayout;
    private LinearLayout confirmAccountNumberLayout;
    private LinearLayout bankNameLayout;
    private LinearLayout ifscCodeLayout;
    private LinearLayout confirmIfscCodeLayout;
    private LinearLayout bankCodeLayout;
    private LinearLayout branchCodeLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This call must run before the lookups below, because onboarding_container is found right
        // after it.
        super.onCreate(savedInstanceState);
        // getCallingActivity is null unless the activity was started for a result. getActivityName
        // turns that case into DEFAULT.
        callingActivity = getActivityName(getCallingActivity());
        final FrameLayout mainLayout = (FrameLayout) findViewById(R.id.onboarding_container);
        final LayoutInflater layoutInflater = LayoutInflater.from(this);
        // The form is inflated without a parent and then added to the container by hand. Until
        // that addView call, findViewById on the activity cannot see any of the form's views.
        final View onboardingLayout = layoutInflater.inflate(R.layout.onboarding_payee_site_details,
                null);
        mainLayout.addView(onboardingLayout);

        // Comparisons below ignore case, so jp and JP choose the same branch.
        countryCode = PrefUtils.getStringPref(PrefUtils.PrefKey.COUNTRY, "");
        // JP uses the bank code and branch code fields instead of the IFSC pair. It keeps the
        // savings and checking buttons and asks for the holder name in katakana.
        if (("JP").equalsIgnoreCase(countryCode)) {
            EditText accountHolderNameET = (EditText) onboardingLayout
                    .findViewById(R.id.onboarding_payments_account_holder_name);
            accountHolderNameET
                    .setHint(R.string.onboarding_payments_payee_site_account_holder_name_katakana_hint);

            LinearLayout ifscCodeLayout = (LinearLayout) onboardingLayout
                    .findViewById(R.id.onboarding_payments_ifsc_view);

            LinearLayout confirmIfscCodeLayout = (LinearLayout) onboardingLayout
                    .findViewById(R.id.onboarding_payments_ifsc_confirm_view);
            RadioButton currentAccountRadioButton = (RadioButton) onboardingLayout
                    .findViewById(R.id.onboarding_payee_site_account_type_current);
            currentAccountRadioButton.setVisibility(View.GONE);
            ifscCodeLayout.setVisibility(View.GONE);
            confirmIfscCodeLayout.setVisibility(View.GONE);
        } else if (("US").equalsIgnoreCase(countryCode)) {
            LinearLayout bankCodeLayout = (LinearLayout) onboardingLayout
                    .findViewById(R.id.onboarding_payments_bank_code_view);

            LinearLayout branchCodeLayout = (LinearLayout) onboardingLayout
                    .findViewById(R.id.onboarding_payments_branch_code_view);

            RadioButton currentAccountRadioButton = (RadioButton) onboardingLayout
                    .findViewById(R.id.onboarding_payee_site_account_type_current);
            // This lookup goes through the activity rather than onboardingLayout. It works only
            // because the form was already added to mainLayout above.
            TextView confirmIfscCodeText = (TextView) findViewById(R.id.onboarding_payments_payee_site_confirm_ifsc_code);
            EditText confirmIfscCodeET = (EditText) onboardingLayout
                    .findViewById(R.id.onboarding_payments_confirm_ifsc);
            confirmIfscCodeET
                    .setHint(R.string.onboarding_payments_payee_site_confirm_routing_code_hint);
            TextView ifscCodeText = (TextView) findViewById(R.id.onboarding_payments_payee_site_ifsc_code);
            EditText ifscCodeET = (EditText) onboardingLayout.findViewById(R.id.onboarding_payments_ifsc);
            ifscCodeET.setHint(R.string.onboarding_payments_payee_site_ifsc_routing_code_hint);
            ifscCodeText.setText(R.string.onboarding_payments_payee_site_routing_code);
            ifscCodeText.setHint(R.string.onboarding_payments_payee_site_ifsc_routing_code_hint);
            confirmIfscCodeText.setText(R.string.onboarding_payments_payee_site_confirm_routing_code);
            confirmIfscCodeText
                    .setHint(R.string.onboarding_payments_payee_site_confirm_routing_code_hint);
            bankCodeLayout.setVisibility(View.GONE);
            branchCodeLayout.setVisibility(View.GONE);
            currentAccountRadioButton.setVisibility(View.GONE);
        } else {
            LinearLayout bankCodeLayout = (LinearLayout) onboardingLayout
                    .findViewById(R.id.onboarding_payments_bank_code_view);
            LinearLayout branchCodeLayout = (LinearLayout) onboardingLayout
                    .findViewById(R.id.onboarding_payments_branch_code_view);
            RadioButton currentAccountRadioButton = (RadioButton) onboardingLayout
                    .findViewById(R.id.onboarding_payee_site_account_type_checking);
            currentAccountRadioButton.setVisibility(View.GONE);
            bankCodeLayout.setVisibility(View.GONE);
            branchCodeLayout.setVisibility(View.GONE);
        }

        // ES and EG do not show bank code and branch code and support only IBAN.
        if (("ES").equalsIgnoreCase(countryCode) || ("EG").equalsIgnoreCase(countryCode)) {
            // To remove views like bank code, branch code, savings, current and checking
            final LinearLayout bankCodeLayout = (LinearLayout) onboardingLayout
                    .findViewById(R.id.onboarding_payments_bank_code_view);
            final LinearLayout branchCodeLayout = (LinearLayout) onboardingLayout
                    .findViewById(R.id.onboarding_payments_branch_code_view);
            // The separator, like the SWIFT labels below, is found through the activity, which
            // depends on the earlier addView.
            final View accNumSepView = findViewById(R.id.onboarding_payments_account_number_separator);
            final RadioButton savingRadioButton = (RadioButton) onboardingLayout
                    .findViewById(R.id.onboarding_payee_site_account_type_savings);
            final RadioButton currentRadioButton = (RadioButton) onboardingLayout
                    .findViewById(R.id.onboarding_payee_site_account_type_current);
            final RadioButton checkingRadioButton = (RadioButton) onboardingLayout
                    .findViewById(R.id.onboarding_payee_site_account_type_checking);
            final CustomFontTextView selectAccountTypeText = (CustomFontTextView) onboardingLayout
                    .findViewById(R.id.onboarding_payments_select_account_type);
            final TextView confirmSWIFTCodeText = (TextView) findViewById(R.id.onboarding_payments_payee_site_confirm_ifsc_code);
            final TextView swiftCodeText = (TextView) findViewById(R.id.onboarding_payments_payee_site_ifsc_code);
            final EditText swiftCodeET = (EditText) onboardingLayout.findViewById(R.id.onboarding_payments_ifsc);
            final EditText confirmSWIFTCodeET = (EditText) onboardingLayout
                    .findViewById(R.id.onboarding_payments_confirm_ifsc);
            // Only the labels and hints change. The view ids stay the IFSC ones, so getFormData
            // stores the SWIFT code in ifscCode and confirmIfscCode.
            swiftCodeText.setText(R.string.onboarding_payments_payee_site_swift_code);
            swiftCodeText.setHint(R.string.onboarding_payments_payee_site_swift_code_hint);
            swiftCodeET.setHint(R.string.onboarding_payments_payee_site_swift_code_hint);
            confirmSWIFTCodeText.setText(R.string.onboarding_payments_payee_site_confirm_swift_code);
            confirmSWIFTCodeText
                    .setHint(R.string.onboarding_payments_payee_site_confirm_swift_code_hint);
            confirmSWIFTCodeET.setHint(R.string.onboarding_payments_payee_site_confirm_swift_code_hint);
            bankCodeLayout.setVisibility(View.GONE);
            branchCodeLayout.setVisibility(View.GONE);
            accNumSepView.setVisibility(View.GONE);
            savingRadioButton.setVisibility(View.GONE);
            currentRadioButton.setVisibility(View.GONE);
            checkingRadioButton.setVisibility(View.GONE);
            selectAccountTypeText.setVisibility(View.GONE);
            bankCodeLayout.setVisibility(View.GONE);
            branchCodeLayout.setVisibility(View.GONE);
        }

        // Layout fields have to be cached before initializeListeners runs, because the listeners
        // are attached through those fields.
        initializeLayoutVariables(onboardingLayout);
        initializeListeners();

        // Retrieve payee site details if StoreId is not empty
        if (!AppConfig.getStoreId().isEmpty()) {
            // The result arrives in onTaskExecuted as GET_PAYMENT, with this activity as the
            // listener. The string resource passed is the same one used by the save calls.
            StoreApp.getContext().getAdmiralAgent()
                    .executeOperation(ServiceOperation.GET_PAYMENT, null, this, this,
                            R.string.onboarding_payments_save_payee);
        }
    }

    /**
     * Falls back to the literal DEFAULT when there is no caller or its class name is null, so
     * callingActivity is never null after onCreate.
     */
    private String getActivityName(final ComponentName callingActivity) {
        final String DEFAULT = "DEFAULT";
        if (callingActivity == null || callingActivity.getClassName() == null) {
            return DEFAULT;
        }
        return callingActivity.getClassName();
    }

    /**
     * Caches the layouts that validation tints and the two EditTexts that updateViews fills.
     */
    private void initializeLayoutVariables(final View onboardingLayout) {
        accountTypeRadioGroup = (RadioGroup) onboardingLayout
                .findViewById(R.id.onboarding_payments_account_type_radio_group);
        accountHolderNameLayout = (LinearLayout) onboardingLayout
                .findViewById(R.id.onboarding_payments_account_holder_name_view);
        accountNumberLayout = (LinearLayout) onboardingLayout
                .findViewById(R.id.onboarding_payments_account_number_view);
        confirmAccountNumberLayout = (LinearLayout) onboardingLayout
                .findViewById(R.id.onboarding_payments_account_number_confirm_view);
        bankNameLayout = (LinearLayout) onboardingLayout.findViewById(R.id.onboarding_payments_bank_name_view);

        // Only for IN, the bank name field gets suggestions from the bank_names array. The cast
        // assumes that this view is an AutoCompleteTextView.
        if (("IN").equalsIgnoreCase(countryCode)) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_row,
                    ResUtils.getStringArray(R.array.bank_names));
            AutoCompleteTextView bankNameET = (AutoCompleteTextView) bankNameLayout
                    .findViewById(R.id.onboarding_payments_bank_name);
            // Set the adapter
            bankNameET.setAdapter(adapter);
        }

        ifscCodeLayout = (LinearLayout) onboardingLayout.findViewById(R.id.onboarding_payments_ifsc_view);
        confirmIfscCodeLayout = (LinearLayout) onboardingLayout
                .findViewById(R.id.onboarding_payments_ifsc_confirm_view);
        bankCodeLayout = (LinearLayout) onboardingLayout.findViewById(R.id.onboarding_payments_bank_code_view);
        branchCodeLayout = (LinearLayout) onboardingLayout
                .findViewById(R.id.onboarding_payments_branch_code_view);
        // These lookups go through the activity. Their results are the fields used by updateViews,
        // not the local variable from onCreate.
        accountHolderNameET = (EditText) findViewById(R.id.onboarding_payments_account_holder_name);
        bankNameET = (EditText) findViewById(R.id.onboarding_payments_bank_name);
    }

    /**
     * Wires the listeners that clear validation tints. It needs accountTypeRadioGroup and every
     * layout field to be set already.
     */
    private void initializeListeners() {
        // One listener instance is shared by both hooked buttons, since it always clears the same
        // radio group.
        View.OnTouchListener listener = new LayoutOnTouchListener(accountTypeRadioGroup);
        accountTypeRadioGroup.findViewById(R.id.onboarding_payee_site_account_type_savings)
                .setOnTouchListener(listener);
        // For JP the second hooked button is checking. For every other country it is current,
        // whether or not that button is visible.
        if (("JP").equalsIgnoreCase(countryCode)) {
            accountTypeRadioGroup.findViewById(R.id.onboarding_payee_site_account_type_checking)
                    .setOnTouchListener(listener);
        } else {
            accountTypeRadioGroup.findViewById(R.id.onboarding_payee_site_account_type_current)
                    .setOnTouchListener(listener);
        }
        // Each input gets a focus listener built with the layout that validateEntry tints for that
        // same input.
        accountHolderNameLayout.findViewById(R.id.onboarding_payments_account_holder_name)
                .setOnFocusChangeListener(new LayoutOnFocusChangeListener(accountHolderNameLayout));
        accountNumberLayout.findViewById(R.id.onboarding_payments_account_number)
                .setOnFocusChangeListener(new LayoutOnFocusChangeListener(accountNumberLayout));
        confirmAccountNumberLayout.findViewById(R.id.onboarding_payments_confirm_account_number)
                .setOnFocusChangeListener(new LayoutOnFocusChangeListener(confirmAccountNumberLayout));
        bankNameLayout.findViewById(R.id.onboarding_payments_bank_name)
                .setOnFocusChangeListener(new LayoutOnFocusChangeListener(bankNameLayout));
        ifscCodeLayout.findViewById(R.id.onboarding_payments_ifsc)
                .setOnFocusChangeListener(new LayoutOnFocusChangeListener(ifscCodeLayout));
        confirmIfscCodeLayout.findViewById(R.id.onboarding_payments_confirm_ifsc)
                .setOnFocusChangeListener(new LayoutOnFocusChangeListener(confirmIfscCodeLayout));
        bankCodeLayout.findViewById(R.id.onboarding_payments_bank_code)
                .setOnFocusChangeListener(new LayoutOnFocusChangeListener(bankCodeLayout));
        branchCodeLayout.findViewById(R.id.onboarding_payments_branch_code)
                .setOnFocusChangeListener(new LayoutOnFocusChangeListener(branchCodeLayout));
    }

    /**
     * Handles the Complete tap by reading the form first, then validating. Nothing is sent unless
     * every check passes.
     */
    @Override
    public void onClickComplete(View view) {

        // The counter started here under TAG is stopped in onTaskExecuted when a GET_PAYMENT
        // result arrives.
        CtcfManager.getInstance().startFeatureCounter(TAG, "OnboardingDashboard");

        // validateEntry and the later createPayment both read the fields filled here, so
        // getFormData has to run first on every tap.
        getFormData();
        if (validateEntry()) {
            createPayee();
        }
    }

    /**
     * Starts the first of the two chained calls with a null payload. Its result returns as
     * ADD_PAYEE, and that handler then sends the payment details.
     */
    private void createPayee() {
        final StoreApp storeApp = getApplicationContext();
        storeApp.getAdmiralAgent().addPayee(this, this, null, R.string.onboarding_payments_save_payee);
    }

    /**
     * Builds the payload from the fields stored at the last Complete tap, adjusting them per
     * country.
     */
    private Payment createPayment() {
        final Payment payment = new Payment();
        payment.setAccountHolderName(accountHolderName);
        // ES and EG have no account type buttons, so the type is forced to IBAN here.
        // validateEntry also allows a null type for these two countries.
        if (("ES").equalsIgnoreCase(countryCode) || ("EG").equalsIgnoreCase(countryCode)) {
            bankAccountType = BankAccountType.IBAN;
        }
        payment.setBankAccountType(bankAccountType);
        payment.setBankName(bankName);
        if (("JP").equalsIgnoreCase(countryCode)) {
            // For JP the IFSC slot carries the bank code followed by the branch code. For example,
            // 0001 and 123 give 0001123.
            ifscCode = bankCode + branchCode;
            // Only exactly 7 trimmed characters get the prefix. Because the prefixed value is 8
            // long, calling this again on the same fields adds no second prefix, while numbers
            // longer than 7 are sent as typed.
            if (accountNumber != null && accountNumber.trim().length() == 7) {
                if (bankAccountType == BankAccountType.SAVINGS) {
                    accountNumber = SAVINGS_ACCOUNT_JP_PREFIX.concat(accountNumber);
                } else if (bankAccountType == BankAccountType.CHECKING) {
                    accountNumber = CHECKING_ACCOUNT_JP_PREFIX.concat(accountNumber);
                }
            }
        }
        payment.setBankAccountNumber(accountNumber);
        payment.setIfscCode(ifscCode);
        // The email address comes from the USER_ID preference, not from the form.
        payment.setEmailAddress(PrefUtils.getStringPref(PrefUtils.PrefKey.USER_ID, ""));
        return payment;
    }

    /**
     * Copies every input into the fields, hidden ones included. Inputs hidden by onCreate just
     * give whatever text they hold.
     */
    private void getFormData() {
        // This can be null when no button is checked, which validateEntry rejects except for ES
        // and EG.
        bankAccountType = getBankAccountTypeFromRadioGroup(accountTypeRadioGroup);
        EditText accountHolderNameET = (EditText) accountHolderNameLayout
                .findViewById(R.id.onboarding_payments_account_holder_name);
        accountHolderName = accountHolderNameET.getText().toString();

        EditText accountNumberET = (EditText) accountNumberLayout
                .findViewById(R.id.onboarding_payments_account_number);
        accountNumber = accountNumberET.getText().toString();
        EditText confirmAccountNumberET = (EditText) confirmAccountNumberLayout
                .findViewById(R.id.onboarding_payments_confirm_account_number);
        confirmAccountNumber = confirmAccountNumberET.getText().toString();

        final EditText bankNameET = (EditText) bankNameLayout.findViewById(R.id.onboarding_payments_bank_name);
        bankName = bankNameET.getText().toString();

        final EditText ifscCodeET = (EditText) ifscCodeLayout.findViewById(R.id.onboarding_payments_ifsc);
        ifscCode = ifscCodeET.getText().toString();
        final EditText confirmIfscCodeET = (EditText) confirmIfscCodeLayout
                .findViewById(R.id.onboarding_payments_confirm_ifsc);
        confirmIfscCode = confirmIfscCodeET.getText().toString();

        final EditText branchCodeET = (EditText) branchCodeLayout
                .findViewById(R.id.onboarding_payments_branch_code);
        branchCode = branchCodeET.getText().toString();

        final EditText bankCodeET = (EditText) bankCodeLayout.findViewById(R.id.onboarding_payments_bank_code);
        bankCode = bankCodeET.getText().toString();
    }

    /**
     * Checks savings, then current, then checking, and returns the first one checked, or null if
     * none is checked. Each null check covers a button the layout might not contain.
     */
    private BankAccountType getBankAccountTypeFromRadioGroup(final RadioGroup radioGroup) {
        RadioButton savingsRadioButton = (RadioButton) radioGroup
                .findViewById(R.id.onboarding_payee_site_account_type_savings);
        RadioButton currentRadioButton = (RadioButton) radioGroup
                .findViewById(R.id.onboarding_payee_site_account_type_current);
        RadioButton checkingRadioButton = (RadioButton) radioGroup
                .findViewById(R.id.onboarding_payee_site_account_type_checking);

        return savingsRadioButton != null && savingsRadioButton.isChecked() ? BankAccountType.SAVINGS
                : currentRadioButton != null && currentRadioButton.isChecked() ? BankAccountType.CURRENT
                        : checkingRadioButton != null && checkingRadioButton.isChecked() ? BankAccountType.CHECKING
                                : null;
    }

    /**
     * Runs every check without stopping early, so all invalid fields are tinted and their toasts
     * shown in one pass. The result is true only if none of the checks failed.
     */
    private boolean validateEntry() {
        boolean valid = true;

        // reset to default color
        accountTypeRadioGroup.setBackgroundColor(ResUtils.getColor(R.color.white));
        accountHolderNameLayout.setBackgroundColor(ResUtils.getColor(R.color.white));
        accountNumberLayout.setBackgroundColor(ResUtils.getColor(R.color.white));
        confirmAccountNumberLayout.setBackgroundColor(ResUtils.getColor(R.color.white));
        bankNameLayout.setBackgroundColor(ResUtils.getColor(R.color.white));
        ifscCodeLayout.setBackgroundColor(ResUtils.getColor(R.color.white));
        confirmIfscCodeLayout.setBackgroundColor(ResUtils.getColor(R.color.white));

        // A missing account type is an error except for ES and EG, whose buttons are all hidden.
        if (bankAccountType == null && !(("ES").equalsIgnoreCase(countryCode)
                || ("EG").equalsIgnoreCase(countryCode))) {
            valid = false;
            accountTypeRadioGroup.setBackgroundColor(ResUtils.getColor(R.color.light_red));
        }
        if (TextUtils.isEmpty(accountHolderName)) {
            valid = false;
            accountHolderNameLayout.setBackgroundColor(ResUtils.getColor(R.color.light_red));
        }

        if (TextUtils.isEmpty(accountNumber)) {
            valid = false;
            accountNumberLayout.setBackgroundColor(ResUtils.getColor(R.color.light_red));
        }

        // Account number can be alpha numeric
        if (!(("ES").equalsIgnoreCase(countryCode) || ("EG").equalsIgnoreCase(countryCode)) && !accountNumber.matches(ACCOUNT_NUMBER_VALIDATION_REGEX)) {
            ToastUtils.showCustomToast(
                    ResUtils.getString(
                            R.string.onboarding_payments_payee_site_account_number_invalid),
                    Toast.LENGTH_LONG);
            valid = false;
        }

        if (TextUtils.isEmpty(confirmAccountNumber)) {
            valid = false;
            confirmAccountNumberLayout.setBackgroundColor(ResUtils.getColor(R.color.light_red));
        }
        // if accountNumber field is valid do the check
        if (!TextUtils.isEmpty(accountNumber) && !TextUtils.isEmpty(confirmAccountNumber)) {
            if (!confirmAccountNumber.equals(accountNumber)) {
                valid = false;
                accountNumberLayout.setBackgroundColor(ResUtils.getColor(R.color.light_red));
                confirmAccountNumberLayout.setBackgroundColor(ResUtils.getColor(R.color.light_red));
                ToastUtils.showCustomToast(
                        ResUtils
                                .getString(R.string.onboarding_payments_payee_site_account_number_dont_match),
                        Toast.LENGTH_LONG);
            }
        }

        if (TextUtils.isEmpty(bankName)) {
            valid = false;
            bankNameLayout.setBackgroundColor(ResUtils.getColor(R.color.light_red));
        }

        // Each country validator receives the current result and can only turn it to false, so a
        // failure found above is never undone.
        if (("IN").equalsIgnoreCase(countryCode)) {
            valid = validateINBankDetails(valid);
        }

        if (("JP").equalsIgnoreCase(countryCode)) {
            valid = validateJPBankDetails(valid);
        }

        if (("US").equalsIgnoreCase(countryCode)) {
            valid = validateUSBankDetails(valid);
        }

        if (("ES").equalsIgnoreCase(countryCode) || ("EG").equalsIgnoreCase(countryCode)) {
            valid = validateESEGBankDetails(valid);
        }

        return valid;
    }

    /**
     * The IFSC and its confirmation must both be present and equal. Only then is the pattern
     * checked, so a mismatch and a bad format are never reported together.
     */
    private boolean validateINBankDetails(boolean valid) {
        if (TextUtils.isEmpty(ifscCode)) {
            valid = false;
            ifscCodeLayout.setBackgroundColor(ResUtils.getColor(R.color.light_red));
        }

        if (TextUtils.isEmpty(confirmIfscCode)) {
            valid = false;
            confirmIfscCodeLayout.setBackgroundColor(ResUtils.getColor(R.color.light_red));
        }

        if (!TextUtils.isEmpty(ifscCode) && !TextUtils.isEmpty(confirmIfscCode)) {
            if (!confirmIfscCode.equals(ifscCode)) {
                valid = false;
                ifscCodeLayout.setBackgroundColor(ResUtils.getColor(R.color.light_red));
                confirmIfscCodeLayout.setBackgroundColor(ResUtils.getColor(R.color.light_red));
                ToastUtils.showCustomToast(
                        ResUtils
                                .getString(R.string.onboarding_payments_payee_site_ifsc_dont_match),
                        Toast.LENGTH_LONG);
            }
        }

        // Runs only when both codes are present and equal, so the format toast is not shown
        // alongside the mismatch toast.
        if (!TextUtils.isEmpty(ifscCode) && !TextUtils.isEmpty(confirmIfscCode)) {
            if (confirmIfscCode.equals(ifscCode)) {
                if (RegexUtils.invalidateRegex(IFSC_VALIDATION_REGEX, ifscCode)) {
                    valid = false;
                    ifscCodeLayout.setBackgroundColor(ResUtils.getColor(R.color.light_red));
                    confirmIfscCodeLayout.setBackgroundColor(ResUtils.getColor(R.color.light_red));
                    ToastUtils.showCustomToast(
                            ResUtils
                                    .getString(R.string.onboarding_payments_payee_site_incorrect_ifsc),
                            Toast.LENGTH_LONG);

                }
            }
        }
        return valid;
    }

    /**
     * Checks the katakana holder name, the bank and branch codes, and a minimum account number
     * length. Format failures on the codes show toasts without tinting.
     */
    private boolean validateJPBankDetails(boolean valid) {
        // The name is skipped when empty, because validateEntry has already flagged that case.
        if (!TextUtils.isEmpty(accountHolderName)) {

            if (!validateHalfWidthKatakana(accountHolderName)) {
                valid = false;
                accountHolderNameLayout.setBackgroundColor(ResUtils.getColor(R.color.light_red));

                ToastUtils.showCustomToast(
                        ResUtils
                                .getString(
                                        R.string.onboarding_payments_payee_site_account_holder_name_invalid),
                        Toast.LENGTH_LONG);
            }
        }

        if (TextUtils.isEmpty(bankCode)) {
            valid = false;
            bankCodeLayout.setBackgroundColor(ResUtils.getColor(R.color.light_red));
        }

        // The pattern is only checked when a code is present, so an empty code gives the tint
        // without a toast.
        if (!TextUtils.isEmpty(bankCode)) {
            if (RegexUtils.invalidateRegex(BANK_CODE_VALIDATION_REGEX, bankCode)) {
                valid = false;

                ToastUtils.showCustomToast(
                        ResUtils
                                .getString(
                                        R.string.onboarding_payments_payee_site_bank_code_length_exceeded),
                        Toast.LENGTH_LONG);
            }
        }

        if (TextUtils.isEmpty(branchCode)) {
            valid = false;
            branchCodeLayout.setBackgroundColor(ResUtils.getColor(R.color.light_red));
        }

        if (!TextUtils.isEmpty(branchCode)) {
            if (RegexUtils.invalidateRegex(BRANCH_CODE_VALIDATION_REGEX, branchCode)) {
                valid = false;

                ToastUtils.showCustomToast(
                        ResUtils
                                .getString(
                                        R.string.onboarding_payments_payee_site_branch_code_length_exceeded),
                        Toast.LENGTH_LONG);
            }
        }
        // Numbers shorter than 7 characters after trimming are rejected. A number of exactly 7
        // later gets the account type prefix in createPayment.
        if (accountNumber != null && accountNumber.trim().length() < 7) {
            valid = false;
            ToastUtils.showCustomToast(
                    ResUtils
                            .getString(
                                    R.string.onboarding_payments_payee_site_account_no_length_incorrect),
                    Toast.LENGTH_LONG);
        }
        return valid;
    }

    /**
     * The US routing code is only checked for presence and for matching its confirmation. No
     * format pattern is applied to it.
     */
    private boolean validateUSBankDetails(boolean valid) {
        if (TextUtils.isEmpty(ifscCode)) {
            valid = false;
            ifscCodeLayout.setBackgroundColor(ResUtils.getColor(R.color.light_red));
        }
        if (TextUtils.isEmpty(confirmIfscCode)) {
            valid = false;
            confirmIfscCodeLayout.setBackgroundColor(ResUtils.getColor(R.color.light_red));
        }
        if (!TextUtils.isEmpty(ifscCode) && !TextUtils.isEmpty(confirmIfscCode)) {
            if (!confirmIfscCode.equals(ifscCode)) {
                valid = false;
                ifscCodeLayout.setBackgroundColor(ResUtils.getColor(R.color.light_red));
                confirmIfscCodeLayout.setBackgroundColor(ResUtils.getColor(R.color.light_red));
                ToastUtils.showCustomToast(
                        ResUtils.getString(
                                R.string.onboarding_payments_payee_site_routing_number_dont_match),
                        Toast.LENGTH_LONG);
            }
        }
        return valid;
    }

    /**
     * ES and EG keep the account number pattern check here, since validateEntry skips it for these
     * two countries. The IFSC fields hold the SWIFT code for them.
     */
    private boolean validateESEGBankDetails(boolean valid) {

        // Like the common check, this pattern accepts an empty string, which is caught by the
        // isEmpty check in validateEntry.
        if (!accountNumber.matches(ES_EG_ACCOUNT_NUMBER_VALIDATION_REGEX)) {
            ToastUtils.showCustomToast(
                    ResUtils.getString(
                            R.string.onboarding_payments_payee_site_account_number_invalid),
                    Toast.LENGTH_LONG);
            valid = false;
        }
        if (TextUtils.isEmpty(ifscCode)) {
            valid = false;
            ifscCodeLayout.setBackgroundColor(ResUtils.getColor(R.color.light_red));
        }

        if (TextUtils.isEmpty(confirmIfscCode)) {
            valid = false;
            confirmIfscCodeLayout.setBackgroundColor(ResUtils.getColor(R.color.light_red));
        }

        if (!TextUtils.isEmpty(ifscCode) && !TextUtils.isEmpty(confirmIfscCode)) {
            if (!confirmIfscCode.equals(ifscCode)) {
                valid = false;
                ifscCodeLayout.setBackgroundColor(ResUtils.getColor(R.color.light_red));
                confirmIfscCodeLayout.setBackgroundColor(ResUtils.getColor(R.color.light_red));
                ToastUtils.showCustomToast(
                        ResUtils
                                .getString(
                                        R.string.onboarding_payments_payee_site_swift_dont_match),
                        Toast.LENGTH_LONG);

            }
        }

        // The SWIFT format is checked only after both entries are present and equal, mirroring the
        // IFSC check for IN.
        if (!TextUtils.isEmpty(ifscCode) && !TextUtils.isEmpty(confirmIfscCode)) {
            if (confirmIfscCode.equals(ifscCode)) {
                if (RegexUtils.invalidateRegex(SWIFT_VALIDATION_REGEX, ifscCode)) {
                    valid = false;
                    ifscCodeLayout.setBackgroundColor(ResUtils.getColor(R.color.light_red));
                    confirmIfscCodeLayout.setBackgroundColor(ResUtils.getColor(R.color.light_red));
                    ToastUtils.showCustomToast(
                            ResUtils
                                    .getString(R.string.onboarding_payments_payee_site_incorrect_swift),
                            Toast.LENGTH_LONG);

                }
            }
        }
        return valid;
    }

    /**
     * Scans the name one character at a time and stops at the first character outside the accepted
     * set.
     */
    private boolean validateHalfWidthKatakana(String accountName) {
        for (char c : accountName.toCharArray()) {
            // Allow space
            if (c == ' ') {
                continue;
            }
            // This accepts only characters above U+FF61 up to and including U+FF9F, plus the
            // ASCII space, and U+FF61 itself is rejected. A full-width space or any Latin
            // letter fails. An empty name returns true, so emptiness has to be checked by the
            // caller.
            if (c <= '\uff61' || c > '\uff9f') {
                return false;
            }
        }
        return true;
    }

    /**
     * Single callback for all three agent calls. The operation stored in the result decides which
     * handler runs.
     */
    @Override
    public void onTaskExecuted(final TaskResult taskResult) {
        final ServiceOperation operation = (ServiceOperation) taskResult.getOperation();

        // The operation is cast to ServiceOperation, and operations not listed here are ignored.
        switch (operation) {

        case ADD_PAYEE:
            onTaskExecutedAddPayee(taskResult);
            break;

        case ADD_PAYMENT:
            onTaskExecutedAddPayeeSite(taskResult);
            break;

        case GET_PAYMENT:
            onTaskExecutedGetPayment(taskResult);
            // The feature counter is stopped only for GET_PAYMENT, after that handler has
            // finished.
            CtcfManager.getInstance().stopFeatureCounter(TAG);
            break;

        default:
            break;
        }
    }

    /**
     * On success, the second call is sent with a Payment built from the stored form fields. Any
     * other status goes to handleError.
     */
    private void onTaskExecutedAddPayee(final TaskResult taskResult) {
        if (taskResult.getStatusCode().equals(StatusCode.SUCCESS)) {
            // createPayment may rewrite accountNumber, ifscCode and bankAccountType, so a second
            // success would reuse the rewritten values.
            Payment paymentInformation = createPayment();
            final StoreApp storeApp = getApplicationContext();
            storeApp.getAdmiralAgent().addPaymentInformation(this, this, paymentInformation,
                    R.string.onboarding_payments_save_payee);
        } else {
            handleError(taskResult);
        }
    }

    /**
     * A successful second call opens OnboardingDashboard. This activity is not finished here.
     */
    private void onTaskExecutedAddPayeeSite(final TaskResult taskResult) {
        if (taskResult.getStatusCode().equals(StatusCode.SUCCESS)) {
            Intent onboardingDashboardIntent = new Intent(this, OnboardingDashboard.class);
            startActivity(onboardingDashboardIntent);
        } else {
            handleError(taskResult);
        }
    }

    /**
     * Prefills from existing payment data and then asks the user whether to update it.
     */
    private void onTaskExecutedGetPayment(final TaskResult taskResult) {
        if (taskResult.getStatusCode().equals(StatusCode.SUCCESS)) {
            PaymentResponse paymentResponse = (PaymentResponse) taskResult.getData();
            if (paymentResponse != null) {
                updateViews(paymentResponse);
            }
            // The dialog is shown on every successful result, even when the response is null and
            // nothing was prefilled.
            showPaymentUpdateAlertDialog(this);
        } else {
            handleErrorAndRecordMetrics(taskResult);

        }
    }

    /**
     * Reports the failure through handleError and then reads the error code from the payload.
     */
    private void handleErrorAndRecordMetrics(TaskResult taskResult) {
        boolean missingPaymentConfiguration = false;
        handleError(taskResult);

        Object taskData = taskResult.getData();
        // The payload is read as an OnboardingErrorResponse only when it is one, and any other
        // payload leaves the flag false.
        if (taskData != null && (taskData instanceof OnboardingErrorResponse)) {
            OnboardingErrorResponse errorResponse = (OnboardingErrorResponse) taskResult.getData();
            missingPaymentConfiguration = IHSErrorCode.PAYMENTS_CONFIGURATION_NOT_SET
                    .equals(errorResponse.getErrorCode());
        }

    }

    /**
     * Updates views with received paymentResponse.
     *
     * @param paymentResponse
     *            Received paymentResponse containing required payment detail
     *            information.
     */
    private void updateViews(PaymentResponse paymentResponse) {
        // Only the bank name and the holder name are prefilled. Account numbers and codes stay as
        // the user left them.
        bankNameET.setText(paymentResponse.getBankAccountName());
        accountHolderNameET.setText(paymentResponse.getBankAccountHolder());
    }

    /**
     * Sets the header and instruction texts after the parent builds the menu, then sets up the
     * drawer.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        final boolean out = super.onCreateOptionsMenu(menu);
        // The header view may be missing, so it is checked for null. The instruction view below is
        // used without a check.
        final TextView headerText = (TextView) findViewById(R.id.header_text);
        if (headerText != null) {
            headerText.setText(ResUtils.getString(R.string.onboarding_payment_information));
        }
        final TextView instructionText = (TextView) findViewById(R.id.onboarding_instruction);
        instructionText
                .setText(ResUtils.getString(R.string.onboarding_payment_information_instruction));
        // The drawer is set up each time the options menu is created.
        setupDrawer();
        return out;
    }

    /**
     * Delegates to the parent without adding any behavior.
     */
    @Override
    public void setupDrawer() {
        super.setupDrawer();
    }

    /**
     * Asks whether the user wants to update the existing payment details.
     */
    private void showPaymentUpdateAlertDialog(final Activity activity) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setMessage(ResUtils.getString(R.string.update_payment_instrument_alert_message))
        .setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The button with the platform OK label only closes the dialog, leaving the form
                // open for editing.
                dialog.cancel();
            }
        }).setPositiveButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The button with the platform Cancel label finishes the given activity, leaving
                // this screen.
                activity.finish();
            }
        });

        // The dialog is built and shown at once, and no reference to it is kept.
        alertDialogBuilder.create().show();
    }
}
