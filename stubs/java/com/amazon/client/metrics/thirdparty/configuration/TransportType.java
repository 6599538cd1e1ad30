/** Stand-in for the metrics client's TransportType: the transport that metrics are sent with. */
package com.amazon.client.metrics.thirdparty.configuration;

public enum TransportType {
    HTTP
}
