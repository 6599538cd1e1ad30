package com.amazon.trans.storeapp;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.PowerManager;

import com.amazon.trans.storeapp.appconfig.AppConfig;
import com.amazon.trans.storeapp.auth.AuthenticationManager;
import com.amazon.trans.storeapp.config.ConfigProvider;
import com.amazon.trans.storeapp.config.ConfigurationMap;
import com.amazon.trans.storeapp.config.Qualifier;
import com.amazon.trans.storeapp.constants.StoreAppMode;
import com.amazon.trans.storeapp.receivers.PowerManagerReceiver;
import com.amazon.trans.storeapp.service.AdmiralAgent;
import com.amazon.trans.storeapp.service.AlexandriaServiceAgent;
import com.amazon.trans.storeapp.service.CookieAgent;
import com.amazon.trans.storeapp.service.ServiceAgent;
import com.amazon.trans.storeapp.util.LogUtils;
import com.amazon.trans.storeapp.util.PrefUtils;
import com.amazon.trans.storeapp.util.ResUtils;
import com.amazon.trans.storeapp.util.ToastUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * <p>StoreApp is Application implementation. This overrides {@link #onCreate()} to allow
 * us to set up the global environment (app config, SDK config, etc.) in which the App is running.
 * The biggest benefit of this implementation is having a "getContext()" static method, which allows
 * access to important data relevant to the context of the currently running application.  See
 * {@link #getContext()} for more information.
 */
public class StoreApp extends Application {

    public static final List<String> SUPPORTED_AUTO_CHANGE_LANGUAGES = Arrays.asList("ja", "en", "es", "ar");
    private static final String TAG = "StoreApp";
    private static final String UITEST = "uitest";
    /**
     * Set by StoreAppLifeCycleCallBacks on each activity resume and pause.
     */
    private static boolean appIsInForeground = false;
    public static AppConfig config;
    /**
     * Set in onCreate and cleared in onTerminate; null before onCreate runs.
     */
    public static StoreApp instance;
    private ServiceAgent alexandriaAgent;
    private ServiceAgent admiralAgent;
    private AuthenticationManager authManager;
    private CookieAgent cookieAgent;
    private ConfigurationMap configMap;
    private boolean offlineModeSupported;
    private String storeAppState;

    public ConfigurationMap getConfigMap() {
        return configMap;
    }

    public boolean isOfflineModeSupported() {
        return offlineModeSupported;
    }

    public void setOfflineModeSupported(boolean pFlag) {
        offlineModeSupported = pFlag;
    }

    public String getStoreAppState() {
        return storeAppState;
    }

    public void setStoreAppState(String storeAppState) {
        this.storeAppState = storeAppState;
    }

    public static void setAppIsInForeground(boolean InForeground) {
        StoreApp.appIsInForeground = InForeground;
    }

    /**
     * Method for accessing the unique instance of the StoreApp class (the custom Application class).
     *
     * @return StoreApp instance of Application.
     */
    public static StoreApp getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        LogUtils.d(TAG, "onCreate");
        // Order matters: the util inits must run before prefs are read, and saveAndRefreshConfig
        // must run before getConfigMap is used for the offline-mode check.
        super.onCreate();
        registerActivityLifecycleCallbacks(new StoreAppLifeCycleCallBacks());
        instance = this;
        ResUtils.init(this);
        PrefUtils.init(this);
        ToastUtils.init(this);
        // "*" is the fallback when no computed country code has been saved yet.
        String countryCode = PrefUtils.getStringPref(PrefUtils.PrefKey.COMPUTED_COUNTRY_CODE, "*");
        LogUtils.i(TAG, " Last known Computed country code - " + countryCode);
        saveAndRefreshConfig(countryCode);
        config = AppConfig.getInstance();
        authManager = AuthenticationManager.getInstance();
        admiralAgent = AdmiralAgent.getInstance();
        cookieAgent = CookieAgent.getInstance();
        alexandriaAgent = AlexandriaServiceAgent.getInstance();
        setOfflineModeSupported(getConfigMap().getBoolean("OFFLINE_MODE_SUPPORTED"));
        initPowerManagerBroadcastReceiver();
        // Runs on every process start, so the integrated-mode flag is reset to false each launch.
        setDefaultIntegrationModeFlag();
    }

    private void setDefaultIntegrationModeFlag() {
        LogUtils.d(TAG, "Setting defaultIntegrationModeFlag");
        PrefUtils.writeStringPref(PrefUtils.PrefKey.INTEGRATED_MODE_SUPPORTED_FLAG,
                PrefUtils.PrefValue.FALSE.getValue());
    }

    /**
     * Persists the country first, then replaces configMap with one read for that country.
     */
    public void saveAndRefreshConfig(String pCountryCode) {
        PrefUtils.writeStringPref(PrefUtils.PrefKey.COUNTRY, pCountryCode);
        refreshConfig(pCountryCode);
    }

    private void refreshConfig(String pCountryCode) {
        ConfigProvider mConfigProvider = new ConfigProvider();
        Qualifier qualifier = new Qualifier();
        qualifier.put(Qualifier.QualifierType.COUNTRY, pCountryCode);
        configMap = mConfigProvider.readConfig(qualifier);
    }

    public Locale getLocale() {
        Resources res = getResources();
        Configuration conf = null;
        if (res != null) {
            conf = res.getConfiguration();
        }
        // Null when resources or their configuration are unavailable.
        return conf != null ? conf.locale : null;
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated processes, so on devices instance normally
        // stays set for the process lifetime.
        instance = null;
        super.onTerminate();
    }

    public AuthenticationManager getAuthManager() {
        return authManager;
    }

    public AdmiralAgent getAdmiralAgent() {
        // The cast relies on admiralAgent holding the value from AdmiralAgent.getInstance().
        return (AdmiralAgent) admiralAgent;
    }

    public CookieAgent getCookieAgent() {
        return cookieAgent;
    }

    public ServiceAgent getAlexandriaAgent() {
        return alexandriaAgent;
    }

    public StoreAppMode getStoreAppMode() {
        // Enum.valueOf throws IllegalArgumentException unless APP_MODE exactly matches a constant
        // name.
        return StoreAppMode.valueOf(getConfigMap().getString("APP_MODE"));
    }

    /**
     * Register broadcast receiver for listening to any changes to power save settings from Android
     */
    private void initPowerManagerBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED);
        filter.addAction(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED);
        BroadcastReceiver powerManagerBroadcastReceiver = new PowerManagerReceiver();
        // Registered on the Application context rather than an activity, so it is not tied to any
        // screen's lifecycle.
        registerReceiver(powerManagerBroadcastReceiver, filter);
    }

    /**
     * Method for accessing whether this is a Beta (Release) APK or not.
     */
    public static boolean isBetaApk() {
        // All four build-type checks return a constant false, so callers' true branches are never
        // taken.
        return false;
    }

    /**
     * Method for accessing whether this is a Gamma APK or not.
     */
    public static boolean isGammaApk() {
        return false;
    }

    /**
     * Method for accessing whether this is a Local Test APK or not.
     */
    public static boolean isLocalTestApk() {
        return false;
    }

    /**
     * Method for accessing whether this is a UITest APK or not.
     */
    public static boolean isUITestApk() {
        return false;
    }

    public enum StoreAppState {
        ONBOARDING,
        EXECUTION,
        LOGGED_OUT
    }
}
