/*
 * Ten event keys, sorted by prefix. The constants carry no fields, so an event is identified by
 * its name alone.
 */
package com.amazon.switchyard.logging.metrics;

/**
 * Names of the analytics events the logging SDK records. APP_* events follow an action of the app
 * on the log manager, SDK_* events follow the SDK's own work.
 */
public enum EventNames {
    APP_CHANGED_CONFIG,
    APP_TOGGLED_SERVICE,
    APP_TOGGLED_UPLOAD,
    SDK_ARCHIVED_LOGFILE,
    SDK_CALLED_CLOUDWATCH,
    SDK_COMPLETED_TIMETOLIVE,
    SDK_DELETED_LOGFILE,
    SDK_FAILED_UPLOAD,
    SDK_HAS_CRASHED,
    SDK_INITIATED_LOGUPLOAD
}
