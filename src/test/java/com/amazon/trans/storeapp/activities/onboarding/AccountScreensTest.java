/*
 * Covers a US store's account steps. When the owner has no email address, the vendor account
 * screen makes nothing and stays put; once an address exists, it makes the account and opens the
 * dashboard. A store whose required modules are done gets confirmed and activated from the
 * dashboard, an already confirmed store hides its basic-details label, and logout from the drawer
 * clears the account, the store id and the app state. changeData sets the country and ids before
 * the shell starts.
 */
package com.amazon.trans.storeapp.activities.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.amazon.identity.auth.device.api.MAPAccountManager;

import com.amazon.trans.storeapp.AdmiralTestApp;
import com.amazon.trans.storeapp.OnboardingTestBase;
import com.amazon.trans.storeapp.R;
import com.amazon.trans.storeapp.StoreApp;
import com.amazon.trans.storeapp.appconfig.AppConfig;
import com.amazon.trans.storeapp.util.PrefUtils;
import com.amazon.trans.storeapp.util.PrefUtils.PrefKey;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The background-check vendor account of a US store, the submission of a US store whose required steps are done,
 * and the drawer's logout (the account is signed out).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AdmiralTestApp.class)
public class AccountScreensTest extends OnboardingTestBase {

    @Override
    protected void changeData(ObjectNode data) {
        // Written before the base setup refreshes its config for "IN", which is why the tests that
        // need US rules refresh for "US" again.
        PrefUtils.writeStringPref(PrefKey.COUNTRY, "US");
        AppConfig.setPartnerId("P100");
        AppConfig.setStoreId("AP200");
    }

    @Test
    public void theVendorAccountIsMadeOnlyForAnOwnerWithAnEmailAddress() throws Exception {
        // Replaces the "IN" config that the base setup loaded with the US one.
        StoreApp.getContext().saveAndRefreshConfig("US");
        ((ObjectNode) server.getData().at("/partner/residentialAddress")).remove("emailAddress");
        // The email was removed before the screen started, so its first load already sees an owner
        // without one.
        OnboardingBgvAccountSetupActivity setup = start(OnboardingBgvAccountSetupActivity.class);
        click(setup, R.id.onboarding_submit_button);
        waitForServer(setup);
        // With no email, submitting makes no vendor account on the server and starts no screen.
        assertFalse(server.getData().has("backgroundCheckVendorAccount"));
        assertEquals(null, nextStarted(setup));

        ((ObjectNode) server.getData().at("/partner/residentialAddress")).put("emailAddress", "owner@example.com");
        // The address was put straight into the live server data, so this submit must read it
        // again from the server.
        click(setup, R.id.onboarding_submit_button);
        waitForServer(setup);
        // The vendor account is recorded under the owner's email address.
        assertEquals("owner@example.com", server.getData().path("backgroundCheckVendorAccount").asText());
        assertEquals(OnboardingDashboard.class.getName(), nextStarted(setup).getComponent().getClassName());
    }

    @Test
    public void aUsStoreWhoseRequiredStepsAreDoneIsSubmittedThenActivated() throws Exception {
        // This is the running server's own tree, so entries added here show in its later answers.
        ObjectNode data = server.getData();
        data.putArray("requiredModules").add("PARTNER").add("SERVICES").add("OPERATING_HOURS");
        ((ObjectNode) data.get("store")).putArray("accessPointCapabilities").addObject()
                .put("capabilityType", "ACCESS_POINT_DROPOFF").put("capabilityStatus", "INACTIVE")
                .putObject("standardOperatingHours").putObject("MONDAY").put("openingTime", "08:00:00")
                .put("closingTime", "20:00:00");
        start(OnboardingDashboard.class, new Intent().putExtra("countryCode", "US"));
        // Activation happens through a chain of server calls after the screen is idle, so this
        // polls the capability's status instead of asserting once.
        waitFor(() -> "ACTIVE".equals(data.at("/store/accessPointCapabilities/0/capabilityStatus").asText()));
        assertTrue(data.at("/store/confirmed").asBoolean());
    }

    @Test
    public void aUsStoreAlreadySubmittedShowsItsStepsDone() throws Exception {
        ObjectNode data = server.getData();
        // PARTNER is the only required module and the store is already confirmed.
        data.putArray("requiredModules").add("PARTNER");
        ((ObjectNode) data.get("store")).put("confirmed", true);
        OnboardingDashboard dashboard = start(OnboardingDashboard.class, new Intent().putExtra("countryCode", "US"));
        // A confirmed store hides the basic-details label, leaving the view in the layout with
        // INVISIBLE rather than removing it with GONE.
        assertEquals(View.INVISIBLE, dashboard.findViewById(R.id.onboarding_dashboard_basic_details_tv).getVisibility());
    }

    @Test
    public void logoutFromTheDrawerEndsTheStoreSession() throws Exception {
        OnboardingBgvAccountSetupActivity screen = start(OnboardingBgvAccountSetupActivity.class);
        ListView drawer = screen.findViewById(R.id.left_drawer);
        int logout = -1;
        // Finds the logout entry by its text, so the test does not depend on where the drawer
        // places it.
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            if (screen.getString(R.string.drawer_item_logout).equals(drawer.getAdapter().getItem(i))) {
                logout = i;
            }
        }
        // The sign-in in setup left an account on the device, so the null check below shows that
        // logout removed it.
        assertNotNull(new MAPAccountManager(screen).getAccount());
        assertTrue(drawer.performItemClick(null, logout, 0));
        // Runs the logout work posted to the main looper before the checks below.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertNull(new MAPAccountManager(screen).getAccount());
        assertEquals("", PrefUtils.getStringPref(PrefKey.STORE_ID, ""));
        assertEquals(StoreApp.StoreAppState.LOGGED_OUT.name(), StoreApp.getContext().getStoreAppState());
    }
}
