/*
 * Exposes two Capacitor plugin methods that open native onboarding screens from the web layer.
 * Each checks that the call carries a countryCode. It then starts either the onboarding dashboard
 * or the agreements activity, passing that code as an intent extra. The call is resolved with an
 * isSuccess flag telling whether the activity started. A call without a country code is rejected
 * with a bad-request code instead of resolved.
 */
package com.amazon.hub.hubdp.onboardingPlugin;

import android.content.Intent;

import com.amazon.trans.storeapp.constants.ErrorCode;
import com.amazon.trans.storeapp.R;
import com.amazon.trans.storeapp.activities.onboarding.OnboardingAgreementsActivity;
import com.amazon.trans.storeapp.activities.onboarding.OnboardingDashboard;
import com.amazon.trans.storeapp.util.LogUtils;
import com.amazon.trans.storeapp.util.ResUtils;
import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

@CapacitorPlugin(name = "HUBDPOnboardingPlugin")
public class HUBDPOnboardingPlugin extends Plugin {

    private static final String TAG = HUBDPOnboardingPlugin.class.getSimpleName();

    private static final String COUNTRY_CODE = "countryCode";

    private static final String IS_SUCCESS = "isSuccess";

    @PluginMethod
    public void onboardUser(PluginCall call) {
        if (!validateInput(call)) {
            return;
        }
        // Resolves even when the activity failed to start, so the web caller must check isSuccess
        // rather than wait for a rejection.
        resolvePluginCall(call, startOnboardingWorkflow(call));
    }

    @PluginMethod
    public void acceptAgreement(PluginCall call) {
        if (!validateInput(call)) {
            return;
        }
        resolvePluginCall(call, startAgreementAcceptanceWorkflow(call));
    }

    /**
     * Rejects the call and answers false when its input is missing; a rejected call is not also
     * resolved.
     */
    private boolean validateInput(PluginCall call) {
        if (call == null) {
            call.reject("HUBDPOnboardingPlugin input should not be null",
                    ErrorCode.BAD_REQUEST.getValue());
            return false;
        }
        // Only null is rejected; an empty string passes on into the intent extra.
        if (call.getString(COUNTRY_CODE) == null) {
            call.reject("countryCode should not be null", ErrorCode.BAD_REQUEST.getValue());
            return false;
        }
        return true;
    }

    private boolean startOnboardingWorkflow(final PluginCall call) {
        // Start dashboard activity
        final Intent dashboardIntent = new Intent(getContext(), OnboardingDashboard.class);
        // The dashboard also receives an agreement type string taken from resources; the
        // agreements activity gets only the country code.
        dashboardIntent.putExtra("onboardingAgreementType",
                ResUtils.getString(R.string.onboarding_documents_existing));
        dashboardIntent.putExtra(COUNTRY_CODE, call.getString(COUNTRY_CODE));
        // A RuntimeException from starting the activity is logged and turned into false.
        try {
            getActivity().startActivity(dashboardIntent);
            return true;
        } catch (RuntimeException e) {
            LogUtils.e(TAG, "Exception occurred while invoking OnboardingDashboard activity", e);
            return false;
        }
    }

    private boolean startAgreementAcceptanceWorkflow(final PluginCall call) {
        // Start agreements activity
        final Intent agreementAcceptanceIntent = new Intent(getContext(),
                OnboardingAgreementsActivity.class);
        agreementAcceptanceIntent.putExtra(COUNTRY_CODE, call.getString(COUNTRY_CODE));
        try {
            getActivity().startActivity(agreementAcceptanceIntent);
            return true;
        } catch (RuntimeException e) {
            LogUtils.e(TAG, "Exception occurred while invoking OnboardingAgreements activity", e);
            return false;
        }
    }

    /**
     * For example, a failed start resolves with {"isSuccess": false}.
     */
    private void resolvePluginCall(PluginCall call, boolean isSuccess) {
        JSObject responseObject = new JSObject();
        responseObject.put(IS_SUCCESS, isSuccess);
        call.resolve(responseObject);
    }
}
