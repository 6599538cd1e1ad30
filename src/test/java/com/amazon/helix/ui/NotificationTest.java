/*
 * Runs the app against the replacement server with three one-time survey tasks and checks the home
 * banner list and the full notification list. storeData shapes the server's data before the
 * screens load: it turns on the survey feature, maps the one-time survey type to BANNER, drops
 * pending-delivery-scan tasks and adds three survey tasks. The tests read banner counts from
 * home's RecyclerView and then inspect the server's stored tasks to see whether a dismissal
 * removed a survey there too.
 */
package com.amazon.helix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.helix.R;
import com.amazon.helix.ui.main.MainActivity;
import com.amazon.helix.ui.notification.NotificationActivity;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Home's survey banners from the store's survey tasks: dismissing one, and the full list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReplacementServerTestApp.class)
public class NotificationTest extends AppScreenTestBase {
    private static final String BANNER = "Tell us how the counter works for you";

    @Override
    protected void storeData(ObjectNode data) {
        ((ObjectNode) data.get("features")).putObject("Survey").put("enabled", true)
                .putObject("surveyTypeToNotificationTextMap").put("GENERAL_ONE_TIME_PUSH", BANNER);
        // only the survey banners are counted here; the pending-delivery-scan one is HomeTest's
        final ArrayNode tasks = data.withArray("tasks");
        // Walks backwards so that removing index i leaves the indices still to visit unchanged;
        // going forwards would skip the task that follows each removed one.
        for (int i = tasks.size() - 1; i >= 0; i--) {
            if ("PENDING_DELIVERY_SCAN".equals(tasks.get(i).path("taskType").asText())) {
                tasks.remove(i);
            }
        }
        // Adds three tasks, SURVEY-3 to SURVEY-5, with identifiers TASK-EXT-30, TASK-EXT-40 and
        // TASK-EXT-50 (i * 10); three is one more than home's two banners, which the second test
        // relies on.
        for (int i = 3; i <= 5; i++) {
            data.withArray("tasks").addObject().put("taskIdentifier", "SURVEY-" + i).put("identifier", "TASK-EXT-" + i * 10)
                    .put("taskType", "SURVEY").put("taskState", "UNASSIGNED").put("taskPriority", "1")
                    .put("metadata", "{\"surveyFeature\":\"GENERAL_ONE_TIME_PUSH\",\"surveyType\":\"NPS\","
                            + "\"surveyTrigger\":\"ONE_TIME_PUSH\",\"createdTimestamp\":\"1767225600000\"}")
                    .put("creationDate", "Thu Jan 01 00:00:00 UTC 2026");
        }
    }

    @Test
    public void aSurveyBannerShowsOnHomeAndCanBeDismissed() throws Exception {
        final MainActivity home = home();
        final RecyclerView banners = laidOut(home.findViewById(R.id.recyclerView));
        assertTrue(text(banners), text(banners).contains(BANNER));
        // Two banners show although three surveys exist; the third is left for the full list.
        assertEquals(2, banners.getAdapter().getItemCount());
        banners.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.close_button).performClick();
        settle();
        // Still two after the dismissal, because the third survey moves up into the freed slot and
        // nothing is left over for the show-more link.
        assertEquals(2, banners.getAdapter().getItemCount());
        assertEquals(View.GONE, home.findViewById(R.id.show_more_text).getVisibility());
        final String tasks = server.getData().get("tasks").toString();
        // Counts occurrences by splitting with limit -1 so trailing empty pieces are kept: text
        // with two matches splits into three pieces, so three stored surveys minus the dismissed
        // one gives 2.
        assertEquals(2, tasks.split("GENERAL_ONE_TIME_PUSH", -1).length - 1);
    }

    @Test
    public void moreNotificationsThanTheBannersHoldOpenTheFullList() throws Exception {
        final MainActivity home = home();
        final TextView more = home.findViewById(R.id.show_more_text);
        // Three surveys minus two banners leaves one.
        assertEquals("Show 1 more", more.getText().toString());
        more.performClick();
        settle();
        ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().callActivityOnPause(home);
        // Home is paused before the list is opened from its intent, as on a device; the
        // single-start check below depends on home no longer taking the click.
        final NotificationActivity list = follow(startedBy(home), NotificationActivity.class);
        final RecyclerView all = laidOut(list.findViewById(R.id.recyclerView));
        assertEquals(3, all.getAdapter().getItemCount());
        assertEquals(View.GONE, list.findViewById(R.id.show_more_text).getVisibility());
        // a survey opens once: home's banners behind the list leave the click alone
        all.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        assertEquals("com.amazon.helix.ui.activity.SurveyWebViewActivity", shadowOf(app).getNextStartedActivity().getAction());
        // getNextStartedActivity takes each start off the queue, so a null second read proves the
        // click started exactly one screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
