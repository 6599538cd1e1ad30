/*
 * Fixed clock-time strings and the names of the four store time types.
 */
package com.amazon.trans.storeapp.constants;

public class TimeConstants {

    public static final String MIDNIGHT = "00:00:00";
    /**
     * The last second of a day, so 00:00:00 through 23:59:59 covers a whole day inclusively.
     */
    public static final String MIDNIGHT_MINUS_ONE_SECOND = "23:59:59";
    public static final String NINE_HUNDRED_HOURS = "09:00";
    public static final String TWENTY_HUNDRED_HOURS = "20:00";

    /**
     * A non-static inner class, but its compile-time constants are still read as
     * TimeConstants.TimeType.OPENING_TIME without any instance.
     */
    public class TimeType {
        public static final String OPENING_TIME = "OPENING_TIME";
        public static final String CLOSING_TIME = "CLOSING_TIME";
        public static final String MID_DAY_OPENING_TIME = "MID_DAY_OPENING_TIME";
        public static final String MID_DAY_CLOSING_TIME = "MID_DAY_CLOSING_TIME";
    }
}
