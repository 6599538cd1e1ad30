/*
 * Keeps a local table of in-app alerts in step with alerts pulled from a remote source, and lets
 * callers read, disable, update and delete them. processStoreAlerts looks up the stored alert of
 * each incoming type and passes both to a merge step for that type. Pending-delivery-scan alerts
 * follow whichever copy has the newer lastUpdatedTime. Force-update alerts compare required build
 * versions and deadlines parsed from JSON metadata with Gson. Pending-scan changes and disables
 * fire an event through the EventEmitter, while force-update merges only write and log. Apart from
 * updateAlert, failures are logged and counted rather than rethrown, and the read methods return
 * an empty list on error.
 */
package com.amazon.helix.provider.lite;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.constants.AlertType;
import com.amazon.helix.domain.entities.Alert;
import com.amazon.helix.featureConfiguration.forceUpdate.ForceUpdateConfig;
import com.amazon.helix.generated.dao.AlertDao;
import com.amazon.helix.provider.InAppAlertProvider;
import com.amazon.helix.remote.client.dto.pull.AlertToAlertEntityMapper;
import com.amazon.helix.remote.client.dto.pull.AppAlert;
import com.amazon.helix.ui.events.emitter.EventEmitter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Nullable;
import javax.inject.Inject;

import lombok.NonNull;

import timber.log.Timber;

public class InAppAlertProviderLite implements InAppAlertProvider {
    private AlertDao     alertDao;
    private EventEmitter eventEmitter;
    private MetricUtils  metricUtils;
    private Gson         gsonUtil;

    /**
     * The injector supplies all four collaborators here; none of them is checked for null, unlike
     * the other providers.
     */
    @Inject
    public InAppAlertProviderLite(AlertDao alertDao,
                                  EventEmitter eventEmitter,
                                  MetricUtils metricUtils,
                                  Gson gsonUtil) {
        this.alertDao = alertDao;
        this.eventEmitter = eventEmitter;
        this.metricUtils = metricUtils;
        this.gsonUtil = gsonUtil;
    }

    @Override
    public void processStoreAlerts(@NonNull List<AppAlert> appAlerts) {
        if (appAlerts == null) {
            throw new IllegalArgumentException("appAlerts is null");
        }
        try {
            // The try wraps the whole loop, so an exception on one alert also stops every alert
            // after it from being processed.
            for (AppAlert alert : appAlerts) {
                String alertType = alert.getAlertType();
                // Fetched before the type check, so even an ignored type costs one query.
                Alert localCopy = getAlertForType(alertType);
                // A null alert type throws a NullPointerException here, which the catch below logs
                // and counts.
                if (alertType.equals(AlertType.PENDING_DELIVERY_SCAN.toString())) {
                    updatePendingScanAlert(alert, localCopy);
                } else if (alertType.equals(AlertType.FORCE_UPDATE.toString())) {
                    updateForceUpdateAlert(alert, localCopy);
                } else {
                    Timber.w("Ignoring unexpected type of alert %s", alertType);
                }
            }
        } catch (Exception exception) {
            Timber.e(exception, "Error updating store alerts in local DB.");
            metricUtils.emitMetric(MetricUtils.MetricName.ALERT_DAO_UPDATE_ERR, "updateStoreAlerts");
        }
    }

    @Override
    public void disableStoreAlert(@NonNull String alertType) {
        if (alertType == null) {
            throw new IllegalArgumentException("alertType is null");
        }
        try {
            Alert localCopy = getAlertForType(alertType);
            // Only an existing row is changed; an unknown type does nothing and fires no event.
            if (localCopy != null) {
                localCopy.setIsActive(false);
                // Setting lastUpdatedTime to now means a later pending-scan merge replaces this
                // row only if the remote time is newer than the moment it was disabled.
                localCopy.setLastUpdatedTime(System.currentTimeMillis());
                alertDao.update(localCopy);
                eventEmitter.emitAlertUpdateEvent(alertType, false);
            }
        } catch (Exception exception) {
            Timber.e(exception, "Error disabling store alert {%s} in local DB.", alertType);
            metricUtils.emitMetric(MetricUtils.MetricName.ALERT_DAO_DISABLE_ERR, "disableStoreAlert");
        }
    }

