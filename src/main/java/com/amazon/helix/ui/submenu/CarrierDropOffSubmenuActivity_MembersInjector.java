/*
 * Fills every injected field of CarrierDropOffSubmenuActivity from Dagger providers. It keeps one
 * Provider per dependency, create is a static factory that forwards to the constructor, and
 * injectMembers writes the inherited HelixActivity and SubmenuActivity fields first through their
 * own injectors before the four fields declared on this activity. The static inject methods assign
 * the activity's package-private fields directly, which only works from the same package. The two
 * SubmenuItem dependencies share a type and are told apart by their @Named qualifiers and argument
 * position.
 */
package com.amazon.helix.ui.submenu;

import com.amazon.helix.auth.dagger.AuthComponent;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.featureConfiguration.pickup.PickupConfigAdapter;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.remote.dagger.RemoteComponent;
import com.amazon.helix.ui.activity.HelixActivity_MembersInjector;
import com.amazon.helix.ui.help.InContextHelpHandler;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Named;
import javax.inject.Provider;

@DaggerGenerated
public final class CarrierDropOffSubmenuActivity_MembersInjector
    implements MembersInjector<CarrierDropOffSubmenuActivity> {
  /**
   * Providers are stored unresolved; nothing is fetched until injectMembers runs.
   */
  private final Provider<RemoteComponent.Builder> remoteComponentBuilderProvider;

  private final Provider<AuthComponent.Builder> authComponentBuilderProvider;

  private final Provider<HelixAnalyticsClient> helixAnalyticsClientProvider;

  private final Provider<InContextHelpHandler> inContextHelpHandlerProvider;

  /**
   * These two SubmenuItem providers share a type, so only their position keeps them apart;
   * swapping them would silently swap the Amazon and third-party menu items.
   */
  private final Provider<SubmenuItem> amazonCarrierDropOffSubmenuItemProvider;

  private final Provider<SubmenuItem> otherCarrierDropOffSubmenuItemProvider;

  private final Provider<PickupConfigAdapter> pickupConfigAdapterProvider;

  private final Provider<HelixPackageProvider> helixPackageProvider;

  /**
   * Argument order must match the order create passes them in, since several parameters have the
   * same type.
   */
  public CarrierDropOffSubmenuActivity_MembersInjector(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider,
      Provider<InContextHelpHandler> inContextHelpHandlerProvider,
      Provider<SubmenuItem> amazonCarrierDropOffSubmenuItemProvider,
      Provider<SubmenuItem> otherCarrierDropOffSubmenuItemProvider,
      Provider<PickupConfigAdapter> pickupConfigAdapterProvider,
      Provider<HelixPackageProvider> helixPackageProvider) {
    this.remoteComponentBuilderProvider = remoteComponentBuilderProvider;
    this.authComponentBuilderProvider = authComponentBuilderProvider;
    this.helixAnalyticsClientProvider = helixAnalyticsClientProvider;
    this.inContextHelpHandlerProvider = inContextHelpHandlerProvider;
    this.amazonCarrierDropOffSubmenuItemProvider = amazonCarrierDropOffSubmenuItemProvider;
    this.otherCarrierDropOffSubmenuItemProvider = otherCarrierDropOffSubmenuItemProvider;
    this.pickupConfigAdapterProvider = pickupConfigAdapterProvider;
    this.helixPackageProvider = helixPackageProvider;
  }

  /**
   * Static factory with the same parameters as the constructor, used wherever a MembersInjector is
   * requested.
   */
  public static MembersInjector<CarrierDropOffSubmenuActivity> create(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider,
      Provider<InContextHelpHandler> inContextHelpHandlerProvider,
      Provider<SubmenuItem> amazonCarrierDropOffSubmenuItemProvider,
      Provider<SubmenuItem> otherCarrierDropOffSubmenuItemProvider,
      Provider<PickupConfigAdapter> pickupConfigAdapterProvider,
      Provider<HelixPackageProvider> helixPackageProvider) {
    return new CarrierDropOffSubmenuActivity_MembersInjector(
        remoteComponentBuilderProvider,
        authComponentBuilderProvider,
        helixAnalyticsClientProvider,
        inContextHelpHandlerProvider,
        amazonCarrierDropOffSubmenuItemProvider,
        otherCarrierDropOffSubmenuItemProvider,
        pickupConfigAdapterProvider,
        helixPackageProvider);
  }

  /**
   * Inherited fields are set before this class's own fields; each .get() is called once per
   * injection, so whether an instance is shared or fresh depends on the binding's scope.
   */
  @Override
  public void injectMembers(CarrierDropOffSubmenuActivity instance) {
    // The two builder providers are handed over as Provider objects rather than resolved
    // instances, leaving the activity to call get() when it needs a builder.
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(
        instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(
        instance, authComponentBuilderProvider);
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(
        instance, helixAnalyticsClientProvider.get());
    // inContextHelpHandler is set here, which onCreate uses right after injection.
    SubmenuActivity_MembersInjector.injectInContextHelpHandler(
        instance, inContextHelpHandlerProvider.get());
    // Each named provider feeds the field with the matching qualifier.
    injectAmazonCarrierDropOffSubmenuItem(instance, amazonCarrierDropOffSubmenuItemProvider.get());
    injectOtherCarrierDropOffSubmenuItem(instance, otherCarrierDropOffSubmenuItemProvider.get());
    injectPickupConfigAdapter(instance, pickupConfigAdapterProvider.get());
    injectHelixPackageProvider(instance, helixPackageProvider.get());
  }

  /**
   * The qualifier and field signature record exactly which field this method writes.
   */
  @Named("Amazon Carrier Drop Off Submenu")
  @InjectedFieldSignature(
      "com.amazon.helix.ui.submenu.CarrierDropOffSubmenuActivity.amazonCarrierDropOffSubmenuItem")
  public static void injectAmazonCarrierDropOffSubmenuItem(CarrierDropOffSubmenuActivity instance,
      SubmenuItem amazonCarrierDropOffSubmenuItem) {
    // Direct assignment needs the field to stay non-private and in this package.
    instance.amazonCarrierDropOffSubmenuItem = amazonCarrierDropOffSubmenuItem;
  }

  @Named("3P Carrier Drop Off Submenu")
  @InjectedFieldSignature(
      "com.amazon.helix.ui.submenu.CarrierDropOffSubmenuActivity.otherCarrierDropOffSubmenuItem")
  public static void injectOtherCarrierDropOffSubmenuItem(CarrierDropOffSubmenuActivity instance,
      SubmenuItem otherCarrierDropOffSubmenuItem) {
    instance.otherCarrierDropOffSubmenuItem = otherCarrierDropOffSubmenuItem;
  }

  /**
   * Sets the adapter that isStoreInAMZLHandshakeAllowedList reads.
   */
  @InjectedFieldSignature(
      "com.amazon.helix.ui.submenu.CarrierDropOffSubmenuActivity.pickupConfigAdapter")
  public static void injectPickupConfigAdapter(CarrierDropOffSubmenuActivity instance,
      PickupConfigAdapter pickupConfigAdapter) {
    instance.pickupConfigAdapter = pickupConfigAdapter;
  }

  /**
   * Sets the provider whose expected packages decide the menu items.
   */
  @InjectedFieldSignature(
      "com.amazon.helix.ui.submenu.CarrierDropOffSubmenuActivity.helixPackageProvider")
  public static void injectHelixPackageProvider(CarrierDropOffSubmenuActivity instance,
      HelixPackageProvider helixPackageProvider) {
    instance.helixPackageProvider = helixPackageProvider;
  }
}
