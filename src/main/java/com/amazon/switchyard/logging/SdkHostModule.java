/*
 * Holds the three objects the host supplies and derives the rest from them. The credentials come
 * from the identity pool id, analytics from those credentials, and the service controller from the
 * LogManager singleton.
 */
package com.amazon.switchyard.logging;

import android.content.Context;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;
import com.amazonaws.regions.Regions;

/**
 * Supplies what the host app hands to LogManager.initialize, and the AWS clients built from it.
 */
class SdkHostModule {
    private final LogDeviceInfo logDeviceInfo;
    private final LogCallbacks logCallbacks;
    private final Context context;

    /**
     * Stores the arguments without checks. A null surfaces only when the matching provider factory
     * runs its null check or calls a method on it.
     */
    SdkHostModule(LogDeviceInfo logDeviceInfo, LogCallbacks logCallbacks, Context context) {
        this.logDeviceInfo = logDeviceInfo;
        this.logCallbacks = logCallbacks;
        this.context = context;
    }

    LogDeviceInfo provideLogDeviceInfo() {
        return logDeviceInfo;
    }

    /**
     * The application context, so the graph never holds an activity.
     */
    Context provideContext() {
        return context.getApplicationContext();
    }

    LogCallbacks provideLogCallbacks() {
        return logCallbacks;
    }

    /**
     * A Cognito identity pool id starts with its region ("us-east-1:..."), which is also the
     * region of the credentials.
     */
    CognitoCachingCredentialsProvider provideCredentialsProvider() {
        String identityPoolId = logDeviceInfo.getIdentityPoolId();
        // For "us-east-1:abc", indexOf gives 9 and the substring is "us-east-1". An id with no
        // colon makes indexOf return -1, and substring then throws.
        Regions region = Regions.fromName(identityPoolId.substring(0, identityPoolId.indexOf(':')));
        return new CognitoCachingCredentialsProvider(provideContext(), identityPoolId, region);
    }

    /**
     * The SDK's events are recorded under the host app's package name, with credentials of the
     * same identity pool.
     */
    MobileAnalyticsManager provideMobileAnalyticsManager() {
        // Calls provideCredentialsProvider again, so this credentials provider is a separate
        // object from any other one the module hands out.
        return MobileAnalyticsManager.getOrCreateInstance(
                provideContext(), context.getPackageName(), provideCredentialsProvider());
    }

    LogServiceController provideLogServiceController() {
        return LogManager.getInstance();
    }
}
