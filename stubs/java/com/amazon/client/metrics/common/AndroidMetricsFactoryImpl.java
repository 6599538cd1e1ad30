/** Stand-in for the metrics client's common AndroidMetricsFactoryImpl: one MetricsFactory that writes counters to the log. */
package com.amazon.client.metrics.common;

import android.content.Context;
import android.util.Log;

public final class AndroidMetricsFactoryImpl implements MetricsFactory {
    private static AndroidMetricsFactoryImpl instance;

    private final String packageName;

    private AndroidMetricsFactoryImpl(String packageName) {
        this.packageName = packageName;
    }

    public static synchronized MetricsFactory getInstance(Context context) {
        if (instance == null) {
            instance = new AndroidMetricsFactoryImpl(context.getPackageName());
        }
        return instance;
    }

    @Override
    public void recordCounter(String program, String source, String counter, double value) {
        Log.i("Metrics", packageName + " " + program + "/" + source + " " + counter + "=" + value);
    }
}
