package com.amazon.helix.provider.lite;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.TaskState;
import com.amazon.helix.domain.TaskType;
import com.amazon.helix.domain.entities.Task;
import com.amazon.helix.generated.dao.TaskDao;
import com.amazon.helix.notification.impl.SurveyTaskMetadata;
import com.amazon.helix.provider.TaskProvider;
import com.amazon.helix.ui.notification.survey.SurveyFeature;
import com.amazon.helix.ui.notification.survey.SurveyTrigger;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

/**
 * Provides read and write access for Task, Tasks belong to diffrent types that are used to track the HandHeld events,
 * like Survey. Provider exposes the methods to read tasks per taskType, taskState, autoIncrementId or taskIdentifier.
 * A task object also has a ext identifier that is a unique identifier for the resource.
 */
public class TaskProviderLite implements TaskProvider {
    /**
     * The DAO, metric helper and Gson instance come in through the constructor; every DAO failure
     * below is logged and counted through metricUtils.
     */
    private TaskDao taskDao;
    private MetricUtils metricUtils;
    private Gson gsonUtil;

    public TaskProviderLite(TaskDao taskDao, MetricUtils metricUtils, Gson gson){
        this.taskDao = taskDao;
        this.metricUtils = metricUtils;
        this.gsonUtil = gson;
    }

    /**
     * Gets the list of all task JV object
     * @return taskList
     */
    @Override
    public List<Task> getAllTasks() {
        // Read failures are logged and counted under TASK_DAO_READ_ERR, then rethrown to the
        // caller.
        try {
            return taskDao.loadAll();
        } catch (RuntimeException e) {
            Timber.e(e, "Error getting list of all task");
            metricUtils.emitMetric(MetricUtils.MetricName.TASK_DAO_READ_ERR, "getAllTasks");
            throw e;
        }
    }

    /**
     * Gets list of all the task JV objects that are not EveryTimeSurvey task..
     * @return all tasks except EveryTimeSurvey tasks.
     */
    @Override
    public List<Task> getAllTasksExceptEveryTimeSurvey() {
        try {
            // When the nested read fails, the error is logged and counted inside that call and
            // then again here, so one failure gives two metric entries.
            List<Task> list = getAllTasks();
            // removeAll matches entries with Task.equals.
            list.removeAll(getAllEveryTimeSurveyTasks());
            return list;
        } catch (RuntimeException e) {
            Timber.e(e, "Error getting list of all task except EveryTimeSurvey");
            metricUtils.emitMetric(MetricUtils.MetricName.TASK_DAO_READ_ERR, "getAllTasksExceptEveryTimeSurvey");
            throw e;
        }
    }

    /**
     * Returns survey tasks whose metadata trigger is EVERY_TIME_USE, compared without regard to
     * case. Null tasks and tasks without parsable metadata are skipped.
     */
    @Override
    public List<Task> getAllEveryTimeSurveyTasks() {

        try {
            // Survey tasks are filtered by the trigger stored in their JSON metadata.
            List<Task> tasks = getAllTasksByTaskType(TaskType.SURVEY);
            List<Task> evertTimeSurveyTasks = new ArrayList<>();
            for (Task task : tasks) {
                if (task == null) {
                    continue;
                }
                // Gson yields null for null metadata, so those tasks fall through the null check
                // below. Malformed JSON throws, and that exception is logged and rethrown.
                SurveyTaskMetadata metadata = gsonUtil
                        .fromJson(task.getTaskMetadata(), SurveyTaskMetadata.class);
                if (metadata != null && SurveyTrigger.EVERY_TIME_USE.name()
                        .equalsIgnoreCase(metadata.getSurveyTrigger())) {
                    evertTimeSurveyTasks.add(task);
                }
            }
            return evertTimeSurveyTasks;
        } catch (RuntimeException e) {
            Timber.e(e, "Error getting list of all EveryTimeSurvey survey tasks");
            metricUtils.emitMetric(MetricUtils.MetricName.TASK_DAO_READ_ERR, "getAllEveryTimeSurveyTasks");
            throw e;
        }
    }
    /**
     * Same filter as above, but on the metadata's feature name. surveyFeature must be non-null.
     * Tasks with null metadata are skipped. Read errors are logged only inside
     * getAllTasksByTaskType.
     */
    @Override
    public List<Task> getAllSurveyTaskByFeature(SurveyFeature surveyFeature) {
        // Survey tasks are filtered by the feature stored in their JSON metadata.
        List<Task> tasks = getAllTasksByTaskType(TaskType.SURVEY);
        List<Task> requestedSurveyTasks = new ArrayList<>();
        for (Task task : tasks) {
            if (task.getTaskMetadata() != null) {
                SurveyTaskMetadata metadata = gsonUtil
                        .fromJson(task.getTaskMetadata(),
                                SurveyTaskMetadata.class);
                if (surveyFeature.name().equalsIgnoreCase(metadata.getSurveyFeature())) {
                    requestedSurveyTasks.add(task);
                }
            }
        }
        return requestedSurveyTasks;
    }

