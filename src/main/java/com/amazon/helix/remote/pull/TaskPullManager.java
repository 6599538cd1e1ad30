/*
 * Pulls every page of remote tasks, maps them to Task entities keyed by external id, and brings
 * local storage in line with them. Survey tasks with the EVERY_TIME_USE trigger take a separate
 * path: they are keyed by survey feature, written as JSON to SharedPreferences and removed from
 * the database. All other tasks are inserted, updated or deleted through TaskProvider by comparing
 * the remote and local maps on external id. Local task state wins over remote state except when
 * the remote reports COMPLETED, and the outcome is reported through a metric and an analytics
 * event.
 */
package com.amazon.helix.remote.pull;

import android.content.SharedPreferences;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.TaskState;
import com.amazon.helix.domain.TaskType;
import com.amazon.helix.domain.entities.Task;
import com.amazon.helix.event.Attribute;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.event.pinpoint.HelixAnalyticsEvent;
import com.amazon.helix.notification.impl.SurveyTaskMetadata;
import com.amazon.helix.provider.TaskProvider;
import com.amazon.helix.remote.client.dto.pull.RemoteTaskResponse;
import com.amazon.helix.remote.client.dto.pull.RemoteTaskUpdate;
import com.amazon.helix.remote.client.dto.pull.RemoteToTaskMapper;
import com.amazon.helix.remote.dagger.RemoteScope;
import com.amazon.helix.ui.notification.survey.SurveyFeature;
import com.amazon.helix.ui.notification.survey.SurveyTrigger;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;
import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;

import timber.log.Timber;

/**
 * Class with 'business logic' for retrieving remoteTaskPulls and synchronize with the local Db. Ensures an efficient update by finding the difference between the remoteTaskPulls and the locally known tasks
 * and minimizing DB interaction.
 */
@RemoteScope
public class TaskPullManager {

    private final HelixAnalyticsClient analyticsClient;
    private final RemoteTaskUpdatePuller remoteTaskUpdatePuller;
    private TaskProvider taskProvider;
    private MetricUtils metricUtils;
    /**
     * Holds the every-time survey tasks as JSON, under the key EVERY_TIME_SURVEY_ plus the feature
     * name.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Created here, not injected; it reads SurveyTaskMetadata from task metadata strings and
     * serializes tasks into preferences.
     */
    private Gson gson;

    @Inject
    public TaskPullManager(TaskProvider taskProvider,
                           MetricUtils metricUtils,
                           HelixAnalyticsClient analyticsClient,
                           RemoteTaskUpdatePuller remoteTaskUpdatePuller,
                           SharedPreferences sharedPreferences) {
        this.taskProvider = taskProvider;
        this.metricUtils = metricUtils;
        this.analyticsClient = analyticsClient;
        this.remoteTaskUpdatePuller = remoteTaskUpdatePuller;
        this.gson = new Gson();
        this.sharedPreferences = sharedPreferences;
    }

    public void pullAndUpdateTasks() {
        // The empty key requests the first page, each response's key feeds the next call, and an
        // empty key ends the loop; e.g. replies with keys "a", "b" and "" give three calls, with
        // all their updates gathered in one list.
        String paginationKey = "";
        List<RemoteTaskUpdate> remoteTaskUpdates = new ArrayList<>();
        do {
            RemoteTaskResponse remoteTaskResponse = remoteTaskUpdatePuller.getTaskUpdates(paginationKey);
            remoteTaskUpdates.addAll(remoteTaskResponse.getRemoteTaskUpdateList());
            paginationKey = remoteTaskResponse.getEncodedPaginationKey();
        } while (!paginationKey.isEmpty());
        // All pages are collected before any local change, so a failed page fetch stops the pull
        // before storage is touched.
        Map<String, Task> remoteTasks = mapRemoteTasks(remoteTaskUpdates);
        Map<SurveyFeature, Task> remoteTasksEveryTimeSurvey = getEveryTimeSurveyTasks(remoteTasks);
        Map<String, Task> remoteTasksWithoutEveryTimeSurvey = filterEveryTimeSurveyTasks(remoteTasks);
        // Local every-time survey tasks are left out here, so syncTaskData never inserts, updates
        // or deletes them; syncEverytimeSurveyTasks handles them instead.
        Map<String, Task> localTasks = getAllLocalTasksExceptEveryTime();
        syncEverytimeSurveyTasks(taskProvider.getAllEveryTimeSurveyTasks(), remoteTasksEveryTimeSurvey);
        syncTaskData(remoteTasksWithoutEveryTimeSurvey, localTasks);
        Timber.d("Completed remote task pull. Total remote tasks received: %s", remoteTaskUpdates.size());
        // Reached only when no step above threw; otherwise the exception leaves the method before
        // success is reported.
        metricUtils.emitMetric(MetricUtils.MetricName.REMOTE_TASK_PULL_SUCCESS, "pullAndUpdateTasks");
        analyticsClient.sendEvent(
                new HelixAnalyticsEvent(Event.APP_INITIATED_TASK_PULL)
                        .withAttribute(Attribute.IS_SUCCESSFUL, true)
        );
    }

