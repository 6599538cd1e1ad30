package com.amazon.trans.storeapp.activities.onboarding;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amazon.trans.storeapp.R;
import com.amazon.trans.storeapp.StoreApp;
import com.amazon.trans.storeapp.asynctasks.AsyncTaskListener;
import com.amazon.trans.storeapp.asynctasks.TaskResult;
import com.amazon.trans.storeapp.constants.StatusCode;
import com.amazon.trans.storeapp.offlineData.AgreementsHolder;
import com.amazon.trans.storeapp.service.AgreementsDocumentId;
import com.amazon.trans.storeapp.service.AgreementsDocumentsRequest;
import com.amazon.trans.storeapp.service.AgreementsDocumentsResponse;
import com.amazon.trans.storeapp.service.GetAgreementInput;
import com.amazon.trans.storeapp.service.ServiceOperation;
import com.amazon.trans.storeapp.util.JsonUtils;
import com.amazon.trans.storeapp.util.LogUtils;
import com.amazon.trans.storeapp.util.LogoutUtil;
import com.amazon.trans.storeapp.util.PrefUtils;
import com.amazon.trans.storeapp.util.PrefUtils.PrefKey;
import com.amazon.trans.storeapp.util.ResUtils;
import com.amazon.trans.storeapp.util.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This Activity displays one agreement at a time to the user and allows them to indicate
 * acceptance when they are done reading the agreement.
 */
public class OnboardingAgreementsActivity extends DrawerActionOnboardingActivity implements AsyncTaskListener {

    private static final String TAG = OnboardingAgreementsActivity.class.getSimpleName();

    private static JSONObject stringIdMap;

    private static final String AGREEMENTS_STRINGS_FILE = "AdmiralAgreementsStrings.json";

    private static final String TEXT_ENCODING = "utf-8";

    private static final String MIME_TYPE = "text/html";

    private WebView agreementContentTV;

    private TextView agreementContentTitleTV;

    private AgreementsDocumentId agreementsDocumentId;

    private String content;

    private String contentToken;

    private boolean isMultipleAgreementsPendingAcceptance;

    private AgreementsDocumentsResponse agreementsDocumentsResponse;

    private String countryCode;

    private String agreementType;

    private String storeAppState;

    static {
        // If the asset cannot be read or parsed, the error is only logged and stringIdMap stays
        // null for the life of the process.
        try {
            stringIdMap = JsonUtils.getJsonObjectFromAsset(AGREEMENTS_STRINGS_FILE);
        } catch (IOException exc) {
            LogUtils.e(TAG, "Not able to read file while creating Agreement string id map", exc);
        } catch (JSONException exc) {
            LogUtils.e(TAG, "Not able to parse JSON while creating Agreement string id map", exc);
        }
    }

    private static final String RESOURCE_TYPE_STRING = "string";

    private static final String COUNTRY_CODE = "countryCode";

    private static final String AUTHORIZATION = "AuthorizationFork";

    /**
     * Create the OnboardingAgreementsActivity.
     *
     * @param savedInstanceState
     *            The previous state of the activity restored in case we are being reconstructed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.d(TAG, "onCreate");
        Intent intent = getIntent();
        // The extra is written before super.onCreate, and countryCode below is read back from the
        // same pref. A passed country therefore overrides any stored one, both here and for later
        // screens that read these prefs.
        String countryCodeExtra = intent.getStringExtra(COUNTRY_CODE);
        if (countryCodeExtra != null) {
            PrefUtils.writeStringPref(PrefKey.COUNTRY, countryCodeExtra);
            PrefUtils.writeStringPref(PrefKey.COMPUTED_COUNTRY_CODE, countryCodeExtra);
        }
        super.onCreate(savedInstanceState);
        FrameLayout containerView = findViewById(R.id.onboarding_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        View childView = inflater.inflate(R.layout.onboarding_agreements, null);
        containerView.addView(childView);
        storeAppState = getApplicationContext().getStoreAppState();
        if (StoreApp.StoreAppState.EXECUTION.name().equalsIgnoreCase(storeAppState)) {
            // A held response is used only in EXECUTION state. In any other state
            // agreementsDocumentsResponse stays null, so initViews requests the agreements from
            // the service.
            agreementsDocumentsResponse = AgreementsHolder.getInstance().getAgreementsDocumentsResponse();
            if (agreementsDocumentsResponse != null) {
                LogUtils.d(TAG, "AgreementsDocumentsResponse is " + agreementsDocumentsResponse.toString());
            }
        }
        countryCode = PrefUtils.getStringPref(PrefKey.COUNTRY, "");
        agreementType = getIntent().getStringExtra("onboardingAgreementType");
        initViews();
    }

    /**
     * Set up the contained views. If no agreements are available yet, query the Admiral Agent to
     * get the list of agreements to display.
     */
    private void initViews() {
        LogUtils.d(TAG, "initViews");
        agreementContentTV = findViewById(R.id.onboarding_agreements_content_view);
        agreementContentTitleTV = findViewById(R.id.onboarding_agreements_content_title);

        Button submitButton = findViewById(R.id.onboarding_submit_button);
        submitButton.setText(ResUtils.getString(R.string.onboarding_accept_button));

        if (agreementsDocumentsResponse == null) {
            GetAgreementInput agreementInput = new GetAgreementInput();
            // The GST flag is requested only when the stored country is exactly "IN"; every other
            // country sends the default input.
            if ("IN".equals(PrefUtils.getStringPref(PrefKey.COUNTRY, ""))) {
                agreementInput.setIsGstEnabled(true);
            }

            getApplicationContext().getAdmiralAgent().getAgreements(this, this,
                    R.string.onboarding_agreements_get_agreement, agreementInput);
        } else {
            LogUtils.d(TAG, "processAgreementsData");
            processAgreementsData();
        }
    }

