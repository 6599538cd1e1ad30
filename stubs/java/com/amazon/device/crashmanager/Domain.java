/** Stand-in for the crash manager's Domain: the crash-report domain a report is meant for. */
package com.amazon.device.crashmanager;

public enum Domain {
    PROD
}
