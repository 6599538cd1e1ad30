/*
 * Adapts SettingsModule.providesPullRestUrlForReturnPackages to a Factory of String. get() passes
 * a Context from contextProvider to the module and returns the string. If the module returns null,
 * Preconditions.checkNotNull throws a NullPointerException with the message below.
 */
package com.amazon.helix.remote.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvidesPullRestUrlForReturnPackagesFactory implements Factory<String> {
	private final SettingsModule module;

	private final Provider<Context> contextProvider;

	public SettingsModule_ProvidesPullRestUrlForReturnPackagesFactory(SettingsModule module,
	    Provider<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	/**
	 * No value is kept between calls: each call fetches a Context and runs the module method
	 * again.
	 */
	@Override
	public String get() {
		return Preconditions.checkNotNull(module.providesPullRestUrlForReturnPackages(contextProvider.get()),
		    "Cannot return null from a non-@Nullable @Provides method");
	}

	public static SettingsModule_ProvidesPullRestUrlForReturnPackagesFactory create(SettingsModule module,
	    Provider<Context> contextProvider) {
		return new SettingsModule_ProvidesPullRestUrlForReturnPackagesFactory(module, contextProvider);
	}

	/**
	 * Makes the same module call and null check with a module instance and Context the caller
	 * passes directly, without a Provider.
	 */
	public static String proxyProvidesPullRestUrlForReturnPackages(SettingsModule instance, Context context) {
		return Preconditions.checkNotNull(instance.providesPullRestUrlForReturnPackages(context),
		    "Cannot return null from a non-@Nullable @Provides method");
	}
}
