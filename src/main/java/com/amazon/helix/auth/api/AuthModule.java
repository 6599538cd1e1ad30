/*
 * Holds the process-wide configuration for building the AuthComponent: init stores a supplier in
 * the ComponentConfig base, and getComponent and isInitialized read back the scoped component the
 * base exposes. getInstance creates the singleton lazily under a static lock, so concurrent first
 * calls share one instance. startService launches AuthService through an explicit Intent built
 * from the application context of the given Context.
 */
package com.amazon.helix.auth.api;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.amazon.helix.auth.AuthService;
import com.amazon.helix.auth.dagger.AuthComponent;
import com.amazon.helix.domain.dagger.ComponentConfig;
import com.google.common.base.Supplier;

/**
 * Lazily created singleton holding the configuration of the {@link AuthComponent}.
 */
public final class AuthModule extends ComponentConfig<AuthComponent> {
    private static final Object sSyncLocker = new Object();
    private static AuthModule sInstance;

    private AuthModule() {
    }

    public static AuthModule getInstance() {
        synchronized (AuthModule.sSyncLocker) {
            if (sInstance == null) {
                sInstance = new AuthModule();
            }
        }
        return sInstance;
    }

    public static void init(@NonNull Supplier<AuthComponent> builder) {
        getInstance().setComponentBuilder(builder);
    }

    public static boolean isInitialized() {
        return getInstance().getScopedComponent() != null;
    }

    public static void startService(@NonNull Context applicationContext) {
        applicationContext.startService(new Intent(applicationContext.getApplicationContext(), AuthService.class));
    }

    public static AuthComponent getComponent() {
        return AuthModule.getInstance().getScopedComponent();
    }
}
