/*
 * Loads the home menu and page tab layout from a raw JSON resource into a lazily created
 * singleton, and wraps the shared preferences that hold the signed-in store, partner and session
 * flags. getInstance builds the config on first use through reset, which reads the stored country
 * code and parses the chosen resource. translate picks the pickup-only or pickup-and-delivery
 * section depending on the app's mode, then turns the entries into HomeSectionItem and PageTab
 * objects. The static preference helpers stand apart from the parsed config and read or write
 * PrefUtils directly.
 */
package com.amazon.trans.storeapp.appconfig;

import android.util.Log;

import com.amazon.trans.storeapp.R;
import com.amazon.trans.storeapp.StoreApp;
import com.amazon.trans.storeapp.constants.StoreAppMode;
import com.amazon.trans.storeapp.util.IOUtils;
import com.amazon.trans.storeapp.util.JsonUtils;
import com.amazon.trans.storeapp.util.LogUtils;
import com.amazon.trans.storeapp.util.PrefUtils;
import com.amazon.trans.storeapp.util.PrefUtils.PrefKey;
import com.amazon.trans.storeapp.util.PrefUtils.PrefValue;
import com.amazon.trans.storeapp.util.ResUtils;

import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <code>AppConfig</code>  This class is responsible for reading app configuration information from configuration file.
 * The contents of the file is used to decide the content of data to be shown in drawer item
 * and Home page.
 */
public class AppConfig implements AppConfigInterface {
    /**
     * Written for the set-valued preferences when clearing, so they become empty and not missing.
     */
    private static final Set<String> EMPTY_PREF_SET = new HashSet<>();
    private static final String EMPTY_PREF_VALUE = "";

    /**
     * Replaced wholesale by reset; callers holding an older reference keep the old parsed config.
     */
    private static AppConfig instance;
    private static final String TAG = "AppConfig";

    private String locale;
    /**
     * Both arrays stay null if parsing fails before they are assigned.
     */
    private HomeSectionItem[] homeSectionItems;
    private PageTab[] pageTabs;
    private StoreAppMode mStoreAppMode;

    private AppConfig() {

    }

    /**
     * Created on first access only; later calls return the same object until reset is called
     * again.
     */
    public static AppConfig getInstance() {
        if (instance == null) {
            reset();
        }
        return instance;
    }

    /**
     * Rebuilds the config from scratch, so a change in app mode or country code shows up only
     * after this call.
     */
    public static void reset() {
        String code = PrefUtils.getStringPref(PrefUtils.PrefKey.COMPUTED_COUNTRY_CODE, null);
        instance = getCurrentConfig(code);
    }

    /**
     * Logs out the current session: the string preferences become empty, the set preferences
     * become empty sets, and the flags are set to the FALSE value. The country code and the
     * integrated-mode flag are not touched.
     */
    public static void clearPreferences() {
        PrefUtils.writeStringPref(PrefKey.PARTNER_ID, EMPTY_PREF_VALUE);
        PrefUtils.writeStringPref(PrefKey.STORE_ID, EMPTY_PREF_VALUE);
        PrefUtils.writeStringPref(PrefKey.ROLE, EMPTY_PREF_VALUE);
        PrefUtils.writeStringPref(PrefKey.STORE_NAME, EMPTY_PREF_VALUE);
        PrefUtils.writeStringPref(PrefKey.PARTNER_NAME, EMPTY_PREF_VALUE);
        PrefUtils.writeStringSetPref(PrefKey.CAPABILITIES, EMPTY_PREF_SET);
        PrefUtils.writeStringPref(PrefKey.MY_ACCOUNT_OBSOLETE, PrefValue.FALSE.getValue());
        PrefUtils.writeStringPref(PrefKey.IS_PICKUP_SELECTED, PrefValue.FALSE.getValue());
        PrefUtils.writeStringPref(PrefKey.RABBIT_INACTIVITY_TIME_PASSED, PrefValue.FALSE.getValue());
        PrefUtils.writeStringPref(PrefKey.RABBIT_INITIALIZATION_KEY, EMPTY_PREF_VALUE);
        PrefUtils.writeStringPref(PrefKey.ENCRYPTION_KEY, EMPTY_PREF_VALUE);
        PrefUtils.writeStringPref(PrefKey.IS_RABBIT_LOGGED_IN, PrefValue.FALSE.getValue());
        PrefUtils.writeStringPref(PrefKey.DIRECTED_ID, EMPTY_PREF_VALUE);
        PrefUtils.writeStringSetPref(PrefKey.LOGGED_IN_USER_TYPE, EMPTY_PREF_SET);
    }

    /**
     * Parse errors are only logged, so the caller still gets an AppConfig, with null locale and
     * arrays when the JSON cannot be read.
     */
    private static AppConfig getCurrentConfig(final String appCountryCode) {
        InputStream inputStream = ResUtils.getRawResource(getConfigRawId(appCountryCode));
        String jsonStr = IOUtils.getStringFromStream(inputStream);
        JSONObject jsonObject;
        AppConfig appConfig = new AppConfig();
        try {
            jsonObject = new JSONObject(jsonStr);
            appConfig.translate(jsonObject);
        } catch (JSONException e) {
            LogUtils.e(TAG, "exception at getCurrentConfig", e);
        } finally {
            // The stream is closed whether or not parsing succeeds.
            IOUtils.closeQuietly(inputStream);
        }
        return appConfig;
    }

