/*
 * Dismisses a survey remotely and then deletes the local task linked to it, all in one guarded
 * step. dismissSurvey sends a single-element id list through SurveyPusher, then looks up the task
 * by the item's auto-increment id and removes it through TaskProvider.
 */
package com.amazon.helix.remote.push;

import com.amazon.helix.config.diagnostics.crash.HelixCrashAnalyticsHelper;
import com.amazon.helix.domain.entities.Task;
import com.amazon.helix.provider.TaskProvider;
import com.amazon.helix.remote.dagger.RemoteScope;
import com.amazon.helix.ui.notification.model.SurveyItem;

import java.util.Collections;

import javax.inject.Inject;

import timber.log.Timber;

@RemoteScope
public class SurveyPushManager {
    private SurveyPusher surveyPusher;
    private TaskProvider taskProviderLite;

    @Inject
    public SurveyPushManager(final SurveyPusher surveyPusher,
                             final TaskProvider taskProviderLite) {
        this.surveyPusher = surveyPusher;
        this.taskProviderLite = taskProviderLite;
    }

    public void dismissSurvey(final SurveyItem surveyItem) {
        try {
            surveyPusher.dismissSurvey(Collections.singletonList(surveyItem.getSurveyId()));
            // The lookup runs only after the remote dismissal returns. If the dismissal throws,
            // the local task is left in place.
            Task task = taskProviderLite.getTaskById(surveyItem.getAutoIncrementId());
            taskProviderLite.deleteTask(task);
        } catch (Exception e) {
            Timber.i("Could not dismiss survey!");
            HelixCrashAnalyticsHelper.sendCaughtException(e);
        }
    }
}
