/*
 * Dagger module that supplies the in-context help table, the handler that uses it, and three
 * country tables for the login screen. The help table maps each HelpContext to a HelpDialogView
 * that pairs a title string resource with a layout resource. Several contexts share a title, and a
 * few also share a layout, such as the two auto driver pickup contexts. The three country tables
 * all use the same thirteen country code strings as keys. Those keys are read from resources
 * through the injected Context when each map is built. The values are string resource ids rather
 * than resolved text. All three have type Map<String, Integer>, so only the @Named qualifier tells
 * them apart.
 */
package com.amazon.helix.config;

import static com.amazon.helix.ui.help.InContextHelpHandler.HelpContext.*;

import android.content.Context;

import com.amazon.helix.R;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.ui.domain.HelpDialogView;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.google.common.collect.ImmutableMap;

import dagger.Provides;

import java.util.Map;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Dependency injection module for in context help.
 */
@dagger.Module
public class InContextHelpModule {
	/**
	 * Provides a map with all button ids with the related layout for in context help.
	 * @return The built immutable map.
	 */
	@Provides
	@Singleton
	@Named("In context Ids map")
	public Map<InContextHelpHandler.HelpContext, HelpDialogView> buttonIdToLayoutIdMap(){
		//@formatter:off
		return ImmutableMap.<InContextHelpHandler.HelpContext, HelpDialogView>builder()
				.put(CUSTOMER_PICKUP_MAIN_SCREEN,
						new HelpDialogView(R.string.app_in_context_help_customer_pickup_title,
								R.layout.help_customer_layout))
				.put(CUSTOMER_PICKUP_FULL_SCREEN,
						new HelpDialogView(R.string.app_in_context_help_customer_pickup_title,
								R.layout.help_customer_initial_full_screen_layout))
				.put(CUSTOMER_PICKUP_MAIN_SCREEN_SCANNING_PACKAGES,
						new HelpDialogView(R.string.app_in_context_help_customer_pickup_title,
								R.layout.help_customer_layout_package_scanning))
				.put(CUSTOMER_PICKUP_PACKAGE_DETAILS,
						new HelpDialogView(R.string.app_in_context_help_customer_pickup_package_details_title,
								R.layout.help_customer_package_details))
				.put(CUSTOMER_PICKUP_MANUAL_PICKUP_CODE,
						new HelpDialogView(R.string.app_in_context_help_customer_pickup_title,
								R.layout.help_customer_pickup_manual_pickup_code))
				.put(CUSTOMER_PICKUP_MANUAL_TRACKING_ID,
						new HelpDialogView(R.string.app_in_context_help_customer_pickup_title,
								R.layout.help_customer_pickup_manual_tracking_id))
				.put(DRIVER_DROP_OFF_MAIN_SCREEN,
						new HelpDialogView(R.string.app_in_context_help_driver_drop_off_title,
								R.layout.help_driver_dropoff_layout))
				.put(DRIVER_DROP_OFF_DNN_SCAN,
						new HelpDialogView(R.string.app_in_context_help_driver_drop_off_title,
								R.layout.help_driver_dropoff_dnn_scan))
				.put(DRIVER_DROP_OFF_POST_SCAN,
						new HelpDialogView(R.string.app_in_context_help_driver_drop_off_title,
								R.layout.help_driver_dropoff_post_scan))
				.put(DRIVER_DROP_OFF_PACKAGE_DETAILS,
						new HelpDialogView(R.string.app_in_context_help_driver_drop_off_package_details_title,
								R.layout.help_driver_dropoff_package_details))
				.put(DRIVER_DROP_OFF_DNN_PACKAGE_DETAILS,
						new HelpDialogView(R.string.app_in_context_help_driver_drop_off_package_details_title,
								R.layout.help_driver_dropoff_dnn_package_details))
				.put(DRIVER_DROP_OFF_PACKAGE_FULL_SCREEN,
						new HelpDialogView(R.string.app_in_context_help_driver_drop_off_title,
								R.layout.help_driver_dropoff_package_details))
				.put(DRIVER_DROP_OFF_MANUAL_TRACKING_ID,
						new HelpDialogView(R.string.app_in_context_help_driver_drop_off_title,
								R.layout.help_driver_dropoff_manual_entry_tracking_id))
				.put(MANUAL_DRIVER_PICKUP_MAIN_SCREEN,
						new HelpDialogView(R.string.app_in_context_help_driver_pickup_title,
								R.layout.help_driver_pickup_layout))
				.put(MANUAL_DRIVER_PICKUP_MAIN_FULL_SCREEN,
						new HelpDialogView(R.string.app_in_context_help_driver_pickup_title,
								R.layout.help_driver_pickup_full_screen))
				.put(MANUAL_DRIVER_PICKUP_MAIN_POST_SCAN,
						new HelpDialogView(R.string.app_in_context_help_driver_pickup_title,
								R.layout.help_driver_pickup_post_scan))
				.put(MANUAL_DRIVER_PICKUP_PACKAGE_DETAILS,
						new HelpDialogView(R.string.app_in_context_help_driver_pickup_package_details_title,
								R.layout.help_driver_pickup_full_screen))
				.put(MANUAL_DRIVER_PICKUP_MANUAL_TRACKING_ID,
						new HelpDialogView(R.string.app_in_context_help_driver_pickup_title,
								R.layout.help_driver_pickup_manual_entry_tracking_id))
				.put(MANUAL_DRIVER_PICKUP_MANUAL_PICKUP_CODE,
						new HelpDialogView(R.string.app_in_context_help_driver_pickup_title,
								R.layout.help_driver_pickup_manual_entry))
				.put(MAIN_SCREEN,
						new HelpDialogView(R.string.app_in_context_help_driver_pickup_main_screen_title,
								R.layout.help_main_screen))
				.put(INVENTORY_SCREEN,
						new HelpDialogView(R.string.app_in_context_help_inventory_title,
								R.layout.help_inventory))
				.put(CUSTOMER_RETURN_SCAN_RETURNCODE,
						new HelpDialogView(R.string.app_in_context_help_customer_return_scan_qrcode_title,
								R.layout.help_scan_customer_return_code))
				.put(CUSTOMER_RETURN_BAG_ITEM,
						new HelpDialogView(R.string.app_in_context_help_customer_return_scan_qrcode_title,
								R.layout.help_customer_return_bag_return_item))
				.put(CUSTOMER_RETURN_SCAN_RETURN_LABEL,
						new HelpDialogView(R.string.app_in_context_help_customer_return_scan_return_label_title,
								R.layout.help_customer_return_scan_return_label))
				.put(CUSTOMER_RETURN_SPLIT_SUBMENU,
						new HelpDialogView(R.string.app_in_context_help_customer_return_scan_return_label_title,
								R.layout.help_customer_return_split_submenu))
				.put(CUSTOMER_RETURN,
						new HelpDialogView(R.string.app_in_context_help_customer_return_title,
								R.layout.help_customer_return))
				.put(CUSTOMER_RETURN_SCAN_CONTAINER,
						new HelpDialogView(R.string.app_in_context_help_customer_return_scan_container_title,
								R.layout.help_customer_return_scan_container))
				.put(SCAN_EXPIRED_SCAN_SCREEN,
						new HelpDialogView(R.string.app_in_context_help_driver_pickup_title,
								R.layout.help_scan_expired_scan_screen))
				.put(SCAN_EXPIRED_SCAN_SCREEN_POPUP,
						new HelpDialogView(R.string.app_in_context_help_driver_pickup_abandoned_packages_title,
								R.layout.help_scan_expired_scan_screen_popup_layout))
				.put(SCAN_EXPIRED_CONFIRMATION_SCREEN,
						new HelpDialogView(R.string.app_in_context_help_driver_pickup_title,
								R.layout.help_scan_expired_confirmation))
				.put(CLOSE_MULTIPLE_CONTAINERS,
						new HelpDialogView(R.string.app_in_context_help_multi_container_close_title,
								R.layout.help_multi_container_close))
				.put(DRIVER_SELECTION_SUBMENU,
						new HelpDialogView(R.string.app_in_context_help_driver_pickup_title,
								R.layout.help_driver_selection_submenu))
				.put(AUTO_DRIVER_PICKUP_MAIN_SCREEN,
						new HelpDialogView(R.string.app_in_context_help_driver_pickup_title,
								R.layout.help_auto_driver_pickup_main_screen))
				.put(AUTO_DRIVER_PICKUP_PACKAGE_DETAILS,
						new HelpDialogView(R.string.app_in_context_help_driver_pickup_title,
								R.layout.help_auto_driver_pickup_main_screen))
				.put(LOCATION_DETAILS_VERIFICATION_SCREEN,
						new HelpDialogView(R.string.app_in_context_help_location_verification_details_title,
								R.layout.help_location_details_verification))
				.build();
		//@formatter:on
	}

