package com.amazon.helix.provider.lite;

import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.PKG_DAO_REMOVE_ERR;
import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.PKG_EVENT_DAO_INSERT_ERR;
import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.PKG_EVENT_DAO_READ_ERR;
import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.PKG_EVENT_DAO_REMOVE_ERR;
import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.PKG_EVENT_DAO_UPDATE_ERR;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.PackageEventType;
import com.amazon.helix.domain.PackageState;
import com.amazon.helix.domain.entities.PackageHistoryEvent;
import com.amazon.helix.generated.dao.PackageHistoryEventDao;
import com.amazon.helix.generated.dao.PackageHistoryEventDao.Properties;
import com.amazon.helix.provider.PackageHistoryEventProvider;
import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;

import lombok.NonNull;

import timber.log.Timber;

/**
 * Provides functionality needed for reading and persisting package history events in the database.
 */
public class PackageHistoryEventProviderLite implements PackageHistoryEventProvider {

    private PackageHistoryEventDao packageHistoryEventDao;

    private MetricUtils metricUtils;

    public PackageHistoryEventProviderLite(PackageHistoryEventDao packageHistoryEventDao,
                                           MetricUtils metricUtils) {
        this.packageHistoryEventDao = packageHistoryEventDao;
        this.metricUtils = metricUtils;
    }

    /**
     * Returns package history events for any identifier type.
     *
     * @param unknownIdentifier any identifier for a package
     * @return package history events which match that identifier
     */
    @Override
    public List<PackageHistoryEvent> getEventsForUnknownIdentifier(@NonNull String unknownIdentifier) {
        // The identifier is matched against the package id and both pickup code columns. A row
        // that matches more than one, such as one whose PackageId and CustomerPickupCode are
        // equal, is still returned only once.
        try {
            return packageHistoryEventDao.queryBuilder().whereOr(
                    Properties.PackageId.eq(unknownIdentifier),
                    Properties.CustomerPickupCode.eq(unknownIdentifier),
                    Properties.CarrierPickupCode.eq(unknownIdentifier)
            ).list();
        } catch (RuntimeException e) {
            // Read failures are logged, counted under the read-error metric tagged with the method
            // name, and rethrown so the caller still sees them. Only RuntimeException is caught.
            Timber.e(e, "Error getting package history event from unknown identifier: ");
            metricUtils.emitMetric(PKG_EVENT_DAO_READ_ERR, "getEventsForUnknownIdentifier");
            throw e;
        }
    }

    /**
     * Retrieves a package event for a given package id and event type
     *
     * @param packageId     the package id of the event to retrieve [not null]
     * @param packageEventType the type of package event to retrieve [not null]
     * @return the package event associated with the package id and event type; absent if none available
     */
    @Override
    public Optional<PackageHistoryEvent> getEventsForPackageIdAndEventType(@NonNull String packageId, @NonNull PackageEventType packageEventType) {
        try {
            // unique() yields null when no row matches, which becomes absent here. More than one
            // row with this package id and event type makes it throw, and the catch below logs and
            // rethrows that.
            return Optional.fromNullable(packageHistoryEventDao.queryBuilder()
                    .where(Properties.PackageId.eq(packageId),
                            Properties.PackageEventType.eq(packageEventType))
                    .unique());
        } catch (RuntimeException e) {
            Timber.e(e, "Error getting package history event by package Id and event type: ");
            metricUtils.emitMetric(PKG_EVENT_DAO_READ_ERR, "getEventsForPackageIdAndEventType");
            throw e;
        }
    }

    /**
     * Retrieves package events for a given package Id and status.
     *
     * @param packageId    the package id to retrieve the events for [not null]
     * @param packageState the package state to retrieve the events for [not null]
     * @return the package events associated with the package id and state; can be empty if none available
     */
    @Override
    public List<PackageHistoryEvent> getEventsForPackageIdAndState(@NonNull String packageId,
                                                                   @NonNull PackageState packageState) {
        try {
            return packageHistoryEventDao.queryBuilder()
                    .where(Properties.PackageId.eq(packageId),
                            Properties.PackageState.eq(packageState))
                    .list();
        } catch (RuntimeException e) {
            Timber.e(e, "Error getting package history event by package Id and state: ");
            metricUtils.emitMetric(PKG_EVENT_DAO_READ_ERR, "getEventsForPackageIdAndState");
            throw e;
        }
    }

    /**
     * Retrieves package events for a given package Id.
     *
     * @param packageId the package id to retrieve the events for [not null]
     * @return the package events associated with the package Id; can be empty if none available
     */
    @Override
    public List<PackageHistoryEvent> getEventsForPackageId(@NonNull String packageId) {
        try {
            return packageHistoryEventDao.queryBuilder()
                    .where(Properties.PackageId.eq(packageId))
                    .list();
        } catch (RuntimeException e) {
            Timber.e(e, "Error getting package history events by package Id: ");
            metricUtils.emitMetric(PKG_EVENT_DAO_READ_ERR, "getEventsForPackageId");
            throw e;
        }
    }

    /**
     * Returns all of the unprocessed package events
     *
     * @return a list of all package events that have not been processed
     */
    @Override
    public List<PackageHistoryEvent> getUnprocessedPackageEvents() {
        try {
            return packageHistoryEventDao.queryBuilder()
                    .where(Properties.Processed.notEq(true))
                    .list();
        } catch (RuntimeException e) {
            Timber.e(e, "Error getting unprocessed package history events: ");
            metricUtils.emitMetric(PKG_EVENT_DAO_READ_ERR, "getUnprocessedPackageEvents");
            throw e;
        }
    }

