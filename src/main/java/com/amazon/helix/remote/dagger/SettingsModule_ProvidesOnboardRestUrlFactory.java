/*
 * Adapts SettingsModule.providesOnboardRestUrl to a Factory of String. get() passes a Context from
 * contextProvider to the module and returns the URL string. If the module returns null, a
 * NullPointerException with the message below is thrown instead.
 */
package com.amazon.helix.remote.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvidesOnboardRestUrlFactory implements Factory<String> {
	private final SettingsModule module;

	private final Provider<Context> contextProvider;

	public SettingsModule_ProvidesOnboardRestUrlFactory(SettingsModule module, Provider<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	/**
	 * Each call asks for a Context and calls the module again, so the string is rebuilt every
	 * time.
	 */
	@Override
	public String get() {
		return Preconditions.checkNotNull(module.providesOnboardRestUrl(contextProvider.get()),
		    "Cannot return null from a non-@Nullable @Provides method");
	}

	public static SettingsModule_ProvidesOnboardRestUrlFactory create(SettingsModule module,
	    Provider<Context> contextProvider) {
		return new SettingsModule_ProvidesOnboardRestUrlFactory(module, contextProvider);
	}

	/**
	 * Makes the same module call and null check with a caller-supplied module and Context.
	 */
	public static String proxyProvidesOnboardRestUrl(SettingsModule instance, Context context) {
		return Preconditions.checkNotNull(instance.providesOnboardRestUrl(context),
		    "Cannot return null from a non-@Nullable @Provides method");
	}
}
