/*
 * Walks a new Indian account through basic information. The partner and store are removed from the
 * data first, so the dashboard starts empty, shows each row's title, and hides submit. The
 * basic-details row opens company info, which refuses a missing company name, then creates the
 * partner and stores its id in prefs. Personal info then adds the owner to that same partner and
 * moves on to the store details check.
 */
package com.amazon.trans.storeapp.activities.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.amazon.trans.storeapp.AdmiralTestApp;
import com.amazon.trans.storeapp.OnboardingTestBase;
import com.amazon.trans.storeapp.R;
import com.amazon.trans.storeapp.util.PrefUtils.PrefKey;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** Basic information of a new account: the dashboard's first row, company info, then personal info. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AdmiralTestApp.class)
public class BasicInformationTest extends OnboardingTestBase {

    @Override
    protected void changeData(ObjectNode data) {
        // With no partner and no store, the account looks new to every screen.
        data.remove("partner");
        data.remove("store");
    }

    @Test
    public void eachDashboardRowShowsItsStepsTitle() throws Exception {
        OnboardingDashboard dashboard = start(OnboardingDashboard.class, new Intent().putExtra("countryCode", "IN"));
        int[][] rows = {{R.id.onboarding_dashboard_working_hours, R.string.onboarding_dashboard_working_hours},
                {R.id.onboarding_dashboard_payments_setup, R.string.onboarding_dashboard_payments_setup}};
        for (int[] row : rows) {
            ArrayList<View> titles = new ArrayList<>();
            // Searches only inside the row's own view, so exactly one match means the title
            // appears once in that row.
            dashboard.findViewById(row[0]).findViewsWithText(titles, dashboard.getString(row[1]),
                    View.FIND_VIEWS_WITH_TEXT);
            assertEquals(1, titles.size());
        }
        assertEquals(dashboard.getString(R.string.button_submit_onboarding),
                text(dashboard, R.id.onboarding_submit_button));
        // Nothing is configured yet, so there is nothing to submit.
        assertEquals(View.GONE, dashboard.findViewById(R.id.onboarding_submit_button).getVisibility());
    }

    @Test
    public void companyInfoCreatesThePartnerAndPersonalInfoSavesTheOwner() throws Exception {
        OnboardingDashboard dashboard = start(OnboardingDashboard.class,
                new Intent().putExtra("countryCode", "IN"));
        // A new account's basic-details row reads as a starting step.
        assertEquals(dashboard.getString(R.string.onboarding_dashboard_start),
                text(dashboard, R.id.onboarding_dashboard_basic_details_tv));
        click(dashboard, R.id.onboarding_dashboard_basic_details);
        Intent companyIntent = nextStarted(dashboard);
        assertEquals(PartnerCompanyInfoActivity.class.getName(), companyIntent.getComponent().getClassName());

        PartnerCompanyInfoActivity company = start(PartnerCompanyInfoActivity.class, companyIntent);
        type(company, R.id.address_line_one_edit, "12 Market Road");
        type(company, R.id.city_edit, "Bengaluru");
        ((Spinner) company.findViewById(R.id.state_edit)).setSelection(1);
        type(company, R.id.pin_code_edit, "560001");
        type(company, R.id.primary_contact_edit, "9876543210");
        // The company name is still empty, so this submit must fail.
        click(company, R.id.onboarding_submit_button);
        assertTrue(markedAsError(company, R.id.company_name_layout));
        // The refused submit made no request, so the server still has no partner.
        assertNull(server.getData().get("partner"));

        type(company, R.id.company_name_edit, "Corner Store Pvt Ltd");
        click(company, R.id.onboarding_submit_button);
        waitForServer(company);
        JsonNode partner = server.getData().get("partner");
        assertEquals("Corner Store Pvt Ltd", partner.path("companyName").asText());
        // Spinner position 1 was chosen, and the partner's state is saved as "Maharashtra".
        assertEquals("Maharashtra", partner.path("addressAttributes").path("state").asText());
        // The id the server gave the new partner is kept in prefs for later screens.
        assertEquals(partner.path("partnerId").asText(), pref(PrefKey.PARTNER_ID));
        Intent personalIntent = nextStarted(company);
        assertEquals(PartnerPersonalInfoActivity.class.getName(), personalIntent.getComponent().getClassName());

        // Started with the intent that company info sent, so it gets that screen's extras.
        PartnerPersonalInfoActivity personal = start(PartnerPersonalInfoActivity.class, personalIntent);
        type(personal, R.id.your_name_edit, "Asha Rao");
        type(personal, R.id.fathers_name_edit, "Ravi Rao");
        type(personal, R.id.address_line_one_edit, "4 Lake View");
        type(personal, R.id.city_edit, "Bengaluru");
        type(personal, R.id.pin_code_edit, "560002");
        type(personal, R.id.email_address_edit, "owner@example.com");
        type(personal, R.id.primary_contact_edit, "9876543210");
        click(personal, R.id.onboarding_submit_button);
        waitForServer(personal);
        partner = server.getData().get("partner");
        // The name typed in personal info is saved in the partner's residential address.
        assertEquals("Asha Rao", partner.path("residentialAddress").path("name").asText());
        assertEquals("Ravi Rao", partner.path("familyMemberName").asText());
        // The company name from the first step is still there, so personal info adds to the
        // partner without replacing it.
        assertEquals("Corner Store Pvt Ltd", partner.path("companyName").asText());
        assertEquals(OnboardingStoreDetailsCheckActivity.class.getName(),
                nextStarted(personal).getComponent().getClassName());
    }
}
