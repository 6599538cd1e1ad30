/*
 * Result codes a launched screen hands back to the one that started it. The values cover 0x02 to
 * 0x17 without gaps or repeats but are not declared in numeric order, so check every existing
 * value before adding one. Starting at 2 keeps them clear of Android's RESULT_CANCELED (0) and
 * RESULT_OK (-1).
 */
package com.amazon.trans.storeapp.constants;

public class ResultCode {

    public static final int CUSTOMER_IDENTIFICATION_CANCELED = 0x08;

    public static final int PICKUP_VERIFY_ID_REQUEST_CODE = 0x0E;

    public static final int PACKAGE_RECEIVING_CONFIRM = 0x09;

    public static final int PACKAGE_RECEIVING_REJECT = 0x0A;

    /**
     * PICKUP_COMPLETE_REQUEST_CODE, SUCCESS_OVERLAY_REQUEST_CODE and DROPOFF_COMPLETE_REQUEST_CODE
     * share names with RequestCode constants but hold 0x0B, 0x0D and 0x0C here instead of 0x10,
     * 0x1B and 0x1A.
     */
    public static final int PICKUP_COMPLETE_REQUEST_CODE = 0x0B;

    public static final int SUCCESS_OVERLAY_REQUEST_CODE = 0x0D;

    public static final int DROPOFF_COMPLETE_REQUEST_CODE = 0x0C;

    public static final int CUSTOMER_OWES_REJECT = 0x03;

    public static final int CUSTOMER_OWES_PAID_CASH = 0x05;

    public static final int CUSTOMER_OWES_PAID_CARD = 0x06;

    public static final int CUSTOMER_OWES_PICKUP_LATER = 0x04;

    public static final int CUSTOMER_IDENTIFIED = 0x07;

    public static final int CUSTOMER_PACKAGE_REJECT = 0x02;

    public static final int ADD_TO_CHECK_OUT = 0x0F;

    public static final int ADD_TO_CHECK_IN = 0x10;

    public static final int HOLD = 0x11;

    public static final int LOST = 0x12;

    public static final int REJECT = 0x13;

    public static final int MISSING = 0x14;

    public static final int CUSTOMER_PACKAGE_RETURN_CONFIRM = 0x15;

    public static final int ALL_SERVICE_AGREEMENTS_ACCEPTED = 0x16;

    public static final int GST_AGREEMENT_ACCEPTED = 0x17;

}
