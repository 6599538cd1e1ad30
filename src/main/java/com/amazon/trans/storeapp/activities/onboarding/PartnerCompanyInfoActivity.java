/*
 * Collects a partner's company name, business address and primary phone during onboarding, then
 * creates or updates the partner record and moves on to PartnerPersonalInfoActivity. onCreate
 * inflates the form into the onboarding container and adapts labels and the state list to the
 * stored country. When a partner id is already stored, onCreate also asks the agent for the
 * existing partner so updateView can prefill the fields. onClickComplete builds a PartnerDetails
 * from the fields, validateEntry marks empty required fields, and the agent's reply arrives in
 * onTaskExecuted, which dispatches on the operation. The partnerDetails field is shared across
 * these steps and is replaced by the fetched record after a successful load.
 */
package com.amazon.trans.storeapp.activities.onboarding;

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
import com.amazon.trans.storeapp.util.CtcfManager;
import com.amazon.trans.storeapp.util.PrefUtils;
import com.amazon.trans.storeapp.util.ResUtils;
import com.amazon.trans.storeapp.views.CustomSpinner;

/**
 * Gets every agent reply through onTaskExecuted, since each agent call below passes this activity
 * as its listener.
 */
public class PartnerCompanyInfoActivity extends DrawerActionOnboardingActivity implements AsyncTaskListener{

    private EditText companyName;
    private EditText addrLine1;
    private EditText addrLine2;
    private EditText city;
    private CustomSpinner state;
    private EditText pincode;
    private EditText pNumber;

    private LinearLayout companyLayout;
    private LinearLayout addrLine1Layout;
    private LinearLayout cityLayout;
    private LinearLayout pincodeLayout;
    private LinearLayout primaryNumberLayout;
    private LinearLayout stateLayout;

    private TextView stateLabel;

    /**
     * Read once in onCreate and used to pick the postal label, address notice, header wording and
     * which state array is shown and matched.
     */
    private String currentCountryCode;

    /**
     * Rebuilt on each submit click or replaced by the record fetched on load, then handed to the
     * next activity after a successful create or update.
     */
    private PartnerDetails partnerDetails;

