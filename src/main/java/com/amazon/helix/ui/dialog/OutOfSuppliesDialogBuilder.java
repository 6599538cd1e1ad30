/*
 * Collects supply-ordering options and callbacks through chained with* calls, then build shows a
 * return dialog that lists the options in the order they were added, plus a cancel button. A tap
 * on an option is resolved by its index in optionsList. Bags show an explanatory dialog before the
 * bags callback runs, and supplies run their callback directly. Labels or both open a follow-up
 * flow that depends on the nearby-location flag and on the country-to-phone map. The stored
 * HelixActivity shows every dialog and supplies the fallback country, so withContext must be
 * called before build.
 */
package com.amazon.helix.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amazon.helix.R;
import com.amazon.helix.ui.activity.HelixActivity;
import com.amazon.helix.ui.settings.SettingsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

/**
 * Builder class to build a dialog presenting options to order more return supplies.
 */

public class OutOfSuppliesDialogBuilder {
  HelixActivity context;
  SharedPreferences sharedPreferences;
  /**
   * Its order matches the order of the option with* calls, and a click's index is looked up here,
   * so it must stay aligned with the list passed to optionsIds. Calling the same option method
   * twice adds that option twice.
   */
  List<OutOfSuppliesDialogOption> optionsList;
  Callable<Void> orderMorebagsCallback;
  Callable<Void> orderMoreSuppliesCallback;
  Map<String, Integer> countryToPhoneMap;
  int dialogTitleId;
  /**
   * Boxed so that null means no body text is set on the outer dialog.
   */
  Integer dialogTextId;
  /**
   * Stays null unless withNoNearbyLocation is called; null and false both lead to the
   * no-nearby-location flow.
   */
  Boolean isNearbyLocationPresent;


  public OutOfSuppliesDialogBuilder(final SharedPreferences sharedPreferences) {
    this.sharedPreferences = sharedPreferences;
    optionsList = new ArrayList<>();
  }

  public static OutOfSuppliesDialogBuilder builder(@NonNull final SharedPreferences sharedPreferences) {
    return new OutOfSuppliesDialogBuilder(sharedPreferences);
  }

  public OutOfSuppliesDialogBuilder withOrderMoreBags(final Callable<Void> orderMoreBagsCallback) {
    this.orderMorebagsCallback = orderMoreBagsCallback;
    optionsList.add(OutOfSuppliesDialogOption.OrderMoreBags);
    return this;
  }

  public OutOfSuppliesDialogBuilder withOrderMoreReturnLabels() {
    optionsList.add(OutOfSuppliesDialogOption.OrderMoreReturnLabels);
    return this;
  }

  public OutOfSuppliesDialogBuilder withOrderBoth() {
    optionsList.add(OutOfSuppliesDialogOption.OrderBoth);
    return this;
  }

  public OutOfSuppliesDialogBuilder withDialogText(final int dialogTextId) {
    this.dialogTextId = dialogTextId;
    return this;
  }

  public OutOfSuppliesDialogBuilder withOrderMoreSupplies(final Callable<Void> orderMoreSuppliesCallback) {
    this.orderMoreSuppliesCallback = orderMoreSuppliesCallback;
    optionsList.add(OutOfSuppliesDialogOption.OrderMoreSupplies);
    return this;
  }

  public OutOfSuppliesDialogBuilder withCountryToPhoneMap(@Nullable final Map<String, Integer> countryToPhoneNumberMap) {
    this.countryToPhoneMap = countryToPhoneNumberMap;
    return this;
  }

  public OutOfSuppliesDialogBuilder withDialogTitle(final int dialogTitleTextId) {
    this.dialogTitleId = dialogTitleTextId;
    return this;
  }

  public OutOfSuppliesDialogBuilder withContext(final HelixActivity context) {
    this.context = context;
    return this;
  }

  public OutOfSuppliesDialogBuilder withNoNearbyLocation() {
    this.isNearbyLocationPresent = false;
    return this;
  }

