/*
 * Enumerates the events the app reports, and each constant holds a wire name string and a
 * plain-language note on when the event is emitted. Constants are grouped roughly by flow:
 * activity and sync, carrier drop-off and pick-up, customer pick-up, login, local package storage,
 * expired-package and pending-scan flows, returns containers, tutorial, contact support, alerts
 * and notifications, onboarding, tasks, surveys, stow and restow. The constructor stores both
 * strings once per constant when the enum class initializes, and getName and getDocumentation only
 * read them back. The wire name is passed in explicitly and often differs from the identifier, so
 * code that records or matches events should use getName rather than name() or toString().
 */
package com.amazon.helix.event;

/**
 * Declaration order fixes each constant's ordinal() and the order that values() returns. Inserting
 * a constant mid-list shifts the ordinal of every constant after it, while every getName string
 * stays the same.
 */
public enum Event {

    /**
     * Called from base activity whenever an onStart() if activity is called,
     * i.e. whenever user opens any activity
     */
    USER_OPENED_ACTIVITY("user_opened_activity", "Called from base activity " +
            "whenever an onStart() if activity is called, i.e. whenever user opens any activity"),

    /**
     * Sent from background when app is connected to the network.
     */
    APP_SENT_HEARTBEAT("app_sent_heartbeat", "Sent from background when app is connected to the network."),

    /**
     * Paired with IN_APP_ALERT_HIDDEN below, so the two bracket the time an alert is on screen;
     * the scan-click event that follows covers the action taken from that alert.
     */
    IN_APP_ALERT_SHOWN("in_app_alert_shown", "Generated when an alert is rendered on the app."),

    IN_APP_ALERT_HIDDEN("in_app_alert_hidden", "Generated when an alert is hidden from the app."),

    /**
     * The wire name inserts alert, giving in_app_alert_scan_clicked, so searching for the
     * identifier's snake_case form in_app_scan_clicked will not find what is recorded.
     */
    IN_APP_SCAN_CLICKED("in_app_alert_scan_clicked", "Generated when scan package button is clicked from the alert"),

    /* This event is generated every time we try to sync with remote DB*/
    APP_INITIATED_PKG_PULL("app_initiated_pkg_pull", "Emitted when the app. tried to pull packages from Remote" +
            "(HelixWebService) & process updates. The value of is_successful attribute tells whether it finished fine" +
            "(true) or had any failures(false)"),
    /**
     * Push counterpart to APP_INITIATED_PKG_PULL above. Both descriptions put the outcome in an
     * is_successful attribute instead of using separate success and failure constants, so a failed
     * push is still this event.
     */
    APP_INITIATED_PKG_PUSH("app_initiated_pkg_push", "Emitted when the app. tried to push pending package updates " +
            "to Remote(HelixWebService)The value of is_successful attribute tells whether it finished fine(true) or " +
            "had any failures(false)"),
    /*USER_INITIATED_PKG_SYNC This will also be generated whenever we initiate an internal sync via "sync" button*/
    USER_INITIATED_PKG_SYNC_TRIGGERED("user_initiated_package_sync_triggered", "Emitted with the \'sync\' button on " +
            "Inventory page of the app is being clicked "),
    /**
     * Outcome event for the sync button, whose click is marked separately by
     * USER_INITIATED_PKG_SYNC_TRIGGERED. Both wire names spell package in full, e.g.
     * user_initiated_package_sync, while the identifiers use PKG.
     */
    USER_INITIATED_PKG_SYNC("user_initiated_package_sync", "Emitted with the \'sync\' button on Inventory page of " +
            "the app is being clicked and app try to update local packages from remote, and push local events to " +
            "remote.The value of is_successful attribute tells whether it finished fine(true) or had any failures(false)"),
    /**
     * The carrier drop-off group has one completion event, a processed-packages summary, and
     * per-scan events that separate valid, invalid, already-in-store and manually entered inputs.
     */
    USER_COMPLETED_CARRIER_DROPOFF("user_completed_carrier_dropoff", "Emitted when associate has completed " +
            "a carrierDropOff Flow"),
    /**
     * The wire name swaps the identifier's word order, giving
     * processed_packages_in_carrier_dropoff. The same swap recurs in the carrier pick-up, customer
     * pick-up and scan-expired summaries further down.
     */
    PACKAGES_PROCESSED_IN_CARRIER_DROPOFF("processed_packages_in_carrier_dropoff", "Emitted when packages are " +
            "processed in carrier dropoff. Check attributes for number of packages processed."),
    USER_SCANNED_INVALID_PKG_DURING_CARRIER_DROPOFF("user_scanned_invalid_pkg_during_carrier_dropoff",
            "Emitted when associate has scanned an invalid pkg(not an expected Pkg) in carrierDropOff Flow"),
    /**
     * Differs from the invalid-package event above: invalid means the package was not expected,
     * while instore means it was already scanned in this flow.
     */
    USER_SCANNED_INSTORE_PKG_DURING_CARRIER_DROPOFF("user_scanned_instore_pkg_during_carrier_dropoff",
            "Emitted when associate has scanned a package which has been scanned already in carrierDropOff Flow"),
    USER_ENTERED_MANUAL_DATA_FOR_CARRIER_DROP_OFF("user_entered_manual_data_for_carrier_drop_off",
            "Emitted when user has manually entered a trackingId in carrierDropOff Flow"),

