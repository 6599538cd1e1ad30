/*
 * Opens settings from home's menu and checks the items the store's data produces, the version
 * dialog, legal, the tutorial, the survey entry and signing out. storeData reads the running
 * test's name to change the server's data: a name containing "WithoutAnOpenContainer" closes the
 * first container, and one containing "Survey" adds an every-time survey task. settings() and
 * choose() are shared by all tests: the first reaches the screen, and the second selects an item
 * by its shown label.
 */
package com.amazon.helix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.amazon.helix.R;
import com.amazon.helix.auth.helpers.Deregister;
import com.amazon.helix.ui.activity.SurveyWebViewActivity;
import com.amazon.helix.ui.dialog.AlertDialog;
import com.amazon.helix.ui.legal.LegalActivity;
import com.amazon.helix.ui.main.MainActivity;
import com.amazon.helix.ui.orchestrator.HelixOrchestratorActivity;
import com.amazon.helix.ui.settings.SettingsActivity;
import com.amazon.helix.ui.settings.SettingsItem;
import com.amazon.helix.ui.tutorial.TutorialActivity;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Settings from home's menu: its items, legal, the tutorial, the version and signing out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReplacementServerTestApp.class)
public class SettingsTest extends AppScreenTestBase {
    @Rule
    public final TestName test = new TestName();

    @Override
    protected void storeData(ObjectNode data) {
        // Marks the first container CLOSED; the test then checks that the close-container item is
        // gone.
        if (test.getMethodName().contains("WithoutAnOpenContainer")) {
            ((ObjectNode) data.withArray("containers").get(0)).put("containerState", "CLOSED");
        }
        // Adds a survey with the every-time trigger, which the settings survey item opens.
        if (test.getMethodName().contains("Survey")) {
            data.withArray("tasks").addObject().put("taskIdentifier", "SURVEY-9").put("identifier", "TASK-EXT-9")
                    .put("taskType", "SURVEY").put("taskState", "UNASSIGNED").put("taskPriority", "1")
                    .put("metadata", "{\"surveyFeature\":\"GENERAL\",\"surveyType\":\"NPS\","
                            + "\"surveyTrigger\":\"EVERY_TIME_USE\",\"createdTimestamp\":\"1767225600000\"}")
                    .put("creationDate", "Thu Jan 01 00:00:00 UTC 2026");
        }
    }

    private SettingsActivity settings() throws Exception {
        final MainActivity home = home();
        // Home's menu button starts settings, and follow turns that started intent into the
        // running screen.
        click(home, R.id.mainMenuView);
        return follow(startedBy(home), SettingsActivity.class);
    }

    private void choose(SettingsActivity settings, int item) throws Exception {
        final ListView list = settings.findViewById(R.id.settingsList);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are matched by their label text, so a changed string resource is picked up
            // without editing the test.
            if (((SettingsItem) list.getAdapter().getItem(i)).getSettingsItem().equals(settings.getString(item))) {
                // Builds row i's view from the adapter rather than reading a child view, so this
                // works without a layout pass; i serves as both position and id.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                settle();
                return;
            }
        }
        // Reached only when no label matches, and names the missing item.
        throw new AssertionError("no item " + settings.getString(item));
    }

    @Test
    public void settingsListTheStoresItemsAndOpenLegalAndTheTutorial() throws Exception {
        final SettingsActivity settings = settings();
        final ListView list = settings.findViewById(R.id.settingsList);
        final List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            items.add(((SettingsItem) list.getAdapter().getItem(i)).getSettingsItem());
        }
        assertTrue(items.toString(), items.contains(settings.getString(R.string.legal)));
        // the store has returns and an open container to close
        assertTrue(items.contains(settings.getString(R.string.multi_container_close)));
        assertEquals("Version 0.5-482-fca91f8-prod", ((TextView) settings.findViewById(R.id.settingsVersion)).getText().toString());
        // tapping the version offers the update link
        click(settings, R.id.settingsVersion);
        // Confirming the dialog starts a view of the update URL, which is read back as the started
        // intent's data.
        dialog(settings, AlertDialog.class).getDialog().findViewById(R.id.positiveButton).performClick();
        assertEquals(settings.getString(R.string.app_update_url), startedBy(settings).getDataString());

        choose(settings, R.string.legal);
        final LegalActivity legal = follow(startedBy(settings), LegalActivity.class);
        // The back arrow finishes legal, leaving settings on top for the next choice.
        click(legal, R.id.go_back_arrow);
        assertTrue(legal.isFinishing());

        // The same list is used again, since settings stayed open beneath legal.
        choose(settings, R.string.tutorial);
        follow(startedBy(settings), TutorialActivity.class);
    }

    @Test
    public void aStoreWithoutAnOpenContainerHasNoneToClose() throws Exception {
        final SettingsActivity settings = settings();
        final ListView list = settings.findViewById(R.id.settingsList);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Checks every row, so the item must be absent anywhere in the list.
            assertFalse(((SettingsItem) list.getAdapter().getItem(i)).getSettingsItem()
                    .equals(settings.getString(R.string.multi_container_close)));
        }
    }

    @Test
    public void theSyncedEveryTimeSurveyOpensFromSettings() throws Exception {
        final SettingsActivity settings = settings();
        // This item is present only because storeData added a survey for this test's name.
        choose(settings, R.string.fill_survey);
        follow(startedBy(settings), SurveyWebViewActivity.class);
    }

    @Test
    public void signingOutAsksFirstThenReturnsToTheLauncher() throws Exception {
        final SettingsActivity settings = settings();
        choose(settings, R.string.app_menu_option_sign_out);
        final AlertDialog confirm = dialog(settings, AlertDialog.class);
        confirm.getDialog().findViewById(R.id.positiveButton).performClick();
        settle();
        // Sign-out goes through Deregister, and the next start, read from the application, is the
        // launcher's orchestrator.
        follow(startedBy(settings), Deregister.class);
        assertEquals(HelixOrchestratorActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
