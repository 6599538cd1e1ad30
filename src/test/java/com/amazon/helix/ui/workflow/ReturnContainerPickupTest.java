/*
 * One end-to-end test that walks from the main menu to closing a return container. It uses
 * ReplacementServerTestApp as the application and checks the result in the base class's server
 * data. Each screen is taken with follow(startedBy(...)) from the one before it, so a wrong menu
 * choice fails at the next follow. The close leaves the device through the app's sync, so the test
 * polls the server's data rather than the local database. The return workflow singleton is cleared
 * before and after, through ReturnScreenTest's helper.
 */
package com.amazon.helix.ui.workflow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.ListView;

import com.amazon.helix.R;
import com.amazon.helix.ui.AppScreenTestBase;
import com.amazon.helix.ui.ReplacementServerTestApp;
import com.amazon.helix.ui.main.MainActivity;
import com.amazon.helix.ui.submenu.CloseContainerSubmenuActivity;
import com.amazon.helix.ui.submenu.DriverPickupSubmenuActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Return container pickup from the app's start, on the Helix replacement's sample store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReplacementServerTestApp.class)
public class ReturnContainerPickupTest extends AppScreenTestBase {

    /** The return workflow is one per process, bound to the bus of the app that made it (as in ReturnScreenTest). */
    @Before
    @After
    public void forgetReturnWorkflow() throws Exception {
        ReturnScreenTest.forgetTheReturnWorkflow();
    }

    @Test
    public void theDriverClosesTheStoresOpenContainerOfItsReturnType() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        final MainActivity home = home();
        final ListView workflows = home.findViewById(R.id.choiceList);
        workflows.performItemClick(null, 3, 3); // Carrier pickup
        final DriverPickupSubmenuActivity pickup = follow(startedBy(home), DriverPickupSubmenuActivity.class);
        final ListView choices = pickup.findViewById(R.id.choiceList);
        // Builds row 0's view from the adapter and clicks its text2 view, so the click goes to
        // that view's own listener rather than through the list's item click.
        choices.getAdapter().getView(0, null, choices).findViewById(R.id.text2).performClick(); // Return container pickup
        final CloseContainerSubmenuActivity types = follow(startedBy(pickup), CloseContainerSubmenuActivity.class);

        // The store has one container type, so its close screen opens at once; the driver scans the container.
        final CloseReturnContainerActivity close = follow(startedBy(types), CloseReturnContainerActivity.class);
        close.scanNewContainerButtonLayout.performClick();
        // Each button press is followed by settle, so the next button exists and is laid out
        // before it is pressed.
        settle();
        close.continueClosingContainerButtonLayout.performClick();
        settle();
        ReturnScreenTest.scan(close, "CONT-1", () -> ReturnScreenTest.visible(close, R.id.completeScreen));
        // Advances the main looper by ten seconds so that the completion screen's timed work runs
        // out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The close reaches the server on a thread of the app's sync, in the time that the machine takes.
        for (int i = 0; i < 50 && !"CLOSED".equals(server.getData().at("/containers/0/containerState").asText()); i++) {
            settle();
        }
        assertEquals("CLOSED", server.getData().at("/containers/0/containerState").asText());
    }
}