    /**
     * Describes the pending scan flow although it sits among the carrier drop-off constants. Its
     * position only affects its ordinal, and its wire name keeps package spelled out.
     */
    USER_MARKED_PACKAGE_MISSING_IN_PENDING_SCAN_FLOW("user_marked_package_missing_in_pending_scan_flow",
            "Emitted when user marks package missing in pending scan flow"),

    /**
     * This is the base scan event. Appending _with_stow to its wire name gives
     * user_scanned_pkg_in_carrier_dropoff_with_stow, the wire name of the stow variant near the
     * end of the list.
     */
    USER_SCANNED_PKG_IN_CARRIER_DROPOFF("user_scanned_pkg_in_carrier_dropoff", "Emitted when user has scanned a " +
            "pkg in carrierDropOff Flow. Check attributes to see if this was through notification flow."),

    /**
     * Not tied to one flow; the flow-specific USER_ENTERED_MANUAL_DATA_FOR_* constants cover
     * entries made inside each workflow.
     */
    USER_OPENED_MANUAL_ENTRY("user_opened_manual_entry", "Emitted when the user opens the manual entry option."),

    USER_COMPLETED_MANUAL_CARRIER_PICK_UP("user_completed_manual_carrier_pick_up", "Emitted when associate " +
            "has completed a non amazon carrierPickup Flow"),
    PACKAGES_PROCESSED_IN_CARRIER_PICK_UP("processed_packages_in_carrier_pick_up", "Emitted when packages are " +
            "processed in carrier pickup. Check attributes for number of packages processed."),
    /**
     * Several manual pick-up identifiers drop the manual qualifier from their wire names, as here
     * with user_scanned_invalid_code_during_carrier_pick_up. The completion and missing-package
     * events keep it, e.g. user_marked_pkg_missing_in_manual_carrier_pick_up.
     */
    USER_SCANNED_INVALID_CODE_DURING_MANUAL_CARRIER_PICK_UP("user_scanned_invalid_code_during_carrier_pick_up",
            "Emitted when associate has scanned an invalid pickUp Code in CarrierPickUp Flow"),
    USER_ENTERED_MANUAL_DATA_FOR_MANUAL_CARRIER_PICK_UP("user_entered_manual_data_for_carrier_pick_up",
            "Emitted when user has manually entered a trackingId/pickUp Code in CarrierPickUp Flow"),
    USER_MARKED_PACKAGE_MISSING_IN_MANUAL_CARRIER_PICK_UP("user_marked_pkg_missing_in_manual_carrier_pick_up",
            "Emitted when user has manually entered a trackingId/pickUp Code in CarrierPickUp Flow & marked the " +
                    "package as missing"),
    /**
     * The wire name user_scanned_pkg_in_carrier_pick_up carries no manual or auto qualifier, so
     * the name alone does not tell which pick-up kind the scan came from.
     */
    USER_SCANNED_PKG_IN_MANUAL_CARRIER_PICK_UP("user_scanned_pkg_in_carrier_pick_up", "Emitted when user has " +
            "scanned a pkg in CarrierPickUp Flow"),
    USER_SCANNED_INVALID_INPUT_DURING_MANUAL_CARRIER_PICK_UP("user_scanned_invalid_input_during_carrier_pick_up",
            "Emitted when user has scanned an invalid barcode(unexpected Pkg Id/Code) is scanned in " +
                    "CarrierPickUp Flow"),

    /**
     * These two selection events split on the carrier chosen in the submenu. Per the two
     * descriptions, Other maps to the MANUAL identifiers and the other listed carrier choice maps
     * to AUTO.
     */
    USER_SELECTED_MANUAL_CARRIER_PICKUP("user_selected_manual_carrier_pickup", "Emitted when user selects " +
            "Other as the Carrier in Carrier selection submenu"),

    USER_SELECTED_AUTO_CARRIER_PICKUP("user_selected_auto_carrier_pickup", "Emitted when user selects Amazon " +
            "as the Carrier in Carrier selection submenu"),

    /**
     * Only the selection and completion events carry AUTO in their identifiers. The scan,
     * invalid-input, manual-entry and missing events above are all under MANUAL identifiers.
     */
    USER_COMPLETED_AUTO_CARRIER_PICK_UP("user_completed_auto_carrier_pick_up", "Emitted when associate has completed " +
            "a non amazon CarrierPickup Flow"),

