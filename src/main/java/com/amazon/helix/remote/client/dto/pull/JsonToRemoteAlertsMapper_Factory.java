/*
 * Dagger factory that builds JsonToRemoteAlertsMapper from a Context provider.
 */
package com.amazon.helix.remote.client.dto.pull;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("MissingClassJavadoc")
public final class JsonToRemoteAlertsMapper_Factory implements Factory<JsonToRemoteAlertsMapper> {
    private final Provider<Context> contextProvider;

    public JsonToRemoteAlertsMapper_Factory(
            Provider<Context> contextProvider
    ) {
        this.contextProvider = contextProvider;
    }

    @Override
    public JsonToRemoteAlertsMapper get() {
        // Each call fetches the Context from the provider at that moment and constructs a new
        // mapper; the factory itself keeps no instance.
        JsonToRemoteAlertsMapper instance = new JsonToRemoteAlertsMapper(contextProvider.get()
        );
        return instance;
    }

    /**
     * Static entry point equal to calling the constructor.
     */
    public static JsonToRemoteAlertsMapper_Factory create(
            Provider<Context> contextProvider
    ) {
        return new JsonToRemoteAlertsMapper_Factory(contextProvider);
    }
}