  /**
   * Shown after the outer dialog is dismissed. The bags callback runs when this dialog's button is
   * pressed, after the dialog is dismissed, and any exception it throws is logged rather than
   * propagated.
   */
  private void handlerOrderMoreBags() {
    HelixDialogBuilder.builder()
        .dialogClass(ReturnDialog.class)
        .titleId(R.string.app_in_context_help_customer_return_orderMoreSupplies_bags_title)
        .textId(R.string.app_in_context_help_customer_return_orderMoreSupplies_bags_dialog_text)
        .positiveButtonId(R.string.app_in_context_help_customer_return_orderMoreSupplies_bags_close)
        .onClickListener((dialog, which) -> {
          dialog.dismiss();
          try {
            orderMorebagsCallback.call();
          } catch (Exception e) {
            Timber.e(e, "[OutOfSuppliesDialog] Error in handlerOrderMoreBags option.");
          }
        })
        .build()
        .show(context);
  }

  /**
   * Reached for the return-labels and both options; a Boolean.TRUE flag picks the nearby-location
   * dialog, otherwise the customer-service layout is shown.
   */
  private void handlerOrderMoreSupplies() {
    // Handle Out of Supplies flow based on the device either having a nearby location or not
    if (this.isNearbyLocationPresent != null && this.isNearbyLocationPresent) {
      handlerOrderMoreSuppliesWithNearbyLocation();
    } else {
      handlerOrderMoreSuppliesWithoutNearbyLocation();
    }
  }

  private void handlerOrderMoreSuppliesWithNearbyLocation() {
    final HelixDialogBuilder.HelixDialogInternalBuilder builder = HelixDialogBuilder.builder()
        .dialogClass(ReturnDialog.class)
        .titleId(R.string.app_in_context_help_customer_return_orderMoreSupplies_bags_title)
        .textId(R.string.app_in_context_help_customer_return_orderMoreSupplies_supplies_dialog_text)
        .negativeButtonId(R.string.app_in_context_help_customer_return_orderMoreSupplies_supplies_cancel_msg);

    // Without a phone map, no support option and no click listener are set on this dialog. With
    // one, option 0 opens the customer-support dialog, and any tap dismisses this one first.
    if (countryToPhoneMap != null) {
      builder.optionId(R.string.app_in_context_help_customer_return_orderMoreSupplies_supplies_customer_support_msg)
          .onClickListener((dialog, which) -> {
            dialog.dismiss();
            if (which == 0) { // index 0 is the customer support option
              handleContactCustomerSupport();
            }
          });
    }
    builder.build().show(context);
  }

  private void handlerOrderMoreSuppliesWithoutNearbyLocation() {
    HelixDialogBuilder.builder()
        .dialogClass(ReturnDialog.class)
        .titleId(R.string.app_in_context_help_customer_return_orderMoreSupplies_no_nearby_location_title)
        .customLayout(R.layout.help_customer_service)
        .onShowListener(dialogInterface -> {
          ((TextView) ((Dialog) dialogInterface).findViewById(R.id.helpParagraph))
              .setText(R.string.app_in_context_help_customer_return_orderMoreSupplies_no_nearby_location_message);

          // The country is read each time the dialog is shown, and the phone number is filled in
          // only when a map exists and the country string is non-empty.
          final String countryContext = getCountryForPhoneNumberContext();
          if (countryToPhoneMap != null && StringUtils.isNotEmpty(countryContext)) {
            ((TextView) ((Dialog) dialogInterface).findViewById(R.id.supportPhoneNumberBasedOnCountry))
                .setText(countryToPhoneMap.get(countryContext));
          }
        })
        .optionId(R.string.app_in_context_help_customer_return_orderMoreSupplies_bags_close)
        .negativeButtonId(R.string.app_in_context_help_customer_return_orderMoreSupplies_supplies_cancel_msg)
        .onClickListener((dialog, which) -> {
          Timber.d("OrderMoreSuppliesWithoutNearbyLocation called from %s", context.getClass());
          if (which == 0) {
            // Option 0: on the settings screen only this dialog is dismissed,
            // anywhere else the calling activity is finished.
            if (context.getClass() == SettingsActivity.class) {
              dialog.dismiss();
            } else {
              context.finish();
            }
          } else {
            // Any other index, including the negative button, just dismisses.
            dialog.dismiss();
          }
        })
        .build()
        .show(context);
  }