	/**
	 * Provides a map with phone number code and phone number connection to it.
	 */
	@Provides
	@Singleton
	@Named("Code to phone number map")
	public Map<String, Integer> codeToPhoneNumberMap(Context context) {
		//@formatter:off
		return ImmutableMap.<String, Integer>builder()
				.put(context.getResources().getString(R.string.loginScreen_supportedCountries_de_code), R.string.loginScreen_supportedCountries_de_phone_number)
				.put(context.getResources().getString(R.string.loginScreen_supportedCountries_es_code), R.string.loginScreen_supportedCountries_es_phone_number)
				.put(context.getResources().getString(R.string.loginScreen_supportedCountries_fr_code), R.string.loginScreen_supportedCountries_fr_phone_number)
				.put(context.getResources().getString(R.string.loginScreen_supportedCountries_uk_code), R.string.loginScreen_supportedCountries_uk_phone_number)
				.put(context.getResources().getString(R.string.loginScreen_supportedCountries_it_code), R.string.loginScreen_supportedCountries_it_phone_number)
				.put(context.getResources().getString(R.string.loginScreen_supportedCountries_us_code), R.string.loginScreen_supportedCountries_us_phone_number)
				.put(context.getResources().getString(R.string.loginScreen_supportedCountries_mx_code), R.string.loginScreen_supportedCountries_mx_phone_number)
				.put(context.getResources().getString(R.string.loginScreen_supportedCountries_jp_code), R.string.loginScreen_supportedCountries_jp_phone_number)
				.put(context.getResources().getString(R.string.loginScreen_supportedCountries_au_code), R.string.loginScreen_supportedCountries_au_phone_number)
				.put(context.getResources().getString(R.string.loginScreen_supportedCountries_ca_code), R.string.loginScreen_supportedCountries_ca_phone_number)
				.put(context.getResources().getString(R.string.loginScreen_supportedCountries_ae_code), R.string.loginScreen_supportedCountries_ae_phone_number)
				.put(context.getResources().getString(R.string.loginScreen_supportedCountries_sa_code), R.string.loginScreen_supportedCountries_sa_phone_number)
				.put(context.getResources().getString(R.string.loginScreen_supportedCountries_tr_code), R.string.loginScreen_supportedCountries_tr_phone_number)
				.build();
		//@formatter:on
	}

