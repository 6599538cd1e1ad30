/*
 * Sets up crash detection for the app and tags crash reports with a store id read from shared
 * preferences. initializeCrashDetectionHelper reads the device type from resources and the device
 * id from storage. It then creates the detection helper against the production domain with no-op
 * metrics and appends a store-id collector. updateDefaultCollector appends a fresh collector
 * later, once a helper instance exists. Both build their collector through getDefaultCollector,
 * which reads the store id at call time.
 */
package com.amazon.helix.config.crash;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.amazon.client.metrics.common.NullMetricsFactory;
import com.amazon.device.crashmanager.CrashDetailsCollectable;
import com.amazon.device.crashmanager.CrashDetectionHelper;
import com.amazon.device.utils.det.Domain;
import com.amazon.device.utils.det.DomainChooser;
import com.amazon.helix.R;
import com.amazon.helix.domain.SharedPreferenceKey;
import com.amazon.helix.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

public final class HelixCrashAnalyticsHelper {

  private static final String TAG = HelixCrashAnalyticsHelper.class.getSimpleName();
  private static final String CRASH_ATTRIBUTE_STORE_ID_KEY = "StoreId";
  private static final String CRASH_ATTRIBUTE_STORE_ID_DEFAULT_VALUE = "DefaultStoreId";
  private static final String DEVICE_ID_DEFAULT_VALUE = "DefaultDeviceId";
  private HelixCrashAnalyticsHelper() {
  }

  /**
   * An exception during setup is logged and not rethrown, so the calling activity's startup
   * continues without crash detection.
   */
  public static void initializeCrashDetectionHelper( @Nonnull final Context context, @Nonnull final SharedPreferences capacitorStorage){
    try{
        String deviceType = context.getApplicationContext().getString(R.string.helix_dms_deviceType);
        // Falls back to DefaultDeviceId when no device id has been stored.
        String deviceId =  capacitorStorage.getString(SharedPreferenceKey.DEVICE_ID, DEVICE_ID_DEFAULT_VALUE);
        NullMetricsFactory metricsFactory = new NullMetricsFactory();
        // Crash reports always go to the production domain
        DomainChooser domainChooser = () -> Domain.PROD;

        CrashDetectionHelper crashDetectionHelper = CrashDetectionHelper.setUpCrashDetection(deviceType, deviceId, metricsFactory, domainChooser, context, true, true, true);
        crashDetectionHelper.appendCrashDetailsCollector(getDefaultCollector(capacitorStorage));
        Log.i(TAG, "Initialized Crash Detection Helper with deviceId:" + deviceId + ", deviceType: " + deviceType + ", domain: " + domainChooser.chooseDomain());
    }catch (Exception e){
      Log.e(TAG, "Caught exception while trying to set up crash detection helper",e);
    }
  }

  /**
   * If getInstance returns null, the store id change is only dropped, with nothing logged.
   */
  public static void updateDefaultCollector(@Nonnull final SharedPreferences capacitorStorage){
    CrashDetectionHelper crashDetectionHelper = CrashDetectionHelper.getInstance();
    if(crashDetectionHelper!= null){
      crashDetectionHelper.appendCrashDetailsCollector(getDefaultCollector(capacitorStorage));
    }
  }

  private static CrashDetailsCollectable getDefaultCollector(@Nonnull final SharedPreferences capacitorStorage){
    String storeId = CRASH_ATTRIBUTE_STORE_ID_DEFAULT_VALUE;
    String sharedValue = capacitorStorage.getString(SharedPreferenceKey.STORE_ID, CRASH_ATTRIBUTE_STORE_ID_DEFAULT_VALUE);
    // A blank stored value such as "  " is replaced by DefaultStoreId, the same as a missing key.
    if (!StringUtil.isEmptyOrWhitespace(sharedValue )) {
      storeId = sharedValue;
    }

    Log.i(TAG, "Updating store id to " + storeId);

    // The lambda captures the value read now, so a later preference change needs a new collector
    // to be reported.
    final String finalStoreId = storeId;
    return crashDetails -> {
      Map<String, String> customAttributes = new HashMap<>();
      customAttributes.put(CRASH_ATTRIBUTE_STORE_ID_KEY, finalStoreId);
      return customAttributes;
    };
  }

}