  /**
   * Shows the support phone number for the current login country, with the map lookup done when
   * the dialog is shown.
   */
  private void handleContactCustomerSupport() {
    HelixDialogBuilder.builder()
        .dialogClass(ReturnDialog.class)
        .titleId(R.string.app_in_context_help_customer_return_customerService_title)
        .customLayout(R.layout.help_customer_service)
        .positiveButtonId(R.string.app_dialog_button_close)
        .onClickListener((dialog, which) -> dialog.dismiss())
        .onShowListener(dialog -> ((TextView) ((Dialog) dialog).findViewById(R.id.supportPhoneNumberBasedOnCountry))
            .setText(countryToPhoneMap.get(getCountryForPhoneNumberContext())))
        .build()
        .show(context);
  }

  /**
   * which is either DialogInterface.BUTTON_NEGATIVE for cancel or an index into optionsList. For
   * example, after withOrderMoreBags then withOrderMoreSupplies, index 0 shows the bags dialog and
   * index 1 runs the supplies callback.
   */
  private void buildOuterDialogOptionHandler(DialogInterface innerDialog, int which) {
    if (which == DialogInterface.BUTTON_NEGATIVE) {
      innerDialog.dismiss();
    } else {
      if (optionsList.get(which) == OutOfSuppliesDialogOption.OrderMoreBags) {
        innerDialog.dismiss();
        handlerOrderMoreBags();
      } else if (optionsList.get(which) == OutOfSuppliesDialogOption.OrderMoreSupplies) {
        innerDialog.dismiss();
        try {
          // Exceptions from the callback are logged so the click handler itself does not throw.
          orderMoreSuppliesCallback.call();
        } catch (Exception e) {
          Timber.e(e, "Error in outOfSuppliesDialog.");
        }
      } else {
        // OrderMoreReturnLabels and OrderBoth land here, and the outer dialog is not dismissed
        // before the follow-up dialog opens.
        handlerOrderMoreSupplies();
      }
    }
  }

  public void build() {
    HelixDialogBuilder.HelixDialogInternalBuilder builder = HelixDialogBuilder.builder();
    // Skipped when withDialogText was never called, which leaves the outer dialog without body
    // text.
    if (dialogTextId != null) {
      builder.textId(dialogTextId);
    }

    builder.dialogClass(ReturnDialog.class)
        .titleId(dialogTitleId)
        .negativeButtonId(R.string.app_common_cancel)
        .onClickListener((innerDialog, which) -> buildOuterDialogOptionHandler(innerDialog, which))
        .optionsIds(getOptionIds())
        .build()
        .show(context);
  }

  /**
   * Maps each option to its string resource in list order, so an option's displayed position
   * equals its optionsList index.
   */
  private List<Integer> getOptionIds() {
    final List<Integer> result = new ArrayList<>();
    for (final OutOfSuppliesDialogOption option : optionsList) {
      result.add(option.getValue());
    }
    return result;
  }

  /**
   * Get the country of the current login, falling back to the UK country code.
   */
  private String getCountryForPhoneNumberContext() {
    // Needs context to be set, since the fallback is read from its resources; a stored empty value
    // is returned as it is.
    return sharedPreferences.getString("CURRENT_LOGIN_COUNTRY",
        context.getString(R.string.loginScreen_supportedCountries_uk_code));
  }

  /**
   * Each constant carries the string resource shown for it in the outer dialog's option list.
   */
  private enum OutOfSuppliesDialogOption {
    OrderMoreBags(R.string.app_in_context_help_customer_return_orderMoreSupplies_bags_msg),
    OrderMoreReturnLabels(R.string.app_in_context_help_customer_return_orderMoreSupplies_labels_msg),
    OrderBoth(R.string.app_in_context_help_customer_return_orderMoreSupplies_both_msg),
    OrderMoreSupplies(R.string.app_in_context_help_close_return_container_orderMoreSupplies_msg);

    private int val;

    OutOfSuppliesDialogOption(final int val) {
      this.val = val;
    }

    int getValue() {
      return this.val;
    }
  }
}
