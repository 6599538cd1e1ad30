/*
 * Robolectric tests for store creation during onboarding. The first drives the store details flow
 * from the address question, through the phone OTP, to the store being posted. The second takes
 * the store-chain route from the dashboard to the same details screen. changeData removes the
 * store from the server's data, so each test begins without one and must create it. prepareDevice
 * grants location access and turns on GPS; each test then calls givenALocationFix right after
 * starting the details screen and before filling its form.
 */
package com.amazon.trans.storeapp.activities.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.amazon.trans.storeapp.AdmiralTestApp;
import com.amazon.trans.storeapp.OnboardingTestBase;
import com.amazon.trans.storeapp.R;
import com.amazon.trans.storeapp.StoreApp;
import com.amazon.trans.storeapp.appconfig.AppConfig;
import com.amazon.trans.storeapp.dao.entities.PartnerDetails;
import com.amazon.trans.storeapp.util.PrefUtils.PrefKey;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Store details after basic information: the address check, the store's form, and the phone's OTP. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AdmiralTestApp.class)
public class StoreDetailsTest extends OnboardingTestBase {

    @Override
    protected void changeData(ObjectNode data) {
        // With the store gone, the final submit in each test has to create a store, and the
        // asserts read that newly posted one.
        data.remove("store");
    }

    @Test
    public void theStoreIsCreatedOnceItsPhoneIsVerifiedWithTheOtpSent() throws Exception {
        // The partner id is set in the app so the created store can be checked to carry P100.
        AppConfig.setPartnerId("P100");
        // The partner is built from the server's own JSON; unknown fields are ignored, so that
        // JSON may hold properties PartnerDetails lacks.
        PartnerDetails partner = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .treeToValue(server.getData().get("partner"), PartnerDetails.class);
        // The check screen receives the partner as the partnerDetails extra.
        OnboardingStoreDetailsCheckActivity check = start(OnboardingStoreDetailsCheckActivity.class,
                new Intent().putExtra("partnerDetails", partner));
        ((RadioButton) check.findViewById(R.id.onboarding_store_details_check_yes_radio)).setChecked(true);
        click(check, R.id.onboarding_submit_button);
        Intent detailsIntent = nextStarted(check);
        // Choosing yes is passed on as isStoreAddressSameAsCompanyAddress; the false default would
        // fail the check if the extra were missing.
        assertTrue(detailsIntent.getBooleanExtra("isStoreAddressSameAsCompanyAddress", false));

        OnboardingStoreDetailsActivity details = start(OnboardingStoreDetailsActivity.class, detailsIntent);
        // A fix with 10 m accuracy is given before any field is filled.
        givenALocationFix(10f);
        // The company address of the partner comes back from the server into the store's address.
        assertEquals("12 Market Road", text(details, R.id.onboarding_store_address_1_edit_text));
        type(details, R.id.onboarding_store_name_edit_text, "Corner Store");
        type(details, R.id.onboarding_owners_name_edit_text, "Asha Rao");
        type(details, R.id.onboarding_store_city_edit_text, "Bengaluru");
        type(details, R.id.onboarding_zip_code_edit_text, "560001");
        // This is the number that server.sentOtp is later asked about.
        type(details, R.id.onboarding_phone_edit_text, "9876543210");
        ((Spinner) details.findViewById(R.id.state_edit)).setSelection(0);
        ((Spinner) details.findViewById(R.id.store_type_edit)).setSelection(1);
        // Submitting before the phone is verified must stop at the pending verification toast;
        // index 1 of the store type spinner is expected to be posted as Pharmacy.
        click(details, R.id.onboarding_submit_button);
        assertEquals(details.getString(R.string.toast_primary_phone_otp_verification_pending), toast());

        // The verify button's request is waited on; the OTP screen it started for a result is then
        // opened with that same intent.
        click(details, R.id.onboarding_phone_verify_button);
        waitForServer(details);
        Intent verifyIntent = shadowOf(details).getNextStartedActivityForResult().intent;
        VerifyPhoneOTPActivity verify = start(VerifyPhoneOTPActivity.class, verifyIntent);
        // The wrong code is whichever of 000000 and 111111 differs from the OTP sent to the
        // number, so the first try is always rejected.
        type(verify, R.id.verify_primary_phone_otp_edit_text, "000000".equals(server.sentOtp("9876543210"))
                ? "111111" : "000000");
        click(verify, R.id.onboarding_submit_button);
        waitForServer(verify);
        assertEquals(verify.getString(R.string.primary_phone_invalid_otp_error_message), toast());
        // A rejected code keeps the OTP screen open for another try.
        assertFalse(verify.isFinishing());
        // Typing the code actually sent makes the OTP screen end with RESULT_OK.
        type(verify, R.id.verify_primary_phone_otp_edit_text, server.sentOtp("9876543210"));
        click(verify, R.id.onboarding_submit_button);
        waitForServer(verify);
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());

