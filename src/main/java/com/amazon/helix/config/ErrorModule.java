/*
 * Dagger module wiring the error-feedback pieces. It provides a map from error codes to localized
 * strings, a message builder that reads that map, a display, and a handler. The handler combines
 * the package and history providers with the display, the builder and the pickup-code hasher. All
 * four provides methods are @Singleton.
 */
package com.amazon.helix.config;

import android.content.Context;

import com.amazon.helix.R;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.config.secure.hashing.pickupcode.PickupCodeHasher;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.provider.PackageHistoryEventProvider;
import com.amazon.helix.ui.feedback.ErroneousFeedbackDisplay;
import com.amazon.helix.ui.feedback.ErroneousFeedbackHandler;
import com.amazon.helix.ui.feedback.ErroneousFeedbackMessageBuilder;
import com.google.common.collect.ImmutableMap;

import dagger.Provides;

import java.util.Map;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class ErrorModule {

    /**
     * Fixed code strings are mapped to resource text. ImmutableMap.Builder.build throws
     * IllegalArgumentException on a repeated key, so each key must stay unique, and the returned
     * map cannot be modified.
     */
    @Provides
    @Named("Error string map")
    @Singleton
    public Map<String, String> errorStringMap(Context context) {
        return new ImmutableMap.Builder<String, String>()
                .put("PACKAGE_PICKED_UP_BY_CUSTOMER", context.getString(
                        R.string.package_picked_up_by_customer))
                .put("PACKAGE_PICKED_UP_BY_CARRIER", context.getString(
                        R.string.package_picked_up_by_carrier))
                .put("PACKAGE_AND_PICKUP_CODE_DO_NOT_MATCH", context.getString(
                        R.string.package_for_different_customer))
                .put("PICKUP_CODE_ALREADY_USED_TITLE", context.getString(
                        R.string.pickup_code_already_used_title))
                .put("PICKUP_CODE_ALREADY_USED_MESSAGE", context.getString(
                        R.string.pickup_code_already_used_message))
                .put("PICKUP_CODE_ALREADY_SCANNED", context.getString(
                        R.string.pickup_code_already_scanned))
                .build();
    }

    @Provides
    @Singleton
    public ErroneousFeedbackMessageBuilder erroneousFeedbackMessageBuilder(Context context,
                                                                           MetricUtils metricUtils,
                                                                           PickupCodeHasher pickupCodeHasher) {
        // The map comes from a direct call to errorStringMap rather than by injection. The builder
        // therefore gets its own newly built map instead of the named scoped instance, and the
        // string resources are read again.
        Map<String, String> errorStringMap = errorStringMap(context);
        return new ErroneousFeedbackMessageBuilder(errorStringMap, metricUtils, pickupCodeHasher);
    }

    /**
     * The handler gets the PickupCodeHasher directly, as well as the message builder that was
     * already constructed with one.
     */
    @Provides
    @Singleton
    public ErroneousFeedbackHandler erroneousFeedbackHandler(HelixPackageProvider helixPackageProvider,
                                                             PackageHistoryEventProvider packageHistoryEventProvider,
                                                             ErroneousFeedbackDisplay erroneousFeedbackDisplay,
                                                             ErroneousFeedbackMessageBuilder erroneousFeedbackMessageBuilder,
                                                             PickupCodeHasher pickupCodeHasher) {
        return new ErroneousFeedbackHandler(helixPackageProvider, packageHistoryEventProvider,
                erroneousFeedbackDisplay, erroneousFeedbackMessageBuilder, pickupCodeHasher);
    }

    /**
     * Needs no inputs; as a singleton, one display instance is what the handler binding receives.
     */
    @Provides
    @Singleton
    public ErroneousFeedbackDisplay erroneousFeedbackDisplay() {
        return new ErroneousFeedbackDisplay();
    }

}
