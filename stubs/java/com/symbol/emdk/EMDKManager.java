/**
 * Stand-in for the Zebra EMDK's EMDKManager: on a device with a scanner (ScannerDevice) getEMDKManager
 * answers SUCCESS and opens the listener afterwards on the main thread, as the EMDK service does; a host has
 * none, so it answers FAILURE and the listener is never opened. The manager's feature methods keep the
 * features handed out until they are released.
 */
package com.symbol.emdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.symbol.emdk.barcode.BarcodeManager;
import com.symbol.emdk.barcode.ScannerDevice;

import java.util.EnumMap;
import java.util.Map;

public class EMDKManager {
    private final Map<FEATURE_TYPE, BarcodeManager> features = new EnumMap<>(FEATURE_TYPE.class);

    private EMDKManager() {
    }

    public static EMDKResults getEMDKManager(Context context, EMDKListener listener) {
        if (ScannerDevice.isPresent()) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onOpened(new EMDKManager()));
            return new EMDKResults(EMDKResults.STATUS_CODE.SUCCESS, "EMDK service opening");
        }
        return new EMDKResults(EMDKResults.STATUS_CODE.FAILURE, "No EMDK service on this device: there is no scanner");
    }

    public synchronized Object getInstance(FEATURE_TYPE type) {
        if (type != FEATURE_TYPE.BARCODE) {
            throw new IllegalArgumentException("Feature not available: " + type);
        }
        BarcodeManager manager = features.get(type);
        if (manager == null) {
            manager = new BarcodeManager();
            features.put(type, manager);
        }
        return manager;
    }

    public synchronized void release(FEATURE_TYPE type) {
        features.remove(type);
    }

    public synchronized void release() {
        features.clear();
    }

    public interface EMDKListener {
        void onOpened(EMDKManager emdkManager);

        void onClosed();
    }

    public enum FEATURE_TYPE {
        BARCODE,
        PROFILE
    }
}
