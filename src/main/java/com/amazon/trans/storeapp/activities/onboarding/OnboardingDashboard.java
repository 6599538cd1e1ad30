/*
 * Shows a store's onboarding progress as a list of sections, each backed by one or more account
 * modules, and sends the user to the screen for each section. Each onResume starts a chain of
 * asynchronous agent calls: partner id, then store id, then module status. Every result comes back
 * through onTaskExecuted, which starts the next call. The module-status response is kept in
 * admiralConsolidatedAccountStatus and turned into storeAppModuleStatus, a map from section to
 * LayoutStatus. refreshViews then inflates a fresh dashboard and draws each section from that map.
 * Config flags decide which sections are evaluated and shown. The three loaded flags are shared
 * state, and stopCtcfForDashboard acts only once all three are true.
 */
package com.amazon.trans.storeapp.activities.onboarding;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.amazon.trans.storeapp.R;
import com.amazon.trans.storeapp.StoreApp;
import com.amazon.trans.storeapp.appconfig.AppConfig;
import com.amazon.trans.storeapp.asynctasks.AsyncTaskListener;
import com.amazon.trans.storeapp.asynctasks.TaskResult;
import com.amazon.trans.storeapp.constants.IntentDefs;
import com.amazon.trans.storeapp.constants.StatusCode;
import com.amazon.trans.storeapp.constants.StoreAppConstants;
import com.amazon.trans.storeapp.dao.entities.AccessPointCapability;
import com.amazon.trans.storeapp.dao.entities.AccessPointInfoResponse;
import com.amazon.trans.storeapp.dao.entities.AccountModule;
import com.amazon.trans.storeapp.dao.entities.AccountModuleStatus;
import com.amazon.trans.storeapp.dao.entities.AccountStatus;
import com.amazon.trans.storeapp.dao.entities.AddressAttributes;
import com.amazon.trans.storeapp.dao.entities.CapabilityStatus;
import com.amazon.trans.storeapp.dao.entities.CapabilityType;
import com.amazon.trans.storeapp.dao.entities.ConfigurationStatus;
import com.amazon.trans.storeapp.dao.entities.ConsolidatedAccountStatus;
import com.amazon.trans.storeapp.dao.entities.PartnerDetails;
import com.amazon.trans.storeapp.service.QueryParams;
import com.amazon.trans.storeapp.service.ServiceOperation;
import com.amazon.trans.storeapp.service.admiral.model.CapabilityStatusParams;
import com.amazon.trans.storeapp.service.admiral.model.StoreCapabilitiesStatus;
import com.amazon.trans.storeapp.service.admiral.model.UpdateCapabilityStatusRequest;
import com.amazon.trans.storeapp.util.CtcfManager;
import com.amazon.trans.storeapp.util.LogUtils;
import com.amazon.trans.storeapp.util.OnboardingDashboardLayout;
import com.amazon.trans.storeapp.util.OnboardingDashboardViews;
import com.amazon.trans.storeapp.util.OnboardingDashboardViews.LayoutStatus;
import com.amazon.trans.storeapp.util.OnboardingDashboardViews.ModuleViewLayout;
import com.amazon.trans.storeapp.util.PrefUtils;
import com.amazon.trans.storeapp.util.ResUtils;
import com.amazon.trans.storeapp.util.ToastUtils;
import com.amazon.trans.storeapp.views.CustomFontTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Onboarding Dashboard Activity definition where layout and Business logic are integrated.
 */
public class OnboardingDashboard extends DrawerActionOnboardingActivity implements AsyncTaskListener {

    /**
     * Intent extra key read in onCreate. When the extra is present, its value overwrites the
     * stored country before the activity's views are set up.
     */
    private static final String COUNTRY_CODE = "countryCode";

    /**
     * Compared case-insensitively in parseAccountStatusAndSetupDashboard and initializeLayouts,
     * but with plain equals in createCompletedStoreAppModuleStatus, setSubmitLayoutView and
     * showOnboardingTaskList. A stored value of "us" therefore takes the US branch in the first
     * two places and the non-US branch in the others.
     */
    private static final String COUNTRY_CODE_US = "US";

    /**
     * Together with COUNTRY_CODE_EG, this drives isESEG, which uses exact-case equals. It also
     * hides the background-check pieces in initializeLayouts, which compares case-insensitively.
     */
    private static final String COUNTRY_CODE_ES = "ES";

    private static final String COUNTRY_CODE_EG = "EG";

    /**
     * Every QueryParams built in this class carries this ajax parameter, set to
     * QUERY_PARAM_AJAX_VALUE.
     */
    private static final String QUERY_PARAM_AJAX = "ajax";

    private static final String QUERY_PARAM_AJAX_VALUE = "true";

    private static final String COUNTRY_CODE_JP = "JP";

    /**
     * Sent with GET_STORES_FOR_PARTNER together with QUERY_PARAM_PAGE_SIZE_VALUE.
     * onTaskCompletedGetStoresForPartner adopts a store id only when the response holds exactly
     * one record.
     */
    private static final String QUERY_PARAM_PAGE_SIZE = "pageSize";

    private static final String QUERY_PARAM_PAGE_SIZE_VALUE = "1";

    /**
     * Key read from the first store record of the GET_STORES_FOR_PARTNER response to obtain the
     * store id that is saved in AppConfig.
     */
    private static final String ACCESS_POINT_ID = "accessPointId";

    /**
     * Carries AppConfig.getPartnerId() on the stores-for-partner request, so that request needs a
     * partner id to be known first.
     */
    private static final String QUERY_PARAM_PARTNER_ID = "partnerId";

    /**
     * Key under which the stores-for-partner response map holds its list of store records.
     */
    private static final String RECORDS = "records";

    // To track dynamic permissions for runtime permissions
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 102;

    // Mapping modules with layout.
    private static Map<ModuleViewLayout, List<AccountModule>> LAYOUT_TO_MODULES_MAP = new HashMap<>();

    // Map which holds the layout to be displayed against the layout ID.
    private Map<ModuleViewLayout, LayoutStatus> storeAppModuleStatus;

    /**
     * Hidden in onCreate. Nothing else in this class makes it visible again.
     */
    private TextView header;

    /**
     * Its background is set to a grey ColorDrawable once in onCreate.
     */
    private View accentBarView;

    /**
     * Each section holder field, from here to background_check, is recreated by initializeLayouts
     * on every refreshViews. It points at views inside the most recently inflated dashboard, and
     * all earlier views are removed from the container.
     */
    private OnboardingDashboardLayout basic_details;

    private OnboardingDashboardLayout service_setup;

    private OnboardingDashboardLayout working_hours;

    private OnboardingDashboardLayout payments_setup;

    private OnboardingDashboardLayout upload_documents;

    private OnboardingDashboardLayout business_validation;

    private OnboardingDashboardLayout program_agreement;

    private OnboardingDashboardLayout tax_interview;

    private OnboardingDashboardLayout bgv_account;

    private OnboardingDashboardLayout background_check;

    /**
     * Looked up once in onCreate from the activity's own layout, not from the dashboard that
     * refreshViews inflates, so it survives re-inflation. Only setSubmitLayoutView toggles it.
     */
    private TextView submit;

    /**
     * Taken from the freshly inflated dashboard in refreshViews. It receives the completed message
     * only when the account status is INFORMATION_COMPLETE.
     */
    private CustomFontTextView message_header;

    /**
     * Read once in onCreate after the intent extra may have overwritten the COUNTRY preference.
     * The default is the empty string, so the equals calls on it never run on null. It is not
     * re-read in onResume.
     */
    private String currentCountryCode;

    /**
     * Holds the latest successful module-status response. It stays null until that response
     * arrives. refreshViews, setSubmitLayoutView and the background-check click listener all read
     * it.
     */
    private ConsolidatedAccountStatus admiralConsolidatedAccountStatus;

    /**
     * Set by the first back press and cleared by a delayed runnable 2000 ms later. A second press
     * while it is true leaves for the home screen.
     */
    boolean doubleBackToExitPressedOnce = false;

    /**
     * Set in the finally block of onTaskExecutedGetModuleStatus, so it becomes true whether the
     * module-status call succeeded or not.
     */
    private boolean isModuleStatusLoaded;

    /**
     * Becomes true once a partner id is known, either from AppConfig or from a GET_PARTNER_ID or
     * GET_STORE_FOR_CUSTOMER result.
     */
    private boolean isPartnerLoaded;

    /**
     * Becomes true once the store-id lookup has finished, whether it found a store or not.
     */
    private boolean isStoreLoaded;

    /**
     * Written only by getDocumentsLayoutStatus, and only when documents are eligible and not
     * NOT_CONFIGURED. Otherwise it keeps its previous value. setUploadDocumentsLayoutView reads it
     * for ES and EG stores.
     */
    private boolean isDocumentUploadInApprovalMode = false;
    static {
        // Links each dashboard section to the modules it covers.
        // updateLayoutAfterInformationSubmitted relies on this map. Basic information spans the
        // partner and access-point modules, so both must be configured for that section to be
        // completed.
        LAYOUT_TO_MODULES_MAP.put(ModuleViewLayout.BASIC_INFORMATION,
                Arrays.asList(AccountModule.PARTNER, AccountModule.ACCESSPOINT));
        LAYOUT_TO_MODULES_MAP.put(ModuleViewLayout.SERVICES, Arrays.asList(AccountModule.SERVICES));
        LAYOUT_TO_MODULES_MAP.put(ModuleViewLayout.WORKING_HOURS, Arrays.asList(AccountModule.OPERATING_HOURS));
        LAYOUT_TO_MODULES_MAP.put(ModuleViewLayout.PAYMENTS, Arrays.asList(AccountModule.PAYMENT));
        LAYOUT_TO_MODULES_MAP.put(ModuleViewLayout.TAXINTERVIEW, Arrays.asList(AccountModule.TAXINTERVIEW));
        LAYOUT_TO_MODULES_MAP.put(ModuleViewLayout.DOCUMENTS, Arrays.asList(AccountModule.DOCUMENTS));
        LAYOUT_TO_MODULES_MAP.put(ModuleViewLayout.AGREEMENT, Arrays.asList(AccountModule.AGREEMENT));
        LAYOUT_TO_MODULES_MAP.put(ModuleViewLayout.CONFIRMATION, Arrays.asList(AccountModule.CONFIRMATION));
        // The background-check section covers both the check and its agreements.
        // areAllModulesConfiguredOfLayout needs both to be configured, or absent, before it marks
        // the section completed.
        LAYOUT_TO_MODULES_MAP.put(ModuleViewLayout.BACKGROUNDCHECK, Arrays.asList(AccountModule.BACKGROUND_CHECK,
                AccountModule.BACKGROUND_CHECK_AGREEMENTS));
        LAYOUT_TO_MODULES_MAP.put(ModuleViewLayout.BGVACCOUNT, Arrays.asList(AccountModule.BUSINESS_ACCOUNT));
        LAYOUT_TO_MODULES_MAP.put(ModuleViewLayout.BUSINESS_VALIDATION,
                Arrays.asList(AccountModule.BUSINESS_VALIDATION));

    }

    /**
     * Permissions are requested before anything else. The intent's country is saved and the config
     * refreshed before super.onCreate, so both are in place when super.onCreate and the view
     * lookups below run. No network call starts here; the data chain begins in onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.d(TAG, "onCreate");
        // check for the permission
        checkAndRequestPermissions();
        /* Computing Country code and its configs from the launch intent */
        String countryCode = getIntent().getStringExtra(COUNTRY_CODE);
        // Without the extra, the stored COUNTRY and COMPUTED_COUNTRY_CODE preferences and the
        // current config are left as they were.
        if (null != countryCode) {
            PrefUtils.writeStringPref(PrefUtils.PrefKey.COUNTRY, countryCode);
            PrefUtils.writeStringPref(PrefUtils.PrefKey.COMPUTED_COUNTRY_CODE, countryCode);
            StoreApp.getContext().saveAndRefreshConfig(countryCode);
        }
        super.onCreate(savedInstanceState);

        // Records ONBOARDING as the application's state, using the enum constant's name as the
        // stored string.
        getApplicationContext().setStoreAppState(StoreApp.StoreAppState.ONBOARDING.name());

        header = (TextView) findViewById(R.id.onboarding_instruction);
        header.setVisibility(View.GONE);

        accentBarView = findViewById(R.id.accent_bar_onboarding);
        accentBarView.setBackground(new ColorDrawable(getResources().getColor(R.color.background_grey)));

        // The submit button starts hidden. setSubmitLayoutView shows it only once confirmation is
        // eligible but not yet configured, and only outside the US.
        submit = findTextViewById(R.id.onboarding_submit_button);
        submit.setText(R.string.button_submit_onboarding);
        submit.setVisibility(View.GONE);

