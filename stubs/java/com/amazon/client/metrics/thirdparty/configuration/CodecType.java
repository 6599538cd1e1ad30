/** Stand-in for the metrics client's CodecType: the encoding of metric batches. */
package com.amazon.client.metrics.thirdparty.configuration;

public enum CodecType {
    PROTOCOL_BUFFERS
}