    /**
     * This method returns task JV objects of unassigned state for a given task type.
     * Unassigned state means the task for which request cycle is possibly not started yet.
     *
     * @param taskType of TaskType enum type.
     * @return list of Task entities.
     */
    @Override
    public List<Task> getAllUnassignedTasksByTaskType(TaskType taskType) {
        try {
            // The state column is matched on the enum name string, while the type is matched on
            // the TaskType value itself.
            return taskDao.queryBuilder()
                    .where(TaskDao.Properties.TaskState.eq(TaskState.UNASSIGNED.name()),
                            TaskDao.Properties.TaskType.eq(taskType))
                    .list();
        } catch (RuntimeException e) {
            Timber.e(e, "Error getting in all unassigned Task for taskType: %s", taskType.toString());
            metricUtils.emitMetric(MetricUtils.MetricName.TASK_DAO_READ_ERR, "getAllUnassignedTaskByTaskType");
            throw e;
        }
    }

    @Override
    public List<Task> getAllTasksByTaskType(TaskType taskType) {
        try {
            return taskDao.queryBuilder().where(TaskDao.Properties.TaskType.eq(taskType)).list();
        } catch (RuntimeException e) {
            Timber.e(e, "Error getting in all Task for taskType: %s", taskType.toString());
            metricUtils.emitMetric(MetricUtils.MetricName.TASK_DAO_READ_ERR, "getAllTaskByTaskType");
            throw e;
        }
    }

    @Override
    public List<Task> getTasksByState(String taskState) {
        try {
            // The state is compared as a raw string, so callers should pass a TaskState name such
            // as TaskState.COMPLETED.name().
            return taskDao.queryBuilder().where(TaskDao.Properties.TaskState.eq(taskState)).list();
        } catch (RuntimeException e) {
            Timber.e(e, "Error getting in tasks for taskState: %s", taskState);
            metricUtils.emitMetric(MetricUtils.MetricName.TASK_DAO_READ_ERR, "getTaskByState");
            throw e;
        }
    }

    /**
     * Get task JV object that is stored in the db for the corresponding identifier
     *
     * @param extIdentifier Strings id that is known externally for the task.
     * @return task for the given externalId, identifier
     */
    @Override
    public Task getTaskByExtIdentifier(String extIdentifier) {
        try {
            // unique() returns null when no task matches and throws when more than one row
            // matches; that exception is logged and rethrown.
            return taskDao.queryBuilder()
                    .where(TaskDao.Properties.TaskExtIdentifier.eq(extIdentifier))
                    .unique();

        } catch (RuntimeException e) {
            Timber.e(e, "Error getting unique task for: %s", extIdentifier);
            metricUtils.emitMetric(MetricUtils.MetricName.TASK_DAO_READ_ERR, "getTaskByExtIdentifier");
            throw e;
        }
    }

    /**
     * Gets the task JV object for an id/
     *
     * @param id of type Long.
     * @return Task, given id, null otherwise.
     */
    @Override
    public Task getTaskById(Long id) {
        try {
            // Returns null when no row has this id.
            return taskDao.queryBuilder().where(TaskDao.Properties.Id.eq(id)).unique();

        } catch (RuntimeException e) {
            Timber.e(e, "Error getting unique task for autoIncrementId: %s", id);
            metricUtils.emitMetric(MetricUtils.MetricName.TASK_DAO_READ_ERR, "getTaskById");
            throw e;
        }
    }

