/*
 * Collects a person's background-check answers on an onboarding screen: SSN, preferred location,
 * driver license number, expiry date and state, and yes/no answers on prior conviction and legal
 * alias. The request map is shared through the BackgroundDataHolder singleton, so later screens
 * see and extend the same data. On Complete, validateEntry marks every faulty field; if all pass,
 * the map is filled and the flow goes to the prior-conviction screen, the legal-name screen, or a
 * save call. Service results arrive in onTaskExecuted: a successful save triggers a submit, a
 * successful submit opens the dashboard, and the states lookup fills the license-state spinner.
 */
package com.amazon.trans.storeapp.activities.onboarding;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.amazon.trans.storeapp.R;
import com.amazon.trans.storeapp.asynctasks.AsyncTaskListener;
import com.amazon.trans.storeapp.asynctasks.TaskResult;
import com.amazon.trans.storeapp.constants.StatusCode;
import com.amazon.trans.storeapp.offlineData.BackgroundDataHolder;
import com.amazon.trans.storeapp.offlineData.StatesDataHolder;
import com.amazon.trans.storeapp.service.ServiceOperation;
import com.amazon.trans.storeapp.service.admiral.model.DriverLicenseDetails;
import com.amazon.trans.storeapp.service.admiral.model.GovernmentIdDetails;
import com.amazon.trans.storeapp.service.admiral.model.StatesList;
import com.amazon.trans.storeapp.util.PrefUtils;
import com.amazon.trans.storeapp.util.RegexUtils;
import com.amazon.trans.storeapp.util.ResUtils;
import com.amazon.trans.storeapp.util.ToastUtils;
import com.amazon.trans.storeapp.views.CustomSpinner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class OnboardingBackgroundCheckActivity extends DrawerActionOnboardingActivity implements AsyncTaskListener {

    private static final String TAG = OnboardingBackgroundCheckActivity.class.getSimpleName();

    /**
     * RadioGroup reports -1 when its check is cleared, so comparing ids against 0 keeps only real
     * view ids, which are positive.
     */
    private static final int RADIO_GROUP_NOT_CHECKED = 0;

    /**
     * Nine digits, for example 123456789; validateEntry checks it only once the field is
     * non-empty.
     */
    private static final String SSN_CODE_VALIDATION_REGEX = "[0-9]{9}";
    /**
     * Any one to 25 characters, so a 26-character license number fails.
     */
    private static final String DRIVER_LICENSE_NO_VALIDATION_REGEX = ".{1,25}";

    private EditText socialSecurityNo;
    private CustomSpinner preferredLocation;
    private EditText driverLicenseNo;
    private EditText driverLicenseExpirationDate;
    private CustomSpinner driverLicenseState;
    private RadioGroup priorConvictionRadioGroup;
    private RadioGroup legalAliasRadioGroup;
    private RadioButton priorConvictionRadioYes;
    private RadioButton priorConvictionRadioNo;
    private RadioButton legalAliasRadioYes;
    private RadioButton legalAliasRadioNo;
    private RadioButton radioButtonCheckedPriorConviction;
    private RadioButton radioButtonCheckedLegalAlias;
    private Boolean isPriorConviction;
    private Boolean isLegalAlias;
    /**
     * Holds request keys and their values; onCreate may replace it with the map already held by
     * BackgroundDataHolder, so every write must go through this field and not through an earlier
     * reference.
     */
    private HashMap<String, Object> backgroundCheckRequest = new HashMap<String, Object>();
    private LinearLayout ssnNoLayout;
    private LinearLayout preferredLocationLayout;
    private LinearLayout driverLicenseNoLayout;
    private LinearLayout driverLicenseExpirationDateLayout;
    private LinearLayout driverLicenseStateLayout;
    /**
     * Placeholder row put first in the US license-state list; validateEntry treats it as no
     * selection, for both spinners.
     */
    public static final String SELECT = "Select State";
    /*
     *  currentCountryCode -  country code read from the preferences.
     */
    String currentCountryCode = PrefUtils.getStringPref(PrefUtils.PrefKey.COUNTRY, "");
    /**
     * The activity itself, kept for anonymous listeners, where this refers to the listener rather
     * than the activity.
     */
    private final Activity OnboardingBackgroundCheckActivityContext = this;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The layout is inflated without a parent and then added to the container from the base
        // layout, so onboarding_container must exist once super.onCreate returns.
        FrameLayout frameLayout = findViewById(R.id.onboarding_container);
        View contentView = LayoutInflater.from(this).inflate(R.layout.onboarding_background_check, null);
        frameLayout.addView(contentView);

        socialSecurityNo = contentView.findViewById(R.id.ssn_no_edit);
        preferredLocation = contentView.findViewById(R.id.preferred_location_edit);
        driverLicenseNo = contentView.findViewById(R.id.license_no_edit);
        driverLicenseExpirationDate = contentView.findViewById(R.id.license_date_edit);
        driverLicenseState = contentView.findViewById(R.id.license_state_edit);

        priorConvictionRadioGroup = contentView.findViewById(R.id.onboarding_prior_conviction_radio_grp);
        legalAliasRadioGroup = contentView.findViewById(R.id.onboarding_legal_alias_radio_grp);

        priorConvictionRadioYes = contentView.findViewById(R.id.onboarding_prior_conviction_yes_radio);
        priorConvictionRadioNo = contentView.findViewById(R.id.onboarding_priorConviction_no_radio);
        legalAliasRadioYes = contentView.findViewById(R.id.onboarding_legal_alias_yes_radio);
        legalAliasRadioNo = contentView.findViewById(R.id.onboarding_legal_alias_no_radio);

        ArrayAdapter<CharSequence> adapter = null;

        // Preferred-location choices come from a bundled array for each country; for any code
        // other than JP, IN or US the adapter stays null and the spinner gets no rows.
        if("JP".equals(currentCountryCode)) {
            adapter = ArrayAdapter.createFromResource(this, R.array.jp_states, R.layout.spinner_row);
        } else if("IN".equals(currentCountryCode)) {
            adapter = ArrayAdapter.createFromResource(this, R.array.in_states, R.layout.spinner_row);
        } else if("US".equals(currentCountryCode)) {
            adapter = ArrayAdapter.createFromResource(this, R.array.us_states, R.layout.spinner_row);
        }

        preferredLocation.setAdapter(adapter);

        // Asynchronous: the result comes back through onTaskExecuted, and only then does the
        // license-state spinner get rows.
        getStatesCodeFromCountryCode(); // to fill the driverLicenseState CustomSpinner

        ssnNoLayout = contentView.findViewById(R.id.ssn_no_layout);
        preferredLocationLayout = contentView.findViewById(R.id.preferred_location_layout);
        driverLicenseNoLayout = contentView.findViewById(R.id.license_no_layout);
        driverLicenseExpirationDateLayout = contentView.findViewById(R.id.license_date_layout);
        driverLicenseStateLayout = contentView.findViewById(R.id.license_state_layout);

        // The first visit stores this fresh map in the holder; later visits adopt the stored map,
        // so data already entered by other onboarding screens is kept and extended rather than
        // lost.
        if (BackgroundDataHolder.getInstance().getBackgroundCheckRequest() == null) {
            BackgroundDataHolder.getInstance().setBackgroundCheckRequest(backgroundCheckRequest);
        } else {
            backgroundCheckRequest = BackgroundDataHolder.getInstance().getBackgroundCheckRequest();
        }

        setupListeners();
    }

    private void setupListeners() {

        socialSecurityNo.setOnFocusChangeListener(new LayoutOnFocusChangeListener(ssnNoLayout));

        driverLicenseNo.setOnFocusChangeListener(new LayoutOnFocusChangeListener(driverLicenseNoLayout));

        // set touch listeners
        priorConvictionRadioGroup.findViewById(R.id.onboarding_prior_conviction_yes_radio)
                .setOnTouchListener(new LayoutOnTouchListener(priorConvictionRadioGroup));

        // Each radio button clears its group's red highlight when touched, because validateEntry
        // colours the group, not the button.
        priorConvictionRadioGroup.findViewById(R.id.onboarding_priorConviction_no_radio)
                .setOnTouchListener(new LayoutOnTouchListener(priorConvictionRadioGroup));

        legalAliasRadioGroup.findViewById(R.id.onboarding_legal_alias_no_radio)
                .setOnTouchListener(new LayoutOnTouchListener(legalAliasRadioGroup));

        legalAliasRadioGroup.findViewById(R.id.onboarding_legal_alias_yes_radio)
                .setOnTouchListener(new LayoutOnTouchListener(legalAliasRadioGroup));

        setupRadioButtonEvents();

        setUpDateListener();
    }

    private void setUpDateListener() {
        // Opens a date picker that starts at today; setMinDate blocks past days, so only a current
        // or future expiry date can be picked.
        driverLicenseExpirationDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                final Calendar c = Calendar.getInstance();
                int mDay = c.get(Calendar.DAY_OF_MONTH);
                int mMonth = c.get(Calendar.MONTH);
                int mYear = c.get(Calendar.YEAR);
                DatePickerDialog dialog = new DatePickerDialog(OnboardingBackgroundCheckActivityContext,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                                // DatePicker months are zero-based, hence the +1; nothing is
                                // zero-padded, so day 5 of month index 2 is written as year/3/5.
                                driverLicenseExpirationDate.setText(year + "/" + (month + 1) + "/" + day);

                            }
                        }, mYear, mMonth, mDay);
                dialog.getDatePicker().setMinDate(System.currentTimeMillis());
                dialog.show();
            }
        });
    }

    private void setupRadioButtonEvents() {

        // Looks the groups up again from the activity root rather than contentView; setupListeners
        // gives the same groups their touch listeners.
        RadioGroup pr = (RadioGroup) findViewById(R.id.onboarding_prior_conviction_radio_grp);
        RadioGroup la = (RadioGroup) findViewById(R.id.onboarding_legal_alias_radio_grp);

        RadioGroup.OnCheckedChangeListener radioButtonClickListener = new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Skips the cleared state (-1), so clearing the group leaves the last stored
                // button in place.
                if (i > RADIO_GROUP_NOT_CHECKED) {
                    radioButtonCheckedPriorConviction = (RadioButton) findViewById(i);
                }
            }
        };

        RadioGroup.OnCheckedChangeListener radioButtonClickListenerLegalAlias = new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i > RADIO_GROUP_NOT_CHECKED) {
                    radioButtonCheckedLegalAlias = (RadioButton) findViewById(i);
                }
            }
        };

        pr.setOnCheckedChangeListener(radioButtonClickListener);
        la.setOnCheckedChangeListener(radioButtonClickListenerLegalAlias);

    }


    private void getStatesCodeFromCountryCode() {
        // Passes this activity as both context and listener, with a please-wait message shown
        // while the call runs.
        getApplicationContext().getAdmiralAgent().getStatesCodeFromCountryCode(this, this, R.string.please_wait);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Calls the base menu first so the shared header views exist before this screen changes
        // them.
        boolean result = super.onCreateOptionsMenu(menu);

        TextView header = findViewById(R.id.header_text);
        if (header != null) {
            header.setText(ResUtils.getString(R.string.onboarding_background_check));
        }
        TextView onboardingInstruction = findViewById(R.id.onboarding_instruction);
        onboardingInstruction.setVisibility(View.GONE);

        return result;
    }

    @Override
    public void onClickComplete(View view) {
        // Nothing is written or sent unless every check passes; validateEntry has already coloured
        // the failing fields.
        if (validateEntry()) {

            // Only one location can be chosen, so it is wrapped in a one-element list under the
            // preferred-locations key.
            backgroundCheckRequest.put(ResUtils.getString(R.string.preferred_locations), Collections.singletonList((String) preferredLocation.getSelectedItem()));

            // The SSN is sent as the only government ID entry, and its type is the social-security
            // string resource.
            GovernmentIdDetails governmentIdDetails = GovernmentIdDetails.builder().type(ResUtils.getString(R.string.social_security_no)).value(socialSecurityNo.getText().toString()).build();
            List<GovernmentIdDetails> governmentIdDetailsList = new ArrayList<>();
            governmentIdDetailsList.add(governmentIdDetails);

            // The expiry date is sent exactly as the picker wrote it, for example year/3/5,
            // together with the selected state name.
            DriverLicenseDetails driverLicenseDetails = DriverLicenseDetails.builder().value(driverLicenseNo.getText().toString()).region((String) driverLicenseState.getSelectedItem()).expiryDate(driverLicenseExpirationDate.getText().toString()).build();

            backgroundCheckRequest.put(ResUtils.getString(R.string.government_id), governmentIdDetailsList);
            backgroundCheckRequest.put(ResUtils.getString(R.string.driver_license), driverLicenseDetails);

            // Both values are non-null here because validateEntry rejects an unanswered group, so
            // the unboxing in the branches below sees only TRUE or FALSE.
            isPriorConviction = getPriorConvictionFromRadioGroup(priorConvictionRadioGroup);
            isLegalAlias = getLegalAliasFromRadioGroup(legalAliasRadioGroup);

            // Stored before navigating so the next screen, or the save call, works from the same
            // map.
            BackgroundDataHolder.getInstance().setBackgroundCheckRequest(backgroundCheckRequest);

            // Prior conviction comes first and gets the legal-alias answer as an extra. With only
            // an alias, the legal-name screen opens. With neither, the map is saved at once and
            // the result arrives in onTaskExecuted.
            if (isPriorConviction) {
                Intent onboardingPriorConvictionAddActivity = new Intent(getApplicationContext(), OnboardingPriorConvictionAddActivity.class);
                onboardingPriorConvictionAddActivity.putExtra("isLegalAliasSelected", isLegalAlias);
                startActivity(onboardingPriorConvictionAddActivity);
            } else if (isLegalAlias) {
                Intent onboardingLegalNameAddActivity = new Intent(getApplicationContext(), OnboardingLegalNameAddActivity.class);
                startActivity(onboardingLegalNameAddActivity);
            } else {
                getApplicationContext().getAdmiralAgent().saveBackgroundCheckInfo(this, this, backgroundCheckRequest, R.string.onboarding_payments_save_payee);
            }

        }
    }

    private Boolean getPriorConvictionFromRadioGroup(final RadioGroup radioGroup) {
        // Maps the checked id to TRUE for yes, FALSE for no, and null when nothing is checked (id
        // -1).
        return radioGroup.getCheckedRadioButtonId() == R.id.onboarding_prior_conviction_yes_radio ? Boolean.TRUE :
                radioGroup.getCheckedRadioButtonId() == R.id.onboarding_priorConviction_no_radio ? Boolean.FALSE : null;
    }

    private Boolean getLegalAliasFromRadioGroup(final RadioGroup radioGroup) {
        return radioGroup.getCheckedRadioButtonId() == R.id.onboarding_legal_alias_yes_radio ? Boolean.TRUE :
                radioGroup.getCheckedRadioButtonId() == R.id.onboarding_legal_alias_no_radio ? Boolean.FALSE : null;
    }

    @Override
    public void onHelp(View view) {
    }

    /*
     * Handles the results of the asynchronous service calls.
     */
    @Override
    public void onTaskExecuted(TaskResult result) {

        // Each result carries the operation that produced it; the cast relies on every call made
        // from here being tagged with a ServiceOperation.
        ServiceOperation serviceOperation = (ServiceOperation) result.getOperation();

        // Save and submit arrive in that order, because a submit is only started from the save
        // handler.
        switch (serviceOperation) {
            case SAVE_BACKGROUND_CHECK:
                onBackgroundCheckDetailsSave(result);
                break;
            case SUBMIT_BACKGROUND_CHECK:
                onBackgroundCheckDetailsSubmit(result);
                break;
            case GET_STATES_FROM_COUNTRY_CODE:
                onGetStatesFromCountryCode(result);
                break;
            default:
                //EMPTY DEFAULT
                break;
        }
    }

    /*
     * Fills the driverLicenseState spinner with the states returned by the service.
     */
    private void onGetStatesFromCountryCode(TaskResult result) {
        // On success the list is also stored in StatesDataHolder, so code outside this screen can
        // use it.
        if (result.getStatusCode() == StatusCode.SUCCESS) {
            StatesList stateData = (StatesList) result.getData();
            StatesDataHolder.getInstance().setStates(stateData.getStates());

            ArrayAdapter<String> spinnerDataArray = new ArrayAdapter<String>(OnboardingBackgroundCheckActivityContext,
                    R.layout.spinner_row, stateData.getStates());
            // Only the US list gets the placeholder at index 0, which validateEntry rejects; in
            // other countries the first real state is selected from the start.
            if("US".equals(currentCountryCode)) {
                spinnerDataArray.insert(SELECT, 0);
            }

            driverLicenseState.setAdapter(spinnerDataArray);
        } else {
            handleError(result);
        }
    }

    public void onBackgroundCheckDetailsSave(TaskResult result) {
        if (result.getStatusCode() == StatusCode.SUCCESS) {
                // The submit is made only after a successful save, and its result returns as
                // SUBMIT_BACKGROUND_CHECK. On failure a toast is shown before the shared error
                // handling.
                getApplicationContext().getAdmiralAgent().submitBackgroundCheckInfo(this, this, R.string.onboarding_payments_save_payee);
        } else {
            ToastUtils.showFailureToast(ResUtils.getString(R.string.onboarding_error_message_toast));
            handleError(result);
        }
    }

    public void onBackgroundCheckDetailsSubmit(TaskResult result) {
        if (result.getStatusCode() == StatusCode.SUCCESS) {
            // The dashboard opens only after both the save and the submit have succeeded.
            Intent onboardingDashboard = new Intent(OnboardingBackgroundCheckActivity.this, OnboardingDashboard.class);
            startActivity(onboardingDashboard);
        } else {
            ToastUtils.showFailureToast(ResUtils.getString(R.string.onboarding_error_message_toast));
            handleError(result);
        }
    }

    /**
     * Checks every field instead of stopping at the first failure, so all faulty fields are marked
     * in one pass; returns true only if none failed.
     */
    private boolean validateEntry() {

        // Every highlight is reset to white first, so fields fixed since the last attempt lose
        // their red mark.
        ssnNoLayout.setBackgroundColor(ResUtils.getColor(R.color.white));
        preferredLocationLayout.setBackgroundColor(ResUtils.getColor(R.color.white));
        priorConvictionRadioGroup.setBackgroundColor(ResUtils.getColor(R.color.white));
        legalAliasRadioGroup.setBackgroundColor(ResUtils.getColor(R.color.white));
        driverLicenseNoLayout.setBackgroundColor(ResUtils.getColor(R.color.white));
        driverLicenseStateLayout.setBackgroundColor(ResUtils.getColor(R.color.white));
        driverLicenseExpirationDateLayout.setBackgroundColor(ResUtils.getColor(R.color.white));

        boolean isSuccess = true;

        List<String> prefLocations = Collections.singletonList((String) preferredLocation.getSelectedItem());

        if (TextUtils.isEmpty(socialSecurityNo.getText().toString())) {
            isSuccess = false;
            ssnNoLayout.setBackgroundColor(ResUtils.getColor(R.color.onboarding_error));
        }

        // A preferred location equal to the Select State placeholder counts as missing.
        if (prefLocations == null && prefLocations.isEmpty() || TextUtils.equals(prefLocations.get(0), SELECT)) {
            isSuccess = false;
            preferredLocationLayout.setBackgroundColor(ResUtils.getColor(R.color.onboarding_error));
        }

        if (TextUtils.isEmpty(driverLicenseNo.getText().toString())) {
            isSuccess = false;
            driverLicenseNoLayout.setBackgroundColor(ResUtils.getColor(R.color.onboarding_error));
        }

        if (TextUtils.isEmpty(driverLicenseExpirationDate.getText().toString())) {
            isSuccess = false;
            driverLicenseExpirationDateLayout.setBackgroundColor(ResUtils.getColor(R.color.onboarding_error));
        }

        // TextUtils.isEmpty is true for null, so a spinner with no selected item also fails here.
        if (TextUtils.isEmpty((String) driverLicenseState.getSelectedItem()) || TextUtils.equals(driverLicenseState.getSelectedItem().toString(), SELECT)) {
            isSuccess = false;
            driverLicenseStateLayout.setBackgroundColor(ResUtils.getColor(R.color.onboarding_error));
        }

        if (getPriorConvictionFromRadioGroup(priorConvictionRadioGroup) == null) {
            isSuccess = false;
            priorConvictionRadioGroup.setBackgroundColor(ResUtils.getColor(R.color.onboarding_error));
        }

        if (getLegalAliasFromRadioGroup(legalAliasRadioGroup) == null) {
            isSuccess = false;
            legalAliasRadioGroup.setBackgroundColor(ResUtils.getColor(R.color.onboarding_error));
        }

        // Format checks run only on non-empty input. An empty field is marked once by colour and
        // gets no toast; a badly formatted one gets a toast but no colour.
        if (!TextUtils.isEmpty(socialSecurityNo.getText().toString())) {
            if (RegexUtils.invalidateRegex(SSN_CODE_VALIDATION_REGEX, socialSecurityNo.getText().toString())) {
                isSuccess = false;
                ToastUtils.showCustomToast(ResUtils.getString(R.string.onboarding_background_check_ssn_length_exceeded), Toast.LENGTH_LONG);
            }
        }

        // Same pattern for the license number: one of 26 or more characters fails the 1-to-25 rule
        // and shows its own toast.
        if (!TextUtils.isEmpty(driverLicenseNo.getText().toString())) {
            if (RegexUtils.invalidateRegex(DRIVER_LICENSE_NO_VALIDATION_REGEX, driverLicenseNo.getText().toString())) {
                isSuccess = false;
                ToastUtils.showCustomToast(ResUtils.getString(R.string.onboarding_background_check_driver_license_length_exceeded), Toast.LENGTH_LONG);
            }
        }
        return isSuccess;
    }

    /**
     * Resets the given view's background to white on any touch; returning false lets the radio
     * button still handle the touch and change its check.
     */
    class LayoutOnTouchListener implements View.OnTouchListener {
        View layoutView;

        public LayoutOnTouchListener(View view) {
            layoutView = view;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            layoutView.setBackgroundColor(ResUtils.getColor(R.color.white));
            return false;
        }
    }

}
