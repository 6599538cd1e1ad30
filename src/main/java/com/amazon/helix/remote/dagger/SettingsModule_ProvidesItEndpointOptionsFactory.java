/*
 * Adapts SettingsModule.providesItEndpointOptions to a Factory of EndpointOptions. The list that
 * optionsProvider returns is passed to the module. A null result fails with a NullPointerException
 * carrying the message below, so it is never returned.
 */
package com.amazon.helix.remote.dagger;

import com.amazon.helix.remote.helpers.EndpointOptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class SettingsModule_ProvidesItEndpointOptionsFactory implements Factory<EndpointOptions> {
	private final SettingsModule module;

	private final Provider<List<String>> optionsProvider;

	public SettingsModule_ProvidesItEndpointOptionsFactory(SettingsModule module,
	    Provider<List<String>> optionsProvider) {
		this.module = module;
		this.optionsProvider = optionsProvider;
	}

	/**
	 * No value is kept between calls: each call fetches the list again and builds a new result
	 * through the module.
	 */
	@Override
	public EndpointOptions get() {
		return Preconditions.checkNotNull(module.providesItEndpointOptions(optionsProvider.get()),
		    "Cannot return null from a non-@Nullable @Provides method");
	}

	public static SettingsModule_ProvidesItEndpointOptionsFactory create(SettingsModule module,
	    Provider<List<String>> optionsProvider) {
		return new SettingsModule_ProvidesItEndpointOptionsFactory(module, optionsProvider);
	}

	/**
	 * Makes the same module call and null check with a list the caller passes in, with no Provider
	 * involved.
	 */
	public static EndpointOptions proxyProvidesItEndpointOptions(SettingsModule instance, List<String> options) {
		return Preconditions.checkNotNull(instance.providesItEndpointOptions(options),
		    "Cannot return null from a non-@Nullable @Provides method");
	}
}
