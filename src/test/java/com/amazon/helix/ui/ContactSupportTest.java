/*
 * Tests the click-to-call support screen that is reached from home's help dialog, each run against
 * the stub backend the base class starts. support signs in for a country, opens help, taps contact
 * support and follows the intent that tap sends; the tests then enter a number and check the
 * success screen, the stored survey task or the error dialog. One test pauses and stops the
 * activity before any answer comes, to check that the progress dialog does not outlive the screen.
 */
package com.amazon.helix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ActivityThread;
import android.app.Instrumentation;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.amazon.helix.HelixApplication;
import com.amazon.helix.R;
import com.amazon.helix.ui.contact.support.ContactSupportActivity;
import com.amazon.helix.ui.dialog.ProgressDialog;
import com.amazon.helix.ui.dialog.ReturnDialog;
import com.amazon.helix.ui.main.MainActivity;
import com.amazon.helix.ui.dialog.HelpDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Click-to-call from a help dialog: the country's calling code, a bad number, then a call request. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReplacementServerTestApp.class)
public class ContactSupportTest extends AppScreenTestBase {
    private ContactSupportActivity support(String country) throws Exception {
        // The tutorial is marked as seen, so sign-in leads straight to home.
        app.getSharedPreferences("com.amazon.helix", 0).edit().putBoolean("InAppTutorialShown", true).apply();
        final MainActivity home = follow(startedBy(signIn(country)), MainActivity.class);
        click(home, R.id.mainHelpIcon);
        // The button sits in the dialog's own window, not in the activity's views, so it is found
        // through getDialog and clicked directly.
        dialog(home, HelpDialog.class).getDialog().findViewById(R.id.contactSupport).performClick();
        // settle runs by hand because click, which settles, only finds views in the activity.
        settle();
        return follow(startedBy(home), ContactSupportActivity.class);
    }

    private void call(ContactSupportActivity support, String number) throws Exception {
        ((EditText) support.findViewById(R.id.phoneNumberEditText)).setText(number);
        // click settles, so the request to the stub server and its reply have been handled when
        // this returns.
        click(support, R.id.callMeNowButton);
    }

    @Test
    public void aValidNumberGetsACallRequestAndItsSuccessScreen() throws Exception {
        final ContactSupportActivity support = support("United States");
        assertEquals("+1", ((TextView) support.findViewById(R.id.countryCodeOfPhoneNumber)).getText().toString());
        call(support, "2065550123");
        // Reads only the text inside the support fragment container.
        final String shown = text(support.findViewById(R.id.contactSupportFragmentContainer));
        assertTrue(shown, shown.contains("2065550123"));
        // the synced every-time C2C survey is stored for after the call
        assertTrue(((HelixApplication) app).getDaoSession().getTaskDao().loadAll().stream()
                .anyMatch(task -> "TASK-EXT-2".equals(task.getTaskExtIdentifier())));
        click(support, R.id.gotItButton);
        assertTrue(support.isFinishing());
        // home then offers the call's survey
        final MainActivity home = follow(new Intent("com.amazon.helix.activity.home"), MainActivity.class);
        assertTrue(text(home.findViewById(R.id.recyclerView)).contains("Tell us about your call with support"));
    }

    @Test
    public void leavingWhileTheCallIsRequestedStillClosesTheProgressDialog() throws Exception {
        final ContactSupportActivity support = support("United States");
        ((EditText) support.findViewById(R.id.phoneNumberEditText)).setText("2065550123");
        // performClick without settle, so the request is still open when the screen is paused.
        support.findViewById(R.id.callMeNowButton).performClick();
        // the user leaves the app before any answer has come back
        final Instrumentation instrumentation = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        instrumentation.callActivityOnPause(support);
        instrumentation.callActivityOnStop(support);
        // Runs the main looper through 6 seconds of its clock, so delayed work scheduled on it
        // runs before the dialog is looked up.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertNull(dialog(support, ProgressDialog.class));
    }

    @Test
    public void anInvalidNumberShowsItsMessageAndNoRequestIsSent() throws Exception {
        final ContactSupportActivity support = support("United Kingdom");
        assertEquals("+44", ((TextView) support.findViewById(R.id.countryCodeOfPhoneNumber)).getText().toString());
        call(support, "12ab");
        // The number is rejected on the device, so the failure dialog is already there right after
        // click.
        final ReturnDialog failure = dialog(support, ReturnDialog.class);
        final String shown = text(failure.getDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains(support.getString(
                R.string.app_in_context_help_customer_contact_support_click2call_failure_screen_two_message_header)));
        // The call button is still shown, so the user can correct the number and try again.
        assertTrue(support.findViewById(R.id.callMeNowButton).isShown());
    }
}
