/*
 * Declares storage for tasks: batch and single add, update and delete, and reads by type, state or
 * assignment. It also covers lookups by numeric id or external identifier, completion by external
 * identifier, and survey task queries filtered by survey feature or every-time status.
 */
package com.amazon.helix.provider;

import com.amazon.helix.domain.TaskType;
import com.amazon.helix.domain.entities.Task;
import com.amazon.helix.ui.notification.survey.SurveyFeature;

import java.util.List;

public interface TaskProvider {
    void addTasks(List<Task> task);

    void addTask(Task task);

    void updateTasks(List<Task> task);

    void updateTask(Task task);

    List<Task> getAllTasks();

    List<Task> getAllTasksExceptEveryTimeSurvey();

    List<Task> getAllUnassignedTasksByTaskType(TaskType taskType);

    Task getTaskById(Long taskId);

    Task getTaskByExtIdentifier(String extIdentifier);

    void deleteTasks(List<Task> task);

    void deleteTask(Task task);

    List<Task> getAllTasksByTaskType(TaskType taskType);

    List<Task> getTasksByState(String state);

    void deleteAllTasks();

    void markTaskAsComplete(String extIdentifier);

    List<Task> getAllSurveyTaskByFeature(SurveyFeature feature);

    List<Task> getAllEveryTimeSurveyTasks();
}