    @Override
    public void deleteAlerts(@NonNull List<Alert> alertsToDelete) {
        if (alertsToDelete == null) {
            throw new IllegalArgumentException("alertsToDelete is null");
        }
        // Each delete has its own try, so one failure is logged and counted and the remaining
        // alerts are still deleted.
        for (Alert alert : alertsToDelete) {
            try {
                alertDao.delete(alert);
            } catch (Exception err) {
                Timber.e(err, "Unable to delete the local alert {%s} in local DB.", alert.getAlertType());
                metricUtils.emitMetric(MetricUtils.MetricName.ALERT_DAO_REMOVE_ERR, "deleteAlerts");
            }
        }
    }

    @Override
    public List<Alert> getDisabledAlerts(@NonNull String alertType) {
        if (alertType == null) {
            throw new IllegalArgumentException("alertType is null");
        }
        // Starts as an empty list so that a failed query still returns a non-null, empty result.
        List<Alert> result = new ArrayList<>();
        try {
            result = alertDao.queryBuilder()
                             .where(AlertDao.Properties.IsActive.eq(false),
                                    AlertDao.Properties.AlertType.eq(alertType))
                             .list();
        } catch (Exception exception) {
            Timber.e(exception, "Unable to fetch disabled alerts from local DB.");
            metricUtils.emitMetric(MetricUtils.MetricName.ALERT_DAO_READ_ERR, "getDisabledAlerts");
        }
        return result;
    }

    @Override
    public List<Alert> getActiveAlerts(@NonNull String alertType) {
        if (alertType == null) {
            throw new IllegalArgumentException("alertType is null");
        }
        List<Alert> result = new ArrayList<>();
        try {
            // Same shape as getDisabledAlerts, filtering on IsActive true instead.
            result = alertDao.queryBuilder()
                             .where(AlertDao.Properties.IsActive.eq(true), AlertDao.Properties.AlertType.eq(alertType))
                             .list();
        } catch (Exception exception) {
            Timber.e(exception, "Unable to fetch active alerts from local DB.");
            metricUtils.emitMetric(MetricUtils.MetricName.ALERT_DAO_READ_ERR, "getActiveAlerts");
        }
        return result;
    }

    @Override
    public void deleteAllAlerts() {
        try {
            // Failures are logged and counted but not rethrown.
            alertDao.deleteAll();
        } catch (RuntimeException err) {
            Timber.e(err, "Unable to delete the local alerts in local DB.");
            metricUtils.emitMetric(MetricUtils.MetricName.ALERT_DAO_REMOVE_ERR, "deleteAllAlerts");
        }
    }

    private Alert getAlertForType(@NonNull String alertType) {
        if (alertType == null) {
            throw new IllegalArgumentException("alertType is null");
        }
        // Returns the stored alert of this type, or null when there is none; both merge methods
        // treat null as not yet stored.
        return alertDao.queryBuilder().where(AlertDao.Properties.AlertType.eq(alertType)).unique();
    }

    private void updatePendingScanAlert(@NonNull AppAlert newAlert, @Nullable Alert localAlert) {
        if (newAlert == null) {
            throw new IllegalArgumentException("newAlert is null");
        }
        boolean updatedStatus = newAlert.isActive();
        // There are three cases. With no local row, an active alert is inserted and an event
        // fires, while an inactive one is neither stored nor announced. A stored row older than
        // the remote one is deleted or overwritten. A stored row with an equal or newer time is
        // left unchanged: for example, local 200 and remote 150 changes nothing.
        if (localAlert == null) {
            if (updatedStatus) {
                alertDao.insert(AlertToAlertEntityMapper.mapToAlertEntity(newAlert));
                eventEmitter.emitAlertUpdateEvent(AlertType.PENDING_DELIVERY_SCAN.toString(), updatedStatus);
            }
        } else if (localAlert.getLastUpdatedTime() < newAlert.getLastUpdatedTime()) {
            if (!updatedStatus) {
                // Deletes using an entity mapped from the remote alert, so the delete relies on
                // that mapped entity matching the stored row's key.
                alertDao.delete(AlertToAlertEntityMapper.mapToAlertEntity(newAlert));
            } else {
                alertDao.update(AlertToAlertEntityMapper.mapToAlertEntity(newAlert));
            }
            eventEmitter.emitAlertUpdateEvent(AlertType.PENDING_DELIVERY_SCAN.toString(), updatedStatus);
        }
    }