    /**
     * Create the options menu and set the header and instruction texts.
     *
     * @param menu
     *            The options menu to populate.
     * @return The value returned by the superclass.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        LogUtils.d(TAG, "onCreateOptionsMenu");
        boolean returnVal = super.onCreateOptionsMenu(menu);
        TextView titleView = findViewById(R.id.header_text);
        if (titleView != null) {
            // US users get the NA variant of the title, and every other country, including an
            // empty country code, gets the default title.
            if (!"US".equalsIgnoreCase(countryCode)) {
                titleView.setText(ResUtils.getString(R.string.onboarding_agreements_title));
            } else {
                titleView.setText(ResUtils.getString(R.string.onboarding_agreements_title_NA));
            }
        }
        TextView instructionView = findViewById(R.id.onboarding_instruction);
        instructionView.setText(ResUtils.getString(R.string.onboarding_agreements_title_instruction));
        return returnVal;
    }

    /**
     * Handle the complete button click by sending an indication to Admiral agent that the agreements displayed have
     * been accepted.
     *
     * @param view
     *            The Button that triggers this action.
     */
    @Override
    public void onClickComplete(View view) {
        LogUtils.d(TAG, "onClickComplete");
        AgreementsDocumentsRequest agreementsDocumentRequest = new AgreementsDocumentsRequest();
        List<String> tokens = new ArrayList<>();
        // Only the token of the agreement on screen is sent. Any other pending agreement is
        // accepted on a later instance of this activity.
        tokens.add(contentToken);
        agreementsDocumentRequest.setTokens(tokens);
        getApplicationContext().getAdmiralAgent().acceptAgreements(this, this,
                agreementsDocumentRequest, R.string.onboarding_accept_agreement);
        LogUtils.d(TAG, "onClickComplete Accept agreements call made");
    }

    /**
     * Called when service code completes its execution and results in a callback to this method
     *
     * @param result
     *            Result is the object encapsulating all the data which is sent back from the service call
     */
    @Override
    public void onTaskExecuted(TaskResult result) {
        // All exceptions are caught and logged, including a failed cast of the operation, so a bad
        // result never reaches the caller. Operations other than the two agreement calls are
        // ignored.
        try {
            ServiceOperation operation = (ServiceOperation) result.getOperation();
            switch (operation) {
                case GET_AGREEMENTS:
                    onTaskExecutedGetAgreements(result);
                    break;
                case ACCEPT_AGREEMENTS:
                    onTaskExecutedAcceptAgreements(result);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "Error in onTaskExecuted", e);
        }
    }

