package com.amazon.trans.storeapp.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.amazon.trans.storeapp.util.LogUtils;

/**
 * Power Manager Receiver logs whether the device is in battery saver mode,
 * in doze mode, or neither
 */
public class PowerManagerReceiver extends BroadcastReceiver{
    public static final String TAG =  PowerManagerReceiver.class.getSimpleName();
    /**
     * Receives and processes the broadcasted messages sent to android
     * from the  ACTION_DEVICE_*_CHANGED (where the two asterisks are
     * either IDLE or POWER_SAVE) and logs the current power mode.
     *
     * @param context     An object to your context. When your broadcast receiver is registered
     *                    in the manifest, the system passes a Context object when it calls your receiver
     * @param intent      The Intent being received which contains IDLE or POWER_SAVE
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Order decides the log line: when battery saver and doze are both on, only battery saver
        // is reported. The intent is never read, so the state is queried live on every broadcast.
        if(isPowerSaverModeOn(context)) {
            LogUtils.i(TAG, String.format("Power saver mode enabled."));
        } else if (isDozeModeOn(context)) {
            LogUtils.i(TAG, String.format("Doze mode enabled."));
        } else {
            // Logged when neither battery saver nor doze is on.
            LogUtils.i(TAG, String.format("Power saver mode disabled."));
        }
    }

    /**
     * The method returns true if the device is currently
     * in low-power mode (Battery Saver On),
     * False otherwise
     *
     * @param context Reference to the Context_service
     * @return True if low-power mode, False otherwise
     *            Note this method exists only on Android 5.0+ devices (API 21)
     */
    private boolean isPowerSaverModeOn(Context context) {
         return (((PowerManager)context.getSystemService(Context.POWER_SERVICE)).isPowerSaveMode());
    }

    /**
     *  The method returns true if Doze mode is currently on.
     *  Doze mode is a special power-saving feature that reduces
     *  power consumption for devices in static states.
     *  In idle (doze) mode, the system attempts to conserve battery
     *  by restricting apps' access to network and CPU-intensive services.
     *  Also it prevents apps from accessing the network and
     *  defers their jobs, syncs, and standard alarms.
     * @param context Reference to the Context_Service
     * @return True if Device in Doze Mode, False otherwise
     *             isDeviceIdleMode is available from Api level 23(Marshmallow)
     */
    private boolean isDozeModeOn(Context context) {
       // isDeviceIdleMode exists from API 23; the PowerManager is looked up again on each call.
       return (((PowerManager)context.getSystemService(Context.POWER_SERVICE)).isDeviceIdleMode());
    }

}
