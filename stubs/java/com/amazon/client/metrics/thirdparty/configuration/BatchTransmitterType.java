/** Stand-in for the metrics client's BatchTransmitterType: how a batch pipeline sends its batches. */
package com.amazon.client.metrics.thirdparty.configuration;

public enum BatchTransmitterType {
    URGENT,
    PERIODIC
}
