/*
 * Follows the tutorial that the first sign-in starts, from its overview pages through the workflow
 * list into one workflow's detailed screens, and checks that it closes to home and records that it
 * was shown. Everything runs on one TutorialActivity instance, so each click's result is read back
 * from its current views.
 */
package com.amazon.helix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amazon.helix.R;
import com.amazon.helix.ui.main.MainActivity;
import com.amazon.helix.ui.tutorial.TutorialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The tutorial as the first sign-in opens it: overview, a workflow's detailed screens, then home. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReplacementServerTestApp.class)
public class TutorialTest extends AppScreenTestBase {
    @Test
    public void theFirstRunTutorialWalksThroughTheWorkflowsAndEndsAtHome() throws Exception {
        final TutorialActivity tutorial = follow(startedBy(signIn("United States")), TutorialActivity.class);
        click(tutorial, R.id.startTutorial);
        // the store has returns: drop-off, pickup, returns, and the two carrier pickup overviews
        final LinearLayout dots = tutorial.findViewById(R.id.indicatorDots);
        assertEquals(5, dots.getChildCount());
        assertEquals(tutorial.getString(R.string.tutorial_driver_delivery_title),
                ((TextView) tutorial.findViewById(R.id.title)).getText().toString());
        // Five next clicks pass all five overview pages, and the last one brings up the workflow
        // list.
        for (int i = 0; i < 5; i++) {
            click(tutorial, R.id.nextButton);
        }
        final ListView workflows = tutorial.findViewById(R.id.flowsList);
        assertEquals(4, workflows.getAdapter().getCount());
        // Position 1 is the second workflow, whose first detailed screen is customer pickup's.
        workflows.performItemClick(workflows.getAdapter().getView(1, null, workflows), 1, 1);
        settle();
        assertEquals(tutorial.getString(R.string.tutorial_customer_pickup_screen_one_message_header),
                ((TextView) tutorial.findViewById(R.id.messageHeader)).getText().toString());
        click(tutorial, R.id.closeButton);
        follow(startedBy(tutorial), MainActivity.class);
        assertTrue(tutorial.isFinishing());
        // Closing stores true under InAppTutorialShown in the app's preferences.
        assertTrue(app.getSharedPreferences("com.amazon.helix", 0).getBoolean("InAppTutorialShown", false));
    }
}