    /**
     * The country argument is not consulted; every code maps to R.raw.config_in.
     */
    private static int getConfigRawId(String country) {
        return R.raw.config_in;
    }

    public static String getNonEmptyStoreId() {
        return PrefUtils.getStringPref(PrefUtils.PrefKey.STORE_ID, "");
    }

    public static String getStoreId() {
        return PrefUtils.getStringPref(PrefUtils.PrefKey.STORE_ID, "");
    }

    public static void setStoreId(final String storeId) {
        PrefUtils.writeStringPref(PrefUtils.PrefKey.STORE_ID, storeId);
    }

    public static void setAccessRole(final String role) {
        PrefUtils.writeStringPref(PrefUtils.PrefKey.ROLE, role);
    }

    /**
     * Stored as the text "true" or "false", the same form as the FALSE value that clearPreferences
     * writes.
     */
    public static void setIsPickupSelected(boolean flag) {
        PrefUtils.writeStringPref(PrefUtils.PrefKey.IS_PICKUP_SELECTED, Boolean.toString(flag));
    }
    public static String getIsPickupSelected(){
        return PrefUtils.getStringPref(PrefUtils.PrefKey.IS_PICKUP_SELECTED.name());
    }

    /**
     * Returns false on any exception, such as a missing key or an empty menu array; fields
     * assigned before the failure keep their new values.
     */
    public boolean translate(final JSONObject jsonObject) {
        JSONObject jsonDelivery = null;
        try {
            mStoreAppMode = StoreApp.getContext().getStoreAppMode();
            locale = JsonUtils.getString(jsonObject, LOCALE);
            // PICKUP mode reads the "Pickup" object, and every other mode reads
            // "PickupAndDelivery".
            if(mStoreAppMode == StoreAppMode.PICKUP) {
                jsonDelivery = JsonUtils.getJsonObject(jsonObject, PICKUP);
            } else {
                jsonDelivery = JsonUtils.getJsonObject(jsonObject, PICKUP_DELIVERY);
            }
            JSONArray homeMenuItems = JsonUtils.getJsonArray(jsonDelivery, HOME_MENU_ITEMS);
            Log.d(TAG, homeMenuItems.toString());
            homeSectionItems = new HomeSectionItem[homeMenuItems.length()];
            JSONObject jsonSection;
            HomeSectionItem section;
            for (int i = 0; i < homeMenuItems.length(); i++) {
                jsonSection = homeMenuItems.optJSONObject(i);
                section = new HomeSectionItem(jsonSection);

                homeSectionItems[i] = section;
            }

            // In beta and local test builds, the log console entry is appended to the last home
            // section; a last section with 3 sub-items ends up with 4, the new one at index 3.
            if (StoreApp.isBetaApk() || StoreApp.isLocalTestApk()) {
                int[] subitemList = homeSectionItems[homeMenuItems.length() - 1].getSubItemList();
                int[] newSubitemList = new int[subitemList.length + 1];
                System.arraycopy(subitemList, 0, newSubitemList, 0, subitemList.length);
                newSubitemList[subitemList.length] = R.string.page_home_logConsole;
                homeSectionItems[homeMenuItems.length() - 1].setSubItemList(newSubitemList);
            }

            JSONArray pageTabItems = JsonUtils.getJsonArray(jsonDelivery, PAGE_TABS);
            Log.d(TAG, pageTabItems.toString());
            pageTabs = new PageTab[pageTabItems.length()];
            JSONObject pageTabJson;
            PageTab pageTab;
            for (int i = 0; i < pageTabItems.length(); i++) {
                pageTabJson = pageTabItems.optJSONObject(i);
                pageTab = new PageTab(pageTabJson);
                Log.d(TAG, pageTab.toString());
                pageTabs[i] = pageTab;
            }
            return true;
        } catch (Exception e) {
            LogUtils.e(TAG, "exception at translate", e);
            return false;
        }
    }

    public String getLocale() {
        return locale;
    }

    public static String getPartnerId() {
        return PrefUtils.getStringPref(PrefUtils.PrefKey.PARTNER_ID, "");
    }
    public static String getPartnerName() {
        return PrefUtils.getStringPref(PrefUtils.PrefKey.PARTNER_NAME, "");
    }
    public static void setPartnerId(final String partenerId) {
        PrefUtils.writeStringPref(PrefUtils.PrefKey.PARTNER_ID, partenerId);
    }
    public static void setPartnerName(final String partenerName) {
        PrefUtils.writeStringPref(PrefUtils.PrefKey.PARTNER_NAME, partenerName);
    }

    /**
     * An absent preference defaults to the TRUE value. Boolean.valueOf treats only "true",
     * ignoring case, as true, so any other stored text gives false.
     */
    public static boolean isIntegratedModeSupported() {
        boolean rfidSupported = Boolean.valueOf(PrefUtils.getStringPref(
                PrefUtils.PrefKey.INTEGRATED_MODE_SUPPORTED_FLAG, PrefUtils.PrefValue.TRUE.getValue()));
        LogUtils.d(TAG, "INTEGRATED_MODE_SUPPORTED_FLAG is " + rfidSupported);
        return rfidSupported;
    }
}
