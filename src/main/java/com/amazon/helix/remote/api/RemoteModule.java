package com.amazon.helix.remote.api;

import android.content.Context;
import android.content.Intent;

import com.amazon.helix.domain.dagger.ComponentConfig;
import com.amazon.helix.remote.HelixRemoteService;
import com.amazon.helix.remote.dagger.RemoteComponent;
import com.google.common.base.Supplier;

import lombok.NonNull;

/**
 * This is the remote module of the Android AppFramework SDK. This module is responsible
 * for synchronization capabilities that the SDK has.
 */
public final class RemoteModule extends ComponentConfig<RemoteComponent>{
    /**
     * Created lazily by getInstance and never reset, so every call to init targets this same
     * instance.
     */
    private static RemoteModule sInstance = null;

    private static final Object sSyncLocker = new Object();

    /**
     * Set by startService and reused by stopService to stop the same service.
     */
    private static Intent remoteModuleIntent;

    private RemoteModule() {
    }

    /**
     * This method returns the singleton instance of the RemoteModule.
     *
     * @return RemoteModule Singleton instance of RemoteModule.
     */
    public static RemoteModule getInstance() {
        // The lock makes the null check and creation one step, so concurrent first calls get a
        // single instance.
        synchronized(sSyncLocker) {
            if(sInstance == null) {
                sInstance = new RemoteModule();
            }
        }
        return sInstance;
    }

    /**
     * Initializes this Module using the given injection {@link ComponentConfig}.
     * This call is required before any work can be done using this module.
     *
     * @param componentBuilder DI component builder for RemoteComponent
     */
    public static void init(@NonNull Supplier<RemoteComponent> componentBuilder) {
        if(componentBuilder == null){
            throw new IllegalArgumentException("componentBuilder is null");
        }
        getInstance().setComponentBuilder(componentBuilder);
    }

    /**
     * Utility method to check if the RemoteModule is initialized or not.
     *
     * @return boolean Returns true if the RemoteModule is initialized else false.
     */
    public static boolean isInitialized() {
        // True once the inherited scoped component is non-null, so init must be called first.
        return getInstance().getScopedComponent() != null;
    }

    /**
     * This is a utility method which should be called in the {@link Application#onCreate} method of the
     * hosted application. This method starts the {@link HelixRemoteService} which further
     * listens to network connectivity and sync events.
     *
     * @param context Context Application context.
     */
    public static void startService(@NonNull Context context){
        if(context == null){
            throw new IllegalArgumentException("context is null");
        }
        // The application context keeps the stored intent from holding a shorter-lived context.
        // The intent is kept for stopService.
        remoteModuleIntent = new Intent(context.getApplicationContext(), HelixRemoteService.class);
        context.startService(remoteModuleIntent);
    }

    /**
     * This is a utility method just as {@link #startService(Context)}. It stops the
     * {@link HelixRemoteService} which was previously started using
     * {@link #startService(Context)} method.
     *
     * @param context Context Application context.
     */
    public static void stopService(@NonNull Context context){
        if(context == null){
            throw new IllegalArgumentException("context is null");
        }
        // Stops the service named by the intent that startService last stored.
        context.stopService(remoteModuleIntent);
    }

    /**
     * This method provides the scoped instance of the RemoteComponent of this module.
     *
     * @return RemoteComponent DI component of this module.
     */
    public static RemoteComponent getComponent() {
        return getInstance().getScopedComponent();
    }

    /**
     * Call only after init, since getComponent returns the scoped component, which may be null.
     */
    public static boolean isRemoteDataReady(){
        return getComponent().retrieveRemoteDataReady();
    }

}
