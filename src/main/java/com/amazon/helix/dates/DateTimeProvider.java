package com.amazon.helix.dates;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Responsible for providing a {@link DateTime} or {@link Date} in UTC.
 * Provides a single point of access to {@link DateTime} and {@link Date} to facility mocking
 * and unit testing.
 */
public final class DateTimeProvider {
    /**
     * Private default constructor.
     */
    private DateTimeProvider() {
    }

    /**
     * Get the current date by invoking constructor.
     *
     * @return the current date
     */
    public static Date getCurrentDate() {
        // A Date holds only epoch milliseconds and has no zone; the JVM default zone applies only
        // when it is formatted.
        return new Date();
    }

    /**
     * Get the current {@link DateTime} in UTC.
     *
     * @return the date time
     */
    public static DateTime getCurrentDateTimeInUTC() {
        // Pinning UTC keeps the field values independent of the JVM default zone.
        return DateTime.now(DateTimeZone.UTC);
    }
}
