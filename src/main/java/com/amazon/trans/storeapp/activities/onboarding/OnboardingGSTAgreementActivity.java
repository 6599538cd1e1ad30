/*
 * Shows a GST agreement for the store to accept during onboarding and records the acceptance
 * through the service agent. onCreate inflates the agreement layout into the onboarding container
 * and requests module status, and onTaskExecuted routes each reply by operation. If the GST
 * agreement module is NOT_CONFIGURED, agreements are fetched; otherwise the activity finishes with
 * RESULT_OK. From the fetched payment documents, the first unaccepted GST bank declaration fills
 * the title and HTML body and waits for the accept button; if there is none, a GST agreement token
 * is accepted directly. A successful accept finishes with RESULT_OK, and failures show a toast and
 * finish.
 */
package com.amazon.trans.storeapp.activities.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amazon.trans.storeapp.R;
import com.amazon.trans.storeapp.StoreApp;
import com.amazon.trans.storeapp.asynctasks.AsyncTaskListener;
import com.amazon.trans.storeapp.asynctasks.TaskResult;
import com.amazon.trans.storeapp.constants.StatusCode;
import com.amazon.trans.storeapp.dao.entities.AccountModule;
import com.amazon.trans.storeapp.dao.entities.ConfigurationStatus;
import com.amazon.trans.storeapp.dao.entities.ConsolidatedAccountStatus;
import com.amazon.trans.storeapp.service.AgreementsDocumentId;
import com.amazon.trans.storeapp.service.AgreementsDocumentsRequest;
import com.amazon.trans.storeapp.service.AgreementsDocumentsResponse;
import com.amazon.trans.storeapp.service.AgreementsDocumentsResponse.AgreementsDocument;
import com.amazon.trans.storeapp.service.GetAgreementInput;
import com.amazon.trans.storeapp.service.ServiceOperation;
import com.amazon.trans.storeapp.util.JsonUtils;
import com.amazon.trans.storeapp.util.LogUtils;
import com.amazon.trans.storeapp.util.PrefUtils;
import com.amazon.trans.storeapp.util.ResUtils;
import com.amazon.trans.storeapp.util.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h1>OnboardingGSTAgreementActivity</h1>
 * <p>
 * This activity facilitates accepting GST Agreement.
 * 
 */
public class OnboardingGSTAgreementActivity extends DrawerActionOnboardingActivity implements AsyncTaskListener {
	
	private static final String TAG = OnboardingGSTAgreementActivity.class.getSimpleName();
	
	/**
	 * Asset file mapping agreement document id values to string resource names, read once in the
	 * static block below.
	 */
	private static final String AGREEMENTS_STRINGS_FILE = "AdmiralAgreementsStrings.json";
	private static final String RESOURCE_TYPE_STRING = "string";
	
	/**
	 * Shared by every instance and loaded once when the class is initialised; it stays null if the
	 * asset cannot be read or parsed.
	 */
	private static JSONObject stringIdMap = null;
	
	private TextView agreementContentTV = null;
	private TextView agreementContentTitleTV = null;
	/**
	 * HTML body, token and document id of the agreement on screen, set only by setupAgreementData;
	 * a non-null contentToken means an unaccepted GST agreement was found.
	 */
	private String content;
	private String contentToken;
	private AgreementsDocumentId agreementsDocumentId;
	
