package com.amazon.helix.ui.workflow;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.ViewCollections;

import com.amazon.helix.R;
import com.amazon.helix.ui.dialog.FullscreenDialog;
import com.amazon.helix.ui.dialog.HelixDialog;
import com.amazon.helix.ui.dialog.HelixDialogBuilder;
import com.amazon.helix.ui.dialog.OutOfSuppliesDialogBuilder;
import com.amazon.helix.workflow.strategy.retrieval.CustomerReturnFeatureRetrievalStrategy;
import com.google.common.collect.Lists;

import java.util.concurrent.Callable;

import lombok.NonNull;

import org.apache.commons.collections4.CollectionUtils;

import timber.log.Timber;

/**
 * A manager class to help with Customer Return activity setup.
 */
public class CustomerReturnActivitySetupManager {
    /**
     * The same key is passed with every network warning post, so all warnings go through one
     * handler slot.
     */
    private static final int MSG_ID_SHOW_DIALOG = 1;
    /**
     * Holds the last network dialog shown, so the next warning can dismiss it before replacing it.
     * This keeps at most one of these dialogs open from this manager.
     */
    private HelixDialog networkDialog;

    /**
     * Throws IllegalArgumentException for any null argument before touching a view. The setup
     * calls below run in a fixed order. First-time setup runs last because it may call
     * startScanning, and every label and listener is in place by then.
     */
    protected void firstTimeSetup(@NonNull CustomerReturnActivity customerReturnActivity,
                                  @NonNull CustomerReturnFeatureRetrievalStrategy returnFeatureRetrievalStrategy,
                                  @NonNull SharedPreferences sharedPreferences) {
        if (customerReturnActivity == null) {
            throw new IllegalArgumentException("customerReturnActivity is null");
        }
        if (returnFeatureRetrievalStrategy == null) {
            throw new IllegalArgumentException("returnFeatureRetrievalStrategy is null");
        }
        if (sharedPreferences == null) {
            throw new IllegalArgumentException("sharedPreferences is null");
        }
        Timber.d("[CustomerReturnActivitySetupManager] Setting up CustomerReturnActivity");
        customerReturnActivity.lookingForBarcodesMessage.setText(R.string.customer_return_looking_for_barcodes_string);
        // Manual entrance starts hidden here. The first-time setup view hides it again along with
        // flash.
        customerReturnActivity.manualEntrance.setVisibility(View.INVISIBLE);

        // retrieve feature flag to check if container sorting is enabled
        customerReturnActivity.isBackofficeContainerSortingEnabled =
                ReturnWorkflowActivityHelper.isBackofficeContainerSortingEnabled(returnFeatureRetrievalStrategy);
        customerReturnActivity.barcodeNotRecognizedText.setText(R.string.return_code_not_recognized);

        // The real bag screen and its dummy copy get the same three labels. Change both together
        // or the two screens will disagree.
        setupBagItemScreen(customerReturnActivity);
        setupDummyBagItemScreen(customerReturnActivity);
        // The listener captures sharedPreferences, and a fresh dialog is built on every click.
        setupOutOfSuppliesButtonListener(customerReturnActivity, sharedPreferences);
        setupReturnItemInfoScreen(customerReturnActivity);
        setupFirstTimeReturnSetupView(customerReturnActivity);
    }

    /**
     * Initialize bag item screen primary, secondary buttons and their text.
     *
     * @param customerReturnActivity customer return activity
     */
    private void setupBagItemScreen(CustomerReturnActivity customerReturnActivity) {
        Timber.d("[CustomerReturnActivitySetupManager] Setting up bag item screen.");
        // The casts and chained calls assume each container's layout holds these ids. If a lookup
        // returns null, it fails here with a NullPointerException.
        TextView primaryButton = (TextView) customerReturnActivity.scanReturnItemLabelView
                .findViewById(R.id.primaryButton);
        TextView secondaryButtonOutOfSupplies = (TextView) customerReturnActivity.outOfSuppliesView
                .findViewById(R.id.secondaryButton);
        TextView secondaryButtonSkipItem = ((TextView) customerReturnActivity.skipItemView
                .findViewById(R.id.secondaryButton));

        primaryButton.setText(R.string.customer_return_scan_return_label_button_string);
        secondaryButtonOutOfSupplies.setText(R.string.customer_return_out_of_supplies_button_string);
        secondaryButtonSkipItem.setText(R.string.customer_return_skip_item_button_string);
    }


