/*
 * Tests the home screen against the stub backend, with the store's data changed per test:
 * storeData reads the running test's method name and edits the features or packages before the
 * server starts, so names containing WithoutReturns, Expired, Update or Past pick the scenario.
 * Each test signs in through home() from the base class, then inspects the workflow list, the
 * banner list or the dialogs home shows, and checks the intent that a tap sends.
 */
package com.amazon.helix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.helix.R;
import com.amazon.helix.ui.dialog.AlertDialog;
import com.amazon.helix.ui.dialog.FullscreenNotificationDialog;
import com.amazon.helix.ui.dialog.HelpDialog;
import com.amazon.helix.ui.domain.WorkflowState;
import com.amazon.helix.ui.main.MainActivity;
import com.amazon.helix.ui.main.WorkflowItem;
import com.amazon.helix.ui.settings.SettingsActivity;
import com.amazon.helix.ui.contact.support.ContactSupportActivity;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Home: the store's workflows, its banners and force-update notices, help and the menu. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReplacementServerTestApp.class)
public class HomeTest extends AppScreenTestBase {
    @Rule
    public final TestName test = new TestName();

    @Override
    protected void storeData(ObjectNode data) {
        // The data file must hold a features object with Return and Pickup entries, or the casts
        // and get calls below fail.
        final ObjectNode features = (ObjectNode) data.get("features");
        final String name = test.getMethodName();
        // Names are matched by substring, so one name can turn on several changes;
        // anUpdatePastItsDeadlineBlocksHome contains both Update and Past.
        if (name.contains("WithoutReturns")) {
            ((ObjectNode) features.get("Return")).put("enabled", false);
        }
        if (name.contains("Expired")) {
            ((ObjectNode) data.withArray("packages").get(2).get("state")).put("context", "Culled");
            ((ObjectNode) features.get("Pickup")).putObject("expiredPackageNotificationConfiguration")
                    .put("enableMainScreenAlertNotification", true).put("remindLaterWindowMillis", 60000).put("remindLaterAttempts", 2);
        }
        if (name.contains("Update")) {
            // this build is 482; the store asks for 500, by a deadline passed or to come
            features.putObject("ForceUpdate").put("enabled", true).put("requiredBuildVersion", 500)
                    .put("updateDeadline", name.contains("Past") ? "2020-01-01 00:00+0000" : "2099-01-01 00:00+0000")
                    .put("updatedAppLink", "http://localhost/helix/update");
        }
    }

    private static List<WorkflowState> workflows(MainActivity home) {
        // Reads the workflows through the list's adapter, so no layout is needed.
        final ListView list = home.findViewById(R.id.choiceList);
        final List<WorkflowState> states = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each adapter item is a WorkflowItem; states are collected in adapter order, so an
            // index here is an adapter position.
            states.add(((WorkflowItem) list.getAdapter().getItem(i)).getWorkflowState());
        }
        return states;
    }

    @Test
    public void homeListsTheWorkflowsAndOpensTheChosenOne() throws Exception {
        final MainActivity home = home();
        assertTrue(workflows(home).contains(WorkflowState.CUSTOMER_RETURN_SUBMENU));
        assertNull(dialog(home, AlertDialog.class));
        final ListView list = home.findViewById(R.id.choiceList);
        final int pickup = workflows(home).indexOf(WorkflowState.CUSTOMER_PICKUP);
        // performItemClick with a real row view goes through the list's item click listener, as a
        // tap would.
        list.performItemClick(list.getAdapter().getView(pickup, null, list), pickup, pickup);
        assertEquals("com.amazon.helix.activity.customer_pick_up", startedBy(home).getAction());
    }

    @Test
    public void aPendingDeliveryScanShowsABannerThatOpensCarrierDropOff() throws Exception {
        final MainActivity home = home();
        // Laid out first, so a view holder exists for each position.
        final RecyclerView banners = laidOut(home.findViewById(R.id.recyclerView));
        // The quantity string for one pending scan, so a banner with this title matches only a
        // store with exactly one.
        final String title = home.getResources().getQuantityString(R.plurals.app_alert_pending_scan_banner_title, 1, 1);
        for (int i = 0; i < banners.getAdapter().getItemCount(); i++) {
            // Every banner is checked, because which banners exist depends on the store data; when
            // none matches, the test fails with all the banner text.
            if (text(banners.findViewHolderForAdapterPosition(i).itemView).contains(title)) {
                clickRow(banners, i);
                final Intent intent = startedBy(home);
                assertEquals("com.amazon.helix.activity.carrier_drop_off", intent.getAction());
                // The extra tells carrier drop-off to open in pending-scan mode.
                assertTrue(intent.getBooleanExtra("isPendingPackageScanFlow", false));
                return;
            }
        }
        fail(text(banners));
    }

    @Test
    public void anExpiredPackageAlertLeadsToTheirScan() throws Exception {
        final MainActivity home = home();
        // The primary button is in the notice dialog's window, so it is clicked directly and
        // settle runs by hand.
        dialog(home, FullscreenNotificationDialog.class).getDialog().findViewById(R.id.primaryButton).performClick();
        settle();
        assertEquals("com.amazon.helix.activity.scan_expired_packages", startedBy(home).getAction());
    }

    @Test
    public void aStoreWithoutReturnsDoesNotListThem() throws Exception {
        final MainActivity home = home();
        // Pickup is still listed, so the list is not simply empty.
        assertFalse(workflows(home).contains(WorkflowState.CUSTOMER_RETURN_SUBMENU));
        assertTrue(workflows(home).contains(WorkflowState.CUSTOMER_PICKUP));
    }

    @Test
    public void anUpdateDueLaterCanWaitAndLeavesABanner() throws Exception {
        final MainActivity home = home();
        final AlertDialog notice = dialog(home, AlertDialog.class);
        assertNotNull(notice);
        // The button that postpones the update; the next test shows it GONE once the deadline has
        // passed.
        final View later = notice.getDialog().findViewById(R.id.negativeButton);
        assertEquals(View.VISIBLE, later.getVisibility());
        later.performClick();
        settle();
        // Postponing leaves a force-update banner on home.
        assertEquals(View.VISIBLE, home.findViewById(R.id.forceUpdateBanner).getVisibility());
    }

    @Test
    public void anUpdatePastItsDeadlineBlocksHome() throws Exception {
        final MainActivity home = home();
        final AlertDialog notice = dialog(home, AlertDialog.class);
        final String shown = text(notice.getDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains(home.getString(R.string.app_force_update_block_title)));
        // With the deadline past there is no button to postpone, so the notice blocks home.
        assertEquals(View.GONE, notice.getDialog().findViewById(R.id.negativeButton).getVisibility());
    }

    @Test
    public void helpExplainsTheScreenAndLeadsToSupport() throws Exception {
        final MainActivity home = home();
        click(home, R.id.mainHelpIcon);
        final HelpDialog help = dialog(home, HelpDialog.class);
        final String shown = text(help.getDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains(home.getString(R.string.help_main_screen_text)));
        help.getDialog().findViewById(R.id.contactSupport).performClick();
        // follow asserts that the intent from the help dialog leads to the support screen.
        follow(startedBy(home), ContactSupportActivity.class);
    }

    @Test
    public void theMenuOpensSettings() throws Exception {
        final MainActivity home = home();
        click(home, R.id.mainMenuView);
        // follow fails unless the menu's intent resolves to the settings screen.
        follow(startedBy(home), SettingsActivity.class);
    }
}
