/**
 * Stand-in for the sign-in SDK's MAPInit: one per app; initialize() opens the stand-in's account store
 * (see AccountStore) and logs whether an account is registered.
 */
package com.amazon.identity.auth.device.api;

import android.content.Context;
import android.util.Log;

public final class MAPInit {
    private static MAPInit instance;

    private final Context context;
    private boolean initialized;

    private MAPInit(Context context) {
        this.context = context;
    }

    public static synchronized MAPInit getInstance(Context context) {
        if (instance == null) {
            instance = new MAPInit(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public synchronized void initialize() {
        if (!initialized) {
            initialized = true;
            String accountId = new AccountStore(context).getAccount();
            Log.i("MAPInit", accountId == null ? "No account registered" : "Account registered: " + accountId);
        }
    }
}