    /**
     * The customer pick-up group runs through USER_SCANNED_INVALID_PKG_DURING_CUSTOMER_PICK_UP. It
     * keeps pick-up code scans, valid or invalid, apart from package scans, valid or invalid.
     */
    USER_COMPLETED_CUSTOMER_PICK_UP("user_completed_customer_pick_up", "Emitted when associate has completed " +
            "a CustomerPickUp Flow"),
    PACKAGES_PROCESSED_IN_CUSTOMER_PICK_UP("processed_packages_in_customer_pick_up", "Emitted when packages " +
            "are processed in customer pickup. Check attributes for number of packages processed."),
    USER_SCANNED_INVALID_CODE_DURING_CUSTOMER_PICK_UP("user_scanned_invalid_code_during_customer_pick_up",
            "Emitted when associate has scanned an invalid Code in CustomerPickUp Flow"),
    /**
     * The wire name user_scanned_valid_pickup_code omits the customer pick-up qualifier that the
     * identifier carries.
     */
    USER_SCANNED_VALID_PICK_UP_CODE_IN_CUSTOMER_PICKUP("user_scanned_valid_pickup_code", "Emitted when user has " +
            "scanned a valid pickup code."),
    /**
     * The wire name abbreviates package to pkg, giving
     * user_marked_pkg_missing_in_customer_pick_up, while the pending-scan missing event keeps
     * package spelled out.
     */
    USER_MARKED_PACKAGE_MISSING_IN_CUSTOMER_PICK_UP("user_marked_pkg_missing_in_customer_pick_up", "Emitted when " +
            "user has manually entered a pkgTrackingId or pickUp Code in CustomerPickUp Flow and marked the " +
                    "package as missing"),
    USER_ENTERED_MANUAL_DATA_FOR_CUSTOMER_PICK_UP("user_entered_manual_data_for_customer_pick_up", "Emitted " +
            "when user has manually entered a pkgTrackingId or pickUp Code in CustomerPickUp Flow"),
    USER_SCANNED_PKG_IN_CUSTOMER_PICK_UP("user_scanned_pkg_in_customer_pick_up", "Emitted when user has " +
            "scanned a pkg in CustomerPickUp Flow"),
    USER_SCANNED_INVALID_PKG_DURING_CUSTOMER_PICK_UP("user_scanned_invalid_pkg_during_customer_pick_up",
            "Emitted when associate has scanned an invalid pkg in CustomerPickUp Flow"),

    /**
     * A generic cancel. The expired-package and pending-scan flows have their own cancel constants
     * further down, and their wire names use exited rather than cancelled.
     */
    USER_CANCELLED_WORKFLOW("user_cancelled_workflow", "Emitted when user exits the flow before its completion."),
    /**
     * Covers a code in the wrong format. USER_SCANNED_INVALID_CODE_DURING_CUSTOMER_PICK_UP is the
     * one its description ties to the customer pick-up flow instead.
     */
    USER_SCANNED_IMPROPER_PICK_UP_CODE("user_scanned_improper_pick_up_code", "emitted when user scanned a pickup " +
            "code in invalid format"),

    /**
     * Login lifecycle: log out and log in, then the two store-access outcomes and a token check
     * made during login.
     */
    USER_LOGGED_OUT("user_logged_out", "Emitted when user successfully logs out of the app"),
    USER_LOGGED_IN("user_logged_in", "Emitted when user successfully logs into the app"),
    /**
     * The wire name keeps the spelling unauthorised, so exact string matches must use it as
     * written.
     */
    USER_UNAUTHORISED("user_unauthorised", "Emitted when user is unauthorized for any store."),
    USER_FORBIDDEN("user_forbidden", "Emitted when user is forbidden for any store."),
    /**
     * Despite the USER_ prefix, the description ties this to customer verification at login rather
     * than to a user action.
     */
    USER_VERIFICATION_NULL_ATP_TOKEN("user_verification_null_atp_token", "Emitted when null atp token is found while" +
            " verifying customer on login."),

    /**
     * Per-package local storage events cover insert, update, delete and push of local changes. The
     * description sets insert apart as the case where the device did not already hold the package.
     */
    APP_INSERTED_PKG("app_inserted_pkg", "Pkg has been inserted into local database(done after determining " +
            "this device did not have this pkg)"),
    APP_UPDATED_PKG("app_updated_pkg", "This pkg has been updated in local db "),
    APP_DELETED_PKG("app_deleted_pkg", "This pkg has been removed from local db "),
    /**
     * APP_PUSHED_PKG_LOCATION_UPDATE near the end follows the same push pattern for package
     * location changes.
     */
    APP_PUSHED_PKG_UPDATE("app_pushed_pkg_update", "The updates of this local pkg have been sent to remote " +
            "for sync"),

