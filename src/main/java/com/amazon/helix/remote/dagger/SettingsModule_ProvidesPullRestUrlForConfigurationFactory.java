/*
 * Adapts SettingsModule.providesPullRestUrlForConfiguration to a Factory of String. get() passes a
 * Context taken from contextProvider to the module and returns the string. If the module returns
 * null, Preconditions.checkNotNull throws a NullPointerException with the message below.
 */
package com.amazon.helix.remote.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvidesPullRestUrlForConfigurationFactory implements Factory<String> {
	private final SettingsModule module;

	private final Provider<Context> contextProvider;

	public SettingsModule_ProvidesPullRestUrlForConfigurationFactory(SettingsModule module,
	    Provider<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	/**
	 * Each call requests a Context and calls the module again, so the factory keeps no value
	 * between calls.
	 */
	@Override
	public String get() {
		return Preconditions
		    .checkNotNull(module.providesPullRestUrlForConfiguration(contextProvider.get()),
		        "Cannot return null from a non-@Nullable @Provides method");
	}

	public static SettingsModule_ProvidesPullRestUrlForConfigurationFactory create(SettingsModule module,
	    Provider<Context> contextProvider) {
		return new SettingsModule_ProvidesPullRestUrlForConfigurationFactory(module, contextProvider);
	}

	/**
	 * Makes the same module call and null check without a Provider, for a caller that already has
	 * the module instance and a Context.
	 */
	public static String proxyProvidesPullRestUrlForConfiguration(SettingsModule instance, Context context) {
		return Preconditions.checkNotNull(instance.providesPullRestUrlForConfiguration(context),
		    "Cannot return null from a non-@Nullable @Provides method");
	}
}
