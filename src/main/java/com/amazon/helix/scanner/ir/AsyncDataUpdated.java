/*
 * Carries one EMDK scan result from the thread that reports it to the main thread: doInBackground
 * takes the first decoded string, and onPostExecute passes it, null included, to the manager's
 * invokeListeners.
 */
package com.amazon.helix.scanner.ir;

import android.os.AsyncTask;

import com.symbol.emdk.barcode.ScanDataCollection;

import timber.log.Timber;

public class AsyncDataUpdated extends AsyncTask<ScanDataCollection, Void, String> {

    private final ScanManager scanManager;

    public AsyncDataUpdated(ScanManager scanManager) {
        this.scanManager = scanManager;
    }

    @Override
    protected String doInBackground(ScanDataCollection... params) {
        ScanDataCollection scanDataCollection = params[0];
        // Only the first entry is read; with no entries, null goes on to invokeListeners.
        if ((scanDataCollection.getScanData() == null) || scanDataCollection.getScanData().isEmpty()) {
            Timber.w("Received onData() with null or empty results");
            return null;
        }
        ScanDataCollection.ScanData scanData = scanDataCollection.getScanData().get(0);
        String data = scanData.getData();
        Timber.d("onData(%s)", data);
        return data;
    }

    @Override
    protected void onPostExecute(String data) {
        this.scanManager.invokeListeners(data);
    }
}
