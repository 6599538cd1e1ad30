/*
 * Tracks which screen the help button belongs to and shows the matching help dialog when the
 * button is pressed. Screens set the context directly, or through the setContextBasedOnWorkflow
 * overloads. Those overloads sort the current context into a workflow group and replace it with
 * the caller's screen-specific context for that group, or with null when no group matches.
 * handleHelpButton looks the current context up in the layout map, emits metrics, wires the
 * contact-support button and builds the dialog. resetToPreviousHelpContext undoes one
 * setCurrentHelpContext call, because only one earlier context is kept.
 */
package com.amazon.helix.ui.help;

import android.app.Dialog;

import com.amazon.helix.R;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.ui.activity.HelixActivity;
import com.amazon.helix.ui.dialog.HelixDialog;
import com.amazon.helix.ui.dialog.HelixDialogBuilder;
import com.amazon.helix.ui.dialog.HelpDialog;
import com.amazon.helix.ui.domain.CompositeOnShowListener;
import com.amazon.helix.ui.domain.HelpDialogView;

import java.util.Map;

import timber.log.Timber;

public class InContextHelpHandler {
    /**
     * This map supplies the title and layout for each context. A context with no entry leads only
     * to a log line and a not-implemented metric, and no dialog is shown.
     */
    private final Map<HelpContext, HelpDialogView> buttonToLayoutMap;
    private final MetricUtils metricUtils;
    /**
     * This holds a single step of history. setCurrentHelpContext updates it only when the context
     * actually changes, and the workflow setters' null branches never update it.
     */
    private HelpContext previousHelpContext;
    private HelpContext currentHelpContext;

    public InContextHelpHandler(Map<HelpContext, HelpDialogView> buttonToLayoutMap, MetricUtils metricUtils) {
        this.buttonToLayoutMap = buttonToLayoutMap;
        this.metricUtils = metricUtils;
    }

    /**
     * Display the in-context help dialog that matches the help context that was set (through {@link
     * #setCurrentHelpContext(HelpContext)} or {@link #setContextBasedOnWorkflow(HelpContext, HelpContext,
     * HelpContext)}).
     */
    public void handleHelpButton(HelixActivity activity, CompositeOnShowListener compositeOnShowListener) {
        // find the layout to display for the current help context, or log and emit a metric if there is no
        // layout for the provided help context.
        HelpDialogView helpDialogView = buttonToLayoutMap.get(currentHelpContext);
        // A missing entry ends the call here, before the clicked metric, the listener and the
        // dialog, so nothing is shown.
        if (helpDialogView == null) {
            Timber.e("Layout was not found for the following context: %s", currentHelpContext);
            metricUtils.emitMetric(MetricUtils.MetricName.HELP_BUTTON_NOT_IMPLEMENTED, "handleHelpButton");
            return;
        }

        // The metric payload is the enum constant's name, because HelpContext does not override
        // toString.
        metricUtils.emitMetric(MetricUtils.MetricName.HELP_BUTTON_CLICKED, currentHelpContext.toString());

        // The listener is added before the dialog is built, so it runs when the dialog shows. It
        // finds the contactSupport view inside the shown dialog and makes it start the click2call
        // action, entering from the right. Each press adds one more listener to the composite that
        // was passed in.
        compositeOnShowListener.addListener(dialog -> ((Dialog) dialog).findViewById(R.id.contactSupport)
                .setOnClickListener(view -> activity.startHelixActivity()
                        .withAction("com.amazon.helix.activity.click2call")
                        .withEnteringFrom(HelixActivity.StartDirection.RIGHT)
                        .start()));
        // The dialog takes its title and custom layout from the looked-up view, and has one close
        // button whose click dismisses it.
        HelixDialog dialog = HelixDialogBuilder.builder()
                .dialogClass(HelpDialog.class)
                .displayTitle(true)
                .titleId(helpDialogView.getTitle())
                .displayCustomLayout(true)
                .customLayout(helpDialogView.getLayoutId())
                .positiveButtonId(R.string.app_dialog_button_close)
                .onShowListener(compositeOnShowListener)
                .onClickListener((dialogLocal, value) -> dialogLocal.dismiss())
                .build();

        // The dialog is built now with the context at press time, but showing it is handed to
        // runWhenActivityIsActive instead of being done directly.
        activity.runWhenActivityIsActive(() -> dialog.show(activity));
    }

