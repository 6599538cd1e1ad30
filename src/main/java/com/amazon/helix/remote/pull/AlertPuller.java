/*
 * Source of the store's in-app alerts, returned as a list of AppAlert objects.
 */
package com.amazon.helix.remote.pull;

import com.amazon.helix.remote.client.dto.pull.AppAlert;

import java.util.List;

public interface AlertPuller {
    List<AppAlert> getStoreAlerts();
}
