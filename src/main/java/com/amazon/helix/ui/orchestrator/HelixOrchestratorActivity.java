/*
 * Drives first-run sign-in: welcome screen, country choice, login, access point authorization,
 * optional location onboarding, then the tutorial or the home screen. The steps are chained
 * through the shared handler. defineResourceGraph ties startOrchestration, authorizeUser and
 * completeFlow to resource ids, and the EventBus subscribers report those resources as network,
 * auth, authorization and onboarding events arrive. currentState records which screen is showing
 * so that onBackPressed can react. Failed responses end in an error dialog whose button
 * deregisters and restarts. The activity registers on the bus in onCreate and onResume and
 * unregisters when it is finishing or destroyed.
 */
package com.amazon.helix.ui.orchestrator;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.ButterKnife;

import com.amazon.helix.HelixApplication;
import com.amazon.helix.HelixLifecycleObserver;
import com.amazon.helix.R;
import com.amazon.helix.android.HelixHandler;
import com.amazon.helix.auth.api.AuthModule;
import com.amazon.helix.auth.api.events.AuthServiceReady;
import com.amazon.helix.auth.api.events.LoginRequestEvent;
import com.amazon.helix.auth.api.events.LoginResponseEvent;
import com.amazon.helix.auth.api.events.UserSignInSuccessEvent;
import com.amazon.helix.auth.helpers.Deregister;
import com.amazon.helix.config.EventBusHack;
import com.amazon.helix.event.Attribute;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.event.pinpoint.HelixAnalyticsEvent;
import com.amazon.helix.remote.api.RemoteModule;
import com.amazon.helix.remote.api.events.AccessPointAuthRequestEvent;
import com.amazon.helix.remote.api.events.AccessPointAuthResponseEvent;
import com.amazon.helix.remote.api.events.NetworkAvailabilityEvent;
import com.amazon.helix.remote.api.events.OnboardUserRequestEvent;
import com.amazon.helix.remote.api.events.OnboardUserResponseEvent;
import com.amazon.helix.remote.client.dto.authorization.AuthorizationResponse;
import com.amazon.helix.remote.client.dto.authorization.OnboardingInfo;
import com.amazon.helix.ui.activity.HelixActivity;
import com.amazon.helix.ui.dialog.FullscreenDialog;
import com.amazon.helix.ui.dialog.HelixDialog;
import com.amazon.helix.ui.dialog.HelixDialogBuilder;
import com.amazon.helix.ui.dialog.ProgressDialogBuilder;
import com.amazon.helix.ui.dialog.ReturnAlertDialogBuilder;
import com.amazon.helix.ui.dialog.ReturnDialog;
import com.amazon.helix.ui.domain.CompositeOnShowListener;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.amazon.helix.ui.startup.HelixTargetMarket;
import com.amazon.helix.ui.util.CountrySelectionUtil;

