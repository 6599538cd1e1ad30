/*
 * Holds the Dagger bindings for app-wide services, built around the Context handed to the
 * constructor: preferences, metrics and logging, JSON mappers, hashing and salt storage, feature
 * config adapters, scanner objects, schedulers and resource-backed values. Many providers read the
 * stored context directly. Others take their inputs as parameters, so Dagger resolves shared
 * singletons such as MetricUtils, Gson and SharedPreferences once and passes the same instances to
 * every dependent binding. Several bindings share a type, so @Named strings must match exactly at
 * the injection point.
 */
package com.amazon.helix.config;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.ConnectivityManager;

import com.amazon.client.metrics.thirdparty.AndroidMetricsFactoryImpl;
import com.amazon.helix.R;
import com.amazon.helix.android.Utils;
import com.amazon.helix.auth.dagger.AuthComponent;
import com.amazon.helix.auth.metrics.HelixOAuthHelper;
import com.amazon.helix.config.db.GreenDaoMigration;
import com.amazon.helix.config.db.Migration;
import com.amazon.helix.config.diagnostics.logs.LogManagerWrapper;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.config.diagnostics.metrics.MetricsConfigurationWrapper;
import com.amazon.helix.config.secure.encryption.EncryptionManager;
import com.amazon.helix.config.secure.hashing.StringHasher;
import com.amazon.helix.config.secure.hashing.pickupcode.AllPickupCodeHasher;
import com.amazon.helix.config.secure.hashing.pickupcode.PickupCodeHasher;
import com.amazon.helix.config.secure.keystore.KeyStoreManager;
import com.amazon.helix.config.secure.salt.SaltManager;
import com.amazon.helix.config.secure.salt.SaltStorageManager;
import com.amazon.helix.domain.HelixReturnConfigAdapter;
import com.amazon.helix.domain.PackageTypeTranslator;
import com.amazon.helix.domain.SurveyConfigAdapter;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.featureConfiguration.counterPlus.CounterPlusConfigAdapter;
import com.amazon.helix.featureConfiguration.forceUpdate.ForceUpdateConfigAdapter;
import com.amazon.helix.featureConfiguration.irscanner.IRScannerConfigAdapter;
import com.amazon.helix.featureConfiguration.lockerPlusPFLF.LockerPlusPFLFConfigAdapter;
import com.amazon.helix.featureConfiguration.pickup.PickupConfigAdapter;
import com.amazon.helix.provider.HelixFeatureProvider;
import com.amazon.helix.remote.dagger.RemoteComponent;
import com.amazon.helix.remote.sync.RemoteDataSyncCoordinator;
import com.amazon.helix.scanner.ir.ScanKeyProcessor;
import com.amazon.helix.scanner.ir.ScanManager;
import com.amazon.helix.scanner.ir.TC55SoftScanManager;
import com.amazon.helix.serializers.JsonRequiredTypeFactory;
import com.amazon.helix.ui.callbacks.HelixActivityLifeCycleCallbacks;
import com.amazon.helix.ui.settings.SettingsItem;
import com.amazon.switchyard.logging.LogDeviceInfo;
import com.amazon.switchyard.logging.LogManager;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.google.common.collect.Lists;
import com.google.common.hash.HashFunction;
import com.google.common.hash.Hashing;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Provides;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Named;
import javax.inject.Singleton;

import lombok.NonNull;

import org.greenrobot.eventbus.EventBus;

/**
 * Listing RemoteComponent and AuthComponent as subcomponents makes them children of any component
 * that installs this module, so code bound in that graph can obtain their builders.
 */
@dagger.Module(subcomponents = { RemoteComponent.class, AuthComponent.class })
public class HelixModule {

    // Set once in the constructor and read by many providers here; context() hands out this same
    // object, so the Context binding and the field are one instance.
    private Context context;

    public HelixModule(Context context) {
        this.context = context;
        new PackageTypeTranslator(context);
    }

    @Provides
    @Singleton
    public static Gson gson() {
        // Static, so Dagger needs no module instance to call it. Java field names map to
        // lower-case underscore names, so pickupCode is written and read as pickup_code. Dates
        // keep minutes and a zone offset such as -0800 but drop seconds, so a Date that
        // round-trips comes back at whole minutes.
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .registerTypeAdapterFactory(JsonRequiredTypeFactory.jsonRequiredTypeFactory())
                .setDateFormat("yyyy-MM-dd HH:mmZ")
                .create();
    }

    @Provides
    @Singleton
    public Context context() {
        return context;
    }

