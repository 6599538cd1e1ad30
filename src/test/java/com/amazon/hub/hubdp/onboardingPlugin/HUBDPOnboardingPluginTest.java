package com.amazon.hub.hubdp.onboardingPlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.amazon.trans.storeapp.AdmiralTestApp;
import com.amazon.trans.storeapp.OnboardingTestBase;
import com.amazon.trans.storeapp.R;
import com.amazon.trans.storeapp.activities.onboarding.OnboardingDashboard;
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
        JSONObject answer = call("HUBDPOnboardingPlugin", "onboardUser", "{\"countryCode\":\"IN\"}");
        assertTrue(answer.getJSONObject("data").getBoolean("isSuccess"));
        Intent started = nextStarted(shell.get());
        assertEquals(OnboardingDashboard.class.getName(), started.getComponent().getClassName());
        assertEquals("IN", started.getStringExtra("countryCode"));

        OnboardingDashboard dashboard = start(OnboardingDashboard.class, started);
        assertEquals("P100", pref(PrefKey.PARTNER_ID));
        assertEquals("AP200", pref(PrefKey.STORE_ID));
        System.out.println("BASIC: " + text(dashboard, R.id.onboarding_dashboard_basic_details_tv));
        System.out.println("SERV: " + text(dashboard, R.id.onboarding_dashboard_service_setup_tv));
    }
}
