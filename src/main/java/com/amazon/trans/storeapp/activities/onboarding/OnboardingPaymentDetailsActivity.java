/*
 * Collects payee details during onboarding, loads any payee already stored, and saves a new one
 * through the Admiral agent. onCreate inflates one form; when the stored country is not IN it
 * hides the payee name and PAN rows and wires only the business type radios, otherwise it also
 * wires the name and PAN fields. It then asks the agent for the existing payee, and a GET_PAYEE
 * result that carries a PAN fills and locks the form. Pressing Complete reads the form into
 * fields, validates them, builds a Payee and sends it as ADD_PAYEE; a successful result opens the
 * payee site details screen. countryCode, read once in onCreate, also picks the branch taken in
 * getFormData and validateEntry.
 */
package com.amazon.trans.storeapp.activities.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.amazon.trans.storeapp.R;
import com.amazon.trans.storeapp.appconfig.AppConfig;
import com.amazon.trans.storeapp.asynctasks.AsyncTaskListener;
import com.amazon.trans.storeapp.asynctasks.TaskResult;
import com.amazon.trans.storeapp.constants.StatusCode;
import com.amazon.trans.storeapp.dao.entities.Payee;
import com.amazon.trans.storeapp.service.ServiceOperation;
import com.amazon.trans.storeapp.service.TaxReportingCompanyType;
import com.amazon.trans.storeapp.util.CtcfManager;
import com.amazon.trans.storeapp.util.PrefUtils;
import com.amazon.trans.storeapp.util.RegexUtils;
import com.amazon.trans.storeapp.util.ResUtils;
import com.amazon.trans.storeapp.util.ToastUtils;

/**
 * Activity class to prompt user to enter payments info
 */
public class OnboardingPaymentDetailsActivity extends DrawerActionOnboardingActivity implements AsyncTaskListener
{
    /**
     * The Business Type
     */
    private TaxReportingCompanyType businessType;

    /**
     * The Account Holder Name
     */
    private String payeeName;

    /**
     * Bound only in the IN branch of onCreate; for other countries it stays null.
     */
    private EditText payeeNameET;
    /**
     * The PAN
     */
    private String panNumber;

    private EditText payeeNumberET;

    /**
     * Rows holding the name and PAN inputs; set only for IN, and used both to read the entered
     * text and to show the red error background.
     */
    private LinearLayout payeeNameLayout;

    private LinearLayout panNumberLayout;

    /**
     * The Business Type Radio Group
     */
    private RadioGroup businessTypeRadioGroup;

    /**
     * Both radio buttons are bound for every country and are used by updateViews to show and lock
     * a stored business type.
     */
    private RadioButton individualBusinessTypeRB;

    private RadioButton companyBusinessTypeRB;

    /**
     * Country code
     */
    private String countryCode;


