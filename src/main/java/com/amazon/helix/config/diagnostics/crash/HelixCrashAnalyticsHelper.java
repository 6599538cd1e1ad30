/*
 * Wires crash reporting into the app. initializeCrashDetectionHelper sets up the crash library
 * with this device's type and id and the production domain, then attaches a collector that tags
 * reports with the store id. It also records the login country and reports success or failure as
 * an analytics event. The other methods act on the shared CrashDetectionHelper only when
 * getInstance() returns one, and can be called again when the stored store id or country changes.
 */
package com.amazon.helix.config.diagnostics.crash;

import android.content.Context;
import android.content.SharedPreferences;

import com.amazon.client.metrics.common.AndroidMetricsFactoryImpl;
import com.amazon.client.metrics.common.MetricsFactory;
import com.amazon.device.crashmanager.CrashDetailsCollectable;
import com.amazon.device.crashmanager.CrashDetectionHelper;
import com.amazon.device.crashmanager.Domain;
import com.amazon.device.crashmanager.DomainChooser;
import com.amazon.helix.R;
import com.amazon.helix.android.Utils;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.event.pinpoint.HelixAnalyticsEvent;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public final class HelixCrashAnalyticsHelper {

  private HelixCrashAnalyticsHelper() {}

  private static final String CRASH_ATTRIBUTE_STORE_ID_KEY = "StoreId";
  private static final String CRASH_ATTRIBUTE_STORE_ID_DEFAULT_VALUE = "DefaultStoreId";
  private static final String CRASH_ATTRIBUTE_COR_DEFAULT_VALUE = "DefaultCOR";

  public static void initializeCrashDetectionHelper(
      @Nonnull Context context, @Nonnull SharedPreferences sharedPreferences) {
    try {
      Context applicationContext = context.getApplicationContext();
      // The device type comes from an app resource, and the id is derived by Utils from the given
      // preferences.
      String deviceType = applicationContext.getString(R.string.amazon_dms_deviceType);
      String deviceId = Utils.INSTANCE.getUniqueID(sharedPreferences);
      MetricsFactory metricsFactory = AndroidMetricsFactoryImpl.getInstance(applicationContext);
      // Always picks the production domain, which is also what the log line below prints.
      DomainChooser domainChooser = () -> Domain.PROD;
      CrashDetectionHelper.setUpCrashDetection(
              deviceType,
              deviceId,
              metricsFactory,
              domainChooser,
              context,
              true,
              true,
              true)
          .appendCrashDetailsCollector(getDefaultCollector(sharedPreferences));

      // Placed after setup because it acts only when CrashDetectionHelper.getInstance() returns an
      // instance.
      updateCountryOfResidence(sharedPreferences);

      Timber.i(
          "Initialized Crash Detection Helper with deviceId: %s, deviceType: %s, domain: %s",
          deviceId, deviceType, domainChooser.chooseDomain());

      HelixAnalyticsClient.getInstance(context)
          .sendEvent(
              new HelixAnalyticsEvent(Event.CRASH_DETECTION_HELPER_INITIALIZATION_SUCCEEDED));
    } catch (Exception e) {
      Timber.e(e, "Caught exception while trying to set up crash detection helper");
      HelixAnalyticsClient.getInstance(context)
          .sendEvent(new HelixAnalyticsEvent(Event.CRASH_DETECTION_HELPER_INITIALIZATION_FAILED));
    }
  }

  public static void sendCaughtException(@Nonnull Throwable throwable) {
    Timber.d("Sending caught exception for crash analytics");
    CrashDetectionHelper crashDetectionHelper = CrashDetectionHelper.getInstance();
    if (crashDetectionHelper != null) {
      crashDetectionHelper.caughtException(throwable);
    }
  }

  public static void updateCountryOfResidence(@Nonnull SharedPreferences sharedPreferences) {
    CrashDetectionHelper crashDetectionHelper = CrashDetectionHelper.getInstance();
    if (crashDetectionHelper != null) {
      // A missing key yields DefaultCOR, and the check below maps a stored empty string to it as
      // well.
      String cor = sharedPreferences.getString("CURRENT_LOGIN_COUNTRY", CRASH_ATTRIBUTE_COR_DEFAULT_VALUE);
      if (StringUtils.isEmpty(cor)) {
        cor = CRASH_ATTRIBUTE_COR_DEFAULT_VALUE;
      }
      Timber.i("Updating login country to %s", cor);
      crashDetectionHelper.setCountryOfResidence(cor);
    }
  }

  /**
   * Appends a collector built from the current store id, so crash details reflect a changed
   * store_id only after this is called.
   */
  public static void updateDefaultCollector(@Nonnull SharedPreferences sharedPreferences) {
    CrashDetectionHelper crashDetectionHelper = CrashDetectionHelper.getInstance();
    if (crashDetectionHelper != null) {
      crashDetectionHelper.appendCrashDetailsCollector(getDefaultCollector(sharedPreferences));
    }
  }

  private static CrashDetailsCollectable getDefaultCollector(@Nonnull SharedPreferences sharedPreferences) {
    String storeId = sharedPreferences.getString("store_id", CRASH_ATTRIBUTE_STORE_ID_DEFAULT_VALUE);
    if (StringUtils.isEmpty(storeId)) {
      storeId = CRASH_ATTRIBUTE_STORE_ID_DEFAULT_VALUE;
    }
    Timber.i("Updating store id to %s", storeId);
    String finalStoreId = storeId;
    // The collector ignores its argument and returns a new map holding only StoreId, fixed at the
    // value read above. For example, a stored 42 gives {StoreId=42} even if the preference later
    // changes.
    return e -> {
      Map<String,String> map = new HashMap<>();
      map.put(CRASH_ATTRIBUTE_STORE_ID_KEY, finalStoreId);
      return map;
    };
  }
}
