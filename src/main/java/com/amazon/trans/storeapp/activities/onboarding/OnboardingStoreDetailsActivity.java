/*
 * Runs the store details step of onboarding. It shows a per-country form for store name, owner,
 * address, state, zip code, phones and store type, fills it in from the saved store or from
 * partner details, checks it field by field, and sends it as a create or update store request.
 * Location updates run from onStart to onDestroy because the Complete action needs a location fix
 * accurate to under 50 meters. For country IN the primary phone must also pass an OTP check in a
 * separate activity. Every service call returns through onTaskExecuted, which dispatches on the
 * operation; a successful create may be followed by an update that adds service capabilities
 * before the dashboard opens.
 */
package com.amazon.trans.storeapp.activities.onboarding;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.amazon.trans.storeapp.R;
import com.amazon.trans.storeapp.StoreApp;
import com.amazon.trans.storeapp.appconfig.AppConfig;
import com.amazon.trans.storeapp.asynctasks.AsyncTaskListener;
import com.amazon.trans.storeapp.asynctasks.TaskResult;
import com.amazon.trans.storeapp.constants.RequestCode;
import com.amazon.trans.storeapp.constants.StatusCode;
import com.amazon.trans.storeapp.dao.entities.AccessPointAttributes;
import com.amazon.trans.storeapp.dao.entities.AccessPointCapability;
import com.amazon.trans.storeapp.dao.entities.AddressAttributes;
import com.amazon.trans.storeapp.dao.entities.CapabilityStatus;
import com.amazon.trans.storeapp.dao.entities.CapabilityType;
import com.amazon.trans.storeapp.dao.entities.CreateStoreResponse;
import com.amazon.trans.storeapp.dao.entities.DayOfWeek;
import com.amazon.trans.storeapp.dao.entities.OperatingHours;
import com.amazon.trans.storeapp.dao.entities.PartnerDetails;
import com.amazon.trans.storeapp.service.ServiceOperation;
import com.amazon.trans.storeapp.service.admiral.model.OTPVerificationResponseCode;
import com.amazon.trans.storeapp.service.admiral.model.SendOTPRequest;
import com.amazon.trans.storeapp.service.admiral.model.SendOTPResponse;
import com.amazon.trans.storeapp.util.CtcfManager;
import com.amazon.trans.storeapp.util.GoogleFusedLocationApiUtils;
import com.amazon.trans.storeapp.util.LogUtils;
import com.amazon.trans.storeapp.util.PrefUtils;
import com.amazon.trans.storeapp.util.PrefUtils.PrefKey;
import com.amazon.trans.storeapp.util.ResUtils;
import com.amazon.trans.storeapp.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Address details of the store.
 */