    /**
     * Configuration pull, parallel to APP_INITIATED_PKG_PULL, with success reported the same way
     * through is_successful.
     */
    APP_INITIATED_CFG_PULL("app_initiated_cfg_pull", "Emitted when the app. tried to pull feature configurations from Remote" +
            "(HelixWebService). The value of is_successful attribute tells whether it finished fine(true) or had any failures(false)"),

    /* Prompts user to update via a modal dialog */
    APP_SHOWED_NON_BLOCKING_FORCE_UPDATE_DIALOG("app_showed_non_blocking_force_update_dialog",
            "Emitted when the app. shows the 1st ForceUpdate Modal Dialog which forces the user to select Update " +
                    "Now/Remind me Later"),
    /* Prompts user to update via a modal dialog, which doesn't allow him to do anything until he updates */
    APP_SHOWED_BLOCKING_FORCE_UPDATE_DIALOG("app_showed_blocking_force_update_dialog",
            "Emitted when the app. shows the 2nd ForceUpdate Modal Dialog which doesn't allow the user to proceed " +
                    "until app. gets updated"),

    /**
     * The scan-expired group runs to SCAN_EXPIRED_PACKAGES_INACTIVE_POPUP_HELP_CLICKED. Several of
     * its wire names drop the scan_ prefix, for example expired_packages_exit_warning_shown.
     */
    USER_COMPLETED_SCAN_EXPIRED_FLOW("user_completed_scan_expired_flow", "Emitted when user has scanned a pkg " +
            "in ScanExpiredPackages Flow"),
    PACKAGES_PROCESSED_IN_SCAN_EXPIRED_FLOW("processed_packages_in_scan_expired_flow", "Emitted when packages " +
            "are processed in scan expired flow. Check attributes for number of packages processed."),
    USER_SCANNED_PKG_FOR_SCAN_EXPIRED_FLOW("user_scanned_pkg_for_scan_expired_flow", "Emitted when user has " +
            "scanned a pkg in ScanExpiredPackages Flow"),

    USER_SCANNED_INVALID_INPUT_DURING_SCAN_EXPIRED("user_scanned_invalid_input_during_scan_expired", "Emitted " +
            "when user has scanned an invalid input in ScanExpiredPackages Flow"),

    USER_MARKED_PACKAGE_MISSING_DURING_SCAN_EXPIRED("user_marked_package_missing_during_scan_expired", "Emitted " +
            "when user marks a package missing in ScanExpiredPackages Flow"),
    SCAN_EXPIRED_PACKAGES_ALL_PACKAGES_SCANNED_SHOWN("scan_expired_packages_all_packages_scanned_shown", "Emitted " +
            "when there are no packages to scan and a dialog is shown to notify the user in the expired package flow."),
    /**
     * This is the non-blocking exit warning. The blocking variant below applies once the flow's
     * timer has expired, per its description.
     */
    SCAN_EXPIRED_PACKAGES_EXIT_WARNING_SHOWN("expired_packages_exit_warning_shown", "Emitted when user clicks " +
            "on cancel or presses back in abandoned flow and the exit warning is shown."),
    SCAN_EXPIRED_PACKAGES_EXIT_WARNING_BLOCKING_SHOWN("expired_packages_exit_warning_blocking_shown", "Emitted " +
            "when user tries to exit abandoned flow when the timer has expired and the exit warning is shown."),
    /**
     * The wire name user_exited_expired_packages_flow uses exited, matching the pending-scan
     * cancel wire name user_exited_pending_scan_flow.
     */
    USER_CANCELLED_EXPIRED_PACKAGES_FLOW("user_exited_expired_packages_flow", "Emitted when user clicks on " +
            "cancel/presses back to exit the flow midway instead of completing it."),
    /**
     * The inactive popup is shown, then dismissed either manually or automatically, and help
     * clicks get their own event. The dismissal wire names shorten packages to pkgs and
     * automatically to auto.
     */
    SCAN_EXPIRED_PACKAGES_INACTIVE_POPUP_SHOWN("scan_expired_packages_inactive_popup_shown", "Emitted when " +
            "the the popup is shown when the user is inactive in scan expired packages flow"),
    SCAN_EXPIRED_PACKAGES_INACTIVE_POPUP_DISMISSED_MANUALLY("expired_pkgs_inactive_popup_dismissed_manually",
            "Emitted when the the scan expired-packages inactive popup is dismissed manually"),
    SCAN_EXPIRED_PACKAGES_INACTIVE_POPUP_DISMISSED_AUTOMATICALLY("expired_pkgs_inactive_popup_dismissed_auto",
            "Emitted when the the scan expired-packages inactive popup is dismissed automatically"),
    SCAN_EXPIRED_PACKAGES_INACTIVE_POPUP_HELP_CLICKED("expired_packages_inactive_popup_help_clicked",
            "Emitted when the the user clicks on help button of the scan expired-packages inactive popup"),

