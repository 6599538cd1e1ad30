/*
 * Replaces Application.onCreate, so its work runs when the app's own onCreate calls super. It
 * first clears the WorkManager and androidx.startup singletons by reflection. It then lists the
 * providers the package declares, and creates and attaches each one.
 */
package com.amazon.helix;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import java.lang.reflect.Field;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;

/**
 * Does for the host what a device does when it starts the app's process: before Application.onCreate
 * runs, the content providers that the manifest declares are created (androidx.startup's
 * InitializationProvider, which initializes WorkManager, and the process lifecycle's initializer).
 * Robolectric creates none of them. Each Robolectric run starts a new Application in the same JVM, so
 * the process-wide state of the previous one (WorkManager's instance, androidx.startup's initialized
 * components) is dropped first, as a new process would not have it. Registered in robolectric.properties; it keeps the rest of ShadowApplication.
 */
@Implements(Application.class)
public class HostApplicationShadow extends ShadowApplication {
    /**
     * Robolectric injects the Application this shadow belongs to; it supplies the package manager,
     * the package name and the class loader.
     */
    @RealObject
    private Application application;

    @Implementation
    protected void onCreate() {
        // Clearing has to come first, so that InitializationProvider builds a WorkManager for this
        // Application instead of finding the previous test's instance.
        forgetWorkManager();
        try {
            ProviderInfo[] providers = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            // providers is null when the package declares none, and then there is nothing to
            // create.
            if (providers == null) {
                return;
            }
            for (ProviderInfo info : providers) {
                // Each provider needs an accessible no-argument constructor. attachInfo hands it
                // this Application and its manifest entry, and runs its onCreate.
                ContentProvider provider = (ContentProvider) Class.forName(info.name, true, application.getClassLoader())
                        .getDeclaredConstructor().newInstance();
                provider.attachInfo(application, info);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            // A provider that cannot be created fails the Application's start, instead of letting
            // the tests run without it.
            throw new IllegalStateException("Could not start the app's content providers", e);
        }
    }

    /**
     * WorkManager's instance, and androidx.startup's record of the initializers it has run (without
     * which WorkManager's initializer would not run again).
     */
    private void forgetWorkManager() {
        forget("androidx.work.impl.WorkManagerImpl", "sDelegatedInstance", "sDefaultInstance");
        forget("androidx.startup.AppInitializer", "sInstance");
    }

    private void forget(String className, String... staticFields) {
        try {
            // A missing class or field ends this call silently. Because the loop stops at the
            // first missing field, any later fields of the same class keep their values.
            Class<?> type = Class.forName(className, true, application.getClassLoader());
            for (String name : staticFields) {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                // With a null receiver the static field itself is set, here to null.
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            // Not on the class path: nothing to forget.
        }
    }
}