    /**
     * Set the current help context that should be used when invoking {@link #handleHelpButton(HelixActivity,
     * CompositeOnShowListener)}. This will ensure that the right help dialog is
     * displayed for any given screen.
     */
    public void setCurrentHelpContext(HelpContext currentHelpContext) {
        // Setting the same value again returns early, so the previous context is not overwritten
        // with the current one. For example, after setting A, then B, then B again, a reset still
        // returns to A.
        if (this.currentHelpContext == currentHelpContext) {
            return;
        }
        previousHelpContext = this.currentHelpContext;
        this.currentHelpContext = currentHelpContext;
    }

    public void resetToPreviousHelpContext() {
        // Only one level of undo is kept. previousHelpContext is not changed here, so a second
        // reset leaves the context where the first one put it.
        currentHelpContext = previousHelpContext;
    }

    /**
     * Set the current help context based on paramaters that represent the possible workflows in
     * the app. Please note that the latest current help context will always take precedence if
     * the current context can be applied to more than one workflow.
     */
    public void setContextBasedOnWorkflow(
            HelpContext customerPickupHelpContext,
            HelpContext driverDropOffHelpContext,
            HelpContext manualDriverPickupHelpContext) {

        // The groups are tested in order and the first match wins. Each match goes through
        // setCurrentHelpContext, so the group context becomes the previous one.
        // SCAN_EXPIRED_SCAN_SCREEN is in the manual driver pickup group, so here it maps to
        // manualDriverPickupHelpContext.
        if (isTheCurrentContextACustomerPickup()) {
            setCurrentHelpContext(customerPickupHelpContext);
        } else if (isTheCurrentContextADriverDropOff()) {
            setCurrentHelpContext(driverDropOffHelpContext);
        } else if (isTheCurrentContextAManualDriverPickup()) {
            setCurrentHelpContext(manualDriverPickupHelpContext);
        } else {
            // A context in no group, for example MAIN_SCREEN, is cleared directly without touching
            // previousHelpContext. A later reset therefore returns to whatever was stored before.
            currentHelpContext = null;
        }
    }

    /**
     * Same as the three-workflow form, for the bin location entry: customer pickup, driver drop
     * off, scan expired packages, restow and package inspector.
     */
    public void setContextBasedOnWorkflow(
            HelpContext customerPickupHelpContext,
            HelpContext driverDropOffHelpContext,
            HelpContext scanExpiredHelpContext,
            HelpContext restowHelpContext,
            HelpContext packageInspectorHelpContext) {
        // This overload has no manual driver pickup branch, so SCAN_EXPIRED_SCAN_SCREEN and its
        // popup reach the scan-expired branch below instead of mapping to a pickup context.
        if (isTheCurrentContextACustomerPickup()) {
            setCurrentHelpContext(customerPickupHelpContext);
        } else if (isTheCurrentContextADriverDropOff()) {
            setCurrentHelpContext(driverDropOffHelpContext);
        } else if (currentHelpContext == HelpContext.SCAN_EXPIRED_SCAN_SCREEN
                || currentHelpContext == HelpContext.SCAN_EXPIRED_SCAN_SCREEN_POPUP) {
            setCurrentHelpContext(scanExpiredHelpContext);
        } else if (currentHelpContext == HelpContext.RESTOW_LOCATION_SCAN
                || currentHelpContext == HelpContext.RESTOW_PICKUP_LATER_PACKAGE_SCAN
                || currentHelpContext == HelpContext.RESTOW_ABANDONED_PACKAGE_SCAN) {
            // All three restow scan contexts share one replacement context.
            setCurrentHelpContext(restowHelpContext);
        } else if (currentHelpContext == HelpContext.PACKAGE_INSPECTOR_SCANNING_PACKAGES_SCREEN) {
            setCurrentHelpContext(packageInspectorHelpContext);
        } else {
            // As in the other overloads, an unmatched context becomes null and previousHelpContext
            // keeps its old value.
            currentHelpContext = null;
        }
    }

