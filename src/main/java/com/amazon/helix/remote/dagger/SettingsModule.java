/*
 * Turns Android resources into named settings for the remote layer: per-marketplace base-URL
 * lists, REST endpoint strings, timeouts, retry flags and a timestamp format. Endpoint data moves
 * in two stages. Each resourceBaseUrlXx list is read from a string array and wrapped in an
 * EndpointOptions under baseUrlXx. All thirteen options are then gathered into baseUrlMap. Each
 * method needs only a Context or earlier bindings and is marked @RemoteScope, so Dagger builds
 * each value once per component of that scope and shares it with later injections. Injection sites
 * select a binding by its @Named string, not by the method name.
 */
package com.amazon.helix.remote.dagger;

import android.content.Context;

import androidx.annotation.NonNull;

import com.amazon.helix.R;
import com.amazon.helix.remote.helpers.EndpointOptions;
import com.google.common.collect.ImmutableMap;

import dagger.Provides;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Named;

/**
 * Has no fields and no constructor arguments, so a single instance can back every provider method.
 * The factories take this instance and call its methods directly.
 */
@dagger.Module
public class SettingsModule {
    @Provides
    @Named("remoteDataReadyDefault")
    @RemoteScope
    public boolean providesRemoteDataReadyDefault(@NonNull final Context context) {
        // getBoolean throws Resources.NotFoundException when the id has no value for the current
        // configuration, and that shows up the first time this binding is requested.
        return context.getResources().getBoolean(R.bool.remoteModule_settings_remoteDataReadyDefault);
    }

    @Provides
    @Named("resourceBaseUrlDe")
    @RemoteScope
    public List<String> providesDeResourceEndpointOptions(@NonNull final Context context) {
        // Arrays.asList wraps the resource array in a fixed-size list, so add or remove on it
        // throws UnsupportedOperationException. Element order follows the string-array resource.
        // The same applies to every resourceBaseUrl list below.
        return Arrays.asList(context.getResources().getStringArray(R.array.remoteModule_settings_baseUrl_de));
    }

    @Provides
    @Named("resourceBaseUrlEs")
    @RemoteScope
    public List<String> providesEsResourceEndpointOptions(@NonNull final Context context) {
        return Arrays.asList(context.getResources().getStringArray(R.array.remoteModule_settings_baseUrl_es));
    }

    @Provides
    @Named("resourceBaseUrlFr")
    @RemoteScope
    public List<String> providesFrResourceEndpointOptions(@NonNull final Context context) {
        return Arrays.asList(context.getResources().getStringArray(R.array.remoteModule_settings_baseUrl_fr));
    }

    @Provides
    @Named("resourceBaseUrlTr")
    @RemoteScope
    public List<String> providesTrResourceEndpointOptions(@NonNull final Context context) {
        // The Tr list sits between Fr and It here, but its EndpointOptions binding comes last.
        // Declaration order has no effect on injection; only the qualifier strings pair bindings
        // up.
        return Arrays.asList(context.getResources().getStringArray(R.array.remoteModule_settings_baseUrl_tr));
    }

    @Provides
    @Named("resourceBaseUrlIt")
    @RemoteScope
    public List<String> providesItResourceEndpointOptions(@NonNull final Context context) {
        return Arrays.asList(context.getResources().getStringArray(R.array.remoteModule_settings_baseUrl_it));
    }

    @Provides
    @Named("resourceBaseUrlUk")
    @RemoteScope
    public List<String> providesUkResourceEndpointOptions(@NonNull final Context context) {
        return Arrays.asList(context.getResources().getStringArray(R.array.remoteModule_settings_baseUrl_uk));
    }

    @Provides
    @Named("resourceBaseUrlUs")
    @RemoteScope
    public List<String> providesUsResourceEndpointOptions(@NonNull final Context context) {
        return Arrays.asList(context.getResources().getStringArray(R.array.remoteModule_settings_baseUrl_us));
    }

