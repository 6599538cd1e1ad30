/** Stand-in for the metrics client's MetricsConfigurationException: a metrics configuration value is invalid. */
package com.amazon.client.metrics.thirdparty.configuration;

public class MetricsConfigurationException extends Exception {
    public MetricsConfigurationException(String message) {
        super(message);
    }
}
