/*
 * Lifecycle observer that logs the create, start and stop transitions and reacts when the app
 * comes to the foreground. On start it launches the auth and remote services and posts a
 * SyncRequestEvent, all on the computation scheduler, so the lifecycle callback returns without
 * waiting. On resume it asks the log manager to re-enable uploads.
 */
package com.amazon.helix;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.amazon.helix.auth.api.AuthModule;
import com.amazon.helix.config.diagnostics.logs.LogManagerWrapper;
import com.amazon.helix.remote.api.RemoteModule;
import com.amazon.helix.remote.api.events.SyncRequestEvent;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

@Singleton
public class HelixLifecycleObserver implements DefaultLifecycleObserver {

    private final EventBus eventBus;
    private final Context context;
    private final LogManagerWrapper logManagerWrapper;

    @Inject
    public HelixLifecycleObserver(@NonNull EventBus eventBus,
                                  @NonNull LogManagerWrapper logManagerWrapper,
                                  @NonNull Context context) {
        this.eventBus = eventBus;
        this.logManagerWrapper = logManagerWrapper;
        this.context = context;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        Timber.d("Application process created!");
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        Timber.d("Application is on the foreground.");

        // This runs every time onStart fires, so the services are started and a sync is requested
        // on each return to the foreground.
        Completable.fromAction(() -> {
            AuthModule.startService(context);
            RemoteModule.startService(context);
            eventBus.post(new SyncRequestEvent());
        }).subscribeOn(Schedulers.computation()).subscribe();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        // Called on every resume, including the first one.
        logManagerWrapper.attemptToReenableUpload();
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        Timber.d("Application went to the background.");
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {

    }
}
