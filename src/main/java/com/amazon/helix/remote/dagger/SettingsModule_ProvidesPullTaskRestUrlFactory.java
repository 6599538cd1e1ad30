/*
 * Adapts SettingsModule.providesPullTaskRestUrl to a Factory of String. get() passes a Context
 * from contextProvider to the module and returns its string. If the module returns null, a
 * NullPointerException with the message below is thrown.
 */
package com.amazon.helix.remote.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvidesPullTaskRestUrlFactory implements Factory<String> {
	private final SettingsModule module;

	private final Provider<Context> contextProvider;

	public SettingsModule_ProvidesPullTaskRestUrlFactory(SettingsModule module, Provider<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	/**
	 * Each call fetches a Context and calls the module again, so no URL is stored in this factory.
	 */
	@Override
	public String get() {
		return Preconditions.checkNotNull(module.providesPullTaskRestUrl(contextProvider.get()),
		    "Cannot return null from a non-@Nullable @Provides method");
	}

	public static SettingsModule_ProvidesPullTaskRestUrlFactory create(SettingsModule module,
	    Provider<Context> contextProvider) {
		return new SettingsModule_ProvidesPullTaskRestUrlFactory(module, contextProvider);
	}

	/**
	 * Makes the same module call and null check for a caller holding the module and a Context.
	 */
	public static String proxyProvidesPullTaskRestUrl(SettingsModule instance, Context context) {
		return Preconditions.checkNotNull(instance.providesPullTaskRestUrl(context),
		    "Cannot return null from a non-@Nullable @Provides method");
	}
}
