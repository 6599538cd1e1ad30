/*
 * Fills the injectable fields of the reverse-return task list activity from six providers.
 * injectMembers first sets the fields declared by the base HelixActivity through that class's
 * injector and then sets this activity's three fields, the help handler, the task provider and the
 * return package provider. The static inject methods each assign a single field, so other code can
 * also set one field on its own.
 */
package com.amazon.helix.ui.workflow;

import com.amazon.helix.auth.dagger.AuthComponent;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.provider.HelixReturnPackageProvider;
import com.amazon.helix.provider.TaskProvider;
import com.amazon.helix.remote.dagger.RemoteComponent;
import com.amazon.helix.ui.activity.HelixActivity_MembersInjector;
import com.amazon.helix.ui.help.InContextHelpHandler;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ReverseReturnPickupTaskActivity_MembersInjector implements MembersInjector<ReverseReturnPickupTaskActivity> {
  /**
   * The first three providers serve fields declared on the base activity, and the last three serve
   * this activity's own fields.
   */
  private final Provider<RemoteComponent.Builder> remoteComponentBuilderProvider;

  private final Provider<AuthComponent.Builder> authComponentBuilderProvider;

  private final Provider<HelixAnalyticsClient> helixAnalyticsClientProvider;

  private final Provider<InContextHelpHandler> inContextHelpHandlerProvider;

  private final Provider<TaskProvider> taskProvider;

  private final Provider<HelixReturnPackageProvider> helixReturnPackageProvider;

  /**
   * The constructor only keeps the providers, and nothing is resolved until injectMembers runs.
   */
  public ReverseReturnPickupTaskActivity_MembersInjector(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider,
      Provider<InContextHelpHandler> inContextHelpHandlerProvider,
      Provider<TaskProvider> taskProvider,
      Provider<HelixReturnPackageProvider> helixReturnPackageProvider) {
    this.remoteComponentBuilderProvider = remoteComponentBuilderProvider;
    this.authComponentBuilderProvider = authComponentBuilderProvider;
    this.helixAnalyticsClientProvider = helixAnalyticsClientProvider;
    this.inContextHelpHandlerProvider = inContextHelpHandlerProvider;
    this.taskProvider = taskProvider;
    this.helixReturnPackageProvider = helixReturnPackageProvider;
  }

  /**
   * Static factory that takes the same six providers in the same order as the constructor.
   */
  public static MembersInjector<ReverseReturnPickupTaskActivity> create(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider,
      Provider<InContextHelpHandler> inContextHelpHandlerProvider,
      Provider<TaskProvider> taskProvider,
      Provider<HelixReturnPackageProvider> helixReturnPackageProvider) {
    return new ReverseReturnPickupTaskActivity_MembersInjector(remoteComponentBuilderProvider, authComponentBuilderProvider, helixAnalyticsClientProvider, inContextHelpHandlerProvider, taskProvider, helixReturnPackageProvider);
  }

  @Override
  public void injectMembers(ReverseReturnPickupTaskActivity instance) {
    // The two component builders are handed over as providers, so the base activity resolves them
    // later, while the analytics client is resolved here with get().
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, helixAnalyticsClientProvider.get());
    // Each get() resolves its dependency at the moment of injection, after the base class fields
    // are already set.
    injectInContextHelpHandler(instance, inContextHelpHandlerProvider.get());
    injectTaskProvider(instance, taskProvider.get());
    injectHelixReturnPackageProvider(instance, helixReturnPackageProvider.get());
  }

  /**
   * The annotation records the fully qualified field this method assigns. The field must not be
   * private, because the method writes it directly from this class.
   */
  @InjectedFieldSignature("com.amazon.helix.ui.workflow.ReverseReturnPickupTaskActivity.inContextHelpHandler")
  public static void injectInContextHelpHandler(ReverseReturnPickupTaskActivity instance,
      InContextHelpHandler inContextHelpHandler) {
    instance.inContextHelpHandler = inContextHelpHandler;
  }

  @InjectedFieldSignature("com.amazon.helix.ui.workflow.ReverseReturnPickupTaskActivity.taskProvider")
  public static void injectTaskProvider(ReverseReturnPickupTaskActivity instance,
      TaskProvider taskProvider) {
    instance.taskProvider = taskProvider;
  }

  @InjectedFieldSignature("com.amazon.helix.ui.workflow.ReverseReturnPickupTaskActivity.helixReturnPackageProvider")
  public static void injectHelixReturnPackageProvider(ReverseReturnPickupTaskActivity instance,
      HelixReturnPackageProvider helixReturnPackageProvider) {
    instance.helixReturnPackageProvider = helixReturnPackageProvider;
  }
}