    private void updateForceUpdateAlert(@NonNull AppAlert newStoreAlert, @Nullable Alert localAlert) {
        if (newStoreAlert == null) {
            throw new IllegalArgumentException("newAlert is null");
        }
        // The metadata JSON is parsed before any branch, so malformed metadata throws up to the
        // catch in processStoreAlerts.
        ForceUpdateConfig newForceUpdateAlertData = gsonUtil.fromJson(newStoreAlert.getMetadata(),
                                                                      ForceUpdateConfig.class);
        Timber.d("Updating forceUpdate Alerts");
        if (localAlert == null) {
            // Inserted whatever its active flag is, unlike pending-scan alerts, and no event is
            // fired.
            alertDao.insert(AlertToAlertEntityMapper.mapToAlertEntity(newStoreAlert));
            Timber.i("Created new Force Update Alert for version %s",
                     newForceUpdateAlertData.getRequiredBuildVersion());
        } else {
            ForceUpdateConfig localForceUpdateAlertData = gsonUtil.fromJson(localAlert.getMetadata(),
                                                                            ForceUpdateConfig.class);
            Date localUpdatedDeadlineDate = localForceUpdateAlertData.getUpdateDeadline();
            Date newUpdatedDeadlineDate = newForceUpdateAlertData.getUpdateDeadline();
            int newBuildVersion = newForceUpdateAlertData.getRequiredBuildVersion();
            int localBuildVersion = localForceUpdateAlertData.getRequiredBuildVersion();
            // A lower build version is only logged and leaves the stored alert untouched.
            if (newBuildVersion < localBuildVersion) {
                Timber.e("New alert build Version %s is lower than existing alert build version %s",
                         newBuildVersion,
                         localBuildVersion);
            } else if (newBuildVersion == localBuildVersion) {
                // same force update version, change alert to modal if the existing deadline has passed
                if ((new Date()).after(localUpdatedDeadlineDate)) {
                    // Only the modal flag and timestamp change, and the stored metadata keeps the
                    // past deadline, so every later sync with the same build sets modal again.
                    Timber.i("ForceUpdate Alert deadline has passed, changing alert to Modal again");
                    localAlert.setIsModalAlert(true);
                    localAlert.setLastUpdatedTime(System.currentTimeMillis());
                    alertDao.update(localAlert);
                }
            } else {
                // New Data is from an updated alert (newer buildVersion), keep the earlier of the two deadlines
                Date updatedDate = newUpdatedDeadlineDate;
                // A tie keeps the stored date. For example, new day 10 against stored day 5 keeps
                // day 5, and new day 3 keeps day 3.
                if (!newUpdatedDeadlineDate.before(localUpdatedDeadlineDate)) {
                    updatedDate = localUpdatedDeadlineDate;
                }
                //Create a new force update config based on newForceUpdateAlertData and updated dates
                ForceUpdateConfig updatedForceUpdateConfig = new ForceUpdateConfig(true,
                                                                                   newBuildVersion,
                                                                                   updatedDate,
                                                                                   newForceUpdateAlertData.getUpdatedAppLink());
                // The config passes true as its first argument along with the new build version
                // and link, and is then serialised back into the row; other row fields, such as
                // the modal flag, are not changed.
                localAlert.setMetadata(gsonUtil.toJson(updatedForceUpdateConfig));
                localAlert.setLastUpdatedTime(System.currentTimeMillis());
                alertDao.update(localAlert);
                Timber.i("Updated existing Alert to %s", updatedForceUpdateConfig);
            }
        }
    }

    @Override
    public void updateAlert(@NonNull Alert alert) {
        if (alert == null) {
            throw new IllegalArgumentException("alert is null");
        }

        // Writes the given alert as is, with no timestamp change, event or error handling, so DAO
        // failures reach the caller.
        alertDao.update(alert);
    }

}