    /**
     * Display an appropriate alert based on the success or failure of the attempt to accept the agreement. On success,
     * the next pending agreement, the dashboard or the next onboarding step is opened, or the user is logged out. On
     * failure, a failure alert is displayed.
     *
     * @param result
     *            TaskResult object containing all the data sent back from the Service and statusCode.
     */
    private void onTaskExecutedAcceptAgreements(TaskResult result) {
        if (result.getData() != null) {
            LogUtils.d(TAG, "onTaskExecutedAcceptAgreements result = " + result.getData().toString());
        }

        if (result.getStatusCode().equals(StatusCode.SUCCESS)) {
            LogUtils.d(TAG, "isMultipleAgreementsPendingAcceptance is " + isMultipleAgreementsPendingAcceptance);
            if (isMultipleAgreementsPendingAcceptance) {
                // Each accepted agreement is followed by a fresh instance of this activity. The
                // agreement type is passed on so it builds the same document list, and this
                // instance finishes with RESULT_OK.
                Intent intent = new Intent(this, OnboardingAgreementsActivity.class);
                intent.putExtra("onboardingAgreementType", agreementType);
                if (StoreApp.StoreAppState.EXECUTION.name().equalsIgnoreCase(storeAppState)) {
                    // In EXECUTION state the next instance reads the holder instead of calling the
                    // service, so the accepted document is dropped here to let the following
                    // one be selected. In other states the next instance fetches the agreements
                    // again.
                    removeDocumentWithToken(agreementsDocumentsResponse.getDocuments(), contentToken);
                    removeDocumentWithToken(agreementsDocumentsResponse.getBackgroundCheckDocs(), contentToken);
                    AgreementsHolder.getInstance().setAgreementsDocumentsResponse(agreementsDocumentsResponse);
                }
                startActivity(intent);
                setResult(RESULT_OK);
                finish();
            } else {
                // No further agreements are pending. Non-US onboarding returns to the dashboard,
                // and US background-check agreements continue to the background-check step. Every
                // other case shows a success toast and logs the user out.
                if (!"US".equalsIgnoreCase(countryCode)
                        && StoreApp.StoreAppState.ONBOARDING.name().equals(storeAppState)) {
                    startActivity(new Intent(this, OnboardingDashboard.class));
                    finish();
                } else {
                    if ("US".equalsIgnoreCase(countryCode) && (agreementType != null &&
                            agreementType.equals(ResUtils.getString(R.string.onboarding_background_check_agreements)))) {
                        startActivity(new Intent(this, OnboardingBackgroundCheckActivity.class));
                        finish();
                    } else {
                        ToastUtils.showSuccessToast(ResUtils.getString(R.string.toast_acceptAgreementSuccess));
                        LogoutUtil.initiateStoreAppLogout(this,
                                ResUtils.getString(R.string.logout_progress_bar));
                    }
                }
            }
        } else {
            // On a failed acceptance the activity just closes. Nothing is retried and no document
            // is removed from the holder.
            ToastUtils.showFailureToast(ResUtils.getString(R.string.toast_getOnboardingAgreementsSaveFail));
            finish();
        }
    }

    private static void removeDocumentWithToken(List<AgreementsDocumentsResponse.AgreementsDocument> docs,
            String token) {
        if (docs == null || token == null) {
            return;
        }
        for (Iterator<AgreementsDocumentsResponse.AgreementsDocument> it = docs.iterator(); it.hasNext();) {
            AgreementsDocumentsResponse.AgreementsDocument doc = it.next();
            if (doc != null && token.equals(doc.getContentToken())) {
                it.remove();
                return;
            }
        }
    }

    /**
     * Handle the result of the attempt to get the agreements content. If this was successful, the agreement data is
     * processed and displayed. If unsuccessful, a failure alert will be displayed.
     *
     * @param result
     *            TaskResult object containing all the data sent back from the Service and statusCode.
     */
    private void onTaskExecutedGetAgreements(TaskResult result) {
        if (result.getData() != null) {
            LogUtils.d(TAG, "onTaskExecutedGetAgreements result = " + result.getData().toString());
        }

        if (result.getStatusCode().equals(StatusCode.SUCCESS)) {
            // The success data is expected to be an AgreementsDocumentsResponse. A different type
            // fails the cast and ends in the catch of onTaskExecuted.
            agreementsDocumentsResponse = (AgreementsDocumentsResponse) result.getData();
            processAgreementsData();
        } else {
            ToastUtils.showFailureToast(ResUtils.getString(R.string.toast_getOnboardingAgreementsFail));
            finish();
        }
    }

    /**
     * After an onboarding agreements call, process the agreement data so that the agreements can be set up and
     * displayed.
     */
    private void processAgreementsData() {
        LogUtils.d(TAG, "processing agreements data");
        if (agreementsDocumentsResponse != null) {
            setupAgreementData(agreementsDocumentsResponse);
            // A null token means no unaccepted document was found. Non-US onboarding then goes to
            // the dashboard, and every other case logs out. When the response itself is null,
            // nothing is shown and nothing navigates.
            if (contentToken != null) {
                refreshView();
            } else {
                if (!"US".equalsIgnoreCase(countryCode) &&
                        StoreApp.StoreAppState.ONBOARDING.name().equals(storeAppState)) {
                    startActivity(new Intent(this, OnboardingDashboard.class));
                    finish();
                } else {
                    ToastUtils.showFailureToast(ResUtils.getString(R.string.integrated_app_login_sync_failure));
                    LogoutUtil.initiateStoreAppLogout(this,
                            ResUtils.getString(R.string.logout_progress_bar));
                }
            }
        }
    }