    /**
     * Fetch the most recently processed package events up to indicated limit
     *
     * @param limit the maximum number of processed events to return
     * @return a list of the last processed package events that have been processed. Will be empty if no events have been processed.
     */
    @Override
    public List<PackageHistoryEvent> getLastProcessedPackageEvents(int limit) {
        // A zero or negative limit returns an empty list without touching the database.
        if (limit > 0) {
            try {
                // notEq(false) selects rows stored as processed. Ordering by descending Id puts
                // the largest ids first, so a limit of 5 returns the five processed rows with the
                // highest ids.
                return packageHistoryEventDao.queryBuilder()
                        .where(Properties.Processed.notEq(false))
                        .orderDesc(Properties.Id)
                        .limit(limit)
                        .list();
            } catch (RuntimeException e) {
                Timber.e(e, "Error getting processed package history events: ");
                metricUtils.emitMetric(PKG_EVENT_DAO_READ_ERR, "getLastProcessedPackageEvents");
                throw e;
            }
        }
        // A new mutable list, so callers may add to it.
        return new ArrayList<>();
    }

    /**
     * Marks package history events as processed
     *
     * @param packageHistoryEvents the PackageHistoryEvents that should be marked as processed [not null]
     */
    @Override
    public void markPackageHistoryEventsAsProcessed(@NonNull List<PackageHistoryEvent> packageHistoryEvents) {
        try {
            // The flags are set on the caller's objects before the write. If the update fails they
            // stay true in memory while the stored rows are unchanged.
            for (final PackageHistoryEvent packageHistoryEvent : packageHistoryEvents) {
                packageHistoryEvent.setProcessed(true);
            }
            // An empty list makes no DAO call at all.
            if (!packageHistoryEvents.isEmpty()) {
                // updateInTx writes every row in one transaction, so either all of the events are
                // stored as processed or none are.
                packageHistoryEventDao.updateInTx(packageHistoryEvents);
            }
        } catch (RuntimeException e) {
            Timber.e(e, "Error marking package history events as processed: ");
            metricUtils.emitMetric(PKG_EVENT_DAO_UPDATE_ERR, "markPackageHistoryEventsAsProcessed");
            throw e;
        }
    }

    /**
     * Adds a list of {@link PackageHistoryEvent}
     *
     * @param packageHistoryEvents the List of PackageHistoryEvents to be added [not null]
     */
    @Override
    public void addPackageHistoryEvents(@NonNull List<PackageHistoryEvent> packageHistoryEvents) {
        try {
            // insertInTx inserts the whole batch in one transaction, so if any insert fails none
            // of the batch is kept.
            packageHistoryEventDao.insertInTx(packageHistoryEvents);
        } catch (RuntimeException e) {
            // create a list of package ids if error is thrown
            StringBuilder packageIdList = new StringBuilder();
            // Each package id is followed by a space, so two events log as "P1 P2 ".
            for (final PackageHistoryEvent packageHistoryEvent : packageHistoryEvents) {
                packageIdList.append(packageHistoryEvent.getPackageId()).append(' ');
            }
            Timber.e(e, "Error adding package history events: %s", packageIdList.toString());
            metricUtils.emitMetric(PKG_EVENT_DAO_INSERT_ERR, "addPackageHistoryEvents");
            throw e;
        }
    }

    /**
     * Adds a PackageHistoryEvent
     *
     * @param packageHistoryEvent the package history event [not null]
     */
    @Override
    public void addPackageHistoryEvent(@NonNull PackageHistoryEvent packageHistoryEvent) {
        try {
            // On failure only this event's package id is logged.
            packageHistoryEventDao.insertInTx(packageHistoryEvent);
        } catch (RuntimeException e) {
            Timber.e(e, "Adding package history events: %s", packageHistoryEvent.getPackageId());
            metricUtils.emitMetric(PKG_EVENT_DAO_INSERT_ERR, "addPackageHistoryEvent");
            throw e;
        }
    }

    /**
     * Removes the package history events associated with the given package id
     *
     * @param packageId removal will occur based on the package id
     */
    @Override
    public void removePackageHistoryEventByPackageId(@NonNull String packageId) {
        try {
            // This bulk delete bypasses the DAO's identity scope. detachAll must follow it so
            // cached entities for the deleted rows are not served from memory afterwards.
            packageHistoryEventDao.queryBuilder().where(Properties.PackageId.eq(packageId))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            packageHistoryEventDao.detachAll();
        } catch (RuntimeException e) {
            Timber.e(e, "Error removing package event by package Id: ");
            metricUtils.emitMetric(PKG_EVENT_DAO_REMOVE_ERR, "removePackageHistoryEventByPackageId");
            throw e;
        }
    }

    /**
     * Deletes all package history events from the table
     */
    @Override
    public void deleteAllEvents() {
        try {
            // Clearing the identity scope after the delete keeps any already-loaded entity from
            // outliving its row.
            packageHistoryEventDao.deleteAll();
            packageHistoryEventDao.detachAll();
        } catch (RuntimeException e) {
            Timber.e(e, "Unable to delete all events");
            metricUtils.emitMetric(PKG_DAO_REMOVE_ERR, "deleteAllEvents");
            throw e;
        }
    }
}
