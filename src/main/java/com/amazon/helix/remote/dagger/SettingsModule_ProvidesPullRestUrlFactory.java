/*
 * Adapts SettingsModule.providesPullRestUrl to a Factory of String. get() passes a Context from
 * contextProvider to the module and returns its string. If the module returns null, a
 * NullPointerException with the message below is thrown.
 */
package com.amazon.helix.remote.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvidesPullRestUrlFactory implements Factory<String> {
	private final SettingsModule module;

	private final Provider<Context> contextProvider;

	public SettingsModule_ProvidesPullRestUrlFactory(SettingsModule module, Provider<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	/**
	 * Each call fetches a Context and runs the module method again; no URL is stored here.
	 */
	@Override
	public String get() {
		return Preconditions.checkNotNull(module.providesPullRestUrl(contextProvider.get()),
		    "Cannot return null from a non-@Nullable @Provides method");
	}

	public static SettingsModule_ProvidesPullRestUrlFactory create(SettingsModule module,
	    Provider<Context> contextProvider) {
		return new SettingsModule_ProvidesPullRestUrlFactory(module, contextProvider);
	}

	/**
	 * Makes the same module call and null check with a module and Context the caller passes in.
	 */
	public static String proxyProvidesPullRestUrl(SettingsModule instance, Context context) {
		return Preconditions.checkNotNull(instance.providesPullRestUrl(context),
		    "Cannot return null from a non-@Nullable @Provides method");
	}
}
