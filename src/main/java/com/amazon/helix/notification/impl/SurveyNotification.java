/*
 * Turns stored survey tasks into banner survey items, leaving out surveys whose feature is
 * GENERAL. Nothing is produced unless the survey feature config is present. Each task's metadata
 * JSON is parsed with Gson into SurveyTaskMetadata. Its surveyFeature then chooses the
 * notification text from the config's feature-to-text map.
 */
package com.amazon.helix.notification.impl;

import com.amazon.helix.domain.SurveyConfig;
import com.amazon.helix.domain.SurveyConfigAdapter;
import com.amazon.helix.domain.TaskType;
import com.amazon.helix.domain.entities.Task;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.notification.Notification;
import com.amazon.helix.provider.TaskProvider;
import com.amazon.helix.ui.activity.HelixActivity;
import com.amazon.helix.ui.notification.model.NotificationItem;
import com.amazon.helix.ui.notification.model.SurveyItem;
import com.amazon.helix.ui.notification.survey.SurveyFeature;
import com.google.common.base.Optional;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.NonNull;

public class SurveyNotification extends Notification {

    /**
     * Source of survey tasks, queried both for all survey tasks and for the GENERAL-feature ones
     * to exclude.
     */
    private TaskProvider taskProviderLite;
    private SurveyConfigAdapter surveyConfigAdapter;
    private Gson gson;

    public SurveyNotification(
            @NonNull final HelixAnalyticsClient helixAnalyticsClient,
            @NonNull final TaskProvider taskProviderLite,
            @NonNull final SurveyConfigAdapter surveyConfigAdapter) {
        super(helixAnalyticsClient);
        if (helixAnalyticsClient == null) {
            throw new IllegalArgumentException("helixAnalyticsClient is null");
        }
        if (taskProviderLite == null) {
            throw new IllegalArgumentException("taskProviderLite is null");
        }
        if (surveyConfigAdapter == null) {
            throw new IllegalArgumentException("surveyConfigAdapter is null");
        }
        this.taskProviderLite = taskProviderLite;
        this.surveyConfigAdapter = surveyConfigAdapter;
        this.gson = new Gson();
    }

    @Override
    public List<NotificationItem> getBannerNotificationItems(final HelixActivity helixActivity, final Map<String, Object> additionalInfo) {
        Optional<SurveyConfig> surveyConfigOptional = surveyConfigAdapter.getFeatureConfig();
        List<NotificationItem> surveyItems = new ArrayList<>();
        // Without a survey config the list stays empty, even when survey tasks exist.
        if (surveyConfigOptional.isPresent()) {
            for (Task task : removeGeneralSurveyTasksFromNotificationList(taskProviderLite.getAllTasksByTaskType(TaskType.SURVEY))) {
                // The metadata string must be JSON whose keys match SurveyTaskMetadata's
                // serialized names.
                SurveyTaskMetadata surveyTaskMetadata = gson.fromJson(task.getTaskMetadata(), SurveyTaskMetadata.class);
                // The text is looked up by the surveyFeature value; with a standard Map, a feature
                // that has no entry gives null text.
                String surveyText = surveyConfigOptional.get().getSurveyTypeToNotificationTextMap().get(surveyTaskMetadata.getSurveyFeature());
                // Each item carries the task identifier, database id and feature, so one item is
                // produced per remaining task.
                SurveyItem surveyItem = new SurveyItem(surveyText, task.getTaskIdentifier(), task.getId(), surveyTaskMetadata.getSurveyFeature());
                surveyItems.add(surveyItem);
            }
        }

        return surveyItems;
    }

    private List<Task> removeGeneralSurveyTasksFromNotificationList(List<Task> allTasks) {
        // removeAll edits the list returned by the provider and drops every element equal to a
        // GENERAL survey task, then returns that same list.
        allTasks.removeAll(taskProviderLite.getAllSurveyTaskByFeature(SurveyFeature.GENERAL));
        return allTasks;
    }
}
