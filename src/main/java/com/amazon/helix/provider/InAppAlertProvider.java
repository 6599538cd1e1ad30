/*
 * Declares alert handling per store: taking in alerts pulled from the remote client as AppAlert
 * objects, disabling one by id, updating, reading active or disabled alerts for a store, and
 * deleting.
 */
package com.amazon.helix.provider;

import com.amazon.helix.domain.entities.Alert;
import com.amazon.helix.remote.client.dto.pull.AppAlert;

import java.util.List;

import lombok.NonNull;

public interface InAppAlertProvider {
    void processStoreAlerts(@NonNull List<AppAlert> appAlerts);
    void disableStoreAlert(@NonNull String alertId);
    void updateAlert(@NonNull Alert alert);
    List<Alert> getActiveAlerts(@NonNull String storeId);
    List<Alert> getDisabledAlerts(@NonNull String storeId);
    void deleteAlerts(@NonNull List<Alert> alerts);
    void deleteAllAlerts();
}