    /**
     * Initialize return item info screen primary button -> "Close" text.
     *
     * @param customerReturnActivity customer return activity
     */
    private void setupReturnItemInfoScreen(CustomerReturnActivity customerReturnActivity) {
        Timber.d("[CustomerReturnActivitySetupManager] Setting up return item info screen.");
        TextView closeButton = (TextView) customerReturnActivity.closeItemInfoButtonLayout
                .findViewById(R.id.primaryButton);
        closeButton.setText(R.string.app_dialog_button_close);
    }

    /**
     * Initialize OutOfSupplies button listener with out of supplies dialog.
     *
     * @param customerReturnActivity customer return activity
     * @param sharedPreferences      shared preferences
     */
    private void setupOutOfSuppliesButtonListener(CustomerReturnActivity customerReturnActivity,
                                                  SharedPreferences sharedPreferences) {
        Timber.d("[CustomerReturnActivitySetupManager] Setting up outOfSuppliesButtonListener");
        // The click target is the outOfSuppliesButton inside bagItemInfoView, not
        // outOfSuppliesView.
        customerReturnActivity.bagItemInfoView.findViewById(R.id.outOfSuppliesButton).
                setOnClickListener((view) -> buildOutOfSuppliesDialog(customerReturnActivity, sharedPreferences));
    }

    /**
     * Prepares out of supplies dialog with proper callbacks.
     *
     * @param customerReturnActivity customer return activity
     * @param sharedPreferences      shared preferences
     */
    private void buildOutOfSuppliesDialog(CustomerReturnActivity customerReturnActivity, SharedPreferences sharedPreferences) {
        // Only the order-more-bags choice carries a callback. It switches both bag screens into
        // no-polybag mode.
        OutOfSuppliesDialogBuilder.builder(sharedPreferences)
                .withDialogTitle(R.string.app_in_context_help_customer_return_orderMoreSupplies_screen_title)
                .withCountryToPhoneMap(customerReturnActivity.countryToPhoneMap)
                .withContext(customerReturnActivity)
                .withOrderMoreBags(new Callable<Void>() {
                    @Override
                    public Void call() {
                        setupNoPolybag(customerReturnActivity);
                        return null;
                    }
                })
                .withOrderMoreReturnLabels()
                .withOrderBoth()
                .withNoNearbyLocation()
                .build();
    }

    /**
     * Initialize dummy bag item screen primary, secondary buttons and their text.
     *
     * @param customerReturnActivity customer return activity
     */
    private void setupDummyBagItemScreen(CustomerReturnActivity customerReturnActivity) {
        Timber.d("[CustomerReturnActivitySetupManager] Setting up dummy bag item screen.");
        // primaryButton and secondaryButton ids repeat inside each included button. Each lookup is
        // therefore scoped to its parent container first.
        View dummyScreen = customerReturnActivity.findViewById(R.id.bagItemInfoViewDummy);
        TextView primaryButton = (TextView) dummyScreen.findViewById(R.id.scanPolybagLabelButton)
                                                       .findViewById(R.id.primaryButton);
        TextView secondaryButtonOutOfSupplies = (TextView) dummyScreen.findViewById(R.id.outOfSuppliesButton)
                                                                      .findViewById(R.id.secondaryButton);
        TextView secondaryButtonSkipItem = (TextView) dummyScreen.findViewById(R.id.skipButton)
                                                                 .findViewById(R.id.secondaryButton);
        primaryButton.setText(R.string.customer_return_scan_return_label_button_string);
        secondaryButtonOutOfSupplies.setText(R.string.customer_return_out_of_supplies_button_string);
        secondaryButtonSkipItem.setText(R.string.customer_return_skip_item_button_string);
    }