	static {
		// Read and parse failures are only logged, so the activity still starts without the title
		// map.
		try {
			stringIdMap = JsonUtils.getJsonObjectFromAsset(AGREEMENTS_STRINGS_FILE);
		} catch (IOException e) {
			LogUtils.e(TAG, "Not able to read file while creating Agreement string id map", e);
		} catch (JSONException e) {
			LogUtils.e(TAG, "Not able to parse JSON while creating Agreement string id map", e);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		LogUtils.d(TAG, "oncreate");
		super.onCreate(savedInstanceState);

		// super.onCreate runs first so that onboarding_container can be found before the agreement
		// layout is added to it.
		FrameLayout parentLayout = (FrameLayout) findViewById(R.id.onboarding_container);
		LayoutInflater inflater = LayoutInflater.from(this);
		View childView = inflater.inflate(R.layout.activity_onboarding_gstagreement, null);

		parentLayout.addView(childView);
		initViews();
	}

	private void initViews() {
		this.agreementContentTV = (TextView) findViewById(R.id.onboarding_gst_agreement_content_view);
		this.agreementContentTitleTV = (TextView) findViewById(R.id.onboarding_gst_agreement_content_title);

		// The shared submit button is relabelled for accepting the agreement.
		Button btn = (Button) findViewById(R.id.onboarding_submit_button);
		btn.setText(ResUtils.getString(R.string.onboarding_accept_button));
		
		// Send message to service to query for module status
		StoreApp.getContext().getAdmiralAgent().executeOperation(ServiceOperation.MODULE_STATUS, null, this, this, R.string.dialog_onboardingdashboard_waiting);
	}

	@Override
	public void onClickComplete(View view) {
		
		// Accepts the agreement on screen by sending its single token with the stored store id;
		// onTaskExecuted handles the reply under ACCEPT_AGREEMENTS.
		AgreementsDocumentsRequest requestObject = new AgreementsDocumentsRequest();
		List<String> tokens = new ArrayList<String>();
		// contentToken is null until an agreement has been loaded, in which case the list holds a
		// single null.
		tokens.add(this.contentToken);
		requestObject.setTokens(tokens);
		
		// Falls back to an empty store id when the preference is unset.
		String storeId = PrefUtils.getStringPref(PrefUtils.PrefKey.STORE_ID, "");
		requestObject.setStoreId(storeId);
		
		getApplicationContext().getAdmiralAgent().acceptAgreements(this, this, requestObject, R.string.onboarding_accept_agreement);
	}
	
	@Override
	public void onTaskExecuted(TaskResult result) {
		
		LogUtils.d(TAG, "OnboardingGSTAgreementsActivity onTaskExecuted result = " + result);
		try {
			// Every service reply for this activity arrives here and is dispatched by operation;
			// any exception in a handler is caught and logged, so the callback does not throw.
			ServiceOperation operation = (ServiceOperation) result.getOperation();
			switch (operation) {
			case GET_AGREEMENTS:
				this.onTaskExecutedGetAgreements(result);
				break;
			case ACCEPT_AGREEMENTS:
				this.onTaskExecutedAcceptAgreements(result);
				break;
			case MODULE_STATUS:
				// MODULE_STATUS has no break, so it continues into default, which does nothing.
				this.onTaskExecutedGetModuleStatus(result);
			default:
				// Nothing to do here
				break;
			}
		} catch (Exception e) {
			LogUtils.e(TAG, "Error in onTaskExecuted", e);
		}
	}

	private void onTaskExecutedGetModuleStatus (TaskResult result) {
		
		try {
			if (StatusCode.SUCCESS == result.getStatusCode()) {
				// A null status on success does nothing and leaves the activity open.
				ConsolidatedAccountStatus status = (ConsolidatedAccountStatus) result.getData();
				if (null != status) {
					// The flag is true when the GST agreement module's status equals
					// NOT_CONFIGURED, so the true branch is the one that fetches the agreement.
					boolean gstBankDeclarationConfigured = status.getModuleStates().get(AccountModule.GSTAGREEMENT).getConfigurationStatus().getStatus().equals(ConfigurationStatus.NOT_CONFIGURED);
					if (gstBankDeclarationConfigured) {
						LogUtils.d(TAG, "GST Agreement is NOT Configured");
						
						GetAgreementInput agreementsInput = new GetAgreementInput ();
						// Requests agreements with GST enabled; the reply is handled under
						// GET_AGREEMENTS.
						agreementsInput.setIsGstEnabled(true);
						getApplicationContext().getAdmiralAgent().getAgreements(this, this, R.string.onboarding_agreements_get_agreement, agreementsInput);
					}
					else{
						LogUtils.d(TAG, "GST Agreement module status already Configured");
						// The module is already configured, so there is nothing to show and
						// success is reported to the caller.
						returnToPreviousActivity(RESULT_OK);
					}
				}
			}
			else {
				// On a failed status only a toast is shown, and the activity stays open.
				ToastUtils.showCustomToast(ResUtils.getString(R.string.toast_cannot_connect_to_server), R.color.background_grey);
			}
		} catch (Exception e) {
			LogUtils.e(TAG, "Error in onboarding GST", e);
		}
	}
	
	private void onTaskExecutedAcceptAgreements(TaskResult result) {
		
		StatusCode status = result.getStatusCode();
		// On failure the activity finishes without setResult, so the caller gets the default
		// RESULT_CANCELED.
		if (StatusCode.SUCCESS.equals(status)) {
			returnToPreviousActivity(RESULT_OK);
		} else {
			ToastUtils.showFailureToast(ResUtils.getString(R.string.toast_getOnboardingAgreementsSaveFail));
			finish();
		}
	}
	
	/**
	 * Method will handle GET_AGREEMENTS message.
	 * 
	 * @param result
	 */
	public void onTaskExecutedGetAgreements(TaskResult result) {
		StatusCode status = result.getStatusCode();
		 
		if (StatusCode.SUCCESS.equals(status)) {
			AgreementsDocumentsResponse agreements = (AgreementsDocumentsResponse) result.getData();
			// A null response on success does nothing.
			if (null != agreements) {
				// setup Agreement data that will be shown as Document
				this.setupAgreementData(agreements);
				// A token means an unaccepted GST agreement is now on screen for the user to
				// accept; without one, a GST agreement is accepted without showing anything.
				if (this.contentToken != null) {
					refreshView();
				}
				else {
					sendSetAcceptanceRequest(agreements);
				}
				
			}
		} else {
			ToastUtils.showFailureToast(ResUtils.getString(R.string.toast_cannot_connect_to_server));
			returnToPreviousActivity(RESULT_CANCELED);
		}
	}
	
	private void sendSetAcceptanceRequest(AgreementsDocumentsResponse agreements) {
		
		String contentToken = null;
		
		// The loop does not stop at a match, so it keeps the token of the last GST agreement in
		// the list. Example: [GST accepted token a, GST accepted token b] gives b.
		for (AgreementsDocument agreement : agreements.getPaymentDocs()) {
			if (null != agreement && this.isGSTAgreement(agreement)) {
				contentToken = agreement.getContentToken();
			}
		}
		
		// No GST agreement in the response: toast, then cancel.
		if (null != contentToken) {
			AgreementsDocumentsRequest requestObject = new AgreementsDocumentsRequest();
			List<String> tokens = new ArrayList<String>();
			tokens.add(contentToken);
			requestObject.setTokens(tokens);
			
			String storeId = PrefUtils.getStringPref(PrefUtils.PrefKey.STORE_ID, "");
			requestObject.setStoreId(storeId);
			
			getApplicationContext().getAdmiralAgent().acceptAgreements(this, this, requestObject, R.string.onboarding_accept_agreement);
		}
		else {
			ToastUtils.showFailureToast(ResUtils.getString(R.string.toast_cannot_connect_to_server));
			returnToPreviousActivity(RESULT_CANCELED);
		}
	}

	/**
	 * Takes the first GST agreement that is not yet accepted from the response.
	 * 
	 * @param agreements
	 */
	private void setupAgreementData(AgreementsDocumentsResponse agreements) {
		// The null == contentToken check makes the first match win once a non-null token is set.
		// Example: [GST unaccepted t1, GST unaccepted t2] keeps t1, and t2 is skipped.
		for (AgreementsDocument agreement : agreements.getPaymentDocs()) {
			if (null != agreement && this.isGSTAgreement(agreement) && !this.isAcceptedAgreement(agreement) && null == this.contentToken) {
				this.agreementsDocumentId = agreement.getDocumentId();
				this.content = agreement.getContent(); 
				this.contentToken = agreement.getContentToken();
			}
		}
	}
	
	private boolean isGSTAgreement(AgreementsDocument agreement) {
		
		// Only the GST_BANK_DECLARATION document id counts as a GST agreement.
		return null != agreement.getDocumentId() && AgreementsDocumentId.GST_BANK_DECLARATION.equals(agreement.getDocumentId());
	}
	
	private boolean isAcceptedAgreement(AgreementsDocument agreement) {
		
		// A null accepted flag counts as not accepted.
		return null != agreement.getAccepted() && agreement.getAccepted().equals(Boolean.TRUE);
	}

	private void refreshView() {
		
		// The title is set only when a document id is known; that id is resolved through the asset
		// map to a string resource id.
		if (null != this.agreementsDocumentId) {
			this.agreementContentTitleTV.setText(this.getStringIdFromMap(agreementsDocumentId.getValue()));
		}
		
		this.agreementContentTV.setText(Html.fromHtml(this.content));
	}
	
	/**
	 * Looks up the string resource name mapped to the given agreement id in the
	 * agreements strings file and returns its resource id.
	 *       
	 * @param key
	 * @return
	 */
	private int getStringIdFromMap(String key) {
        // The resulting id goes to setText(int), so the mapped name must resolve to an existing
        // string resource.
        String resourceName = JsonUtils.getString(stringIdMap, key);
        return ResUtils.getResId(RESOURCE_TYPE_STRING, resourceName);
	}

	/**
	 * Return to previous activity.
	 * 
	 * @param result
	 */
	private void returnToPreviousActivity(int result) {
		// Return to previous activity
		setResult(result, new Intent());
		// setResult is called before finish so the caller receives the result.
		finish();		
	}
}
