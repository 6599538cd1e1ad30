package com.amazon.switchyard.logging;

/**
 * Emits a time-to-live completion metric, which a reset call re-arms.
 */
interface TimeToLiveMetricEmitter {
    void recordSdkCompletedTimeToLiveEvent();

    void resetShouldRecordSdkCompletedTimeToLiveEvent();
}
