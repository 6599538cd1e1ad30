/** Stand-in for the crash manager's CrashDetailsCollectable: gives extra key/value details for a crash report. */
package com.amazon.device.crashmanager;

import java.util.Map;

public interface CrashDetailsCollectable {
    Map<String, String> collect(Throwable throwable);
}
