/*
 * Checks onboarding rules under Robolectric with the helpers and server of OnboardingTestBase: the
 * config resolved for each country, the owner's contact check on the personal info screen, and how
 * the server's error codes are shown. AdmiralTestApp keeps the Admiral endpoint aimed at the test
 * server. Each screen test sets the partner id in AppConfig before starting its screen.
 */
package com.amazon.trans.storeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.Spinner;

import com.amazon.trans.storeapp.activities.onboarding.PartnerCompanyInfoActivity;
import com.amazon.trans.storeapp.activities.onboarding.PartnerPersonalInfoActivity;
import com.amazon.trans.storeapp.appconfig.AppConfig;
import com.amazon.trans.storeapp.config.ConfigProvider;
import com.amazon.trans.storeapp.config.ConfigurationMap;
import com.amazon.trans.storeapp.config.Qualifier;
import com.amazon.trans.storeapp.dao.entities.IHSErrorCode;
import com.amazon.trans.storeapp.util.PrefUtils;
import com.amazon.trans.storeapp.util.PrefUtils.PrefKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The rules: config lookup by country, the owner's e-mail or phone check, and the server's error codes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AdmiralTestApp.class)
public class OnboardingRulesTest extends OnboardingTestBase {

    /**
     * Builds a qualifier that holds only the country; the first test shows that country values are
     * laid over the defaults.
     */
    private static ConfigurationMap configFor(String country) {
        Qualifier qualifier = new Qualifier();
        qualifier.put(Qualifier.QualifierType.COUNTRY, country);
        return new ConfigProvider().readConfig(qualifier);
    }

    @Test
    public void aCountrysConfigOverridesTheDefaultsAndAnUnknownCountryKeepsThem() {
        ConfigurationMap us = configFor("US");
        // The US pattern needs ten digits, the first from 2 to 9, and the US turns document upload
        // off.
        assertEquals("^[2-9][0-9]{9}$", us.getString("PHONE_NUMBER_PATTERN"));
        assertFalse(us.getBoolean("STORE_ONBOARDING_DOCUMENTS_UPLOAD_ENABLED"));
        assertTrue(us.getBoolean("STORE_ONBOARDING_PAYMENTS_ENABLED"));
        ConfigurationMap unknown = configFor("FR");
        // FR has no values of its own, so it gets the default pattern of any ten digits and
        // document upload on.
        assertEquals("^[0-9]{10}$", unknown.getString("PHONE_NUMBER_PATTERN"));
        assertTrue(unknown.getBoolean("STORE_ONBOARDING_DOCUMENTS_UPLOAD_ENABLED"));
        assertEquals("PICKUP_DELIVERY", StoreApp.getContext().getStoreAppMode().name());
    }

    @Test
    public void theOwnersContactTakesAnEmailOrAPhoneNumberOfTheCountrysPattern() throws Exception {
        AppConfig.setPartnerId("P100");
        PartnerPersonalInfoActivity personal = start(PartnerPersonalInfoActivity.class);
        // The owner saved on the server is shown.
        assertEquals("Asha Rao", text(personal, R.id.your_name_edit));
        // The value 98765 is neither an e-mail address nor ten digits, so the field is marked as
        // an error.
        type(personal, R.id.email_address_edit, "98765");
        click(personal, R.id.onboarding_submit_button);
        assertTrue(markedAsError(personal, R.id.email_address_layout));

        // Ten digits starting with 9 fit both the US pattern and the default one.
        type(personal, R.id.email_address_edit, "9123456780");
        click(personal, R.id.onboarding_submit_button);
        waitForServer(personal);
        assertFalse(markedAsError(personal, R.id.email_address_layout));
        // The contact is saved under the e-mail address field even when it is a phone number.
        assertEquals("9123456780", server.getData().at("/partner/residentialAddress/emailAddress").asText());
    }

    @Test
    public void theServersErrorCodesShowTheirOwnMessages() throws Exception {
        AppConfig.setPartnerId("P999");
        PartnerCompanyInfoActivity unknown = start(PartnerCompanyInfoActivity.class);
        // For partner P999, the screen shows the NO_RECORD_FOUND message as a toast.
        assertEquals(IHSErrorCode.NO_RECORD_FOUND.getMessage(), toast());

        // A second partner for the same login: the message names the login.
        AppConfig.setPartnerId("");
        // This login is the one the error dialog has to name.
        PrefUtils.writeStringPref(PrefKey.USER_ID, "owner@example.com");
        PartnerCompanyInfoActivity company = start(PartnerCompanyInfoActivity.class);
        type(company, R.id.company_name_edit, "Second Store");
        type(company, R.id.address_line_one_edit, "1 Main Road");
        type(company, R.id.city_edit, "Pune");
        ((Spinner) company.findViewById(R.id.state_edit)).setSelection(1);
        type(company, R.id.pin_code_edit, "411001");
        type(company, R.id.primary_contact_edit, "9876500000");
        click(company, R.id.onboarding_submit_button);
        waitForServer(company);
        // A duplicate partner is reported in a dialog, not a toast.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(company.getString(R.string.onboarding_error_delivery_partner_already_exists, "owner@example.com"),
                shadowOf(dialog).getMessage().toString());
        // The partner on the server is still P100, so the second store did not replace it.
        assertEquals("P100", server.getData().at("/partner/partnerId").asText());
    }
}
