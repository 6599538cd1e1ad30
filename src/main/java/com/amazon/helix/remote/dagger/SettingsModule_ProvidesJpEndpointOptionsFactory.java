/*
 * Adapts SettingsModule.providesJpEndpointOptions to a Factory of EndpointOptions. The
 * List<String> that optionsProvider returns is passed to the module. A null result fails with a
 * NullPointerException carrying the message below, so get() never returns null.
 */
package com.amazon.helix.remote.dagger;

import com.amazon.helix.remote.helpers.EndpointOptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class SettingsModule_ProvidesJpEndpointOptionsFactory implements Factory<EndpointOptions> {
	private final SettingsModule module;

	private final Provider<List<String>> optionsProvider;

	public SettingsModule_ProvidesJpEndpointOptionsFactory(SettingsModule module,
	    Provider<List<String>> optionsProvider) {
		this.module = module;
		this.optionsProvider = optionsProvider;
	}

	/**
	 * The list is fetched again on every call and the module rebuilds the result each time;
	 * nothing is stored in this factory.
	 */
	@Override
	public EndpointOptions get() {
		return Preconditions.checkNotNull(module.providesJpEndpointOptions(optionsProvider.get()),
		    "Cannot return null from a non-@Nullable @Provides method");
	}

	public static SettingsModule_ProvidesJpEndpointOptionsFactory create(SettingsModule module,
	    Provider<List<String>> optionsProvider) {
		return new SettingsModule_ProvidesJpEndpointOptionsFactory(module, optionsProvider);
	}

	/**
	 * Makes the same module call and null check with a caller-supplied list, without going through
	 * a Provider.
	 */
	public static EndpointOptions proxyProvidesJpEndpointOptions(SettingsModule instance, List<String> options) {
		return Preconditions.checkNotNull(instance.providesJpEndpointOptions(options),
		    "Cannot return null from a non-@Nullable @Provides method");
	}
}
