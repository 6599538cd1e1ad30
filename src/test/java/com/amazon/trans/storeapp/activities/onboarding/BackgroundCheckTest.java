/*
 * Takes a US store through its background check. The owner's details are entered, an empty SSN is
 * marked as an error, and a filled one opens the legal-name screen because the alias answer is
 * yes. The alias is entered there and submitted, and the test then checks the server's saved
 * record and the return to the dashboard.
 */
package com.amazon.trans.storeapp.activities.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.amazon.trans.storeapp.AdmiralTestApp;
import com.amazon.trans.storeapp.OnboardingTestBase;
import com.amazon.trans.storeapp.R;
import com.amazon.trans.storeapp.StoreApp;
import com.amazon.trans.storeapp.appconfig.AppConfig;
import com.amazon.trans.storeapp.util.PrefUtils;
import com.amazon.trans.storeapp.util.PrefUtils.PrefKey;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A US store's background check: the owner's details, then a former legal name, saved and submitted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AdmiralTestApp.class)
public class BackgroundCheckTest extends OnboardingTestBase {

    @Override
    protected void changeData(ObjectNode data) {
        // Set before the base setup loads its "IN" config, so the test refreshes for "US" itself.
        PrefUtils.writeStringPref(PrefKey.COUNTRY, "US");
        AppConfig.setPartnerId("P100");
        AppConfig.setStoreId("AP200");
    }

    @Test
    public void detailsAndAFormerLegalNameAreSavedThenSubmitted() throws Exception {
        // Loads the US rules in place of the "IN" config from setup.
        StoreApp.getContext().saveAndRefreshConfig("US");
        OnboardingBackgroundCheckActivity check = start(OnboardingBackgroundCheckActivity.class);
        Spinner licenseState = check.findViewById(R.id.license_state_edit);
        // The states of the country asked for come from the server, after the "select" entry.
        assertEquals("WA", licenseState.getItemAtPosition(1));
        type(check, R.id.license_no_edit, "WDL123456");
        // The expiry date is typed as year/month/day.
        type(check, R.id.license_date_edit, "2030/1/31");
        // Position 1 is the first state after the "select" entry, which is "WA" as asserted above.
        licenseState.setSelection(1);
        ((RadioButton) check.findViewById(R.id.onboarding_priorConviction_no_radio)).setChecked(true);
        ((RadioButton) check.findViewById(R.id.onboarding_legal_alias_yes_radio)).setChecked(true);
        click(check, R.id.onboarding_submit_button);
        // The SSN is still empty, so the submit is refused and its field is marked; nothing is
        // sent to the server.
        assertTrue(markedAsError(check, R.id.ssn_no_layout));

        type(check, R.id.ssn_no_edit, "123456789");
        click(check, R.id.onboarding_submit_button);
        Intent aliasIntent = nextStarted(check);
        // The alias answer is yes, so a valid submit leads to the legal-name screen rather than
        // back to the dashboard.
        assertEquals(OnboardingLegalNameAddActivity.class.getName(), aliasIntent.getComponent().getClassName());

        // The screen is started with the very intent the check screen sent, so it gets whatever
        // extras that screen put in.
        OnboardingLegalNameAddActivity aliases = start(OnboardingLegalNameAddActivity.class, aliasIntent);
        ListView list = aliases.findViewById(R.id.onboarding_legal_alias_list);
        // Without layout the alias list has no child rows, and getChildAt(0) would be null.
        layOut(aliases);
        View row = list.getChildAt(0);
        ((EditText) row.findViewById(R.id.legal_first_name_edit)).setText("Asha");
        ((EditText) row.findViewById(R.id.legal_last_name_edit)).setText("Menon");
        click(aliases, R.id.onboarding_submit_button);
        // The submit saves the details and the alias and then submits the check; the assertions
        // wait until those calls are answered.
        waitForServer(aliases);

        JsonNode saved = server.getData().get("backgroundCheck");
        assertEquals("123456789", saved.at("/governmentIds/0/value").asText());
        // The SSN is saved as the first government id, with type "SSN".
        assertEquals("SSN", saved.at("/governmentIds/0/type").asText());
        assertEquals("WA", saved.at("/driverLicense/region").asText());
        assertEquals("Menon", saved.at("/legalAliases/0/lastName").asText());
        // The record is marked submitted as well as saved.
        assertTrue(saved.path("submitted").asBoolean());
        assertEquals(OnboardingDashboard.class.getName(), nextStarted(aliases).getComponent().getClassName());
    }
}