    @Provides
    @Named("resourceBaseUrlMx")
    @RemoteScope
    public List<String> providesMxResourceEndpointOptions(@NonNull final Context context) {
        return Arrays.asList(context.getResources().getStringArray(R.array.remoteModule_settings_baseUrl_mx));
    }

    @Provides
    @Named("resourceBaseUrlJp")
    @RemoteScope
    public List<String> providesJpResourceEndpointOptions(@NonNull final Context context) {
        return Arrays.asList(context.getResources().getStringArray(R.array.remoteModule_settings_baseUrl_jp));
    }

    @Provides
    @Named("resourceBaseUrlAu")
    @RemoteScope
    public List<String> providesAuResourceEndpointOptions(@NonNull final Context context) {
        return Arrays.asList(context.getResources().getStringArray(R.array.remoteModule_settings_baseUrl_au));
    }

    @Provides
    @Named("resourceBaseUrlCa")
    @RemoteScope
    public List<String> providesCaResourceEndpointOptions(@NonNull final Context context) {
        return Arrays.asList(context.getResources().getStringArray(R.array.remoteModule_settings_baseUrl_ca));
    }

    @Provides
    @Named("resourceBaseUrlAe")
    @RemoteScope
    public List<String> providesAeResourceEndpointOptions(@NonNull final Context context) {
        // SettingsModule_ProvidesAeResourceEndpointOptionsFactory calls this method by this exact
        // name, so renaming it means updating that factory as well.
        return Arrays.asList(context.getResources().getStringArray(R.array.remoteModule_settings_baseUrl_ae));
    }

    @Provides
    @Named("resourceBaseUrlSa")
    @RemoteScope
    public List<String> providesSaResourceEndpointOptions(@NonNull final Context context) {
        return Arrays.asList(context.getResources().getStringArray(R.array.remoteModule_settings_baseUrl_sa));
    }

    /**
     * Each baseUrlXx binding takes only the resourceBaseUrlXx list with the same suffix. The
     * matching qualifier string is what keeps one marketplace's URL list out of another's options.
     */
    @Provides
    @Named("baseUrlDe")
    @RemoteScope
    public EndpointOptions providesDeEndpointOptions(@Named("resourceBaseUrlDe") final List<String> resourceBaseUrls) {
        return new EndpointOptions(resourceBaseUrls);
    }

    @Provides
    @Named("baseUrlEs")
    @RemoteScope
    public EndpointOptions providesEsEndpointOptions(@Named("resourceBaseUrlEs") final List<String> resourceBaseUrls) {
        return new EndpointOptions(resourceBaseUrls);
    }

    @Provides
    @Named("baseUrlFr")
    @RemoteScope
    public EndpointOptions providesFrEndpointOptions(@Named("resourceBaseUrlFr") final List<String> resourceBaseUrls) {
        return new EndpointOptions(resourceBaseUrls);
    }

    @Provides
    @Named("baseUrlIt")
    @RemoteScope
    public EndpointOptions providesItEndpointOptions(@Named("resourceBaseUrlIt") final List<String> resourceBaseUrls) {
        return new EndpointOptions(resourceBaseUrls);
    }

    @Provides
    @Named("baseUrlUk")
    @RemoteScope
    public EndpointOptions providesUkEndpointOptions(@Named("resourceBaseUrlUk") final List<String> resourceBaseUrls) {
        return new EndpointOptions(resourceBaseUrls);
    }

    @Provides
    @Named("baseUrlUs")
    @RemoteScope
    public EndpointOptions providesUsEndpointOptions(@Named("resourceBaseUrlUs") final List<String> resourceBaseUrls) {
        return new EndpointOptions(resourceBaseUrls);
    }

    @Provides
    @Named("baseUrlMx")
    @RemoteScope
    public EndpointOptions providesMxEndpointOptions(@Named("resourceBaseUrlMx") final List<String> resourceBaseUrls) {
        return new EndpointOptions(resourceBaseUrls);
    }

    @Provides
    @Named("baseUrlJp")
    @RemoteScope
    public EndpointOptions providesJpEndpointOptions(@Named("resourceBaseUrlJp") final List<String> resourceBaseUrls) {
        return new EndpointOptions(resourceBaseUrls);
    }