    /**
     * The pending-scan group mirrors the expired-package one: an all-scanned dialog, blocking and
     * non-blocking exit warnings, a cancel, then scan, invalid-package and manual-entry events.
     */
    USER_COMPLETED_PENDING_SCAN_FLOW("user_completed_pending_scan_flow", "Emitted when user completers pending " +
            "scan flow by taking action on all packages in the list"),
    PENDING_SCAN_ALL_DELIVERIES_SCANNED_SHOWN("pending_scan_all_deliveries_scanned_shown", "Emitted when there are " +
            "no packages to scan and a dialog is shown to notify the user in the pending package flow."),
    PENDING_SCAN_EXIT_WARNING_SHOWN("pending_scan_exit_warning_shown", "Emitted when user clicks on cancel or " +
            "presses back in pending scan flow and the exit warning is shown."),
    PENDING_SCAN_EXIT_WARNING_BLOCKING_SHOWN("pending_scan_exit_warning_blocking_shown", "Emitted when user tries " +
            "to exit pending scan flow when the timer has expired and the exit warning is shown."),
    USER_CANCELLED_PENDING_SCAN_FLOW("user_exited_pending_scan_flow", "Emitted when user clicks on cancel/presses " +
                                                    "back to exit the flow midway instead of completing it."),
    USER_SCANNED_PKG_IN_PENDING_SCAN_FLOW("user_scanned_pkg_in_pending_scan_flow", "Emitted when user scans a " +
            "package in the notification flow."),
    /**
     * The wire name adds during_, giving user_scanned_invalid_pkg_during_pending_scan_flow.
     * Appending _with_stow to it gives the stow variant's wire name near the end.
     */
    USER_SCANNED_INVALID_PKG_PENDING_SCAN_FLOW("user_scanned_invalid_pkg_during_pending_scan_flow", "Emitted when " +
            "associate has scanned an invalid pkg(not an expected Pkg) in pending scan flow."),
    USER_ENTERED_MANUAL_DATA_FOR_PENDING_SCAN_FLOW("user_entered_manual_data_for_pending_scan_flow", "Emitted " +
            "when user has manually entered a trackingId in pending scan flow."),
    /**
     * Missing-package warnings occur at two points: per package (MISSING_WARNING_SHOWN with
     * USER_CONFIRMED_MISSING_WARNING) and at end of flow (the _END_OF_FLOW pair). There is also an
     * undo for a package already marked missing.
     */
    USER_CLICKED_UNDO_MISSING("user_clicked_undo_missing", "Emitted when the user undos a missing package from " +
            "the list."),
    MISSING_WARNING_SHOWN("missing_warning_shown", "Emitted when the user marks a package as missing and an " +
            "alert warning pops up."),
    MISSING_WARNING_END_OF_FLOW_SHOWN("missing_warning_end_of_flow_shown", "Emitted when all packages are " +
            "processed and a confirmation warning is shown for missing packages"),
    USER_CONFIRMED_MISSING_WARNING("user_confirmed_missing_warning", "Emitted when user clicks on confirm in " +
            "the missing warning."),
    USER_CONFIRMED_MISSING_WARNING_END_OF_FLOW("user_confirmed_missing_warning_end_of_flow", "Emitted when " +
            "user clicks on confirm in the missing warning at the end of the flow."),

    /**
     * In the returns group, the two scanned-code events split on code type. They are followed by
     * completion events for mapping items, closing containers and creating containers.
     */
    USER_SCANNED_RETURN_BARCODE("user_scanned_return_barcode", "Emitted when the return code scanned is a " +
            "barcode"),
    USER_SCANNED_RETURN_QRCODE("user_scanned_return_qrcode", "Emitted when the return code scanned is a " +
            "QR code"),
    USER_COMPLETED_MAP_ITEM_TO_RETURN_LABEL_FLOW("user_completed_map_item_to_return_label_flow", "Emitted " +
            "when associate has completed mapping a return item to a return label."),
    USER_COMPLETED_MAP_ITEM_TO_CONTAINER_FLOW("user_completed_map_item_to_container_flow", "Emitted " +
            "when associate has completed mapping a return item to a container."),
    USER_COMPLETED_CLOSE_CONTAINER_FLOW("user_completed_close_container_flow", "Emitted when associate has " +
            "completed closing a container."),
    USER_COMPLETED_CREATE_CONTAINER_FLOW("user_completed_create_container_flow", "Emitted when associate has " +
            "completed creating a container."),
    /**
     * Covers a breach by a single container; the next constant covers the case where the count of
     * already open containers is over the limit.
     */
    USER_BREACHED_OPEN_CONTAINER_LIMIT("user_breached_open_container_limit", "Emitted when associate scans " +
            "a single container above the limit."),
    USER_BREACHED_OPEN_CONTAINER_LIMIT_BY_MULTIPLE_CONTAINERS("user_breached_open_container_limit_by_multiple_containers", "Emitted " +
            "when the number of already open containers are more than the limit."),
    USER_ENTERED_MANUAL_DATA_FOR_CONTAINER_CLOSE("user_entered_manual_data_for_container_close", "Emitted when " +
            "user has manually entered a container id in close container flow"),
    USER_MARKED_CONTAINER_AS_MISSING("user_marked_container_as_missing", "Emitted when user has marked a " +
            "container as missing."),
    APP_DISPLAYED_HAZMAT_LABEL_CLOSE_CONTAINER_FLOW("app_displayed_hazmat_label_close_container_flow", "Emitted " +
            "when app has displayed Hazmat label(s) in close container flow."),