    /**
     * Initialize the first time return setup view if there are no containers in store yet.
     *
     * @param customerReturnActivity customer return activity
     */
    private void setupFirstTimeReturnSetupView(CustomerReturnActivity customerReturnActivity) {
        // CollectionUtils.isEmpty is true for null as well as for an empty list. A null container
        // list therefore shows the first-time setup screen.
        if (!CollectionUtils.isEmpty(customerReturnActivity.helixReturnContainerProvider.getAllContainers())) {
            // If there are containers in the store, then the first time return flow does not need to be loaded
            Timber.i("[CustomerReturnActivitySetupManager] There are existing container(s) in store. Not loading first time return flow.");
            // Scanning is started here only when containers already exist. On the first-time path
            // this method does not start it.
            customerReturnActivity.startScanning();
            return;
        }
        // No containers in the store yet, so show the first time return setup view
        Timber.i("[CustomerReturnActivitySetupManager] Loading first time return setup screen.");
        customerReturnActivity.firstTimeReturnSetupView.setVisibility(View.VISIBLE);
        // Hide the flash and manual entrance views behind the first time return setup view
        ViewCollections.set(Lists.newArrayList(new View[]{customerReturnActivity.flash, customerReturnActivity.manualEntrance}),
                            customerReturnActivity.VISIBILITY,
                            View.INVISIBLE);
        TextView primaryButton = (TextView) customerReturnActivity.firstTimeReturnSetupView
                                     .findViewById(R.id.firstTimeReturnSetupPrimaryButton)
                                     .findViewById(R.id.primaryButton);
        TextView secondaryButton = (TextView) customerReturnActivity.firstTimeReturnSetupView
                                       .findViewById(R.id.firstTimeReturnSetupSecondaryButton)
                                       .findViewById(R.id.secondaryButton);
        // set buttons text
        primaryButton.setText(R.string.customer_return_got_it_button_string);
        secondaryButton.setText(R.string.customer_return_first_time_setup_no_supplies_button_string);
    }

    /**
     * Set up the screen for when there are no polybags in the physical site.
     *
     * @param customerReturnActivity current customer return activity
     */
    protected void setupNoPolybag(CustomerReturnActivity customerReturnActivity) {
        Timber.i("[CustomerReturnActivitySetupManager] No polybags in store.");
        // The flag is set before the views change so the activity's state matches the screen even
        // if a lookup below fails.
        customerReturnActivity.isOutOfPolybag = true;
        // because there are no more polybags, we need to remove the ability to scan polybags
        // Changing the bag screen image and hiding out of supplies button.
        View dummyScreen = customerReturnActivity.findViewById(R.id.bagItemInfoViewDummy);
        // The same image swap and button hiding are applied to both the dummy and the real bag
        // screen so they stay identical.
        dummyScreen.findViewById(R.id.labelOnItemImageView).setVisibility(View.VISIBLE);
        dummyScreen.findViewById(R.id.bagItemImageView).setVisibility(View.GONE);
        dummyScreen.findViewById(R.id.outOfSuppliesButton).findViewById(R.id.secondaryButton).setVisibility(View.GONE);
        customerReturnActivity.findViewById(R.id.labelOnItemImageView).setVisibility(View.VISIBLE);
        customerReturnActivity.findViewById(R.id.bagItemImageView).setVisibility(View.GONE);
        customerReturnActivity.outOfSuppliesView.findViewById(R.id.secondaryButton).setVisibility(View.GONE);
    }

    /**
     * Show error Dialog due to network problems with the given icon, text and button.
     *
     * @param icon          Icon for Error Dialog
     * @param text          Text for Error Dialog
     * @param buttonText    Button text of the context button
     * @param runWhenOnline callback method to run after network resolved
     * @param context       context to show the dialog on
     */
    public void showNetworkWarningDialog(@DrawableRes int icon, @StringRes int text, @StringRes int buttonText, @Nullable Runnable runWhenOnline, @NonNull WorkflowActivity context) {
        // An explicit check, because the context is used later inside deferred callbacks where a
        // null would surface far from the caller.
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        Timber.i("[CustomerReturnActivitySetupManager] Showing Network warning dialog.");
        // Every button press dismisses the dialog first. Only the context button runs the
        // callback, and only the negative button closes the activity.
        DialogInterface.OnClickListener dialogListener = (dialog, id) -> {
            dialog.dismiss();
            // -4 is the id reported for the dialog's context button
            if (id == -4) {
                if (runWhenOnline != null) {
                    runWhenOnline.run();
                }
            } else if (id == DialogInterface.BUTTON_NEGATIVE) {
                context.finish();
            }
        };

        // Dismisses any earlier network dialog before overwriting the reference. Otherwise the old
        // one would stay on screen with nothing left to dismiss it.
        Runnable r = () -> {
            if (this.networkDialog != null) {
                this.networkDialog.dismiss();
            }

            this.networkDialog = HelixDialogBuilder.builder().dialogClass(FullscreenDialog.class).icon(
                    icon).textId(text).contextButtonId(buttonText).onClickListener(dialogListener).build();
            this.networkDialog.show(context);
        };

        // Both posts share MSG_ID_SHOW_DIALOG, and r is handed to runWhenActivityIsActive. The
        // activity, not this call, decides when the dialog appears.
        context.getHandler().postDebounced(MSG_ID_SHOW_DIALOG,
                () -> context.runWhenActivityIsActive(r));
    }
}
