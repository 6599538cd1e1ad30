/*
 * Adapts SettingsModule.providesPullAlertRestUrl to a Factory of String. get() passes a Context
 * from contextProvider to the module and returns its string. If the module returns null,
 * Preconditions.checkNotNull throws a NullPointerException with the message below.
 */
package com.amazon.helix.remote.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvidesPullAlertRestUrlFactory implements Factory<String> {
	private final SettingsModule module;

	private final Provider<Context> contextProvider;

	public SettingsModule_ProvidesPullAlertRestUrlFactory(SettingsModule module, Provider<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	/**
	 * The module method runs again on every call with a Context fetched again; this factory keeps
	 * no result.
	 */
	@Override
	public String get() {
		return Preconditions.checkNotNull(module.providesPullAlertRestUrl(contextProvider.get()),
		    "Cannot return null from a non-@Nullable @Provides method");
	}

	public static SettingsModule_ProvidesPullAlertRestUrlFactory create(SettingsModule module,
	    Provider<Context> contextProvider) {
		return new SettingsModule_ProvidesPullAlertRestUrlFactory(module, contextProvider);
	}

	/**
	 * Makes the same module call and null check for a caller that holds the module and a Context.
	 */
	public static String proxyProvidesPullAlertRestUrl(SettingsModule instance, Context context) {
		return Preconditions.checkNotNull(instance.providesPullAlertRestUrl(context),
		    "Cannot return null from a non-@Nullable @Provides method");
	}
}
