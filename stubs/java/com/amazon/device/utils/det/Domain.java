/** Stand-in for the device utilities' Domain (older crash manager version): the crash-report domain. */
package com.amazon.device.utils.det;

public enum Domain {
    PROD
}
