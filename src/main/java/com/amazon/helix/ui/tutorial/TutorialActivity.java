/*
 * Runs the in-app tutorial as one screen at a time in a single fragment container, moving through
 * a welcome screen, the overview screens of each workflow in order, an overview complete screen,
 * and optionally the detailed screens of one workflow chosen there. A `State` value plus three
 * indices (workflow, screen within it, screen count of that workflow) tell the next, previous and
 * back handlers which screen to show. Each screen fragment is built on first view, cached per
 * workflow and screen index, and reused when the user returns to it. Leaving the tutorial opens
 * the home screen, and an unauthorized-request event posted on the event bus raises a dialog that
 * asks the user to log in again.
 */
package com.amazon.helix.ui.tutorial;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.amazon.helix.HelixApplication;
import com.amazon.helix.R;
import com.amazon.helix.auth.api.events.LogoutRequestedEvent;
import com.amazon.helix.config.EventBusHack;
import com.amazon.helix.domain.HelixReturnConfigAdapter;
import com.amazon.helix.event.Attribute;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.event.pinpoint.HelixAnalyticsEvent;
import com.amazon.helix.remote.api.events.UnauthorizedRequestEvent;
import com.amazon.helix.ui.activity.HelixActivity;
import com.amazon.helix.ui.dialog.HelixDialog;
import com.amazon.helix.ui.dialog.ReturnAlertDialogBuilder;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Walks the user through the welcome screen, the overview screens of every workflow, the overview complete screen
 * and the detailed screens of a selected workflow.
 */
