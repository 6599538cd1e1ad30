/** Stand-in for the crash manager's DomainChooser: picks the crash-report domain when a report is written. */
package com.amazon.device.crashmanager;

public interface DomainChooser {
    Domain chooseDomain();
}
