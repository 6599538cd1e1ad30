/** Stand-in for the metrics client's NetworkType: a network over which metrics may be sent. */
package com.amazon.client.metrics.thirdparty.configuration;

public enum NetworkType {
    WIFI,
    WAN
}
