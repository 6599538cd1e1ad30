/*
 * Fills a ContactSupportActivity's injected fields from nine providers held since construction.
 * The constructor, or the static create factory that only calls it, stores the providers.
 * injectMembers hands the remote and auth component builders and an analytics client to the
 * base-activity injector, then sets the activity's own seven fields through the static inject
 * methods. Each static method writes one field directly, so it can also be called on its own with
 * a ready value and no provider.
 */
package com.amazon.helix.ui.contact.support;

import com.amazon.helix.auth.dagger.AuthComponent;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.provider.TaskProvider;
import com.amazon.helix.remote.dagger.RemoteComponent;
import com.amazon.helix.remote.network.HelixConnectivityManager;
import com.amazon.helix.ui.activity.HelixActivity_MembersInjector;
import com.amazon.helix.ui.util.CountrySelectionUtil;
import com.amazon.helix.workflow.validation.CommonValidator;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ContactSupportActivity_MembersInjector implements MembersInjector<ContactSupportActivity> {
    /**
     * The two component-builder providers are passed on as providers, not resolved here, so
     * calling get() on them is left to the base-class injection code.
     */
    private final Provider<RemoteComponent.Builder> remoteComponentBuilderProvider;

    private final Provider<AuthComponent.Builder> authComponentBuilderProvider;

    private final Provider<HelixAnalyticsClient> helixAnalyticsClientProvider;

    private final Provider<HelixConnectivityManager> helixConnectivityManagerProvider;

    private final Provider<CommonValidator> commonValidatorProvider;

    private final Provider<CountrySelectionUtil> countrySelectionUtilProvider;

    private final Provider<EventBus> eventBusProvider;

    private final Provider<Gson> gsonUtilProvider;

    private final Provider<TaskProvider> taskProviderLiteProvider;

    public ContactSupportActivity_MembersInjector(Provider<RemoteComponent.Builder> remoteComponentBuilderProvider, Provider<AuthComponent.Builder> authComponentBuilderProvider, Provider<HelixAnalyticsClient> helixAnalyticsClientProvider, Provider<HelixConnectivityManager> helixConnectivityManagerProvider, Provider<CommonValidator> commonValidatorProvider, Provider<CountrySelectionUtil> countrySelectionUtilProvider, Provider<EventBus> eventBusProvider, Provider<Gson> gsonUtilProvider, Provider<TaskProvider> taskProviderLiteProvider) {
        this.remoteComponentBuilderProvider = remoteComponentBuilderProvider;
        this.authComponentBuilderProvider = authComponentBuilderProvider;
        this.helixAnalyticsClientProvider = helixAnalyticsClientProvider;
        this.helixConnectivityManagerProvider = helixConnectivityManagerProvider;
        this.commonValidatorProvider = commonValidatorProvider;
        this.countrySelectionUtilProvider = countrySelectionUtilProvider;
        this.eventBusProvider = eventBusProvider;
        this.gsonUtilProvider = gsonUtilProvider;
        this.taskProviderLiteProvider = taskProviderLiteProvider;
    }

    /**
     * Factory with the same parameter order as the constructor. It adds no checks: a null provider
     * is stored as is and fails with NullPointerException when injectMembers calls get() on it.
     * The two builder providers are the exception, since they are passed on without a get() call.
     */
    public static MembersInjector<ContactSupportActivity> create(Provider<RemoteComponent.Builder> remoteComponentBuilderProvider, Provider<AuthComponent.Builder> authComponentBuilderProvider, Provider<HelixAnalyticsClient> helixAnalyticsClientProvider, Provider<HelixConnectivityManager> helixConnectivityManagerProvider, Provider<CommonValidator> commonValidatorProvider, Provider<CountrySelectionUtil> countrySelectionUtilProvider, Provider<EventBus> eventBusProvider, Provider<Gson> gsonUtilProvider, Provider<TaskProvider> taskProviderLiteProvider) {

        return new ContactSupportActivity_MembersInjector(remoteComponentBuilderProvider, authComponentBuilderProvider, helixAnalyticsClientProvider, helixConnectivityManagerProvider, commonValidatorProvider, countrySelectionUtilProvider, eventBusProvider, gsonUtilProvider, taskProviderLiteProvider);
    }

    /**
     * Base-class members are set first, then the subclass fields. The analytics provider's get()
     * is called twice, once for the base activity and once for the analyticsClient field, so the
     * two fields hold the same object only if that provider returns the same instance on each
     * call.
     */
    public void injectMembers(ContactSupportActivity instance) {
        HelixActivity_MembersInjector.injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
        HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
        HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, helixAnalyticsClientProvider.get());
        injectHelixConnectivityManager(instance, helixConnectivityManagerProvider.get());
        injectCommonValidator(instance, commonValidatorProvider.get());
        injectCountrySelectionUtil(instance, countrySelectionUtilProvider.get());
        injectEventBus(instance, eventBusProvider.get());
        injectAnalyticsClient(instance, helixAnalyticsClientProvider.get());
        injectGsonUtil(instance, gsonUtilProvider.get());
        injectTaskProviderLite(instance, taskProviderLiteProvider.get());
    }

    /**
     * Each static injector assigns straight to the activity field, so those fields must be visible
     * from this package. A null value is stored without a check.
     */
    public static void injectHelixConnectivityManager(ContactSupportActivity instance, HelixConnectivityManager helixConnectivityManager) {
        instance.helixConnectivityManager = helixConnectivityManager;
    }

    public static void injectCommonValidator(ContactSupportActivity instance, CommonValidator commonValidator) {
        instance.commonValidator = commonValidator;
    }

    public static void injectCountrySelectionUtil(ContactSupportActivity instance, CountrySelectionUtil countrySelectionUtil) {
        instance.countrySelectionUtil = countrySelectionUtil;
    }

    public static void injectEventBus(ContactSupportActivity instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    /**
     * Sets the subclass's own analyticsClient field, separate from the client the base injector
     * sets at the start of injectMembers.
     */
    public static void injectAnalyticsClient(ContactSupportActivity instance, HelixAnalyticsClient analyticsClient) {
        instance.analyticsClient = analyticsClient;
    }

    public static void injectGsonUtil(ContactSupportActivity instance, Gson gsonUtil) {
        instance.gsonUtil = gsonUtil;
    }

    public static void injectTaskProviderLite(ContactSupportActivity instance, TaskProvider taskProviderLite) {
        instance.taskProviderLite = taskProviderLite;
    }
}
