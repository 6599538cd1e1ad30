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
 * WorkManager's process-wide instance of the previous one is dropped first, as a new process would
 * not have it. Registered in robolectric.properties; it keeps the rest of ShadowApplication.
 */
@Implements(Application.class)
public class HostApplicationShadow extends ShadowApplication {
    @RealObject
    private Application application;

    @Implementation
    protected void onCreate() {
        forgetWorkManager();
        try {
            ProviderInfo[] providers = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            if (providers == null) {
                return;
            }
            for (ProviderInfo info : providers) {
                ContentProvider provider = (ContentProvider) Class.forName(info.name, true, application.getClassLoader())
                        .getDeclaredConstructor().newInstance();
                provider.attachInfo(application, info);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Could not start the app's content providers", e);
        }
    }

    private void forgetWorkManager() {
        try {
            Class<?> workManager = Class.forName("androidx.work.impl.WorkManagerImpl", true, application.getClassLoader());
            for (String name : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
                Field field = workManager.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            // No WorkManager on the class path: nothing to forget.
        }
    }
}
