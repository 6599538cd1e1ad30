/*
 * Tells the remote side to disable alerts that are disabled locally, then removes those alerts
 * from the local store.
 */
package com.amazon.helix.remote.push;

import com.amazon.helix.config.diagnostics.crash.HelixCrashAnalyticsHelper;
import com.amazon.helix.constants.AlertType;
import com.amazon.helix.domain.entities.Alert;
import com.amazon.helix.provider.InAppAlertProvider;
import com.amazon.helix.remote.dagger.RemoteScope;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

@RemoteScope
public class AlertPushManager
{

    private AlertPusher alertPusher;
    private InAppAlertProvider inAppAlertProvider;

    @Inject
    public AlertPushManager(AlertPusher alertPusher, InAppAlertProvider inAppAlertProvider)
    {
        this.alertPusher = alertPusher;
        this.inAppAlertProvider = inAppAlertProvider;
    }

    public void disableRemoteAlerts()
    {
        // Only alerts of the pending-delivery-scan type are looked up; the provider receives the
        // enum's string form.
        List<Alert> disabledAlerts = inAppAlertProvider.getDisabledAlerts(AlertType.PENDING_DELIVERY_SCAN.toString());

        if (!disabledAlerts.isEmpty()) {
            List<String> alertTypes = new ArrayList<>();
            for (Alert alert : disabledAlerts)
            {
                alertTypes.add(alert.getAlertType());
            }
            try {
                // The push comes before the delete, so local alerts are removed only after the
                // remote call returns; if it throws, they stay in the store and are found again by
                // a later call.
                alertPusher.disableRemoteAlerts(alertTypes);
                inAppAlertProvider.deleteAlerts(disabledAlerts);
            } catch (Exception ex) {
                Timber.i("Could not disable remote alerts!");
                HelixCrashAnalyticsHelper.sendCaughtException(ex);
            }
        }
    }

}