    @Provides
    @Named("baseUrlAu")
    @RemoteScope
    public EndpointOptions providesAuEndpointOptions(@Named("resourceBaseUrlAu") final List<String> resourceBaseUrls) {
        return new EndpointOptions(resourceBaseUrls);
    }

    @Provides
    @Named("baseUrlCa")
    @RemoteScope
    public EndpointOptions providesCaEndpointOptions(@Named("resourceBaseUrlCa") final List<String> resourceBaseUrls) {
        return new EndpointOptions(resourceBaseUrls);
    }

    @Provides
    @Named("baseUrlAe")
    @RemoteScope
    public EndpointOptions providesAeEndpointOptions(@Named("resourceBaseUrlAe") final List<String> resourceBaseUrls) {
        // SettingsModule_ProvidesAeEndpointOptionsFactory calls providesAeEndpointOptions by name
        // and passes it whatever list its provider returns.
        return new EndpointOptions(resourceBaseUrls);
    }

    @Provides
    @Named("baseUrlSa")
    @RemoteScope
    public EndpointOptions providesSaEndpointOptions(@Named("resourceBaseUrlSa") final List<String> resourceBaseUrls) {
        return new EndpointOptions(resourceBaseUrls);
    }

    @Provides
    @Named("baseUrlTr")
    @RemoteScope
    public EndpointOptions providesTrEndpointOptions(@Named("resourceBaseUrlTr") final List<String> resourceBaseUrls) {
        return new EndpointOptions(resourceBaseUrls);
    }


    @Provides
    @Named("pushRestUrl")
    @RemoteScope
    public String providesPushRestUrl(@NonNull final Context context) {
        // The resource text is returned unchanged. Nothing here trims or checks the URL, so a
        // malformed value only fails where the URL is used.
        return context.getString(R.string.remoteModule_settings_push_restUrl);
    }

    @Provides
    @Named("pullRestUrl")
    @RemoteScope
    public String providesPullRestUrl(@NonNull final Context context) {
        return context.getString(R.string.remoteModule_settings_pull_restUrl);
    }

    @Provides
    @Named("pushEventTimestampFormat")
    @RemoteScope
    public SimpleDateFormat providesPushEventTimestampFormat(@NonNull final Context context) {
        // The pattern comes from a string resource. The locale is read from Locale.getDefault when
        // this scoped instance is first built, so a later change to the default locale does not
        // reach it. An invalid pattern makes the constructor throw IllegalArgumentException.
        return new SimpleDateFormat(context
                .getString(R.string.remoteModule_settings_push_event_timestampFormat), Locale.getDefault());
    }

    @Provides
    @Named("connectionTimeout")
    @RemoteScope
    public long providesConnectionTimeout(@NonNull final Context context) {
        // Long.parseLong accepts only an optional sign followed by decimal digits. For example,
        // "30" gives 30L, while "30s", " 30" or "30.5" throws NumberFormatException the first time
        // this binding is built.
        return Long.parseLong(context.getString(R.string.remoteModule_settings_timeout_connection));
    }

    @Provides
    @Named("readTimeout")
    @RemoteScope
    public long providesReadTimeout(@NonNull final Context context) {
        // Parsed under the same rules as connectionTimeout.
        return Long.parseLong(context.getString(R.string.remoteModule_settings_timeout_read));
    }

    @Provides
    @Named("writeTimeout")
    @RemoteScope
    public long providesWriteTimeout(@NonNull final Context context) {
        // Parsed under the same rules as connectionTimeout.
        return Long.parseLong(context.getString(R.string.remoteModule_settings_timeout_write));
    }

    @Provides
    @Named("singleRetryOnInsert")
    @RemoteScope
    public boolean providesSingleRetryOnInsert(@NonNull final Context context) {
        // This flag and the two after it are separate named bindings, so insert, remove and update
        // can each be switched on or off independently.
        return context.getResources().getBoolean(R.bool.remoteModule_settings_package_persistence_singleRetryOnInsert);
    }

