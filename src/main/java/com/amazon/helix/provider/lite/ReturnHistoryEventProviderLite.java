/*
 * Stores and reads return history events through a generated DAO, using a processed flag so
 * callers can fetch unprocessed events, mark them processed, and later purge the processed ones.
 * Every operation wraps its DAO call. On a RuntimeException it logs the error, emits a
 * return-event metric tagged with the method name, and rethrows. The one exception is deleteAll,
 * which logs and counts the failure but does not rethrow. Single adds stamp the current time and
 * then go through the batch insert.
 */
package com.amazon.helix.provider.lite;

import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.RETURN_EVENT_DAO_INSERT_ERR;
import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.RETURN_EVENT_DAO_READ_ERR;
import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.RETURN_EVENT_DAO_REMOVE_ERR;
import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.RETURN_EVENT_DAO_UPDATE_ERR;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.HelixReturnEventType;
import com.amazon.helix.domain.entities.ReturnHistoryEvent;
import com.amazon.helix.generated.dao.ReturnHistoryEventDao;
import com.amazon.helix.provider.ReturnHistoryEventProvider;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

/**
 * Provides functionality for working with return history events
 */
public class ReturnHistoryEventProviderLite implements ReturnHistoryEventProvider {

    /**
     * Generated DAO that every read, update and delete goes through; assigned only in the
     * constructor.
     */
    private ReturnHistoryEventDao returnHistoryEventDao;

    private MetricUtils metricUtils;

    public ReturnHistoryEventProviderLite(ReturnHistoryEventDao returnHistoryEventDao,
                                          MetricUtils metricUtils) {
        this.returnHistoryEventDao = returnHistoryEventDao;
        this.metricUtils = metricUtils;
    }

    /**
     * Selects rows whose Processed column is not true, which are the events that
     * markEventsAsProcessed has not yet flagged.
     */
    @Override
    public List<ReturnHistoryEvent> getUnprocessedEvents() {
        try {
            return returnHistoryEventDao.queryBuilder()
                    .where(ReturnHistoryEventDao.Properties.Processed.notEq(true))
                    .list();
        } catch (RuntimeException e) {
            Timber.e(e, "Error getting unprocessed return history events: ");
            metricUtils.emitMetric(RETURN_EVENT_DAO_READ_ERR, "getUnprocessedEvents");
            throw e;
        }
    }

    /**
     * Uses the same filter as getUnprocessedEvents, narrowed to one return event type; the two
     * conditions passed to where() must both hold.
     */
    @Override
    public List<ReturnHistoryEvent> getUnprocessedEventsByEventType(HelixReturnEventType type) {
        try {
            return returnHistoryEventDao.queryBuilder()
                    .where(ReturnHistoryEventDao.Properties.ReturnEventType.eq(type),
                           ReturnHistoryEventDao.Properties.Processed.notEq(true))
                    .list();
        } catch (RuntimeException e) {
            Timber.e(e, "Error getting unprocessed return history events: ");
            metricUtils.emitMetric(RETURN_EVENT_DAO_READ_ERR, "getUnprocessedEventsByEventType");
            throw e;
        }
    }

    @Override
    public void markEventsAsProcessed(List<ReturnHistoryEvent> events) {
        try {
            // Flags are set on the in-memory objects before the update, so if updateInTx fails the
            // passed objects still read as processed while their rows do not.
            for (final ReturnHistoryEvent event : events) {
                event.setProcessed(true);
            }
            // An empty list skips the DAO call entirely; a null list fails in the loop above and
            // goes through the catch.
            if (!events.isEmpty()) {
                returnHistoryEventDao.updateInTx(events);
            }
        } catch (RuntimeException e) {
            Timber.e(e, "Error marking return history events as processed: ");
            metricUtils.emitMetric(RETURN_EVENT_DAO_UPDATE_ERR, "markEventsAsProcessed");
            throw e;
        }
    }

    @Override
    public void deleteAllProcessedEvents() {
        try {
            // Deletes with a single query, without loading the rows first; only rows whose
            // Processed is true are removed, so unprocessed events survive.
            returnHistoryEventDao.queryBuilder()
                    .where(ReturnHistoryEventDao.Properties.Processed.eq(true))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (RuntimeException e) {
            Timber.e(e, "Unable to delete all processed return events");
            metricUtils.emitMetric(RETURN_EVENT_DAO_REMOVE_ERR, "deleteAllProcessedEvents");
            throw e;
        }
    }

    @Override
    public void addReturnHistoryEvent(ReturnHistoryEvent returnHistoryEvent) {
        // Only the single-event path stamps the current time; addReturnHistoryEvents stores
        // whatever timestamps the events already carry.
        returnHistoryEvent.setEventTimeStamp(new Date());
        addReturnHistoryEvents(Collections.singletonList(returnHistoryEvent));
    }

    @Override
    public void addReturnHistoryEvents(List<ReturnHistoryEvent> returnHistoryEvents) {
        try {
            // The whole batch is inserted in one transaction.
            returnHistoryEventDao.insertInTx(returnHistoryEvents);
        } catch (RuntimeException e) {
            // create a list of rma ids if error is thrown
            StringBuilder rmaIdList = new StringBuilder();
            // Builds a space-separated id list for the log message; for example, rma ids R1 and R2
            // give "R1 R2 ".
            for (final ReturnHistoryEvent returnHistoryEvent : returnHistoryEvents) {
                rmaIdList.append(returnHistoryEvent.getRmaId()).append(' ');
            }
            Timber.e(e, "Error adding return history events: %s", rmaIdList.toString());
            metricUtils.emitMetric(RETURN_EVENT_DAO_INSERT_ERR, "addReturnHistoryEvents");
            throw e;
        }
    }

    @Override
    public void deleteAll() {
        try {
            returnHistoryEventDao.deleteAll();
        } catch (RuntimeException e) {
            Timber.e(e, "Unable to delete all return events");
            // There is no rethrow here, unlike the other methods: a failed delete is only logged
            // and counted, and the caller returns normally.
            metricUtils.emitMetric(RETURN_EVENT_DAO_REMOVE_ERR, "deleteAll");
        }
    }

}
