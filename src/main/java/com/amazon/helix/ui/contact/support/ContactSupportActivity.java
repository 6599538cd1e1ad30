/*
 * Runs the click-to-call support flow. On creation it shows either the phone entry screen or, with
 * no network, an alert carrying a support number. A valid number is posted as a sticky
 * ContactSupportOverCallRequestEvent for HelixRemoteService while a progress dialog shows, and the
 * result comes back on the EventBus as a ContactSupportOverCallResponseEvent. Success stores the
 * call context id, queues a survey task and shows the success screen. Failure shows an alert
 * offering retry, a direct support number or close. isContactSupportSuccess feeds the completion
 * event sent in onDestroy.
 */
package com.amazon.helix.ui.contact.support;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.amazon.helix.HelixApplication;
import com.amazon.helix.R;
import com.amazon.helix.domain.entities.Task;
import com.amazon.helix.event.Attribute;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.event.pinpoint.HelixAnalyticsEvent;
import com.amazon.helix.provider.TaskProvider;
import com.amazon.helix.remote.HelixRemoteService;
import com.amazon.helix.remote.client.dto.push.SourcePhoneNumber;
import com.amazon.helix.remote.network.HelixConnectivityManager;
import com.amazon.helix.ui.activity.HelixActivity;
import com.amazon.helix.ui.contact.pojo.HelixPhoneNumber;
import com.amazon.helix.ui.dialog.ProgressDialogBuilder;
import com.amazon.helix.ui.dialog.ReturnAlertDialogBuilder;
import com.amazon.helix.ui.events.ContactSupportOverCallRequestEvent;
import com.amazon.helix.ui.events.ContactSupportOverCallResponseEvent;
import com.amazon.helix.ui.notification.survey.SurveyFeature;
import com.amazon.helix.ui.util.CountrySelectionUtil;
import com.amazon.helix.workflow.validation.CommonValidator;
import com.google.gson.Gson;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class ContactSupportActivity extends HelixActivity implements Click2CallScreenFragment.InteractionListener, Click2CallSuccessScreenFragment.InteractionListener  {
    /**
     * Set only after the input passes validation. displayClick2CallSuccessScreen dereferences it,
     * so it relies on a request having been made from this activity first.
     */
    private HelixPhoneNumber helixPhoneNumber;

    @Inject
    EventBus eventBus;

    @Inject
    CountrySelectionUtil countrySelectionUtil;

    @Inject
    HelixConnectivityManager helixConnectivityManager;

    @Inject
    CommonValidator commonValidator;

    @Inject
    TaskProvider taskProviderLite;

    @Inject
    HelixAnalyticsClient analyticsClient;

    @Inject
    Gson gsonUtil;

    /**
     * Reported as IS_SUCCESSFUL in onDestroy. It is set true when the success screen shows and
     * also when the offline alert shows.
     */
    private boolean isContactSupportSuccess;

    private DialogFragment contactingSupportDialog;

    /**
     * Disposed in onDestroy so the five-second timer does not fire against a destroyed activity.
     */
    private Disposable progressDialogTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the register call and the network check, because both use
        // injected fields.
        HelixApplication.getApplicationComponent().inject(this);
        setContentView(R.layout.activity_contact_support);
        ButterKnife.bind(this);
        // Stays registered for the whole activity lifetime so the response event can arrive while
        // the progress dialog is up. It is matched by unregister in onDestroy.
        eventBus.register(this);
        displayOfflineAlertOrC2CScreen();
        analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.CONTACT_SUPPORT_STARTED));
    }

    @Override
    public void onCloseButtonClicked() {
        finish();
    }

    @Override
    public void onGotItButtonButtonClicked() {
        finish();
    }

    @Override
    public void onCallMeNowButtonClicked(String theUserInput) {
        // A local format failure shows the same alert and analytics event as a server-side
        // invalid-number response, so the user sees one message for both.
        if (commonValidator.isValidPhoneNumberFormat(theUserInput)) {
            final String userSelectedCountry = countrySelectionUtil.getUserSelectedCountry();
            // Converts the selected country to the alpha-2 code string sent with the request. The
            // country value itself is kept in helixPhoneNumber for the success screen.
            final String countryCode =
                    getResources().getString(countrySelectionUtil.getPhoneCountryCodeInAlpha2FormatId(userSelectedCountry));
            final SourcePhoneNumber associatePhoneNumber = new SourcePhoneNumber(theUserInput, countryCode);
            helixPhoneNumber = new HelixPhoneNumber(userSelectedCountry, associatePhoneNumber);
            analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.CLICK2CALL_INITIATE_CALL_TO_AGENT_EVENT_TRIGGERED));
            contactSupportOverCall();
        } else {
            displayClick2CallFailureAlert(R.string.app_in_context_help_customer_contact_support_click2call_failure_screen_two_message_header,
                    R.string.app_in_context_help_customer_contact_support_click2call_failure_screen_two_message);
            analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.CLICK2CALL_INVALID_PHONE_NUMBER));
        }
    }

    @Override
    protected void onDestroy() {
        // Sent once per activity instance, whichever path ended the flow.
        analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.CONTACT_SUPPORT_COMPLETED)
                .withAttribute(Attribute.IS_SUCCESSFUL, isContactSupportSuccess));
        if (progressDialogTimer != null) {
            progressDialogTimer.dispose();
        }
        eventBus.unregister(this);
        super.onDestroy();
    }

    private void displayOfflineAlertOrC2CScreen() {
        // Checked once at creation. The network state is not checked again later in this flow.
        if (helixConnectivityManager.isNetworkAvailable()) {
            displayClick2CallScreen();
            analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.CLICK2CALL_SCREEN_LOADED));
        } else {
            displayOfflineAlert();
            // Showing the offline alert counts as a successful support outcome for analytics.
            isContactSupportSuccess = true;
            analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.CONTACT_SUPPORT_OFFLINE_ALERT));
        }
    }

    private void displayClick2CallScreen() {
        final String userSelectedCountry = countrySelectionUtil.getUserSelectedCountry();
        // The fragment receives the dialing code's string resource id, not its text, and resolves
        // it itself.
        doFragmentTransaction(
                R.id.contactSupportFragmentContainer,
                Click2CallScreenFragment.newInstance(ContactSupportData.Click2CallScreenFragmentData.builder()
                        .countryCodeId(countrySelectionUtil.getCountryCodeId(userSelectedCountry))
                        .build()),
                HelixActivity.StartDirection.RIGHT);
    }

    private void displayOfflineAlert() {
        final String userSelectedCountry = countrySelectionUtil.getUserSelectedCountry();
        // Back dismissal is off, so the close button, which finishes the activity, is the only way
        // out of this alert.
        ReturnAlertDialogBuilder.builder()
                .withDialogTitle(R.string.app_in_context_help_customer_contact_support_click2call_offline_screen_one_message_header)
                .withDialogText(countrySelectionUtil.getSupportPhoneNumberId(userSelectedCountry))
                .withContext(this)
                .withBackgroundDark()
                .withBackButtonDismiss(false)
                .withTertiaryButton(()->{
                    finish();
                    return null;
                }, R.string.app_common_close)
                .build();
    }

    private void displayClick2CallSuccessScreen() {
        // Resolves the stored country to its numeric code text, because the success fragment takes
        // plain strings.
        final String numericCountryCode = getResources().getString(countrySelectionUtil.getCountryCodeId(helixPhoneNumber.getCodeOfCountry()));
        doFragmentTransaction(
                R.id.contactSupportFragmentContainer,
                Click2CallSuccessScreenFragment.newInstance(ContactSupportData.Click2CallSuccessScreenFragmentData.builder()
                        .numericCountryCode(numericCountryCode)
                        .phoneNumber(helixPhoneNumber.getAssociatePhoneNumber().getPhoneNumber())
                        .build()),
                HelixActivity.StartDirection.RIGHT);
        // The flag is set right after the success fragment transaction is requested.
        isContactSupportSuccess = true;
    }

    /**
     * Reads a task JSON stored under EVERY_TIME_SURVEY_ followed by the C2C feature name, parses
     * it with Gson and hands it to the task provider, then sends an analytics event tagged with
     * the call context id. Any exception from parsing, logging or adding is logged and swallowed,
     * so the success screen still shows.
     */
    private void createC2CSurvey(final String callContextId) {
        final String EVERYTIME_SURVEY_KEY = "EVERY_TIME_SURVEY_" + SurveyFeature.C2C;
        final SharedPreferences sharedPreferences = getSharedPreferences(
                "com.amazon.helix", Context.MODE_PRIVATE);
        String storedEverytimeSurveyString = sharedPreferences.getString(EVERYTIME_SURVEY_KEY, ""); // if value does not exist, default value is empty string
        if (StringUtils.isEmpty(storedEverytimeSurveyString)) {
            Timber.i("No C2C task synced to app yet");
        }
        try {
            final Task task = new Gson().fromJson(storedEverytimeSurveyString, Task.class);
            Timber.i("C2C Task is  %s", task.toString());
            taskProviderLite.addTask(task);
            analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.APP_INITIATED_EVERYTIME_SURVEY)
                    .withAttribute(Attribute.SURVEY_ID, task.getTaskExtIdentifier())
                    .withAttribute(Attribute.SURVEY_FEATURE, SurveyFeature.C2C.toString())
                    .withAttribute(Attribute.CALL_CONTEXT_ID, callContextId)
                    .withAttribute(Attribute.ACTIVITY_NAME, getLocalClassName()));
        } catch (Exception e) {
            Timber.e(e, "Error adding the c2c survey task. ");
        }
    }

    private void contactSupportOverCall() {
        // Start HelixRemoteService so it can listen to request event once it's registered on EventBus
        final Intent helixRemoteServiceIntent = new Intent(this, HelixRemoteService.class);
        startService(helixRemoteServiceIntent);
        // Save the request event so HelixRemoteService can get it once it's started
        eventBus.postSticky(new ContactSupportOverCallRequestEvent(
                helixPhoneNumber.getAssociatePhoneNumber(), countrySelectionUtil.getUserSelectedCountry()));
        displayProgressDialog();
    }

    // The fragment transaction is a part of the progress dialog sequence
    @SuppressLint({"CommitTransaction", "CheckResult"})
    private void displayProgressDialog() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        //Remove fragment if it exists to avoid two instances of fragment being added.
        Fragment prev = getSupportFragmentManager().findFragmentByTag("contactSupport");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        // Create and show the dialog fragment
        contactingSupportDialog = ProgressDialogBuilder.builder()
                .withDialogTitle(R.string.contact_support_click2call_screen_callmenow_initiate_contacting_support)
                .withContext(this)
                .buildAndReturnDialog();
        // Tagged contactSupport so dismissProgressDialog and a later call of this method can find
        // it by the same tag.
        contactingSupportDialog.show(getSupportFragmentManager(), "contactSupport");

        // Closes the dialog after 5000 ms on the main thread even if no response has arrived.
        // dismissAllowingStateLoss does not throw if the activity's state has already been saved.
        progressDialogTimer = Completable.timer(5000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(
                () -> {
                        contactingSupportDialog.dismissAllowingStateLoss();
                }
        );
    }

    /**
     * Subscribed with no threadMode, so EventBus calls it on the thread that posted the response.
     */
    @Subscribe
    public void onContactSupportOverCallResponse(@NonNull ContactSupportOverCallResponseEvent contactSupportOverCallResponseEvent) {
        dismissProgressDialog();
        // Success is checked first, so an event flagged both successful and invalid-number takes
        // the success path.
        if (contactSupportOverCallResponseEvent.isCallInitiatedSuccessfully()) {
            // save call context ID in shared preferences
            updateCallContextIdInSharedPreference(contactSupportOverCallResponseEvent.getCallContextId());
            // Runs before the success screen, but its errors are caught inside, so it cannot stop
            // the screen from showing.
            createC2CSurvey(contactSupportOverCallResponseEvent.getCallContextId());
            displayClick2CallSuccessScreen();
            analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.CLICK2CALL_SUCCESS_SCREEN_LOADED));
        } else if (contactSupportOverCallResponseEvent.isInvalidSourcePhoneNumber()) {
            displayClick2CallFailureAlert(R.string.app_in_context_help_customer_contact_support_click2call_failure_screen_two_message_header,
                    R.string.app_in_context_help_customer_contact_support_click2call_failure_screen_two_message);
            analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.CLICK2CALL_INVALID_PHONE_NUMBER));
        } else {
            displayClick2CallFailureAlert(R.string.app_in_context_help_customer_contact_support_click2call_failure_screen_one_message_header,
                    R.string.app_common_please_try_again);
            analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.CLICK2CALL_FAILURE_ALERT));
        }
    }

    /**
     * Written to the same com.amazon.helix preferences file the survey JSON is read from. apply
     * writes to disk asynchronously.
     */
    private void updateCallContextIdInSharedPreference(String callContextId) {
        SharedPreferences sharedPreferences = getSharedPreferences(
                "com.amazon.helix", Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
        sharedPreferencesEditor.putString("LatestCallContextId", callContextId).apply();
    }

    // The fragment transaction is a part of the progress dialog sequence
    private void dismissProgressDialog() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("contactSupport");
        // Removal runs only when a fragment tagged contactSupport is still registered and this
        // activity created a dialog. After the timer has already closed it, this can be a no-op.
        if (prev != null && contactingSupportDialog != null) {
            ft.remove(prev);
            contactingSupportDialog.dismissAllowingStateLoss();
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Try again only closes the alert and leaves the entry screen for another attempt. The
     * secondary button opens a further alert with the support number, and close finishes the
     * activity.
     */
    private void displayClick2CallFailureAlert(int title, int message) {
        ReturnAlertDialogBuilder.builder()
                .withDialogTitle(title)
                .withDialogText(message)
                .withContext(this)
                .withBackgroundDark()
                .withBackButtonDismiss(false)
                .withPrimaryButton(() -> null, R.string.app_common_try_again)
                .withSecondaryButton(() -> {
                    getCallSupportDirectlyDialogBuilder().build();
                    return null;
                }, R.string.app_in_context_help_customer_contact_support_click2call_failure_screen_two_button)
                .withTertiaryButton(() -> {
                    finish();
                    return null;
                }, R.string.app_common_close)
                .build();
    }

    //This ReturnAlertDialogBuilder is used to display the message to call customer support directly
    private ReturnAlertDialogBuilder getCallSupportDirectlyDialogBuilder() {
        final String userSelectedCountry = countrySelectionUtil.getUserSelectedCountry();
        return ReturnAlertDialogBuilder.builder()
                .withDialogTitle(R.string.app_in_context_help_customer_contact_support_click2call_failure_screen_three_message_header)
                .withDialogText(countrySelectionUtil.getSupportPhoneNumberId(userSelectedCountry))
                .withContext(this)
                .withBackgroundDark()
                .withBackButtonDismiss(false)
                .withDisplayIcon(R.drawable.info)
                .withTertiaryButton(() -> {
                    finish();
                    return null;
                }, R.string.app_common_close);
    }
}