    /**
     * Deletes the task.
     * @param task Task object to delete.
     */
    @Override
    public void deleteTask(Task task) {
        // The single task is wrapped in a one-element list so it goes through the same
        // transaction, logging and metrics as a batch delete.
        deleteTasks(Arrays.asList(task));
    }

    /**
     * deletes the list of task objects from db.
     * @param tasks List of Task Object to delete.
    */
    @Override
    public void deleteTasks(List<Task> tasks) {
        try {
            // The whole list is deleted in one transaction.
            taskDao.deleteInTx(tasks);
        } catch (RuntimeException e) {
            Timber.e(e, "Error deleting task");
            metricUtils.emitMetric(MetricUtils.MetricName.TASK_DAO_REMOVE_ERR, "deleteTasks");
            throw e;
        }
    }

    /**
     * Add Task.
     *
     * @param task Task to insert
     */
    @Override
    public void addTask(Task task) {
        // The single task is wrapped in a one-element list and uses the batch insert path.
        addTasks(Arrays.asList(task));
    }

    /**
     * Insert into Task table.
     *
     * @param tasks List of tasks
     */
    @Override
    public void addTasks(List<Task> tasks) {
        try {
            // Like update and delete, an insert failure is logged, counted and rethrown to the
            // caller.
            taskDao.insertInTx(tasks);
        } catch (RuntimeException e) {
            Timber.e(e, "Error inserting task");
            metricUtils.emitMetric(MetricUtils.MetricName.TASK_DAO_INSERT_ERR, "addTasks");
            throw e;
        }
    }

    /**
     * Updates task table.
     *
     * @param tasks List of tasks
     */
    @Override
    public void updateTasks(List<Task> tasks) {
        try {
            // The whole list is updated in one transaction; a failure is counted and rethrown.
            taskDao.updateInTx(tasks);
        } catch (RuntimeException e) {
            Timber.e(e, "Error updating task");
            metricUtils.emitMetric(MetricUtils.MetricName.TASK_DAO_UPDATE_ERR, "updateTasks");
            throw e;
        }
    }

    /**
     * Updates the task.
     * @param task Task to update
     */
    @Override
    public void updateTask(Task task) {
        updateTasks(Arrays.asList(task));
    }

    /**
     * Delete all taskd
     */
    @Override
    public void deleteAllTasks() {
        try {
            // Rows are removed first, and then detachAll clears the entities the DAO still holds
            // in its identity scope. This stops later loads from handing back instances of deleted
            // rows. A failure here is only logged and counted, not rethrown.
            taskDao.deleteAll();
            taskDao.detachAll();
        } catch (RuntimeException e) {
            Timber.e(e, "Error deleting all tasks with exception");
            metricUtils.emitMetric(MetricUtils.MetricName.TASK_DAO_REMOVE_ERR, "deleteAllTasks");
        }
    }

    /**
     * Marks all tasks with the given task identifier as complete.
     *
     * @param taskIdentifier String id
     */
    @Override
    public void markTaskAsComplete(String taskIdentifier) {
        try{
            // Several tasks may share one task identifier, so every match is marked.
            List<Task> taskList = taskDao.queryBuilder().where(TaskDao.Properties.TaskIdentifier.eq(
                    taskIdentifier)).distinct().list();
            for (Task task : taskList) {
                if (task != null) {
                    task.setTaskState(TaskState.COMPLETED);
                }
                // Each task is written in its own transaction. If a write fails partway, earlier
                // tasks stay COMPLETED, the rest stay unchanged, and the exception is rethrown.
                taskDao.updateInTx(task);
            }
        } catch (RuntimeException e) {
            Timber.e(e, "Error marking task as complete for TaskId : %s", taskIdentifier);
            metricUtils.emitMetric(MetricUtils.MetricName.TASK_DAO_UPDATE_ERR, "markTaskAsComplete");
            throw e;
        }
    }
}