public class OnboardingStoreDetailsActivity extends
		DrawerActionOnboardingActivity implements AsyncTaskListener {

	/**
	 * Form inputs. Each ...ET field pairs with a ...LL container further down, and that
	 * container's background turns to the error colour when the field fails validation in
	 * onClickComplete.
	 */
	private EditText storeNameET;
	private EditText ownerNameET;
	private EditText storeAddress1ET;
	private EditText storeAddress2ET;
	private EditText storeCityET;
	private EditText landmarkET;
	private Spinner state;
	private TextView stateLabel;
	private EditText storeZipCodeET;
	private EditText primaryPhoneET;
	private EditText secondaryPhoneET;
	private Spinner storeTypeCS;
	private Button primaryPhoneVerifyBT;
	private TextView primaryPhoneOTPVerifiedTV;

	/**
	 * Containers whose background shows the validation state of the matching input; each
	 * focus-tracked field's container is also passed to its LayoutOnFocusChangeListener.
	 */
	private View storeNameLL;
	private View ownerNameLL;
	private View storeAddress1LL;
	private View storeAddress2LL;
	private View storeCityLL;
	private View landmarkLL;
	private View storeZipCodeLL;
	private View primaryPhoneLL;
	private View secondaryPhoneLL;
	private EditText storeTypeOtherET;
	private View storeTypeLL;
	private View storeTypeOtherLL;
	private View primaryPhoneVerifyLL;

	/**
	 * Starts from the "partnerDetails" intent extra, which may be absent, and is replaced by a
	 * successful GET_PARTNER result; only its partner id and address attributes are read here.
	 */
	private PartnerDetails partnerDetails = null;

	/**
	 * Copies of the field texts, taken in onClickComplete as each check runs; storeType is filled
	 * only after every other check has passed.
	 */
	private String storeName;
	private String ownerName;
	private String storeAddress1;
	private String storeAddress2;
	private String storeCity;
	private String landmark;
	private String storeZipCode;
	private String primaryPhone;
	private String secondaryPhone;
	private String storeType;
	/**
	 * Becomes true only when the verify OTP activity returns RESULT_OK; it is cleared when the
	 * primary phone text changes, and that text is watched only for country IN.
	 */
	private boolean isPrimaryPhoneOTPVerified;
	/**
	 * Placeholder entry of the state spinner; a selection equal to this text counts as no state
	 * chosen.
	 */
	public static final String SELECT = "Select State";
	/**
	 * US capabilities get these opening and closing times on all seven days; other countries get
	 * dummyOperationHour for both, so opening equals closing.
	 */
	private static final String operationStartHourForUS = "08:00:00";
	private static final String operationEndHourForUS = "20:00:00";
	private static final String dummyOperationHour = "00:00:00";

	/**
	 * Capacities for capabilities added after store creation: door delivery gets a maximum of 40
	 * and a minimum of 0, while pickup and dropoff get 0 for both.
	 */
	private static final int defaultPackageNumber = 0;
	private static final int defaultMaxPackagesNumber = 40;

	/**
	 * Kept after sending so the SEND_OTP result handler can add the returned code handle to this
	 * same request and pass it to the verify activity.
	 */
	private SendOTPRequest sendOTPRequest;
	/**
	 * Built in onClickComplete and kept after the create call, because a successful create may
	 * reuse it, with capabilities added, for the follow-up update.
	 */
	private AccessPointAttributes accessPointAttributesRequest;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The form is inflated and added to the onboarding container; activity-level findViewById
		// calls below find these views only after contentView is attached, while state and
		// stateLabel are looked up on contentView directly.
		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.onboarding_container);
		final View contentView = LayoutInflater.from(this).inflate(
				R.layout.onboarding_store_details, null);

		// Landmark is hidden for US before the view is attached; the field stays in the form, and
		// since it is optional it never blocks saving.
		if ("US".equalsIgnoreCase(PrefUtils.getStringPref(PrefKey.COUNTRY, ""))) {
			LinearLayout landmarkLayout = (LinearLayout) contentView.findViewById(R.id.landmark_linear_layout);
			landmarkLayout.setVisibility(View.GONE);
		}

		if (frameLayout != null) {
			frameLayout.addView(contentView);
		}

		// May be null when the caller passed no partner details; initPartnerIdFromPartnerDetails
		// checks for that before reading it.
		partnerDetails = (PartnerDetails) getIntent().getParcelableExtra(
				"partnerDetails");

		storeNameET = (EditText) findViewById(R.id.onboarding_store_name_edit_text);
		storeNameLL = findViewById(R.id.onboarding_store_name_linear_layout);
		ownerNameET = (EditText) findViewById(R.id.onboarding_owners_name_edit_text);
		ownerNameLL = findViewById(R.id.onboarding_owners_name_linear_layout);
		storeAddress1ET = (EditText) findViewById(R.id.onboarding_store_address_1_edit_text);
		storeAddress1LL = findViewById(R.id.onboarding_store_address_1_linear_layout);
		storeAddress2ET = (EditText) findViewById(R.id.onboarding_store_address_2_edit_text);
		storeAddress2LL = findViewById(R.id.onboarding_store_address_2_linear_layout);
		storeCityET = (EditText) findViewById(R.id.onboarding_store_city_edit_text);
		storeCityLL = findViewById(R.id.onboarding_store_city_linear_layout);
		landmarkET = (EditText) findViewById(R.id.landmark_edit_text);
		landmarkLL = findViewById(R.id.landmark_linear_layout);
		state =  ((Spinner)contentView.findViewById(R.id.state_edit));
		stateLabel = ((TextView)contentView.findViewById(R.id.state_label));
		storeZipCodeET = (EditText) findViewById(R.id.onboarding_zip_code_edit_text);
		storeZipCodeLL = findViewById(R.id.onboarding_zip_code_linear_layout);
		primaryPhoneET = (EditText) findViewById(R.id.onboarding_phone_edit_text);
		primaryPhoneLL = findViewById(R.id.onboarding_phone_linear_layout);
		secondaryPhoneET = (EditText) findViewById(R.id.onboarding_secondary_phone_edit_text);
		secondaryPhoneLL = findViewById(R.id.onboarding_secondary_phone_linear_layout);
		storeTypeCS =  ((Spinner)findViewById(R.id.store_type_edit));
		storeTypeLL = findViewById(R.id.onboarding_store_type_linear_layout);
		storeTypeOtherLL = findViewById(R.id.onboarding_store_type_other_linear_layout);
		storeTypeOtherET = (EditText) findViewById(R.id.onboarding_store_type_other_edit_text);
		primaryPhoneOTPVerifiedTV = (TextView)findViewById(R.id.onboarding_phone_verification_success);
		primaryPhoneVerifyBT = (Button)findViewById(R.id.onboarding_phone_verify_button);
		primaryPhoneVerifyLL = findViewById(R.id.onboarding_phone_verify_linear_layout);
		// Each new creation of the screen starts unverified.
		isPrimaryPhoneOTPVerified = false;
		// For IN only: the zip code label is replaced, the consent header and verify row are
		// shown, and the watcher that undoes verification on phone edits is attached.
		if("IN".equalsIgnoreCase(PrefUtils.getStringPref(PrefKey.COUNTRY, ""))){
			TextView zipcodeLabel=(TextView)contentView.findViewById(R.id.onboarding_zip_code_text_view);
			zipcodeLabel.setText(ResUtils.getString(R.string.onboarding_store_details_zip_code));
			
			TextView storeConsentTextView = (TextView) findViewById(R.id.onboarding_store_consent_header_text);
			storeConsentTextView.setVisibility(View.VISIBLE);
			
			primaryPhoneVerifyLL.setVisibility(View.VISIBLE);
			setupTextChangedListnerForPrimaryPhone();
		}
		// Location utilities are initialised here, while the updates themselves start in onStart.
		setupAdapters();
		GoogleFusedLocationApiUtils.init(this);
		setupEditActionListeners();
		setupItemSelectedListeners();
		setupFocusChangeListeners();

		// A stored store id means the store already exists, so its details are fetched and the
		// later save becomes an update. Otherwise partner details are fetched only when the caller
		// asked to reuse the company address; with neither, the form starts empty.
		if (!AppConfig.getStoreId().isEmpty()) {
			getStoreDetails();
		} else if (getIntent().getBooleanExtra(
				"isStoreAddressSameAsCompanyAddress", false)) {
			getPartnerDetails();
		}
	}

	/**
	 * Set the adapters of the state and store type spinners.
	 */
	private void setupAdapters() {
		// Each supported country gets its own state list; JP also relabels the field as
		// prefectures.
		ArrayAdapter<CharSequence> statesAdapter = null;
		if ("JP".equals(PrefUtils.getStringPref(PrefKey.COUNTRY, ""))) {
			stateLabel.setText(R.string.onboarding_prefectures);
			statesAdapter = ArrayAdapter.createFromResource(this,
					R.array.jp_states, R.layout.spinner_row);
		} else if ("IN".equals(PrefUtils.getStringPref(PrefKey.COUNTRY, ""))) {
			stateLabel.setText(R.string.onboarding_state);
			statesAdapter = ArrayAdapter.createFromResource(this,
					R.array.in_states, R.layout.spinner_row);
		} else if ("US".equals(PrefUtils.getStringPref(PrefKey.COUNTRY, ""))) {
			stateLabel.setText(R.string.onboarding_state);
			statesAdapter = ArrayAdapter.createFromResource(this,
					R.array.us_states, R.layout.spinner_row);
		} else if ("ES".equals(PrefUtils.getStringPref(PrefKey.COUNTRY, ""))) {
			stateLabel.setText(R.string.onboarding_state);
			statesAdapter = ArrayAdapter.createFromResource(this,
					R.array.es_states, R.layout.spinner_row);
		} else if ("EG".equals(PrefUtils.getStringPref(PrefKey.COUNTRY, ""))) {
			stateLabel.setText(R.string.onboarding_state);
			statesAdapter = ArrayAdapter.createFromResource(this,
					R.array.eg_states, R.layout.spinner_row);
		}
		// For a country other than JP, IN, US, ES or EG the adapter stays null, the spinner has no
		// entries, and the state check in onClickComplete then fails because the selection is
		// null.
		state.setAdapter(statesAdapter);

		// US uses store_types_na and every other country uses store_types; setStoreTypeViewData
		// picks the same array, so list indexes match spinner positions.
		ArrayAdapter<CharSequence> storeTypeAdapter = "US"
				.equals(PrefUtils.getStringPref(PrefKey.COUNTRY, "")) ? ArrayAdapter
				.createFromResource(this, R.array.store_types_na,
						R.layout.spinner_row) : ArrayAdapter
				.createFromResource(this, R.array.store_types,
						R.layout.spinner_row);

		storeTypeCS.setAdapter(storeTypeAdapter);
	}

	/**
	 * Set the header and instruction texts of the screen.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The result of the superclass is returned unchanged. The title is set only when the
		// header view is found, while the instruction view is used without a null check.
		final boolean returnValue = super.onCreateOptionsMenu(menu);

		final TextView titleTV = (TextView) findViewById(R.id.header_text);
		if (titleTV != null) {
			if ("US".equals(PrefUtils.getStringPref(PrefKey.COUNTRY, ""))) {
				titleTV.setText(ResUtils
						.getString(R.string.onboarding_basic_information_na));
			} else {
				titleTV.setText(ResUtils
						.getString(R.string.onboarding_basic_information));
			}
		}
		final TextView instructionTV = (TextView) findViewById(R.id.onboarding_instruction);
		instructionTV.setText(ResUtils
				.getString(R.string.onboarding_store_details_header));
		return returnValue;
	}

	private void setupEditActionListeners() {
		// The "next" action on landmark jumps straight to the zip code field and skips the state
		// spinner; returning true consumes the action.
		landmarkET
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView textView, int id,
							KeyEvent keyEvent) {
						if (id == EditorInfo.IME_ACTION_NEXT) {
							storeZipCodeET.requestFocus();
							return true;
						}
						return false;
					}
				});

		// The "next" action on the secondary phone focuses the store type spinner and clicks it to
		// open its dropdown.
		secondaryPhoneET
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView textView, int id,
							KeyEvent keyEvent) {
						if (id == EditorInfo.IME_ACTION_NEXT) {
							storeTypeCS.requestFocus();
							storeTypeCS.performClick();
							return true;
						}
						return false;
					}
				});
	}

	/**
	 * Spinner item selection listener to enable handlers when an item is
	 * selected.
	 */
	private void setupItemSelectedListeners() {
		storeTypeCS
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int pos, long id) {
						// Compares the shown text of the chosen item with the "others" string.
						// Showing or hiding the free-text field here decides later, through
						// isShown, whether the typed text or the spinner value becomes storeType.
						if (parent.getItemAtPosition(pos)
								.toString()
								.equals(getString(R.string.store_type_others))) {
							storeTypeOtherET.setVisibility(View.VISIBLE);
							storeTypeOtherET.requestFocus();
						} else {
							storeTypeOtherET.setVisibility(View.GONE);
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
	}

	private void setupFocusChangeListeners() {
		// Each focus-tracked field gets a listener bound to its own container; the secondary phone
		// and the store type fields get none.
		storeNameET
				.setOnFocusChangeListener(new LayoutOnFocusChangeListener(
						storeNameLL));
		ownerNameET
				.setOnFocusChangeListener(new LayoutOnFocusChangeListener(
						ownerNameLL));
		storeAddress1ET
				.setOnFocusChangeListener(new LayoutOnFocusChangeListener(
						storeAddress1LL));
		storeAddress2ET
				.setOnFocusChangeListener(new LayoutOnFocusChangeListener(
						storeAddress2LL));
		storeCityET
				.setOnFocusChangeListener(new LayoutOnFocusChangeListener(
						storeCityLL));
		landmarkET
				.setOnFocusChangeListener(new LayoutOnFocusChangeListener(
						landmarkLL));
		storeZipCodeET
				.setOnFocusChangeListener(new LayoutOnFocusChangeListener(
						storeZipCodeLL));
		primaryPhoneET
				.setOnFocusChangeListener(new LayoutOnFocusChangeListener(
						primaryPhoneLL));
	}

	@Override
	public void onStart() {
		// Updates restart every time the screen becomes visible and are stopped in onDestroy or
		// after a successful save. The verified state is applied to the button and label again
		// from the flag.
		super.onStart();
		GoogleFusedLocationApiUtils.startLocationUpdates(this);
		if(isPrimaryPhoneOTPVerified){
			primaryPhoneVerifyBT.setVisibility(View.GONE);
			primaryPhoneOTPVerifiedTV.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Set address data in the screen elements.
	 *
	 * @param addressAttributes
	 */
	private void setAddressViewData(AddressAttributes addressAttributes) {

		// Owner name is filled from the address name except for US.
		if(!"US".equalsIgnoreCase(PrefUtils.getStringPref(PrefKey.COUNTRY, ""))) {
			ownerNameET.setText(addressAttributes.getName());
		}
		storeAddress1ET.setText(addressAttributes.getAddressLine1());
		storeAddress2ET.setText(addressAttributes.getAddressLine2());
		storeCityET.setText(addressAttributes.getCity());
		landmarkET.setText(addressAttributes.getLandmark());
		storeZipCodeET.setText(addressAttributes.getPinCode());
		primaryPhoneET.setText(addressAttributes.getPrimaryPhone());
		secondaryPhoneET.setText(addressAttributes.getSecondaryPhone());

		// Defaults to the IN list, so the lookup still runs for countries not listed.
		String[] states = ResUtils.getStringArray(R.array.in_states);
		if ("JP".equals(PrefUtils.getStringPref(PrefKey.COUNTRY, ""))) {
			states = ResUtils.getStringArray(R.array.jp_states);
		} else if ("IN".equals(PrefUtils.getStringPref(PrefKey.COUNTRY, ""))) {
			states = ResUtils.getStringArray(R.array.in_states);
		} else if ("US".equals(PrefUtils.getStringPref(PrefKey.COUNTRY, ""))) {
			states = ResUtils.getStringArray(R.array.us_states);
		} else if ("ES".equals(PrefUtils.getStringPref(PrefKey.COUNTRY, ""))) {
			states = ResUtils.getStringArray(R.array.es_states);
		} else if ("EG".equals(PrefUtils.getStringPref(PrefKey.COUNTRY, ""))) {
			states = ResUtils.getStringArray(R.array.eg_states);
		}
		// Selects the first entry equal to the saved state ignoring case, so a saved value that
		// differs from entry i only in letter case selects position i; with no match the spinner
		// keeps its current position.
		for (int i = 0; i < states.length; i++) {
			if (states[i].equalsIgnoreCase(addressAttributes.getState())) {
				state.setSelection(i);
				break;
			}
		}
	}

	/**
	 * Uses the same array choice as setupAdapters, so an index in this list is also the spinner
	 * position.
	 */
	private void setStoreTypeViewData(String storeType) {
		List<String> storeTypeList;

		if ("US".equals(PrefUtils.getStringPref(PrefKey.COUNTRY, ""))) {
			storeTypeList = Arrays.asList(ResUtils
					.getStringArray(R.array.store_types_na));
		} else {
			storeTypeList = Arrays.asList(ResUtils
					.getStringArray(R.array.store_types));
		}

		// A null or empty saved type leaves the spinner as it is. A known type selects its entry;
		// any other text counts as a custom type, so the spinner moves to "others" and the text
		// goes into the free-text field, where populateStoreType later reads it back.
		if (storeType != null && storeType.length() != 0) {
			final int index = storeTypeList.indexOf(storeType);
			if (index != -1) {
				storeTypeCS.setSelection(index);
			} else {
				storeTypeCS.setSelection(storeTypeList
						.indexOf(getString(R.string.store_type_others)));
				storeTypeOtherET.setVisibility(View.VISIBLE);
				storeTypeOtherET.setText(storeType);
			}
		}
	}

	/**
	 * Fills the form from the partner's address the same way as from a saved store.
	 */
	private void setAddressViewDataFromPartner(
			AddressAttributes addressAttributes) {
		setAddressViewData(addressAttributes);
	}

	private void setupTextChangedListnerForPrimaryPhone() {
		// Only afterTextChanged acts. Once verified, any change, including text set by
		// setAddressViewData, clears the flag, shows the verify button again and resets the phone
		// and verify rows and the action bar to white; edits while unverified change nothing.
		primaryPhoneET.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                if(isPrimaryPhoneOTPVerified){
                    isPrimaryPhoneOTPVerified = false;
                    primaryPhoneOTPVerifiedTV.setVisibility(View.GONE);
                    primaryPhoneVerifyBT.setVisibility(View.VISIBLE);
                    primaryPhoneVerifyLL
                            .setBackgroundColor(ResUtils.getColor(R.color.white));
                    customActionBar
                            .setBackgroundDrawable(new ColorDrawable(
                                    ResUtils.getColor(R.color.white)));
                    primaryPhoneLL
                            .setBackgroundColor(ResUtils.getColor(R.color.white));
                }
            }
        });

	}

	/**
	 * Function triggered to send out the OTP call.
	 * 
	 * @param view
	 */
	public void onClickSendOTP(final View view) {
		// An empty phone only marks the row and action bar in the error colour; no request is
		// sent.
		if (TextUtils.isEmpty(primaryPhoneET
				.getText().toString())) {
			customActionBar
					.setBackgroundDrawable(new ColorDrawable(ResUtils
							.getColor(R.color.onboarding_error)));
			primaryPhoneLL.setBackgroundColor(ResUtils
					.getColor(R.color.onboarding_error));
		} else {
			// A partner id from partnerDetails may be needed before PARTNER_ID is read for the
			// request.
			initPartnerIdFromPartnerDetails();
			// Country falls back to "IN" when none is stored, and the locale is fixed to en_US.
			// The result comes back through onTaskExecuted as SEND_OTP.
			sendOTPRequest = new SendOTPRequest(
					PrefUtils.getStringPref(PrefKey.PARTNER_ID, null),
					PrefUtils.getStringPref(PrefKey.COUNTRY, "IN"),
					primaryPhoneET.getText().toString(),
					"en_US");
			sendOTPRequest.setCommunicationMedium("SMS");
			sendOTPRequest.setUserType("STORE_OWNER");
			StoreApp.getContext().getAdmiralAgent()
					.sendOTPToPhoneNumber(this, this, sendOTPRequest, R.string.please_wait);
		}
	}

	/**
	 * Function triggered on click of continue button to save the entered store
	 * address details.
	 *
	 * @param view
	 */
	@Override
	public void onClickComplete(View view) {
		// A counter is started under TAG on every Complete tap; it is stopped in the GET_PARTNER
		// handler and in the get store details handler.
		CtcfManager.getInstance().startFeatureCounter(TAG,
				"OnboardingDashboard");

		// Location is checked before any field. No fix, or an accuracy radius of 50 meters or
		// more, shows a toast and stops; for example an accuracy of 49.5 passes and 50.0 fails.
		final Location currentLocation = GoogleFusedLocationApiUtils
				.getCurrentLocation();

		if (currentLocation == null) {
			Toast.makeText(this, ResUtils.getString(R.string.location_not_updated),
					Toast.LENGTH_LONG).show();
			return;
		} else if (currentLocation.getAccuracy() >= 50) {
			Toast.makeText(this, ResUtils.getString(R.string.location_not_accurate),
					Toast.LENGTH_LONG).show();
			return;
		}

		// validate store name
		storeName = storeNameET.getText().toString();
		if (storeName == null || storeName.isEmpty()) {
			customActionBar
					.setBackgroundDrawable(new ColorDrawable(ResUtils
							.getColor(R.color.onboarding_error)));
			storeNameLL.setBackgroundColor(ResUtils
					.getColor(R.color.onboarding_error));
			return;
		} else {
			customActionBar
					.setBackgroundDrawable(new ColorDrawable(ResUtils
							.getColor(R.color.transparent)));
			storeNameLL.setBackgroundColor(ResUtils
					.getColor(R.color.transparent));
		}

		// validate owners name
		ownerName = ownerNameET.getText().toString();
		// Owner name is required for every country, even US, where setAddressViewData does not
		// fill it.
		if (ownerName == null || ownerName.isEmpty()) {
			customActionBar
					.setBackgroundDrawable(new ColorDrawable(ResUtils
							.getColor(R.color.onboarding_error)));
			ownerNameLL.setBackgroundColor(ResUtils
					.getColor(R.color.onboarding_error));
			return;
		} else {
			customActionBar
					.setBackgroundDrawable(new ColorDrawable(ResUtils
							.getColor(R.color.transparent)));
			ownerNameLL.setBackgroundColor(ResUtils
					.getColor(R.color.transparent));
		}

		// validate street address 1
		storeAddress1 = storeAddress1ET.getText().toString();
		// Only the first address line is required.
		if (storeAddress1 == null || storeAddress1.isEmpty()) {
			customActionBar
					.setBackgroundDrawable(new ColorDrawable(ResUtils
							.getColor(R.color.onboarding_error)));
			storeAddress1LL.setBackgroundColor(ResUtils
					.getColor(R.color.onboarding_error));
			return;
		} else {
			customActionBar
					.setBackgroundDrawable(new ColorDrawable(ResUtils
							.getColor(R.color.transparent)));
			storeAddress1LL.setBackgroundColor(ResUtils
					.getColor(R.color.transparent));
		}

		storeAddress2 = storeAddress2ET.getText().toString();

		// validate city
		storeCity = storeCityET.getText().toString();
		// City is required; an empty city stops the save here.
		if (storeCity == null || storeCity.isEmpty()) {
			customActionBar
					.setBackgroundDrawable(new ColorDrawable(ResUtils
							.getColor(R.color.onboarding_error)));
			storeCityLL.setBackgroundColor(ResUtils
					.getColor(R.color.onboarding_error));
			return;
		} else {
			customActionBar
					.setBackgroundDrawable(new ColorDrawable(ResUtils
							.getColor(R.color.transparent)));
			storeCityLL.setBackgroundColor(ResUtils
					.getColor(R.color.transparent));
		}

		// landmark is optional
		landmark = landmarkET.getText().toString();
		// Landmark is optional; non-empty text only clears its colours, and empty text leaves them
		// as they are.
		if (landmark != null && landmark.length() != 0) {
			customActionBar
					.setBackgroundDrawable(new ColorDrawable(ResUtils
							.getColor(R.color.transparent)));
			landmarkLL.setBackgroundColor(ResUtils
					.getColor(R.color.transparent));
		}

		// validate state
		if (TextUtils.isEmpty((String) state.getSelectedItem())
				|| TextUtils.equals(state.getSelectedItem()
						.toString(), SELECT)) {
			// Reached when the selection is null, empty or equal to SELECT. The error colour goes
			// on the spinner itself, because the state field has no separate container.
			customActionBar
					.setBackgroundDrawable(new ColorDrawable(ResUtils
							.getColor(R.color.onboarding_error)));
			state.setBackgroundColor(ResUtils
					.getColor(R.color.onboarding_error));
			return;
		} else {
			customActionBar
					.setBackgroundDrawable(new ColorDrawable(ResUtils
							.getColor(R.color.transparent)));
			state.setBackgroundColor(ResUtils
					.getColor(R.color.transparent));
		}

		// validate zipcode
		storeZipCode = storeZipCodeET.getText().toString();
		// Zip code is only checked for being non-empty; its format is not checked.
		if (storeZipCode == null || storeZipCode.isEmpty()) {
			customActionBar
					.setBackgroundDrawable(new ColorDrawable(ResUtils
							.getColor(R.color.onboarding_error)));
			storeZipCodeLL.setBackgroundColor(ResUtils
					.getColor(R.color.onboarding_error));
			return;
		} else {
			customActionBar
					.setBackgroundDrawable(new ColorDrawable(ResUtils
							.getColor(R.color.transparent)));
			storeZipCodeLL.setBackgroundColor(ResUtils
					.getColor(R.color.transparent));
		}

		// validate primary phone
		primaryPhone = primaryPhoneET.getText().toString();
		// Primary phone is only checked for being non-empty here; the OTP check for IN follows.
		if (primaryPhone == null || primaryPhone.isEmpty()) {
			customActionBar
					.setBackgroundDrawable(new ColorDrawable(ResUtils
							.getColor(R.color.onboarding_error)));
			primaryPhoneLL.setBackgroundColor(ResUtils
					.getColor(R.color.onboarding_error));
			return;
		} else {
			customActionBar
					.setBackgroundDrawable(new ColorDrawable(ResUtils
							.getColor(R.color.transparent)));
			primaryPhoneLL.setBackgroundColor(ResUtils
					.getColor(R.color.transparent));
		}
		
		// validate primary phone number with OTP verification
		// Currently OTP verification only for IN country
		if ("IN".equalsIgnoreCase(PrefUtils
				.getStringPref(PrefKey.COUNTRY, ""))) {
			// For IN an unverified phone marks the phone row, the verify row and the bar, and
			// shows a toast; a verified phone clears all three.
			if (!isPrimaryPhoneOTPVerified) {
				customActionBar
						.setBackgroundDrawable(new ColorDrawable(ResUtils
								.getColor(R.color.onboarding_error)));
				primaryPhoneLL.setBackgroundColor(ResUtils
						.getColor(R.color.onboarding_error));
				primaryPhoneVerifyLL
						.setBackgroundColor(ResUtils
								.getColor(R.color.onboarding_error));
				ToastUtils
						.showCustomToast(
								ResUtils.getString(R.string.toast_primary_phone_otp_verification_pending),
								Toast.LENGTH_LONG);
				return;
			} else {
				customActionBar
						.setBackgroundDrawable(new ColorDrawable(ResUtils
								.getColor(R.color.transparent)));
				primaryPhoneLL.setBackgroundColor(ResUtils
						.getColor(R.color.transparent));
				primaryPhoneVerifyLL
						.setBackgroundColor(ResUtils
								.getColor(R.color.transparent));
			}			
		}
		
		// Secondary phone is optional and is read without a required-field check.
		secondaryPhone = secondaryPhoneET.getText().toString();

		// validate primary phone and secondary phone for same value
		if ((primaryPhone != null && secondaryPhone != null)
				&& (primaryPhone.equals(secondaryPhone))) {
			// Reached only when both phones are exactly equal. The primary phone is non-empty by
			// this point, so an empty secondary never matches; a secondary equal to the primary
			// marks both rows and shows a toast.
			customActionBar
					.setBackgroundDrawable(new ColorDrawable(ResUtils
							.getColor(R.color.onboarding_error)));
			primaryPhoneLL.setBackgroundColor(ResUtils
					.getColor(R.color.onboarding_error));
			secondaryPhoneLL.setBackgroundColor(ResUtils
					.getColor(R.color.onboarding_error));
			ToastUtils
					.showCustomToast(
							ResUtils.getString(R.string.toast_primary_secondary_phone_number_same_error),
							Toast.LENGTH_LONG);
			return;
		}

		// validate store type
		if (isStoreTypeMissing()) {
			// Store type is missing when the placeholder is selected or the "others" field is
			// shown but empty. On a pass formatStoreType clears the colour of the active container
			// and populateStoreType fills storeType.
			handleMissingStoreTypeError();
			return;
		} else {
			formatStoreType();
			populateStoreType();
		}

		final AddressAttributes addressAttributes = new AddressAttributes();
		// The address name is given the store name. The address country comes from
		// COMPUTED_COUNTRY_CODE, while the request's countryCode comes from the AppConfig locale,
		// and the text phone copies the primary phone.
		addressAttributes.setName(storeName);
		addressAttributes.setAddressLine1(storeAddress1);
		addressAttributes.setAddressLine2(storeAddress2);
		addressAttributes.setCity(storeCity);
		addressAttributes.setLandmark(landmark);
		addressAttributes.setState((String) state.getSelectedItem());
		addressAttributes.setCountry(PrefUtils.getStringPref(
				PrefKey.COMPUTED_COUNTRY_CODE, ""));
		addressAttributes.setPinCode(storeZipCode);
		addressAttributes.setTextPhone(primaryPhone);
		addressAttributes.setPrimaryPhone(primaryPhone);
		addressAttributes.setSecondaryPhone(secondaryPhone);

		// Called again because PARTNER_ID is read in the builder below.
		initPartnerIdFromPartnerDetails();
		// Time zone is null for countries outside the five handled.
		final String timeZone = getCountryTimeZone();
		// Latitude and longitude come from the same fix that passed the accuracy check, written as
		// decimal strings.
		accessPointAttributesRequest = AccessPointAttributes
				.builder()
				.addressAttributes(addressAttributes)
				.storeName(storeName)
				.latitude(String.valueOf(currentLocation.getLatitude()))
				.longitude(String.valueOf(currentLocation.getLongitude()))
				.partnerId(PrefUtils.getStringPref(PrefKey.PARTNER_ID, null))
				.timeZone(timeZone)
				.zipCode(storeZipCode)
				.countryCode(AppConfig.getInstance().getLocale())
				.businessType(storeType).build();

		// The request was stored in a field first, so a create result can reuse it for the
		// capability update.
		saveStoreDetails(accessPointAttributesRequest);
	}

	/**
	 * Both the OTP request and the store request read PARTNER_ID right after calling this.
	 */
	private void initPartnerIdFromPartnerDetails() {
		// Acts only when no partner id is stored and partner details are present; otherwise
		// nothing changes.
		if (TextUtils.isEmpty(PrefUtils.getStringPref(PrefKey.PARTNER_ID, null))
				&& partnerDetails != null) {
			AppConfig.setPartnerId(partnerDetails.getPartnerId());
		}
	}

	/**
	 * One fixed IANA zone per country; every US store gets America/New_York whatever its state.
	 */
	private String getCountryTimeZone() {
		String timeZone = null;
		if ("JP".equals(PrefUtils.getStringPref(PrefKey.COUNTRY, ""))) {
			timeZone = "Asia/Tokyo";
		} else if ("IN".equals(PrefUtils.getStringPref(PrefKey.COUNTRY, ""))) {
			timeZone = "Asia/Kolkata";
		} else if ("US".equals(PrefUtils.getStringPref(PrefKey.COUNTRY, ""))) {
			timeZone = "America/New_York";
		} else if ("ES".equals(PrefUtils.getStringPref(PrefKey.COUNTRY, ""))) {
			timeZone = "Europe/Madrid";
		} else if ("EG".equals(PrefUtils.getStringPref(PrefKey.COUNTRY, ""))) {
			timeZone = "Africa/Cairo";
		}

		return timeZone;
	}

	/**
	 * Both store type containers are marked, since the error may come from either the spinner or
	 * the free-text field.
	 */
	private void handleMissingStoreTypeError() {
		customActionBar.setBackgroundDrawable(new ColorDrawable(ResUtils
				.getColor(R.color.onboarding_error)));
		storeTypeLL.setBackgroundColor(ResUtils
				.getColor(R.color.onboarding_error));
		storeTypeOtherLL.setBackgroundColor(ResUtils
				.getColor(R.color.onboarding_error));
	}

	private void formatStoreType() {
		View layout;
		// isShown is true only when the free-text field and all its ancestors are visible; the
		// transparent colour goes only on the container of the active input.
		if (storeTypeOtherET.isShown()) {
			layout = storeTypeOtherLL;
		} else {
			layout = storeTypeLL;
		}
		customActionBar.setBackgroundDrawable(new ColorDrawable(ResUtils
				.getColor(R.color.transparent)));
		layout.setBackgroundColor(ResUtils.getColor(R.color.transparent));
	}

	/**
	 * Runs only after isStoreTypeMissing returned false, so the value read here is neither the
	 * placeholder nor empty free text.
	 */
	private void populateStoreType() {
		if (storeTypeOtherET.isShown()) {
			storeType = storeTypeOtherET.getText().toString();
		} else {
			storeType = storeTypeCS.getSelectedItem().toString();
		}
	}

	/**
	 * The store type counts as missing when either check below is true.
	 */
	private boolean isStoreTypeMissing() {
		return isBlankStoreTypeSelected() || isOtherStoreTypeBlank();
	}

	/**
	 * Matches the placeholder text ignoring case.
	 */
	private boolean isBlankStoreTypeSelected() {
		return ResUtils.getString(R.string.select_store_type_string)
				.equalsIgnoreCase(
						storeTypeCS.getSelectedItem().toString());
	}

	/**
	 * EditText text is never null, so only a zero length counts as blank; text made only of spaces
	 * passes.
	 */
	private boolean isOtherStoreTypeBlank() {
		return storeTypeOtherET.isShown()
				&& (storeTypeOtherET.getText().toString() == null || storeTypeOtherET
						.getText().toString().length() == 0);
	}

	/**
	 * API to update or create store details depending on whether a store id
	 * is already saved.
	 * 
	 * @param accessPointAttributes
	 *            AccessPoint attributes object
	 */
	public void saveStoreDetails(AccessPointAttributes accessPointAttributes) {
		// A non-empty stored store id sends an update, and an empty one sends a create; both
		// results come back through onTaskExecuted.
		if (!AppConfig.getStoreId().isEmpty()) {
			StoreApp.getContext().getAdmiralAgent()
					.updateStore(this, this, R.string.please_wait, accessPointAttributes);
		} else {
			StoreApp.getContext().getAdmiralAgent()
					.createStore(this, this, R.string.please_wait, accessPointAttributes);
		}
	}

	/**
	 * API to get the store details
	 */
	public void getStoreDetails() {
		// The result arrives as GET_STORE_DETAILS and is handled by onTaskExecutedGetStoreDetails.
		StoreApp.getContext().getAdmiralAgent().getStoreDetails(this, this, R.string.please_wait);
	}

	/**
	 * API to get the partner details
	 */
	private void getPartnerDetails() {
		// The result arrives as GET_PARTNER, with the partner loading message shown while waiting.
		getApplicationContext().getAdmiralAgent()
				.getPartner(this, this, R.string.dialog_onboarding_load_partner_waiting);
	}

	@Override
	public void onTaskExecuted(TaskResult result) {
		// Any exception, whether from the cast of the operation or from a handler, is logged and
		// not thrown again, so the screen stays as it is.
		try {
			switch ((ServiceOperation) result.getOperation()) {
			case CREATE_STORE:
				onTaskExecutedCreateStore(result);
				break;
			case UPDATE_STORE:
				onTaskExecutedUpdateStore(result);
				break;
			case GET_STORE_DETAILS:
				onTaskExecutedGetStoreDetails(result);
				break;
			case GET_PARTNER:
				// On success the fetched partner replaces partnerDetails, so later partner id
				// lookups use it, and its address fills the form; the counter is stopped either
				// way.
				if (result.getStatusCode() == StatusCode.SUCCESS) {
					partnerDetails = (PartnerDetails) result.getData();
					setAddressViewDataFromPartner(partnerDetails
							.getAddressAttributes());
				} else {
					handleError(result);
				}
				CtcfManager.getInstance().stopFeatureCounter(TAG);
				break; 
			case SEND_OTP:
                onTaskExecutedSendOTP(result);
                break;
			default:
				break;
			}
		} catch (Exception e) {
			LogUtils.e(TAG, "Error in onTaskExecuted", e);
		}
	}

	private void onTaskExecutedUpdateStore(TaskResult result) {
		try {
			// Also reached for the capability update that follows a create. Success stops location
			// updates, opens the dashboard and finishes this screen, so Back does not come back
			// here.
			if (result.getStatusCode() == StatusCode.SUCCESS) {
				GoogleFusedLocationApiUtils.stopLocationUpdates();
				final Intent storeInfoIntent = new Intent(
						OnboardingStoreDetailsActivity.this,
						OnboardingDashboard.class);
				startActivity(storeInfoIntent);
				finish();
			} else {
				handleError(result);
			}
		} catch (Exception e) {
			LogUtils.e(TAG, "Update Store Failed : onTaskExecutedUpdateStore", e);
		}
	}

	/**
	 * Method saves the created store id and continues the onboarding.
	 * 
	 * @param result
	 *            object to fetch from
	 */
	public void onTaskExecutedCreateStore(TaskResult result) {
		try {
			if (result.getStatusCode() == StatusCode.SUCCESS) {
				CreateStoreResponse createStoreResponse = (CreateStoreResponse) result
						.getData();
				// With null data nothing else happens: no navigation and no error display.
				if (createStoreResponse != null) {
					Log.e(TAG, createStoreResponse.toString());

					// The new store id is saved under STORE_ID.
					PrefUtils.writeStringPref(PrefKey.STORE_ID,
							createStoreResponse.getStoreId());
					GoogleFusedLocationApiUtils.stopLocationUpdates();
					LogUtils.d(TAG, "Create store completed");
					// When STORE_ONBOARDING_SERVICES_ENABLED is false, capabilities are added and
					// an update is sent, and the dashboard opens only when that UPDATE_STORE
					// result succeeds; when true, the dashboard opens at once.
					if (!StoreApp.getContext().getConfigMap().getBoolean("STORE_ONBOARDING_SERVICES_ENABLED")) {
						updateStoreCapability();
					} else {
						final Intent storeInfoIntent = new Intent(
								OnboardingStoreDetailsActivity.this,
								OnboardingDashboard.class);
						startActivity(storeInfoIntent);
						finish();
					}
				}
			} else {
				handleError(result);
			}
		} catch (Exception e) {
			LogUtils.e(TAG, "Create Store Failed : onTaskExecutedCreateStore", e);
		}
	}
	
	/**
	 * Update the store to enable the services that are enabled in the config.
	 */
	private void updateStoreCapability() {
		LogUtils.d(TAG, "Updating store capability");
		// Each of the three config flags adds one capability to the saved request; with all three
		// false the update is still sent without new capabilities.
		if (StoreApp.getContext().getConfigMap().getBoolean("ONBOARDING_DOOR_DELIVERY_SERVICE_ENABLED")) {
			updateCapability(CapabilityType.DOOR_DELIVERY, defaultMaxPackagesNumber, defaultPackageNumber);
		}
		if (StoreApp.getContext().getConfigMap().getBoolean("ONBOARDING_STORE_PICKUP_SERVICE_ENABLED")) {
			updateCapability(CapabilityType.ACCESS_POINT_PICKUP, defaultPackageNumber, defaultPackageNumber);
		}
		if (StoreApp.getContext().getConfigMap().getBoolean("ONBOARDING_CUSTOMER_RETURNS_SERVICE_ENABLED")) {
			updateCapability(CapabilityType.ACCESS_POINT_DROPOFF, defaultPackageNumber, defaultPackageNumber);
		}
		// The result comes back as UPDATE_STORE, which opens the dashboard on success.
		getApplicationContext().getAdmiralAgent().updateStore(this, this,
				R.string.please_wait, accessPointAttributesRequest);
	}
	
	/**
	 * method to add a capability to the store request.
	 * @param type of capability
	 * @param maxCapacity permissible value for max packages
	 * @param minCapacity default value for minimum packages
	 */
	private void updateCapability(CapabilityType type,int maxCapacity,int minCapacity){
		// The list is created when absent, and each call appends one entry, so calling twice for
		// the same type adds two entries.
		if (accessPointAttributesRequest.getAccessPointCapabilities() == null) {
			accessPointAttributesRequest
					.setAccessPointCapabilities(new ArrayList<AccessPointCapability>());
		}
		List<AccessPointCapability> accessPointCapabilities = accessPointAttributesRequest
				.getAccessPointCapabilities();
		accessPointAttributesRequest
				.setAccessPointCapabilities(accessPointCapabilities);
		AccessPointCapability accessPointCapability = AccessPointCapability
				.builder()
				.capabilityType(type)
				.capabilityStatus(CapabilityStatus.ACTIVE)
				.capacity(maxCapacity)
				.minCapacity(minCapacity)
				.exceptionOperatingHours(null)
				.standardOperatingHours(createDummyOperatingHours(dummyOperationHour, dummyOperationHour))
				.build();
		// US replaces the dummy hours with 08:00:00 to 20:00:00 after the build; other countries
		// keep 00:00:00 for both times.
		if ("US".equals(PrefUtils.getStringPref(PrefKey.COUNTRY, ""))) {
			accessPointCapability.setStandardOperatingHours(createDummyOperatingHours(operationStartHourForUS,operationEndHourForUS));
		}
		accessPointCapabilities.add(accessPointCapability);
	}
	
	/**
	 * create the same operating hours for every day of the week.
	 * @return map of day of week along with the operating hours
	 */
	private Map<DayOfWeek, OperatingHours> createDummyOperatingHours(String startTime,String endTime) {
		// Returns seven entries, one per day, each with its own OperatingHours and an empty midday
		// closures list; for example ("08:00:00", "20:00:00") gives seven identical 08:00 to 20:00
		// entries.
		Map<DayOfWeek, OperatingHours> standardOperatingHours = new HashMap<DayOfWeek, OperatingHours>();
		standardOperatingHours
				.put(DayOfWeek.SUNDAY,
						OperatingHours.builder().openingTime(startTime)
								.closingTime(endTime)
								.middayClosures(new ArrayList<>())
								.build());
		standardOperatingHours
				.put(DayOfWeek.MONDAY,
						OperatingHours.builder().openingTime(startTime)
								.closingTime(endTime)
								.middayClosures(new ArrayList<>())
								.build());
		standardOperatingHours
				.put(DayOfWeek.TUESDAY,
						OperatingHours.builder().openingTime(startTime)
								.closingTime(endTime)
								.middayClosures(new ArrayList<>())
								.build());
		standardOperatingHours
				.put(DayOfWeek.WEDNESDAY,
						OperatingHours.builder().openingTime(startTime)
								.closingTime(endTime)
								.middayClosures(new ArrayList<>())
								.build());
		standardOperatingHours
				.put(DayOfWeek.THURSDAY,
						OperatingHours.builder().openingTime(startTime)
								.closingTime(endTime)
								.middayClosures(new ArrayList<>())
								.build());
		standardOperatingHours
				.put(DayOfWeek.FRIDAY,
						OperatingHours.builder().openingTime(startTime)
								.closingTime(endTime)
								.middayClosures(new ArrayList<>())
								.build());
		standardOperatingHours
				.put(DayOfWeek.SATURDAY,
						OperatingHours.builder().openingTime(startTime)
								.closingTime(endTime)
								.middayClosures(new ArrayList<>())
								.build());
		return standardOperatingHours;
	}

	/**
	 * Method to show the fetched store details in the screen.
	 *
	 * @param result
	 *            object to fetch from
	 */
	public void onTaskExecutedGetStoreDetails(TaskResult result) {
		try {
			// Success with data fills the address, state, store name and store type; null data
			// leaves the form untouched. The counter is stopped in finally in every case.
			if (result.getStatusCode() == StatusCode.SUCCESS) {
				AccessPointAttributes accessPointAttributes = (AccessPointAttributes) result
						.getData();
				if (accessPointAttributes != null) {
					Log.e(TAG, accessPointAttributes.toString());

					final AddressAttributes addressAttributes = accessPointAttributes
							.getAddressAttributes();
					setAddressViewData(addressAttributes);

					String storeName = accessPointAttributes.getStoreName();
					storeNameET.setText(storeName);

					setStoreTypeViewData(accessPointAttributes.getBusinessType());
				}
			} else {
				handleError(result);
			}
		} catch (Exception e) {
			LogUtils.e(TAG, "Get Store Details Failed : onTaskExecutedGetStoreDetails", e);
		} finally {
			CtcfManager.getInstance().stopFeatureCounter(TAG);
		}
	}
	
	/**
	 * Method to handle the sendOTP response received for primary phone number.
	 *
	 * @param result
	 *            object to fetch from
	 */
	private void onTaskExecutedSendOTP(TaskResult result) {
		try {
			if (result.getStatusCode() == StatusCode.SUCCESS) {
				SendOTPResponse sendOTPResponse = (SendOTPResponse) result
						.getData();
				if (sendOTPResponse != null) {
					// valueOf throws for a response code missing from the enum or for null; the
					// catch below then shows the sending failure toast.
					OTPVerificationResponseCode responseCode = OTPVerificationResponseCode
							.valueOf(sendOTPResponse
									.getResponseCode());
					switch (responseCode) {
					// The code handle is added to the kept request before launching the verify
					// activity; the phone counts as verified only once onActivityResult gets
					// RESULT_OK.
					case SUCCESSFUL: {
						Intent sendOtpIntent = new Intent(
								OnboardingStoreDetailsActivity.this,
								VerifyPhoneOTPActivity.class);
						sendOTPRequest.setCodeHandle(sendOTPResponse.getCodeHandle());
						sendOtpIntent.putExtra("sendOTPRequest",
								this.sendOTPRequest);
						// The request code must match the check in onActivityResult, or a verified
						// number is never recorded.
						startActivityForResult(sendOtpIntent, RequestCode.VERIFY_OTP);
						break;
					}
					// Processing and unknown failures show the same failure message; any other
					// code shows the unexpected error message.
					case PROCESSING_FAILURE:
						LogUtils.e(TAG,
								"Failed to send OTP due to service failure");
						ToastUtils
								.showCustomToast(
										ResUtils.getString(R.string.toast_primary_phone_otp_sending_failure),
										Toast.LENGTH_LONG);
						break;
					case UNKNOWN_FAILURE:
						LogUtils.e(TAG,
								"Failed to send OTP due to service failure");
						ToastUtils
								.showCustomToast(
										ResUtils.getString(R.string.toast_primary_phone_otp_sending_failure),
										Toast.LENGTH_LONG);
						break;
					default:
						LogUtils.e(TAG,
								"Unexpected error occurred while sending OTP");
						ToastUtils
								.showCustomToast(
										ResUtils.getString(R.string.toast_primary_phone_otp_sending_unexpected_error),
										Toast.LENGTH_LONG);
						break;
					}
				}
			} else {
				// A failed operation shows the sending failure toast here instead of calling
				// handleError as the other operations do.
				LogUtils.e(TAG, "Failed to send OTP due to operation failure");
				ToastUtils.showCustomToast(
						ResUtils.getString(R.string.toast_primary_phone_otp_sending_failure),
						Toast.LENGTH_LONG);
			}
		} catch (Exception e) {
			LogUtils.e(TAG, "Send OTP failed : onTaskExecutedSendOTP", e);
			ToastUtils.showCustomToast(
					ResUtils.getString(R.string.toast_primary_phone_otp_sending_failure),
					Toast.LENGTH_LONG);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the updates started in onStart.
		GoogleFusedLocationApiUtils.stopLocationUpdates();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK for VERIFY_OTP marks the phone verified and swaps the verify button for
		// the verified label; any other result leaves the state as it was, and super is called for
		// every request code.
		if (requestCode == RequestCode.VERIFY_OTP) {
			if (resultCode == RESULT_OK) {
				isPrimaryPhoneOTPVerified = true;
				primaryPhoneVerifyBT.setVisibility(View.GONE);
				primaryPhoneOTPVerifiedTV.setVisibility(View.VISIBLE);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}  
	
}