public class TutorialActivity extends HelixActivity implements WelcomeScreenFragment.InteractionListener,
                                                               SingleScreenFragment.InteractionListener,
                                                               OverviewCompleteScreenFragment.InteractionListener {

    /**
     * Which screen the container shows; the next and back handlers branch on it, and the overview
     * complete screen records the state it was entered from so back can return there.
     */
    private enum State {
        WELCOME_SCREEN,
        OVERVIEW_SCREENS,
        OVERVIEW_COMPLETE_SCREEN,
        DETAILED_SCREENS
    }

    @Inject
    EventBus eventBus;

    @Inject
    HelixReturnConfigAdapter featureAdapter;

    @Inject
    SharedPreferences sharedPreferences;

    @Inject
    HelixAnalyticsClient analyticsClient;

    /**
     * Non-null once the dialog has been built, which keeps later unauthorized events from opening
     * a second dialog.
     */
    private HelixDialog invalidUserDialog;

    /**
     * Zero-based position in the workflow list; -1 while the welcome screen is shown.
     */
    private int currentWorkflowIndex;

    private int totalWorkflowCount;

    /**
     * Zero-based screen position inside the current workflow's overview or detailed list,
     * whichever the state selects.
     */
    private int currentWorkflowScreenIndex;

    private int currentWorkflowScreensCount; // Total screens in the current workflow

    private TutorialData tutorialData;

    private State currentState;

    /**
     * Only read while on the overview complete screen; it holds OVERVIEW_SCREENS or
     * DETAILED_SCREENS and is cleared on leaving that screen by back.
     */
    private State previousState;

    /*
     * It is used to cache the screens the user has viewed in this session.
     * The data structure is sparse array, each element has the position of the workflow in the list corresponding to its screens
     * (mapping of workflow position to its screens)
     * e.g. 0 : { screenIndex1, screenIdx2, screenIdx3 ...}
     */
    private SparseArray<SparseArray<Fragment>> overviewScreenFragments;

    // Same as overviewScreenFragments, for the detailed screens
    private SparseArray<SparseArray<Fragment>> detailedScreenFragments;

    private OverviewCompleteScreenFragment overviewCompleteScreenFragment;

    private WelcomeScreenFragment welcomeScreenFragment;

    /**
     * Goes true the first time the overview complete screen appears and is never reset; onDestroy
     * reports it as the success attribute.
     */
    private boolean isOverviewCompleteScreenShown;

    /**
     * When this is set to {@code true}, back navigation from the welcome screen is disabled
     * and leaving the tutorial marks it as shown.
     */
    private boolean isFirstTimeView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before featureAdapter is read a few lines below, or the tutorial
        // data lookup would get a null adapter.
        HelixApplication.getApplicationComponent().inject(this);
        setContentView(R.layout.activity_tutorial);
        ButterKnife.bind(TutorialActivity.this);
        isFirstTimeView = getIntent().getBooleanExtra("IsFirstTimeTutorialView", false);
        tutorialData = TutorialData.getTutorialData(featureAdapter);
        totalWorkflowCount = tutorialData.getWorkflowDataList().size();
        // The workflow count is only an initial capacity; the maps fill lazily as screens are
        // visited.
        overviewScreenFragments = new SparseArray<>(totalWorkflowCount);
        detailedScreenFragments = new SparseArray<>(totalWorkflowCount);
        showWelcomeScreen(StartDirection.RIGHT);
        analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.IN_APP_TUTORIAL_STARTED));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers on each resume; the helper skips the call when already registered, because
        // registering the same subscriber twice makes EventBus throw.
        EventBusHack.registerIfNotAlreadyRegistered(eventBus, this);
    }

    @Override
    protected void onDestroy() {
        // Sent once per activity instance, whether the user finished, closed, or the activity was
        // torn down.
        analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.IN_APP_TUTORIAL_COMPLETED)
                                          .withAttribute(Attribute.IS_SUCCESSFUL,
                                                         isOverviewCompleteScreenShown));
        super.onDestroy();
    }

    private void showWelcomeScreen(@NonNull StartDirection startDirection) {
        currentState = State.WELCOME_SCREEN;
        // The indices become -1 so no workflow is selected until the start button sets them again.
        resetPositionalVariables();
        if (welcomeScreenFragment == null) {
            welcomeScreenFragment = new WelcomeScreenFragment();
        }
        doFragmentTransaction(R.id.fragmentContainer, welcomeScreenFragment, startDirection);
    }

    @Override
    public void onStartTutorialButtonClick() {
        currentState = State.OVERVIEW_SCREENS;
        // Always restarts at the first screen of the first workflow; get(0) throws if the workflow
        // list is empty.
        currentWorkflowIndex = 0;
        currentWorkflowScreenIndex = 0;
        currentWorkflowScreensCount =
            tutorialData.getWorkflowDataList().get(currentWorkflowIndex).getOverviewScreenDataList().size();
        showNextOverviewScreen(StartDirection.RIGHT);
    }

    @Override
    public void onNextButtonClicked() {
        switch (currentState) {
            case OVERVIEW_SCREENS:
                // At the last overview screen of a workflow, move to the next workflow's first
                // screen, or after the last workflow to the overview complete screen. Example with
                // two workflows of 3 and 2 screens: workflow 0 screen 2 goes to workflow 1 screen
                // 0 with count 2, and workflow 1 screen 1 goes to the overview complete screen.
                if (currentWorkflowScreenIndex == currentWorkflowScreensCount - 1) {
                    if (currentWorkflowIndex == totalWorkflowCount - 1) { // If all workflows are rendered
                        showOverviewCompleteScreen(StartDirection.RIGHT);
                    } else {
                        currentWorkflowIndex++;
                        currentWorkflowScreenIndex = 0;
                        currentWorkflowScreensCount =
                            tutorialData.getWorkflowDataList().get(currentWorkflowIndex).getOverviewScreenDataList()
                                   .size();
                        showNextOverviewScreen(StartDirection.RIGHT);
                    }
                } else {
                    currentWorkflowScreenIndex++;
                    showNextOverviewScreen(StartDirection.RIGHT);
                }
                break;
            case DETAILED_SCREENS:
                // The end of a detailed walk leads to the final completion screen only when the
                // chosen workflow is the last one in the list; any other workflow returns to the
                // overview complete screen so another can be picked.
                if (currentWorkflowScreenIndex == currentWorkflowScreensCount - 1) {
                    // Last screen of the last workflow
                    if (currentWorkflowIndex == totalWorkflowCount - 1) {
                        showCompletionScreen();
                    } else {
                        showOverviewCompleteScreen(StartDirection.RIGHT);
                    }
                } else {
                    currentWorkflowScreenIndex++;
                    showNextDetailedScreen(StartDirection.RIGHT);
                }
                break;
        }
    }

    @Override
    public void onPreviousButtonClicked() {
        // The on-screen previous button and the system back key share one path.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back never finishes the activity by default;
        // each state decides what back does, and the overview complete screen branch restores the
        // earlier state.
        switch (currentState) {
            case WELCOME_SCREEN:
                // Do not allow back navigation if this activity is being shown the first time.
                if (!isFirstTimeView) {
                    finishAndGoToHomeScreen(StartDirection.LEFT);
                }
                break;
            case OVERVIEW_SCREENS:
                // Back across a workflow boundary lands on the previous workflow's last screen:
                // from workflow 1 screen 0, with workflow 0 having 3 screens, the indices become
                // workflow 0 screen 2.
                if (currentWorkflowScreenIndex == 0 && currentWorkflowIndex == 0) {
                    showWelcomeScreen(StartDirection.LEFT);
                } else if (currentWorkflowScreenIndex == 0) {
                    currentWorkflowIndex--;
                    currentWorkflowScreensCount =
                        tutorialData.getWorkflowDataList().get(currentWorkflowIndex).getOverviewScreenDataList().size();
                    currentWorkflowScreenIndex = currentWorkflowScreensCount - 1;
                    showNextOverviewScreen(StartDirection.LEFT);
                } else {
                    currentWorkflowScreenIndex--;
                    showNextOverviewScreen(StartDirection.LEFT);
                }
                break;
            case DETAILED_SCREENS:
                // The first detailed screen returns to the overview complete screen, which records
                // DETAILED_SCREENS as its previous state so a further back comes back here.
                if (currentWorkflowScreenIndex == 0) {
                    showOverviewCompleteScreen(StartDirection.LEFT);
                } else {
                    currentWorkflowScreenIndex--;
                    showNextDetailedScreen(StartDirection.LEFT);
                }
                break;
            case OVERVIEW_COMPLETE_SCREEN:
                // The indices were left untouched when the overview complete screen opened, so
                // re-showing at them returns to the exact screen the user came from.
                if (State.OVERVIEW_SCREENS.equals(previousState)) {
                    showNextOverviewScreen(StartDirection.LEFT);
                } else if (State.DETAILED_SCREENS.equals(previousState)) {
                    showNextDetailedScreen(StartDirection.LEFT);
                }
                currentState = previousState;
                previousState = null;
                break;
        }
    }

    @Override
    public void onCloseButtonClicked() {
        finishAndGoToHomeScreen(StartDirection.TOP);
    }

    @Override
    public void onDetailedWorkflowSelected(int workflowIndex) {
        // The index comes from the overview complete screen's selection and is used unchecked as a
        // list position.
        currentState = State.DETAILED_SCREENS;
        currentWorkflowIndex = workflowIndex;
        currentWorkflowScreenIndex = 0;
        currentWorkflowScreensCount =
            tutorialData.getWorkflowDataList().get(currentWorkflowIndex).getDetailedScreenDataList().size();
        showNextDetailedScreen(StartDirection.RIGHT);
    }

    @Override
    public void onStartUsingCounterButtonClicked() {
        finishAndGoToHomeScreen(StartDirection.TOP);
    }

    private void finishAndGoToHomeScreen(StartDirection startDirection) {
        // Remember that the tutorial was shown the first time
        if (isFirstTimeView) {
            // apply() writes asynchronously, so the flag may not be on disk yet when finish() runs
            // below.
            sharedPreferences.edit()
                    .putBoolean("InAppTutorialShown", true)
                    .apply();
        }
        startHelixActivity().withAction("com.amazon.helix.activity.home")
                            .withEnteringFrom(startDirection)
                            .start();
        finish();
    }

    // It is shown for 2 seconds only and is not part of any workflow, so it remains a separate screen
    private void showCompletionScreen() {
        // Unlike the other screens, this fragment is created anew and not cached.
        doFragmentTransaction(R.id.fragmentContainer, new CompleteScreenFragment(), StartDirection.RIGHT);
        // Wait for 2 seconds and then go to home screen
        final TutorialActivity activity = this;
        // The callback runs on the main thread two seconds later and keeps a reference to this
        // activity until then.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            activity.finishAndGoToHomeScreen(StartDirection.TOP);
        }, 2000);
    }

    private void showOverviewCompleteScreen(StartDirection startDirection) {
        // Must run before currentState is overwritten, so back knows which kind of screen to
        // return to.
        previousState = currentState;
        currentState = State.OVERVIEW_COMPLETE_SCREEN;
        if (overviewCompleteScreenFragment == null) {
            // Created once per activity instance and then reused.
            overviewCompleteScreenFragment = OverviewCompleteScreenFragment.newInstance(tutorialData);
        }
        doFragmentTransaction(R.id.fragmentContainer, overviewCompleteScreenFragment, startDirection);
        // Sent each time the screen is shown, so returning to it several times reports several
        // events.
        analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.IN_APP_TUTORIAL_OVERVIEW_COMPLETE_SCREEN_SHOWN));
        isOverviewCompleteScreenShown = true;
    }

    /**
     * Shows the overview screen at the current indices in either direction, despite the name.
     * Example: with workflow 1 and screen 2 and no cache entry yet, it builds a fragment from
     * workflow 1's overview item 2, stores it under [1][2], and shows it; later visits reuse that
     * fragment.
     */
    private void showNextOverviewScreen(StartDirection startDirection) {
        SparseArray<Fragment> screenFragments = overviewScreenFragments.get(currentWorkflowIndex);
        if (screenFragments  == null || screenFragments.get(currentWorkflowScreenIndex) == null) {
            SingleScreenFragment screenFragment =
                SingleScreenFragment.newInstance(tutorialData.getWorkflowDataList().get(currentWorkflowIndex)
                                                    .getOverviewScreenDataList()
                                                    .get(currentWorkflowScreenIndex));

            // The inner map for a workflow is created on its first visited screen and registered
            // in the outer map.
            if (screenFragments == null) {
                screenFragments = new SparseArray<>();
                screenFragments.put(currentWorkflowScreenIndex, screenFragment);
                overviewScreenFragments.put(currentWorkflowIndex, screenFragments);
            } else {
                screenFragments.put(currentWorkflowScreenIndex, screenFragment);
            }
        }
        // Read back through the outer map; the branch above guarantees an entry here.
        doFragmentTransaction(R.id.fragmentContainer, overviewScreenFragments.get(currentWorkflowIndex).get(currentWorkflowScreenIndex),
                              startDirection);
    }

    /**
     * Same lazy per-workflow cache as the overview screens, but reading the detailed list and
     * storing into detailedScreenFragments.
     */
    private void showNextDetailedScreen(StartDirection startDirection) {
        SparseArray<Fragment> screenFragments = detailedScreenFragments.get(currentWorkflowIndex);
        if (screenFragments == null || screenFragments.get(currentWorkflowScreenIndex) == null) {
            SingleScreenFragment singleScreenFragment =
                SingleScreenFragment.newInstance(
                    tutorialData.getWorkflowDataList().get(currentWorkflowIndex).
                        getDetailedScreenDataList().get(currentWorkflowScreenIndex));
            if (screenFragments == null) {
                screenFragments = new SparseArray<>();
                screenFragments.put(currentWorkflowScreenIndex, singleScreenFragment);
                detailedScreenFragments.put(currentWorkflowIndex, screenFragments);
            } else {
                screenFragments.put(currentWorkflowScreenIndex, singleScreenFragment);
            }
        }
        doFragmentTransaction(R.id.fragmentContainer, detailedScreenFragments.get(currentWorkflowIndex)
                                                                              .get(currentWorkflowScreenIndex),
                              startDirection);
    }

    /**
     * Sticky delivery hands over an event posted before this activity registered; removing it
     * afterwards stops it being delivered again to this or a later subscriber.
     */
    @Subscribe(sticky = true)
    public void onUnauthorizedRequestEvent(@NonNull final UnauthorizedRequestEvent event) {
        if (invalidUserDialog == null) {
            showInvalidAccountWarningDialog();
        }
        eventBus.removeStickyEvent(event);
    }

    private void showInvalidAccountWarningDialog() {
        final Resources resources = getResources();
        final String chooseAccountText;
        // Falls back to an empty string, which selects the message without the account-group
        // sentence.
        final String userAccountGroup = sharedPreferences.getString("userAccountGroup", "");

        if (StringUtils.isNotEmpty(userAccountGroup)) {
            // The group name is substituted into the choose-account format string and appended to
            // the base message.
            chooseAccountText =
                resources.getString(R.string.app_auth_accountIncorrect) + String.format(
                    resources.getString(R.string.app_auth_chooseAccount),
                    userAccountGroup);
        } else {
            chooseAccountText = resources.getString(R.string.app_auth_accountIncorrect);
        }

        final TutorialActivity activity = this;
        invalidUserDialog =
            ReturnAlertDialogBuilder
                .builder()
                .withDialogTitle(
                    R.string.app_auth_loginTryAgain)
                    .withDialogText(chooseAccountText)
                    .withContext(this)
                    .withPrimaryButton(() -> {
                        // Posting the logout event is the only way out of this dialog, since back
                        // does not dismiss it; the callback returns null only to satisfy its
                        // functional type.
                        activity.eventBus.post(new LogoutRequestedEvent(activity));
                        return null;
                    }, R.string.app_auth_loginButton)
                    .buildAndReturnDialog();

                invalidUserDialog.setDoesBackButtonDismissDialog(false);
                invalidUserDialog.setDarkBackground(true);
                invalidUserDialog.show(activity);
                // Reports which activity raised the dialog, using the class name relative to the
                // package.
                analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.SSO_DIALOG_SHOWN)
                    .withAttribute(Attribute.ACTIVITY_NAME, this.getLocalClassName()));
    }

    private void resetPositionalVariables() {
        // -1 marks no workflow or screen selected; every path that shows a workflow screen assigns
        // all three before use.
        currentWorkflowIndex = -1;
        currentWorkflowScreensCount = -1;
        currentWorkflowScreenIndex = -1;
    }
}
