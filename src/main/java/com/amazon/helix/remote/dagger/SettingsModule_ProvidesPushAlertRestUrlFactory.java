/*
 * Adapts SettingsModule.providesPushAlertRestUrl to a Factory of String. get() passes a Context
 * from contextProvider to the module and returns its string. If the module returns null,
 * Preconditions.checkNotNull throws a NullPointerException with the message below.
 */
package com.amazon.helix.remote.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvidesPushAlertRestUrlFactory implements Factory<String> {
	private final SettingsModule module;

	private final Provider<Context> contextProvider;

	public SettingsModule_ProvidesPushAlertRestUrlFactory(SettingsModule module, Provider<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	/**
	 * The module method runs again with a Context fetched again on every call; this factory keeps
	 * no result.
	 */
	@Override
	public String get() {
		return Preconditions.checkNotNull(module.providesPushAlertRestUrl(contextProvider.get()),
		    "Cannot return null from a non-@Nullable @Provides method");
	}

	public static SettingsModule_ProvidesPushAlertRestUrlFactory create(SettingsModule module,
	    Provider<Context> contextProvider) {
		return new SettingsModule_ProvidesPushAlertRestUrlFactory(module, contextProvider);
	}

	/**
	 * Makes the same module call and null check with a caller-supplied module and Context.
	 */
	public static String proxyProvidesPushAlertRestUrl(SettingsModule instance, Context context) {
		return Preconditions.checkNotNull(instance.providesPushAlertRestUrl(context),
		    "Cannot return null from a non-@Nullable @Provides method");
	}
}
