/*
 * Watches light sensor readings and reports each fall into darkness once, not once per reading.
 * The first value below the threshold goes to the consumer and emits a metric, then later dark
 * readings are ignored until a reading at or above the threshold re-arms the listener.
 */
package com.amazon.helix.ui.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;

import io.reactivex.functions.Consumer;

import lombok.NonNull;

import timber.log.Timber;

/**
 * Passes a light reading to the consumer and emits TOO_DARK_MESSAGE_DISPLAY only for a reading
 * strictly below darknessThreshold while thresholdMet is false. A reading at or above
 * darknessThreshold clears thresholdMet.
 */
public class LowLightSensorListener implements SensorEventListener {
    private Consumer<SensorEvent> sensorChangeConsumer;
    private float darknessThreshold;
    private MetricUtils metricUtils;
    /**
     * Latch set after a dark reading is reported; it blocks repeat reports while the light stays
     * low.
     */
    private boolean thresholdMet = false;

    public LowLightSensorListener(float darknessThreshold, @NonNull Consumer<SensorEvent> sensorChangeConsumer,
                                  @NonNull MetricUtils metricUtils) {
        if (sensorChangeConsumer == null) {
            throw new IllegalArgumentException("sensorChangeConsumer is null");
        }
        if (metricUtils == null) {
            throw new IllegalArgumentException("metricUtils is null");
        }
        this.darknessThreshold = darknessThreshold;
        this.sensorChangeConsumer = sensorChangeConsumer;
        this.metricUtils = metricUtils;
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Only values[0] is compared; with a threshold of 10, readings 5, 3, 12, 4 report at 5,
        // skip 3, re-arm at 12 and report again at 4.
        float lightVal = sensorEvent.values[0];
        if (!thresholdMet && (lightVal < darknessThreshold)) {
            try{
                sensorChangeConsumer.accept(sensorEvent);
            } catch (Exception e){
                Timber.e(e, "Exception occurred while binding data");
            }
            metricUtils.emitMetric(MetricUtils.MetricName.TOO_DARK_MESSAGE_DISPLAY, "onSensorChanged");
            thresholdMet = true;
        } else if (lightVal >= darknessThreshold) {
            thresholdMet = false;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
        //noop
    }

}
