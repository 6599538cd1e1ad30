/*
 * Keeps task history events in a generated DAO and moves them through a processed flag: read the
 * unprocessed ones, mark them processed in one update, then purge the processed rows. Each DAO
 * call is wrapped so that a RuntimeException is logged, counted as a task-event metric named after
 * the method, and rethrown. The exception is deleteAll, which only logs and counts the failure.
 */
package com.amazon.helix.provider.lite;

import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.TASK_EVENT_DAO_INSERT_ERR;
import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.TASK_EVENT_DAO_READ_ERR;
import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.TASK_EVENT_DAO_REMOVE_ERR;
import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.TASK_EVENT_DAO_UPDATE_ERR;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.entities.TaskHistoryEvent;
import com.amazon.helix.generated.dao.TaskHistoryEventDao;
import com.amazon.helix.provider.TaskHistoryEventProvider;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

/**
 * Provides functionality for working with task history events
 */
public class TaskHistoryEventProviderLite implements TaskHistoryEventProvider {

    private TaskHistoryEventDao taskHistoryEventDao;

    private MetricUtils metricUtils;

    public TaskHistoryEventProviderLite(TaskHistoryEventDao taskHistoryEventDao,
                                        MetricUtils metricUtils) {
        this.taskHistoryEventDao = taskHistoryEventDao;
        this.metricUtils = metricUtils;
    }

    @Override
    public List<TaskHistoryEvent> getUnprocessedEvents() {
        try {
            // Matches rows whose Processed column is not true, meaning those not yet passed to
            // markEventsAsProcessed.
            return taskHistoryEventDao.queryBuilder()
                    .where(TaskHistoryEventDao.Properties.Processed.notEq(true))
                    .list();
        } catch (RuntimeException e) {
            Timber.e(e, "Error getting unprocessed task history events");
            metricUtils.emitMetric(TASK_EVENT_DAO_READ_ERR, "getUnprocessedEvents");
            throw e;
        }
    }

    @Override
    public void markEventsAsProcessed(List<TaskHistoryEvent> events) {
        try {
            // The flag is set in memory first, so a failing updateInTx leaves these objects marked
            // processed while their rows are unchanged.
            for (final TaskHistoryEvent event : events) {
                event.setProcessed(true);
            }
            // Skips the DAO call for an empty list; a null list fails in the loop above and is
            // logged and rethrown.
            if (!events.isEmpty()) {
                taskHistoryEventDao.updateInTx(events);
            }
        } catch (RuntimeException e) {
            Timber.e(e, "Error marking task history events as processed");
            metricUtils.emitMetric(TASK_EVENT_DAO_UPDATE_ERR, "markEventsAsProcessed");
            throw e;
        }
    }

    @Override
    public void deleteAllProcessedEvents() {
        try {
            // Removes processed rows with one delete query, without loading them first; rows not
            // yet marked stay in the table.
            taskHistoryEventDao.queryBuilder()
                    .where(TaskHistoryEventDao.Properties.Processed.eq(true))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (RuntimeException e) {
            Timber.e(e, "Unable to delete all processed task history events");
            metricUtils.emitMetric(TASK_EVENT_DAO_REMOVE_ERR, "deleteAllProcessedEvents");
            throw e;
        }
    }

    @Override
    public void addTaskHistoryEvent(TaskHistoryEvent taskHistoryEvent) {
        // Stamps the current time, then reuses the batch path with a one-element list; events
        // passed straight to addTaskHistoryEvents keep whatever timestamps they carry.
        taskHistoryEvent.setEventTimeStamp(new Date());
        addTaskHistoryEvents(Collections.singletonList(taskHistoryEvent));
    }

    @Override
    public void addTaskHistoryEvents(List<TaskHistoryEvent> taskHistoryEvents) {
        try {
            // The batch is inserted in one transaction; on failure the catch logs every task
            // identifier in the batch, separated by spaces.
            taskHistoryEventDao.insertInTx(taskHistoryEvents);
        } catch (RuntimeException e) {
            // create a list of task ids if error is thrown
            StringBuilder taskIdList = new StringBuilder();
            for (final TaskHistoryEvent taskHistoryEvent : taskHistoryEvents) {
                taskIdList.append(taskHistoryEvent.getTaskIdentifier()).append(' ');
            }
            Timber.e(e, "Error adding task history events: %s", taskIdList.toString());
            metricUtils.emitMetric(TASK_EVENT_DAO_INSERT_ERR, "addTaskHistoryEvents");
            throw e;
        }
    }

    @Override
    public void deleteAll() {
        try {
            taskHistoryEventDao.deleteAll();
        } catch (RuntimeException e) {
            // The failure is logged and counted but not rethrown, so callers return normally even
            // when the delete fails.
            Timber.e(e, "Error deleting all task events with exception");
            metricUtils.emitMetric(TASK_EVENT_DAO_REMOVE_ERR, "deleteAll");
        }
    }
}