	/**
	 * Provides a map with phone number code and the corresponding country code to it.
	 */
	@Provides
	@Singleton
	@Named("Code to phone number country code map")
	public Map<String, Integer> codeToPhoneNumberCountryCodeMap(Context context) {
		//@formatter:off
		return ImmutableMap.<String, Integer>builder()
				.put(context.getResources().getString(R.string.loginScreen_supportedCountries_de_code), R.string.loginScreen_supportedCountries_de_phone_number_countryCode)
				.put(context.getResources().getString(R.string.loginScreen_supportedCountries_es_code), R.string.loginScreen_supportedCountries_es_phone_number_countryCode)
				.put(context.getResources().getString(R.string.loginScreen_supportedCountries_fr_code), R.string.loginScreen_supportedCountries_fr_phone_number_countryCode)
				.put(context.getResources().getString(R.string.loginScreen_supportedCountries_uk_code), R.string.loginScreen_supportedCountries_uk_phone_number_countryCode)
				.put(context.getResources().getString(R.string.loginScreen_supportedCountries_it_code), R.string.loginScreen_supportedCountries_it_phone_number_countryCode)
				.put(context.getResources().getString(R.string.loginScreen_supportedCountries_us_code), R.string.loginScreen_supportedCountries_us_phone_number_countryCode)
				.put(context.getResources().getString(R.string.loginScreen_supportedCountries_mx_code), R.string.loginScreen_supportedCountries_mx_phone_number_countryCode)
				.put(context.getResources().getString(R.string.loginScreen_supportedCountries_jp_code), R.string.loginScreen_supportedCountries_jp_phone_number_countryCode)
				.put(context.getResources().getString(R.string.loginScreen_supportedCountries_au_code), R.string.loginScreen_supportedCountries_au_phone_number_countryCode)
				.put(context.getResources().getString(R.string.loginScreen_supportedCountries_ca_code), R.string.loginScreen_supportedCountries_ca_phone_number_countryCode)
				.put(context.getResources().getString(R.string.loginScreen_supportedCountries_ae_code), R.string.loginScreen_supportedCountries_ae_phone_number_countryCode)
				.put(context.getResources().getString(R.string.loginScreen_supportedCountries_sa_code), R.string.loginScreen_supportedCountries_sa_phone_number_countryCode)
				.put(context.getResources().getString(R.string.loginScreen_supportedCountries_tr_code), R.string.loginScreen_supportedCountries_tr_phone_number_countryCode)
				.build();
		//@formatter:on
	}