        // The header text view may be missing from the layout in use, so it is set only when the
        // lookup finds it.
        TextView orpTop = (TextView) findViewById(R.id.header_text);
        if (orpTop != null) {
            orpTop.setText(R.string.onboarding_dashboard_header);
        }
        // All three loaded flags start false, so the feature counter cannot stop until partner,
        // store and module status have each been resolved again.
        isModuleStatusLoaded = false;
        isPartnerLoaded = false;
        isStoreLoaded = false;
        // Read after the optional write above, so a country passed in the launch intent takes
        // precedence over the earlier stored one.
        currentCountryCode = PrefUtils.getStringPref(PrefUtils.PrefKey.COUNTRY, "");
    }

    /**
     * Runs the whole fetch chain on every resume. Coming back from any section screen therefore
     * refetches module status and redraws the dashboard with fresh data.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkOnboardingPrefUtils();

    }

    /**
     * Starts at the first missing identifier. With no partner id it asks for one. With a partner
     * id but no store id it looks up the partner's store. With both it goes straight to module
     * status. Each asynchronous result continues the chain in onTaskExecuted.
     */
    private void checkOnboardingPrefUtils() {
        if (TextUtils.isEmpty(AppConfig.getPartnerId())) {
            // No query parameters are sent. The result is handled by onTaskCompletedGetPartnerId,
            // which continues to the store lookup or the customer fallback.
            StoreApp.getContext().getAdmiralAgent().executeOperation(ServiceOperation.GET_PARTNER_ID, null, this, this,
                    R.string.dialog_onboardingdashboard_waiting);
        } else if (TextUtils.isEmpty(AppConfig.getStoreId())) {
            // The partner id is already stored, so the partner step counts as loaded before the
            // store lookup even starts.
            isPartnerLoaded = true;

            QueryParams queryParams = new QueryParams();

            queryParams.addParameter(QUERY_PARAM_AJAX, QUERY_PARAM_AJAX_VALUE);
            queryParams.addParameter(QUERY_PARAM_PAGE_SIZE, QUERY_PARAM_PAGE_SIZE_VALUE);
            queryParams.addParameter(QUERY_PARAM_PARTNER_ID, AppConfig.getPartnerId());

            // The response is handled by onTaskCompletedGetStoresForPartner, which sets the store
            // id when exactly one record returns and then requests module status.
            StoreApp.getContext().getAdmiralAgent().executeOperation(ServiceOperation.GET_STORES_FOR_PARTNER, queryParams, this, this,
                    R.string.dialog_onboardingdashboard_waiting);

        } else {
            // Both identifiers are already stored, so both flags are set before
            // stopCtcfForDashboard. The counter still waits for module status, which is requested
            // next.
            isStoreLoaded = true;
            isPartnerLoaded = true;
            stopCtcfForDashboard();
            initializeModuleStatus();
        }
    }

    /**
     * Must run after the new dashboard has been added to the container, because findViewById
     * searches the activity's current view tree. Every lookup then binds to the views just
     * inflated, not to the views that were removed.
     */
    private void initializeLayouts() {
        basic_details = new OnboardingDashboardLayout();
        service_setup = new OnboardingDashboardLayout();
        working_hours = new OnboardingDashboardLayout();
        tax_interview = new OnboardingDashboardLayout();
        payments_setup = new OnboardingDashboardLayout();
        upload_documents = new OnboardingDashboardLayout();
        business_validation = new OnboardingDashboardLayout();
        bgv_account = new OnboardingDashboardLayout();
        background_check = new OnboardingDashboardLayout();
        program_agreement = new OnboardingDashboardLayout();

        // Each row gets five parts: the clickable row, its summary block, the tick image, the
        // status text and the arrow. The set*LayoutView methods show or hide these parts by
        // status.
        basic_details.setLinearLayout(findLinearLayoutById(R.id.onboarding_dashboard_basic_details));
        service_setup.setLinearLayout(findLinearLayoutById(R.id.onboarding_dashboard_service_setup));
        working_hours.setLinearLayout(findLinearLayoutById(R.id.onboarding_dashboard_working_hours));
        tax_interview.setLinearLayout(findLinearLayoutById(R.id.onboarding_dashboard_tax_interview));
        payments_setup.setLinearLayout(findLinearLayoutById(R.id.onboarding_dashboard_payments_setup));
        upload_documents.setLinearLayout(findLinearLayoutById(R.id.onboarding_dashboard_upload_documents));
        business_validation.setLinearLayout(findLinearLayoutById(R.id.onboarding_dashboard_bv));
        bgv_account.setLinearLayout(findLinearLayoutById(R.id.onboarding_dashboard_bgv_account));
        background_check.setLinearLayout(findLinearLayoutById(R.id.onboarding_dashboard_background_check));
        program_agreement.setLinearLayout(findLinearLayoutById(R.id.onboarding_dashboard_program_agreement));

        basic_details.setSummaryLinearLayout(findLinearLayoutById(R.id.onboarding_dashboard_basic_details_summary));
        service_setup.setSummaryLinearLayout(findLinearLayoutById(R.id.onboarding_dashboard_service_setup_summary));
        working_hours.setSummaryLinearLayout(findLinearLayoutById(R.id.onboarding_dashboard_working_hours_summary));
        tax_interview.setSummaryLinearLayout(findLinearLayoutById(R.id.onboarding_dashboard_tax_interview_summary));
        payments_setup.setSummaryLinearLayout(findLinearLayoutById(R.id.onboarding_dashboard_payments_setup_summary));
        upload_documents
                .setSummaryLinearLayout(findLinearLayoutById(R.id.onboarding_dashboard_upload_documents_summary));
        business_validation.setSummaryLinearLayout(findLinearLayoutById(R.id.onboarding_dashboard_bv_summary));
        bgv_account.setSummaryLinearLayout(findLinearLayoutById(R.id.onboarding_dashboard_bgv_account_summary));
        background_check
                .setSummaryLinearLayout(findLinearLayoutById(R.id.onboarding_dashboard_background_check_summary));
        program_agreement
                .setSummaryLinearLayout(findLinearLayoutById(R.id.onboarding_dashboard_program_agreement_summary));

        // Country-specific wording replaces the default hints and titles from the layout. JP and
        // US are matched case-insensitively here. Any other country keeps the inflated text,
        // except ES below.
        if (COUNTRY_CODE_JP.equalsIgnoreCase(currentCountryCode)) {
            TextView uploadHintTextView = findTextViewById(R.id.onboarding_dashboard_upload_documents_hint);
            uploadHintTextView.setText(R.string.onboarding_dashboard_upload_documents_summary_jp);
        } else if (COUNTRY_CODE_US.equalsIgnoreCase(currentCountryCode)) {
            TextView uploadHintTextView = findTextViewById(R.id.onboarding_dashboard_upload_documents_hint);
            uploadHintTextView.setText(R.string.onboarding_dashboard_upload_documents_summary_na);
            TextView servicesSetupTitleView = findTextViewById(R.id.onboarding_dashboard_services_setup_title);
            servicesSetupTitleView.setText(R.string.onboarding_dashboard_services_setup_na);
            TextView servicesSetupHintView = findTextViewById(R.id.onboarding_dasboard_services_setup_hint);
            servicesSetupHintView.setText(R.string.onboarding_dashboard_services_setup_summary_na);

            TextView basicInfoTitleView = findTextViewById(R.id.onboarding_dashboard_basic_details_title);
            basicInfoTitleView.setText(R.string.onboarding_dashboard_basic_details_na);
            servicesSetupHintView.setText(R.string.onboarding_dashboard_services_setup_summary_na);
        }

        basic_details.setCheckedImageView(findImageViewById(R.id.onboarding_dashboard_basic_details_checked_iv));
        service_setup.setCheckedImageView(findImageViewById(R.id.onboarding_dashboard_service_setup_checked_iv));
        working_hours.setCheckedImageView(findImageViewById(R.id.onboarding_dashboard_working_hours_checked_iv));
        tax_interview.setCheckedImageView(findImageViewById(R.id.onboarding_dashboard_tax_interview_checked_iv));
        payments_setup.setCheckedImageView(findImageViewById(R.id.onboarding_dashboard_payments_setup_checked_iv));
        upload_documents.setCheckedImageView(findImageViewById(R.id.onboarding_dashboard_upload_documents_checked_iv));
        business_validation.setCheckedImageView(findImageViewById(R.id.onboarding_dashboard_bv_checked_iv));
        bgv_account.setCheckedImageView(findImageViewById(R.id.onboarding_dashboard_bgv_account_checked_iv));
        background_check.setCheckedImageView(findImageViewById(R.id.onboarding_dashboard_background_check_checked_iv));
        program_agreement.setCheckedImageView(findImageViewById(R.id.onboarding_dashboard_program_agreement_checked_iv));

        basic_details.setTextView(findTextViewById(R.id.onboarding_dashboard_basic_details_tv));
        service_setup.setTextView(findTextViewById(R.id.onboarding_dashboard_service_setup_tv));
        working_hours.setTextView(findTextViewById(R.id.onboarding_dashboard_working_hours_tv));
        tax_interview.setTextView(findTextViewById(R.id.onboarding_dashboard_tax_interview_tv));
        payments_setup.setTextView(findTextViewById(R.id.onboarding_dashboard_payments_setup_tv));
        upload_documents.setTextView(findTextViewById(R.id.onboarding_dashboard_upload_documents_tv));
        business_validation.setTextView(findTextViewById(R.id.onboarding_dashboard_bv_tv));
        bgv_account.setTextView(findTextViewById(R.id.onboarding_dashboard_bgv_account_tv));
        background_check.setTextView(findTextViewById(R.id.onboarding_dashboard_background_check_tv));
        program_agreement.setTextView(findTextViewById(R.id.onboarding_dashboard_program_agreement_tv));

        basic_details.setArrowImageView(findImageViewById(R.id.onboarding_dashboard_basic_details_arrow_iv));
        service_setup.setArrowImageView(findImageViewById(R.id.onboarding_dashboard_service_setup_arrow_iv));
        working_hours.setArrowImageView(findImageViewById(R.id.onboarding_dashboard_working_hours_arrow_iv));
        tax_interview.setArrowImageView(findImageViewById(R.id.onboarding_dashboard_tax_interview_arrow_iv));
        payments_setup.setArrowImageView(findImageViewById(R.id.onboarding_dashboard_payments_setup_arrow_iv));
        upload_documents.setArrowImageView(findImageViewById(R.id.onboarding_dashboard_upload_documents_arrow_iv));
        business_validation.setArrowImageView(findImageViewById(R.id.onboarding_dashboard_bv_arrow_iv));
        bgv_account.setArrowImageView(findImageViewById(R.id.onboarding_dashboard_bgv_account_arrow_iv));
        background_check.setArrowImageView(findImageViewById(R.id.onboarding_dashboard_background_check_arrow_iv));
        program_agreement.setArrowImageView(findImageViewById(R.id.onboarding_dashboard_program_agreement_arrow_iv));
        // For ES, the tick, status text, arrow and summary of the background-check row become
        // invisible, while the row container itself stays in place. The upload hint also gets the
        // ES wording.
        if (COUNTRY_CODE_ES.equalsIgnoreCase(currentCountryCode)) {
            background_check.getCheckedImageView().setVisibility(View.INVISIBLE);
            background_check.getTextView().setVisibility(View.INVISIBLE);
            background_check.getArrowImageView().setVisibility(View.INVISIBLE);
            background_check.getSummaryLinearLayout().setVisibility(View.INVISIBLE);
            TextView uploadHintTextView = findTextViewById(R.id.onboarding_dashboard_upload_documents_hint);
            uploadHintTextView.setText(R.string.onboarding_dashboard_upload_documents_summary_es);
        }
    }

    /**
     * A plain cast of findViewById. It returns null when the id is not in the current view tree
     * and throws ClassCastException when the view has another type.
     */
    public LinearLayout findLinearLayoutById(int id) {
        return (LinearLayout) findViewById(id);
    }

    public ImageView findImageViewById(int id) {
        return (ImageView) findViewById(id);
    }

    public TextView findTextViewById(int id) {
        return (TextView) findViewById(id);
    }

    /**
     * The first step of the section chain. Unlike the later steps, it does not look at the
     * incoming hasPendingTask flag. It is also the only step that opens the task-list dialog when
     * its section is TO_START. The returned flag is passed into every later step.
     */
    private boolean getBasicInformationLayoutStatus(Map<AccountModule, AccountModuleStatus> moduleStatusMap,
            boolean hasPendingTask) {
        // A section that is not eligible is shown as YET_TO_START, with no tick, text or arrow.
        if (isBasicInformationEligibleForStore(moduleStatusMap)) {
            if (checkIfBasicInformationNotConfigured(moduleStatusMap)) {
                storeAppModuleStatus.put(ModuleViewLayout.BASIC_INFORMATION, LayoutStatus.TO_START);
                showOnboardingTaskList();
                // Marks this section as the single pending task, so every later eligible section
                // is shown as YET_TO_START in this pass.
                hasPendingTask = true;
            } else {
                storeAppModuleStatus.put(ModuleViewLayout.BASIC_INFORMATION, LayoutStatus.EDITABLE);
            }
        } else {
            storeAppModuleStatus.put(ModuleViewLayout.BASIC_INFORMATION, LayoutStatus.YET_TO_START);
        }

        return hasPendingTask;
    }

    /**
     * Evaluates as (partner present and eligible) or access point eligible. The access-point entry
     * must be present whenever the partner entry is missing or not eligible, because it is
     * dereferenced without a check.
     */
    private boolean isBasicInformationEligibleForStore(Map<AccountModule, AccountModuleStatus> moduleStatusMap) {
        return (moduleStatusMap.get(AccountModule.PARTNER) != null && moduleStatusMap.get(AccountModule.PARTNER)
                .getEligibility().getIsEligible() || moduleStatusMap.get(AccountModule.ACCESSPOINT).getEligibility()
                .getIsEligible());
    }

    /**
     * True when a present partner module is NOT_CONFIGURED, or when the access-point module is
     * NOT_CONFIGURED. Either missing piece makes basic information the pending task.
     */
    private boolean checkIfBasicInformationNotConfigured(Map<AccountModule, AccountModuleStatus> moduleStatusMap) {
        return (moduleStatusMap.get(AccountModule.PARTNER) != null && ConfigurationStatus.NOT_CONFIGURED
                .equals(moduleStatusMap.get(AccountModule.PARTNER).getConfigurationStatus().getStatus())
                || ConfigurationStatus.NOT_CONFIGURED.equals(moduleStatusMap.get(AccountModule.ACCESSPOINT)
                .getConfigurationStatus().getStatus()));
    }

    /**
     * Follows the pattern of the later steps. A section can become TO_START only when no earlier
     * section is pending. For example, if basic information is TO_START, services gets
     * YET_TO_START even when it is already configured. An eligible section that is not
     * NOT_CONFIGURED becomes EDITABLE.
     */
    private boolean getServicesLayoutStatus(Map<AccountModule, AccountModuleStatus> moduleStatusMap,
            boolean hasPendingTask) {
        if (!hasPendingTask && moduleStatusMap.get(AccountModule.SERVICES).getEligibility().getIsEligible()) {
            if (ConfigurationStatus.NOT_CONFIGURED.equals(moduleStatusMap.get(AccountModule.SERVICES)
                    .getConfigurationStatus().getStatus())) {
                storeAppModuleStatus.put(ModuleViewLayout.SERVICES, LayoutStatus.TO_START);
                hasPendingTask = true;
            } else {
                storeAppModuleStatus.put(ModuleViewLayout.SERVICES, LayoutStatus.EDITABLE);
            }
        } else {
            storeAppModuleStatus.put(ModuleViewLayout.SERVICES, LayoutStatus.YET_TO_START);
        }

        return hasPendingTask;
    }

    /**
     * The only step that tolerates a missing module entry. A missing tax module gives YET_TO_START
     * instead of throwing. IN_PROGRESS maps to its own layout state, and any other configured
     * status becomes EDITABLE.
     */
    private boolean getTaxLayoutStatus(Map<AccountModule, AccountModuleStatus> moduleStatusMap, boolean hasPendingTask) {
        AccountModuleStatus taxStatus = moduleStatusMap.get(AccountModule.TAXINTERVIEW);
        if (!hasPendingTask && taxStatus != null && taxStatus.getEligibility().getIsEligible()) {
            if (ConfigurationStatus.NOT_CONFIGURED.equals(moduleStatusMap.get(AccountModule.TAXINTERVIEW)
                    .getConfigurationStatus().getStatus())) {
                storeAppModuleStatus.put(ModuleViewLayout.TAXINTERVIEW, LayoutStatus.TO_START);
                hasPendingTask = true;
            } else if (ConfigurationStatus.IN_PROGRESS.equals(moduleStatusMap.get(AccountModule.TAXINTERVIEW)
                    .getConfigurationStatus().getStatus())) {
                storeAppModuleStatus.put(ModuleViewLayout.TAXINTERVIEW, LayoutStatus.IN_PROGRESS);
            } else {
                storeAppModuleStatus.put(ModuleViewLayout.TAXINTERVIEW, LayoutStatus.EDITABLE);
            }
        } else {
            storeAppModuleStatus.put(ModuleViewLayout.TAXINTERVIEW, LayoutStatus.YET_TO_START);
        }

        return hasPendingTask;
    }

    /**
     * Needs an OPERATING_HOURS entry in the map. It gives TO_START when that module is not
     * configured and EDITABLE otherwise, subject to the pending-task rule.
     */
    private boolean getWorkingHoursLayoutStatus(Map<AccountModule, AccountModuleStatus> moduleStatusMap,
            boolean hasPendingTask) {
        if (!hasPendingTask && moduleStatusMap.get(AccountModule.OPERATING_HOURS).getEligibility().getIsEligible()) {
            if (ConfigurationStatus.NOT_CONFIGURED.equals(moduleStatusMap.get(AccountModule.OPERATING_HOURS)
                    .getConfigurationStatus().getStatus())) {
                storeAppModuleStatus.put(ModuleViewLayout.WORKING_HOURS, LayoutStatus.TO_START);
                hasPendingTask = true;
            } else {
                storeAppModuleStatus.put(ModuleViewLayout.WORKING_HOURS, LayoutStatus.EDITABLE);
            }
        } else {
            storeAppModuleStatus.put(ModuleViewLayout.WORKING_HOURS, LayoutStatus.YET_TO_START);
        }

        return hasPendingTask;
    }

    /**
     * Needs a PAYMENT entry in the map. The caller skips this step for the StoreChainStoreOwner
     * role, so such accounts never get a payments status.
     */
    private boolean getPaymentsLayoutStatus(Map<AccountModule, AccountModuleStatus> moduleStatusMap,
            boolean hasPendingTask) {
        if (!hasPendingTask && moduleStatusMap.get(AccountModule.PAYMENT).getEligibility().getIsEligible()) {
            if (ConfigurationStatus.NOT_CONFIGURED.equals(moduleStatusMap.get(AccountModule.PAYMENT)
                    .getConfigurationStatus().getStatus())) {
                storeAppModuleStatus.put(ModuleViewLayout.PAYMENTS, LayoutStatus.TO_START);
                hasPendingTask = true;
            } else {
                storeAppModuleStatus.put(ModuleViewLayout.PAYMENTS, LayoutStatus.EDITABLE);
            }
        } else {
            storeAppModuleStatus.put(ModuleViewLayout.PAYMENTS, LayoutStatus.YET_TO_START);
        }

        return hasPendingTask;
    }

    /**
     * Besides the layout status, this records whether an ES or EG store's documents are
     * IN_PROGRESS. The row then stays EDITABLE but shows the approval hint when it is drawn.
     */
    private boolean getDocumentsLayoutStatus(Map<AccountModule, AccountModuleStatus> moduleStatusMap,
            boolean hasPendingTask) {
        if (!hasPendingTask && moduleStatusMap.get(AccountModule.DOCUMENTS).getEligibility().getIsEligible()) {
            if (ConfigurationStatus.NOT_CONFIGURED.equals(moduleStatusMap.get(AccountModule.DOCUMENTS)
                    .getConfigurationStatus().getStatus())) {
                storeAppModuleStatus.put(ModuleViewLayout.DOCUMENTS, LayoutStatus.TO_START);
                hasPendingTask = true;
            } else {
                if (isESEG() && ConfigurationStatus.IN_PROGRESS
                        .equals(moduleStatusMap.get(AccountModule.DOCUMENTS).getConfigurationStatus().getStatus())) {
                    isDocumentUploadInApprovalMode = true;
                } else {
                    isDocumentUploadInApprovalMode = false;
                }
                storeAppModuleStatus.put(ModuleViewLayout.DOCUMENTS, LayoutStatus.EDITABLE);
            }
        } else {
            storeAppModuleStatus.put(ModuleViewLayout.DOCUMENTS, LayoutStatus.YET_TO_START);
        }

        return hasPendingTask;
    }

    /**
     * A configured business validation never becomes EDITABLE here. It becomes IN_PROGRESS, FAILED
     * or COMPLETED, and in each of those cases its dependent sections are promoted.
     */
    private boolean getBusinessValidationLayoutStatus(Map<AccountModule, AccountModuleStatus> moduleStatusMap,
            boolean hasPendingTask) {
        if (!hasPendingTask
                && moduleStatusMap.get(AccountModule.BUSINESS_VALIDATION).getEligibility().getIsEligible()) {
            if (ConfigurationStatus.NOT_CONFIGURED.equals(moduleStatusMap.get(AccountModule.BUSINESS_VALIDATION)
                    .getConfigurationStatus().getStatus())) {
                storeAppModuleStatus.put(ModuleViewLayout.BUSINESS_VALIDATION, LayoutStatus.TO_START);
                hasPendingTask = true;
            } else {
                if (ConfigurationStatus.IN_PROGRESS.equals(moduleStatusMap.get(AccountModule.BUSINESS_VALIDATION)
                        .getConfigurationStatus().getStatus())) {
                    storeAppModuleStatus.put(ModuleViewLayout.BUSINESS_VALIDATION, LayoutStatus.IN_PROGRESS);
                } else {
                    if (ConfigurationStatus.FAILED.equals(moduleStatusMap.get(AccountModule.BUSINESS_VALIDATION)
                            .getConfigurationStatus().getStatus())) {
                        storeAppModuleStatus.put(ModuleViewLayout.BUSINESS_VALIDATION, LayoutStatus.FAILED);
                    } else {
                        storeAppModuleStatus.put(ModuleViewLayout.BUSINESS_VALIDATION, LayoutStatus.COMPLETED);
                    }

                }
                // Runs for IN_PROGRESS, FAILED and COMPLETED alike. It affects only dependents
                // already in the map with status EDITABLE, which means sections evaluated before
                // this one in convertAdmiralModuleStatusToStoreAppModuleStatus.
                markDependentModulesComplete(ModuleViewLayout.BUSINESS_VALIDATION);
            }
        } else {
            storeAppModuleStatus.put(ModuleViewLayout.BUSINESS_VALIDATION, LayoutStatus.YET_TO_START);
        }

        return hasPendingTask;
    }

    /**
     * Follows the same shape as business validation: TO_START when NOT_CONFIGURED, otherwise
     * IN_PROGRESS, FAILED or COMPLETED, and then dependents are promoted. Needs a BUSINESS_ACCOUNT
     * entry in the map.
     */
    private boolean getBgvAccountLayoutStatus(Map<AccountModule, AccountModuleStatus> moduleStatusMap,
            boolean hasPendingTask) {
        if (!hasPendingTask && moduleStatusMap.get(AccountModule.BUSINESS_ACCOUNT).getEligibility().getIsEligible()) {
            if (ConfigurationStatus.NOT_CONFIGURED.equals(moduleStatusMap.get(AccountModule.BUSINESS_ACCOUNT)
                    .getConfigurationStatus().getStatus())) {
                storeAppModuleStatus.put(ModuleViewLayout.BGVACCOUNT, LayoutStatus.TO_START);
                hasPendingTask = true;
            } else {
                if (ConfigurationStatus.IN_PROGRESS.equals(moduleStatusMap.get(AccountModule.BUSINESS_ACCOUNT)
                        .getConfigurationStatus().getStatus())) {
                    storeAppModuleStatus.put(ModuleViewLayout.BGVACCOUNT, LayoutStatus.IN_PROGRESS);
                } else {
                    if (ConfigurationStatus.FAILED.equals(moduleStatusMap.get(AccountModule.BUSINESS_ACCOUNT)
                            .getConfigurationStatus().getStatus())) {
                        storeAppModuleStatus.put(ModuleViewLayout.BGVACCOUNT, LayoutStatus.FAILED);
                    } else {
                        storeAppModuleStatus.put(ModuleViewLayout.BGVACCOUNT, LayoutStatus.COMPLETED);
                    }

                }
                markDependentModulesComplete(ModuleViewLayout.BGVACCOUNT);
            }
        } else {
            storeAppModuleStatus.put(ModuleViewLayout.BGVACCOUNT, LayoutStatus.YET_TO_START);
        }

        return hasPendingTask;
    }

    /**
     * Any status other than NOT_CONFIGURED becomes COMPLETED, so an agreement that has been
     * accepted is shown with a tick and has no edit action.
     */
    private boolean getProgramAgreementLayoutStatus(Map<AccountModule, AccountModuleStatus> moduleStatusMap,
            boolean hasPendingTask) {
        if (!hasPendingTask && moduleStatusMap.get(AccountModule.AGREEMENT).getEligibility().getIsEligible()) {
            if (ConfigurationStatus.NOT_CONFIGURED.equals(moduleStatusMap.get(AccountModule.AGREEMENT)
                    .getConfigurationStatus().getStatus())) {
                storeAppModuleStatus.put(ModuleViewLayout.AGREEMENT, LayoutStatus.TO_START);
                hasPendingTask = true;
            } else {
                storeAppModuleStatus.put(ModuleViewLayout.AGREEMENT, LayoutStatus.COMPLETED);
            }
        } else {
            storeAppModuleStatus.put(ModuleViewLayout.AGREEMENT, LayoutStatus.YET_TO_START);
        }

        return hasPendingTask;
    }

    /**
     * Eligibility and the not-configured check look at both the check and its agreements.
     * IN_PROGRESS and FAILED are taken only from the BACKGROUND_CHECK module itself.
     */
    private boolean getBackgroundCheckLayoutStatus(Map<AccountModule, AccountModuleStatus> moduleStatusMap,
            boolean hasPendingTask) {
        if (!hasPendingTask && isBackgroundCheckEligibleForStore(moduleStatusMap)) {
            if (checkIfBackgroundCheckNotConfigured(moduleStatusMap)) {
                storeAppModuleStatus.put(ModuleViewLayout.BACKGROUNDCHECK, LayoutStatus.TO_START);
                hasPendingTask = true;
            } else {
                if (ConfigurationStatus.IN_PROGRESS.equals(moduleStatusMap.get(AccountModule.BACKGROUND_CHECK)
                        .getConfigurationStatus().getStatus())) {
                    storeAppModuleStatus.put(ModuleViewLayout.BACKGROUNDCHECK, LayoutStatus.IN_PROGRESS);
                } else {
                    if (ConfigurationStatus.FAILED.equals(moduleStatusMap.get(AccountModule.BACKGROUND_CHECK)
                            .getConfigurationStatus().getStatus())) {
                        storeAppModuleStatus.put(ModuleViewLayout.BACKGROUNDCHECK, LayoutStatus.FAILED);
                    } else {
                        storeAppModuleStatus.put(ModuleViewLayout.BACKGROUNDCHECK, LayoutStatus.COMPLETED);
                    }

                }
                markDependentModulesComplete(ModuleViewLayout.BACKGROUNDCHECK);
            }
        } else {
            storeAppModuleStatus.put(ModuleViewLayout.BACKGROUNDCHECK, LayoutStatus.YET_TO_START);
        }

        return hasPendingTask;
    }

    /**
     * Evaluates as (agreements present and eligible) or check eligible. The BACKGROUND_CHECK entry
     * must be present whenever the agreements entry is missing or not eligible.
     */
    private boolean isBackgroundCheckEligibleForStore(Map<AccountModule, AccountModuleStatus> moduleStatusMap) {
        return (moduleStatusMap.get(AccountModule.BACKGROUND_CHECK_AGREEMENTS) != null && moduleStatusMap
                .get(AccountModule.BACKGROUND_CHECK_AGREEMENTS).getEligibility().getIsEligible() || moduleStatusMap
                .get(AccountModule.BACKGROUND_CHECK).getEligibility().getIsEligible());
    }

    /**
     * TO_START applies when the agreements are present but not configured, or when the check
     * itself is not configured. The click listener later decides which of the two screens to open.
     */
    private boolean checkIfBackgroundCheckNotConfigured(Map<AccountModule, AccountModuleStatus> moduleStatusMap) {
        return (moduleStatusMap.get(AccountModule.BACKGROUND_CHECK_AGREEMENTS) != null && ConfigurationStatus.NOT_CONFIGURED
                .equals(moduleStatusMap.get(AccountModule.BACKGROUND_CHECK_AGREEMENTS).getConfigurationStatus()
                        .getStatus())
                || ConfigurationStatus.NOT_CONFIGURED.equals(moduleStatusMap.get(AccountModule.BACKGROUND_CHECK)
                .getConfigurationStatus().getStatus()));
    }

    /**
     * Method which converts Admiral ModuleStates to storeapp understood dashboard available
     * {@code OnboardingDashboardViews.ModuleViewLayout} with its layout status {@link LayoutStatus}
     * .
     */
    private void convertAdmiralModuleStatusToStoreAppModuleStatus() {
        // A new map is built on every parse, so statuses from an earlier response never linger.
        // Sections whose config flag is off get no entry at all.
        storeAppModuleStatus = new HashMap<>();
        Map<AccountModule, AccountModuleStatus> moduleStatusMap = admiralConsolidatedAccountStatus.getModuleStates();

        boolean hasPendingTask = false;
        // The call order sets the priority: basic information, services, working hours, payments,
        // tax, documents, bank account, background check, business validation, agreement. Only the
        // first eligible section that is not configured becomes TO_START, and every later one gets
        // YET_TO_START.
        hasPendingTask = getBasicInformationLayoutStatus(moduleStatusMap, hasPendingTask);
        if (StoreApp.getContext().getConfigMap().getBoolean("STORE_ONBOARDING_SERVICES_ENABLED")) {
            hasPendingTask = getServicesLayoutStatus(moduleStatusMap, hasPendingTask);
        }
        if (StoreApp.getContext().getConfigMap().getBoolean("STORE_ONBOARDING_WORKING_HOURS_ENABLED")) {
            hasPendingTask = getWorkingHoursLayoutStatus(moduleStatusMap, hasPendingTask);
        }
        // Payments is evaluated only when the stored role is not StoreChainStoreOwner and the
        // payments flag is on. setPaymentsSetupLayoutView uses the same test to hide the row.
        if (!"StoreChainStoreOwner"
                .equals(PrefUtils.getStringPref(PrefUtils.PrefKey.ROLE, "")) && StoreApp.getContext().getConfigMap().getBoolean("STORE_ONBOARDING_PAYMENTS_ENABLED")) {
            hasPendingTask = getPaymentsLayoutStatus(moduleStatusMap, hasPendingTask);
        }
        if (StoreApp.getContext().getConfigMap().getBoolean("STORE_ONBOARDING_TAX_INTERVIEW_ENABLED")) {
            hasPendingTask = getTaxLayoutStatus(moduleStatusMap, hasPendingTask);
        }
        if (StoreApp.getContext().getConfigMap().getBoolean("STORE_ONBOARDING_DOCUMENTS_UPLOAD_ENABLED")) {
            hasPendingTask = getDocumentsLayoutStatus(moduleStatusMap, hasPendingTask);
        }
        if (StoreApp.getContext().getConfigMap().getBoolean("STORE_ONBOARDING_BGV_ACCOUNT_ENABLED")) {
            hasPendingTask = getBgvAccountLayoutStatus(moduleStatusMap, hasPendingTask);
        }
        if (StoreApp.getContext().getConfigMap().getBoolean("STORE_ONBOARDING_BACKGROUND_CHECK_ENABLED")) {
            hasPendingTask = getBackgroundCheckLayoutStatus(moduleStatusMap, hasPendingTask);
        }
        if (StoreApp.getContext().getConfigMap().getBoolean("STORE_ONBOARDING_BUSINESS_VALIDATION_ENABLED")) {
            hasPendingTask = getBusinessValidationLayoutStatus(moduleStatusMap, hasPendingTask);
        }
        if (StoreApp.getContext().getConfigMap().getBoolean("STORE_ONBOARDING_PROGRAM_AGREEMENT_ENABLED")) {
            hasPendingTask = getProgramAgreementLayoutStatus(moduleStatusMap, hasPendingTask);
        }
        // Runs last so it can override the chain. Once confirmation is configured, every fully
        // configured section becomes COMPLETED, including a section that was TO_START or
        // YET_TO_START above.
        updateLayoutAfterInformationSubmitted(moduleStatusMap);
    }

    /**
     * Once the confirmation module is configured, marks every layout whose modules are all configured as completed.
     *
     * @param moduleStatusMap module states of the account
     */
    private void updateLayoutAfterInformationSubmitted(Map<AccountModule, AccountModuleStatus> moduleStatusMap) {
        // A missing CONFIRMATION entry, or any status other than CONFIGURED, leaves the statuses
        // from the chain unchanged.
        AccountModuleStatus statusObject = moduleStatusMap.get(AccountModule.CONFIRMATION);
        if (statusObject != null && ConfigurationStatus.CONFIGURED.equals(statusObject.getConfigurationStatus()
                .getStatus())) {
            // Every ModuleViewLayout value needs an entry in LAYOUT_TO_MODULES_MAP, because the
            // returned list is iterated directly. Disabled sections can also receive a COMPLETED
            // entry here.
            for (ModuleViewLayout layout : ModuleViewLayout.values()) {
                if (areAllModulesConfiguredOfLayout(LAYOUT_TO_MODULES_MAP.get(layout), moduleStatusMap)) {
                    storeAppModuleStatus.put(layout, LayoutStatus.COMPLETED);
                }
            }
        }
    }

    /**
     * A module missing from the response counts as configured. For example, with BACKGROUND_CHECK
     * CONFIGURED and no agreements entry, the background-check section is all configured. A
     * section whose modules are all absent also returns true.
     */
    private boolean areAllModulesConfiguredOfLayout(List<AccountModule> accountModules,
            Map<AccountModule, AccountModuleStatus> moduleStatusMap) {
        for (AccountModule module : accountModules) {
            AccountModuleStatus statusObject = moduleStatusMap.get(module);
            if (statusObject != null && !ConfigurationStatus.CONFIGURED.equals(statusObject.getConfigurationStatus()
                    .getStatus())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Creates {@link LayoutStatus} as completed for all the
     * {@link OnboardingDashboardViews.ModuleViewLayout} once the store is created.
     */
    private void createActiveStoreAppModuleStatus() {
        // Fills every section as COMPLETED, so each row shows only its tick and the no-listener
        // branch applies everywhere.
        storeAppModuleStatus = new HashMap<>();
        for (ModuleViewLayout layout : ModuleViewLayout.values()) {
            storeAppModuleStatus.put(layout, LayoutStatus.COMPLETED);
        }
    }

    /**
     * Called once all sections of onboarding are configured. A US store is marked active, otherwise all
     * the {@link ModuleViewLayout} are marked completed.
     */
    private void createCompletedStoreAppModuleStatus() {
        // For US the map is not rebuilt here. It keeps whatever the previous parse left, or is
        // filled as completed when there was none, and the store is moved on by the asynchronous
        // capabilities update instead. The comparison is case-sensitive.
        if (currentCountryCode.equals(COUNTRY_CODE_US)) {
            if (storeAppModuleStatus == null) {
                createActiveStoreAppModuleStatus();
            }
            markStoreActive();
        } else {
            // Outside the US, the map is rebuilt so that every section is COMPLETED, and no
            // capability call is made.
            storeAppModuleStatus = new HashMap<>();
            for (ModuleViewLayout layout : ModuleViewLayout.values()) {
                storeAppModuleStatus.put(layout, LayoutStatus.COMPLETED);
            }
        }
    }

    /**
     * Method which fetches the store capabilities so that they can be marked active.
     */
    private void markStoreActive() {
        // The response arrives as GET_STORE_CAPABILITIES. onTaskExecutedGetCapabilities then sends
        // an update that sets every returned capability to ACTIVE.
        StoreApp.getContext().getAdmiralAgent().getStoreCapabilities(this, this, R.string.please_wait);
    }

    /**
     * If one layout status is changed to completed then its dependent modules are marked completed
     *
     * @param layout The completed layout
     */
    private void markDependentModulesComplete(ModuleViewLayout layout) {
        // Every layout passed in needs an entry in StoreAppConstants.moduleDependencyMap, because
        // the lookup result is iterated directly. Only dependents that are currently EDITABLE move
        // to COMPLETED. TO_START, YET_TO_START and absent entries stay as they are.
        for (ModuleViewLayout moduleViewLayout : StoreAppConstants.moduleDependencyMap.get(layout)) {
            if (storeAppModuleStatus.get(moduleViewLayout) != null
                    && storeAppModuleStatus.get(moduleViewLayout).equals(LayoutStatus.EDITABLE)) {
                storeAppModuleStatus.put(moduleViewLayout, LayoutStatus.COMPLETED);
            }
        }
    }

    /**
     * Refresh the onboarding dashboard page after backend call.
     */
    protected void refreshViews() {
        // Rebuilds the dashboard from scratch. A fresh layout is inflated and swapped into the
        // container, the section holders are rebound, and each row is drawn from
        // storeAppModuleStatus. Listeners and text from the previous render go away with the old
        // views.
        FrameLayout container = (FrameLayout) findViewById(R.id.onboarding_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        View child = inflater.inflate(R.layout.onboarding_dashboard, null);

        message_header = (CustomFontTextView) child.findViewById(R.id.onboarding_dashboard_message);
        // Only an INFORMATION_COMPLETE account gets the completed message. ACTIVE and incomplete
        // accounts keep the layout's default text.
        if (AccountStatus.INFORMATION_COMPLETE.equals(admiralConsolidatedAccountStatus.getStatus())) {
            message_header.setText(R.string.onboarding_dashboard_completed_message);
        }
        // The old child is removed before the new one is added, so the container holds one
        // dashboard at a time and the view lookups cannot find stale copies.
        container.removeAllViews();
        container.addView(child);

        // Must follow addView, because the lookups search the activity's view tree, which now
        // contains the new child.
        initializeLayouts();

        // A section missing from the map passes null, which matches none of the status branches,
        // so that row keeps its inflated defaults. Rows for disabled features are hidden by their
        // own flag checks instead.
        setBasicDetailsLayoutView(storeAppModuleStatus.get(ModuleViewLayout.BASIC_INFORMATION));
        setServiceSetupLayoutView(storeAppModuleStatus.get(ModuleViewLayout.SERVICES));
        setWorkingHoursLayoutView(storeAppModuleStatus.get(ModuleViewLayout.WORKING_HOURS));
        setTaxLayoutView(storeAppModuleStatus.get(ModuleViewLayout.TAXINTERVIEW));
        setPaymentsSetupLayoutView(storeAppModuleStatus.get(ModuleViewLayout.PAYMENTS));
        setUploadDocumentsLayoutView(storeAppModuleStatus.get(ModuleViewLayout.DOCUMENTS));
        setBusinessValidationLayoutView(storeAppModuleStatus.get(ModuleViewLayout.BUSINESS_VALIDATION));
        setBgvAccountLayoutView(storeAppModuleStatus.get(ModuleViewLayout.BGVACCOUNT));
        setBackgroundCheckLayoutView(storeAppModuleStatus.get(ModuleViewLayout.BACKGROUNDCHECK));
        setAgreementLayoutView(storeAppModuleStatus.get(ModuleViewLayout.AGREEMENT));
        // Drawn last and read straight from the raw module states, not from storeAppModuleStatus.
        // For US stores this call can start registration.
        setSubmitLayoutView();
    }

    /**
     * Set view for Basic Details section.
     *
     * @param layoutStatus Layout status of the {@link ModuleViewLayout}
     */
    private void setBasicDetailsLayoutView(LayoutStatus layoutStatus) {

        // Picks the screen from the store-chain flag, the stored store id and the role. With the
        // flag off, it always opens the partner company screen. With the flag on and no store id,
        // it opens the chain-select screen. Otherwise StoreChainStoreOwner goes to store details
        // and every other role to partner company info.
        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (StoreApp.getContext().getConfigMap().getBoolean("STORECHAIN_STORE_ONBOARDING_ENABLED")) {
                    if (TextUtils.isEmpty(AppConfig.getStoreId())) {
                        Intent storeChainSelectIntent = new Intent(getApplicationContext(), OnboardingStoreChainSelectActivity.class);
                        CtcfManager.getInstance().startFeatureCounter(TAG, "OnboardingStoreChainSelectActivity");
                        startActivity(storeChainSelectIntent);
                    } else {
                        String role = PrefUtils.getStringPref(PrefUtils.PrefKey.ROLE, "");
                        // The role defaults to the empty string, so a missing role goes to the
                        // default branch and never reaches switch on null.
                        switch (role) {
                            case "StoreChainStoreOwner" : {
                                Intent storeDetailsIntent = new Intent(getApplicationContext(), OnboardingStoreDetailsActivity.class);
                                CtcfManager.getInstance().startFeatureCounter(TAG, "OnboardingStoreDetailsActivity");
                                startActivity(storeDetailsIntent);
                                break;
                            }
                            default : {
                                Intent companyInfoIntent = new Intent(getApplicationContext(), PartnerCompanyInfoActivity.class);
                                CtcfManager.getInstance().startFeatureCounter(TAG, "PartnerCompanyInfoActivity");
                                startActivity(companyInfoIntent);
                                break;
                            }
                        }
                    }
                } else {
                    Intent intent = new Intent(getApplicationContext(), PartnerCompanyInfoActivity.class);
                    CtcfManager.getInstance().startFeatureCounter(TAG, "PartnerCompanyInfoActivity");
                    startActivity(intent);
                }
            }
        };

        // The listener is attached only for EDITABLE and TO_START. Because the row comes from a
        // fresh inflation, COMPLETED and YET_TO_START rows have no listener and do nothing when
        // tapped.
        if (LayoutStatus.EDITABLE == layoutStatus || LayoutStatus.TO_START == layoutStatus) {
            basic_details.getLinearLayout().setOnClickListener(onClickListener);

            // TO_START also reveals the summary block and the start text. EDITABLE shows the tick
            // and edit text but leaves the summary as inflated.
            if (LayoutStatus.TO_START == layoutStatus) {
                basic_details.getSummaryLinearLayout().setVisibility(View.VISIBLE);
                basic_details.getCheckedImageView().setVisibility(View.INVISIBLE);
                basic_details.getTextView().setText(R.string.onboarding_dashboard_start);
                basic_details.getArrowImageView().setVisibility(View.VISIBLE);
            } else if (LayoutStatus.EDITABLE == layoutStatus) {

                basic_details.getCheckedImageView().setVisibility(View.VISIBLE);
                basic_details.getTextView().setText(R.string.onboarding_dashboard_edit);
                basic_details.getArrowImageView().setVisibility(View.VISIBLE);
            }
        } else if (LayoutStatus.COMPLETED == layoutStatus) {
            basic_details.getCheckedImageView().setVisibility(View.VISIBLE);
            basic_details.getTextView().setVisibility(View.INVISIBLE);
            basic_details.getArrowImageView().setVisibility(View.INVISIBLE);
        } else if (LayoutStatus.YET_TO_START == layoutStatus) {
            basic_details.getCheckedImageView().setVisibility(View.INVISIBLE);
            basic_details.getTextView().setVisibility(View.INVISIBLE);
            basic_details.getArrowImageView().setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Set view for Service Setup section.
     *
     * @param layoutStatus Layout status of the {@link ModuleViewLayout}
     */
    private void setServiceSetupLayoutView(LayoutStatus layoutStatus) {
        // With services disabled, both the separator and the row are removed from the layout with
        // GONE, and no listener is created.
        if (!StoreApp.getContext().getConfigMap().getBoolean("STORE_ONBOARDING_SERVICES_ENABLED")) {
            this.findViewById(R.id.onboarding_dashboard_service_setup_separator).setVisibility(View.GONE);
            this.service_setup.getLinearLayout().setVisibility(View.GONE);
        } else {
            OnClickListener onClickListener = new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(getApplicationContext(), ServiceDetailsMain.class);
                    CtcfManager.getInstance().startFeatureCounter(TAG, "ServiceDetailsMain");
                    startActivity(intent);

                }
            };
            if (LayoutStatus.EDITABLE == layoutStatus || LayoutStatus.TO_START == layoutStatus) {
                service_setup.getLinearLayout().setOnClickListener(onClickListener);

                if (LayoutStatus.TO_START == layoutStatus) {
                    service_setup.getSummaryLinearLayout().setVisibility(View.VISIBLE);
                    service_setup.getCheckedImageView().setVisibility(View.INVISIBLE);
                    service_setup.getTextView().setText(R.string.onboarding_dashboard_start);
                    service_setup.getArrowImageView().setVisibility(View.VISIBLE);
                } else if (LayoutStatus.EDITABLE == layoutStatus) {
                    service_setup.getCheckedImageView().setVisibility(View.VISIBLE);
                    service_setup.getTextView().setText(R.string.onboarding_dashboard_edit);
                    service_setup.getArrowImageView().setVisibility(View.VISIBLE);
                }
            } else if (LayoutStatus.COMPLETED == layoutStatus) {
                service_setup.getCheckedImageView().setVisibility(View.VISIBLE);
                service_setup.getTextView().setVisibility(View.INVISIBLE);
                service_setup.getArrowImageView().setVisibility(View.INVISIBLE);
            } else if (LayoutStatus.YET_TO_START == layoutStatus) {
                service_setup.getCheckedImageView().setVisibility(View.INVISIBLE);
                service_setup.getTextView().setVisibility(View.INVISIBLE);
                service_setup.getArrowImageView().setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Method to set view for working hours section.
     *
     * @param layoutStatus {@link LayoutStatus} of the {@link OnboardingDashboardViews.ModuleViewLayout}
     */
    private void setWorkingHoursLayoutView(LayoutStatus layoutStatus) {
        // Same rule as services: when the flag is off, the row and its separator are removed with
        // GONE.
        if (!StoreApp.getContext().getConfigMap().getBoolean("STORE_ONBOARDING_WORKING_HOURS_ENABLED")) {
            working_hours.getLinearLayout().setVisibility(View.GONE);
            this.findViewById(R.id.onboarding_dashboard_working_hours_separator).setVisibility(View.GONE);
        } else {
            OnClickListener onClickListener = new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(getApplicationContext(), OnboardingStoreWorkingHoursActivity.class);
                    CtcfManager.getInstance().startFeatureCounter(TAG, "OnboardingStoreWorkingHoursActivity");
                    startActivity(intent);
                }
            };

            if (LayoutStatus.EDITABLE == layoutStatus || LayoutStatus.TO_START == layoutStatus) {
                working_hours.getLinearLayout().setOnClickListener(onClickListener);

                if (LayoutStatus.TO_START == layoutStatus) {
                    working_hours.getSummaryLinearLayout().setVisibility(View.VISIBLE);
                    working_hours.getCheckedImageView().setVisibility(View.INVISIBLE);
                    working_hours.getTextView().setText(R.string.onboarding_dashboard_start);
                    working_hours.getArrowImageView().setVisibility(View.VISIBLE);
                } else if (LayoutStatus.EDITABLE == layoutStatus) {

                    working_hours.getCheckedImageView().setVisibility(View.VISIBLE);
                    working_hours.getTextView().setText(R.string.onboarding_dashboard_edit);
                    working_hours.getArrowImageView().setVisibility(View.VISIBLE);
                }
            } else if (LayoutStatus.COMPLETED == layoutStatus) {
                working_hours.getCheckedImageView().setVisibility(View.VISIBLE);
                working_hours.getTextView().setVisibility(View.INVISIBLE);
                working_hours.getArrowImageView().setVisibility(View.INVISIBLE);
            } else if (LayoutStatus.YET_TO_START == layoutStatus) {
                working_hours.getCheckedImageView().setVisibility(View.INVISIBLE);
                working_hours.getTextView().setVisibility(View.INVISIBLE);
                working_hours.getArrowImageView().setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Method to set view for Tax section.
     *
     * @param layoutStatus {@link LayoutStatus} of the {@link OnboardingDashboardViews.ModuleViewLayout}
     */
    private void setTaxLayoutView(LayoutStatus layoutStatus) {
        // When the flag is off, only the row is hidden. No tax separator is touched here.
        if (!StoreApp.getContext().getConfigMap().getBoolean("STORE_ONBOARDING_TAX_INTERVIEW_ENABLED")) {
            tax_interview.getLinearLayout().setVisibility(View.GONE);
        } else {
            OnClickListener onClickListener = new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(getApplicationContext(), OnboardingTaxInterviewActivity.class);
                    CtcfManager.getInstance().startFeatureCounter(TAG, "OnboardingTaxInterviewActivity");
                    startActivity(intent);
                }
            };

            if (LayoutStatus.EDITABLE == layoutStatus || LayoutStatus.TO_START == layoutStatus) {
                tax_interview.getLinearLayout().setOnClickListener(onClickListener);

                if (LayoutStatus.TO_START == layoutStatus) {
                    tax_interview.getSummaryLinearLayout().setVisibility(View.VISIBLE);
                    tax_interview.getCheckedImageView().setVisibility(View.INVISIBLE);
                    tax_interview.getTextView().setText(R.string.onboarding_dashboard_start);
                    tax_interview.getArrowImageView().setVisibility(View.VISIBLE);
                } else if (LayoutStatus.EDITABLE == layoutStatus) {

                    tax_interview.getCheckedImageView().setVisibility(View.VISIBLE);
                    tax_interview.getTextView().setText(R.string.onboarding_dashboard_edit);
                    tax_interview.getArrowImageView().setVisibility(View.VISIBLE);
                }
            } else if (LayoutStatus.COMPLETED == layoutStatus) {
                tax_interview.getCheckedImageView().setVisibility(View.VISIBLE);
                tax_interview.getTextView().setVisibility(View.INVISIBLE);
                tax_interview.getArrowImageView().setVisibility(View.INVISIBLE);
            } else if (LayoutStatus.YET_TO_START == layoutStatus) {
                tax_interview.getCheckedImageView().setVisibility(View.INVISIBLE);
                tax_interview.getTextView().setVisibility(View.INVISIBLE);
                tax_interview.getArrowImageView().setVisibility(View.INVISIBLE);
            } else if (LayoutStatus.IN_PROGRESS == layoutStatus) {
                tax_interview.getCheckedImageView().setVisibility(View.VISIBLE);
                tax_interview.getTextView().setText(R.string.onboarding_dashboard_in_progress);
                tax_interview.getArrowImageView().setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Method to set view for payment set up section.
     *
     * @param layoutStatus {@link LayoutStatus} of the {@link OnboardingDashboardViews.ModuleViewLayout}
     */
    private void setPaymentsSetupLayoutView(LayoutStatus layoutStatus) {
        // Mirrors the test in convertAdmiralModuleStatusToStoreAppModuleStatus. Whenever payments
        // was not evaluated, the row is hidden, so a null status never reaches the branches below.
        if (!"StoreChainStoreOwner"
                .equals(PrefUtils.getStringPref(PrefUtils.PrefKey.ROLE, ""))
                && StoreApp.getContext().getConfigMap().getBoolean("STORE_ONBOARDING_PAYMENTS_ENABLED")) {
            OnClickListener onClickListener = new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(getApplicationContext(), OnboardingPayeeSiteDetailsActivity.class);
                    CtcfManager.getInstance().startFeatureCounter(TAG, "OnboardingPayeeSiteDetailsActivity");
                    startActivity(intent);
                }
            };

            if (LayoutStatus.EDITABLE == layoutStatus || LayoutStatus.TO_START == layoutStatus) {
                payments_setup.getLinearLayout().setOnClickListener(onClickListener);

                if (LayoutStatus.TO_START == layoutStatus) {
                    payments_setup.getSummaryLinearLayout().setVisibility(View.VISIBLE);
                    payments_setup.getCheckedImageView().setVisibility(View.INVISIBLE);
                    payments_setup.getTextView().setText(R.string.onboarding_dashboard_start);
                    payments_setup.getArrowImageView().setVisibility(View.VISIBLE);
                } else if (LayoutStatus.EDITABLE == layoutStatus) {

                    payments_setup.getCheckedImageView().setVisibility(View.VISIBLE);
                    payments_setup.getTextView().setText(R.string.onboarding_dashboard_edit);
                    payments_setup.getArrowImageView().setVisibility(View.VISIBLE);
                }
            } else if (LayoutStatus.COMPLETED == layoutStatus) {
                payments_setup.getCheckedImageView().setVisibility(View.VISIBLE);
                payments_setup.getTextView().setVisibility(View.INVISIBLE);
                payments_setup.getArrowImageView().setVisibility(View.INVISIBLE);
            } else if (LayoutStatus.YET_TO_START == layoutStatus) {
                payments_setup.getCheckedImageView().setVisibility(View.INVISIBLE);
                payments_setup.getTextView().setVisibility(View.INVISIBLE);
                payments_setup.getArrowImageView().setVisibility(View.INVISIBLE);
            }
        }
        else {
            payments_setup.getLinearLayout().setVisibility(View.GONE);
        }

    }

    /**
     * Method to set view for upload document section.
     *
     * @param layoutStatus {@link LayoutStatus} of the {@link OnboardingDashboardViews.ModuleViewLayout}
     */
    private void setUploadDocumentsLayoutView(LayoutStatus layoutStatus) {
        // Hidden when document upload is disabled. Otherwise the row follows the common start,
        // edit, completed and yet-to-start pattern.
        if (!StoreApp.getContext().getConfigMap().getBoolean("STORE_ONBOARDING_DOCUMENTS_UPLOAD_ENABLED")) {
            upload_documents.getLinearLayout().setVisibility(View.GONE);
        } else {
            OnClickListener onClickListener = new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(getApplicationContext(), OnboardingDocumentUploadActivity.class);
                    CtcfManager.getInstance().startFeatureCounter(TAG, "OnboardingDocumentUploadActivity");
                    startActivity(intent);
                }
            };

            if (LayoutStatus.EDITABLE == layoutStatus || LayoutStatus.TO_START == layoutStatus) {
                upload_documents.getLinearLayout().setOnClickListener(onClickListener);

                if (LayoutStatus.TO_START == layoutStatus) {
                    upload_documents.getSummaryLinearLayout().setVisibility(View.VISIBLE);
                    upload_documents.getCheckedImageView().setVisibility(View.INVISIBLE);
                    upload_documents.getTextView().setText(R.string.onboarding_dashboard_start);
                    upload_documents.getArrowImageView().setVisibility(View.VISIBLE);
                } else if (LayoutStatus.EDITABLE == layoutStatus) {
                    upload_documents.getCheckedImageView().setVisibility(View.VISIBLE);
                    upload_documents.getTextView().setText(R.string.onboarding_dashboard_edit);
                    upload_documents.getArrowImageView().setVisibility(View.VISIBLE);
                    // For ES and EG, documents that are IN_PROGRESS stay editable. The summary is
                    // shown with the awaiting-approval hint in place of the country's upload hint.
                    if (isESEG() && isDocumentUploadInApprovalMode) {
                        upload_documents.getSummaryLinearLayout().setVisibility(View.VISIBLE);
                        TextView uploadHintTextView = findTextViewById(R.id.onboarding_dashboard_upload_documents_hint);
                        uploadHintTextView
                                .setText(R.string.documents_status_in_progress_approval);
                    }
                }
            } else if (LayoutStatus.COMPLETED == layoutStatus) {
                upload_documents.getCheckedImageView().setVisibility(View.VISIBLE);
                upload_documents.getTextView().setVisibility(View.INVISIBLE);
                upload_documents.getArrowImageView().setVisibility(View.INVISIBLE);
            } else if (LayoutStatus.YET_TO_START == layoutStatus) {
                upload_documents.getCheckedImageView().setVisibility(View.INVISIBLE);
                upload_documents.getTextView().setVisibility(View.INVISIBLE);
                upload_documents.getArrowImageView().setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Method to set view for business validation section.
     *
     * @param layoutStatus {@link LayoutStatus} of the {@link OnboardingDashboardViews.ModuleViewLayout}
     */
    private void setBusinessValidationLayoutView(LayoutStatus layoutStatus) {
        // No click listener is ever created for business validation, so this row is informational
        // in every state.
        if (!StoreApp.getContext().getConfigMap().getBoolean("STORE_ONBOARDING_BUSINESS_VALIDATION_ENABLED")) {
            business_validation.getLinearLayout().setVisibility(View.GONE);
        } else {
            if (LayoutStatus.COMPLETED == layoutStatus) {
                business_validation.getCheckedImageView().setVisibility(View.VISIBLE);
                business_validation.getTextView().setVisibility(View.INVISIBLE);
                business_validation.getArrowImageView().setVisibility(View.INVISIBLE);
            } else if (LayoutStatus.TO_START == layoutStatus) {
                business_validation.getCheckedImageView().setVisibility(View.INVISIBLE);
                business_validation.getArrowImageView().setVisibility(View.INVISIBLE);
                business_validation.getCheckedImageView().setVisibility(View.INVISIBLE);
                business_validation.getArrowImageView().setVisibility(View.INVISIBLE);
            } else if (LayoutStatus.IN_PROGRESS == layoutStatus) {
                business_validation.getCheckedImageView().setVisibility(View.VISIBLE);
                business_validation.getTextView().setText(R.string.onboarding_dashboard_in_progress);
                business_validation.getArrowImageView().setVisibility(View.INVISIBLE);
                business_validation.getSummaryLinearLayout().setVisibility(View.VISIBLE);
                TextView BVHintTextView = findTextViewById(R.id.onboarding_dashboard_bv_hint);
                BVHintTextView
                        .setText(R.string.onboarding_dashboard_business_validation_inprogress_summary_na);
            } else if (LayoutStatus.FAILED == layoutStatus) {
                business_validation.getCheckedImageView().setVisibility(View.INVISIBLE);
                business_validation.getTextView().setText(R.string.onboarding_dashboard_failed);
                business_validation.getTextView().setTextColor(getApplication().getResources().getColor(R.color.text_red));
                business_validation.getArrowImageView().setVisibility(View.INVISIBLE);
                business_validation.getSummaryLinearLayout().setVisibility(View.VISIBLE);
                TextView BVHintTextView = findTextViewById(R.id.onboarding_dashboard_bv_hint);
                BVHintTextView
                        .setText(R.string.onboarding_dashboard_business_validation_failed_summary_na);
            } else if (LayoutStatus.YET_TO_START == layoutStatus) {
                business_validation.getCheckedImageView().setVisibility(View.INVISIBLE);
                business_validation.getTextView().setVisibility(View.INVISIBLE);
                business_validation.getArrowImageView().setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Method to set view for business bank account verification section.
     *
     * @param layoutStatus {@link LayoutStatus} of the {@link OnboardingDashboardViews.ModuleViewLayout}
     */
    private void setBgvAccountLayoutView(LayoutStatus layoutStatus) {
        // Hidden when the bank-account flag is off. Otherwise only TO_START attaches the setup
        // listener.
        if (!StoreApp.getContext().getConfigMap().getBoolean("STORE_ONBOARDING_BGV_ACCOUNT_ENABLED")) {
            bgv_account.getLinearLayout().setVisibility(View.GONE);
        } else {
            OnClickListener onClickListener = new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(getApplicationContext(), OnboardingBgvAccountSetupActivity.class);
                    CtcfManager.getInstance().startFeatureCounter(TAG, "OnboardingBgvAccountSetupActivity");
                    startActivity(intent);
                }
            };
            // Only TO_START makes this row clickable. IN_PROGRESS, FAILED and COMPLETED show their
            // status without any action, and an accepted bank account cannot be edited from here.
            if (LayoutStatus.TO_START == layoutStatus) {
                bgv_account.getLinearLayout().setOnClickListener(onClickListener);

                if (LayoutStatus.TO_START == layoutStatus) {
                    bgv_account.getSummaryLinearLayout().setVisibility(View.VISIBLE);
                    bgv_account.getCheckedImageView().setVisibility(View.INVISIBLE);
                    bgv_account.getTextView().setText(R.string.onboarding_dashboard_start);
                    bgv_account.getArrowImageView().setVisibility(View.VISIBLE);
                }
            } else if (LayoutStatus.COMPLETED == layoutStatus) {
                bgv_account.getCheckedImageView().setVisibility(View.VISIBLE);
                bgv_account.getTextView().setVisibility(View.INVISIBLE);
                bgv_account.getArrowImageView().setVisibility(View.INVISIBLE);
            } else if (LayoutStatus.YET_TO_START == layoutStatus) {
                bgv_account.getCheckedImageView().setVisibility(View.INVISIBLE);
                bgv_account.getTextView().setVisibility(View.INVISIBLE);
                bgv_account.getArrowImageView().setVisibility(View.INVISIBLE);
            } else if (LayoutStatus.IN_PROGRESS == layoutStatus) {
                bgv_account.getCheckedImageView().setVisibility(View.VISIBLE);
                bgv_account.getArrowImageView().setVisibility(View.INVISIBLE);
                bgv_account.getTextView().setText(R.string.onboarding_dashboard_in_progress);
            } else if (LayoutStatus.FAILED == layoutStatus) {
                bgv_account.getCheckedImageView().setVisibility(View.INVISIBLE);
                bgv_account.getTextView().setText(R.string.onboarding_dashboard_failed);
                bgv_account.getTextView().setTextColor(getApplication().getResources().getColor(R.color.text_red));
                bgv_account.getArrowImageView().setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Method to set view for background check section.
     *
     * @param layoutStatus {@link LayoutStatus} of the {@link OnboardingDashboardViews.ModuleViewLayout}
     */
    private void setBackgroundCheckLayoutView(LayoutStatus layoutStatus) {
        // Hidden when the background-check flag is off. Otherwise the listener picks between the
        // agreements screen and the check screen.
        if (!StoreApp.getContext().getConfigMap().getBoolean("STORE_ONBOARDING_BACKGROUND_CHECK_ENABLED")) {
            background_check.getLinearLayout().setVisibility(View.GONE);
        } else {
            OnClickListener onClickListener = new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // For ES and EG stores the listener does nothing. The status branches below
                    // also never attach it for those countries.
                    if (!isESEG()) {
                        // The background check agreements have to be accepted before the background check itself
                        if (admiralConsolidatedAccountStatus.getModuleStates()
                                .get(AccountModule.BACKGROUND_CHECK_AGREEMENTS).getConfigurationStatus().getStatus()
                                .equals(ConfigurationStatus.NOT_CONFIGURED)) {
                            Intent intent = new Intent(getApplicationContext(), OnboardingAgreementsActivity.class);
                            intent.putExtra("onboardingAgreementType",
                                    ResUtils.getString(R.string.onboarding_background_check_agreements));
                            CtcfManager.getInstance().startFeatureCounter(TAG, "OnboardingAgreementsActivity");
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getApplicationContext(), OnboardingBackgroundCheckActivity.class);
                            CtcfManager.getInstance().startFeatureCounter(TAG, "OnboardingBackgroundCheckActivity");
                            startActivity(intent);
                        }
                    }
                }
            };

            // For ES and EG, EDITABLE and TO_START fall through every branch, so the row keeps the
            // state from initializeLayouts. For ES that state hides the tick, text, arrow and
            // summary.
            if (LayoutStatus.EDITABLE == layoutStatus && !isESEG()) {
                background_check.getLinearLayout().setOnClickListener(onClickListener);
                background_check.getCheckedImageView().setVisibility(View.VISIBLE);
                background_check.getTextView().setText(R.string.onboarding_dashboard_edit);
                background_check.getArrowImageView().setVisibility(View.VISIBLE);
            } else if (LayoutStatus.TO_START == layoutStatus && !isESEG()) {
                background_check.getLinearLayout().setOnClickListener(onClickListener);
                background_check.getSummaryLinearLayout().setVisibility(View.VISIBLE);
                background_check.getCheckedImageView().setVisibility(View.INVISIBLE);
                background_check.getTextView().setText(R.string.onboarding_dashboard_start);
                background_check.getArrowImageView().setVisibility(View.VISIBLE);
            } else if (LayoutStatus.COMPLETED == layoutStatus) {
                // Completed rows show only the tick, the same for every country.
                background_check.getCheckedImageView().setVisibility(View.VISIBLE);
                background_check.getTextView().setVisibility(View.INVISIBLE);
                background_check.getArrowImageView().setVisibility(View.INVISIBLE);
            } else if (LayoutStatus.YET_TO_START == layoutStatus) {
                background_check.getCheckedImageView().setVisibility(View.INVISIBLE);
                background_check.getTextView().setVisibility(View.INVISIBLE);
                background_check.getArrowImageView().setVisibility(View.INVISIBLE);
            } else if (LayoutStatus.IN_PROGRESS == layoutStatus) {
                // In progress is shown with a tick, in-progress text and an explanatory hint. No
                // listener is attached, so the row cannot be opened.
                background_check.getCheckedImageView().setVisibility(View.VISIBLE);
                background_check.getArrowImageView().setVisibility(View.INVISIBLE);
                background_check.getSummaryLinearLayout().setVisibility(View.VISIBLE);
                background_check.getTextView().setText(R.string.onboarding_dashboard_in_progress);
                TextView backgroundCheckHintTextView = findTextViewById(R.id.onboarding_dashboard_background_check_hint);
                backgroundCheckHintTextView
                        .setText(R.string.onboarding_dashboard_background_check_inprogress_summary_na);
            } else if (LayoutStatus.FAILED == layoutStatus) {
                background_check.getCheckedImageView().setVisibility(View.INVISIBLE);
                background_check.getTextView().setText(R.string.onboarding_dashboard_failed);
                background_check.getTextView().setTextColor(getApplication().getResources().getColor(R.color.text_red));
                background_check.getArrowImageView().setVisibility(View.INVISIBLE);
                background_check.getSummaryLinearLayout().setVisibility(View.VISIBLE);
                TextView backgroundCheckHintTextView = findTextViewById(R.id.onboarding_dashboard_background_check_hint);
                backgroundCheckHintTextView
                        .setText(R.string.onboarding_dashboard_background_check_failed_summary_na);
            }
        }

    }

    /**
     * Method to set view for program agreement section.
     *
     * @param layoutStatus {@link LayoutStatus} of the {@link OnboardingDashboardViews.ModuleViewLayout}
     */
    private void setAgreementLayoutView(LayoutStatus layoutStatus) {
        // Hidden when the program-agreement flag is off. Otherwise only TO_START attaches a
        // listener, matching the status step, which never produces EDITABLE for agreements.
        if (!StoreApp.getContext().getConfigMap().getBoolean("STORE_ONBOARDING_PROGRAM_AGREEMENT_ENABLED")) {
            program_agreement.getLinearLayout().setVisibility(View.GONE);
        } else {
            OnClickListener onClickListener = new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(getApplicationContext(), OnboardingAgreementsActivity.class);
                    CtcfManager.getInstance().startFeatureCounter(TAG, "OnboardingAgreementsActivity");
                    startActivity(intent);
                }
            };

            if (LayoutStatus.TO_START == layoutStatus) {
                program_agreement.getLinearLayout().setOnClickListener(onClickListener);

                if (LayoutStatus.TO_START == layoutStatus) {
                    program_agreement.getSummaryLinearLayout().setVisibility(View.VISIBLE);
                    program_agreement.getCheckedImageView().setVisibility(View.INVISIBLE);
                    program_agreement.getTextView().setText(R.string.onboarding_dashboard_start);
                    program_agreement.getArrowImageView().setVisibility(View.VISIBLE);
                }
            } else if (LayoutStatus.COMPLETED == layoutStatus) {
                program_agreement.getCheckedImageView().setVisibility(View.VISIBLE);
                program_agreement.getTextView().setVisibility(View.INVISIBLE);
                program_agreement.getArrowImageView().setVisibility(View.INVISIBLE);
            } else if (LayoutStatus.YET_TO_START == layoutStatus) {
                program_agreement.getCheckedImageView().setVisibility(View.INVISIBLE);
                program_agreement.getTextView().setVisibility(View.INVISIBLE);
                program_agreement.getArrowImageView().setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Method to set submit button view when all the sections are done. US stores are registered
     * directly instead of showing the button.
     */
    private void setSubmitLayoutView() {
        // Needs a CONFIRMATION entry in the module states. It is read from the raw response, so
        // this runs even for ACTIVE or completed accounts.
        Map<AccountModule, AccountModuleStatus> moduleStatusMap = admiralConsolidatedAccountStatus.getModuleStates();
        boolean isConfirmationEligible = moduleStatusMap.get(AccountModule.CONFIRMATION).getEligibility()
                .getIsEligible();
        boolean isConfirmationConfigured = ConfigurationStatus.CONFIGURED.equals(moduleStatusMap
                .get(AccountModule.CONFIRMATION).getConfigurationStatus().getStatus());

        // For example, confirmation eligible and not configured shows the submit button. The same
        // case for a US store sends completion directly, once per refresh while the state holds.
        // The completion response triggers a new module-status fetch and another refresh.
        if (isConfirmationEligible && !isConfirmationConfigured) {
            if (currentCountryCode.equals(COUNTRY_CODE_US)) {
                completeRegistration();
            } else {
                submit.setVisibility(View.VISIBLE);
            }
        } else {
            submit.setVisibility(View.GONE);
        }
    }

    /**
     * Launches the agreements activity.
     */
    private void launchAgreementsActivity() {
        // CLEAR_TOP with SINGLE_TOP reuses an agreements screen already in the task. Any
        // activities above it are closed instead of a duplicate being stacked.
        Intent intent = new Intent(getApplicationContext(), OnboardingAgreementsActivity.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Method to parse {@link ConsolidatedAccountStatus} and set up dashboards dynamically
     */
    private void parseAccountStatusAndSetupDashboard() {
        // Non-US stores with the new-agreements feature are sent to the agreements screen at once
        // when the agreement is NOT_CONFIGURED. The dashboard below is still built, so it is
        // waiting when the user returns. This check reads the country preference fresh and
        // compares case-insensitively.
        if (!COUNTRY_CODE_US.equalsIgnoreCase(PrefUtils.getStringPref(PrefUtils.PrefKey.COUNTRY, ""))
                && StoreApp.getContext().getConfigMap()
                .getBoolean("NEW_STORES_ACCEPT_NEW_AGREEMENTS_FEATURE_ENABLED")) {
            if (admiralConsolidatedAccountStatus.getModuleStates().get(AccountModule.AGREEMENT)
                    .getConfigurationStatus().getStatus().equals(ConfigurationStatus.NOT_CONFIGURED)) {
                launchAgreementsActivity();
            }
        }
        // Picks how statuses are built from the account status. Incomplete accounts run the
        // section chain, complete ones become COMPLETED or start US activation, and active ones
        // are all completed. Any other status leaves storeAppModuleStatus as it was.
        if (AccountStatus.INFORMATION_INCOMPLETE.equals(admiralConsolidatedAccountStatus.getStatus())) {
            convertAdmiralModuleStatusToStoreAppModuleStatus();
        } else if (AccountStatus.INFORMATION_COMPLETE.equals(admiralConsolidatedAccountStatus.getStatus())) {
            createCompletedStoreAppModuleStatus();
        } else if (AccountStatus.ACTIVE.equals(admiralConsolidatedAccountStatus.getStatus())) {
            createActiveStoreAppModuleStatus();
        }
        refreshViews();
    }

    /**
     * Popup displaying the countries specific onboarding steps
     */
    private void showOnboardingTaskList() {
        // Shown only when the config enables it. It is called from the basic-information step
        // whenever that section is TO_START, so it can appear on each refresh.
        if (StoreApp.getContext().getConfigMap().getBoolean("ONBOARDING_TASKLIST_DIALOG_ENABLED")) {
            // The dialog field is inherited. A new dialog is built only when none exists or the
            // current one is not showing, so repeated refreshes do not stack copies.
            if (dialog == null || !dialog.isShowing()) {

                    /* Creating Onboarding steps dynamic message according to user's country */
                String link_text = ResUtils.getString(R.string.onboarding_steps_link_location_settings);
                String dialogMessage = null;

                // Exact-case matching picks the country's steps text, and every other country gets
                // the default. The link text is formatted into the string so it can be found again
                // below.
                if (COUNTRY_CODE_JP.equals(currentCountryCode)) {
                    dialogMessage = String.format(ResUtils.getString(R.string.onboarding_steps_jp), link_text);
                } else if (COUNTRY_CODE_US.equals(currentCountryCode)) {
                    dialogMessage = String.format(ResUtils.getString(R.string.onboarding_steps_na), link_text);
                } else if (COUNTRY_CODE_EG.equals(currentCountryCode)) {
                    dialogMessage = String.format(ResUtils.getString(R.string.onboarding_steps_eg), link_text);
                } else if (COUNTRY_CODE_ES.equals(currentCountryCode)) {
                    dialogMessage = String.format(ResUtils.getString(R.string.onboarding_steps_es), link_text);
                } else {
                    dialogMessage = String.format(ResUtils.getString(R.string.onboarding_steps), link_text);
                }

                // The span is placed by finding the link text inside the rendered HTML text. For
                // example, if the link text starts at index 40 and has 17 characters, the span
                // covers 40 up to 57, end exclusive.
                SpannableString ss = new SpannableString(Html.fromHtml(dialogMessage));
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View textView) {
                        // Tapping the linked words opens the system location settings screen.
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                };

                int start = ss.toString().indexOf(link_text);
                int end = start + link_text.length();
                ss.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_NoActionBar);
                dialog.setTitle(R.string.onboarding_steps_popup_title);
                dialog.setContentView(R.layout.onboarding_task_list);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(IntentDefs.transparentCode));
                TextView title_content = (TextView) dialog.findViewById(R.id.onboarding_task_list_title_content);
                title_content.setText(ss);
                // LinkMovementMethod is what passes taps on the text to the ClickableSpan. Without
                // it the linked words would not respond.
                title_content.setMovementMethod(LinkMovementMethod.getInstance());
                // The button only closes the dialog. Location settings open from the linked text
                // inside the message.
                Button dialog_button = (Button) dialog.findViewById(R.id.onboarding_task_list_link_location_settings);
                dialog_button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }

    }

    @Override
    public void onBackPressed() {
        // The second press within the window sends the user to the home screen. It does not finish
        // this activity, which stays in its task.
        if (doubleBackToExitPressedOnce) {

            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);

            return;
        }

        // The first press only arms the flag and shows a toast. The default back behaviour is
        // never called, so back never closes the dashboard.
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, R.string.exit_on_backbutton_message, Toast.LENGTH_SHORT).show();

        // The handler is created on the calling thread, which is the main thread here. After 2000
        // ms it disarms the flag, so presses further apart each show the toast again.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /*
     * It is invoked on Click of Submit button in OnBoarding Dashboard Activity.
     */
    @Override
    public void onClickComplete(View view) {
        // Runs when the submit button is tapped. This is the same path that setSubmitLayoutView
        // takes automatically for US stores.
        completeRegistration();
    }

    /**
     * StoreChainStoreOwner completes the chain-store registration through a generic operation with
     * the ajax parameter. Every other role, including the empty default, uses the agent's own
     * completeRegistration. Both results return as completion operations handled by
     * onTaskCompleteRegistration.
     */
    private void completeRegistration() {
        String role = PrefUtils.getStringPref(PrefUtils.PrefKey.ROLE, "");
        switch (role) {
            case "StoreChainStoreOwner" : {
                QueryParams queryParams = new QueryParams();
                queryParams.addParameter(QUERY_PARAM_AJAX, QUERY_PARAM_AJAX_VALUE);
                StoreApp.getContext().getAdmiralAgent().executeOperation(ServiceOperation.COMPLETE_STORECHAIN_STORE_REGISTRATION,
                        queryParams, this, this, R.string.please_wait);
                break;
            }
            default : {
                StoreApp.getContext().getAdmiralAgent().completeRegistration(this, this, R.string.please_wait);
                break;
            }
        }
    }

    /**
     * Method to request the module status for active and onboarding stores.
     */
    public void initializeModuleStatus() {
        // The role decides which module-status operation is sent. A StoreChainStoreOwner with no
        // STORE_ID preference sends nothing. In that case isModuleStatusLoaded stays false, the
        // counter keeps running and no dashboard is drawn.
        String role = PrefUtils.getStringPref(PrefUtils.PrefKey.ROLE, "");
        switch (role) {
            case "StoreChainStoreOwner" : {
                if (!TextUtils.isEmpty(PrefUtils.getStringPref(PrefUtils.PrefKey.STORE_ID, null))) {
                    QueryParams queryParams = new QueryParams();
                    queryParams.addParameter(QUERY_PARAM_AJAX, QUERY_PARAM_AJAX_VALUE);
                    StoreApp.getContext().getAdmiralAgent().executeOperation(ServiceOperation.MODULE_STATUS_FOR_STORECHAIN_STORE, queryParams,
                            this, this, R.string.dialog_onboardingdashboard_waiting);
                }
                break;
            }
            default : {
                StoreApp.getContext().getAdmiralAgent().executeOperation(ServiceOperation.MODULE_STATUS, null, this, this,
                        R.string.dialog_onboardingdashboard_waiting);
                break;
            }
        }

    }

    /**
     * callback method to be implemented to handle async tasks execution result.
     *
     * @param result result meta data for the operation
     */
    @Override
    public void onTaskExecuted(TaskResult result) {
        // Routes each asynchronous result by its operation. An exception thrown by any handler is
        // caught and logged here, so a failed step simply ends the chain without a retry.
        try {
            switch ((ServiceOperation) result.getOperation()) {
                case MODULE_STATUS_FOR_STORECHAIN_STORE:
                case MODULE_STATUS: {
                    onTaskExecutedGetModuleStatus(result);
                    break;
                }
                case COMPLETE_REGISTRATION:
                case COMPLETE_STORECHAIN_STORE_REGISTRATION : {
                    onTaskCompleteRegistration(result);
                    break;
                }
                case GET_PARTNER_ID:
                    onTaskCompletedGetPartnerId(result);
                    break;
                // The handler has already asked for module status by the time the store flag is
                // set. The counter still waits for that module-status result.
                case GET_STORES_FOR_PARTNER:
                    onTaskCompletedGetStoresForPartner(result);
                    isStoreLoaded = true;
                    stopCtcfForDashboard();
                    break;
                // The customer lookup resolves the partner and the store at once, so both flags
                // are set after it, whatever its outcome.
                case GET_STORE_FOR_CUSTOMER:
                    onTaskCompletedGetStoresForCustomer(result);
                    isPartnerLoaded = true;
                    isStoreLoaded = true;
                    stopCtcfForDashboard();
                    break;
                // After the capabilities handler runs, the same result also reaches the update
                // handler. A success writes the inactivity preference, and a failure re-requests
                // module status and finishes the activity.
                case GET_STORE_CAPABILITIES:
                    onTaskExecutedGetCapabilities(result);
                    // falls through
                case UPDATE_STORE_CAPABILITIES: {
                    onTaskExecutedUpdateStoreCapabilities(result);
                    break;
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "Error in onTaskExecuted", e);
        }
    }

    /**
     * A failed call, or a record count other than one, leaves the store id unset. Module status is
     * requested in every case.
     */
    private void onTaskCompletedGetStoresForPartner(TaskResult taskResult) {
        if (taskResult.getStatusCode() == StatusCode.SUCCESS) {
            HashMap<String, Object> response = (HashMap<String, Object>) taskResult.getData();
            ArrayList<LinkedHashMap<String, String>> stores = (ArrayList<LinkedHashMap<String, String>>) response
                    .get(RECORDS);
            // For example, one returned record gives its accessPointId to AppConfig, while zero
            // records leave the store id empty.
            if (stores.size() == 1) {
                AppConfig.setStoreId(stores.get(0).get(ACCESS_POINT_ID));
            }
        }
        initializeModuleStatus();
    }

    private void onTaskCompletedGetPartnerId(TaskResult taskResult) {
        LogUtils.i(TAG, "Admiral called post execution");
        // On success with at least one record, the first partner's id and name are stored and the
        // chain moves to the store. An empty array or a failed call falls back to
        // GET_STORE_FOR_CUSTOMER.
        if (taskResult.getStatusCode() == StatusCode.SUCCESS) {
            PartnerDetails[] partnerDetails = (PartnerDetails[]) taskResult.getData();

            if (partnerDetails != null && partnerDetails.length > 0) {
                // Only the first partner record is used.
                PartnerDetails partnerDetail = partnerDetails[0];
                // The partner counts as loaded even when the first array element is null. In that
                // case no partner id is stored, and the stores-for-partner request would carry an
                // empty partner id.
                isPartnerLoaded = true;
                if (partnerDetail != null) {
                    AppConfig.setPartnerId(partnerDetail.getPartnerId());
                    AddressAttributes attribute = partnerDetail.getResidentialAddress();
                    if (attribute != null) {
                        AppConfig.setPartnerName(attribute.getName());
                    }
                }

                // When the store id is already set, module status is requested directly.
                if (TextUtils.isEmpty(AppConfig.getStoreId())) {

                    QueryParams queryParams = new QueryParams();

                    queryParams.addParameter(QUERY_PARAM_AJAX, QUERY_PARAM_AJAX_VALUE);
                    queryParams.addParameter(QUERY_PARAM_PAGE_SIZE, QUERY_PARAM_PAGE_SIZE_VALUE);
                    queryParams.addParameter(QUERY_PARAM_PARTNER_ID, AppConfig.getPartnerId());

                    StoreApp.getContext().getAdmiralAgent().executeOperation(ServiceOperation.GET_STORES_FOR_PARTNER, queryParams, this, this,
                            R.string.dialog_onboardingdashboard_waiting);

                } else {
                    // With a store id already stored, the store step is complete, so module status
                    // can be requested without another lookup.
                    isStoreLoaded = true;
                    initializeModuleStatus();
                }

            } else {

                // No partner records came back, so the chain tries the customer lookup, which can
                // supply the partner id and store id together.
                QueryParams queryParams = new QueryParams();

                queryParams.addParameter(QUERY_PARAM_AJAX, QUERY_PARAM_AJAX_VALUE);

                StoreApp.getContext().getAdmiralAgent().executeOperation(ServiceOperation.GET_STORE_FOR_CUSTOMER, queryParams, this, this,
                        R.string.dialog_onboardingdashboard_waiting);
            }
        } else {
            // The failure path takes the same customer-lookup fallback as an empty result, so a
            // partner-id error does not stop the dashboard from loading.
            QueryParams queryParams = new QueryParams();

            queryParams.addParameter(QUERY_PARAM_AJAX, QUERY_PARAM_AJAX_VALUE);

            StoreApp.getContext().getAdmiralAgent().executeOperation(ServiceOperation.GET_STORE_FOR_CUSTOMER, queryParams, this, this,
                    R.string.dialog_onboardingdashboard_waiting);
        }
    }

    private void onTaskCompletedGetStoresForCustomer(TaskResult taskResult) {
        // On success the response supplies the partner id, store id and access role together. On
        // failure nothing is stored, but module status is still requested.
        if (taskResult.getStatusCode() == StatusCode.SUCCESS) {
            if (null != taskResult.getData()) {
                AccessPointInfoResponse accessPointInfoResponse = (AccessPointInfoResponse) taskResult.getData();
                if (accessPointInfoResponse != null) {
                    AppConfig.setPartnerId(accessPointInfoResponse.getPartnerId());
                    AppConfig.setStoreId(accessPointInfoResponse.getAccessPointId());
                    AppConfig.setAccessRole(accessPointInfoResponse.getRole());
                }
            }
        }

        initializeModuleStatus();

    }

    /**
     * Method To parse TaskResult for fetching module states of onboarding stores.
     *
     * @param taskResult The {@link TaskResult} which contains the {@link ConsolidatedAccountStatus} which has the
     *                   module states with their status
     */
    private void onTaskExecutedGetModuleStatus(TaskResult taskResult) {
        // A successful non-null status is stored and drawn. A failure only shows a connection
        // toast and keeps the previous dashboard. The finally block marks module status loaded in
        // every case, so the counter can stop.
        try {
            if (taskResult.getStatusCode() == StatusCode.SUCCESS) {
                ConsolidatedAccountStatus accountStatus = (ConsolidatedAccountStatus) taskResult.getData();

                if (accountStatus != null) {
                    Log.e(TAG, accountStatus.toString());
                    admiralConsolidatedAccountStatus = accountStatus;

                    parseAccountStatusAndSetupDashboard();

                }
            } else {
                ToastUtils.showCustomToast(ResUtils.getString(R.string.toast_cannot_connect_to_server), R.color.background_grey);
            }
        } catch (RuntimeException e) {
            LogUtils.e(TAG, "Error in creating onboarding dashboard", e);
        } finally {
            isModuleStatusLoaded = true;
            stopCtcfForDashboard();
        }
    }

    /**
     * Method to parse TaskResult to mark {@link AccountStatus} when Account
     * {@link ConfigurationStatus} completed for onboarding stores.
     */
    private void onTaskCompleteRegistration(TaskResult taskResult) {
        // On success, module status is fetched again, and the next refresh reflects the new
        // account status. On failure a toast is shown and the activity is closed.
        try {
            if (taskResult.getStatusCode() == StatusCode.SUCCESS) {
                // Calling ModuleState of onboarding store.
                initializeModuleStatus();
            } else {
                ToastUtils.showFailureToast(ResUtils.getString(R.string.toast_update_failed));
                finish();
            }
        } catch (RuntimeException e) {
            LogUtils.e(TAG, "Update Failed: onTaskCompleteRegistration", e);
        }
    }

    /**
     * Method to check the capabilities for US store.
     *
     * @param result {@link TaskResult} which contains the {@link CapabilityStatus} of the access point
     */
    private void onTaskExecutedGetCapabilities(TaskResult result) {
        // Builds a request that sets every capability returned for the store to ACTIVE. One shared
        // params object is used for all entries. For example, capabilities of types A and B give
        // the map {A: ACTIVE, B: ACTIVE}, and repeated types collapse into one key.
        try {
            if (result.getStatusCode() == StatusCode.SUCCESS && result.getData() != null) {
                StoreCapabilitiesStatus admiralStoreCapabilities = (StoreCapabilitiesStatus) result.getData();
                if (admiralStoreCapabilities != null) {
                    HashMap<CapabilityType, CapabilityStatusParams> capabilityStatusMap = new HashMap<>();
                    CapabilityStatusParams capabilityStatusParams = CapabilityStatusParams.builder()
                            .capabilityStatus(CapabilityStatus.ACTIVE).build();
                    for (AccessPointCapability data : admiralStoreCapabilities.getAccessPointCapabilities()) {
                        capabilityStatusMap.put(data.getCapabilityType(), capabilityStatusParams);
                    }

                    UpdateCapabilityStatusRequest capabilityStatusRequest = UpdateCapabilityStatusRequest.builder()
                            .capabilityStatusMap(capabilityStatusMap).build();
                    StoreApp.getContext().getAdmiralAgent().updateStoreCapabilities(this, this, capabilityStatusRequest,
                            R.string.please_wait);

                }
            } else {
                ToastUtils.showCustomToast(ResUtils.getString(R.string.toast_cannot_connect_to_server), R.color.background_grey);
            }
        } catch (RuntimeException e) {
            LogUtils.e(TAG, "Error in creating onboarding dashboard", e);
        }
    }

    private void onTaskExecutedUpdateStoreCapabilities(TaskResult taskResult) {
        try {
            // A successful update writes the FALSE value into the RABBIT_INACTIVITY_TIME_PASSED
            // preference.
            if (taskResult.getStatusCode() == StatusCode.SUCCESS) {
                PrefUtils.writeStringPref(PrefUtils.PrefKey.RABBIT_INACTIVITY_TIME_PASSED,
                        PrefUtils.PrefValue.FALSE.getValue());
            } else {
                // A failed update requests module status and then closes the activity, so the
                // response of that request arrives after finish.
                initializeModuleStatus();
                finish();
            }
        } catch (RuntimeException e) {
            LogUtils.e(TAG, "Update Failed: onTaskUpdateCapability", e);
        }
    }

    /**
     * The dashboard feature counter stops only after all three steps have finished. It can be
     * called several times, and every earlier call does nothing.
     */
    private void stopCtcfForDashboard() {
        if (isPartnerLoaded && isStoreLoaded && isModuleStatusLoaded) {
            CtcfManager.getInstance().stopFeatureCounter(TAG);
        }
    }

    /**
     * To handle the result of permissions
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        // Only the request made in checkAndRequestPermissions is handled. Each denied camera or
        // fine-location permission shows its own long toast, and granted ones show nothing.
        super.onRequestPermissionsResult(requestCode, permission, grantResults);
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {
                // An empty result array occurs when the request is interrupted. In that case
                // nothing is shown.
                if (grantResults.length > 0) {
                    // Permissions and results are matched by index, so the loop depends on both
                    // arrays having the same order and length.
                    for (int i = 0; i < permission.length; i++) {
                        if (permission[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                                Toast.makeText(this, R.string.location_permission_activity_onboardingDashboard, Toast.LENGTH_LONG)
                                        .show();
                            }
                        }
                        if (permission[i].equals(Manifest.permission.CAMERA)) {
                            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                                Toast.makeText(this, R.string.camera_permission_activity_onboardingDashboard, Toast.LENGTH_LONG)
                                        .show();
                            }
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * To check permissions - check if all the permissions are granted else ask for
     * permission
     *
     * @return If true all permissions granted successfully
     */
    private boolean checkAndRequestPermissions() {

        // Asks only for the camera and fine-location permissions that are not yet granted. It
        // returns true when nothing is needed. onCreate ignores the return value, and the outcome
        // arrives later in onRequestPermissionsResult.
        int camPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int accessFineLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);

        List<String> listPermissionsNeeded = new ArrayList<>();
        if (camPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (accessFineLocationPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                    REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    /**
     * Exact-case comparison against ES and EG. A lowercase stored country is not treated as
     * either.
     */
    private boolean isESEG() {
        if (currentCountryCode.equals(COUNTRY_CODE_ES) || currentCountryCode.equals(COUNTRY_CODE_EG)) {
            return true;
        }
        return false;
    }

}
