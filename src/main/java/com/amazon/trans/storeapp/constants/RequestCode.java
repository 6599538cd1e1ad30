/*
 * Request codes that tag a screen launched for a result, so the returning result can be routed to
 * the step that asked for it. The values run one by one from 0x01 to 0x3D with no gaps or repeats,
 * and a new code should take the next free value. Several names also appear in ResultCode with
 * different numbers, so the two classes must not be mixed.
 */
package com.amazon.trans.storeapp.constants;

public class RequestCode {

    /**
     * Hex literals are plain ints: 0x01 is 1, and the last, 0x3D, is 61, so every code is a small
     * non-negative value.
     */
    public static final int REQUEST_MANUAL_ENTRY = 0x01;

    public static final int REQUEST_PACKAGE_DETAIL = 0x02;

    public static final int REQUEST_SIGNATURE = 0x03;

    public static final int REQUEST_LOCATION_LIST = 0x04;

    public static final int REQUEST_LOCATION_ADD = 0x05;

    public static final int REQUEST_LOCATION_DELETE = 0x06;

    public static final int REQUEST_SHELVE_PACKAGE = 0x07;

    public static final int REQUEST_DEVICEID = 0x08;

    public static final int REQUEST_EXIT = 0x09;

    public static final int REQUEST_CUSTOMER_IDENTITY = 0x0A;

    public static final int REQUEST_CUSTOMER_DELIVERY = 0x0B;

    /**
     * The three MPOS payment codes take 0x0C, 0x0D and 0x0E, that is 12, 13 and 14.
     */
    public static final int MPOSPAY_REQUEST_CODE = 0x0C;

    public static final int MPOSPAY_PENDING_REQUEST_CODE = 0x0D;

    public static final int MPOSPAY_ATTACH_SIG_REQUEST_CODE = 0x0E;

    public static final int REQUEST_CASH_DEBRIEF = 0x0F;

    public static final int PICKUP_COMPLETE_REQUEST_CODE = 0x10;

    public static final int PREPAID_COMPLETE_REQUEST_CODE = 0x11;

    /**
     * ADD_TO_CHECK_OUT is 0x12 here but 0x0F in ResultCode, so comparing a request code with the
     * ResultCode constant would not match.
     */
    public static final int ADD_TO_CHECK_OUT = 0x12;

    public static final int ADD_TO_CHECK_IN = 0x13;

    public static final int HOLD = 0x14;

    public static final int LOST = 0x15;

    public static final int REJECT = 0x16;

    public static final int CASH_PICKUP_SIGNATURE_REQUEST_CODE = 0x17;

    public static final int CASH_PICKUP_SUCCESS_REQUEST_CODE = 0x18;

    public static final int DASHBOARD_CASH_PICKUP_REQUEST_CODE = 0x19;

    public static final int DROPOFF_COMPLETE_REQUEST_CODE = 0x1A;

    public static final int SUCCESS_OVERLAY_REQUEST_CODE = 0x1B;

    public static final int REQUEST_CRETURN_CONFIRM = 0x1C;

    public static final int REQUEST_DISPUTE_EARNINGS = 0x1D;

    public static final int REQUEST_ONBOARDING_BGV_INFO = 0x1E;

    public static final int REQUEST_ONBOARDING_STORE_OPENING_TIME = 0x1F;

    public static final int REQUEST_ONBOARDING_STORE_CLOSING_TIME = 0x20;

    public static final int REQUEST_ONBOARDING_MID_DAY_STORE_OPENING_TIME = 0x21;

    public static final int REQUEST_ONBOARDING_MID_DAY_STORE_CLOSING_TIME = 0x22;

    public static final int REQUEST_ONBOARDING_STORE_DELIVERY_CAPABILITY = 0x23;

    public static final int REQUEST_ONBOARDING_STORE_PICKUP_CAPABILITY = 0x24;

    public static final int REQUEST_ONBOARDING_STORE_CRETURNS_CAPABILITY = 0x25;

    public static final int REQUEST_CRETURNS_DROPOFF = 0x26;

    public static final int REQUEST_CARRIER_DROPOFF = 0x27;

    public static final int REQUEST_AGREEMENTS_ACCEPTANCE = 0x28;

    public static final int REQUEST_GSTAGREEMENT_ACCEPTANCE = 0x29;

    public static final int PACKAGE_ADD_TO_CHECK_IN = 0x2A;

    /**
     * NO_UPDATE is a request code, 0x2B or 43, even though its name describes an outcome.
     */
    public static final int NO_UPDATE = 0x2B;

    public static final int REQUEST_IMAGE_CAPTURE = 0x2C;

    public static final int REQUEST_DEBRIEF_PKGS_COMPLETE = 0x2D;

    public static final int REQUEST_PKG_EXCEPTION_UPDATE = 0x2E;

    public static final int REQUEST_DEBRIEF_CASH_COMPLETE = 0x2F;

    public static final int FAILURE_OVERLAY_REQUEST_CODE = 0x30;

    public static final int REQUEST_EARNINGS_DETAILS_ACTIVITY = 0x31;

    public static final int RECEIVE_PACKAGES = 0x32;

    public static final int RECEIVE_CONTAINERS = 0x33;

    public static final int CONTAINER_DROPOFF_SUCCESS_OVERLAY = 0x34;

    public static final int PACKAGE_DROPOFF_SUCCESS_OVERLAY = 0x35;

    /**
     * ITEM_VERIFICATION_RESULT_CODE and CUSTOMER_VERIFICATION_RESULT_CODE are request codes
     * despite their names, 0x36 and 0x37 (54 and 55).
     */
    public static final int ITEM_VERIFICATION_RESULT_CODE = 0x36;

    public static final int CUSTOMER_VERIFICATION_RESULT_CODE = 0x37;

    public static final int REQUEST_DEBRIEF_BALANCE_COMPLETE = 0x38;

    public static final int REQUEST_ADD_ASSOCIATE = 0x39;

    public static final int ADD_ASSOCIATE_SUCCESS_OVERLAY = 0x3A;

    public static final int MARK_STORE_HOLIDAYS = 0x3B;

    public static final int VERIFY_OTP = 0x3C;

    /**
     * Last code, 0x3D (61); the next one added would be 0x3E (62).
     */
    public static final int DELIVERY_ASSOCIATE_CONFIRMATION = 0x3D;

}
