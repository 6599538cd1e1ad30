/**
 * Stand-in for the metrics client's MetricsConfiguration: network, codec, HTTP and one batch pipeline per
 * priority and channel.
 */
package com.amazon.client.metrics.thirdparty.configuration;

import com.amazon.client.metrics.thirdparty.batch.creator.PriorityChannelPair;

import java.util.HashMap;
import java.util.Map;

public class MetricsConfiguration {
    private final MetricsNetworkConfiguration networkConfiguration;
    private final CodecConfiguration codecConfiguration;
    private final HttpConfiguration httpConfiguration;
    private final Map<PriorityChannelPair, MetricsBatchPipelineConfiguration> pipelines;

    public MetricsConfiguration(MetricsNetworkConfiguration networkConfiguration, CodecConfiguration codecConfiguration,
            HttpConfiguration httpConfiguration, Map<PriorityChannelPair, MetricsBatchPipelineConfiguration> pipelines)
            throws MetricsConfigurationException {
        if (networkConfiguration == null || codecConfiguration == null || httpConfiguration == null
                || pipelines == null || pipelines.isEmpty()) {
            throw new MetricsConfigurationException("Network, codec, HTTP and at least one pipeline are needed");
        }
        this.networkConfiguration = networkConfiguration;
        this.codecConfiguration = codecConfiguration;
        this.httpConfiguration = httpConfiguration;
        this.pipelines = new HashMap<>(pipelines);
    }

    public MetricsBatchPipelineConfiguration getPipelineConfiguration(PriorityChannelPair pair) {
        return pipelines.get(pair);
    }

    @Override
    public String toString() {
        return networkConfiguration + ", " + codecConfiguration + ", " + httpConfiguration + ", pipelines "
                + pipelines.values();
    }
}