    /**
     * Set the current help context based on paramaters that represent the possible workflows in
     * the app for the package details fragment. Please note that the latest current help context
     * will always take precedence if the current context can be applied to more than one workflow.
     */
    public void setContextBasedOnWorkflowForPackageDetails(
            HelpContext customerPickupHelpContext,
            HelpContext driverDropOffHelpContext,
            HelpContext manualDriverPickupHelpContext,
            HelpContext autoDriverPickupHelpContext,
            HelpContext dnnHelpContext) {
        // The DNN test must come before the drop-off test, because DRIVER_DROP_OFF_DNN_SCAN is
        // also in the drop-off group; with the order swapped, dnnHelpContext would never be
        // chosen. DRIVER_DROP_OFF_DNN_PACKAGE_DETAILS is in no group and ends up null.
        if (isTheCurrentContextACustomerPickup()) {
            setCurrentHelpContext(customerPickupHelpContext);
        } else if (isTheCurrentContextADriverDropOffForDNN()) {
            setCurrentHelpContext(dnnHelpContext);
        } else if (isTheCurrentContextADriverDropOff()) {
            setCurrentHelpContext(driverDropOffHelpContext);
        } else if (isTheCurrentContextAManualDriverPickup()) {
            setCurrentHelpContext(manualDriverPickupHelpContext);
        } else if (isTheCurrentContextAnAutoDriverPickup()) {
            setCurrentHelpContext(autoDriverPickupHelpContext);
        } else {
            currentHelpContext = null;
        }
    }

    /**
     * Each of these predicates tests the current context against a fixed set of constants by
     * identity.
     */
    private boolean isTheCurrentContextACustomerPickup() {
        return currentHelpContext == HelpContext.CUSTOMER_PICKUP_MAIN_SCREEN ||
                currentHelpContext == HelpContext.CUSTOMER_PICKUP_MAIN_SCREEN_SCANNING_PACKAGES ||
                currentHelpContext == HelpContext.CUSTOMER_PICKUP_FULL_SCREEN ||
                currentHelpContext == HelpContext.CUSTOMER_PICKUP_PACKAGE_DETAILS ||
                currentHelpContext == HelpContext.CUSTOMER_PICKUP_MANUAL_PICKUP_CODE ||
                currentHelpContext == HelpContext.CUSTOMER_PICKUP_MANUAL_TRACKING_ID;
    }

    private boolean isTheCurrentContextADriverDropOff() {
        return currentHelpContext == HelpContext.DRIVER_DROP_OFF_MAIN_SCREEN ||
                currentHelpContext == HelpContext.DRIVER_DROP_OFF_POST_SCAN ||
                currentHelpContext == HelpContext.DRIVER_DROP_OFF_PACKAGE_DETAILS ||
                currentHelpContext == HelpContext.DRIVER_DROP_OFF_PACKAGE_FULL_SCREEN ||
                currentHelpContext == HelpContext.DRIVER_DROP_OFF_MANUAL_PICKUP_CODE ||
                currentHelpContext == HelpContext.DRIVER_DROP_OFF_MANUAL_TRACKING_ID ||
                currentHelpContext == HelpContext.DRIVER_DROP_OFF_DNN_SCAN;
    }

    /**
     * This group includes SCAN_EXPIRED_SCAN_SCREEN, so the three-workflow form and the
     * package-details form both treat that screen as a manual driver pickup.
     */
    private boolean isTheCurrentContextAManualDriverPickup() {
        return currentHelpContext == HelpContext.MANUAL_DRIVER_PICKUP_MAIN_SCREEN ||
                currentHelpContext == HelpContext.MANUAL_DRIVER_PICKUP_MAIN_FULL_SCREEN ||
                currentHelpContext == HelpContext.MANUAL_DRIVER_PICKUP_MAIN_POST_SCAN ||
                currentHelpContext == HelpContext.MANUAL_DRIVER_PICKUP_PACKAGE_DETAILS ||
                currentHelpContext == HelpContext.MANUAL_DRIVER_PICKUP_MANUAL_PICKUP_CODE ||
                currentHelpContext == HelpContext.MANUAL_DRIVER_PICKUP_MANUAL_TRACKING_ID ||
                currentHelpContext == HelpContext.SCAN_EXPIRED_SCAN_SCREEN;
    }