import java.util.Objects;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HelixOrchestratorActivity extends HelixActivity
        implements OrchestratorWelcomeScreenFragment.InteractionListener, CountrySelectionScreenFragment.InteractionListener, LocationVerificationScreenFragment.InteractionListener {

    /**
     * Resource ids reported to the handler. Each one gates one step registered in
     * defineResourceGraph.
     */
    private static final int MSG_RESOURCE_NETWORK_STATUS_READY = 0;
    private static final int MSG_RESOURCE_USER_AUTHENTICATED = 1;
    private static final int MSG_RESOURCE_USER_AUTHORIZED = 2;

    /**
     * Message ids used for posting. MSG_ID_START_ORCHESTRATION is also passed to postDebounced in
     * onCountrySelected for the login request.
     */
    private static final int MSG_ID_START_ORCHESTRATION = 0;
    private static final int MSG_ID_SHOW_DIALOG = 1;
    private static final int MSG_ID_CHECK_LOGIN = 2;
    private static final int MSG_ID_GO_HOME = 3;
    private static final int MSG_ID_LOCATION_ACTIVATED = 4;

    /**
     * Values of the ERROR_TYPE attribute on ONBOARDING_PROCESS_ERROR analytics events.
     */
    private static final String ONBOARD_ERROR_TYPE_SERVER_ERROR = "server_error";
    private static final String ONBOARD_ERROR_TYPE_USER_MARKED_LOCATION_INFORMATION_INCORRECT = "user_marked_location_information_incorrect";

    @Inject
    HelixAnalyticsClient analyticsClient;
    @Inject
    Context context;
    @Inject
    CountrySelectionUtil countrySelectionUtil;
    @Inject
    EventBus eventBus;
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    InContextHelpHandler inContextHelpHandler;
    @Inject
    HelixLifecycleObserver lifecycleObserver;

    /**
     * The network dialog currently shown. It is kept so that a later check can dismiss it or a new
     * warning can replace it.
     */
    @Nullable
    private HelixDialog networkDialog;
    /**
     * Latest state from the sticky NetworkAvailabilityEvent. It stays null until the first event,
     * and isNetworkUnavailable treats null as offline.
     */
    @Nullable
    private NetworkInfo networkInfo;
    /**
     * Filled from the cached store_id preference, the authorization response or the onboarding
     * response. It is sent in UserSignInSuccessEvent and as STORE_ID on analytics events.
     */
    @Nullable
    private String authorizedAccessPointId;
    /**
     * Set when the auth service reports ready or a login succeeds. startOrchestration treats an
     * empty or null value as no signed-in user.
     */
    @Nullable
    private String userDirectedId;
    @Nullable
    private Runnable currentRunnable;
    /**
     * False until startOrchestration first runs. From then on, network events call it directly
     * instead of reporting the resource again. A cancelled registration resets it.
     */
    private boolean orchestrationReady;

    /**
     * The screen currently shown. It is set before each transition, and only onBackPressed reads
     * it.
     */
    private State currentState;

    private enum State {
        WELCOME_SCREEN, COUNTRY_SELECTION_SCREEN, LOCATION_CONFIRMATION_SCREEN, AUTHORIZE_PROGRESS_DIALOG_SCREEN, ONBOARD_PROGRESS_DIALOG_SCREEN
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_orchestrator);

        // Injection must come before any use of the @Inject fields, including the EventBus
        // registration below.
        HelixApplication.getApplicationComponent().inject(this);

        ButterKnife.bind(this);

        // Showing the welcome screen here also gives currentState a value before any back press
        // can arrive.
        showWelcomeScreen(StartDirection.RIGHT);
        // The gated steps are defined before subscribing. Sticky events delivered during
        // registration can therefore already release them.
        defineResourceGraph();

        // onResume makes the same call, so registration goes through the guard to avoid
        // registering twice.
        EventBusHack.registerIfNotAlreadyRegistered(eventBus, this);
    }

    /**
     * Defines the resources each orchestration step waits for before it runs.
     */
    private void defineResourceGraph() {
        // Network readiness releases startOrchestration, authentication releases authorizeUser,
        // and authorization releases completeFlow.
        getHandler().postAfterResources(MSG_ID_START_ORCHESTRATION, this::startOrchestration, MSG_RESOURCE_NETWORK_STATUS_READY);
        getHandler().postAfterResources(MSG_ID_CHECK_LOGIN, this::authorizeUser, MSG_RESOURCE_USER_AUTHENTICATED);
        getHandler().postAfterResources(MSG_ID_GO_HOME, this::completeFlow, MSG_RESOURCE_USER_AUTHORIZED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBusHack.registerIfNotAlreadyRegistered(eventBus, this);
    }

    @Override
    protected void onPause() {
        // Unregistering only when finishing keeps the activity subscribed while it is merely
        // paused. Responses that arrive in the background are still received.
        if (this.isFinishing()) {
            eventBus.unregister(this);
        }

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Guarded because onPause may already have unregistered a finishing activity.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored on the location confirmation screen and both progress screens. From
        // country selection it returns to the welcome screen, sliding in from the left.
        switch (currentState) {
            case WELCOME_SCREEN:
                // Send the app to the home screen instead of navigating back.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                // FLAG_ACTIVITY_NEW_TASK lets the home intent start outside this activity's task.
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;

            case COUNTRY_SELECTION_SCREEN:
                showWelcomeScreen(StartDirection.LEFT);
                break;

            case LOCATION_CONFIRMATION_SCREEN:
                break;

            case AUTHORIZE_PROGRESS_DIALOG_SCREEN:
                break;

            case ONBOARD_PROGRESS_DIALOG_SCREEN:
                break;

            default:
                super.onBackPressed();
                break;
        }
    }

    /**
     * Sticky, so the last posted network state is delivered on registration even if it was posted
     * earlier. The first delivery releases the start step. Once startOrchestration has run, later
     * changes call it again so the dialogs follow connectivity.
     */
    @Subscribe(sticky = true)
    public void onNetworkAvailabilityChange(@NonNull NetworkAvailabilityEvent networkAvailabilityEvent) {
        networkInfo = networkAvailabilityEvent.getNetworkInfo();

        if (orchestrationReady) {
            startOrchestration();
        } else {
            getHandler().resourceAcquiredForMessages(MSG_RESOURCE_NETWORK_STATUS_READY);
        }
    }

    /**
     * Also sticky. An already registered user releases the authenticated resource at once and
     * skips the login request. Otherwise the flow waits for a country choice and a login response.
     */
    @Subscribe(sticky = true)
    public void onAuthServiceReady(@NonNull AuthServiceReady authServiceReady) {
        userDirectedId = authServiceReady.getDirectId();

        if (authServiceReady.isUserRegistered()) {
            getHandler().resourceAcquiredForMessages(MSG_RESOURCE_USER_AUTHENTICATED);
        }
    }

    @Subscribe
    public void onAmazonAccountLoginResponse(@NonNull LoginResponseEvent loginResponseEvent) {
        // On success the directed id and account group are stored, and the authorization step is
        // released. On failure a MAP_ERROR analytics event is sent first.
        if (loginResponseEvent.isSuccess()) {
            userDirectedId = loginResponseEvent.getDirectedId();

            final SharedPreferences.Editor preferenceEditor = sharedPreferences.edit();
            preferenceEditor.putString("userAccountGroup", loginResponseEvent.getAccountGroup());
            // apply writes asynchronously, so saving the account group does not block event
            // delivery.
            preferenceEditor.apply();
            getHandler().resourceAcquiredForMessages(MSG_RESOURCE_USER_AUTHENTICATED);
        } else {
            // The failure path can start an activity or show a dialog, so it runs through
            // runWhenActivityIsActive.
            runWhenActivityIsActive(() -> {
                analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.MAP_ERROR));
                // registration was canceled: deregister and start over without an error dialog
                if ("Registration canceled".equals(loginResponseEvent.getErrorReason())) {
                    // Cleared so that the next network event reports the resource instead of
                    // calling startOrchestration directly.
                    orchestrationReady = false;
                    deregisterAndRestart();
                } else {
                    showErrorDialogAndLogout(getString(R.string.app_auth_loginFailTitle), loginResponseEvent.getErrorReason(), R.string.app_common_try_again);
                }
            });
        }
    }

    @Subscribe
    public void onAccessPointAuthResponse(@NonNull AccessPointAuthResponseEvent accessPointAuthResponse) {
        // Success with onboarding required shows the location confirmation screen with the store
        // details and partner number. Success without onboarding releases the completion step.
        // Failure shows an error dialog, worded either for an unauthorized account or as a generic
        // server error.
        if (accessPointAuthResponse.isRemoteCallSuccessful()) {
            AuthorizationResponse authResponse = accessPointAuthResponse.getAuthorizationResponse();
            // Stored before branching so that both the onboarding analytics and the later
            // UserSignInSuccessEvent carry it.
            authorizedAccessPointId = authResponse.getAccessPointId();
            if (authResponse.isOnBoardingRequired()) {
                analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.USER_STARTED_ONBOARDING_PROCESS)
                        .withAttribute(Attribute.STORE_ID, authorizedAccessPointId));
                // Set before the fragment transaction, so back presses are ignored while the user
                // checks the location.
                currentState = State.LOCATION_CONFIRMATION_SCREEN;
                final OnboardingInfo onboardingInfo = authResponse.getOnboardingInfo();
                doFragmentTransaction(R.id.fragmentContainer,
                        LocationVerificationScreenFragment.newInstance(onboardingInfo.getStoreDetails(),
                                onboardingInfo.getPartnerContactNumber()),
                        StartDirection.RIGHT);
            } else {
                getHandler().resourceAcquiredForMessages(MSG_RESOURCE_USER_AUTHORIZED);
            }
        } else {
            if (accessPointAuthResponse.getIsUnauthorized()) {
                showErrorDialogAndLogout(getString(R.string.app_auth_loginTryAgain), getString(R.string.app_auth_accountIncorrect), R.string.app_auth_loginButton);
            } else {
                showErrorDialogAndLogout(getString(R.string.server_error_modal_title), getString(R.string.server_error_modal_body), R.string.app_common_ok);
            }
        }
    }

    @Subscribe
    public void onOnboardUserResponse(@NonNull OnboardUserResponseEvent onboardUserResponse) {
        if (onboardUserResponse.isRemoteCallSuccessful()) {
            // The mapped access point id from onboarding replaces the one from authorization.
            authorizedAccessPointId = onboardUserResponse.getOnboardingResponse().getMappedAccessPointId();
            analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.USER_COMPLETED_ONBOARDING_PROCESS)
                    .withAttribute(Attribute.STORE_ID, authorizedAccessPointId));
            // The success fragment replaces the onboarding progress dialog in the same container
            // while the delayed release below is pending.
            doFragmentTransaction(R.id.fragmentContainer, new LocationActivatedSuccessScreenFragment(), StartDirection.FADE);
            // Show the "location activated" screen for 2 seconds, then acquire the user authorized resource.
            getHandler().postDebounced(MSG_ID_LOCATION_ACTIVATED,
                    () -> getHandler().resourceAcquiredForMessages(MSG_RESOURCE_USER_AUTHORIZED), 2000L);
        } else {
            // At this point authorizedAccessPointId still holds the value from the authorization
            // response.
            analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.ONBOARDING_PROCESS_ERROR)
                    .withAttribute(Attribute.ERROR_TYPE, HelixOrchestratorActivity.ONBOARD_ERROR_TYPE_SERVER_ERROR)
                    .withAttribute(Attribute.STORE_ID, authorizedAccessPointId));
            showErrorDialogAndLogout(getString(R.string.server_error_modal_title), getString(R.string.server_error_modal_body), R.string.app_common_ok);
        }
    }

    /**
     * Decides only whether a network dialog is needed, since login and authorization are released
     * by their own events. With no signed-in user, any connection is enough. With a signed-in user
     * and remote data not ready, offline blocks and a non-Wi-Fi connection gets a Wi-Fi warning.
     * Every other case dismisses an open network dialog. For example, a signed-in user on mobile
     * data before remote data is ready sees the Wi-Fi warning.
     */
    private void startOrchestration() {
        // Set first, so that network events arriving from now on call back into this method.
        orchestrationReady = true;

        if (TextUtils.isEmpty(userDirectedId)) {
            if (isNetworkUnavailable()) {
                blockOnOffline();
            } else if (networkDialog != null) {
                networkDialog.dismiss();
                networkDialog = null;
            }
        } else if (!RemoteModule.isRemoteDataReady() && !isNetworkFullCompliance()) {
            if (isNetworkUnavailable()) {
                blockOnOffline();
            } else {
                showWifiWarningDialog();
            }
        } else if (networkDialog != null) {
            networkDialog.dismiss();
            networkDialog = null;
        }
    }

    private boolean isNetworkUnavailable() {
        // A missing NetworkInfo counts as offline, and a connection still being set up counts as
        // available.
        return networkInfo == null || !networkInfo.isConnectedOrConnecting();
    }

    private boolean isNetworkFullCompliance() {
        // True only for a Wi-Fi connection that is connected or connecting. A mobile data
        // connection returns false.
        return (networkInfo != null && networkInfo.isConnectedOrConnecting() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI);
    }

    private void showWifiWarningDialog() {
        // The context button action is empty, so that button only closes the dialog. Retry runs
        // startOrchestration again, which checks the network afresh.
        this.showNetworkWarningDialog(R.drawable.icon_wifi, R.string.app_dialog_wifi_missing_message, R.string.app_dialog_wifi_missing_context_button_label, () -> {

        }, this::startOrchestration);
    }

    /**
     * Shows a network warning dialog
     *
     * @param iconRes              image resource for network warning dialog
     * @param textRes              text resource for network warning dialog
     * @param contextButtonRes     text resource for context button of network warning dialog
     * @param onContextButtonClick listener to be called on clicking the context button
     * @param onRetryRunnable      handler for retrying network connectivity
     */
    private void showNetworkWarningDialog(@DrawableRes int iconRes, @StringRes int textRes, @StringRes int contextButtonRes, @Nullable Runnable onContextButtonClick, @NonNull Runnable onRetryRunnable) {
        currentRunnable = onRetryRunnable;

        // Every button first dismisses the dialog. The context action runs only when which is -4
        // and an action was given, and buttons other than these two do nothing more.
        final DialogInterface.OnClickListener onClickListener = (dialogInterface, which) -> {
            dialogInterface.dismiss();

            // The negative button re-runs the retry runnable, which rechecks the network state.
            if (which == -4 && onContextButtonClick != null) {
                onContextButtonClick.run();
            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                Objects.requireNonNull(onRetryRunnable).run();
            }
        };

        // The dialog is built only when the posted runnable runs. Any network dialog still open is
        // dismissed first, so repeated warnings replace one another.
        final Runnable showDialogRunnable = () -> {
            if (networkDialog != null) {
                networkDialog.dismiss();
            }

            networkDialog = HelixDialogBuilder.builder()
                    .dialogClass(FullscreenDialog.class)
                    .icon(iconRes)
                    .textId(textRes)
                    .contextButtonId(contextButtonRes)
                    .onClickListener(onClickListener)
                    .build();

            networkDialog.show(this);
        };

        // The show is posted through postDebounced under MSG_ID_SHOW_DIALOG and wrapped in
        // runWhenActivityIsActive, so the dialog is built on the handler rather than inside the
        // network event.
        getHandler().postDebounced(MSG_ID_SHOW_DIALOG, () -> runWhenActivityIsActive(showDialogRunnable));
    }

    /**
     * Show WiFi error dialog and recheck for offline status
     */
    private void blockOnOffline() {
        // 0 means no context button; retry re-runs startOrchestration, which shows the offline
        // dialog again only while still offline.
        this.showNetworkWarningDialog(R.drawable.wifi_error, R.string.app_dialog_wifi_error_message, 0, null, this::startOrchestration);
    }

    /**
     * Set orchestrate state to AUTHORIZE_PROGRESS_DIALOG_SCREEN, display progress dialog,
     * and retrieve sharedPreferences or send AccessPointAuthRequestEvent.
     */
    private void authorizeUser() {
        // Runs when the authenticated resource is released. A cached store_id releases
        // authorization at once without a remote call. Otherwise the request event is posted and
        // onAccessPointAuthResponse carries the flow on.
        runWhenActivityIsActive(() -> {
            currentState = State.AUTHORIZE_PROGRESS_DIALOG_SCREEN;
            displayProgressDialog(R.string.authorize_check_progress_dialog_text);
            String accessPointId = sharedPreferences.getString("store_id", null);
            // An empty stored id is treated like a missing one, so it triggers the remote request.
            if (!TextUtils.isEmpty(accessPointId)) {
                authorizedAccessPointId = accessPointId;
                getHandler().resourceAcquiredForMessages(MSG_RESOURCE_USER_AUTHORIZED);
            } else {
                eventBus.post(new AccessPointAuthRequestEvent());
            }
        });
    }

    /**
     * Add lifecycleObserver to the process lifecycle,
     * post UserSignInSuccessEvent, and navigate user to correct activity
     */
    private void completeFlow() {
        // The observer is added only after authorization, so process lifecycle tracking starts
        // once sign-in has completed.
        HelixApplication.getProcessLifecycle().addObserver(lifecycleObserver);
        eventBus.post(new UserSignInSuccessEvent(authorizedAccessPointId));
        navigateToCorrectActivity();
    }

    private void navigateToCorrectActivity() {
        // A missing InAppTutorialShown flag reads as false. A first sign-in therefore opens the
        // tutorial with IsFirstTimeTutorialView set to true, and later ones go to home.
        if (!sharedPreferences.getBoolean("InAppTutorialShown", false)) {
            startHelixActivity().withAction("com.amazon.helix.activity.tutorial")
                    .withBooleanExtra("IsFirstTimeTutorialView", true)
                    .withEnteringFrom(StartDirection.RIGHT)
                    .start();
        } else {
            startHelixActivity()
                    .withAction("com.amazon.helix.activity.home")
                    .start();
        }

        // Finishing removes the orchestrator from the back stack, so back from the next screen
        // does not return here.
        finish();
    }

    @Override
    protected void startBackgroundServices(Context context) {
        // Each module is initialised before its service starts, with auth before remote.
        initAuthModule();
        AuthModule.startService(context);

        initRemoteModule();
        RemoteModule.startService(context);
    }

    /**
     * Display new {@link OrchestratorWelcomeScreenFragment} with {@link StartDirection} and
     * set orchestrate state to WELCOME_SCREEN.
     *
     * @param startDirection {@link StartDirection}
     */
    private void showWelcomeScreen(StartDirection startDirection) {
        // The state is set before the transition so that onBackPressed sees the new screen at
        // once.
        currentState = State.WELCOME_SCREEN;
        doFragmentTransaction(R.id.fragmentContainer, new OrchestratorWelcomeScreenFragment(), startDirection);
    }

    //region country selection screen

    /**
     * Handles country selection button click in {@link CountrySelectionScreenFragment}
     *
     * @param countryTargetMarket - the selected country
     */
    @Override
    public void onCountrySelected(final HelixTargetMarket countryTargetMarket) {
        // The country is saved before the remote module restarts, and the login request below
        // carries the same country's code.
        countrySelectionUtil.setUserSelectedCountry(countryTargetMarket);
        reinitializeRemoteModule();

        final HelixHandler handler = getHandler();

        // Queued through postDebounced under the start-orchestration id. The login request itself
        // is then posted as a further handler message, with this activity and the country code.
        handler.postDebounced(MSG_ID_START_ORCHESTRATION, () -> {
            handler.post(() -> eventBus.post(new LoginRequestEvent(HelixOrchestratorActivity.this, countryTargetMarket.getCountryCode())));
        });
    }

    private void reinitializeRemoteModule() {
        // The remote service is stopped only if initialised, then initialised and started again.
        // This also works on the first selection, when nothing is running yet.
        if (RemoteModule.isInitialized()) {
            RemoteModule.stopService(context);
        }

        initRemoteModule();
        RemoteModule.startService(context);
    }

    @Override
    public void onCountrySelectionButtonClick() {
        // Back from this state returns to the welcome screen, as handled in onBackPressed.
        currentState = State.COUNTRY_SELECTION_SCREEN;
        doFragmentTransaction(R.id.fragmentContainer, new CountrySelectionScreenFragment(), StartDirection.RIGHT);
    }
    //endregion

    //region location verification screen

    /**
     * Send an "user verified location information" analytics event with {@link Attribute#IS_SUCCESSFUL} attribute set to true,
     * set orchestration state to ONBOARD_PROGRESS_DIALOG_SCREEN, show onboarding progress dialog,
     * and send an onboarding request event
     */
    @Override
    public void onLocationCorrectButtonClick() {
        // Called from the location confirmation screen. onOnboardUserResponse handles the result
        // of the request posted below.
        analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.USER_VERIFIED_LOCATION_INFORMATION)
                .withAttribute(Attribute.IS_SUCCESSFUL, true)
                .withAttribute(Attribute.STORE_ID, authorizedAccessPointId));
        // Switching state before showing the progress dialog makes back presses ignored while
        // onboarding runs.
        currentState = State.ONBOARD_PROGRESS_DIALOG_SCREEN;
        displayProgressDialog(R.string.onboard_check_progress_dialog_text);
        eventBus.post(new OnboardUserRequestEvent());
    }

    /**
     * Send an "user verified location information" analytics event with {@link Attribute#IS_SUCCESSFUL} attribute set to false,
     * and show {@link ReturnDialog} with {@link #deregisterAndRestart()} as the on click listener
     */
    @Override
    public void onLocationIncorrectButtonClick(@Nullable String partnerContactNumber) {
        // The dialog body depends on the partner number. With a number, the text with contact
        // number is used and the number is shown. With null, the other text is used and the number
        // view is hidden.
        analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.USER_VERIFIED_LOCATION_INFORMATION)
                .withAttribute(Attribute.IS_SUCCESSFUL, false)
                .withAttribute(Attribute.STORE_ID, authorizedAccessPointId));

        HelixDialogBuilder.builder().dialogClass(ReturnDialog.class)
                .customLayout(R.layout.dialog_contact_partner_body)
                .onShowListener(dialog -> {
                    final TextView contactPartnerText = ((Dialog) dialog).findViewById(R.id.contactYourPartnerText);
                    final TextView contactPartnerNumberText = ((Dialog) dialog).findViewById(R.id.contactYourPartnerNumber);

                    if (partnerContactNumber != null) {
                        contactPartnerText.setText(R.string.location_confirmation_incorrect_dialog_body_with_partner_contact_number);
                        contactPartnerNumberText.setText(partnerContactNumber);
                    } else {
                        contactPartnerText.setText(R.string.location_confirmation_incorrect_dialog_body_without_partner_contact_number);
                        contactPartnerNumberText.setVisibility(View.GONE);
                    }
                })
                .positiveButtonId(R.string.app_common_ok)
                .onClickListener((dialog, which) -> {
                    // Only a positive button is configured. Its click logs the error with the
                    // user-marked-incorrect type, closes the dialog, then deregisters and
                    // restarts.
                    analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.ONBOARDING_PROCESS_ERROR)
                            .withAttribute(Attribute.ERROR_TYPE, HelixOrchestratorActivity.ONBOARD_ERROR_TYPE_USER_MARKED_LOCATION_INFORMATION_INCORRECT)
                            .withAttribute(Attribute.STORE_ID, authorizedAccessPointId));
                    dialog.dismiss();
                    deregisterAndRestart();
                })
                .build()
                .show(this);
    }

    /**
     * Handle {@link InContextHelpHandler} with {@link CompositeOnShowListener#empty()} and
     * set help context to {@link InContextHelpHandler.HelpContext}
     *
     * @param helpContext help context for location verification screen
     */
    @Override
    public void onHelpIconClick(InContextHelpHandler.HelpContext helpContext) {
        // The context is set before handling the button so that the help shown matches the screen
        // that passed it in.
        inContextHelpHandler.setCurrentHelpContext(helpContext);
        inContextHelpHandler.handleHelpButton(this, CompositeOnShowListener.empty());
    }
    //endregion

    /**
     * Display a progress dialog built by {@link ProgressDialogBuilder} with {@link StartDirection#RIGHT}
     * @param titleRes string resource of the progress dialog title
     */
    private void displayProgressDialog(int titleRes) {
        // The progress dialog is placed in the fragment container, replacing the current screen
        // with a slide from the right.
        doFragmentTransaction(R.id.fragmentContainer, ProgressDialogBuilder.builder().withDialogTitle(titleRes).withContext(this).buildAndReturnDialog(), StartDirection.RIGHT);
    }

    /**
     * Display error dialog with {@link #deregisterAndRestart()} as the primary button action.
     * @param title string representing the title of the dialog
     * @param text string representing the text of the dialog
     * @param buttonText string resource of the button text
     */
    private void showErrorDialogAndLogout(String title, String text, int buttonText) {
        // Back cannot dismiss this dialog, so the button, which deregisters and restarts, is the
        // only way on.
        ReturnAlertDialogBuilder.builder()
                .withContext(this)
                .withDialogTitle(title)
                .withDialogText(text)
                .withPrimaryButton(() -> {
                    deregisterAndRestart();
                    return null;
                }, buttonText)
                .withBackButtonDismiss(false)
                .withBackgroundDark()
                .build();
    }

    /**
     * Start new {@link Deregister} activity and stop {@link RemoteModule} service
     */
    private void deregisterAndRestart() {
        // Reached from a cancelled registration, failed login, failed authorization or onboarding,
        // and a location the user marks incorrect. The Deregister activity is started before the
        // remote service stops.
        startActivity(new Intent(this, Deregister.class));
        RemoteModule.stopService(context);
    }
}
