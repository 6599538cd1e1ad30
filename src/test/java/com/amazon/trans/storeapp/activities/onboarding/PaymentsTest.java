/*
 * Fills in a store's payee and bank details under each country's rules. open sets the country,
 * config and ids and starts the screen; fill types the fields every country shares. The Japanese
 * tests check the saved payee and payment: routing number, prefixed account number, holder and
 * bank name. The last test shows the India, Japan and Spain code checks each refusing with its own
 * toast, with nothing saved.
 */
package com.amazon.trans.storeapp.activities.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.RadioButton;

import com.amazon.trans.storeapp.AdmiralTestApp;
import com.amazon.trans.storeapp.OnboardingTestBase;
import com.amazon.trans.storeapp.R;
import com.amazon.trans.storeapp.StoreApp;
import com.amazon.trans.storeapp.appconfig.AppConfig;
import com.amazon.trans.storeapp.util.PrefUtils;
import com.amazon.trans.storeapp.util.PrefUtils.PrefKey;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The payee and bank details of the store, and the bank-detail rules of each country. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AdmiralTestApp.class)
public class PaymentsTest extends OnboardingTestBase {

    /**
     * Can be called several times in one test, and each call sets the country, config and ids
     * again before starting a new screen. An empty store id is passed in the test where nothing is
     * meant to save.
     */
    private OnboardingPayeeSiteDetailsActivity open(String country, String storeId) throws Exception {
        PrefUtils.writeStringPref(PrefKey.COUNTRY, country);
        StoreApp.getContext().saveAndRefreshConfig(country);
        AppConfig.setPartnerId("P100");
        AppConfig.setStoreId(storeId);
        return start(OnboardingPayeeSiteDetailsActivity.class);
    }

    /**
     * Types the same account number into both number fields so they agree, and chooses the savings
     * type.
     */
    private static void fill(Activity screen, String holder, String account, String bank) {
        ((RadioButton) screen.findViewById(R.id.onboarding_payee_site_account_type_savings)).setChecked(true);
        type(screen, R.id.onboarding_payments_account_holder_name, holder);
        type(screen, R.id.onboarding_payments_account_number, account);
        type(screen, R.id.onboarding_payments_confirm_account_number, account);
        type(screen, R.id.onboarding_payments_bank_name, bank);
    }

    @Test
    public void japaneseBankDetailsSaveThePayeeAndTheAccountWithItsTypePrefix() throws Exception {
        OnboardingPayeeSiteDetailsActivity screen = open("JP", "AP200");
        // No bank details yet: the server answers PAYMENTS_CONFIGURATION_NOT_SET, which the screen passes over.
        assertNull(toast());
        // The holder name is typed in half-width katakana.
        fill(screen, "ｱｼｬ ﾗｵ", "1234567", "Mizuho");
        type(screen, R.id.onboarding_payments_bank_code, "0001");
        type(screen, R.id.onboarding_payments_branch_code, "12");
        click(screen, R.id.onboarding_submit_button);
        // A two-digit branch code is refused with the branch-code length message, before any
        // payment is saved.
        assertEquals(screen.getString(R.string.onboarding_payments_payee_site_branch_code_length_exceeded), toast());
        assertNull(server.getData().get("payment"));

        type(screen, R.id.onboarding_payments_branch_code, "123");
        click(screen, R.id.onboarding_submit_button);
        waitForServer(screen);
        // The saved payee name differs from the typed holder, so it does not come from the holder
        // field.
        assertEquals("Asha Rao", server.getData().at("/payee/payeeName").asText());
        JsonNode payment = server.getData().get("payment");
        // The routing number is bank code "0001" followed by branch code "123".
        assertEquals("0001123", payment.path("addBankAccountRoutingNumber").asText());
        // The account number gets a leading "1" for the savings type: "1" plus "1234567" gives
        // "11234567".
        assertEquals("11234567", payment.path("addBankAccountNumber").asText());
        assertEquals("SAVINGS", payment.path("bankAccountType").asText());
        assertEquals("ｱｼｬ ﾗｵ", payment.path("bankAccountHolder").asText());
        assertEquals(OnboardingDashboard.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void aBankNameWithAnAmpersandIsSavedWhole() throws Exception {
        // The whole name, with its ampersand, reaches the saved payment.
        assertEquals("Mitsui & Co Bank", submitJapanese("ｱｼｬ ﾗｵ", "Mitsui & Co Bank").path("bankAccountName").asText());
    }

    @Test
    public void aHolderNameWithASemiVoicedMarkIsAccepted() throws Exception {
        assertEquals("ﾊﾟｸ ｱｼｬ", submitJapanese("ﾊﾟｸ ｱｼｬ", "Mizuho").path("bankAccountHolder").asText());
    }

    /** Submits valid Japanese bank details with this holder and bank, and answers the saved payment. */
    private JsonNode submitJapanese(String holder, String bank) throws Exception {
        // Each call opens a new screen with codes that pass the length checks, so only the holder
        // and bank name differ between tests.
        OnboardingPayeeSiteDetailsActivity screen = open("JP", "AP200");
        fill(screen, holder, "1234567", bank);
        type(screen, R.id.onboarding_payments_bank_code, "0001");
        type(screen, R.id.onboarding_payments_branch_code, "123");
        click(screen, R.id.onboarding_submit_button);
        waitForServer(screen);
        // path answers a missing node instead of null, so a payment that was not saved reads as
        // empty text in the callers' checks.
        return server.getData().path("payment");
    }

    @Test
    public void eachCountryChecksItsOwnBankCodes() throws Exception {
        OnboardingPayeeSiteDetailsActivity india = open("IN", "");
        fill(india, "Asha Rao", "001234567890", "HDFC Bank");
        type(india, R.id.onboarding_payments_ifsc, "HDFC1001234");
        type(india, R.id.onboarding_payments_confirm_ifsc, "HDFC1001234");
        click(india, R.id.onboarding_submit_button);
        // The screen refuses this IFSC with the incorrect-IFSC message.
        assertEquals(india.getString(R.string.onboarding_payments_payee_site_incorrect_ifsc), toast());

        OnboardingPayeeSiteDetailsActivity japan = open("JP", "");
        fill(japan, "Asha Rao", "1234567", "Mizuho");
        type(japan, R.id.onboarding_payments_bank_code, "0001");
        type(japan, R.id.onboarding_payments_branch_code, "123");
        click(japan, R.id.onboarding_submit_button);
        // A Latin-letter holder name is refused under the Japanese rules, although the same name
        // gets no such message for India.
        assertEquals(japan.getString(R.string.onboarding_payments_payee_site_account_holder_name_invalid), toast());

        OnboardingPayeeSiteDetailsActivity spain = open("ES", "");
        fill(spain, "Asha Rao", "ES9121000418450200051332", "Caixa");
        type(spain, R.id.onboarding_payments_ifsc, "CAIXESBB");
        // The confirm field drops the last letter, so the two codes differ.
        type(spain, R.id.onboarding_payments_confirm_ifsc, "CAIXESB");
        click(spain, R.id.onboarding_submit_button);
        assertEquals(spain.getString(R.string.onboarding_payments_payee_site_swift_dont_match), toast());
        // None of the three refused submits saved a payee.
        assertFalse(server.getData().has("payee"));
    }
}