	/**
	 * Per the qualifier name, the values here are ids of strings that hold the country code in ISO
	 * 3166 alpha-2 form. The keys are the same resolved code strings, in the same order, as in the
	 * two maps above. Guava's ImmutableMap builder throws IllegalArgumentException at build() when
	 * a key repeats. So if two of these code resources resolve to the same text, providing this
	 * map fails. An injection site must repeat the qualifier string exactly, or Dagger finds no
	 * binding for this type.
	 */
	@Provides
	@Singleton
	@Named("Code to phone number country code in ISO 3166 alpha2 format map")
	public Map<String, Integer> codeToPhoneNumberCountryCodeInAlpha2FormatMap(Context context) {
		//@formatter:off
		return ImmutableMap.<String, Integer>builder()
				.put(context.getResources().getString(R.string.loginScreen_supportedCountries_de_code), R.string.loginScreen_supportedCountries_de_phone_number_countryCode_format_alpha2)
				.put(context.getResources().getString(R.string.loginScreen_supportedCountries_es_code), R.string.loginScreen_supportedCountries_es_phone_number_countryCode_format_alpha2)
				.put(context.getResources().getString(R.string.loginScreen_supportedCountries_fr_code), R.string.loginScreen_supportedCountries_fr_phone_number_countryCode_format_alpha2)
				.put(context.getResources().getString(R.string.loginScreen_supportedCountries_uk_code), R.string.loginScreen_supportedCountries_uk_phone_number_countryCode_format_alpha2)
				.put(context.getResources().getString(R.string.loginScreen_supportedCountries_it_code), R.string.loginScreen_supportedCountries_it_phone_number_countryCode_format_alpha2)
				.put(context.getResources().getString(R.string.loginScreen_supportedCountries_us_code), R.string.loginScreen_supportedCountries_us_phone_number_countryCode_format_alpha2)
				.put(context.getResources().getString(R.string.loginScreen_supportedCountries_mx_code), R.string.loginScreen_supportedCountries_mx_phone_number_countryCode_format_alpha2)
				.put(context.getResources().getString(R.string.loginScreen_supportedCountries_jp_code), R.string.loginScreen_supportedCountries_jp_phone_number_countryCode_format_alpha2)
				.put(context.getResources().getString(R.string.loginScreen_supportedCountries_au_code), R.string.loginScreen_supportedCountries_au_phone_number_countryCode_format_alpha2)
				.put(context.getResources().getString(R.string.loginScreen_supportedCountries_ca_code), R.string.loginScreen_supportedCountries_ca_phone_number_countryCode_format_alpha2)
				.put(context.getResources().getString(R.string.loginScreen_supportedCountries_ae_code), R.string.loginScreen_supportedCountries_ae_phone_number_countryCode_format_alpha2)
				.put(context.getResources().getString(R.string.loginScreen_supportedCountries_sa_code), R.string.loginScreen_supportedCountries_sa_phone_number_countryCode_format_alpha2)
				.put(context.getResources().getString(R.string.loginScreen_supportedCountries_tr_code), R.string.loginScreen_supportedCountries_tr_phone_number_countryCode_format_alpha2)
				.build();
		//@formatter:on
	}

	/**
	 * Creates the InContextHelpHandler singleton instance.
	 *
	 * @param metricUtils to be used by the InContextHelpHandler
	 * @return Singleton instance
	 */
	@Provides
	@Singleton
	public InContextHelpHandler InContextHelpHandler(MetricUtils metricUtils) {
		// buttonIdToLayoutIdMap() is called as a plain method instead of being taken as a
		// parameter, so Dagger's @Singleton caching does not apply to this map. The handler gets
		// its own map, built on this call, which is a separate instance from the one injected
		// elsewhere under "In context Ids map". Both maps hold equal entries, because the method
		// builds the same table each time. Because this method is @Singleton, the component
		// creates the handler once and keeps it with the first MetricUtils it received.
		return new InContextHelpHandler(buttonIdToLayoutIdMap(), metricUtils);
	}
}
