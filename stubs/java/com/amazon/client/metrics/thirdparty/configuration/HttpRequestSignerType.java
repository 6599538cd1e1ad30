/** Stand-in for the metrics client's HttpRequestSignerType: how metric requests are signed. */
package com.amazon.client.metrics.thirdparty.configuration;

public enum HttpRequestSignerType {
    OAUTH
}