        // The OTP screen's result carries no data; only RESULT_OK is handed to the details screen.
        shadowOf(details).receiveResult(verifyIntent, Activity.RESULT_OK, null);
        // With the phone verified, the same submit that showed the toast now posts the store.
        click(details, R.id.onboarding_submit_button);
        waitForServer(details);
        JsonNode store = server.getData().get("store");
        assertEquals("Corner Store", store.path("storeName").asText());
        assertEquals("P100", store.path("partnerId").asText());
        assertEquals("Pharmacy", store.path("businessType").asText());
        // The store id saved in preferences must equal the accessPointId stored with the new
        // store.
        assertEquals(store.path("accessPointId").asText(), pref(PrefKey.STORE_ID));
        // After a successful save, the next screen started is the dashboard.
        assertEquals(OnboardingDashboard.class.getName(), nextStarted(details).getComponent().getClassName());
    }

    @Test
    public void aKnownStoreChainLeadsToTheStoreDetails() throws Exception {
        server.getData().remove("partner"); // a chain store's owner has no partner of their own
        // The dashboard is started with IN as its country code.
        OnboardingDashboard dashboard = start(OnboardingDashboard.class, new Intent().putExtra("countryCode", "IN"));
        // The chain onboarding flag is put into the app's config map after the dashboard starts
        // but before the basic details click.
        StoreApp.getContext().getConfigMap().put("STORECHAIN_STORE_ONBOARDING_ENABLED", "true");
        shadowOf(dashboard).clearNextStartedActivities(); // the agreements screen opened first
        click(dashboard, R.id.onboarding_dashboard_basic_details);
        OnboardingStoreChainSelectActivity chain = start(OnboardingStoreChainSelectActivity.class, nextStarted(dashboard));
        type(chain, R.id.storechain_id, "SC1");
        click(chain, R.id.onboarding_submit_button);
        // Submitting chain id SC1 leads straight to the store details screen.
        Intent detailsIntent = nextStarted(chain);
        assertEquals(OnboardingStoreDetailsActivity.class.getName(), detailsIntent.getComponent().getClassName());

        // The chain's store is posted under the chain's id and the onboarding goes on at the dashboard.
        OnboardingStoreDetailsActivity details = start(OnboardingStoreDetailsActivity.class, detailsIntent);
        givenALocationFix(10f);
        // The name, owner, first address line and city fields all get the same text, because only
        // the partner id is checked afterwards.
        for (int id : new int[] {R.id.onboarding_store_name_edit_text, R.id.onboarding_owners_name_edit_text,
                R.id.onboarding_store_address_1_edit_text, R.id.onboarding_store_city_edit_text}) {
            type(details, id, "Chain Store");
        }
        type(details, R.id.onboarding_zip_code_edit_text, "560001");
        type(details, R.id.onboarding_phone_edit_text, "9876543210");
        ((Spinner) details.findViewById(R.id.store_type_edit)).setSelection(1);
        // The phone is verified without entering a code: the OTP screen is never run, and the
        // request it was started for is answered with OK on the next line.
        click(details, R.id.onboarding_phone_verify_button);
        waitForServer(details);
        shadowOf(details).receiveResult(shadowOf(details).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        click(details, R.id.onboarding_submit_button);
        waitForServer(details);
        // The posted store's partnerId is the chain id typed earlier.
        assertEquals("SC1", server.getData().path("store").path("partnerId").asText());
        assertEquals(OnboardingDashboard.class.getName(), nextStarted(details).getComponent().getClassName());
    }

    @Override
    protected void prepareDevice() {
        StoreApp app = StoreApp.getContext();
        // Grants fine location and enables the GPS provider, so a screen that asks for GPS
        // locations finds both already in place.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** The store's position must be known to within 50 m before its details are saved. */
    static void givenALocationFix(float accuracy) {
        LocationManager manager = (LocationManager) StoreApp.getContext().getSystemService(Context.LOCATION_SERVICE);
        // The fix comes from the GPS provider, the one enabled in prepareDevice.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.9716);
        fix.setLongitude(77.5946);
        fix.setAccuracy(accuracy);
        // The fix carries the current time, so its age is near zero when a screen reads it.
        fix.setTime(System.currentTimeMillis());
        // Robolectric's shadow records the fix as the provider's latest location and passes it to
        // listeners that are registered.
        shadowOf(manager).simulateLocation(fix);
        // Location callbacks run on the main looper, so idling it delivers the fix before the test
        // goes on to fill the form.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
