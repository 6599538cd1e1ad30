/*
 * Contract for asking a remote service to disable given alert types.
 */
package com.amazon.helix.remote.push;

import java.util.List;

public interface AlertPusher {

    void disableRemoteAlerts(List<String> alertTypes);
}
