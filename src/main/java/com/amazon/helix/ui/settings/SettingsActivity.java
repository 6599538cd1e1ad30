/*
 * Shows the settings screen: a version label and a list of settings items, filtered by current
 * state, where a tap is routed by comparing the item's text with localized string resources.
 * onCreate injects dependencies and binds views before anything else reads them, then fills in the
 * version, the close button and the list. The general survey task lives as JSON in shared
 * preferences. The survey entry is listed only when that JSON parses, and tapping it copies the
 * task into the task store if no stored task has the same external identifier, then opens the
 * survey screen. Return support and active containers decide whether the supply and
 * multi-container entries appear.
 */
package com.amazon.helix.ui.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amazon.helix.HelixApplication;
import com.amazon.helix.R;
import com.amazon.helix.auth.api.events.LogoutRequestedEvent;
import com.amazon.helix.domain.HelixReturnFeatureMetadata;
import com.amazon.helix.domain.entities.HelixReturnContainer;
import com.amazon.helix.domain.entities.Task;
import com.amazon.helix.event.Attribute;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.event.pinpoint.HelixAnalyticsEvent;
import com.amazon.helix.provider.TaskProvider;
import com.amazon.helix.remote.network.HelixConnectivityManager;
import com.amazon.helix.ui.activity.HelixActivity;
import com.amazon.helix.ui.dialog.AlertDialog;
import com.amazon.helix.ui.dialog.HelixDialog;
import com.amazon.helix.ui.dialog.HelixDialogBuilder;
import com.amazon.helix.ui.dialog.OutOfSuppliesDialogBuilder;
import com.amazon.helix.ui.dialog.ReturnAlertDialogBuilder;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.amazon.helix.ui.inventory.InventoryClickHandler;
import com.amazon.helix.ui.notification.survey.SurveyFeature;
import com.amazon.helix.ui.util.ReturnContainerUtils;
import com.amazon.helix.workflow.strategy.retrieval.CustomerReturnContainerRetrievalStrategy;
import com.amazon.helix.workflow.strategy.retrieval.CustomerReturnFeatureRetrievalStrategy;
import com.google.common.base.Optional;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.gson.Gson;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class SettingsActivity extends HelixActivity {

    /**
     * Fragment tag checked before building the offline survey notice, so a second notice is not
     * built while a fragment with this tag is attached.
     */
    private static final String OFFLINE_DIALOG_TAG_STRING = "SurveyMenuItemClickedOffline";
    @Inject
    CustomerReturnFeatureRetrievalStrategy returnFeatureRetrievalStrategy;
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    @Named("Code to phone number map")
    Map<String, Integer> countryToPhoneMap;
    @Inject
    InContextHelpHandler inContextHelpHandler;
    /**
     * Full list of items before filtering; getSettingItems copies the kept entries into a new list
     * and leaves this one unchanged.
     */
    @Inject
    List<SettingsItem> settingsItems;
    @Inject
    CustomerReturnContainerRetrievalStrategy customerReturnContainerRetrievalStrategy;

    @Inject
    HelixAnalyticsClient helixAnalyticsClient;

    @Inject
    EventBus eventBus;


    /**
     * Task store read and written by the general survey lookup and insert below.
     */
    @Inject
    TaskProvider taskProviderLite;

    @Inject
    Gson gsonUtil;

    @Inject
    HelixConnectivityManager helixConnectivityManager;

    /**
     * Opened with ACTION_VIEW when the update dialog is confirmed.
     */
    @BindString(R.string.app_update_url)
    String appUpdateUrl;

    @BindView(R.id.settingsVersion)
    TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);

        // Injection and view binding must run first: the later steps read textView, settingsItems
        // and inContextHelpHandler, which are unset until these calls fill them.
        setupInjection();
        updateVersionText();
        setListenersForButtons();
        setSettingsItems();
        // The close button switches the help context back to the main screen, undoing this
        // setting.
        inContextHelpHandler.setCurrentHelpContext(InContextHelpHandler.HelpContext.SETTINGS_SCREEN);
    }

    private void setupInjection() {
        HelixApplication.getApplicationComponent().inject(this);
        ButterKnife.bind(this);
    }

    private void updateVersionText() {
        // The label shows this fixed string formatted into the setting_version resource.
        String version = "0.5-482-fca91f8-prod";
        textView.setText(getString(R.string.setting_version, version));
    }

    private void setListenersForButtons() {
        ((RelativeLayout) findViewById(R.id.closeIcon)).setOnClickListener(b -> {
            // Restores the main-screen help context before finishing, since onCreate replaced it
            // with the settings context.
            inContextHelpHandler.setCurrentHelpContext(InContextHelpHandler.HelpContext.MAIN_SCREEN);
            this.finish();
        });
    }

    private void setSettingsItems() {
        final ListView view = (ListView) findViewById(R.id.settingsList);

        SettingsAdapter adapter = new SettingsAdapter(this,R.layout.simple_list_item, getSettingItems());
        view.setAdapter(adapter);
        // Each tapped item is matched by its display text against string resources in a chain of
        // independent if checks, not else-if; an item matching none does nothing. Because both
        // this chain and the filter compare localized text, item texts must equal these resource
        // strings exactly.
        view.setOnItemClickListener((adapterView, rootView, i, l) -> {
            final SettingsItem s = (SettingsItem) view.getItemAtPosition(i);
            if (s.getSettingsItem().equals(this.getString(R.string.location_inventory))) {
                startHelixActivity().withAction("com.amazon.helix.ui.store.status.LocationInventoryActivity").start();
            }
            if (s.getSettingsItem().equals(this.getString(R.string.legal))) {
                startHelixActivity().withAction("com.amazon.helix.ui.legal.LegalActivity").start();
            }
            if(s.getSettingsItem().equals(this.getString(R.string.debug_create_c2c_survey))){
                startHelixActivity().withAction("com.amazon.helix.ui.activity.DebugC2CSurvey").start();
            }
            // Process general survey launch
            if(s.getSettingsItem().equals(this.getString(R.string.fill_survey))){
                // With no network, an offline notice dialog is built instead of opening the
                // survey.
                if(!helixConnectivityManager.isNetworkAvailable()){
                    if (this.getSupportFragmentManager().findFragmentByTag(OFFLINE_DIALOG_TAG_STRING) == null) {
                        ReturnAlertDialogBuilder
                                .builder()
                                .withDialogTitle(R.string.survey_banner_click_offline_title)
                                .withDialogText(R.string.survey_banner_click_offline_string)
                                .withContext(this)
                                .withBackgroundDark()
                                .withBackButtonDismiss(false)
                                .withPrimaryButton( () -> {
                                    // The OK button needs no further work, so its callback just
                                    // returns null.
                                    return null;
                                }, R.string.app_common_ok)
                                .build();
                    }
                } else {
                    // The task is reread from preferences at tap time; when nothing parses,
                    // getOrInsertGeneralSurveyTask returns null and no survey opens.
                    Task detachedGeneralSurveyTask = getGeneralSurveyTaskFromSharedPref();
                    Task generalSurveyTask = getOrInsertGeneralSurveyTask(detachedGeneralSurveyTask);
                    if (generalSurveyTask != null) {
                        // The stored task's database id is sent and passed as TASK_ID, which is
                        // why the caller uses the record read back from the store rather than the
                        // preference copy.
                        helixAnalyticsClient.sendEvent(new HelixAnalyticsEvent(Event.USER_OPENED_SURVEY)
                                .withAttribute(Attribute.SURVEY_ID, generalSurveyTask.getTaskExtIdentifier())
                                .withAttribute(Attribute.SURVEY_AUTOINCREMENT_ID, generalSurveyTask.getId().toString())
                                .withAttribute(Attribute.SURVEY_FEATURE, SurveyFeature.GENERAL.toString())
                                .withAttribute(Attribute.ACTIVITY_NAME, this.getLocalClassName()));
                        startHelixActivity()
                                .withAction("com.amazon.helix.ui.activity.SurveyWebViewActivity")
                                .withExtra("TASK_ID", generalSurveyTask.getId())
                                .withExtra("SURVEY_ID", generalSurveyTask.getTaskIdentifier())
                                .start();
                    }
                }
            }
            if (s.getSettingsItem().equals(this.getString(R.string.debug_inventory))) {
                InventoryClickHandler.handleInventoryClick(this);
            }
            if (s.getSettingsItem().equals(this.getString(R.string.debug_return))) {
                InventoryClickHandler.handleReturnClick(this);
            }
            if (s.getSettingsItem().equals(this.getString(R.string.debug_task))) {
                InventoryClickHandler.handleTaskClick(this);
            }
            if (s.getSettingsItem().equals(this.getString(R.string.app_menu_option_sign_out))) {
                HelixDialogBuilder.builder()
                        .dialogClass(AlertDialog.class)
                        .titleId(R.string.app_menu_option_sign_out)
                        .textId(R.string.app_in_context_help_need_more_help_confirmation)
                        .positiveButtonId(R.string.app_common_yes)
                        .negativeButtonId(R.string.app_common_no)
                        .onClickListener((dialog1, which) -> {
                            dialog1.dismiss();
                            // Logout is requested only for the positive button; the dialog is
                            // dismissed for either answer.
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                eventBus.post(new LogoutRequestedEvent(SettingsActivity.this));
                            }
                        })
                        .build()
                        .show(SettingsActivity.this);
            }
            if (s.getSettingsItem().equals(this.getString(R.string.app_menu_option_out_of_supplies))) {
                // The order-more-bags callback only returns null; the other options are enabled
                // without callbacks.
                OutOfSuppliesDialogBuilder.builder(this.sharedPreferences)
                        .withDialogTitle(R.string.app_in_context_help_customer_return_orderMoreSupplies_screen_title)
                        .withCountryToPhoneMap(countryToPhoneMap)
                        .withContext(this)
                        .withOrderMoreBags(new Callable<Void>() {
                            @Override
                            public Void call() {
                                return null;
                            }
                        })
                        .withOrderMoreReturnLabels()
                        .withOrderBoth()
                        .withNoNearbyLocation()
                        .build();
            }

            // Opens the close-container flow in multi-container mode; this entry is listed only
            // when returns are supported and at least one active container remains.
            if (s.getSettingsItem().equals(this.getString(R.string.multi_container_close))) {
                startHelixActivity().withAction("com.amazon.helix.activity.return_close_container")
                        .withExtra("isMultiContainerCloseFlow", true).start();
            }

            if (s.getSettingsItem().equals(this.getString(R.string.tutorial))) {
                startHelixActivity().withAction("com.amazon.helix.activity.tutorial")
                        .withEnteringFrom(HelixActivity.StartDirection.RIGHT).start();
            }

            if (s.getSettingsItem().equals(this.getString(R.string.support))) {
                startHelixActivity().withAction("com.amazon.helix.activity.click2call")
                        .withEnteringFrom(HelixActivity.StartDirection.RIGHT).start();
            }
        });

    }

    /**
     * Tapping the version label asks for confirmation, then hands appUpdateUrl to whichever app
     * handles ACTION_VIEW for it.
     */
    @OnClick(R.id.settingsVersion)
    public void clickOnVersionNumber() {
        final HelixDialog helixDialog = HelixDialogBuilder.builder()
                .dialogClass(AlertDialog.class)
                .displayTitle(true)
                .titleId(R.string.app_update_title)
                .textId(R.string.app_update_paragraph)
                .negativeButtonId(R.string.app_common_cancel)
                .positiveButtonId(R.string.app_common_confirm)
                .onClickListener((dialog1, which) -> {
                    dialog1.dismiss();
                    if (which == DialogInterface.BUTTON_POSITIVE) {

                        final Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(appUpdateUrl));
                        startActivity(viewIntent);
                    }
                })
                .build();
        // The dialog's simple class name serves as its fragment tag.
        helixDialog.show(getSupportFragmentManager(), helixDialog.getClass().getSimpleName());
    }

    /**
     * True only when feature metadata is present and enabled; an absent result counts as
     * unsupported.
     */
    boolean isReturnSupported() {
        Optional<HelixReturnFeatureMetadata> metadata = returnFeatureRetrievalStrategy.requestData(null);
        return metadata.isPresent() && metadata.get().getIsEnabled();
    }

    /**
     * Collects the texts of items to hide, then keeps the injected items whose text is not in that
     * set, in their original order. For example, with returns disabled and no survey in
     * preferences, out-of-supplies, multi-container close and fill-survey are all removed.
     */
    private List<SettingsItem> getSettingItems() {
        Set<String> unwanted = new HashSet<>();

        if (isReturnSupported()) {
            // The filter passed to requestRelatedData is a new container whose label is explicitly
            // null.
            HelixReturnContainer filter = new HelixReturnContainer();
            filter.setContainerLabel(null);
            List<HelixReturnContainer> allOpenReturnContainers = customerReturnContainerRetrievalStrategy
                    .requestRelatedData(filter);

            // The emptiness check below reads this same list after the call, so only the
            // containers left after it keep the multi-container entry.
            ReturnContainerUtils.removeInactiveContainers(allOpenReturnContainers);

            if (allOpenReturnContainers.isEmpty()) {
                unwanted.add(getString(R.string.multi_container_close));
            }
        } else {
            unwanted.add(getString(R.string.app_menu_option_out_of_supplies));
            unwanted.add(getString(R.string.multi_container_close));
        }

        // The survey entry is hidden when preferences hold no task or one that fails to parse.
        Task generalTask = getGeneralSurveyTaskFromSharedPref();
        if (generalTask == null) {
            unwanted.add(getString(R.string.fill_survey));
        }
        return Lists.newArrayList(
                Iterables.filter(settingsItems, item -> !unwanted.contains(item.getSettingsItem())));
    }

    /**
     * Return the general survey task via reading sharedPref
     */
    private Task getGeneralSurveyTaskFromSharedPref() {
        // The key joins a fixed prefix with the GENERAL constant's string form; a missing key
        // yields the empty default.
        String generalTaskList =
                sharedPreferences.getString("EVERY_TIME_SURVEY_" + SurveyFeature.GENERAL, "");
        // Empty or missing JSON means no task, logged at info level rather than as an error.
        if (StringUtils.isEmpty(generalTaskList)) {
            Timber.i("No General task synced to app yet");
            return null;
        }

        // Any parsing failure is logged and treated as no task; JSON reading just null makes
        // fromJson return null, and the toString call then throws, which is also caught here.
        try {
            Task task = new Gson().fromJson(generalTaskList, Task.class);
            Timber.i("General Task is  %s", task.toString());
            return task;
        }
        catch (Exception e) {
            Timber.e(e, "Error parsing the general survey task. ");
            return null;
        }
    }

    /**
     * Given a task insert it if it doesn't exist and return the inserted task.
     *
     * @return task which is inserted successfully or survey task that already exists.
     */
    private Task getOrInsertGeneralSurveyTask(Task detachedGeneralSurveyTask) {
        // Inserts only when no stored general survey task shares the external identifier, so
        // repeated taps add no duplicates; the initiated-survey event is sent only on that
        // insertion.
        if (detachedGeneralSurveyTask != null && getGeneralTaskFromDb(detachedGeneralSurveyTask) == null) {
            taskProviderLite.addTask(detachedGeneralSurveyTask);

            helixAnalyticsClient.sendEvent(new HelixAnalyticsEvent(Event.APP_INITIATED_EVERYTIME_SURVEY)
                    .withAttribute(Attribute.SURVEY_ID, detachedGeneralSurveyTask.getTaskExtIdentifier())
                    .withAttribute(Attribute.SURVEY_FEATURE, SurveyFeature.GENERAL.toString())
                    .withAttribute(Attribute.ACTIVITY_NAME, this.getLocalClassName()));
        }
        // The task is read back from the store, so the caller gets the stored record with its id;
        // if no matching row is found after the insert, null is returned and no survey opens.
        return detachedGeneralSurveyTask == null ? null : getGeneralTaskFromDb(detachedGeneralSurveyTask);
    }

    /**
     * To get any task by matching task identifier of the given task
     *
     * @return the matching task from db
     */
    private Task getGeneralTaskFromDb(Task generalSurveyTask) {
        // Linear scan over every stored general survey task; the first match wins.
        List<Task> generalTasks = taskProviderLite.getAllSurveyTaskByFeature(SurveyFeature.GENERAL);
        for (Task generalTask : generalTasks) {
            // External identifiers compare case-insensitively, so ABC and abc count as the same
            // survey.
            if (generalTask.getTaskExtIdentifier().equalsIgnoreCase(generalSurveyTask.getTaskExtIdentifier())) {
                return generalTask;
            }
        }
        return null;
    }
}
