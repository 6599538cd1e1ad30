/** Stand-in for the metrics client's CodecConfiguration: the encoding of metric batches and its version. */
package com.amazon.client.metrics.thirdparty.configuration;

public class CodecConfiguration {
    private final CodecType codecType;
    private final String version;

    public CodecConfiguration(CodecType codecType, String version) {
        this.codecType = codecType;
        this.version = version;
    }

    @Override
    public String toString() {
        return codecType + " " + version;
    }
}