    @Provides
    @Singleton
    public SharedPreferences sharedPreferences() {
        // Names a private preference file; every binding that takes SharedPreferences, plus the
        // direct calls in metricUtils and logManagerWrapper, works on this file.
        return context.getSharedPreferences("com.amazon.helix", Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    public MetricUtils metricUtils() {
        // The static metrics factory is configured first (configuration, OAuth helper, device
        // type, device ID) and getInstance runs last, so the MetricUtils is built from a factory
        // that already carries these settings.
        AndroidMetricsFactoryImpl.setMetricsConfiguration(MetricsConfigurationWrapper.createMetricsConfiguration());
        AndroidMetricsFactoryImpl.setOAuthHelper(context, new HelixOAuthHelper());

        String deviceType = context.getString(R.string.amazon_dms_deviceType);
        AndroidMetricsFactoryImpl.setDeviceType(context, deviceType);

        // Calls the provider method directly rather than through Dagger; it reads the same
        // preference file as the SharedPreferences binding, and logManagerWrapper makes the same
        // call for its own ID.
        String deviceId = Utils.INSTANCE.getUniqueID(sharedPreferences());
        AndroidMetricsFactoryImpl.setDeviceId(context, deviceId);

        return new MetricUtils(AndroidMetricsFactoryImpl.getInstance(context), deviceId);
    }

    @Provides
    @Singleton
    public HelixAnalyticsClient analyticsClient() {
        return new HelixAnalyticsClient(context.getApplicationContext());
    }

    @Provides
    @Singleton
    public LogManagerWrapper logManagerWrapper(@NonNull EventBus eventBus, @NonNull MetricUtils metricUtils) {
        // A null argument stops construction with IllegalArgumentException before anything reads
        // it.
        if (eventBus == null) {
            throw new IllegalArgumentException("eventBus is null");
        }
        if (metricUtils == null) {
            throw new IllegalArgumentException("metricUtils is null");
        }

        String uniqueId = Utils.INSTANCE.getUniqueID(sharedPreferences());
        // The build label literal carries 482, the same number appBuildVersion returns; nothing in
        // code links the two, so each must be edited on its own. The log push interval, time to
        // live and file quantity are passed on as resource strings.
        return new LogManagerWrapper(context, LogManager.getInstance(), new LogDeviceInfo(
                "0.5-482-fca91f8-prod",
                uniqueId,
                context.getString(R.string.awsAccountId),
                context.getString(R.string.identityPoolId),
                context.getString(R.string.unauthUrlId)
        ), eventBus, metricUtils, uniqueId,
                context.getString(R.string.helixModule_settings_log_logPushIntervalInMinutes),
                context.getString(R.string.helixModule_settings_log_logPushTimeToLive),
                context.getString(R.string.helixModule_settings_log_logPushFileQuantity),
                false);
    }

    @Provides
    @Singleton
    @Named("packageLogTimestampFormat")
    public SimpleDateFormat dateTimeFormatter() {
        // The pattern comes from resources, and the locale is the default at the time of first
        // injection; since this is a singleton, later locale changes do not reach this formatter.
        return new SimpleDateFormat(
                context.getResources().getString(R.string.helixModule_settings_package_logTimestampFormat),
                Locale.getDefault());
    }

    @Provides
    @Named("milliseconds.wait.log.manager.restart")
    @Singleton
    public int millisecondsWaitLogManagerRestart() {
        // Read from an integer resource; injectors must use this exact @Named string to receive
        // it, because other int bindings exist in this module.
        return context.getResources().getInteger(
                R.integer.milliseconds_wait_log_manager_restart);
    }

    @Provides
    @Singleton
    public List<SettingsItem> settingItemList() {
        // Lists.newArrayList returns a growable ArrayList, which the add calls below rely on; a
        // fixed-size list would throw on add.
        List<SettingsItem> settingItemList = Lists.newArrayList(
                new SettingsItem(context.getResources().getString(R.string.legal), true),
                new SettingsItem(context.getResources().getString(R.string.location_inventory), true),
                new SettingsItem(context.getResources().getString(R.string.app_menu_option_sign_out), false)
        );
        settingItemList.add(new SettingsItem(context.getResources().getString(R.string.multi_container_close), false));
        // List order is the add order. With all five debug flags off the list holds seven items:
        // legal, location inventory, sign out, multi container close, fill survey, tutorial and
        // support. With all flags on it holds twelve: the C2C survey item sits before fill survey,
        // and the other debug items sit between tutorial and support.
        if (context.getResources().getBoolean(R.bool.should_show_debug_c2c_survey)) {
            settingItemList.add(new SettingsItem(context.getResources().getString(R.string.debug_create_c2c_survey), false));
        }
        settingItemList.add(new SettingsItem(context.getResources().getString(R.string.fill_survey), false));
        settingItemList.add(new SettingsItem(context.getResources().getString(R.string.tutorial), true));
        if (context.getResources().getBoolean(R.bool.should_show_debug_inventory)) {
            settingItemList.add(new SettingsItem(context.getResources().getString(R.string.debug_inventory), false));
        }
        if (context.getResources().getBoolean(R.bool.should_show_debug_return)) {
            settingItemList.add(new SettingsItem(context.getResources().getString(R.string.debug_return), true));
        }
        if (context.getResources().getBoolean(R.bool.should_show_debug_scan_lib)) {
            SettingsItem debugScanLib = new SettingsItem(context.getResources().getString(R.string.debug_scan_lib), false);
            // The only item in this list on which the switch flag is set here.
            debugScanLib.setShouldDisplaySwitch(true);
            settingItemList.add(debugScanLib);
        }
        if (context.getResources().getBoolean(R.bool.should_show_debug_task)) {
            settingItemList.add(new SettingsItem(context.getResources().getString(R.string.debug_task), true));
        }

        settingItemList.add(new SettingsItem(context.getResources().getString(R.string.support), true));

        return settingItemList;
    }


    @Provides
    @Singleton
    public EventBus eventBuilder() {
        // Returns the process-wide default bus, so subscribers registered through this binding and
        // code calling EventBus.getDefault() directly share one bus.
        return EventBus.getDefault();
    }

    @Provides
    @Singleton
    public List<Migration> getMigrations() {
        List<Migration> migrations = new ArrayList<>();
        migrations.add(new GreenDaoMigration());
        return migrations;
    }

    @Provides
    @Named("HelixPackageName")
    public String packageName() {
        // Not scoped, so each request re-reads the package name from the stored context.
        return context.getPackageName();
    }

    @Provides
    public JobScheduler jobScheduler() {
        // Not scoped, so each request asks the stored context for the system service and casts it.
        return (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    @Provides
    @Singleton
    public KeyStoreManager keyStoreManager(Context context, MetricUtils metricUtils) {
        String alias = context.getString(R.string.keyStoreAlias);
        return new KeyStoreManager(alias, metricUtils);
    }

    @Provides
    @Singleton
    public HashFunction hashFunction() {
        // Guava's SHA-256 HashFunction is stateless, so one shared instance serves every consumer.
        return Hashing.sha256();
    }

    @Provides
    @Singleton
    public PickupCodeHasher pickupCodeHasher(SaltManager saltManager,
                                             StringHasher stringHasher) {
        // SaltManager and StringHasher are not provided in this module, so Dagger resolves them
        // from elsewhere in the graph.
        return new AllPickupCodeHasher(saltManager, stringHasher);
    }

    @Provides
    @Singleton
    public SaltStorageManager saltStorageManager(ObjectMapper objectMapper,
                                                 SharedPreferences sharedPreferences, MetricUtils metricUtils, EncryptionManager encryptionManager) {
        // Receives the ObjectMapper configured in mapper() and the shared preference file.
        return new SaltStorageManager(objectMapper, sharedPreferences, metricUtils, encryptionManager);
    }

    @Provides
    @Singleton
    public SimpleModule getSimpleModule() {
        // Registered by mapper(); as created here it carries no serializers or deserializers, so
        // registering it adds nothing.
        return new SimpleModule();
    }

    @Provides
    @Singleton
    public ObjectMapper mapper(@NonNull SimpleModule simpleModule) {
        if (simpleModule == null) {
            throw new IllegalArgumentException("simpleModule is null");
        }

        ObjectMapper mapper = new ObjectMapper();
        // Enums are written with toString() and read by matching toString(), not name(). A
        // constant FOO whose toString() returns "foo" is stored as "foo", so changing a toString()
        // stops earlier stored JSON from reading back.
        mapper.configure(DeserializationFeature.READ_ENUMS_USING_TO_STRING, true);
        mapper.configure(SerializationFeature.WRITE_ENUMS_USING_TO_STRING, true);
        // Fields of any visibility, private ones included, are detected without needing getters.
        mapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
        mapper.registerModule(simpleModule);
        // Keep boolean "is" getters out of serialization; fields are used instead.
        mapper.setVisibility(PropertyAccessor.IS_GETTER, JsonAutoDetect.Visibility.NONE);
        return mapper;
    }

    @Provides
    @Singleton
    public ConnectivityManager providesConnectivityManager(@NonNull Context context) {
        // Rejects a null Context with IllegalArgumentException before asking it for the
        // connectivity service.
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Provides
    @Singleton
    public ToneGenerator toneGenerator() {
        // Keeps one ToneGenerator on the notification stream for the component's life; the volume
        // resource is taken as a percentage in ToneGenerator's 0 to 100 range.
        return new ToneGenerator(AudioManager.STREAM_NOTIFICATION, context.getResources().getInteger(R.integer.beep_volume_percentage));
    }

    @Provides
    @Named("numberOfProcessedEventsToLog")
    public int numberOfProcessedEventsToLog() {
        // Not scoped, so each injection reads the integer resource again.
        return context.getResources().getInteger(R.integer.number_of_processed_events_to_log);
    }

    @Provides
    @Singleton
    @Named("appBuildVersion")
    public String appBuildVersion() {
        // Always the string "482"; String.valueOf never returns null, so the factory's null check
        // cannot fire.
        return String.valueOf(482);
    }

    @Provides
    @Singleton
    public ForceUpdateConfigAdapter forceUpdateAdapter(HelixFeatureProvider helixFeatureProvider, Gson gson, MetricUtils metricUtils) {
        return new ForceUpdateConfigAdapter(helixFeatureProvider, gson, metricUtils);
    }

    @Provides
    @Singleton
    public HelixReturnConfigAdapter helixReturnConfigAdapter(HelixFeatureProvider helixFeatureProvider, Gson gson, MetricUtils metricUtils) {
        return new HelixReturnConfigAdapter(helixFeatureProvider, gson, metricUtils);
    }

    @Provides
    @Singleton
    public PickupConfigAdapter pickupConfigAdapter(HelixFeatureProvider helixFeatureProvider, Gson gson, MetricUtils metricUtils) {
        return new PickupConfigAdapter(helixFeatureProvider, gson, metricUtils);
    }

    @Provides
    @Singleton
    public SurveyConfigAdapter surveyConfigAdapter(HelixFeatureProvider helixFeatureProvider, Gson gson, MetricUtils metricUtils) {
        return new SurveyConfigAdapter(helixFeatureProvider, gson, metricUtils);
    }

    @Provides
    @Singleton
    public CounterPlusConfigAdapter counterPlusAdapter(HelixFeatureProvider featureProvider, Gson gsonInstance, MetricUtils metricUtils) {
        return new CounterPlusConfigAdapter(featureProvider, gsonInstance, metricUtils);
    }

    @Provides
    @Singleton
    public IRScannerConfigAdapter irScannerConfigAdapter(HelixFeatureProvider featureProvider, Gson gsonInstance, MetricUtils metricUtils) {
        return new IRScannerConfigAdapter(featureProvider, gsonInstance, metricUtils);
    }

    @Provides
    @Singleton
    public LockerPlusPFLFConfigAdapter lockerPlusPFLFAdapter(HelixFeatureProvider featureProvider, Gson gsonInstance, MetricUtils metricUtils) {
        return new LockerPlusPFLFConfigAdapter(featureProvider, gsonInstance, metricUtils);
    }

    /**
     * The IR scanner of the device (Zebra EMDK); on a device without one it stays unopened.
     */
    @Provides
    @Singleton
    public ScanManager provideScanManager(Context context) {
        return new TC55SoftScanManager(context);
    }

    @Provides
    @Singleton
    public ScanKeyProcessor provideScanKeyProcessor(ScanManager scanManager) {
        // Shares the single ScanManager with helixActivityLifeCycleCallbacks, so state held by the
        // scan manager is visible to both.
        return new ScanKeyProcessor(scanManager);
    }

    @Provides
    @Singleton
    public HelixActivityLifeCycleCallbacks helixActivityLifeCycleCallbacks(ScanManager scanManager) {
        return new HelixActivityLifeCycleCallbacks(scanManager);
    }

    @Provides
    @Singleton
    public RemoteDataSyncCoordinator remoteDataSyncCoordinator(SharedPreferences sharedPreferences) {
        return new RemoteDataSyncCoordinator(sharedPreferences);
    }

    @Provides
    @Named("MAIN_THREAD")
    @Singleton
    public Scheduler getMainThreadScheduler() {
        // Both schedulers share the type Scheduler, so the @Named strings MAIN_THREAD and
        // COMPUTATION_THREAD are the only way an injection point selects between them.
        return AndroidSchedulers.mainThread();
    }

    @Provides
    @Named("COMPUTATION_THREAD")
    @Singleton
    public Scheduler getComputationThreadScheduler() {
        return Schedulers.computation();
    }

    @Provides
    @Named("isLogUploadDisabled")
    @Singleton
    public boolean isLogUploadDisabled() {
        // A constant false, with no resource or preference behind it.
        return false;
    }
}
