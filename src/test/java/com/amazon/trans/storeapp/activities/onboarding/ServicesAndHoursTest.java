/*
 * Drives the onboarding screens for the door delivery service and the working hours, which hand
 * work to each other through activity results. The test takes the intent the parent started for a
 * result, starts the child with it, and passes the child's result back with receiveResult. The
 * test server's JSON data is then checked for the radius, the store's capabilities and its weekly
 * hours. changeData sets the partner and store ids that the screens use.
 */
package com.amazon.trans.storeapp.activities.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TimePicker;

import com.amazon.trans.storeapp.AdmiralTestApp;
import com.amazon.trans.storeapp.OnboardingTestBase;
import com.amazon.trans.storeapp.R;
import com.amazon.trans.storeapp.appconfig.AppConfig;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The store's services (door delivery with its capacity and radius) and its working hours. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AdmiralTestApp.class)
public class ServicesAndHoursTest extends OnboardingTestBase {

    @Override
    protected void changeData(ObjectNode data) {
        // Only the ids in AppConfig are set; the server data is left as the base built it.
        AppConfig.setPartnerId("P100");
        AppConfig.setStoreId("AP200");
    }

    @Test
    public void doorDeliveryIsAddedWithTheChosenCapacityAndRadius() throws Exception {
        ServiceDetailsMain services = start(ServiceDetailsMain.class);
        click(services, R.id.onboarding_service_home_delivery_layout);
        // The intent is kept both to start the input screen and to match the result handed back
        // later.
        Intent inputIntent = shadowOf(services).getNextStartedActivityForResult().intent;

        ServiceDetailsInput input = start(ServiceDetailsInput.class, inputIntent);
        // The radius saved on the server is shown.
        assertEquals("2 km", text(input, R.id.delivery_radius_text));
        ((Spinner) input.findViewById(R.id.max_num_package)).setSelection(2);
        ((Spinner) input.findViewById(R.id.store_delivery_radius)).setSelection(2);
        // Position 2 in both spinners gives a radius saved as "3" and a capacity of 20 in the
        // result, as the assertions below check.
        click(input, R.id.onboarding_submit_button);
        waitForServer(input);
        assertEquals("3", server.getData().path("radius").asText());
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
        Intent result = shadowOf(input).getResultIntent();
        assertEquals(20, result.getIntExtra("MaxNumberOfPackages", 0));

        // The same intent that started the input screen is used, so the services screen takes this
        // result as the answer to its request.
        shadowOf(services).receiveResult(inputIntent, Activity.RESULT_OK, result);
        click(services, R.id.onboarding_submit_button);
        waitForServer(services);
        // The door delivery capability saved with the store is the first in its list, with the
        // capacity of 20 carried from the result.
        JsonNode capability = server.getData().at("/store/accessPointCapabilities/0");
        assertEquals("DOOR_DELIVERY", capability.path("capabilityType").asText());
        assertEquals(20, capability.path("capacity").asInt());
        assertTrue(services.isFinishing());
        // The service's placeholder hours (00:00 to 00:00: closed) leave the working hours to be set.
        OnboardingDashboard dashboard = start(OnboardingDashboard.class);
        assertEquals(dashboard.getString(R.string.onboarding_dashboard_start),
                text(dashboard, R.id.onboarding_dashboard_working_hours_tv));
    }

    @Test
    public void theDeliveryScreenOpensWithTheStoredCapacitiesChosen() throws Exception {
        ((ObjectNode) server.getData().get("store")).putArray("accessPointCapabilities").addObject()
                .put("capabilityType", "DOOR_DELIVERY").put("capabilityStatus", "ACTIVE")
                .put("capacity", 30).put("minCapacity", 5);
        ServiceDetailsMain services = start(ServiceDetailsMain.class);
        click(services, R.id.onboarding_service_home_delivery_layout);
        ServiceDetailsInput input = start(ServiceDetailsInput.class,
                shadowOf(services).getNextStartedActivityForResult().intent);
        layOut(input);
        // The spinners hold strings, so the stored capacities 30 and 5 are compared as "30" and
        // "5".
        assertEquals("30", ((Spinner) input.findViewById(R.id.max_num_package)).getSelectedItem());
        assertEquals("5", ((Spinner) input.findViewById(R.id.min_num_package)).getSelectedItem());
    }