    /**
     * Setup the agreement content and tokens to be displayed based on the contents of the AgreementsDocumentsResponse
     * object.
     *
     * @param agreementsDocumentsResponse
     *            Get agreements response received from the get agreements call to Admiral Agent.
     */
    private void setupAgreementData(AgreementsDocumentsResponse agreementsDocumentsResponse) {
        isMultipleAgreementsPendingAcceptance = false;

        // Select the first agreement that has not been accepted yet.
        for (AgreementsDocumentsResponse.AgreementsDocument agreementDocument
                : getDocumentsList(agreementsDocumentsResponse)) {
            if (agreementDocument != null && agreementDocument.getAccepted() != null
                    && agreementDocument.getAccepted().equals(Boolean.FALSE)
                    && !AgreementsDocumentId.GST_BANK_DECLARATION.equals(agreementDocument.getDocumentId())) {
                if (contentToken == null) {
                    agreementsDocumentId = agreementDocument.getDocumentId();
                    content = agreementDocument.getContent();
                    contentToken = agreementDocument.getContentToken();
                } else {
                    isMultipleAgreementsPendingAcceptance = true;
                }
            }
        }
    }

    /**
     * Getting list of documents
     *
     * @param agreementsDocumentsResponse
     *         The AgreementsDocumentsResponse object from which the agreements list is retrieved
     * @return The list of agreements or documents
     */
    private List<AgreementsDocumentsResponse.AgreementsDocument> getDocumentsList(
            final AgreementsDocumentsResponse agreementsDocumentsResponse) {
        List<AgreementsDocumentsResponse.AgreementsDocument> agreementsDocumentsList = null;
        // The agreement type is compared with localized string resources, so the intent extra must
        // carry the same resource text.
        if (agreementType != null && agreementType.equals(ResUtils.getString(R.string.onboarding_background_check_agreements))) {
            agreementsDocumentsList = agreementsDocumentsResponse.getBackgroundCheckDocs();
        } else if (agreementType != null && agreementType.equals(ResUtils.getString(R.string.onboarding_documents_existing))) {
            agreementsDocumentsList = new ArrayList<>(agreementsDocumentsResponse.getDocuments());
            List<AgreementsDocumentsResponse.AgreementsDocument> backgroundDocs = agreementsDocumentsResponse.getBackgroundCheckDocs();
            if (backgroundDocs != null) {
                agreementsDocumentsList.addAll(backgroundDocs);
            }
        } else {
            agreementsDocumentsList = agreementsDocumentsResponse.getDocuments();
        }
        return agreementsDocumentsList;
    }

    private void refreshView() {
        if (agreementsDocumentId != null) {
            // The title goes through two lookups: the document id value is a key in the JSON
            // asset, and the value found there is the name of a string resource.
            agreementContentTitleTV.setText(getStringIdFromMap(agreementsDocumentId.getValue()));
        }

        // A null base URL means relative links in the HTML do not resolve against any site. The
        // content is decoded as UTF-8 HTML.
        agreementContentTV.loadDataWithBaseURL(null, content, MIME_TYPE, TEXT_ENCODING, null);
    }

    /**
     * Convert from a string location in the agreementStringIdMap to an id for the resources file.
     *
     * @param mapKey
     *            The string location for the id in the agreementStringIdMap.
     * @return The id in the resource strings file for this string.
     */
    private int getStringIdFromMap(final String mapKey) {
        return ResUtils.getResId(RESOURCE_TYPE_STRING, JsonUtils.getString(stringIdMap, mapKey));
    }

    @Override
    public void onBackPressed() {
        // Outside the US, back asks for confirmation. "Yes" only brings the home screen forward
        // and does not finish this activity, and "No" just dismisses the dialog. US users get the
        // default back behaviour.
        if (!"US".equalsIgnoreCase(countryCode)) {
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setTitle(ResUtils.getString(R.string.onboarding_agreements_confirm_exit_title))
                    .setMessage(ResUtils.getString(R.string.onboarding_agreements_confirm_exit_message))
                    .setNegativeButton(R.string.onboarding_agreements_exit_no, null)
                    .setPositiveButton(R.string.onboarding_agreements_exit_yes, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_HOME);
                            startActivity(intent);
                        }
                    }).create();
            alertDialog.show();
        } else {
            super.onBackPressed();
        }
    }
}
