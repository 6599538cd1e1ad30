/*
 * Debug screen whose single button takes the C2C survey task JSON stored in shared preferences,
 * parses it into a Task and adds it through the injected TaskProvider. It then records a fixed
 * call context id in the same preferences and sends an APP_INITIATED_EVERYTIME_SURVEY analytics
 * event describing the survey. Any failure along that path is caught and reported with a toast and
 * an error log.
 */
package com.amazon.helix.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.amazon.helix.HelixApplication;
import com.amazon.helix.R;
import com.amazon.helix.domain.entities.Task;
import com.amazon.helix.event.Attribute;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.event.pinpoint.HelixAnalyticsEvent;
import com.amazon.helix.provider.TaskProvider;
import com.amazon.helix.ui.notification.survey.SurveyFeature;
import com.google.gson.Gson;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

/**
 * Helper activity to create every time C2C survey for debugging.
 */
public class DebugC2CSurvey extends HelixActivity {

    @Inject
    HelixAnalyticsClient analyticsClient;

    @Inject
    Gson gsonUtil;

    @Inject
    TaskProvider taskProviderLite;

    /**
     * Fixed call context id, written to preferences and sent as the event's CALL_CONTEXT_ID
     * attribute, so the two agree.
     */
    private static final String DEBUG_CALL_CONTEXT_ID = "DummyCallContextId";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before any click, since the handler uses the injected analytics
        // client and task provider.
        HelixApplication.getApplicationComponent().inject(this);
        setContentView(R.layout.activity_debug_c2c_survey);
        ButterKnife.bind(this);
    }

    /**
     * Optional lets the binding skip the click wiring when the layout has no create_event_button.
     */
    @Optional
    @OnClick(R.id.create_event_button)
    public void handleHelpClick(View view) {
        final SharedPreferences con = getSharedPreferences("com.amazon.helix", Context.MODE_PRIVATE);
        // The key is the prefix followed by SurveyFeature.C2C in string form; a missing entry
        // reads as an empty string.
        final String c2cSurveyTaskJson = con.getString("EVERY_TIME_SURVEY_" + SurveyFeature.C2C, "");

        Timber.i("C2C Task in shared preference is  %s", c2cSurveyTaskJson);
        if (StringUtils.isEmpty(c2cSurveyTaskJson)) {
            Toast toast = Toast.makeText(getApplicationContext(), "No C2C task synced to app yet" , Toast.LENGTH_LONG);
            toast.show();
        }

        try {

            final Task c2cTask = new Gson().fromJson(c2cSurveyTaskJson, Task.class);
            Timber.i("C2C Task parsed is %s", c2cTask.toString());

            taskProviderLite.addTask(c2cTask);
            // Runs only after addTask succeeds; an exception there leaves the stored call context
            // id unchanged.
            updateCallContextIdInSharedPreference(DEBUG_CALL_CONTEXT_ID);

            analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.APP_INITIATED_EVERYTIME_SURVEY)
                    .withAttribute(Attribute.SURVEY_ID, c2cTask.getTaskExtIdentifier())
                    .withAttribute(Attribute.SURVEY_FEATURE, SurveyFeature.C2C.toString())
                    .withAttribute(Attribute.CALL_CONTEXT_ID, DEBUG_CALL_CONTEXT_ID)
                    .withAttribute(Attribute.ACTIVITY_NAME, this.getLocalClassName()));
            Toast toast = Toast.makeText(getApplicationContext(), "Successfully created a C2C survey event " , Toast.LENGTH_LONG);
            toast.show();

        } catch (final Exception e) {
            Toast toast = Toast.makeText(getApplicationContext(), String.format("Error parsing the c2c survey task. Shared preference value is %s", c2cSurveyTaskJson ), Toast.LENGTH_LONG);
            toast.show();
            Timber.e(e, "Error processing create_event_button click. C2C task is %s", c2cSurveyTaskJson);
        }
    }

    private void updateCallContextIdInSharedPreference(String callContextId) {
        // apply updates the in-memory preferences at once and writes to disk asynchronously.
        getSharedPreferences("com.amazon.helix", Context.MODE_PRIVATE).edit().putString("LatestCallContextId", callContextId).apply();
    }
}