    @Test
    public void workingHoursAreSavedOnlyWhenTheStoreClosesAfterItOpens() throws Exception {
        OnboardingStoreWorkingHoursActivity hours = mondayHours();
        choose(hours, R.id.onboarding_store_opening_hours_linear_layout, 9);
        // Opening at 9 and closing at 8 means the store closes before it opens, so submit shows
        // the toast and saves nothing.
        choose(hours, R.id.onboarding_store_closing_hours_linear_layout, 8);
        click(hours, R.id.onboarding_submit_button);
        assertEquals(hours.getString(R.string.onboarding_store_working_hours_toast), toast());

        // A closing time of 20 is after the opening time of 9, so this submit reaches the server.
        choose(hours, R.id.onboarding_store_closing_hours_linear_layout, 20);
        click(hours, R.id.onboarding_submit_button);
        waitForServer(hours);
        JsonNode week = server.getData().at("/store/accessPointCapabilities/0/standardOperatingHours");
        assertEquals("09:00:00", week.at("/MONDAY/openingTime").asText());
        assertEquals("20:00:00", week.at("/MONDAY/closingTime").asText());
        // Tuesday was not ticked, so it keeps the closed placeholder of 00:00:00.
        assertEquals("00:00:00", week.at("/TUESDAY/closingTime").asText());
    }

    @Test
    public void aMidDayClosureIsSavedFromTheTimesPickedInItsRows() throws Exception {
        OnboardingStoreWorkingHoursActivity hours = mondayHours();
        // Ticking the mid-day closure brings up its two time rows, which choose() opens next.
        click(hours, R.id.onboarding_store_working_hours_mid_day_closure);
        // The store closes for mid-day at 13:00 and opens again at 14:00.
        choose(hours, R.id.onboarding_store_mid_day_closing_hours_linear_layout, 13);
        choose(hours, R.id.onboarding_store_mid_day_opening_hours_linear_layout, 14);
        assertEquals("13:00", text(hours, R.id.onboarding_store_mid_day_closing_hours_TV));
        assertEquals("14:00", text(hours, R.id.onboarding_store_mid_day_opening_hours_TV));
        click(hours, R.id.onboarding_submit_button);
        waitForServer(hours);
        JsonNode closure = server.getData()
                .at("/store/accessPointCapabilities/0/standardOperatingHours/MONDAY/middayClosures/0");
        // The closing row's time becomes the closure's inclusive start, and the opening row's time
        // its exclusive end.
        assertEquals("13:00:00", closure.path("startTimeInclusive").asText());
        assertEquals("14:00:00", closure.path("endTimeExclusive").asText());
    }

    /** The working hours screen of a store with pickup, Monday ticked. */
    private OnboardingStoreWorkingHoursActivity mondayHours() throws Exception {
        ((ObjectNode) server.getData().get("store")).putArray("accessPointCapabilities").addObject()
                .put("capabilityType", "ACCESS_POINT_PICKUP").put("capabilityStatus", "ACTIVE");
        // An active ACCESS_POINT_PICKUP capability is seeded before the screen starts, so the
        // week's hours are saved under capability 0.
        OnboardingStoreWorkingHoursActivity hours = start(OnboardingStoreWorkingHoursActivity.class);
        ((CheckBox) hours.findViewById(R.id.onboarding_monday)).setChecked(true);
        return hours;
    }

    /** Opens the time chooser from the row, picks the hour and hands the chosen time back. */
    private void choose(OnboardingStoreWorkingHoursActivity hours, int row, int hour) throws Exception {
        // Each call opens the chooser through the row's click, sets minute 0 so that times read as
        // HH:00, and returns the chooser's result with the same intent.
        click(hours, row);
        Intent chooseIntent = shadowOf(hours).getNextStartedActivityForResult().intent;
        OnboardingStoreChooseTimeActivity chooser = start(OnboardingStoreChooseTimeActivity.class, chooseIntent);
        TimePicker picker = chooser.findViewById(R.id.onboardingTimePicker);
        picker.setCurrentHour(hour);
        picker.setCurrentMinute(0);
        click(chooser, R.id.onboarding_submit_button);
        shadowOf(hours).receiveResult(chooseIntent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
    }
}
