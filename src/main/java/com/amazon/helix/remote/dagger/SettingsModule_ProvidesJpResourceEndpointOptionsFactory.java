/*
 * Adapts SettingsModule.providesJpResourceEndpointOptions to a Factory of List<String>. get()
 * passes a Context taken from contextProvider to the module. If the module returns null,
 * Preconditions.checkNotNull throws a NullPointerException with the message below.
 */
package com.amazon.helix.remote.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class SettingsModule_ProvidesJpResourceEndpointOptionsFactory implements Factory<List<String>> {
	private final SettingsModule module;

	private final Provider<Context> contextProvider;

	public SettingsModule_ProvidesJpResourceEndpointOptionsFactory(SettingsModule module,
	    Provider<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	/**
	 * Each call requests a Context and calls the module again, so any reuse of one list depends on
	 * the module method, not on this factory.
	 */
	@Override
	public List<String> get() {
		return Preconditions.checkNotNull(module.providesJpResourceEndpointOptions(contextProvider.get()),
		    "Cannot return null from a non-@Nullable @Provides method");
	}

	public static SettingsModule_ProvidesJpResourceEndpointOptionsFactory create(SettingsModule module,
	    Provider<Context> contextProvider) {
		return new SettingsModule_ProvidesJpResourceEndpointOptionsFactory(module, contextProvider);
	}

	/**
	 * Makes the same module call and null check for a caller that already has the module and a
	 * Context.
	 */
	public static List<String> proxyProvidesJpResourceEndpointOptions(SettingsModule instance, Context context) {
		return Preconditions.checkNotNull(instance.providesJpResourceEndpointOptions(context),
		    "Cannot return null from a non-@Nullable @Provides method");
	}
}