    @Provides
    @Named("singleRetryOnRemove")
    @RemoteScope
    public boolean providesSingleRetryOnRemove(@NonNull final Context context) {
        return context.getResources().getBoolean(R.bool.remoteModule_settings_package_persistence_singleRetryOnRemove);
    }

    @Provides
    @Named("singleRetryOnUpdate")
    @RemoteScope
    public boolean providesSingleRetryOnUpdate(@NonNull final Context context) {
        return context.getResources().getBoolean(R.bool.remoteModule_settings_package_persistence_singleRetryOnUpdate);
    }

    /**
     * Gathers the thirteen per-marketplace EndpointOptions into one map so callers can look up
     * options by marketplace key.
     */
    @Provides
    @Named("baseUrlMap")
    @RemoteScope
    public Map<String, EndpointOptions> providesEndpointOptionsMap(
            @Named("baseUrlDe") final EndpointOptions deEndpointOptions,
            @Named("baseUrlEs") final EndpointOptions esEndpointOptions,
            @Named("baseUrlFr") final EndpointOptions frEndpointOptions,
            @Named("baseUrlIt") final EndpointOptions itEndpointOptions,
            @Named("baseUrlUk") final EndpointOptions ukEndpointOptions,
            @Named("baseUrlUs") final EndpointOptions usEndpointOptions,
            @Named("baseUrlMx") final EndpointOptions mxEndpointOptions,
            @Named("baseUrlJp") final EndpointOptions jpEndpointOptions,
            @Named("baseUrlAu") final EndpointOptions auEndpointOptions,
            @Named("baseUrlCa") final EndpointOptions caEndpointOptions,
            @Named("baseUrlAe") final EndpointOptions aeEndpointOptions,
            @Named("baseUrlSa") final EndpointOptions saEndpointOptions,
            @Named("baseUrlTr") final EndpointOptions trEndpointOptions) {

        // The built map keeps insertion order when iterated. A null key or value throws
        // NullPointerException, and build throws IllegalArgumentException if two options return
        // the same getMarketPlace value, so every marketplace key must be distinct. Adding a
        // marketplace takes a resource array, a resourceBaseUrl binding, a baseUrl binding, a
        // parameter here and a put call.
        return ImmutableMap.<String, EndpointOptions>builder()
                .put(deEndpointOptions.getMarketPlace(), deEndpointOptions)
                .put(esEndpointOptions.getMarketPlace(), esEndpointOptions)
                .put(frEndpointOptions.getMarketPlace(), frEndpointOptions)
                .put(itEndpointOptions.getMarketPlace(), itEndpointOptions)
                .put(ukEndpointOptions.getMarketPlace(), ukEndpointOptions)
                .put(usEndpointOptions.getMarketPlace(), usEndpointOptions)
                .put(mxEndpointOptions.getMarketPlace(), mxEndpointOptions)
                .put(jpEndpointOptions.getMarketPlace(), jpEndpointOptions)
                .put(auEndpointOptions.getMarketPlace(), auEndpointOptions)
                .put(caEndpointOptions.getMarketPlace(), caEndpointOptions)
                .put(aeEndpointOptions.getMarketPlace(), aeEndpointOptions)
                .put(saEndpointOptions.getMarketPlace(), saEndpointOptions)
                .put(trEndpointOptions.getMarketPlace(), trEndpointOptions)
                .build();
    }

    @Provides
    @Named("pushAlertRestUrl")
    @RemoteScope
    public String providesPushAlertRestUrl(@NonNull final Context context) {
        return context.getString(R.string.remoteModule_settings_push_alert_restUrl);
    }

    @Provides
    @Named("pullAlertRestUrl")
    @RemoteScope
    public String providesPullAlertRestUrl(@NonNull final Context context) {
        return context.getString(R.string.remoteModule_settings_pull_alert_restUrl);
    }

    @Provides
    @Named("pullTaskRestUrl")
    @RemoteScope
    public String providesPullTaskRestUrl(@NonNull final Context context) {
        return context.getString(R.string.remoteModule_settings_pull_task_restUrl);
    }

