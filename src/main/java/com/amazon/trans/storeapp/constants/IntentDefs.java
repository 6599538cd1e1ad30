/*
 * String keys for extras passed between onboarding screens, plus one integer constant.
 */
package com.amazon.trans.storeapp.constants;

public class IntentDefs {
    public static final String ONBOARDING_STORE_SERVICE_HEADER = "InputScreenHeader";
    public static final String ONBOARDING_STORE_SERVICE_MESSAGE = "ServicePickupReturnMessage";
    /**
     * Package count, maximum and minimum use three separate keys, so a screen that bounds a
     * package count must read all three.
     */
    public static final String ONBOARDING_STORE_SERVICE_NUM_PACKAGES = "NumberOfPackages";
    public static final String ONBOARDING_STORE_SERVICE_MAX_NUM_PACKAGES = "MaxNumberOfPackages";
    public static final String ONBOARDING_STORE_SERVICE_MIN_NUM_PACKAGES = "MinNumberOfPackages";
    public static final String RESULT_CODE = "resultCode";
    public static final String ONBOARDING_AGREEMENTS_TYPE = "onboardingAgreementType";
    public static final String ONBOARDING_PARTNER_DETAILS = "partnerDetails";
    public static final String SEND_OTP_REQUEST = "sendOTPRequest";
    public static final String ONBOARDING_STORE_TIME = "storeTime";
    public static final String ONBOARDING_STORE_TIME_HEADER = "storeTimeHeader";
    /**
     * The only int here; it is not an extra key and sits apart from the string constants.
     */
    public static final int transparentCode = 140;

    public static final String IS_STORE_ADDRESS_SAME_AS_COMPANY_ADDRESS = "isStoreAddressSameAsCompanyAddress";
    public static final String IS_LEGAL_ALIAS_SELECTED = "isLegalAliasSelected";
}
