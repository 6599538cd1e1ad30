/*
 * Onboarding step that asks for a store-chain id and lets the user continue only when the typed id
 * is one of the store chains fetched from the Admiral agent. onCreate sends the asynchronous
 * GET_ALL_STORECHAINS request before building the views. The result comes back through
 * onTaskExecuted, which fills partnerIdToNameMap. onClickComplete runs on submit and on any
 * keyboard editor action, and checks the typed text against that map. Until the fetch has
 * succeeded the map is empty, so every id is rejected. A valid id sets the access role and passes
 * a PartnerDetails holding that id to OnboardingStoreDetailsActivity.
 */
package com.amazon.trans.storeapp.activities.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amazon.trans.storeapp.R;
import com.amazon.trans.storeapp.StoreApp;
import com.amazon.trans.storeapp.appconfig.AppConfig;
import com.amazon.trans.storeapp.asynctasks.AsyncTaskListener;
import com.amazon.trans.storeapp.asynctasks.TaskResult;
import com.amazon.trans.storeapp.constants.StatusCode;
import com.amazon.trans.storeapp.dao.entities.PartnerDetails;
import com.amazon.trans.storeapp.service.QueryParams;
import com.amazon.trans.storeapp.service.ServiceOperation;
import com.amazon.trans.storeapp.util.CtcfManager;
import com.amazon.trans.storeapp.util.LogUtils;
import com.amazon.trans.storeapp.util.ResUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Display the storechain-id step in the onboarding process.
 */
public class OnboardingStoreChainSelectActivity extends DrawerActionOnboardingActivity implements AsyncTaskListener {
    private static final String QUERY_PARAM_AJAX = "ajax";
    private static final String QUERY_PARAM_AJAX_VALUE = "true";
    private static final String PARTNER_NAME = "name";
    /**
     * Keys read from each returned group map: "value" holds the store-chain id and "name" its
     * display name.
     */
    private static final String PARTNER_ID = "value";
    private EditText storeChainEditTextView;
    //Maintain the available storechain mappings fetched from Admiral
    private Map<String, String> partnerIdToNameMap = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request is only sent here, and the view setup does not wait for its answer.
        getStoreChainsFromAdmiral();
        setupViews();
    }

    /**
     * Setup the view display elements.
     */
    private void setupViews() {
        FrameLayout layout = (FrameLayout) findViewById(R.id.onboarding_container);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // The page is inflated without a parent and then added into the onboarding container that
        // the parent activity provides.
        View view = layoutInflater.inflate(R.layout.page_storechain_select, null);
        layout.addView(view);

        //Set the Header
        TextView headerText = (TextView) findViewById(R.id.onboarding_instruction);
        headerText.setText(ResUtils.getString(R.string.onboarding_storechain_enter_message));

        storeChainEditTextView = (EditText) findViewById(R.id.storechain_id);
        // Every editor action, such as Enter or Done, runs the same validation as the submit
        // action; returning false leaves the keyboard's default handling in place.
        storeChainEditTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //Perform Submit action
                onClickComplete(v.getRootView());
                return false;
            }
        });
    }

    /**
     * Get all the partner Ids by calling Admiral
     */
    private void getStoreChainsFromAdmiral() {
        QueryParams queryParams = new QueryParams();
        queryParams.addParameter(QUERY_PARAM_AJAX, QUERY_PARAM_AJAX_VALUE);

        // The activity implements AsyncTaskListener, and the GET_ALL_STORECHAINS result it asks
        // for is handled in onTaskExecuted.
        StoreApp.getContext().getAdmiralAgent().executeOperation(
                ServiceOperation.GET_ALL_STORECHAINS, queryParams, this, this, R.string.dialog_onboardingdashboard_waiting);
    }

    @Override
    public void onClickComplete(View v) {
        // The match is exact, with no trimming, so "42 " does not match a fetched id "42".
        String storeChainId = storeChainEditTextView.getText().toString();

        // If valid storechain:
        if (partnerIdToNameMap.containsKey(storeChainId)) {
            AppConfig.setAccessRole("StoreChainStoreOwner");
            // Save value in memory
            PartnerDetails partnerDetails = new PartnerDetails();
            // Only the id is stored; the chain name kept in the map is not passed on.
            partnerDetails.setPartnerId(storeChainId);

            // Navigate to the OnboardingStoreDetailsActivity
            Intent intent = new Intent(this, OnboardingStoreDetailsActivity.class);
            intent.putExtra("partnerDetails", partnerDetails);
            startActivity(intent);
        } else {
            // Otherwise, show invalid storechain error on the field
            storeChainEditTextView.setError(ResUtils.getString(R.string.onboarding_invalid_storechain));
        }
    }

    @Override
    public void onTaskExecuted(TaskResult taskResult) {
        try {
            // A non-ServiceOperation operation, or any other exception, is caught below and logged
            // instead of crashing the activity.
            switch ((ServiceOperation) taskResult.getOperation()) {
                case GET_ALL_STORECHAINS: {
                    CtcfManager ctcfManager = CtcfManager.getInstance();
                    // The feature counter keyed by TAG is stopped once the fetch returns, whatever
                    // its status.
                    ctcfManager.stopFeatureCounter(TAG);
                    onTaskExecutedGetAllStoreChains(taskResult);
                    break;
                }
                default:
                    LogUtils.e(TAG, "Unexpected Service Operation Call made: " + ((ServiceOperation) taskResult.getOperation()).name());
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "Error in onTaskExecuted",e);
        }
    }

    private void onTaskExecutedGetAllStoreChains(TaskResult taskResult) {
        if (StatusCode.SUCCESS.equals(taskResult.getStatusCode())) {
            // The outer keys are ignored; a group {"value":"42","name":"Chain A"} becomes the
            // entry 42 -> Chain A, and a repeated id overwrites the earlier name.
            Map<String, Map<String, String>> capabilityGroups = (Map<String, Map<String, String>>) taskResult.getData();
            for (Map.Entry<String, Map<String, String>> capabilityGroup : capabilityGroups.entrySet()) {
                String partnerId = capabilityGroup.getValue().get(PARTNER_ID);
                String partnerName = capabilityGroup.getValue().get(PARTNER_NAME);
                partnerIdToNameMap.put(partnerId, partnerName);
            }
        } else {
            // On failure the map keeps its earlier contents, which are empty on first load, so
            // every id typed is rejected.
            LogUtils.e(TAG, "Failed getting storechains from Admiral");
        }
    }
}
