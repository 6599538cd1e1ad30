/*
 * Installs the AndroidKeyStore provider into the host JVM when Robolectric sets up application
 * state, so code run from the Application's start can already find that key store.
 */
package com.amazon.helix;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import stubs.keystore.AndroidKeyStoreProvider;

/**
 * Gives the host JVM what a device has before the Application starts: the AndroidKeyStore provider
 * (stand-in in stubs/). Robolectric finds this plugin through META-INF/services.
 */
public class HostEnvironmentPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        AndroidKeyStoreProvider.install();
    }
}