    /**
     * Both PAN patterns cover ten characters: three uppercase letters, one letter from a set,
     * another uppercase letter, four digits and a final uppercase letter. The individual pattern
     * allows only P or H in the fourth place, while the corporation pattern allows a wider set
     * that also contains P and H.
     */
    private static final String PAN_INDIVIDUAL_VAILDATION_REGEX = "[A-Z]{3}[PH][A-Z][0-9]{4}[A-Z]";
    private static final String PAN_CORPORATION_VALIDATION_REGEX = "[A-Z]{3}[ABCFGHLJPTK][A-Z][0-9]{4}[A-Z]";

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout container = (FrameLayout) findViewById(R.id.onboarding_container);
        // Read once here. With the empty default, an unset country takes the non-PAN path, and the
        // same value is tested again in getFormData and validateEntry.
        countryCode = PrefUtils.getStringPref(PrefUtils.PrefKey.COUNTRY, "");
        View view = LayoutInflater.from(this).inflate(R.layout.onboarding_payment_details, null);
        if (!"IN".equalsIgnoreCase(countryCode)) {
            LinearLayout linearLayoutPayeeName = (LinearLayout) view.findViewById(R.id.onboarding_payments_payee_name_view);
            linearLayoutPayeeName.setVisibility(View.GONE);
            LinearLayout linearLayoutPANNumber = (LinearLayout) view.findViewById(R.id.onboarding_payments_pan_number_view);
            linearLayoutPANNumber.setVisibility(View.GONE);
            // The view is attached before initializing because the radio buttons and edit texts
            // are looked up through the activity's findViewById, which only finds views already in
            // the window.
            container.addView(view);
            initializeLayoutVariables(view);

        } else {
            container.addView(view);
            initializeLayoutVariablesWithPanDetails(view);
        }
        // Runs for every country; the answer comes back in onTaskExecuted as a GET_PAYEE result.
        checkifPaymentsConfigured();


    }

    private void checkifPaymentsConfigured() {
       getApplicationContext().getAdmiralAgent().getPayee(this, this, R.string.onboarding_payments_save_payee);
    }

    /**
     * Initialize Layout variables common to all regions
     *
     * @param view the Layout view
     */
    private void initializeLayoutVariables(View view) {

        // Tax information Radio Group
        businessTypeRadioGroup = (RadioGroup)view.findViewById(R.id.onboarding_payments_business_type_radio_grp);
        // Any change of selection clears the red background that validateEntry sets when no type
        // is chosen.
        businessTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                businessTypeRadioGroup.setBackgroundColor(ResUtils.getColor(R.color.white));
            }
        });


        // Found through the activity rather than view, which works only because onCreate adds view
        // to the container first.
        individualBusinessTypeRB = (RadioButton) findViewById(R.id.onboarding_payments_single_owner_radio);
        companyBusinessTypeRB = (RadioButton) findViewById(R.id.onboarding_payments_corporation_radio);

    }

    /**
     * Initialize Layout variables specific for India
     *
     * @param view the Layout view
     */
    private void initializeLayoutVariablesWithPanDetails(View view) {
        initializeLayoutVariables(view);
        payeeNameLayout = (LinearLayout) view.findViewById(R.id.onboarding_payments_payee_name_view);
        payeeNameET = (EditText) findViewById(R.id.onboarding_payments_payee_name);
        payeeNumberET = (EditText) findViewById(R.id.onboarding_payments_pan_number);
        payeeNameLayout.findViewById(R.id.onboarding_payments_payee_name).setOnFocusChangeListener(new LayoutOnFocusChangeListener(payeeNameLayout));

        panNumberLayout = (LinearLayout) view.findViewById(R.id.onboarding_payments_pan_number_view);
        panNumberLayout.findViewById(R.id.onboarding_payments_pan_number).setOnFocusChangeListener(new LayoutOnFocusChangeListener(panNumberLayout));
    }

    /**
     * Event handler for onClick event of the complete button
     * @param view the view of the activity
     */
    @Override
    public void onClickComplete(View view) {
            // Starts a feature counter keyed by TAG; the stopFeatureCounter call in this class
            // sits in the GET_PAYEE branch of onTaskExecuted.
            CtcfManager.getInstance().startFeatureCounter(TAG, "OnboardingPayeeSiteDetailsActivity");
            // Get data from form
            getFormData();

            // Validate Input
            if (validateEntry()) {
                // Reached only when validateEntry passes; the outcome arrives in onTaskExecuted as
                // ADD_PAYEE.
                Payee payee = createPayee();
                getApplicationContext().getAdmiralAgent().addPayee(this, this, payee, R.string.onboarding_payments_save_payee);
            }
    }

    /**
     * Function to get the Form Data
     */
    private void getFormData() {
        // Tax Information Type Radio Group
        businessType = getBusinessTypeFromRadioGroupView(businessTypeRadioGroup);

        // For IN, the name and PAN come from the two edit texts. Otherwise the partner name from
        // AppConfig is used and panNumber is never assigned, so it stays null and the Payee is
        // built without a PAN.
        if ("IN".equalsIgnoreCase(countryCode)) {
            payeeName = ((EditText) payeeNameLayout.findViewById(R.id.onboarding_payments_payee_name)).getEditableText().toString();
            panNumber = ((EditText) panNumberLayout.findViewById(R.id.onboarding_payments_pan_number)).getEditableText().toString();
        }

        else
            payeeName = AppConfig.getPartnerName();
    }

    /**
     * Builds the payee from the form data
     * @return totalPayee
     */
    private Payee createPayee() {
        // Copies the three values last read by getFormData, so getFormData must run before this.
        Payee totalPayee = new Payee();
        totalPayee.setPanNumber(panNumber);
        totalPayee.setPayeeName(payeeName);
        totalPayee.setTaxReportingCompanyType(businessType);
        return totalPayee;
    }

    /**
     * Function to get the business type from the radio group
     *
     * @param group the business type radio group
     * @return taxInformationtype
     */
    private TaxReportingCompanyType getBusinessTypeFromRadioGroupView(RadioGroup group)
    {
        // Stays null when neither radio is checked (getCheckedRadioButtonId then returns -1), and
        // validateEntry treats null as a missing business type.
        TaxReportingCompanyType taxReportingCompanyType = null;
         if (group.getCheckedRadioButtonId() == R.id.onboarding_payments_single_owner_radio)
        {
                taxReportingCompanyType = TaxReportingCompanyType.Individual;

            } else if (group.getCheckedRadioButtonId() == R.id.onboarding_payments_corporation_radio)
             {
                taxReportingCompanyType = TaxReportingCompanyType.Corporation;
            }
        return taxReportingCompanyType;
    }

    /**
     * Function to validate all the entered data
     *
     * @return True if validation is successful else false
     */
    private boolean validateEntry() {
        // Failures are collected rather than returned at once, so every empty field is highlighted
        // in one pass; only a PAN pattern mismatch returns early.
        boolean validationStatus = true;

        // Reset to white first so that a highlight left by an earlier failed attempt clears once
        // the field is fixed.
        businessTypeRadioGroup.setBackgroundColor(ResUtils.getColor(R.color.white));
        if (businessType == null || TextUtils.isEmpty(businessType.getValue())) {
             businessTypeRadioGroup.setBackgroundColor(ResUtils.getColor(R.color.light_red));
            validationStatus = false;
        }

        if ("IN".equalsIgnoreCase(countryCode)) {
            payeeNameLayout.setBackgroundColor(ResUtils.getColor(R.color.white));
            panNumberLayout.setBackgroundColor(ResUtils.getColor(R.color.white));


            if (TextUtils.isEmpty(payeeName)) {
                payeeNameLayout.setBackgroundColor(ResUtils.getColor(R.color.light_red));
                validationStatus = false;
            }

            if (TextUtils.isEmpty(panNumber)) {
                panNumberLayout.setBackgroundColor(ResUtils.getColor(R.color.light_red));
                validationStatus = false;
            }

            else if (!TextUtils.isEmpty(panNumber) && businessType != null && !TextUtils.isEmpty(businessType.getValue())) {

                // The pattern check runs only when a PAN was entered and a business type is known,
                // and the type selects the pattern. For example, ABCPX1234Y matches both patterns,
                // while ABCDX1234Y matches neither because D is in neither fourth-place set. When
                // invalidateRegex reports true, the PAN row turns red, a toast is shown and false
                // is returned at once.
                if (businessType.equals(TaxReportingCompanyType.Individual) && RegexUtils.invalidateRegex(PAN_INDIVIDUAL_VAILDATION_REGEX, panNumber)) {
                    panNumberLayout.setBackgroundColor(ResUtils.getColor(R.color.light_red));
                    ToastUtils.showCustomToast(ResUtils.getString(R.string.onboarding_payments_payment_invalid_pan), Toast.LENGTH_LONG);
                    return false;

                } else if (businessType.equals(TaxReportingCompanyType.Corporation) && RegexUtils.invalidateRegex(PAN_CORPORATION_VALIDATION_REGEX, panNumber)) {
                    panNumberLayout.setBackgroundColor(ResUtils.getColor(R.color.light_red));
                    ToastUtils.showCustomToast(ResUtils.getString(R.string.onboarding_payments_payment_invalid_pan), Toast.LENGTH_LONG);
                    return false;
                }
            }

        }
        return validationStatus;
    }

    /**
     * Called only with a payee that has a PAN. It fills the name and checks the individual radio
     * for Individual, or the corporation radio for any other value, including null.
     */
    private void updateViews(Payee payee) {
        if (payee != null) {
            // Update View with data from backend
            payeeNameET.setText(payee.getPayeeName());
            if (payee.getTaxReportingCompanyType() == TaxReportingCompanyType.Individual) {
                individualBusinessTypeRB.setChecked(true);
            } else {
                companyBusinessTypeRB.setChecked(true);
            }


            // Disable form
            businessTypeRadioGroup.setEnabled(false);
            // RadioGroup.setEnabled does not reach its children, so each radio button is disabled
            // separately to stop the stored type from being changed.
            individualBusinessTypeRB.setEnabled(false);
            companyBusinessTypeRB.setEnabled(false);
        }
    }

    @Override
    public void onTaskExecuted(final TaskResult result)
    {
        // The generic operation is cast to ServiceOperation; operations other than ADD_PAYEE and
        // GET_PAYEE are ignored.
        switch ((ServiceOperation)result.getOperation())
        {
            case ADD_PAYEE:
               onTaskExecutedAddPayee(result);
                break;

            case GET_PAYEE:
                onTaskExecutedGetPayee(result);
                CtcfManager.getInstance().stopFeatureCounter(TAG);
                break;

            default:
                break;
        }
    }

    private void onTaskExecutedGetPayee(final TaskResult result) {
        if (result.getStatusCode().equals(StatusCode.SUCCESS)) {
            Payee payee = (Payee)result.getData();

            // A payee without a PAN is treated like no payee: the form stays empty and editable.
            if (payee != null  && !TextUtils.isEmpty(payee.getPanNumber())) {
                updateViews(payee);
            }
        } else {
            // Show Error toast
            handleError(result);
        }
    }

    private void onTaskExecutedAddPayee(final TaskResult result) {
        if (result.getStatusCode().equals(StatusCode.SUCCESS)) {
            Intent paymentPayeeDetailsActivity = new Intent(OnboardingPaymentDetailsActivity.this, OnboardingPayeeSiteDetailsActivity.class);
            startActivity(paymentPayeeDetailsActivity);
            // finish drops this screen, so Back from the next step does not return to the saved
            // form.
            finish();
        } else {
            // Show Error toast
            handleError(result);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Fills the shared onboarding header, submit button label and instruction text for this
        // step once the base menu is created.
        boolean bCreated = super.onCreateOptionsMenu(menu);

        TextView headerText = (TextView) findViewById(R.id.header_text);
        if (headerText != null) {
            headerText.setText(ResUtils.getString(R.string.onboarding_payment_information));
        }

        Button submitButton = (Button) findViewById(R.id.onboarding_submit_button);
        submitButton.setText(ResUtils.getString(R.string.onboarding_continue));

        TextView instructionText = (TextView) findViewById(R.id.onboarding_instruction);
        instructionText.setText(ResUtils.getString(R.string.onboarding_payment_information_instruction));
        return bCreated;
    }


}
