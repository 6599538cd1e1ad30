/*
 * A started, unbound Android service that reports the current account state over an EventBus and
 * reacts to login, login-finished and logout events posted there. Android calls onCreate, which
 * fills the injected fields, before onStartCommand, which subscribes the service, initialises the
 * account manager and posts an AuthServiceReady. The processing flag is shared by the login
 * handlers so that only one registration runs at a time, and onDestroy unsubscribes the service
 * again.
 */
package com.amazon.helix.auth;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amazon.helix.HelixApplication;
import com.amazon.helix.HelixLifecycleObserver;
import com.amazon.helix.auth.api.AuthModule;
import com.amazon.helix.auth.api.events.AuthServiceReady;
import com.amazon.helix.auth.api.events.LoginRequestEvent;
import com.amazon.helix.auth.api.events.LoginResponseEvent;
import com.amazon.helix.auth.api.events.LogoutRequestedEvent;
import com.amazon.helix.auth.helpers.Deregister;
import com.amazon.helix.auth.helpers.Register;
import com.amazon.helix.auth.helpers.RegistrationOptions;
import com.amazon.helix.config.EventBusHack;
import com.amazon.helix.remote.api.RemoteModule;
import com.amazon.helix.remote.sync.RemoteDataSyncCoordinator;
import com.amazon.helix.ui.activity.HelixActivity;
import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.amazon.identity.auth.device.api.MAPInit;

import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * A service that handles login and logout requests.
 *
 * <p/>
 * When this is started, an AuthServiceReady is posted to the EventBus telling whether the user is
 * registered.
 * <p/>
 */
public class AuthService extends Service {
    private static final String TAG = AuthService.class.getCanonicalName();

    @Inject
    EventBus eventBus;

    @Inject
    Map<String, RegistrationOptions> registrationOptionsMap;

    @Inject
    HelixLifecycleObserver lifecycleObserver;

    @Inject
    Context context;

    @Inject
    RemoteDataSyncCoordinator remoteDataSyncCoordinator;

    /**
     * True from the moment a registration is started until a LoginResponseEvent arrives; while
     * true, further login requests are dropped without any notice.
     */
    private boolean processing = false;

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.w("Init Auth Service");
        AuthModule.getInstance().initScope();
        AuthModule.getComponent().inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.w("On Start Command");

        // Register with the EventBus.
        EventBusHack.registerIfNotAlreadyRegistered(eventBus, this);

        MAPInit.getInstance(this).initialize();

        // Report whether an account is registered.
        final MAPAccountManager accountManager = new MAPAccountManager(this);
        // TextUtils.isEmpty treats both null and "" as no account, so each case posts
        // AuthServiceReady(false, null).
        String account = accountManager.getAccount();

        if (TextUtils.isEmpty(account)) {
            eventBus.post(new AuthServiceReady(false, null));
        } else {
            eventBus.post(new AuthServiceReady(true, account));
        }

        Timber.w("Auth service started!");

        // If the process is killed, the system does not recreate the service until something
        // starts it again.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        Timber.w("Auth Service onDestroy");

        eventBus.unregister(this);

        super.onDestroy();
    }

    /**
     * Start account registration unless a login request is already being processed.
     */
    @Subscribe
    public void onLoginRequested(@NonNull LoginRequestEvent event) {
        if (!processing) {
            Timber.d("Login request received. Start account registration.");
            // The target country is looked up as is; a country with no map entry hands null
            // options to registerAccount.
            Register.registerAccount(event.getCallingActivity(), registrationOptionsMap.get(event.getTargetCountry()), eventBus, remoteDataSyncCoordinator);
            // The flag is set only after registerAccount returns, so an exception thrown by it
            // leaves processing false.
            processing = true;
        }
    }

    @Subscribe
    /*
     * Event to let the service know the login request has finished.
     */
    public void onLoginResponse(@NonNull LoginResponseEvent event) {
        processing = false;
    }

    /**
     * Perform logout when requested.
     */
    @Subscribe
    public void onLogoutRequested(@NonNull LogoutRequestedEvent event) {
        HelixApplication.getProcessLifecycle().removeObserver(lifecycleObserver);

        // Force the logout activity on top of everything.
        Intent logoutIntent = new Intent(this, Deregister.class);
        // Starting an activity from a Service context needs FLAG_ACTIVITY_NEW_TASK because there
        // is no calling task.
        logoutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(logoutIntent);

        // Sticky, so subscribers that register later still receive the logged-out state.
        eventBus.postSticky(new AuthServiceReady(false, null));

        if(null != event.getCallingActivity())
            HelixActivity.HelixStarter.overridePendingTransition(event.getCallingActivity(), HelixActivity.StartDirection.FADE);

        try {
            RemoteModule.stopService(context);
        } catch(Exception e) {
            Timber.tag(TAG).e("Can not stop remote service.");
            // The failure is logged under this class's tag and then propagated to the caller.
            throw e;
        }
    }
}
