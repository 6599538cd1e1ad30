package com.amazon.helix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.helix.R;
import com.amazon.helix.ui.main.MainActivity;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Home's survey banner from the store's survey task, and its dismiss. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UiAppTestApp.class)
public class NotificationTest extends UiAppTestBase {
    private static final String BANNER = "Tell us how the counter works for you";

    @Override
    protected void storeData(ObjectNode data) {
        ((ObjectNode) data.get("features")).putObject("Survey").put("enabled", true)
                .putObject("surveyTypeToNotificationTextMap").put("GENERAL_ONE_TIME_PUSH", BANNER);
        data.withArray("tasks").addObject().put("taskIdentifier", "SURVEY-3").put("identifier", "TASK-EXT-9")
                .put("taskType", "SURVEY").put("taskState", "UNASSIGNED").put("taskPriority", "1")
                .put("metadata", "{\"surveyFeature\":\"GENERAL_ONE_TIME_PUSH\",\"surveyType\":\"NPS\","
                        + "\"surveyTrigger\":\"ONE_TIME_PUSH\",\"createdTimestamp\":\"1767225600000\"}")
                .put("creationDate", "Thu Jan 01 00:00:00 UTC 2026");
    }

    @Test
    public void aSurveyBannerShowsOnHomeAndCanBeDismissed() throws Exception {
        final MainActivity home = home();
        final RecyclerView banners = laidOut(home.findViewById(R.id.recyclerView));
        assertTrue(text(banners), text(banners).contains(BANNER));
        banners.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.close_button).performClick();
        settle();
        assertEquals(0, banners.getAdapter().getItemCount());
        assertFalse(server.getData().get("tasks").toString().contains("SURVEY-3"));
    }
}