    @Provides
    @Named("pullConfigurationRestUrl")
    @RemoteScope
    public String providesPullRestUrlForConfiguration(@NonNull final Context context) {
        // The qualifier reads pullConfigurationRestUrl while the method name differs. Injection
        // sites match on the qualifier, so keep that string unchanged when renaming the method.
        return context.getString(R.string.remoteModule_settings_pull_configuration_restUrl);
    }

    @Provides
    @Named("pullReturnContainersRestUrl")
    @RemoteScope
    public String providesPullRestUrlForReturnContainers(@NonNull final Context context) {
        return context.getString(R.string.remoteModule_settings_pull_return_container_restUrl);
    }

    @Provides
    @Named("pullReturnPackagesRestUrl")
    @RemoteScope
    public String providesPullRestUrlForReturnPackages(@NonNull final Context context) {
        return context.getString(R.string.remoteModule_settings_pull_return_package_restUrl);
    }

    @Provides
    @Named("pullReturnPackageByRmaIdRestUrl")
    @RemoteScope
    public String providesPullRestUrlForReturnPackageByRmaId(@NonNull final Context context) {
        return context.getString(R.string.remoteModule_settings_pull_return_package_rma_restUrl);
    }

    @Provides
    @Named("returnItemDropEventPushRestUrl")
    @RemoteScope
    public String providesReturnItemDropEventPushRestUrl(@NonNull final Context context) {
        return context.getString(R.string.remoteModule_settings_push_return_item_drop_restUrl);
    }

    @Provides
    @Named("returnItemSortEventPushRestUrl")
    @RemoteScope
    public String providesReturnItemSortEventPushRestUrl(@NonNull final Context context) {
        return context.getString(R.string.remoteModule_settings_push_return_item_sort_restUrl);
    }

    @Provides
    @Named("returnContainerCloseEventPushRestUrl")
    @RemoteScope
    public String providesReturnContainerCloseEventPushRestUrl(@NonNull final Context context) {
        return context.getString(R.string.remoteModule_settings_push_return_container_close_restUrl);
    }

    @Provides
    @Named("returnContainerMissingEventPushRestUrl")
    @RemoteScope
    public String provideReturnContainerMissingEventPushRestUrl(@NonNull final Context context) {
        // The name starts with provide rather than provides.
        // SettingsModule_ProvideReturnContainerMissingEventPushRestUrlFactory calls this exact
        // name, so a rename has to be made there too.
        return context.getString(R.string.remoteModule_settings_push_return_container_missing_restUrl);
    }

    @Provides
    @Named("taskEventPushRestUrl")
    @RemoteScope
    public String provideTaskEventPushRestUrl(@NonNull final Context context) {
        // The same naming applies here: SettingsModule_ProvideTaskEventPushRestUrlFactory calls
        // provideTaskEventPushRestUrl by this exact name.
        return context.getString(R.string.remoteModule_settings_push_task_restUrl);
    }

    @Provides
    @Named("contactSupportOverCallRestUrl")
    @RemoteScope
    public String providesContactSupportOverCallPusherRestUrl(@NonNull final Context context) {
        return context.getString(R.string.remoteModule_settings_push_contact_agent_click2call_initiate_call_restUrl);
    }

    @Provides
    @Named("dismissSurveyRestUrl")
    @RemoteScope
    public String providesDismissSurveyRestUrl(@NonNull final Context context) {
        return context.getString(R.string.remoteModule_settings_push_survey_dismiss);
    }
    @Provides
    @Named("authorizeRestUrl")
    @RemoteScope
    public String providesAuthorizeRestUrl(@NonNull final Context context) {
        return context.getString(R.string.remoteModule_settings_pull_authorize);
    }

    @Provides
    @Named("onboardRestUrl")
    @RemoteScope
    public String providesOnboardRestUrl(@NonNull final Context context) {
        return context.getString(R.string.remoteModule_settings_push_onboard_restUrl);
    }
}
