/*
 * Pulls the store's in-app alerts through the injected AlertPuller, hands the list to
 * InAppAlertProvider for processing, then logs completion.
 */
package com.amazon.helix.remote.pull;

import com.amazon.helix.provider.InAppAlertProvider;
import com.amazon.helix.remote.client.dto.pull.AppAlert;
import com.amazon.helix.remote.dagger.RemoteScope;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

@RemoteScope
public class AlertPullManager {
    private InAppAlertProvider inAppAlertProvider;

    private AlertPuller alertPuller;

    @Inject
    public AlertPullManager(InAppAlertProvider inAppAlertProvider, AlertPuller alertPuller) {
        this.inAppAlertProvider = inAppAlertProvider;
        this.alertPuller = alertPuller;
    }

    public void pullAndUpdateStoreAlerts() {
        // With HwsAlertPuller, a failed pull yields an empty list rather than an exception, so
        // processing still runs.
        List<AppAlert> appAlerts = alertPuller.getStoreAlerts();
        inAppAlertProvider.processStoreAlerts(appAlerts);
        Timber.d("Completed alerts pull and update!");
    }
}
