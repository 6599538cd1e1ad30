/** Stand-in for the device utilities' DomainChooser (older crash manager version): picks the crash-report domain. */
package com.amazon.device.utils.det;

public interface DomainChooser {
    Domain chooseDomain();
}
