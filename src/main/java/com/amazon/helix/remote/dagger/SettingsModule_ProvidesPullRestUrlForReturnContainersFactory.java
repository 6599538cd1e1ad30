/*
 * Adapts SettingsModule.providesPullRestUrlForReturnContainers to a Factory of String. get()
 * passes a Context from contextProvider to the module and returns the string. If the module
 * returns null, Preconditions.checkNotNull throws a NullPointerException with the message below.
 */
package com.amazon.helix.remote.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvidesPullRestUrlForReturnContainersFactory implements Factory<String> {
	private final SettingsModule module;

	private final Provider<Context> contextProvider;

	public SettingsModule_ProvidesPullRestUrlForReturnContainersFactory(SettingsModule module,
	    Provider<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	/**
	 * The Context is fetched again and the module method runs again on every call; nothing is
	 * cached in this factory.
	 */
	@Override
	public String get() {
		return Preconditions.checkNotNull(module.providesPullRestUrlForReturnContainers(contextProvider.get()),
		    "Cannot return null from a non-@Nullable @Provides method");
	}

	public static SettingsModule_ProvidesPullRestUrlForReturnContainersFactory create(SettingsModule module,
	    Provider<Context> contextProvider) {
		return new SettingsModule_ProvidesPullRestUrlForReturnContainersFactory(module, contextProvider);
	}

	/**
	 * Makes the same module call and null check with a caller-supplied module instance and
	 * Context, bypassing any Provider.
	 */
	public static String proxyProvidesPullRestUrlForReturnContainers(SettingsModule instance, Context context) {
		return Preconditions.checkNotNull(instance.providesPullRestUrlForReturnContainers(context),
		    "Cannot return null from a non-@Nullable @Provides method");
	}
}
