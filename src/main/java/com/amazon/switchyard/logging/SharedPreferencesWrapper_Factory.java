/*
 * Lets Dagger build SharedPreferencesWrapper. create stores a Context provider, and get constructs
 * a wrapper from whatever Context that provider returns at that moment.
 */
package com.amazon.switchyard.logging;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * A {@link Factory} for {@link SharedPreferencesWrapper} objects. It keeps the providers unresolved and asks them for
 * the dependencies on every get(), so each get() builds a new object.
 */
public final class SharedPreferencesWrapper_Factory implements Factory<SharedPreferencesWrapper> {
    private final Provider<Context> contextProvider;

    public SharedPreferencesWrapper_Factory(
            final Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferencesWrapper get() {
        // Separate wrappers still share their data, because each one opens the same preferences
        // file by name from the given Context.
        return new SharedPreferencesWrapper(
                contextProvider.get());
    }

    public static Factory<SharedPreferencesWrapper> create(
            final Provider<Context> contextProvider) {
        return new SharedPreferencesWrapper_Factory(contextProvider);
    }
}
