/*
 * Adapts SettingsModule.providesMxResourceEndpointOptions to a Factory of List<String>. get()
 * passes a Context from contextProvider to the module and returns the list. If the module returns
 * null, Preconditions.checkNotNull throws a NullPointerException with the message below.
 */
package com.amazon.helix.remote.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class SettingsModule_ProvidesMxResourceEndpointOptionsFactory implements Factory<List<String>> {
	private final SettingsModule module;

	private final Provider<Context> contextProvider;

	public SettingsModule_ProvidesMxResourceEndpointOptionsFactory(SettingsModule module,
	    Provider<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	/**
	 * Nothing is cached: each call asks contextProvider for a Context and runs the module method
	 * again.
	 */
	@Override
	public List<String> get() {
		return Preconditions.checkNotNull(module.providesMxResourceEndpointOptions(contextProvider.get()),
		    "Cannot return null from a non-@Nullable @Provides method");
	}

	public static SettingsModule_ProvidesMxResourceEndpointOptionsFactory create(SettingsModule module,
	    Provider<Context> contextProvider) {
		return new SettingsModule_ProvidesMxResourceEndpointOptionsFactory(module, contextProvider);
	}

	/**
	 * Makes the same module call and null check for a caller holding the module instance and a
	 * Context, with no Provider.
	 */
	public static List<String> proxyProvidesMxResourceEndpointOptions(SettingsModule instance, Context context) {
		return Preconditions.checkNotNull(instance.providesMxResourceEndpointOptions(context),
		    "Cannot return null from a non-@Nullable @Provides method");
	}
}
