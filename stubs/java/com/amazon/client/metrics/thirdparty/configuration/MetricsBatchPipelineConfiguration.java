/**
 * Stand-in for the metrics client's MetricsBatchPipelineConfiguration: how one pipeline batches, queues,
 * expires and sends metric events. The directory must be named and every size and time must be positive.
 */
package com.amazon.client.metrics.thirdparty.configuration;

public class MetricsBatchPipelineConfiguration {
    private final BatchQueueType queueType;
    private final String directoryName;
    private final int transmissionPeriodMillis;
    private final BatchTransmitterType transmitterType;

    public MetricsBatchPipelineConfiguration(BatchQueueType queueType, String directoryName,
            int maxBatchOpenTimeMillis, int checkBatchOpenTimeMillis, int maxBatchSizeBytes, int maxBatchEntries,
            int maxQueueSizeBytes, int maxQueueEntries, int expiryTimeMillis, int purgePeriodMillis,
            int transmissionPeriodMillis, BatchTransmitterType transmitterType) throws MetricsConfigurationException {
        if (queueType == null || transmitterType == null || directoryName == null || directoryName.isEmpty()) {
            throw new MetricsConfigurationException("Queue type, transmitter type and directory are needed");
        }
        int[] values = {maxBatchOpenTimeMillis, checkBatchOpenTimeMillis, maxBatchSizeBytes, maxBatchEntries,
                maxQueueSizeBytes, maxQueueEntries, expiryTimeMillis, purgePeriodMillis, transmissionPeriodMillis};
        for (int value : values) {
            if (value <= 0) {
                throw new MetricsConfigurationException("Pipeline " + directoryName + ": sizes and times must be positive");
            }
        }
        this.queueType = queueType;
        this.directoryName = directoryName;
        this.transmissionPeriodMillis = transmissionPeriodMillis;
        this.transmitterType = transmitterType;
    }

    public String getDirectoryName() {
        return directoryName;
    }

    @Override
    public String toString() {
        return directoryName + " (" + queueType + ", " + transmitterType + " every " + transmissionPeriodMillis + " ms)";
    }
}