    private void syncEverytimeSurveyTasks(List<Task> tasksInDb, Map<SurveyFeature, Task> remoteEveryTimeSurveyTasks) {
        // Every time Survey is not stored in the local db. Just store it in Shared Preference.
        removeEveryTimeSurveyFromSharedPref();
        // Runs after the removal above, so a feature the remote no longer sends has no stale entry
        // left.
        insertEverytimeSurveyTaskInSharedPref(remoteEveryTimeSurveyTasks);
        // Deletes each stored every-time survey task whose feature is absent from the remote map;
        // a task whose feature is present remotely stays in the database.
        removeEveryTimeSurveyFromLocalDb(tasksInDb, remoteEveryTimeSurveyTasks);
    }

    private void removeEveryTimeSurveyFromSharedPref() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Both features are cleared whatever the remote sends; the loop below writes back only
        // those it received.
        editor.remove("EVERY_TIME_SURVEY_" + SurveyFeature.C2C);
        editor.remove("EVERY_TIME_SURVEY_" + SurveyFeature.GENERAL);
        editor.apply();
    }

    private void insertEverytimeSurveyTaskInSharedPref(Map<SurveyFeature, Task> remoteEveryTimeSurveyTasks) {
        for (SurveyFeature surveyFeature : remoteEveryTimeSurveyTasks.keySet()) {
            Task task = remoteEveryTimeSurveyTasks.get(surveyFeature);
            if (task != null) {
                // The preference key below is built from this metadata's feature string, not from
                // the map key.
                SurveyTaskMetadata surveyTaskMetadata = gson.fromJson(task.getTaskMetadata(),
                        SurveyTaskMetadata.class);
                analyticsClient.sendEvent(
                        new HelixAnalyticsEvent(Event.APP_SYNCED_SURVEY_TASK)
                                .withAttribute(Attribute.SURVEY_ID, task.getTaskIdentifier())
                );
                Timber.d("Not writing EVERY_TIME_SURVEY in Db during sync : SurveyId %s", task.getTaskIdentifier());
                // The event timestamp is cleared before the task is stored
                task.setEventTimeStamp(null);
                // Each task is written through its own editor, and apply() saves asynchronously;
                // the Task mutated above is the same object held in the remote map.
                sharedPreferences.edit().putString("EVERY_TIME_SURVEY_"
                        + surveyTaskMetadata.getSurveyFeature(), gson.toJson(task)).apply();
                Timber.d("Updated EVERY_TIME_USE in shared preference : SurveyId %s", task.getTaskIdentifier());
            }
        }
    }

    private void removeEveryTimeSurveyFromLocalDb(List<Task> localTasks, Map<SurveyFeature, Task> remoteTasks) {
        List<Task> tasksToRemove = new ArrayList<>();
        for (Task task : localTasks) {
            if (!remoteTasks.containsKey(getFeatureFromSurveyTask(task))) {
                tasksToRemove.add(task);
            }
        }
        // Called even when the list is empty, unlike the insert, update and delete steps of
        // syncTaskData.
        taskProvider.deleteTasks(tasksToRemove);
    }

    private SurveyFeature getFeatureFromSurveyTask(@Nullable Task task) {
        // Null or non-survey tasks yield null without any metadata parsing.
        if (task != null && task.getTaskType() == TaskType.SURVEY) {
            SurveyTaskMetadata surveyTaskMetadata = gson.fromJson(task.getTaskMetadata(),
                    SurveyTaskMetadata.class);
            return SurveyFeature.fromString(surveyTaskMetadata.getSurveyFeature());
        }
        return null;
    }

    private SurveyTrigger getTriggerFromSurveyTask(@Nullable Task task) {
        if (task != null && task.getTaskType() == TaskType.SURVEY) {
            SurveyTaskMetadata surveyTaskMetadata = gson.fromJson(task.getTaskMetadata(),
                    SurveyTaskMetadata.class);
            return SurveyTrigger.fromString(surveyTaskMetadata.getSurveyTrigger());
        }
        return null;
    }

    private Map<String, Task> filterEveryTimeSurveyTasks(Map<String, Task> tasks) {
        Map<String, Task> remoteTaskMap = new HashMap<>();
        for (String id : tasks.keySet()) {
            Task task = tasks.get(id);
            // A null trigger never equals EVERY_TIME_USE, so non-survey tasks always pass into the
            // result.
            if (!SurveyTrigger.EVERY_TIME_USE.equals(getTriggerFromSurveyTask(task))) {
                remoteTaskMap.put(id, task);
            }
        }
        return remoteTaskMap;
    }


    private Map<SurveyFeature, Task> getEveryTimeSurveyTasks(Map<String, Task> tasks) {
        Map<SurveyFeature, Task> remoteEveryTimeSurveyTaskMap = new HashMap<>();

        for (String id : tasks.keySet()) {
            Task task = tasks.get(id);
            if (SurveyTrigger.EVERY_TIME_USE.equals(getTriggerFromSurveyTask(task))) {
                // Keyed by feature, so if two every-time tasks share a feature only one is kept,
                // and which one depends on the HashMap's iteration order.
                remoteEveryTimeSurveyTaskMap.put(getFeatureFromSurveyTask(task), task);
            }
        }
        return remoteEveryTimeSurveyTaskMap;
    }

    // Runtime failures of the pull are logged and reported through metrics and analytics.
    public void pullAndUpdateTasksWithExceptionHandling() {
        // Only unchecked exceptions are caught, and steps that already ran are not undone; e.g. a
        // failure inside syncTaskData leaves the survey preferences already rewritten.
        try {
            pullAndUpdateTasks();
        } catch (RuntimeException e) {
            Timber.e(e, "Unable to pull Tasks from the remote server with exception");
            metricUtils.emitMetric(MetricUtils.MetricName.REMOTE_TASK_PULL_FAILURE, "pullAndUpdateTasks");
            analyticsClient.sendEvent(
                    new HelixAnalyticsEvent(Event.APP_INITIATED_TASK_PULL)
                            .withAttribute(Attribute.IS_SUCCESSFUL, false));
        }
    }

    private Map<String, Task> mapRemoteTasks(List<RemoteTaskUpdate> remoteTaskUpdates) {
        Map<String, Task> remoteTaskMap = new HashMap<>();
        for (RemoteTaskUpdate remoteTaskUpdate : remoteTaskUpdates) {
            try {
                // An IllegalArgumentException from the mapper drops just this update; any other
                // exception escapes and fails the whole pull.
                Task task = RemoteToTaskMapper.mapToTask(remoteTaskUpdate);
                if (remoteTaskMap.put(task.getTaskExtIdentifier(), task) != null) {
                    // Duplicates are logged; the last one received is kept.
                    Timber.e("Duplicate key for task with extId %s", task.getTaskExtIdentifier());
                }
            } catch (IllegalArgumentException e) {
                Timber.w("Task update %s invalid, ignoring", remoteTaskUpdate.toString());
            }
        }

        return remoteTaskMap;
    }

    public Map<String, Task> getAllLocalTasksExceptEveryTime() {
        Map<String, Task> localTasks = new HashMap<>();
        for (Task task : taskProvider.getAllTasksExceptEveryTimeSurvey()) {
            // When two stored tasks share an extId, only the later one stays in the map used for
            // the comparison.
            if (localTasks.put(task.getTaskExtIdentifier(), task) != null) {
                Timber.e("Duplicate key for task with extId %s", task.getTaskExtIdentifier());
            }
        }
        return localTasks;
    }

    private void syncTaskData(Map<String, Task> remoteTaskUpdates, Map<String, Task> localTasks) {
        // The three steps work on disjoint extId sets: remote-only, present on both sides, and
        // local-only.
        insertTasks(remoteTaskUpdates, localTasks);
        updateTasks(remoteTaskUpdates, localTasks);
        removeTasks(remoteTaskUpdates, localTasks);
    }

    private void insertTasks(Map<String, Task> remoteTaskUpdates, Map<String, Task> localTasks) {
        List<Task> tasksToInsert = new ArrayList<>();
        for (Task task : remoteTaskUpdates.values()) {
            // Remote tasks with no local match are added as received, with no local state or id
            // applied.
            if (!localTasks.containsKey(task.getTaskExtIdentifier())) {
                tasksToInsert.add(task);
            }
        }
        Timber.d("Inserting %s", tasksToInsert.size());
        if (!CollectionUtils.isEmpty(tasksToInsert)) {
            taskProvider.addTasks(tasksToInsert);
        }
    }

    private void removeTasks(Map<String, Task> remoteTaskUpdates, Map<String, Task> localTasks) {
        List<Task> tasksToRemove = new ArrayList<>();
        for (Task localTask : localTasks.values()) {
            // A local task missing from the valid remote tasks is deleted, so a remote update
            // dropped as invalid in mapRemoteTasks causes its local copy to be removed.
            if (!remoteTaskUpdates.containsKey(localTask.getTaskExtIdentifier())) {
                tasksToRemove.add(localTask);
            }
        }
        Timber.d("Deleting %s", tasksToRemove.size());
        if (!CollectionUtils.isEmpty(tasksToRemove)) {
            taskProvider.deleteTasks(tasksToRemove);
        }
    }

    private void updateTasks(Map<String, Task> remoteTaskUpdates, Map<String, Task> localTasks) {
        List<Task> tasksToUpdate = new ArrayList<>();
        for (Task remoteTask : remoteTaskUpdates.values()) {
            if (localTasks.containsKey(remoteTask.getTaskExtIdentifier())) {
                // The remote Task object is changed in place and then compared with the local one
                // through equals, so only tasks that still differ after merging are written.
                Task task = applyRemoteStateAndPriorityToRemoteTask(remoteTask, localTasks
                        .get(remoteTask.getTaskExtIdentifier()));
                if (!localTasks.get(task.getTaskExtIdentifier()).equals(task)) {
                    tasksToUpdate.add(task);
                }
            }
        }
        Timber.d("Updating %s", tasksToUpdate.size());
        if (!CollectionUtils.isEmpty(tasksToUpdate)) {
            taskProvider.updateTasks(tasksToUpdate);
        }
    }

    private Task applyRemoteStateAndPriorityToRemoteTask(Task remoteTask, Task localTask) {
        // Preserve the local state of the Task unless the task state is completed remotely.
        TaskState localState = localTask.getTaskState();
        // E.g. local UNASSIGNED with remote COMPLETED gives COMPLETED; local COMPLETED with remote
        // UNASSIGNED stays COMPLETED; any other remote state is replaced by the local one.
        if (localState != TaskState.COMPLETED && remoteTask.getTaskState() ==
                TaskState.COMPLETED) {
            remoteTask.setTaskState(TaskState.COMPLETED);
        } else {
            remoteTask.setTaskState(localState);
        }
        // The remote copy takes the local id, so the object handed to updateTasks carries the id
        // of the stored task.
        remoteTask.setId(localTask.getId());
        return remoteTask;
    }

}
