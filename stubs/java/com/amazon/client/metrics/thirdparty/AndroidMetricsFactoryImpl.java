/**
 * Stand-in for the metrics client's AndroidMetricsFactoryImpl: holds the configuration, OAuth helper, device
 * type and id set before getInstance, and gives one MetricsFactory that writes each recorded event to the
 * log (android.util.Log) with the batch pipeline that the configuration names for its priority and channel.
 * An event whose priority and channel have no pipeline is dropped, with a warning. Nothing is sent anywhere.
 */
package com.amazon.client.metrics.thirdparty;

import android.content.Context;
import android.util.Log;

import com.amazon.client.metrics.thirdparty.batch.creator.PriorityChannelPair;
import com.amazon.client.metrics.thirdparty.configuration.MetricsBatchPipelineConfiguration;
import com.amazon.client.metrics.thirdparty.configuration.MetricsConfiguration;
import com.amazon.client.metrics.thirdparty.transport.OAuthHelper;

public final class AndroidMetricsFactoryImpl implements MetricsFactory {
    private static final String TAG = "Metrics";

    private static MetricsConfiguration configuration;
    private static OAuthHelper oAuthHelper;
    private static String deviceType;
    private static String deviceId;
    private static AndroidMetricsFactoryImpl instance;

    private AndroidMetricsFactoryImpl() {
    }

    public static synchronized void setMetricsConfiguration(MetricsConfiguration metricsConfiguration) {
        configuration = metricsConfiguration;
    }

    public static synchronized void setOAuthHelper(Context context, OAuthHelper helper) {
        oAuthHelper = helper;
    }

    public static synchronized void setDeviceType(Context context, String type) {
        deviceType = type;
    }

    public static synchronized void setDeviceId(Context context, String id) {
        deviceId = id;
    }

    public static synchronized MetricsFactory getInstance(Context context) {
        if (instance == null) {
            instance = new AndroidMetricsFactoryImpl();
            Log.i(TAG, "Metrics factory for device type " + deviceType + ", device " + deviceId
                    + (oAuthHelper == null ? ", no OAuth helper" : ", OAuth helper set") + ": " + configuration);
        }
        return instance;
    }

    @Override
    public MetricEvent createMetricEvent(String program, String source) {
        return new MetricEvent(program, source);
    }

    @Override
    public void record(MetricEvent event, Priority priority, Channel channel) {
        MetricsBatchPipelineConfiguration pipeline;
        synchronized (AndroidMetricsFactoryImpl.class) {
            pipeline = configuration == null ? null
                    : configuration.getPipelineConfiguration(new PriorityChannelPair(priority, channel));
        }
        if (pipeline == null) {
            Log.w(TAG, "No pipeline for " + priority + "/" + channel + ", dropped: " + event);
            return;
        }
        Log.i(TAG, "[" + pipeline.getDirectoryName() + "] " + priority + "/" + channel + " device " + deviceId
                + ": " + event);
    }
}
