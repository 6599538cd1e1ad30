/*
 * Shared constants: access role names, the dependency map between store onboarding modules, time
 * and locale strings, and country codes with matching time zones.
 */
package com.amazon.trans.storeapp.constants;

import com.amazon.trans.storeapp.util.OnboardingDashboardViews.ModuleViewLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreAppConstants {

    public static final String ACCESS_ROLE_STORECHAIN_OWNER = "StoreChainOwner";
    public static final String ACCESS_ROLE_STORECHAIN_STORE_OWNER = "StoreChainStoreOwner";

    public static final String STORE_OWNER_USER_TYPE = "STORE_OWNER";
    public static final String MAX_NUM_PACKAGES = "max_num_packages";


    // Store Onboarding map for dependencies between store onboarding modules
    public static final Map<ModuleViewLayout, List<ModuleViewLayout>> moduleDependencyMap =
            new HashMap<ModuleViewLayout, List<ModuleViewLayout>>() {
                {
                    // Maps a module to the modules it depends on; a module that is not a key, such
                    // as DOCUMENTS, yields null from get rather than an empty list. The
                    // double-brace initializer builds an anonymous HashMap subclass whose entries
                    // can still be changed, and the singleton list for BGVACCOUNT cannot be
                    // modified while the other two ArrayLists can.
                    put(ModuleViewLayout.BGVACCOUNT,
                            Collections.singletonList(ModuleViewLayout.BASIC_INFORMATION));
                    put(ModuleViewLayout.BUSINESS_VALIDATION, new ArrayList<ModuleViewLayout>(Arrays.asList(ModuleViewLayout.BASIC_INFORMATION, ModuleViewLayout.DOCUMENTS)));
                    put(ModuleViewLayout.BACKGROUNDCHECK, new ArrayList<ModuleViewLayout>(Arrays.asList(ModuleViewLayout.BASIC_INFORMATION, ModuleViewLayout.DOCUMENTS)));
                }
            };

    public static final long BACK_DELAY_IN_MILLIS = 2 * 1000; //2 seconds

    public static final String SUCCESS = "success";
    public static final String FAILURE = "failure";
    public static final String SUCCEEDED = "SUCCEEDED";

    public static final String RESOURCE_DEF_TYPE_ARRAY = "array";

    public static final String SMS_COMMUNICATION_MEDIUM = "SMS";

    /**
     * U+00A0, a space at which text layout will not break a line, unlike a normal space.
     */
    public static final String NON_BREAKING_SPACE = "\u00A0";

    /**
     * Date pattern strings; HH is the 24-hour hour, so 9 pm formats as 21:00.
     */
    public static final String HOURS_MINUTES_FORMAT = "HH:mm";

    public static final String HOURS_MINUTES_SECONDS_FORMAT = "HH:mm:ss";

    public static final String UNDERSCORE_SEPARATOR = "_";
    public static final String ENGLISH_US_LOCALE = "en_US";

    /**
     * IANA zone ids; each matches the country code of the same region below, for example IN with
     * Asia/Kolkata.
     */
    public static final String US_TIME_ZONE = "America/New_York";
    public static final String INDIA_TIME_ZONE = "Asia/Kolkata";
    public static final String EG_TIME_ZONE = "Africa/Cairo";
    public static final String ES_TIME_ZONE = "Europe/Madrid";
    public static final String JAPAN_TIME_ZONE = "Asia/Tokyo";

    public static final String COUNTRY_CODE_US = "US";
    public static final String COUNTRY_CODE_IN = "IN";
    public static final String COUNTRY_CODE_EG = "EG";
    public static final String COUNTRY_CODE_ES = "ES";
    public static final String COUNTRY_CODE_JP = "JP";

}
