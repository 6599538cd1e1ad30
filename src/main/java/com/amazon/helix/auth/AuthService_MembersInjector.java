/*
 * Fills the five injected fields of an AuthService from the providers supplied when the injector
 * is built. injectMembers calls get() on each provider once per call and hands the value to the
 * matching static setter, which writes the package-private field directly. Whether repeated
 * injections share the same objects therefore depends on how each provider is scoped.
 */
package com.amazon.helix.auth;

import android.content.Context;

import com.amazon.helix.HelixLifecycleObserver;
import com.amazon.helix.auth.helpers.RegistrationOptions;
import com.amazon.helix.remote.sync.RemoteDataSyncCoordinator;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class AuthService_MembersInjector implements MembersInjector<AuthService> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<Map<String, RegistrationOptions>> registrationOptionsMapProvider;

  private final Provider<HelixLifecycleObserver> lifecycleObserverProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RemoteDataSyncCoordinator> remoteDataSyncCoordinatorProvider;

  /**
   * Stores the providers only; nothing is fetched until injectMembers is called.
   */
  public AuthService_MembersInjector(Provider<EventBus> eventBusProvider, Provider<Map<String, RegistrationOptions>> registrationOptionsMapProvider, Provider<HelixLifecycleObserver> lifecycleObserverProvider, Provider<Context> contextProvider, Provider<RemoteDataSyncCoordinator> remoteDataSyncCoordinatorProvider) {
    this.eventBusProvider = eventBusProvider;
    this.registrationOptionsMapProvider = registrationOptionsMapProvider;
    this.lifecycleObserverProvider = lifecycleObserverProvider;
    this.contextProvider = contextProvider;
    this.remoteDataSyncCoordinatorProvider = remoteDataSyncCoordinatorProvider;
  }

  /**
   * Factory with the same argument order as the constructor; swapping two providers of the same
   * type would silently assign the wrong field.
   */
  public static MembersInjector<AuthService> create(Provider<EventBus> eventBusProvider, Provider<Map<String, RegistrationOptions>> registrationOptionsMapProvider, Provider<HelixLifecycleObserver> lifecycleObserverProvider, Provider<Context> contextProvider, Provider<RemoteDataSyncCoordinator> remoteDataSyncCoordinatorProvider) {
    return new AuthService_MembersInjector(eventBusProvider, registrationOptionsMapProvider, lifecycleObserverProvider, contextProvider, remoteDataSyncCoordinatorProvider);
  }

  @Override
  public void injectMembers(AuthService instance) {
    // Fields are assigned in declaration order, and a provider that throws leaves the fields after
    // it unset.
    injectEventBus(instance, eventBusProvider.get());
    injectRegistrationOptionsMap(instance, registrationOptionsMapProvider.get());
    injectLifecycleObserver(instance, lifecycleObserverProvider.get());
    injectContext(instance, contextProvider.get());
    injectRemoteDataSyncCoordinator(instance, remoteDataSyncCoordinatorProvider.get());
  }

  /**
   * Static so that a single field can be set without building an injector; it works because
   * AuthService's fields are package-private and this class is in the same package.
   */
  public static void injectEventBus(AuthService instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectRegistrationOptionsMap(AuthService instance,
      Map<String, RegistrationOptions> registrationOptionsMap) {
    instance.registrationOptionsMap = registrationOptionsMap;
  }

  public static void injectLifecycleObserver(AuthService instance,
      HelixLifecycleObserver lifecycleObserver) {
    instance.lifecycleObserver = lifecycleObserver;
  }

  public static void injectContext(AuthService instance, Context context) {
    instance.context = context;
  }

  public static void injectRemoteDataSyncCoordinator(AuthService instance,
      RemoteDataSyncCoordinator remoteDataSyncCoordinator) {
    instance.remoteDataSyncCoordinator = remoteDataSyncCoordinator;
  }
}
