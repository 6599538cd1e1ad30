package com.amazon.switchyard.logging.util;

import java.nio.charset.Charset;

/**
 * Setting names, limits and defaults for log retention, upload and sync. Each default lies within
 * its min/max range.
 */
public class LogConstants {
    // File loguploading is just a flag setting on or off
    public static final String LOG_UPLOADING = "loguploading";
    public static final String FORCE_UPLOAD = "forceupload";
    public static final String TIME_TO_LIVE = "timetolive";
    public static final String TIME_TO_LIVE_TIMESTAMP = "timetolivetimestamp";
    public static final String FILE_QUANTITY = "numfiles";
    public static final String FILE_SIZE = "filesize";
    public static final String SYNC_INTERVAL = "syncinterval";
    public static final String PREVIOUS_CONFIG = "previousconfig";
    public static final String SERVICE_STATUS = "servicestatus";
    public static final String SYNC_STATUS = "syncstatus";
    public static final String UPLOAD_SUCCESS = "uploadSuccess";
    public static final String HTTP_ERROR = "httpError";
    public static final String OLD_FILE = "oldFile";
    public static final String UNKNOWN_FILE = "unknownFile";
    public static final String DEFAULT_USER_ID = "";
    public static final String NO_USER_ID = "nouserid";
    public static final String UNCAUGHT_EXCEPTION = "Uncaught Exception";

    // The time units for retention are in minutes. The default is 4 hours, while the max is 7 days
    public static final int DEFAULT_TIME_TO_LIVE_MINUTES = 4 * 60; // 4 hours
    /**
     * With the default size, this keeps at most 4 * 250000 = 1000000 bytes.
     */
    public static final int DEFAULT_FILE_QUANTITY = 4;
    /**
     * Equal to FILE_SIZE_MAX, so the default file size is already the largest allowed.
     */
    public static final int DEFAULT_FILE_SIZE = 250000; // 250 kb

    // For max/min
    // The max file size is in bytes up to 250 kb
    // The min file size is 1 kb
    public static final int FILE_SIZE_MAX = 250000; // 250 kb
    public static final int FILE_SIZE_MIN = 1000;  // 1 kb

    // The max time to retain a log is in minutes and is equivalent to 7 days (7 * 24 * 60).
    // The min is 1 hour.
    public static final int TIME_TO_LIVE_MAX = (7 * 24 * 60);
    public static final int TIME_TO_LIVE_MIN = 60;

    // The max number of files in the cache is 20 and the min is 1.
    public static final int FILE_QUANTITY_MAX = 20;
    public static final int FILE_QUANTITY_MIN = 1;

    // The max for sync interval is in minutes and is 4 hours.
    // The default is 10 minutes.
    public static final int DEFAULT_SYNC_INTERVAL = 10;
    /**
     * Zero is an allowed sync interval.
     */
    public static final int SYNC_INT_MIN = 0;
    public static final int SYNC_INT_MAX = 4 * 60 ;

    /**
     * Values for on/off flags such as LOG_UPLOADING.
     */
    public static final String ON = "on";
    public static final String OFF = "off";

    // These are chosen to match the HTTP Codes for success and failure
    public static final int CATASTROPHIC_FAILURE = 500;
    public static final int SUCCESS = 200;
    public static final int FAILURE = 400;

    // The UTF-8 charset
    public static final Charset CHARSET_UTF8 = Charset.forName("UTF-8");

    // The max number of retries for uploading a .log file is 3
    public static final int MAX_UPLOAD_RETRY_COUNT = 3;
}
