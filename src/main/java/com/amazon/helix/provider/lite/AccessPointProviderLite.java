/*
 * Keeps the device's access point in a local DAO table, with insert, read and wipe. Every DAO
 * failure is logged through Timber and counted under its own metric name, tagged with the calling
 * method. It is then rethrown so callers still see it.
 */
package com.amazon.helix.provider.lite;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.entities.AccessPoint;
import com.amazon.helix.generated.dao.AccessPointDao;
import com.amazon.helix.provider.AccessPointProvider;

import java.util.List;

import lombok.NonNull;

import timber.log.Timber;

/**
 * Manage access point object stored in the device
 *
 */
public class AccessPointProviderLite implements AccessPointProvider {

    private AccessPointDao accessPointDao;
    private MetricUtils metricUtils;

    public AccessPointProviderLite(AccessPointDao accessPointLiteDao, MetricUtils metricUtils) {
        this.accessPointDao = accessPointLiteDao;
        this.metricUtils = metricUtils;
    }

    @Override
    public void addAccessPoint(@NonNull final AccessPoint accessPoint) {
        // This explicit check rejects a null with IllegalArgumentException before it reaches the
        // DAO.
        if (accessPoint == null) {
            throw new IllegalArgumentException("accessPoint is null");
        }
        try {
            accessPointDao.insertInTx(accessPoint);
        } catch (RuntimeException e) {
            Timber.e(e, "Error inserting access point: %s", accessPoint);
            metricUtils.emitMetric(MetricUtils.MetricName.ACCESS_POINT_DAO_INSERT_ERR, "addAccessPoint");
            throw e;
        }
    }

    @Override
    public AccessPoint getAccessPoint() {
        try {
            // Only one access point is handed out: if several rows exist, the first one loadAll
            // returns wins, and an empty table gives null rather than an exception.
            List<AccessPoint> accessPointList = accessPointDao.loadAll();
            if (accessPointList.isEmpty()) {
                return null;
            } else {
                return accessPointList.get(0);
            }
        } catch (RuntimeException e) {
            Timber.e(e, "Error getting the access point(s)");
            metricUtils.emitMetric(MetricUtils.MetricName.ACCESS_POINT_DAO_READ_ERR, "getAccessPoint");
            throw e;
        }
    }

    @Override
    public void deleteAccessPoints() {
        try {
            accessPointDao.deleteAll();
            // After the rows are deleted, detachAll drops already loaded entities from the DAO's
            // identity scope so later reads do not hand them back.
            accessPointDao.detachAll();
        } catch (RuntimeException e) {
            Timber.e(e, "Unable to delete the access point(s)");
            metricUtils.emitMetric(MetricUtils.MetricName.ACCESS_POINT_DAO_REMOVE_ERR, "deleteAccessPoints");
            throw e;
        }
    }
}
