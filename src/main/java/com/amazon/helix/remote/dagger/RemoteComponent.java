/*
 * Declares a subcomponent under RemoteScope that merges MainModule, RestModule and SettingsModule,
 * injects the connectivity manager and the remote service, and exposes three qualified values. Its
 * Builder takes one instance of each module before build().
 */
package com.amazon.helix.remote.dagger;

import com.amazon.helix.remote.HelixRemoteService;
import com.amazon.helix.remote.network.HelixConnectivityManager;

import dagger.Subcomponent;

import java.util.Date;

import javax.inject.Named;

@RemoteScope
@Subcomponent(modules = {MainModule.class, RestModule.class, SettingsModule.class})
public interface RemoteComponent {

  void inject(HelixConnectivityManager helixConnectivityManager);

  void inject(HelixRemoteService helixRemoteService);

  // The two boolean accessors are told apart only by their @Named qualifiers, which must match the
  // module bindings exactly.
  @Named("remoteDataReadyDefault")
  boolean retrieveDefaultRemoteDataReady();

  @Named("remoteDataReady")
  boolean retrieveRemoteDataReady();

  @Named("lastTimeSync")
  Date retrieveLastTimeSync();

  // Each setter returns the builder, so the module instances can be chained before build().
  @Subcomponent.Builder
  interface Builder {
    RemoteComponent build();
    Builder mainModule(MainModule module);
    Builder restModule(RestModule module);
    Builder settingsModule(SettingsModule module);
  }

}
