/*
 * Stores a store id and a login country in the app's shared preferences, sets up
 * HelixCrashAnalyticsHelper from them, sends a caught exception and inspects the last report
 * logged under the CrashDetection tag. The second test shows that the set-up reads the preferences
 * once, and that the update methods must be called before a later change shows in reports.
 */
package com.amazon.helix.config.diagnostics.crash;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Crash reports carry the store and the login country that the preferences hold.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HelixCrashAnalyticsHelperTest {

    /**
     * The same preferences file for both tests, read by the helper under the keys store_id and
     * CURRENT_LOGIN_COUNTRY.
     */
    private static SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.amazon.helix", Context.MODE_PRIVATE);
    }

    private static String lastReport() {
        List<ShadowLog.LogItem> reports = ShadowLog.getLogsForTag("CrashDetection");
        // Reports accumulate in the log, so the last entry is the one for the exception just sent.
        return reports.get(reports.size() - 1).msg;
    }

    @Test
    public void theSetUpTakesTheStoreAndCountryFromThePreferences() {
        SharedPreferences preferences = preferences();
        // commit() writes synchronously, so the values are in place before the helper reads them.
        preferences.edit().putString("store_id", "store-9").putString("CURRENT_LOGIN_COUNTRY", "UK").commit();

        HelixCrashAnalyticsHelper.initializeCrashDetectionHelper(RuntimeEnvironment.getApplication(), preferences);
        HelixCrashAnalyticsHelper.sendCaughtException(new IllegalStateException("boom"));

        String report = lastReport();
        assertTrue(report.contains("deviceType: HELIXCOUNTER"));
        assertTrue(report.contains("countryOfResidence: UK"));
        assertTrue(report.contains("StoreId: store-9"));
        assertTrue(report.contains("java.lang.IllegalStateException: boom"));
    }

    @Test
    public void missingOrEmptyValuesReportDefaultsAndLaterChangesAreTakenUp() {
        SharedPreferences preferences = preferences();
        // An empty store id and no country at all both fall back to defaults: DefaultStoreId and
        // DefaultCOR.
        preferences.edit().putString("store_id", "").commit();
        HelixCrashAnalyticsHelper.initializeCrashDetectionHelper(RuntimeEnvironment.getApplication(), preferences);
        HelixCrashAnalyticsHelper.sendCaughtException(new IllegalStateException("first"));
        assertTrue(lastReport().contains("countryOfResidence: DefaultCOR"));
        assertTrue(lastReport().contains("StoreId: DefaultStoreId"));

        preferences.edit().putString("store_id", "store-12").putString("CURRENT_LOGIN_COUNTRY", "DE").commit();
        // Without these two calls the report would still carry the defaults, since the values were
        // read at set-up.
        HelixCrashAnalyticsHelper.updateDefaultCollector(preferences);
        HelixCrashAnalyticsHelper.updateCountryOfResidence(preferences);
        HelixCrashAnalyticsHelper.sendCaughtException(new IllegalStateException("second"));

        assertTrue(lastReport().contains("countryOfResidence: DE"));
        assertTrue(lastReport().contains("StoreId: store-12"));
    }
}
