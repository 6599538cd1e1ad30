/*
 * Collects a partner's personal details and residential address during onboarding and saves them
 * through the admiral agent. onCreate inflates the form into the onboarding container and shows or
 * hides fields by the country code stored in preferences. When a partner id exists, it requests
 * the partner; onTaskExecuted stores the returned PartnerDetails and updateView fills the form
 * from them. Submitting copies the form back into that same PartnerDetails object and runs
 * validateEntry, which colours invalid fields. Only then does it send an update, and on success it
 * opens the store details check step. partnerDetails, currentCountryCode and dob are the state
 * shared across these callbacks.
 */
package com.amazon.trans.storeapp.activities.onboarding;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amazon.trans.storeapp.R;
import com.amazon.trans.storeapp.appconfig.AppConfig;
import com.amazon.trans.storeapp.asynctasks.AsyncTaskListener;
import com.amazon.trans.storeapp.asynctasks.TaskResult;
import com.amazon.trans.storeapp.constants.StatusCode;
import com.amazon.trans.storeapp.dao.entities.AddressAttributes;
import com.amazon.trans.storeapp.dao.entities.OnboardingErrorResponse;
import com.amazon.trans.storeapp.dao.entities.PartnerDetails;
import com.amazon.trans.storeapp.service.ServiceOperation;
import com.amazon.trans.storeapp.service.admiral.model.Name;
import com.amazon.trans.storeapp.util.CtcfManager;
import com.amazon.trans.storeapp.util.LogUtils;
import com.amazon.trans.storeapp.util.PrefUtils;
import com.amazon.trans.storeapp.util.RegexUtils;
import com.amazon.trans.storeapp.util.ResUtils;
import com.amazon.trans.storeapp.util.ToastUtils;
import com.amazon.trans.storeapp.views.CustomSpinner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Serves as the personal info step and as the AsyncTaskListener for its own GET_PARTNER and
 * UPDATE_PARTNER calls, so both network results come back through onTaskExecuted.
 */
