/*
 * Exercises the onboarding plugin through the shared onboarding harness. Each test invokes a
 * plugin method as the web layer does, follows the activity that the call starts, and then checks
 * the screens, the saved preferences and the harness server's data. The dashboard and agreements
 * flows depend on that server's partner, store and agreement data, which the screens load and
 * update.
 */
package com.amazon.hub.hubdp.onboardingPlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.amazon.trans.storeapp.AdmiralTestApp;
import com.amazon.trans.storeapp.OnboardingTestBase;
import com.amazon.trans.storeapp.R;
import com.amazon.trans.storeapp.activities.onboarding.OnboardingAgreementsActivity;
import com.amazon.trans.storeapp.activities.onboarding.OnboardingDashboard;
import com.amazon.trans.storeapp.appconfig.AppConfig;
import com.amazon.trans.storeapp.util.PrefUtils.PrefKey;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The plugin's calls as the web layer makes them, through the Capacitor bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AdmiralTestApp.class)
public class HUBDPOnboardingPluginTest extends OnboardingTestBase {

    @Test
    public void onboardUserOpensTheDashboardWhichLoadsTheAccountFromTheServer() throws Exception {
        // The answer only reports that the call succeeded; the account is loaded later by the
        // dashboard that the call starts.
        JSONObject answer = call("HUBDPOnboardingPlugin", "onboardUser", "{\"countryCode\":\"IN\"}");
        assertTrue(answer.getJSONObject("data").getBoolean("isSuccess"));
        Intent started = nextStarted(shell.get());
        assertEquals(OnboardingDashboard.class.getName(), started.getComponent().getClassName());
        // The countryCode from the call's options is forwarded to the dashboard as an extra.
        assertEquals("IN", started.getStringExtra("countryCode"));

        OnboardingDashboard dashboard = start(OnboardingDashboard.class, started);
        // Starting the dashboard is what saves the server's partner and store ids into
        // preferences.
        assertEquals("P100", pref(PrefKey.PARTNER_ID));
        assertEquals("AP200", pref(PrefKey.STORE_ID));
        // The saved partner and store make basic information editable; services are the next step to start.
        assertEquals(dashboard.getString(R.string.onboarding_dashboard_edit),
                text(dashboard, R.id.onboarding_dashboard_basic_details_tv));
        assertEquals(dashboard.getString(R.string.onboarding_dashboard_start),
                text(dashboard, R.id.onboarding_dashboard_service_setup_tv));
    }

    @Test
    public void aDashboardWithAKnownStoreButNoPartnerIdStillLoadsTheAccount() throws Exception {
        // Only the store id is known beforehand and no partner id is saved, yet the dashboard
        // still fetches the account and saves P100.
        AppConfig.setStoreId("AP200");
        OnboardingDashboard dashboard = start(OnboardingDashboard.class, new Intent().putExtra("countryCode", "IN"));
        assertEquals("P100", pref(PrefKey.PARTNER_ID));
        assertEquals(dashboard.getString(R.string.onboarding_dashboard_edit),
                text(dashboard, R.id.onboarding_dashboard_basic_details_tv));
    }

    @Test
    public void acceptAgreementShowsThePendingAgreementsInTheServersOrderUntilAllAreAccepted() throws Exception {
        JSONObject answer = call("HUBDPOnboardingPlugin", "acceptAgreement", "{\"countryCode\":\"IN\"}");
        assertTrue(answer.getJSONObject("data").getBoolean("isSuccess"));
        Intent started = nextStarted(shell.get());
        assertEquals(OnboardingAgreementsActivity.class.getName(), started.getComponent().getClassName());

        OnboardingAgreementsActivity first = start(OnboardingAgreementsActivity.class, started);
        assertEquals(first.getString(R.string.onboarding_agreements_master_service_ageement),
                text(first, R.id.onboarding_agreements_content_title));
        WebView content = first.findViewById(R.id.onboarding_agreements_content_view);
        // The agreement body is shown through loadDataWithBaseURL, so its HTML is read back from
        // that call.
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("Master service agreement"));
        click(first, R.id.onboarding_submit_button);
        // Submitting accepts only the first document; the second stays unaccepted until its own
        // screen is submitted.
        waitForServer(first);
        assertTrue(server.getData().at("/agreements/documents/0/accepted").asBoolean());
        assertFalse(server.getData().at("/agreements/documents/1/accepted").asBoolean());

        // The second screen is the activity that the first one started after its acceptance.
        OnboardingAgreementsActivity second = start(OnboardingAgreementsActivity.class, nextStarted(first));
        assertEquals(second.getString(R.string.onboarding_agreements_training_declaration),
                text(second, R.id.onboarding_agreements_content_title));
        click(second, R.id.onboarding_submit_button);
        waitForServer(second);
        assertTrue(server.getData().at("/agreements/documents/1/accepted").asBoolean());
        // The last one accepted outside the dashboard's onboarding: the store app session ends.
        assertEquals(second.getString(R.string.toast_acceptAgreementSuccess), toast());
        // Accepting the last document shows the success toast, finishes the screen and leaves
        // STORE_ID reading as an empty string.
        assertTrue(second.isFinishing());
        assertEquals("", pref(PrefKey.STORE_ID));
    }

    @Test
    public void aCallWithoutCountryCodeIsRejectedWithBadRequest() throws Exception {
        JSONObject answer = call("HUBDPOnboardingPlugin", "onboardUser", "{}");
        // The call is rejected rather than resolved: top-level success is false and the error code
        // is BAD_REQUEST.
        assertFalse(answer.getBoolean("success"));
        assertEquals("BAD_REQUEST", answer.getJSONObject("error").getString("code"));
    }
}
