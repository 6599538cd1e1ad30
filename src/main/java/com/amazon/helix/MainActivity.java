package com.amazon.helix;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.amazon.helix.config.crash.HelixCrashAnalyticsHelper;
import com.amazon.helix.domain.MainConstants;
import com.amazon.helix.domain.SharedPreferenceKey;
import com.amazon.helix.util.ViewUtils;
import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {

  private final String TAG = this.getClass().getSimpleName();
  private SharedPreferences.OnSharedPreferenceChangeListener storeIdListener;
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Landscape only on the Paypoint-T3 model and portrait on all others; the user may still
    // rotate to the reverse variant.
    setRequestedOrientation(ViewUtils.getScreenOrientation());

    SharedPreferences capacitorStorage = getApplicationContext().getSharedPreferences(MainConstants.HELIX_SHARED_PREFERENCE, Context.MODE_PRIVATE);

    // When the web layer writes a new store id, a fresh collector is appended so later crash
    // reports carry it. The listener is kept in a field: SharedPreferences holds listeners weakly.
    storeIdListener = (prefs, key) -> {
      if(SharedPreferenceKey.STORE_ID.equals(key)) {
        Log.i(TAG, "Store id changed. Updating crash collector details");
        HelixCrashAnalyticsHelper.updateDefaultCollector(prefs);
      }

    };
    capacitorStorage.registerOnSharedPreferenceChangeListener(storeIdListener);

    HelixCrashAnalyticsHelper.initializeCrashDetectionHelper(this, capacitorStorage);
  }
}
