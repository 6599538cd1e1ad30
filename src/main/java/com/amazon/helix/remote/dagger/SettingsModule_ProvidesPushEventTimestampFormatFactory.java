/*
 * Adapts SettingsModule.providesPushEventTimestampFormat to a Factory of SimpleDateFormat. get()
 * passes a Context from contextProvider to the module and returns the formatter it builds. If the
 * module returns null, Preconditions.checkNotNull throws a NullPointerException with the message
 * below, so a caller never receives a null formatter.
 */
package com.amazon.helix.remote.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.SimpleDateFormat;

import javax.inject.Provider;

public final class SettingsModule_ProvidesPushEventTimestampFormatFactory
    implements Factory<SimpleDateFormat> {
	private final SettingsModule module;

	private final Provider<Context> contextProvider;

	public SettingsModule_ProvidesPushEventTimestampFormatFactory(SettingsModule module,
	    Provider<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	/**
	 * Each call asks for a Context and calls the module again, so whether callers share one
	 * formatter depends on the module method, not on this factory.
	 */
	@Override
	public SimpleDateFormat get() {
		return Preconditions
		    .checkNotNull(module.providesPushEventTimestampFormat(contextProvider.get()),
		        "Cannot return null from a non-@Nullable @Provides method");
	}

	public static SettingsModule_ProvidesPushEventTimestampFormatFactory create(
	    SettingsModule module, Provider<Context> contextProvider) {
		return new SettingsModule_ProvidesPushEventTimestampFormatFactory(module, contextProvider);
	}

	/**
	 * Makes the same module call and null check for a caller that supplies the module and Context
	 * itself.
	 */
	public static SimpleDateFormat proxyProvidesPushEventTimestampFormat(SettingsModule instance,
	    Context context) {
		return Preconditions.checkNotNull(instance.providesPushEventTimestampFormat(context),
		    "Cannot return null from a non-@Nullable @Provides method");
	}
}
