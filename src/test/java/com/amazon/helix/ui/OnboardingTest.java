/*
 * Drives sign-in from the launcher through the orchestrator screen, with the replacement server's
 * access point marked as onboarded or not for each test. storeData reads the running test's name
 * from the TestName rule, so only a test whose name starts with "signing" gets an already
 * onboarded store and goes straight to the tutorial; the others land on the location confirmation.
 * The last test fakes a network loss and its return through the shadow ConnectivityManager's
 * registered callbacks and checks that the blocking dialog comes and goes.
 */
package com.amazon.helix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import com.amazon.helix.R;
import com.amazon.helix.auth.helpers.Deregister;
import com.amazon.helix.ui.dialog.FullscreenDialog;
import com.amazon.helix.ui.dialog.ReturnDialog;
import com.amazon.helix.ui.orchestrator.HelixOrchestratorActivity;
import com.amazon.helix.ui.orchestrator.LocationActivatedSuccessScreenFragment;
import com.amazon.helix.ui.tutorial.TutorialActivity;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Onboarding from the launcher: welcome, country, sign-in, access point, location, then the tutorial. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReplacementServerTestApp.class)
public class OnboardingTest extends AppScreenTestBase {
    @Rule
    public final TestName test = new TestName();

    @Override
    protected void storeData(ObjectNode data) {
        // the stores of the location tests are still to be onboarded
        ((ObjectNode) data.get("accessPoint")).put("isOnBoardingRequired", !test.getMethodName().startsWith("signing"));
    }

    @Test
    public void signingInToAnAuthorizedStoreOpensTheTutorialOnFirstRun() throws Exception {
        final HelixOrchestratorActivity activity = signIn("United States");
        final Intent tutorial = startedBy(activity);
        // The default of false makes a missing first-run extra fail the check.
        assertTrue(tutorial.getBooleanExtra("IsFirstTimeTutorialView", false));
        follow(tutorial, TutorialActivity.class);
        // The orchestrator is finishing once the tutorial starts, so it is not left beneath it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aStoreToOnboardShowsItsLocationAndIsActivatedWhenConfirmed() throws Exception {
        final HelixOrchestratorActivity activity = signIn("United States");
        final String screen = text(activity.findViewById(R.id.fragmentContainer));
        assertTrue(screen, screen.contains("Corner Store"));
        assertTrue(screen, screen.contains("1 Main Street"));
        click(activity, R.id.locationCorrectButton);
        // Confirming the location writes the finished onboarding back to the server's access
        // point.
        assertEquals(false, server.getData().get("accessPoint").get("isOnBoardingRequired").asBoolean());
        // Accepts either the success fragment still showing or a next screen already started,
        // since either one may be current at this point.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)
                instanceof LocationActivatedSuccessScreenFragment || startedBy(activity) != null);
        settle();
        follow(startedBy(activity), TutorialActivity.class);
    }

    @Test
    public void wrongStoreDetailsShowThePartnersNumberAndSignOut() throws Exception {
        final HelixOrchestratorActivity activity = signIn("United States");
        click(activity, R.id.locationIncorrectButton);
        final ReturnDialog dialog = dialog(activity, ReturnDialog.class);
        final String shown = text(dialog.getDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("+1 206 555 0100"));
        dialog.getDialog().findViewById(R.id.positiveButton).performClick();
        settle();
        // Confirming the return dialog starts Deregister.
        assertEquals(Deregister.class.getName(), startedBy(activity).getComponent().getClassName());
    }

    @Test
    public void anOfflineDeviceIsBlockedUntilTheNetworkIsBack() throws Exception {
        final HelixOrchestratorActivity activity = launch(HelixOrchestratorActivity.class);
        final ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network and its info are kept so the same objects can be restored after the
        // simulated loss.
        final Network network = connectivity.getActiveNetwork();
        final NetworkInfo info = connectivity.getActiveNetworkInfo();
        // Clearing the active info and then calling onLost on every registered callback is how the
        // app learns that the network dropped.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onLost(network);
        }
        settle();
        final FullscreenDialog offline = dialog(activity, FullscreenDialog.class);
        final String shown = text(offline.getDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains(activity.getString(R.string.app_dialog_wifi_error_message)));

        shadowOf(connectivity).setActiveNetworkInfo(info);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(network);
        }
        settle();
        // With the network back, the dialog has gone and dialog() finds none.
        assertNull(dialog(activity, FullscreenDialog.class));
    }
}