    private boolean isTheCurrentContextAnAutoDriverPickup() {
        return currentHelpContext == HelpContext.AUTO_DRIVER_PICKUP_MAIN_SCREEN
                || currentHelpContext == HelpContext.AUTO_DRIVER_PICKUP_PACKAGE_DETAILS;
    }

    /**
     * This is a one-member subset of the drop-off group, so callers must test it first.
     */
    private boolean isTheCurrentContextADriverDropOffForDNN() {
        return currentHelpContext == HelpContext.DRIVER_DROP_OFF_DNN_SCAN;
    }

    /**
     * Represents the context for the current help button.
     */
    public enum HelpContext {
        /**
         * The constants serve as map keys in buttonToLayoutMap and as the metric payload. Several
         * of them, such as MAIN_SCREEN or SETTINGS_SCREEN, are in no workflow group and are
         * cleared by the workflow setters.
         */
        CUSTOMER_PICKUP_MAIN_SCREEN,
        CUSTOMER_PICKUP_MAIN_SCREEN_SCANNING_PACKAGES,
        CUSTOMER_PICKUP_FULL_SCREEN,
        CUSTOMER_PICKUP_PACKAGE_DETAILS,
        CUSTOMER_PICKUP_MANUAL_PICKUP_CODE,
        CUSTOMER_PICKUP_MANUAL_TRACKING_ID,
        DRIVER_DROP_OFF_MAIN_SCREEN,
        DRIVER_DROP_OFF_POST_SCAN,
        DRIVER_DROP_OFF_PACKAGE_DETAILS,
        DRIVER_DROP_OFF_PACKAGE_FULL_SCREEN,
        DRIVER_DROP_OFF_MANUAL_PICKUP_CODE,
        DRIVER_DROP_OFF_MANUAL_TRACKING_ID,
        DRIVER_DROP_OFF_DNN_SCAN,
        DRIVER_DROP_OFF_DNN_PACKAGE_DETAILS,
        MANUAL_DRIVER_PICKUP_MAIN_SCREEN,
        MANUAL_DRIVER_PICKUP_MAIN_FULL_SCREEN,
        MANUAL_DRIVER_PICKUP_MAIN_POST_SCAN,
        MANUAL_DRIVER_PICKUP_PACKAGE_DETAILS,
        MANUAL_DRIVER_PICKUP_MANUAL_PICKUP_CODE,
        MANUAL_DRIVER_PICKUP_MANUAL_TRACKING_ID,
        MAIN_SCREEN,
        SETTINGS_SCREEN,
        INVENTORY_SCREEN,
        CUSTOMER_RETURN_SCAN_RETURNCODE,
        CUSTOMER_RETURN_BAG_ITEM,
        CUSTOMER_RETURN_SCAN_RETURN_LABEL,
        CUSTOMER_RETURN_SPLIT_SUBMENU,
        CUSTOMER_RETURN,
        CUSTOMER_RETURN_SCAN_CONTAINER,
        CLOSE_MULTIPLE_CONTAINERS,
        SCAN_EXPIRED_SCAN_SCREEN,
        SCAN_EXPIRED_SCAN_SCREEN_POPUP,
        SCAN_EXPIRED_CONFIRMATION_SCREEN,
        DRIVER_SELECTION_SUBMENU,
        AUTO_DRIVER_PICKUP_MAIN_SCREEN,
        AUTO_DRIVER_PICKUP_PACKAGE_DETAILS,
        LOCATION_DETAILS_VERIFICATION_SCREEN,
        AMAZON_DRIVER_DROP_OFF,
        DRIVER_DROP_OFF_SUBMENU,
        DRIVER_DROP_OFF_MANUAL_BIN_LOCATION_ID,
        PACKAGE_INSPECTOR_SCANNING_PACKAGES_SCREEN,
        PACKAGE_INSPECTOR_MANUAL_BIN_LOCATION_ID,
        PFLF_RETURN_TASK_LIST,
        RESTOW_LOCATION_SCAN,
        RESTOW_PICKUP_LATER_PACKAGE_SCAN,
        RESTOW_ABANDONED_PACKAGE_SCAN,
        RESTOW_MANUAL_BIN_LOCATION_ID,
        SCAN_EXPIRED_WITH_STOW_MANUAL_BIN_LOCATION_ID
    }
}
