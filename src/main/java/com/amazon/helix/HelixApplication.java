/*
 * Application subclass that builds the Dagger component at process start, injects its own fields,
 * and wires app-wide listeners before handing slower setup to a background thread. onCreate must
 * finish injection before it registers the activity callbacks, the EventBus subscriber and the
 * preference listener, since each of them uses an injected field. The background setup starts
 * connectivity monitoring and log handling, rotates the salt key and schedules a periodic
 * heartbeat job. A static INSTANCE lets other code reach the component and shared services. Logout
 * results arriving on the EventBus either restart the UI at the orchestrator screen or show the
 * error as a toast.
 */
package com.amazon.helix;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.amazon.helix.auth.api.events.LogoutResponseEvent;
import com.amazon.helix.background.HelixHeartbeatWorker;
import com.amazon.helix.config.DaggerHelixComponent;
import com.amazon.helix.config.HelixComponent;
import com.amazon.helix.config.HelixModule;
import com.amazon.helix.config.diagnostics.crash.HelixCrashAnalyticsHelper;
import com.amazon.helix.config.diagnostics.logs.LogManagerWatcher;
import com.amazon.helix.config.diagnostics.logs.LogManagerWrapper;
import com.amazon.helix.config.secure.salt.SaltStorageManager;
import com.amazon.helix.domain.Constants;
import com.amazon.helix.generated.dao.DaoSession;
import com.amazon.helix.helper.logging.TimberLog;
import com.amazon.helix.remote.network.HelixConnectivityManager;
import com.amazon.helix.ui.callbacks.HelixActivityLifeCycleCallbacks;
import com.amazon.helix.ui.orchestrator.HelixOrchestratorActivity;
import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.amazon.trans.storeapp.StoreApp;
import com.squareup.leakcanary.LeakCanary;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.security.GeneralSecurityException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class HelixApplication extends StoreApp {
    /**
     * Set in the constructor, so it is non-null once the system has created the application
     * object; nothing in this class clears it.
     */
    private static HelixApplication INSTANCE;
    /**
     * Null until onCreate builds it, and it stays null in the LeakCanary analyzer process, where
     * onCreate returns early.
     */
    private HelixComponent helixComponent;

    @Inject
    LogManagerWrapper logManagerWrapper;

    @Inject
    EventBus eventBus;

    @Inject
    SharedPreferences sharedPreferences;

    @Inject
    DaoSession daoSession;

    @Inject
    HelixConnectivityManager helixConnectivityManager;

    @Inject
    LogManagerWatcher logManagerWatcher;

    @Inject
    SaltStorageManager saltStorageManager;

    @Inject
    HelixActivityLifeCycleCallbacks helixActivityLifeCycleCallbacks;


    /**
     * Kept in a final field because SharedPreferences holds registered listeners only weakly, and
     * an unreferenced lambda could be collected and stop firing. Only the country and store id
     * keys update crash reporting details; any other key is ignored.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener sharedPreferenceChangeListener = (sharedPreferences, key) -> {
        if ("CURRENT_LOGIN_COUNTRY".equals(key)) {
            Timber.i("Current login country changed. Updating crash collector details");
            HelixCrashAnalyticsHelper.updateCountryOfResidence(sharedPreferences);
        } else if ("store_id".equals(key)) {
            Timber.i("Store id changed. Updating crash collector details");
            HelixCrashAnalyticsHelper.updateDefaultCollector(sharedPreferences);
        }
    };

    public LogManagerWrapper getLogManagerWrapper() {
        return logManagerWrapper;
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public HelixConnectivityManager getHelixConnectivityManager() {
        return helixConnectivityManager;
    }

    public LogManagerWatcher getLogManagerWatcher() {
        return logManagerWatcher;
    }

    public SaltStorageManager getSaltStorageManager() {
        return saltStorageManager;
    }

    public HelixComponent getHelixComponent() {
        return helixComponent;
    }

    @SuppressFBWarnings(
            value = "ST_WRITE_TO_STATIC_FROM_INSTANCE_METHOD",
            justification = "The Application class on Android, can be considered a Singleton and " +
                    "the system only calls the constructor once, which makes it safe to write to " +
                    "the static variable here.")
    public HelixApplication() {
        // Publishing this before onCreate makes getInstance() work from construction on, but the
        // injected fields are still null until onCreate runs.
        INSTANCE = this;

    }

    public SharedPreferences.OnSharedPreferenceChangeListener getSharedPreferenceChangeListener() {
        return sharedPreferenceChangeListener;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
        LeakCanary.install(this);
        TimberLog.init();

        // The module receives the application context, which lives as long as the process.
        helixComponent = DaggerHelixComponent.builder().helixModule(new HelixModule(getApplicationContext())).build();

        // Fills the @Inject fields; every line after this depends on them, so moving any
        // registration above it would dereference null fields.
        helixComponent.inject(this);
        registerActivityLifecycleCallbacks(helixActivityLifeCycleCallbacks);
        // Registering is what lets onLogoutResponse receive posted LogoutResponseEvent objects.
        eventBus.register(this);
        sharedPreferences.registerOnSharedPreferenceChangeListener(sharedPreferenceChangeListener);
        HelixCrashAnalyticsHelper.initializeCrashDetectionHelper(this, sharedPreferences);
        // onCreate returns without waiting for this work, so the services started in
        // doAllTheNeatInit may not be running yet when the first activity appears.
        initOffMainThread();
        Timber.i("Helix App Create Completed");
    }

    private void initOffMainThread() {
        // Any exception from the setup steps reaches the error consumer and is only logged. The
        // steps run in sequence, so the first failure skips all later ones.
        Completable.fromAction(() -> doAllTheNeatInit())
                .subscribeOn(Schedulers.newThread())  // Use a new thread to prevent subscribing on the UI thread
                .subscribe(() -> { }, throwable -> Timber.e(throwable, "Background init failed"));
    }

    private void initHeartbeatEvent() {

        // The heartbeat job only runs while a network connection is available.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        PeriodicWorkRequest workRequestData = new PeriodicWorkRequest.Builder(HelixHeartbeatWorker.class,
                Constants.HEARTBEAT_FREQUENCY_IN_MINUTES, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .build();
        // KEEP leaves an already enqueued job under this unique name untouched, so calling this on
        // every app start neither resets its schedule nor creates duplicates.
        WorkManager.getInstance().enqueueUniquePeriodicWork(
                "HELIX_HEARTBEAT_PERIODIC_WORKER", ExistingPeriodicWorkPolicy.KEEP, workRequestData);
    }

    private void doAllTheNeatInit() throws GeneralSecurityException {
        helixConnectivityManager.startConnectivityMonitor();
        logManagerWatcher.start();
        logManagerWrapper.run();
        // This is the step that can throw GeneralSecurityException; if it does, initHeartbeatEvent
        // is not reached and no heartbeat is scheduled on this start.
        saltStorageManager.rotateSaltKey();
        initHeartbeatEvent();
    }

    @Subscribe
    public void onLogoutResponse(@NonNull LogoutResponseEvent logoutResponseEvent) {

        // A logout that failed because the account was already deregistered is handled like a
        // success, because the user ends up logged out either way.
        if (logoutResponseEvent.isSuccess() || logoutResponseEvent.getErrorCode() == MAPAccountManager.RegistrationError.ALREADY_DEREGISTERED.value()) {
            Intent intent = new Intent(this, HelixOrchestratorActivity.class);
            // NEW_TASK is required to start an activity from the application context. CLEAR_TASK
            // with it removes every activity in the existing task, so back navigation cannot
            // return to the earlier screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Zero resource ids give a transition with no animation.
            startActivity(intent, ActivityOptions.makeCustomAnimation(this, 0, 0).toBundle());
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The stored account group is overwritten with an empty string after the navigation
            // has been started.
            editor.putString("userAccountGroup", "");
            editor.apply();
        } else {
            // EventBus delivers on the posting thread by default, which may have no Looper, so the
            // toast is posted to the main thread.
            new Handler(Looper.getMainLooper()).post(() ->
                    Toast.makeText(this, logoutResponseEvent.getErrorReason(), Toast.LENGTH_LONG).show());
        }
    }

    /**
     * This helper method returns the lifecycle of the application's process, in contrast to
     * the activity inside that process.
     * <p>
     * (intended to be used for notifying classes that want to do something on app foregrounding)
     *
     * @return the Lifecycle of the application's process
     */
    public static Lifecycle getProcessLifecycle() {
        return ProcessLifecycleOwner.get().getLifecycle();
    }

    public static HelixApplication getInstance() {
        return INSTANCE;
    }

    /**
     * Use this component to only inject your framework objects. I.e. your Activities
     *
     * @return the Application instance HelixComponent
     */
    public static HelixComponent getApplicationComponent() {
        // Throws NullPointerException if called before the application object is constructed, and
        // returns null before onCreate or in the analyzer process.
        return getInstance().helixComponent;
    }
}