    /**
     * validateEntry treats a selected state equal to this text as if no state were chosen.
     */
    public static final String SELECT = "Select State";
	
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);

		 FrameLayout frameLayout = (FrameLayout) findViewById(R.id.onboarding_container);
		 View view = LayoutInflater.from(this).inflate(R.layout.onboarding_partner_company_info, null);
		 // Defaults to an empty string, which matches none of the country branches below.
		 currentCountryCode = PrefUtils.getStringPref(PrefUtils.PrefKey.COUNTRY, "");
		 // Every country other than IN, including an empty code, gets the zip code label and hint
		 // in place of the pin code wording; this check ignores case, unlike the state branches
		 // below.
		 if(!"IN".equalsIgnoreCase(currentCountryCode)){
			 TextView pinzip_lable = (TextView) view.findViewById(R.id.pin_code_label);
			 EditText postalCode = (EditText) view.findViewById(R.id.pin_code_edit);
			 pinzip_lable.setText(ResUtils.getString(R.string.onboarding_zipcode));
			 postalCode.setHint(R.string.onboarding_store_details_zip_code_hint);
		 }
		 if("US".equalsIgnoreCase(currentCountryCode)) {
			TextView text = (TextView) view.findViewById(R.id.business_address_notification);
			text.setText(R.string.onboarding_partner_company_address_notification_na);
		 }
		 frameLayout.addView(view);

		 TextView headertextview = (TextView) findViewById(R.id.header_text);
		 if (headertextview != null){
			 headertextview.setText(ResUtils.getString(R.string.onboarding_basic_information));
			 headertextview.setTextColor(ResUtils.getColor(R.color.dark_gray));
		 }

		 companyName = (EditText) view.findViewById(R.id.company_name_edit);
		 addrLine1 = (EditText) view.findViewById(R.id.address_line_one_edit);
		 addrLine2 = (EditText) view.findViewById(R.id.address_line_two_edit);
		 city = (EditText) view.findViewById(R.id.city_edit);
		 state = (CustomSpinner) view.findViewById(R.id.state_edit);
		 stateLabel =  (TextView) view.findViewById(R.id.state_label);
		 // Stays null for a country without its own array, so the spinner is then given no
		 // adapter.
		 ArrayAdapter<CharSequence> stateAdapter = null;

		 if("JP".equals(currentCountryCode)){
			 stateLabel.setText(R.string.onboarding_prefectures);
			 stateAdapter = ArrayAdapter.createFromResource(this,
					 R.array.jp_states, R.layout.spinner_row);
		 }else if("IN".equals(currentCountryCode)){
			 stateLabel.setText(R.string.onboarding_state);
			 stateAdapter = ArrayAdapter.createFromResource(this,
					 R.array.in_states, R.layout.spinner_row);
		 }else if("US".equals(currentCountryCode)) {
			stateLabel.setText(R.string.onboarding_state);
			stateAdapter = ArrayAdapter.createFromResource(this,
					R.array.us_states, R.layout.spinner_row);
		 }else if("ES".equals(currentCountryCode)) {
			 stateLabel.setText(R.string.onboarding_state);
			 stateAdapter = ArrayAdapter.createFromResource(this,
					 R.array.es_states, R.layout.spinner_row);
		 }else if("EG".equals(currentCountryCode)) {
			 stateLabel.setText(R.string.onboarding_state);
			 stateAdapter = ArrayAdapter.createFromResource(this,
					 R.array.eg_states, R.layout.spinner_row);
		 }
		 state.setAdapter(stateAdapter);
		 pincode = (EditText) view.findViewById(R.id.pin_code_edit);
		 pNumber = (EditText) view.findViewById(R.id.primary_contact_edit);

		 companyLayout = (LinearLayout) view.findViewById(R.id.company_name_layout);
		 addrLine1Layout = (LinearLayout) view.findViewById(R.id.address_line_one_layout);
		 cityLayout = (LinearLayout) view.findViewById(R.id.city_layout);
		 pincodeLayout = (LinearLayout) view.findViewById(R.id.pin_code_layout);
		 primaryNumberLayout = (LinearLayout) view.findViewById(R.id.primary_contact_layout);
		 stateLayout = (LinearLayout) view.findViewById(R.id.state_layout);

		 // "Next" on the city field moves on to the state picker
		 city.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			 @Override
			 public boolean onEditorAction(TextView v, int actionId,
					 KeyEvent event) {
				 // Returning true consumes the Next action after opening the state picker, so the
				 // keyboard does not also move focus; any other action falls through to default
				 // handling.
				 if (actionId == EditorInfo.IME_ACTION_NEXT) {
					 state.requestFocus();
					 state.performClick();
					 return true;
				 }
				 return false;
			 }
		 });

		 setupListners();

		 // A stored partner id means the partner already exists, so its details are fetched; the
		 // reply comes back as GET_PARTNER in onTaskExecuted, which also stops the feature
		 // counter.
		 if (!AppConfig.getPartnerId().isEmpty()) {
			 getApplicationContext().getAdmiralAgent().getPartner(this, this, R.string.dialog_onboarding_load_partner_waiting);
		 } else { 
			 // Nothing to load, stop the counter
			 CtcfManager.getInstance().stopFeatureCounter(TAG);
		 }

	 }
	
	/**
	 * Gives each required field a LayoutOnFocusChangeListener bound to its wrapping layout; the
	 * optional second address line gets none.
	 */
	private void setupListners(){
		companyName.setOnFocusChangeListener(new LayoutOnFocusChangeListener(companyLayout));
		addrLine1.setOnFocusChangeListener(new LayoutOnFocusChangeListener(addrLine1Layout));
		city.setOnFocusChangeListener(new LayoutOnFocusChangeListener(cityLayout));
		pincode.setOnFocusChangeListener(new LayoutOnFocusChangeListener(pincodeLayout));
		state.setOnFocusChangeListener(new LayoutOnFocusChangeListener(stateLayout));
		pNumber.setOnFocusChangeListener(new LayoutOnFocusChangeListener(primaryNumberLayout));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The parent call comes first; this method then sets the header with a separate wording
		// for US, the submit button label and the instruction line, and returns the parent's
		// result unchanged.
		boolean result = super.onCreateOptionsMenu(menu);
		TextView headerTextView = (TextView) findViewById(R.id.header_text);
		if(headerTextView != null) {
			if("US".equals(currentCountryCode))
				headerTextView.setText(ResUtils.getString(R.string.onboarding_basic_information_na));
			else
				headerTextView.setText(ResUtils.getString(R.string.onboarding_basic_information));
		}
		Button submit = (Button) findViewById(R.id.onboarding_submit_button);
		submit.setText(ResUtils.getString(R.string.onboarding_continue));
		TextView instructionView = (TextView) findViewById(R.id.onboarding_instruction);
		instructionView.setText(ResUtils.getString(R.string.onboarding_basic_information_instruction_company));

		return result;
	}

	
	@Override
	public void onClickComplete(final View v){
		// Start Counter CTCF
		CtcfManager.getInstance().startFeatureCounter(TAG, "PartnerPersonalInfoActivity");
		// A new PartnerDetails on every click, so values from a fetched record carry over only
		// through the form fields and the partner id re-read from AppConfig below.
		partnerDetails = new PartnerDetails();
		partnerDetails.setCompanyName(companyName.getText().toString());
		// The address country comes from the computed country code preference rather than
		// currentCountryCode, so the two can differ.
		final String computedCountryCode = PrefUtils.getStringPref(PrefUtils.PrefKey.COMPUTED_COUNTRY_CODE, "");
		AddressAttributes addressAttrs = new AddressAttributes();
		addressAttrs.setName(companyName.getText().toString());
		addressAttrs.setAddressLine1(addrLine1.getText().toString());
		addressAttrs.setAddressLine2(addrLine2.getText().toString());
		addressAttrs.setCity(city.getText().toString());
		addressAttrs.setState((String)state.getSelectedItem());
		addressAttrs.setPinCode(pincode.getText().toString());
		addressAttrs.setPrimaryPhone(pNumber.getText().toString());
		addressAttrs.setCountry(computedCountryCode);
		partnerDetails.setAddressAttributes(addressAttrs);
		new AddressAttributes();
		addressAttrs.setName(companyName.getText().toString());
		addressAttrs.setAddressLine1(addrLine1.getText().toString());
		addressAttrs.setAddressLine2(addrLine2.getText().toString());
		addressAttrs.setCity(city.getText().toString());
		addressAttrs.setState((String)state.getSelectedItem());
		addressAttrs.setPinCode(pincode.getText().toString());
		addressAttrs.setPrimaryPhone(pNumber.getText().toString());
		addressAttrs.setCountry(computedCountryCode);
		// Only EG and ES addresses get an email address, taken from the stored user id; the match
		// ignores case.
		if("EG".equalsIgnoreCase(computedCountryCode)  || "ES".equalsIgnoreCase(computedCountryCode)) {
			// Use the user id as email address for EG and ES
			addressAttrs.setEmailAddress(PrefUtils.getStringPref(PrefUtils.PrefKey.USER_ID, ""));
		}
		// Set country code for company
		partnerDetails.setCountryCode(computedCountryCode);
		// initialize login claim
		if(TextUtils.isEmpty(partnerDetails.getLoginClaim()))
				partnerDetails.setLoginClaim(PrefUtils.getStringPref(PrefUtils.PrefKey.USER_ID, ""));
		// keep the existing partner id so the partner gets updated
		if (!AppConfig.getPartnerId().isEmpty()) {
			// With an id set, the request below becomes an update rather than a create.
			partnerDetails.setPartnerId(AppConfig.getPartnerId());
		}

		// Validation reads the values already copied into partnerDetails rather than the views,
		// and nothing is sent while any required field is empty.
		if (validateEntry() == true) {
			final boolean validated = validateEntry();
			if (validated) {
				// An empty partner id means no partner exists yet, so a create is sent and its
				// reply arrives as ADD_PARTNER; otherwise the reply arrives as UPDATE_PARTNER.
				if (TextUtils.isEmpty(partnerDetails.getPartnerId())) {
					getApplicationContext().getAdmiralAgent().createPartner(this, this, 
							R.string.dialog_onboarding_create_partner_waiting, partnerDetails);
				} else {
					getApplicationContext().getAdmiralAgent().updatePartner(this, this, 
							R.string.dialog_onboarding_save_partner_waiting, partnerDetails);
				}
			} 
		}
	}

	/**
	 * Resets the company, address, city, postal and phone layouts to white, then checks those
	 * values and the state in partnerDetails, tinting each failing field's layout and, if any
	 * fail, the action bar. Every check runs, so all faulty fields are marked at once. Example: an
	 * empty city and a state equal to SELECT tint both layouts and return false.
	 */
	private boolean validateEntry() {

		boolean validated = true;
		companyLayout.setBackgroundColor(ResUtils.getColor(R.color.white));
		addrLine1Layout.setBackgroundColor(ResUtils.getColor(R.color.white));
		cityLayout.setBackgroundColor(ResUtils.getColor(R.color.white));
		pincodeLayout.setBackgroundColor(ResUtils.getColor(R.color.white));
		primaryNumberLayout.setBackgroundColor(ResUtils.getColor(R.color.white));

		if (TextUtils.isEmpty(partnerDetails.getCompanyName())) {
			companyLayout.setBackgroundColor(ResUtils.getColor(R.color.onboarding_error));
			validated = false;
		}
		if (TextUtils.isEmpty(partnerDetails.getAddressAttributes().getAddressLine1())) {
			addrLine1Layout.setBackgroundColor(ResUtils.getColor(R.color.onboarding_error));
			validated = false;
		}

		if (TextUtils.isEmpty(partnerDetails.getAddressAttributes().getCity())) {
			cityLayout.setBackgroundColor(ResUtils.getColor(R.color.onboarding_error));
			validated = false;
		}

		// The state counts as missing when empty or when it equals the SELECT placeholder.
		if (TextUtils.isEmpty(partnerDetails.getAddressAttributes().getState()) || TextUtils.equals(partnerDetails.getAddressAttributes().getState() , SELECT)) {
			stateLayout.setBackgroundColor(ResUtils.getColor(R.color.onboarding_error));
			validated = false;
		}

		if (TextUtils.isEmpty(partnerDetails.getAddressAttributes().getPinCode())) {
			pincodeLayout.setBackgroundColor(ResUtils.getColor(R.color.onboarding_error));
			validated = false;
		}
		if (TextUtils.isEmpty(partnerDetails.getAddressAttributes().getPrimaryPhone())) {
			primaryNumberLayout.setBackgroundColor(ResUtils.getColor(R.color.onboarding_error));
			validated = false;
		}
  
		if (!validated) {
			customActionBar.setBackgroundDrawable(new ColorDrawable(ResUtils.getColor(R.color.onboarding_error)));
		}

		return validated;
	}

	@Override
	public void onTaskExecuted(TaskResult taskResult) {
		// The operation tells which agent call this reply belongs to; the cast assumes each result
		// delivered here carries a ServiceOperation.
		ServiceOperation op = (ServiceOperation) taskResult.getOperation();
		switch (op) {
		case ADD_PARTNER:
			onPartnerDetailsSubmission(taskResult);
			break;
		case UPDATE_PARTNER:
			onPartnerDetailsUpdate(taskResult);
			break;
		case GET_PARTNER:
			// On success the fetched record replaces partnerDetails before updateView copies it
			// into the fields; on either outcome the feature counter for TAG is stopped, as
			// onCreate does when nothing is loaded.
			if (taskResult.getStatusCode() == StatusCode.SUCCESS) {
				partnerDetails = (PartnerDetails) taskResult.getData();
				updateView();			
			} else {
				handleError(taskResult);
			}
			CtcfManager.getInstance().stopFeatureCounter(TAG);;
			break;
		default:
			break;
		}
		      
	}
	
	/**
	 * After a successful update, forwards the current partnerDetails to
	 * PartnerPersonalInfoActivity with request code 30; a failure goes through handleError and the
	 * user stays on this screen.
	 */
	private void onPartnerDetailsUpdate(TaskResult taskResult) {
		if (taskResult.getStatusCode() == StatusCode.SUCCESS) {
			Intent intent = new Intent(PartnerCompanyInfoActivity.this, PartnerPersonalInfoActivity.class);
			intent.putExtra("partnerDetails", partnerDetails);  
			startActivityForResult(intent, 30);
		} else {
			handleError(taskResult);
		}
	}
	
	/**
	 * Copies the new partner id from the reply into partnerDetails and AppConfig, so a later
	 * submit from this screen sends an update instead of a second create, then opens the next step
	 * as an update does.
	 */
	private void onPartnerDetailsSubmission(TaskResult taskResult) {
		if (taskResult.getStatusCode() == StatusCode.SUCCESS) {
			final PartnerDetails addPartnerResponse =  (PartnerDetails) taskResult.getData();
			partnerDetails.setPartnerId(addPartnerResponse.getPartnerId());
			AppConfig.setPartnerId(partnerDetails.getPartnerId());
			Intent intent = new Intent(PartnerCompanyInfoActivity.this, PartnerPersonalInfoActivity.class);
			intent.putExtra("partnerDetails", partnerDetails);
			startActivityForResult(intent, 30);
		} else {
			handleError(taskResult);				
		}
	}

	@Override
	protected void handleError(TaskResult taskResult) {
		super.handleError(taskResult);
		final Object data = taskResult.getData();
		if (data != null && data instanceof OnboardingErrorResponse) {
			OnboardingErrorResponse onboardingErrorDetails = (OnboardingErrorResponse)taskResult.getData();
			customActionBar.setBackgroundDrawable(new ColorDrawable(ResUtils.getColor(R.color.dark_red)));

			switch(onboardingErrorDetails.getErrorCode()) {
				case CITY_EMPTY:
					cityLayout.setBackgroundColor(ResUtils.getColor(R.color.onboarding_error));
					break;
				// Empty, invalid and mailing postal code errors all point at the single postal
				// code field.
				case PINCODE_EMPTY:
				case ADDRESS_INVALID_ZIP:
				case ADDRESS_MAILING_POSTAL_CODE_INVALID:
					pincodeLayout.setBackgroundColor(ResUtils.getColor(R.color.onboarding_error));
					break;
				// A postal code that does not fit the state marks both fields, since the reply
				// does not say which one is wrong.
				case ADDRESS_INVALID_ZIP_STATE_COMBINATION:
					stateLayout.setBackgroundColor(ResUtils.getColor(R.color.onboarding_error));
					pincodeLayout.setBackgroundColor(ResUtils.getColor(R.color.onboarding_error));
					break;
				default:
					break;
			}
		}

	}
	
	/**
	 * Copies partnerDetails into the form; the company name is set only when not empty, and the
	 * address fields only when address attributes exist.
	 */
	private void updateView() {
		if (!TextUtils.isEmpty(partnerDetails.getCompanyName())) {
			companyName.setText(partnerDetails.getCompanyName());
		}
		if (partnerDetails.getAddressAttributes() != null) {
			addrLine1.setText(partnerDetails.getAddressAttributes().getAddressLine1());
			addrLine2.setText(partnerDetails.getAddressAttributes().getAddressLine2());
			city.setText(partnerDetails.getAddressAttributes().getCity());
			// The IN array is the default, so an unlisted country is still matched against it.
			String[] states = ResUtils.getStringArray(R.array.in_states);
			if("JP".equals(currentCountryCode)){
				states = ResUtils.getStringArray(R.array.jp_states);
			}else if("IN".equals(currentCountryCode)){
				states = ResUtils.getStringArray(R.array.in_states);
			}else if("US".equals(currentCountryCode)){
				states = ResUtils.getStringArray(R.array.us_states);
			}else if("ES".equals(currentCountryCode)){
				states = ResUtils.getStringArray(R.array.es_states);
			}else if("EG".equals(currentCountryCode)){
				states = ResUtils.getStringArray(R.array.eg_states);
			}
			// The stored state is matched ignoring case and selected by its index, which lines up
			// with the spinner for the listed countries because onCreate built the adapter from
			// the same array; with no match the selection stays as it was.
			for (int i=0;i<states.length;i++) {
				if (states[i].equalsIgnoreCase(partnerDetails.getAddressAttributes().getState())) {
					state.setSelection(i);
					break;
				}
			}
			pincode.setText(partnerDetails.getAddressAttributes().getPinCode());
			pNumber.setText(partnerDetails.getAddressAttributes().getPrimaryPhone());
		}
	}
}
