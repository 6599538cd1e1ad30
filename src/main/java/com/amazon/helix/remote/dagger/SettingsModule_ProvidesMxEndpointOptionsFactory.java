/*
 * Adapts SettingsModule.providesMxEndpointOptions to a Factory of EndpointOptions. The
 * List<String> from optionsProvider is passed to the module. A null result fails with a
 * NullPointerException carrying the message below, so callers never receive null.
 */
package com.amazon.helix.remote.dagger;

import com.amazon.helix.remote.helpers.EndpointOptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class SettingsModule_ProvidesMxEndpointOptionsFactory implements Factory<EndpointOptions> {
	private final SettingsModule module;

	private final Provider<List<String>> optionsProvider;

	public SettingsModule_ProvidesMxEndpointOptionsFactory(SettingsModule module,
	    Provider<List<String>> optionsProvider) {
		this.module = module;
		this.optionsProvider = optionsProvider;
	}

	/**
	 * Each call fetches the list from optionsProvider again and runs the module method again; this
	 * factory keeps no result.
	 */
	@Override
	public EndpointOptions get() {
		return Preconditions.checkNotNull(module.providesMxEndpointOptions(optionsProvider.get()),
		    "Cannot return null from a non-@Nullable @Provides method");
	}

	public static SettingsModule_ProvidesMxEndpointOptionsFactory create(SettingsModule module,
	    Provider<List<String>> optionsProvider) {
		return new SettingsModule_ProvidesMxEndpointOptionsFactory(module, optionsProvider);
	}

	/**
	 * Makes the same module call and null check with a list the caller passes in directly.
	 */
	public static EndpointOptions proxyProvidesMxEndpointOptions(SettingsModule instance, List<String> options) {
		return Preconditions.checkNotNull(instance.providesMxEndpointOptions(options),
		    "Cannot return null from a non-@Nullable @Provides method");
	}
}
