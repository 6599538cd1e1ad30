/*
 * Adapts SettingsModule.providesItResourceEndpointOptions to a Factory of List<String>. get()
 * takes a Context from contextProvider, passes it to the module and returns the list. If the
 * module returns null, Preconditions.checkNotNull throws a NullPointerException with the message
 * below.
 */
package com.amazon.helix.remote.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class SettingsModule_ProvidesItResourceEndpointOptionsFactory implements Factory<List<String>> {
	private final SettingsModule module;

	private final Provider<Context> contextProvider;

	public SettingsModule_ProvidesItResourceEndpointOptionsFactory(SettingsModule module,
	    Provider<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	/**
	 * Each call asks contextProvider for a Context and runs the module method again; this factory
	 * holds no result between calls.
	 */
	@Override
	public List<String> get() {
		return Preconditions.checkNotNull(module.providesItResourceEndpointOptions(contextProvider.get()),
		    "Cannot return null from a non-@Nullable @Provides method");
	}

	public static SettingsModule_ProvidesItResourceEndpointOptionsFactory create(SettingsModule module,
	    Provider<Context> contextProvider) {
		return new SettingsModule_ProvidesItResourceEndpointOptionsFactory(module, contextProvider);
	}

	/**
	 * Makes the same module call and null check for a caller that supplies the module instance and
	 * a Context itself.
	 */
	public static List<String> proxyProvidesItResourceEndpointOptions(SettingsModule instance, Context context) {
		return Preconditions.checkNotNull(instance.providesItResourceEndpointOptions(context),
		    "Cannot return null from a non-@Nullable @Provides method");
	}
}
