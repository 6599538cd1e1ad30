/*
 * Adapts SettingsModule.providesFrResourceEndpointOptions to a Factory of List<String>. get()
 * takes a Context from contextProvider, passes it to the module and returns the list. A null list
 * from the module fails with a NullPointerException carrying the message below, so it never
 * reaches the caller.
 */
package com.amazon.helix.remote.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class SettingsModule_ProvidesFrResourceEndpointOptionsFactory implements Factory<List<String>> {
	private final SettingsModule module;

	private final Provider<Context> contextProvider;

	public SettingsModule_ProvidesFrResourceEndpointOptionsFactory(SettingsModule module,
	    Provider<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	/**
	 * Nothing is cached here, so each call asks contextProvider for a Context and runs the module
	 * method again.
	 */
	@Override
	public List<String> get() {
		return Preconditions.checkNotNull(module.providesFrResourceEndpointOptions(contextProvider.get()),
		    "Cannot return null from a non-@Nullable @Provides method");
	}

	public static SettingsModule_ProvidesFrResourceEndpointOptionsFactory create(SettingsModule module,
	    Provider<Context> contextProvider) {
		return new SettingsModule_ProvidesFrResourceEndpointOptionsFactory(module, contextProvider);
	}

	/**
	 * Makes the same module call and null check without a Provider, for a caller that already
	 * holds the module and a Context.
	 */
	public static List<String> proxyProvidesFrResourceEndpointOptions(SettingsModule instance, Context context) {
		return Preconditions.checkNotNull(instance.providesFrResourceEndpointOptions(context),
		    "Cannot return null from a non-@Nullable @Provides method");
	}
}