    /**
     * Tutorial start and completion. Per its description, completion covers both a tutorial
     * finished normally and one ended abruptly.
     */
    IN_APP_TUTORIAL_STARTED("in_app_tutorial_started", "Emitted when in app tutorial is started either automatically or manually"),
    IN_APP_TUTORIAL_OVERVIEW_COMPLETE_SCREEN_SHOWN("in_app_tutorial_overview_complete_screen_shown", "Emitted when overview complete screen is shown"),
    IN_APP_TUTORIAL_COMPLETED("in_app_tutorial_completed", "Emitted when the tutorial flow is completed either successfully or abruptly."),

    SSO_DIALOG_SHOWN("sso_dialog_shown", "Emitted when the Invalid Account dialog box is shown to user."),
    /**
     * Contact support runs from started to completed with the click2call events in between.
     * CONTACT_SUPPORT_COMPLETED reports the click2call outcome through is_successful.
     */
    CONTACT_SUPPORT_STARTED("contact_support_started", "Emitted when contact support is started"),
    CLICK2CALL_INITIATE_CALL_TO_AGENT_EVENT_TRIGGERED("click2call_initiate_call_to_agent_event_triggered", "Emitted when call me now button is pressed in click2call screen and initiate call to agent event is triggered"),
    /**
     * This is the phone number validation failure. CLICK2CALL_FAILURE_ALERT below is a failed call
     * request made with a number that passed validation.
     */
    CLICK2CALL_INVALID_PHONE_NUMBER("click2call_invalid_phone_number", "Emitted when phone number validation results in invalid phone number alert"),
    CLICK2CALL_SCREEN_LOADED("click2call_screen_loaded", "Emitted when click2call screen is loaded"),
    CLICK2CALL_SUCCESS_SCREEN_LOADED("click2call_success_screen_loaded", "Emitted when click2call success screen is loaded"),
    CLICK2CALL_FAILURE_ALERT("click2call_failure_alert", "Emitted when initiate call to agent failed with valid phone number"),
    CONTACT_SUPPORT_OFFLINE_ALERT("contact_support_offline_alert", "Emitted when the device is offline and contact support is clicked"),
    CONTACT_SUPPORT_COMPLETED("contact_support_completed", "Emitted when contact support completes through success or failure or abrupt shutdown.The value of is_successful attribute tells whether click2call succeeded(true) or failed(false)"),

    /**
     * Success and failure of the crash detection helper's initialization are two constants, not
     * one event with is_successful.
     */
    CRASH_DETECTION_HELPER_INITIALIZATION_SUCCEEDED("crash_detection_helper_initialization_succeeded",
            "Emitted when the initializing of crash detection helper is successful."),
    CRASH_DETECTION_HELPER_INITIALIZATION_FAILED("crash_detection_helper_initialization_failed",
            "Emitted when there's an error while initializing the crash detection helper."),

    /**
     * A trigger-and-result pair like the sync-button pair near the top. Both wire names spell
     * package in full, e.g. scan_initiated_package_sync_triggered.
     */
    SCAN_INITIATED_PKG_SYNC_TRIGGERED("scan_initiated_package_sync_triggered", "Emitted with syncBackend call " +
        "from Workflow Activity where package scan is not found for Driver Dropoff"),
    SCAN_INITIATED_PKG_SYNC_RESULT("scan_initiated_package_sync_result", "Emitted with the result of Scan initiated syncBackend call" +
        "The value of is_successful attribute tells whether it succeeded(true) or failed(false)"),

    /**
     * Alert banners get one shown event per alert kind. Clicks share a single event whose wire
     * name is user_clicked_banner, with the alert kind held in an attribute.
     */
    SCAN_EXPIRED_PACKAGES_ALERT_SHOWN("scan_expired_packages_alert_shown", "Emitted when scan expired packages " +
            "alert banner is shown to user."),

    PENDING_SCAN_ALERT_SHOWN("pending_scan_alert_shown", "Emitted when pending scan alert banner is shown to user."),

    USER_CLICKED_ALERT_BANNER("user_clicked_banner", "Emitted when the user clicks on an alert banner." +
            " Check attributes for alert type."),