public class PartnerPersonalInfoActivity extends DrawerActionOnboardingActivity
        implements AsyncTaskListener {

    private static final String TAG = PartnerPersonalInfoActivity.class.getSimpleName();
    /**
     * Key looked up in the app config map to get the phone pattern used when validating the
     * email/login field.
     */
    private static final String PHONE_NUMBER_PATTERN = "PHONE_NUMBER_PATTERN";
    /**
     * Storage format for the date of birth on PartnerDetails in the US path; updateView parses it
     * and onClickComplete produces it.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    /**
     * Display format for the US date of birth field. It converts to and from dateFormat so the
     * stored value stays year-first.
     */
    private SimpleDateFormat dateFormat_US = new SimpleDateFormat("MM/dd/yyyy");
    /**
     * Holds the last converted US date of birth. It is shared by onClickComplete (display to
     * storage) and updateView (storage to display).
     */
    private String dob;
    /**
     * Partner loaded by GET_PARTNER. It stays null until that call succeeds, and onClickComplete
     * does nothing while it is null.
     */
    private PartnerDetails partnerDetails;
    /**
     * Static, so it is overwritten from the config map each time an instance runs onCreate. It is
     * read later in validateEntry.
     */
    private static String PHONE_NUMBER_REGEX;
    /**
     * Matches any text containing an "@" somewhere, e.g. "a@b" or even "@".
     */
    private static final String EMAIL_REGEX = ".*@.*";

    private EditText pNumber;
    private EditText yourName;
    private EditText email;
    private EditText addrLine1;
    private EditText addrLine2;
    private EditText city;
    private CustomSpinner state;
    private TextView stateLabel;
    private EditText pincode;
    private EditText firstName;
    private EditText middleName;
    private EditText lastName;
    private EditText dateOfBirth;
    private EditText fathersName;

    private LinearLayout yourNameLayout;
    private LinearLayout pNumberLayout;
    private LinearLayout emailLayout;

    private LinearLayout addrLine1Layout;
    private LinearLayout cityLayout;
    private LinearLayout stateLayout;
    private LinearLayout pincodeLayout;
    private LinearLayout firstnameLayout;
    private LinearLayout middleNameLayout;
    private LinearLayout lastNameLayout;
    private LinearLayout dobLayout;
    private LinearLayout fathersnamelayout;

    /**
     * Explicit reference to the activity, used as the DatePickerDialog context from inside the
     * anonymous click listener.
     */
    private final Activity PartnerPersonalInfoActivityContext = this;

    /**
     * Country code read once in onCreate. It drives which fields are shown, which state list is
     * used, the date format and which validation runs.
     */
    private String currentCountryCode;

    /**
     * Text compared against the selected state in validateEntry, so choosing this entry counts the
     * same as choosing no state.
     */
    public static final String SELECT = "Select State";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The phone pattern must be loaded before any submit, because validateEntry passes it to
        // RegexUtils when checking the email field.
        PHONE_NUMBER_REGEX = getApplicationContext().getConfigMap()
                .getString(PHONE_NUMBER_PATTERN);

        // Set the view
        FrameLayout onboardingContainer =
                (FrameLayout) this.findViewById(R.id.onboarding_container);

        // The form is inflated on its own and then attached to the onboarding container provided
        // by the parent activity layout.
        final View inflatedView =
            LayoutInflater.from(this).inflate(R.layout.onboarding_partner_personal_info, null);

        // An empty default means an unset country falls through to the non-US/ES/EG branches
        // below, so it gets the single-name and father's name layout.
        currentCountryCode =
                PrefUtils.getStringPref(PrefUtils.PrefKey.COUNTRY, "");
        // Every country except IN relabels the pin code field as a zip code and swaps its hint.
        if (!"IN".equalsIgnoreCase(currentCountryCode)) {
            final TextView pincodelabel = (TextView) inflatedView.findViewById(R.id.pin_code_label);
            final EditText pinCode = (EditText) inflatedView.findViewById(R.id.pin_code_edit);
            pincodelabel.setText(ResUtils.getString(R.string.onboarding_zipcode));
            pinCode.setHint(R.string.onboarding_store_details_zip_code_hint);
        }

        onboardingContainer.addView(inflatedView);

        // Initialize the UI.
        initializeLayoutVariables(inflatedView);
        // Both view lookups must run before setupStateAdapter and the country branches below,
        // which dereference stateLabel and the layout fields.
        initializeLayout(inflatedView);

        // The adapter choice also sets the state label text. For a country code with no matching
        // list the adapter is null.
        this.state.setAdapter(setupStateAdapter());

        // US, ES and EG show first/middle/last name and date of birth and hide the single name and
        // father's name rows. US also changes the address match text.
        if ("US".equalsIgnoreCase(currentCountryCode)) {
            final TextView addressmatch = (TextView) inflatedView.findViewById(R.id.address_match);
            addressmatch.setText(ResUtils.getString(R.string.onboarding_address_match_na));
            this.yourNameLayout.setVisibility(View.GONE);
            this.fathersnamelayout.setVisibility(View.GONE);
            this.dateOfBirth.setHint("mm/dd/yyyy");

        } else if ("ES".equalsIgnoreCase(currentCountryCode)
                || "EG".equalsIgnoreCase(currentCountryCode)) {
            this.yourNameLayout.setVisibility(View.GONE);
            this.fathersnamelayout.setVisibility(View.GONE);
            this.dateOfBirth.setHint("mm/dd/yyyy");
        } else {
            // Every other country, including IN and JP, keeps the single name and father's name
            // rows and hides the split name and date of birth rows.
            this.firstnameLayout.setVisibility(View.GONE);
            this.middleNameLayout.setVisibility(View.GONE);
            this.lastNameLayout.setVisibility(View.GONE);
            this.dobLayout.setVisibility(View.GONE);

        }

        // Clearing this keeps submit a no-op until a GET_PARTNER result arrives in onTaskExecuted.
        partnerDetails = null;

        // With no partner id, no request is made, so partnerDetails stays null and the continue
        // button has no effect.
        if (!AppConfig.getPartnerId().isEmpty()) {
            getApplicationContext().getAdmiralAgent().
                    getPartner(this, this, R.string.dialog_onboarding_load_partner_waiting);
        }

        // Pressing Next on the keyboard in the city field moves focus to the state spinner and
        // opens its dropdown, instead of jumping to the next text field.
        this.city.setOnEditorActionListener( new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    //Focus on state and show dropdown

                    PartnerPersonalInfoActivity.this.state.requestFocus();
                    // performClick on the spinner opens its dropdown list. Returning true consumes
                    // the action so the default focus move does not also run.
                    PartnerPersonalInfoActivity.this.state.performClick();
                    return true;
                }
                return false;
            }

    });
        // Focus listeners and the date picker are wired last, after every view field has been
        // looked up.
        setupListners();
    }

    /**
     * Picks the state array resource and label text for JP, IN, US, ES or EG. Matching here is
     * case-sensitive, unlike most country checks in onCreate.
     */
    private ArrayAdapter<CharSequence> setupStateAdapter() {
        // Setup adapter for the State spinner that is based on country
        // selection
        ArrayAdapter<CharSequence> stateAdapter = null;
        if ("JP".equals(currentCountryCode)) {
            this.stateLabel.setText(R.string.onboarding_prefectures);

            stateAdapter =
                    ArrayAdapter.createFromResource(this, R.array.jp_states, R.layout.spinner_row);
        } else if ("IN".equals(currentCountryCode)) {
            this.stateLabel.setText(R.string.onboarding_state);

            stateAdapter =
                    ArrayAdapter.createFromResource(this, R.array.in_states, R.layout.spinner_row);
        } else if ("US".equals(currentCountryCode)) {
            this.stateLabel.setText(R.string.onboarding_state);

            stateAdapter =
                    ArrayAdapter.createFromResource(this, R.array.us_states, R.layout.spinner_row);
        } else if ("ES".equals(currentCountryCode)) {
            this.stateLabel.setText(R.string.onboarding_state);

            stateAdapter =
                    ArrayAdapter.createFromResource(this, R.array.es_states, R.layout.spinner_row);
        } else if ("EG".equals(currentCountryCode)) {
            this.stateLabel.setText(R.string.onboarding_state);

            stateAdapter =
                    ArrayAdapter.createFromResource(this, R.array.eg_states, R.layout.spinner_row);
        }

        // Null for any country not listed above.
        return stateAdapter;
    }

    /**
     * Looks up the input views in the inflated form. Each field here is read by onClickComplete or
     * written by updateView.
     */
    private void initializeLayoutVariables(View layout) {

        this.yourName = (EditText) layout.findViewById(R.id.your_name_edit);
        this.email = (EditText) layout.findViewById(R.id.email_address_edit);
        this.addrLine1 = (EditText) layout.findViewById(R.id.address_line_one_edit);
        this.addrLine2 = (EditText) layout.findViewById(R.id.address_line_two_edit);
        this.city = (EditText) layout.findViewById(R.id.city_edit);
        this.state = (CustomSpinner) layout.findViewById(R.id.state_edit);
        this.dateOfBirth = (EditText) layout.findViewById(R.id.dob_edit);
        this.firstName = (EditText) layout.findViewById(R.id.first_name_edit);
        this.middleName = (EditText) layout.findViewById(R.id.middle_name_edit);
        this.lastName = (EditText) layout.findViewById(R.id.last_name_edit);
        this.pincode = (EditText) layout.findViewById(R.id.pin_code_edit);
        this.pNumber = (EditText) layout.findViewById(R.id.primary_contact_edit);
        this.fathersName = (EditText) layout.findViewById(R.id.fathers_name_edit);
        this.stateLabel = (TextView) layout.findViewById(R.id.state_label);
    }

    /**
     * Looks up the row containers whose visibility is set per country and whose background colour
     * validateEntry and handleError change.
     */
    private void initializeLayout(View layout) {

        this.yourNameLayout = (LinearLayout) layout.findViewById(R.id.your_name_layout);
        this.fathersnamelayout = (LinearLayout) layout.findViewById(R.id.fathers_name_layout);
        this.addrLine1Layout = (LinearLayout) layout.findViewById(R.id.address_line_one_layout);
        this.cityLayout = (LinearLayout) layout.findViewById(R.id.city_layout);
        this.pincodeLayout = (LinearLayout) layout.findViewById(R.id.pin_code_layout);
        this.emailLayout = (LinearLayout) layout.findViewById(R.id.email_address_layout);
        this.pNumberLayout =
                (LinearLayout) layout.findViewById(R.id.primary_contact_layout);

        this.stateLayout = (LinearLayout) layout.findViewById(R.id.state_layout);
        this.firstnameLayout = (LinearLayout) layout.findViewById(R.id.first_name_layout);
        this.middleNameLayout = (LinearLayout) layout.findViewById(R.id.middle_name_layout);
        this.lastNameLayout = (LinearLayout) layout.findViewById(R.id.last_name_layout);
        this.dobLayout = (LinearLayout) layout.findViewById(R.id.dob_layout);
    }

    /**
     * Each input's focus listener is handed its own row container, so focus changes can act on the
     * surrounding row. addrLine2 and dateOfBirth get no such listener.
     */
    private void setupListners() {
        this.yourName.setOnFocusChangeListener(
                new LayoutOnFocusChangeListener(this.yourNameLayout));
        this.addrLine1.setOnFocusChangeListener(
                new LayoutOnFocusChangeListener(this.addrLine1Layout));
        this.city.setOnFocusChangeListener(new LayoutOnFocusChangeListener(this.cityLayout));
        this.pincode.setOnFocusChangeListener(
                new LayoutOnFocusChangeListener(this.pincodeLayout));
        this.state.setOnFocusChangeListener(new LayoutOnFocusChangeListener(this.stateLayout));
        this.pNumber.setOnFocusChangeListener(
                new LayoutOnFocusChangeListener(this.pNumberLayout));
        this.email.setOnFocusChangeListener(new LayoutOnFocusChangeListener(this.emailLayout));
        this.fathersName.setOnFocusChangeListener(
                new LayoutOnFocusChangeListener(this.fathersnamelayout));

        this.firstName.setOnFocusChangeListener(
                new LayoutOnFocusChangeListener(this.firstnameLayout));
        this.middleName.setOnFocusChangeListener(
                new LayoutOnFocusChangeListener(this.middleNameLayout));
        this.lastName.setOnFocusChangeListener(
                new LayoutOnFocusChangeListener(this.lastNameLayout));

        // The date of birth field takes a click listener instead of a focus listener, because its
        // value comes from a picker dialog.
        setUpDateListener();

    }

    /**
     * Tapping the date of birth field opens a DatePickerDialog that starts on today. Its max date
     * is set to the current time, so no future date can be picked.
     */
    private void setUpDateListener() {
        // DOB listener
        this.dateOfBirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Set up the date picker
                Calendar cal = Calendar.getInstance();
                // Calendar months are zero-based. The picker is given the raw month, and onDateSet
                // adds one when writing text.
                int day = cal.get(Calendar.DAY_OF_MONTH);
                int month = cal.get(Calendar.MONTH);
                int year = cal.get(Calendar.YEAR);

                // Create and show the date picker dialog
                // CHECKSTYLE: IGNORE 1 LINE
                DatePickerDialog datePicker =
                        new DatePickerDialog(PartnerPersonalInfoActivityContext,
                                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month,
                            int dayOfMonth) {

                        // Populate dateOfBirth field
                        if ("US".equalsIgnoreCase(currentCountryCode)) {
                            // US text is month/day/year with no zero padding. For example, 5 March
                            // 1990 arrives as month 2 and is written as "3/5/1990".
                            PartnerPersonalInfoActivity.this.dateOfBirth.setText(
                                    (month + 1) + "/" + dayOfMonth + "/" + year);
                        } else {

                            // Other countries get year-first text. The same date becomes
                            // "1990/3/5", and it is stored on PartnerDetails exactly as written.
                            PartnerPersonalInfoActivity.this.dateOfBirth.setText(
                                    year + "/" + (month + 1) + "/" + dayOfMonth);
                        }

                    }
                }, year, month, day);
                // CHECKSTYLE: IGNORE 1 LINE
                datePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePicker.show();
            }
        });
    }

    /**
     * Sets the header, continue button and instruction texts after the parent builds the menu. It
     * assumes the parent layout provides these views.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result = super.onCreateOptionsMenu(menu);

        // Set the text for the action bar
        TextView headerText = (TextView) this.findViewById(R.id.header_text);
        // Only the header is null-checked. The continue button and instruction views are
        // dereferenced directly.
        if (headerText != null) {
            if ("US".equals(currentCountryCode)) {
                headerText.setText(
                        ResUtils.getString(R.string.onboarding_basic_information_na));
            } else {
                headerText.setText(ResUtils.getString(R.string.onboarding_basic_information));
            }
        }

        Button continueButton = (Button) this.findViewById(R.id.onboarding_submit_button);
        continueButton.setText(ResUtils.getString(R.string.button_continue));
        TextView instruction = (TextView) this.findViewById(R.id.onboarding_instruction);
        instruction.setText(ResUtils.getString(R.string.onboarding_basic_information_instruction_personal));
        return result;
    }

    /**
     * onClick for submit button. If input value validation is complete update the partner account
     */
    @Override
    public void onClickComplete(View v) {

        // Submit is ignored until GET_PARTNER has succeeded and set partnerDetails.
        if (this.partnerDetails == null) {
            return;
        }

        // Starts a feature counter under this activity's tag. onTaskExecuted stops the counter
        // with the same tag when a GET_PARTNER result arrives.
        CtcfManager.getInstance().startFeatureCounter(TAG, "OnboardingStoreDetailsCheckActivity");
        // CHECKSTYLE: IGNORE 1 LINE
        AddressAttributes add = new AddressAttributes();

        // The branch mirrors onCreate: split names and date of birth for US, ES and EG; single
        // name and father's name elsewhere.
        if ("US".equalsIgnoreCase(currentCountryCode)
                || "ES".equalsIgnoreCase(currentCountryCode)
                || "EG".equalsIgnoreCase(currentCountryCode)) {

            // The address name is first and last name joined by a space, with the middle name left
            // out. "Ana" and "Ruiz" give "Ana Ruiz".
            add.setName(this.firstName.getText().toString() + " "
                    + this.lastName.getText().toString());
            Name name = new Name();
            name.setFirstName(this.firstName.getText().toString());
            name.setMiddleName(this.middleName.getText().toString());
            name.setLastName(this.lastName.getText().toString());
            this.partnerDetails.setName(name);

            // US dates are converted from display to storage form. "3/5/1990" parses leniently on
            // digit count and is stored as "1990/03/05".
            if ("US".equalsIgnoreCase(currentCountryCode)) {
                try {
                    // The date field is parsed here from the text shown in the form.
                    Date d =
                            this.dateFormat_US.parse(this.dateOfBirth.getText().toString());
                    this.dob = this.dateFormat.format(d);
                } catch (ParseException e) {
                    ToastUtils.showCustomToast(
                            ResUtils.getString(R.string.toast_failure_date_parsing),
                            R.color.background_grey);
                    LogUtils.d(TAG, "Error parsing date :" + e);
                }
                // On a parse failure a toast is shown and this call uses whatever dob already
                // holds from an earlier conversion.
                this.partnerDetails.setDateOfBirth(this.dob);
            } else {
                this.partnerDetails.setDateOfBirth(this.dateOfBirth.getText().toString());
            }
        } else {
            // Non-US/ES/EG countries store the father's name as the family member name and use the
            // single name field as the address name.
            this.partnerDetails.setFamilyMemberName(this.fathersName.getText().toString());
            add.setName(this.yourName.getText().toString());
        }

        // The partner name is saved app-wide before validation runs, so it is set even when the
        // update is not sent.
        AppConfig.setPartnerName(add.getName());

        // Each address field is copied as typed; empty fields become empty strings, which
        // validateEntry then flags.
        add.setAddressLine1(this.addrLine1.getText().toString());
        add.setAddressLine2(this.addrLine2.getText().toString());
        add.setCity(this.city.getText().toString());
        add.setState((String) this.state.getSelectedItem());
        add.setPinCode(this.pincode.getText().toString());
        add.setEmailAddress(this.email.getText().toString());
        add.setPrimaryPhone(this.pNumber.getText().toString());
        // Country comes from the computed country code preference, with a null default, rather
        // than from currentCountryCode.
        add.setCountry(PrefUtils.getStringPref(PrefUtils.PrefKey.COMPUTED_COUNTRY_CODE, null));

        // The address is attached before validation because validateEntry reads every value back
        // from partnerDetails, not from the views.
        this.partnerDetails.setResidentialAddress(add);

        // The update is sent only when every check passes. Otherwise the highlighted fields and
        // action bar colour are the only feedback.
        if (this.validateEntry()) {
            getApplicationContext().getAdmiralAgent().
                    updatePartner(this, this,
                            R.string.dialog_onboarding_save_partner_waiting, this.partnerDetails);
        }
    }

    /**
     * Asynchrounous Update partner details
     */
    @Override
    public void onTaskExecuted(TaskResult result) {
        // The operation on the result tells the two admiral calls apart, since both report to this
        // same listener.
        final ServiceOperation operation = (ServiceOperation) result.getOperation();

        switch (operation) {
            case GET_PARTNER:
                if (result.getStatusCode() == StatusCode.SUCCESS) {
                    // The loaded partner becomes the object that submits edit and send back, so
                    // fields not shown on this form keep their loaded values.
                    this.partnerDetails = (PartnerDetails) result.getData();
                    updateView();
                } else {
                    // On failure partnerDetails stays null, so submit remains a no-op.
                    handleError(result);
                }
                // The counter is stopped for GET_PARTNER results whether the call succeeded or
                // failed.
                CtcfManager.getInstance().stopFeatureCounter(TAG);
                break;
            case UPDATE_PARTNER:
                onPartnerDetailsUpdate(result);
                break;
            default:
                break;
        }

    }

    /**
     * Partner details update onTaskExecuted Response to network.
     */
    public void onPartnerDetailsUpdate(TaskResult result) {

        // On success the next onboarding step receives the same partnerDetails that was sent, as
        // an intent extra.
        if (result.getStatusCode() == StatusCode.SUCCESS) {
            // On success.
            final Intent intent =
                    new Intent(this, OnboardingStoreDetailsCheckActivity.class);
            intent.putExtra("partnerDetails", this.partnerDetails);
            startActivity(intent);
        } else {
            // On failure.
            handleError(result);
        }

    }

    /**
     * Update the UI using the partner details
     */
    private void updateView() {

        // With an address present, its fields fill the form. Without one, the email field is
        // pre-filled with the stored user id.
        if (this.partnerDetails.getResidentialAddress() != null) {

            this.yourName.setText(this.partnerDetails.getResidentialAddress().getName());
            this.addrLine1.setText(this.partnerDetails.getResidentialAddress().getAddressLine1());
            this.addrLine2.setText(this.partnerDetails.getResidentialAddress().getAddressLine2());
            this.pNumber.setText(this.partnerDetails.getResidentialAddress().getPrimaryPhone());

            // The IN list is the starting value, so an unrecognised country is matched against the
            // IN states. Here the country is re-read from preferences with case-sensitive
            // matching.
            String[] stateList = ResUtils.getStringArray(R.array.in_states);
            if ("JP"
                    .equals(PrefUtils.getStringPref(PrefUtils.PrefKey.COUNTRY, ""))) {
                stateList = ResUtils.getStringArray(R.array.jp_states);
            } else if ("IN"
                    .equals(PrefUtils.getStringPref(PrefUtils.PrefKey.COUNTRY, ""))) {
                stateList = ResUtils.getStringArray(R.array.in_states);
            } else if ("US"
                    .equals(PrefUtils.getStringPref(PrefUtils.PrefKey.COUNTRY, ""))) {
                stateList = ResUtils.getStringArray(R.array.us_states);
            } else if ("ES"
                    .equals(PrefUtils.getStringPref(PrefUtils.PrefKey.COUNTRY, ""))) {
                stateList = ResUtils.getStringArray(R.array.es_states);
            } else if ("EG"
                    .equals(PrefUtils.getStringPref(PrefUtils.PrefKey.COUNTRY, ""))) {
                stateList = ResUtils.getStringArray(R.array.eg_states);
            }

            // Selects the first list entry equal to the saved state, ignoring case. With no match
            // the spinner keeps its current selection.
            for (int i = 0; i < stateList.length; i++) {

                if (stateList[i]
                        .equalsIgnoreCase(this.partnerDetails.getResidentialAddress().getState())) {
                    this.state.setSelection(i);
                    break;
                }
            }

            this.city.setText(this.partnerDetails.getResidentialAddress().getCity());
            this.pincode.setText(this.partnerDetails.getResidentialAddress().getPinCode());
            this.email.setText(this.partnerDetails.getResidentialAddress().getEmailAddress());
        } else {
            this.email.setText(PrefUtils.getStringPref(PrefUtils.PrefKey.USER_ID, ""));
        }

        // The father's name is only overwritten when a non-empty value was loaded.
        if (!TextUtils.isEmpty(this.partnerDetails.getFamilyMemberName())) {
            this.fathersName.setText(this.partnerDetails.getFamilyMemberName());
        }

        if (this.partnerDetails.getName() != null) {
            this.firstName.setText(this.partnerDetails.getName().getFirstName());
            this.middleName.setText(this.partnerDetails.getName().getMiddleName());
            this.lastName.setText(this.partnerDetails.getName().getLastName());
        }

        // US dates are converted from storage to display form, e.g. "1990/03/05" becomes
        // "03/05/1990". Other countries show the stored text as is.
        if (this.partnerDetails.getDateOfBirth() != null) {

            // If parsing fails, the error is only logged and the field gets whatever dob held
            // before.
            if ("US".equalsIgnoreCase(currentCountryCode)) {
                try {
                    Date d =
                            this.dateFormat.parse(this.partnerDetails.getDateOfBirth());
                    this.dob = this.dateFormat_US.format(d);
                } catch (ParseException e) {
                    LogUtils.d(TAG, "Error parsing date :" + e);
                }
                this.dateOfBirth.setText(this.dob);
            } else {
                this.dateOfBirth.setText(this.partnerDetails.getDateOfBirth());
            }
        }

    }

    /**
     * Mark red the EditText that is failed. Validate the user input entry.
     *
     * @return true if all entries are valid
     */
    private boolean validateEntry() {

        // Every check below runs even after one fails, so all invalid rows are highlighted at once
        // rather than only the first.
        boolean validateSuccess = true;

        // Reset all the default color first
        this.yourNameLayout.setBackgroundColor(ResUtils.getColor(R.color.white));
        this.addrLine1Layout.setBackgroundColor(ResUtils.getColor(R.color.white));
        this.cityLayout.setBackgroundColor(ResUtils.getColor(R.color.white));
        this.fathersnamelayout.setBackgroundColor(ResUtils.getColor(R.color.white));
        this.pincodeLayout.setBackgroundColor(ResUtils.getColor(R.color.white));
        this.emailLayout.setBackgroundColor(ResUtils.getColor(R.color.white));
        this.pNumberLayout.setBackgroundColor(ResUtils.getColor(R.color.white));
        this.firstnameLayout.setBackgroundColor(ResUtils.getColor(R.color.white));
        this.lastNameLayout.setBackgroundColor(ResUtils.getColor(R.color.white));
        this.dobLayout.setBackgroundColor(ResUtils.getColor(R.color.white));

        // All checks read the values already copied into partnerDetails by onClickComplete, so
        // this must run after that copy.
        if (TextUtils
                .isEmpty(this.partnerDetails.getResidentialAddress().getName())) {
            this.yourNameLayout.setBackgroundColor(ResUtils.getColor(R.color.onboarding_error));
            validateSuccess = false;
        }

        if (TextUtils.isEmpty(
                this.partnerDetails.getResidentialAddress().getAddressLine1())) {
            this.addrLine1Layout.setBackgroundColor(ResUtils.getColor(R.color.onboarding_error));
            validateSuccess = false;
        }

        if (TextUtils.isEmpty(this.partnerDetails.getResidentialAddress().getCity())) {
            this.cityLayout.setBackgroundColor(ResUtils.getColor(R.color.onboarding_error));
            validateSuccess = false;
        }

        // A state counts as missing when it is empty or equals the SELECT placeholder text.
        if (TextUtils.isEmpty(this.partnerDetails.getResidentialAddress().getState())
                || TextUtils.equals(this.partnerDetails.getResidentialAddress().getState(),
                        SELECT)) {
            this.stateLayout.setBackgroundColor(ResUtils.getColor(R.color.onboarding_error));
            validateSuccess = false;
        }

        // CHECKSTYLE: IGNORE 1 LINE
        if (TextUtils.isEmpty(this.partnerDetails.getResidentialAddress().getPinCode())) {
            this.pincodeLayout.setBackgroundColor(ResUtils.getColor(R.color.onboarding_error));
            validateSuccess = false;
        }

        // The primary phone check is only non-empty. The pattern check below applies to the
        // email/login field.
        if (TextUtils.isEmpty(this.partnerDetails.getResidentialAddress().getPrimaryPhone())) {
            this.pNumberLayout.setBackgroundColor(ResUtils.getColor(R.color.onboarding_error));
            validateSuccess = false;
        }

        // The login field accepts either an e-mail address or a phone number
        if ((TextUtils.isEmpty(
                this.partnerDetails.getResidentialAddress().getEmailAddress()))
                || (RegexUtils.invalidateRegex(EMAIL_REGEX,
                        this.partnerDetails.getResidentialAddress().getEmailAddress())
                && RegexUtils.invalidateRegex(PHONE_NUMBER_REGEX,
                        this.partnerDetails.getResidentialAddress().getEmailAddress()))) {
            this.emailLayout.setBackgroundColor(ResUtils.getColor(R.color.onboarding_error));
            validateSuccess = false;
        }

        // Country-specific checks receive the running result and can only turn it from true to
        // false, never back.
        if ("US".equalsIgnoreCase(currentCountryCode)) {

            validateSuccess = validateUSPartnerDetails(validateSuccess);
        }

        else {
            validateSuccess = validateNonUSPartnerDetails(validateSuccess);

        }

        // Any failure also recolours the action bar as an overall error signal.
        if (!validateSuccess) {
            this.customActionBar
                    .setBackgroundDrawable(new ColorDrawable(ResUtils.getColor(R.color.onboarding_error)));
        }
        return validateSuccess;
    }

    /**
     * Responsible for validation of partner details for US
     */
    private boolean validateUSPartnerDetails(boolean validateSuccess) {

        // The US checks expect partnerDetails to hold a Name, which onClickComplete sets for US
        // before validation.
        if (TextUtils.isEmpty(this.partnerDetails.getName().getFirstName())) {
            this.firstnameLayout.setBackgroundColor(ResUtils.getColor(R.color.onboarding_error));
            validateSuccess = false;
        }

        if (TextUtils.isEmpty(this.partnerDetails.getName().getLastName())) {
            this.lastNameLayout.setBackgroundColor(ResUtils.getColor(R.color.onboarding_error));
            validateSuccess = false;
        }

        if (TextUtils.isEmpty(this.partnerDetails.getDateOfBirth())) {
            this.dobLayout.setBackgroundColor(ResUtils.getColor(R.color.onboarding_error));
            validateSuccess = false;
        }
        return validateSuccess;

    }
    /**
     * Responsible for validation of partner details for Non-US countries
     */
    private boolean validateNonUSPartnerDetails(boolean validateSuccess) {
        // ES and EG need the same first name, last name and date of birth checks as US. All other
        // countries only need the father's name.
        if ("ES".equalsIgnoreCase(currentCountryCode)
                || "EG".equalsIgnoreCase(currentCountryCode)) {

            if (TextUtils.isEmpty(this.partnerDetails.getName().getFirstName())) {
                this.firstnameLayout.setBackgroundColor(
                        ResUtils.getColor(R.color.onboarding_error));
                validateSuccess = false;
            }

            if (TextUtils.isEmpty(this.partnerDetails.getName().getLastName())) {
                this.lastNameLayout
                        .setBackgroundColor(ResUtils.getColor(R.color.onboarding_error));
                validateSuccess = false;
            }

            if (TextUtils.isEmpty(this.partnerDetails.getDateOfBirth())) {
                this.dobLayout.setBackgroundColor(ResUtils.getColor(R.color.onboarding_error));
                validateSuccess = false;
            }

        } else if (TextUtils.isEmpty(this.partnerDetails.getFamilyMemberName())) {
            this.fathersnamelayout
                    .setBackgroundColor(ResUtils.getColor(R.color.onboarding_error));
            validateSuccess = false;
        }

        return validateSuccess;

    }

    /**
     * Highlights the fields reported in an onboarding error response.
     */
    @Override
    protected void handleError(TaskResult result) {

        // The parent's error handling always runs first. Field highlighting only follows when the
        // data is an OnboardingErrorResponse.
        super.handleError(result);
        Object obj = result.getData();
        // CHECKSTYLE: IGNORE 4 LINES
        if (obj == null || !(obj instanceof OnboardingErrorResponse)) {
            return;
        }
        final OnboardingErrorResponse response =
                (OnboardingErrorResponse) result.getData();
        // Change the action bar color to red
        this.customActionBar.setBackgroundDrawable(new ColorDrawable(ResUtils.getColor(R.color.dark_red)));

        // Each error code colours the row for the field it names. Codes not listed change only the
        // action bar colour set above.
        if (response.getErrorCode() != null) {
            switch (response.getErrorCode()) {
                case CITY_EMPTY:
                    this.cityLayout.setBackgroundColor(ResUtils.getColor(R.color.onboarding_error));
                    break;
                // A mismatched zip and state marks both the state row and the pin code row.
                case ADDRESS_INVALID_ZIP_STATE_COMBINATION:
                    this.stateLayout.setBackgroundColor(ResUtils.getColor(R.color.onboarding_error));
                    // falls through to also mark the pin code
                case PINCODE_EMPTY:

                case ADDRESS_INVALID_ZIP:

                case ADDRESS_MAILING_POSTAL_CODE_INVALID:
                    this.pincodeLayout.setBackgroundColor(ResUtils.getColor(R.color.onboarding_error));
                    break;
                case ADDRESS_PRIMARY_EMAIL_INVALID:
                    this.emailLayout.setBackgroundColor(ResUtils.getColor(R.color.onboarding_error));
                    break;
                default:
                    break;
            }
        }
    }
}
