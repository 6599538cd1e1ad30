/*
 * Adapts SettingsModule.providesPullRestUrlForReturnPackageByRmaId to a Factory of String. get()
 * passes a Context from contextProvider to the module and returns the resulting string. If the
 * module returns null, Preconditions.checkNotNull throws a NullPointerException with the message
 * below.
 */
package com.amazon.helix.remote.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvidesPullRestUrlForReturnPackageByRmaIdFactory implements Factory<String> {
	private final SettingsModule module;

	private final Provider<Context> contextProvider;

	public SettingsModule_ProvidesPullRestUrlForReturnPackageByRmaIdFactory(SettingsModule module,
	    Provider<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	/**
	 * Each call asks contextProvider for a Context and calls the module again, so every call
	 * rebuilds the string and none is held here.
	 */
	@Override
	public String get() {
		return Preconditions.checkNotNull(module.providesPullRestUrlForReturnPackageByRmaId(contextProvider.get()),
		    "Cannot return null from a non-@Nullable @Provides method");
	}

	public static SettingsModule_ProvidesPullRestUrlForReturnPackageByRmaIdFactory create(SettingsModule module,
	    Provider<Context> contextProvider) {
		return new SettingsModule_ProvidesPullRestUrlForReturnPackageByRmaIdFactory(module, contextProvider);
	}

	/**
	 * Makes the same module call and null check for a caller that already holds the module and a
	 * Context, with no Provider needed.
	 */
	public static String proxyProvidesPullRestUrlForReturnPackageByRmaId(SettingsModule instance, Context context) {
		return Preconditions.checkNotNull(instance.providesPullRestUrlForReturnPackageByRmaId(context),
		    "Cannot return null from a non-@Nullable @Provides method");
	}
}