    /**
     * Full-screen notifications get one shown event per alert kind, followed by button clicks and
     * timer events. Their descriptions place timer state or alert type in attributes.
     */
    SCAN_EXPIRED_PACKAGES_NOTIFICATION_SHOWN("scan_expired_packages_notification_shown", "Emitted when expired " +
            "package fullscreen notification is shown. Check attributes for timer state."),


    PENDING_SCAN_NOTIFICATION_SHOWN("pending_scan_notification_shown", "Emitted when pending scan fullscreen " +
            "notification is shown. Check attributes for timer state."),

    USER_CLICKED_SCAN_BUTTON_IN_NOTIFICATION("user_clicked_scan_button_in_notification", "Emitted when " +
            " user clicks on the scan button in the notification. Check attributes for timer state."),


    /**
     * The wire name keeps a capital I, as in user_clicked_Im_with_a_customer, unlike the other
     * wire names here, so matching must be case-sensitive to find it.
     */
    USER_CLICKED_IM_WITH_A_CUSTOMER("user_clicked_Im_with_a_customer", "Emitted when user clicks on " +
            "I/'m with a customer in the fullscreen notification. Check attributes for alert type and timer state."),


    USER_CLICKED_DEFER_WARNING_SCAN_BUTTON("user_clicked_defer_warning_scan_button", "Emitted when user " +
            "clicks on Scan Now in the defer warning. Check attributes for alert type."),


    USER_CLICKED_REMIND_ME_LATER("user_clicked_remind_me_later", "emitted when user clicks remind later button on" +
            " defer warning. Check attributes for alert type."),

    /**
     * The timer pair: per their descriptions, one event fires when the user dismisses the
     * notification and one when the timer runs out.
     */
    NOTIFICATION_TIMER_ACTIVATED("notification_timer_activated", "Emitted when user dismisses " +
            "notification to activate the timer. Check attributes for alert type."),

    NOTIFICATION_TIMER_EXPIRED("notification_timer_expired", "Emitted when the notification timer expires" +
            ". Check attributes for alert type."),
    /**
     * The remote and auth module initialization events record only that initialization happened;
     * neither has a failure counterpart in this enum.
     */
    REMOTE_MODULE_INITIALIZED("remote_module_initialized", "Emitted when remote module is initialized."),
    AUTH_MODULE_INITIALIZED("auth_module_initialized", "Emitted when auth module is initialized."),
    MAP_ERROR("map_error", "Emitted when there's any error in MAP"),
    /**
     * Onboarding runs from USER_STARTED_ONBOARDING_PROCESS to USER_COMPLETED_ONBOARDING_PROCESS.
     * Location verification in between reports correct or incorrect through isSuccessful, and
     * errors carry errorType.
     */
    USER_STARTED_ONBOARDING_PROCESS("user_started_onboarding_process", "Emitted when on-boarding process is " +
            "started and user sees the location verification screen."),
    USER_VERIFIED_LOCATION_INFORMATION("user_verified_location_information", "Emitted when user verifies the " +
            "information in location verification screen. It\'s emitted in either case if user says information " +
            "is correct or incorrect. The associated attribute isSuccessful with this event will hold that information"),
    USER_COMPLETED_ONBOARDING_PROCESS("user_completed_onboarding_process", "Emitted when on-boarding process " +
            "is completed."),
    ONBOARDING_PROCESS_ERROR("onboarding_process_error", "Emitted when there\'s an error in on-boarding process. " +
            "The associated attribute errorType will hold the exact type of error"),

    /**
     * Task pull and push, matching the package pull and push pair near the top.
     */
    APP_INITIATED_TASK_PULL("app_initiated_task_pull", "Emitted when task pull is initialized."),
    APP_PUSHED_TASK_UPDATE("app_pushed_task_update", "Emitted when task update is pushed"),

