/*
 * Fills the injected fields of CarrierSelectionSubmenuActivity for Dagger from six providers.
 * injectMembers first sets the fields inherited from the base activity classes through their own
 * injectors, then the two fields this activity declares. The remote and auth component builders
 * are handed over as providers, while the other four values are resolved with get() at injection
 * time. The activity calls inject(this) before super.onCreate, so all fields are set before its
 * code reads them.
 */
package com.amazon.helix.ui.submenu;

import com.amazon.helix.auth.dagger.AuthComponent;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.remote.dagger.RemoteComponent;
import com.amazon.helix.ui.activity.HelixActivity_MembersInjector;
import com.amazon.helix.ui.help.InContextHelpHandler;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class CarrierSelectionSubmenuActivity_MembersInjector
    implements MembersInjector<CarrierSelectionSubmenuActivity> {
  private final Provider<RemoteComponent.Builder> remoteComponentBuilderProvider;

  private final Provider<AuthComponent.Builder> authComponentBuilderProvider;

  private final Provider<HelixAnalyticsClient> helixAnalyticsClientProvider;

  private final Provider<InContextHelpHandler> inContextHelpHandlerProvider;

  private final Provider<List<SubmenuItem>> workflowItemListProvider;

  /**
   * Despite its name, this is a Provider that yields the HelixPackageProvider; it is not the
   * package provider itself.
   */
  private final Provider<HelixPackageProvider> helixPackageProvider;

  public CarrierSelectionSubmenuActivity_MembersInjector(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider,
      Provider<InContextHelpHandler> inContextHelpHandlerProvider,
      Provider<List<SubmenuItem>> workflowItemListProvider,
      Provider<HelixPackageProvider> helixPackageProvider) {
    this.remoteComponentBuilderProvider = remoteComponentBuilderProvider;
    this.authComponentBuilderProvider = authComponentBuilderProvider;
    this.helixAnalyticsClientProvider = helixAnalyticsClientProvider;
    this.inContextHelpHandlerProvider = inContextHelpHandlerProvider;
    this.workflowItemListProvider = workflowItemListProvider;
    this.helixPackageProvider = helixPackageProvider;
  }

  /**
   * Static factory that does exactly what the constructor does, keeping the same argument order.
   */
  public static MembersInjector<CarrierSelectionSubmenuActivity> create(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider,
      Provider<InContextHelpHandler> inContextHelpHandlerProvider,
      Provider<List<SubmenuItem>> workflowItemListProvider,
      Provider<HelixPackageProvider> helixPackageProvider) {
    return new CarrierSelectionSubmenuActivity_MembersInjector(remoteComponentBuilderProvider, authComponentBuilderProvider, helixAnalyticsClientProvider, inContextHelpHandlerProvider, workflowItemListProvider, helixPackageProvider);
  }

  @Override
  public void injectMembers(CarrierSelectionSubmenuActivity instance) {
    // The Provider itself is passed, not a resolved builder, so the activity decides when and how
    // often to obtain a builder.
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, helixAnalyticsClientProvider.get());
    SubmenuActivity_MembersInjector.injectInContextHelpHandler(instance, inContextHelpHandlerProvider.get());
    // The named submenu list and the package provider are resolved afresh on each injection, so
    // each activity instance receives whatever its providers supply at that moment.
    injectWorkflowItemList(instance, workflowItemListProvider.get());
    injectHelixPackageProvider(instance, helixPackageProvider.get());
  }

  /**
   * Assigns the package-private field directly, which works because this class sits in the same
   * package as the activity.
   */
  public static void injectWorkflowItemList(CarrierSelectionSubmenuActivity instance,
      List<SubmenuItem> workflowItemList) {
    instance.workflowItemList = workflowItemList;
  }

  public static void injectHelixPackageProvider(CarrierSelectionSubmenuActivity instance,
      HelixPackageProvider helixPackageProvider) {
    instance.helixPackageProvider = helixPackageProvider;
  }
}
