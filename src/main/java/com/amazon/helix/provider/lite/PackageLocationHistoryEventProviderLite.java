/*
 * Stores and manages package location history events through the generated DAO. Events are added
 * with a timestamp, read back while unprocessed, flagged as processed, and then removed by
 * deleteAllProcessedEvents. Every DAO call is wrapped so that a RuntimeException is logged and
 * counted as a metric named after the calling method. The exception is then rethrown in every
 * method except deleteAll, which logs and counts the failure but returns normally.
 */
package com.amazon.helix.provider.lite;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName;
import com.amazon.helix.domain.entities.PackageLocationHistoryEvent;
import com.amazon.helix.generated.dao.PackageLocationHistoryEventDao;
import com.amazon.helix.generated.dao.PackageLocationHistoryEventDao.Properties;
import com.amazon.helix.provider.PackageLocationHistoryEventProvider;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class PackageLocationHistoryEventProviderLite implements PackageLocationHistoryEventProvider {

    private PackageLocationHistoryEventDao packageLocationHistoryEventDao;
    private MetricUtils metricUtils;

    public PackageLocationHistoryEventProviderLite(final PackageLocationHistoryEventDao
            packageLocationHistoryEventDao, final MetricUtils metricUtils) {
        this.packageLocationHistoryEventDao = packageLocationHistoryEventDao;
        this.metricUtils = metricUtils;
    }

    @Override
    public List<PackageLocationHistoryEvent> getUnprocessedEvents() {
        try {
            // Processed is stored as 0 or 1, so notEq(true) matches rows whose flag is 0, meaning
            // events not yet marked.
            return packageLocationHistoryEventDao.queryBuilder()
                    .where(Properties.Processed.notEq(true))
                    .list();
        } catch (RuntimeException exception) {
            Timber.e(exception, "Error getting unprocessed package location history events");
            metricUtils.emitMetric(MetricName.PACKAGE_LOCATION_HISTORY_EVENT_DAO_READ_ERR, "getUnprocessedEvents");
            throw exception;
        }
    }

    @Override
    public void markEventsAsProcessed(final List<PackageLocationHistoryEvent> events) {
        try {
            // Flags are set on the in-memory objects first, and updateInTx then writes them; each
            // event needs an id from an earlier insert so the update reaches its row.
            for (PackageLocationHistoryEvent event : events) {
                event.setProcessed(true);
            }
            // An empty list skips the DAO call, so no transaction is opened for nothing to update.
            if (!events.isEmpty()) {
                packageLocationHistoryEventDao.updateInTx(events);
            }
        } catch (RuntimeException exception) {
            Timber.e(exception, "Error marking package location history events as processed");
            metricUtils.emitMetric(MetricName.PACKAGE_LOCATION_HISTORY_EVENT_DAO_UPDATE_ERR,
                                   "markEventsAsProcessed");
            throw exception;
        }
    }

    @Override
    public void deleteAllProcessedEvents() {
        try {
            // The rows are deleted directly in SQL, and objects already loaded into memory are not
            // detached from the DAO's cache.
            packageLocationHistoryEventDao.queryBuilder()
                    .where(Properties.Processed.eq(true))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        } catch (RuntimeException exception) {
            Timber.e(exception, "Unable to delete all processed package location history events");
            metricUtils.emitMetric(MetricName.PACKAGE_LOCATION_HISTORY_EVENT_DAO_REMOVE_ERR, "deleteAllProcessedEvents");
            throw exception;
        }
    }

    @Override
    public void addPackageLocationHistoryEvent(
            final PackageLocationHistoryEvent packageLocationHistoryEvent) {
        // Only the single-event path stamps the current time, overwriting any timestamp already
        // set; the list path keeps whatever timestamps the caller provided.
        packageLocationHistoryEvent.setEventTimeStamp(new Date());
        addPackageLocationHistoryEvents(Collections.singletonList(packageLocationHistoryEvent));
    }

    @Override
    public void addPackageLocationHistoryEvents(
            final List<PackageLocationHistoryEvent> packageLocationHistoryEvents) {
        try {
            // All events are inserted in one transaction, and each gets its new row id through the
            // DAO's updateKeyAfterInsert.
            packageLocationHistoryEventDao.insertInTx(packageLocationHistoryEvents);
        } catch (RuntimeException exception) {
            // Package ids are joined with trailing spaces, for example "P1 P2 ", so the log shows
            // which events the failed batch contained.
            StringBuilder packageIds = new StringBuilder();
            for (PackageLocationHistoryEvent packageLocationHistoryEvent : packageLocationHistoryEvents) {
                packageIds.append(packageLocationHistoryEvent.getPackageId()).append(' ');
            }
            Timber.e(exception,"Error adding package location history events: %s",
                     packageIds.toString());
            metricUtils.emitMetric(MetricName.PACKAGE_LOCATION_HISTORY_EVENT_DAO_INSERT_ERR,
                                   "addPackageLocationHistoryEvents");
            throw exception;
        }
    }

    @Override
    public void deleteAll() {
        try {
            packageLocationHistoryEventDao.deleteAll();
        } catch (RuntimeException exception) {
            Timber.e(exception, "Unable to delete all package location history events");
            // No throw follows, so a failed delete-all is only logged and counted, and the caller
            // continues as if it had succeeded.
            metricUtils.emitMetric(MetricName.PACKAGE_LOCATION_HISTORY_EVENT_DAO_REMOVE_ERR, "deleteAll");
        }
    }
}