    /**
     * Survey lifecycle: synced, rendered as a banner, opened or dismissed, then finished,
     * cancelled or failed to load.
     */
    APP_SYNCED_SURVEY_TASK("app_synced_survey_task", "Emitted when a survey task is added in sqlite db or shared preference"),
    APP_RENDERED_SURVEY_TASK("app_rendered_survey_task", "Emitted when a survey banner is shown by the app"),
    /**
     * The wire name user_completed_everytime_survey_event shares little with the APP_INITIATED
     * identifier, so lookups by string must use the wire name.
     */
    APP_INITIATED_EVERYTIME_SURVEY("user_completed_everytime_survey_event", "Shown when a user completes an event which should trigger an everytime survey"),
    USER_OPENED_SURVEY("user_opened_survey", "Emitted when a survey banner is clicked by the user"),
    USER_DISMISSED_SURVEY("user_dismissed_survey", "Emitted when a survey banner is dismissed by the user"),
    USER_FINISHED_SURVEY("user_finished_survey", "Emitted when a user finishes survey"),
    USER_CANCELLED_SURVEY("user_cancelled_survey", "Emitted when a user cancels survey in the middle from webview"),
    ERROR_LOADING_SURVEY("error_loading_survey", "Emitted when there is an error loading the survey url"),
    /**
     * The identifier has a double underscore, while the wire name is cleared_survey_webview_cache.
     */
    CLEARED__SURVEY_WEB_VIEW_CACHE("cleared_survey_webview_cache", "Emitted when the survey web view clears its cache"),
    /**
     * Each stow variant's wire name is the matching base event's wire name with _with_stow
     * appended. For example, user_scanned_pkg_in_pending_scan_flow becomes
     * user_scanned_pkg_in_pending_scan_flow_with_stow.
     */
    USER_SCANNED_PKG_IN_CARRIER_DROPOFF_WITH_STOW("user_scanned_pkg_in_carrier_dropoff_with_stow", "Emitted when user has scanned a package in carrier drop-off with stow"),
    USER_SCANNED_PKG_IN_PENDING_SCAN_FLOW_WITH_STOW("user_scanned_pkg_in_pending_scan_flow_with_stow", "Emitted when user has scanned a package in the pending-scan flow with stow"),
    USER_SCANNED_INVALID_PKG_DURING_CARRIER_DROPOFF_WITH_STOW("user_scanned_invalid_pkg_during_carrier_dropoff_with_stow", "Emitted when user has scanned an invalid package in carrier drop-off with stow"),
    USER_SCANNED_INVALID_PKG_PENDING_SCAN_FLOW_WITH_STOW("user_scanned_invalid_pkg_during_pending_scan_flow_with_stow", "Emitted when user has scanned an invalid package in the pending-scan flow with stow"),
    USER_COMPLETED_CARRIER_DROPOFF_WITH_STOW("user_completed_carrier_dropoff_with_stow", "Emitted when associate has completed carrier drop-off with stow"),
    USER_COMPLETED_AMAZON_CARRIER_DROPOFF("user_completed_amazon_carrier_dropoff", "Emitted when associate has completed the Amazon carrier drop-off"),
    /**
     * Restow has one scan event, rejections for an invalid package and an invalid location, and
     * either completion or close without completion.
     */
    USER_SCANNED_PKG_FOR_RESTOW("user_scanned_pkg_for_restow", "Emitted when user has scanned a package to restow"),
    USER_SCANNED_INVALID_PKG_FOR_RESTOW("user_scanned_invalid_pkg_for_restow", "Emitted when user has scanned a package that cannot be restowed"),
    USER_SCANNED_INVALID_LOCATION_FOR_RESTOW("user_scanned_invalid_location_for_restow", "Emitted when user has scanned an invalid location while restowing"),
    USER_COMPLETED_PACKAGE_RESTOW("user_completed_package_restow", "Emitted when associate has completed a package restow"),
    USER_CLOSED_PACKAGE_RESTOW_WITHOUT_COMPLETION("user_closed_package_restow_without_completion", "Emitted when associate closed the package restow without completing it"),
    /**
     * Package inspector scans split between a known package and one the inspector does not know.
     */
    USER_SCANNED_PKG_IN_PACKAGE_INSPECTOR("user_scanned_pkg_in_package_inspector", "Emitted when user has scanned a package in the package inspector"),
    USER_SCANNED_INVALID_PKG_FOR_INSPECT("user_scanned_invalid_pkg_for_inspect", "Emitted when user has scanned a package that the package inspector does not know"),
    QR_CODE_GENERATION_ERROR("qr_code_generation_error", "Emitted when a QR code could not be generated"),
    APP_PUSHED_PKG_LOCATION_UPDATE("app_pushed_pkg_location_update", "Emitted when the app pushed package location updates to Remote"),
    /**
     * The trailing comma before the semicolon is legal Java, so a new constant can be appended
     * after this one without editing this line.
     */
    PENDING_REVERSE_RETURN_PICK_TASK_ALERT_SHOWN("pending_reverse_return_pick_task_alert_shown", "Emitted when the pending reverse return pick task alert is shown"),;



    /**
     * This is the wire name. As a private field of this enum it is separate from the name Enum
     * keeps for name(), so getName and name() return different strings.
     */
    private String name;
    /**
     * Description only; changing it leaves getName and the ordinal unaffected.
     */
    private String documentation;

    /**
     * Returns the wire name given to the constructor. For example, USER_UNAUTHORISED.getName()
     * gives user_unauthorised, and USER_CLICKED_ALERT_BANNER.getName() gives user_clicked_banner.
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the description as passed in. For USER_OPENED_ACTIVITY and APP_SENT_HEARTBEAT it
     * repeats their Javadoc text.
     */
    public String getDocumentation() {
        return documentation;
    }

    /**
     * The constructor is implicitly private and runs once per constant while the class
     * initializes; it is the only place either field is assigned.
     */
    Event(String name, String documentation) {
        this.name = name;
        this.documentation = documentation;
    }
}
