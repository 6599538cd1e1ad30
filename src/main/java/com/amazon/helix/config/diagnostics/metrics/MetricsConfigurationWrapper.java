/*
 * Builds the metrics client configuration the app uses. It sets an HTTP transport allowed on Wi-Fi
 * and WAN, protocol-buffer encoding at version 1.0, an OAuth-signed HTTP setup with two endpoints,
 * and two batch pipelines for anonymous metrics. createMetricsConfiguration assembles these from
 * the constants on each call and returns a new object. The normal and high priority pipelines
 * differ mainly in how long batches stay open, queue size, and whether batches are sent
 * periodically or urgently. The class holds no state and cannot be instantiated.
 */
package com.amazon.helix.config.diagnostics.metrics;

import com.amazon.client.metrics.thirdparty.Channel;
import com.amazon.client.metrics.thirdparty.Priority;
import com.amazon.client.metrics.thirdparty.batch.creator.PriorityChannelPair;
import com.amazon.client.metrics.thirdparty.configuration.BatchQueueType;
import com.amazon.client.metrics.thirdparty.configuration.BatchTransmitterType;
import com.amazon.client.metrics.thirdparty.configuration.CodecConfiguration;
import com.amazon.client.metrics.thirdparty.configuration.CodecType;
import com.amazon.client.metrics.thirdparty.configuration.HttpConfiguration;
import com.amazon.client.metrics.thirdparty.configuration.HttpRequestSignerType;
import com.amazon.client.metrics.thirdparty.configuration.MetricsBatchPipelineConfiguration;
import com.amazon.client.metrics.thirdparty.configuration.MetricsConfiguration;
import com.amazon.client.metrics.thirdparty.configuration.MetricsConfigurationException;
import com.amazon.client.metrics.thirdparty.configuration.MetricsNetworkConfiguration;
import com.amazon.client.metrics.thirdparty.configuration.NetworkType;
import com.amazon.client.metrics.thirdparty.configuration.TransportType;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Wraps the MetricsConfiguration (Helix requirement) for android apps and simplifies creating it in the app code. */
public final class MetricsConfigurationWrapper {
  /**
   * Directory name for the high priority pipeline, kept distinct from the normal pipeline's
   * directory.
   */
  public static final String HIGH_PRIORITY_DIR = "HIGHPRIORITYDIR";
  /**
   * 604800000 ms is 7 days (7 × 24 × 3600 × 1000), the same expiry as the normal pipeline.
   */
  public static final int HIGH_PRIORITY_EXPIRY_TIME_MILLIS = 604800000;
  /**
   * 86400000 ms is 1 day.
   */
  public static final int HIGH_PRIORITY_PURGE_PERIOD_MILLIS = 86400000;
  /**
   * 60000 ms is 1 minute, a tenth of the normal pipeline's 600000 ms period.
   */
  public static final int HIGH_PRIORITY_TRANSMISSION_PERIOD_MILLIS = 60000;

  /**
   * 500 ms and the 1000 ms below compare with 180000 ms (3 min) and 300000 ms (5 min) for the
   * normal pipeline.
   */
  public static final int HIGH_PRIORITY_CHECK_BATCH_OPEN_TIME_MILLIS = 500;
  public static final int HIGH_PRIORITY_MAX_BATCH_OPEN_TIME_MILLIS = 1000;
  /**
   * 1048576 bytes is 1 MiB, a fifth of the normal pipeline's 5 MiB queue.
   */
  public static final int HIGH_PRIORITY_MAX_BATCH_QUEUE_CAPACITY_BYTES = 1048576;
  public static final int HIGH_PRIORITY_MAX_BATCH_QUEUE_ENTRIES = 65536;
  /**
   * 65536 is 2^16; as bytes per batch it is 64 KiB, the same as the normal pipeline.
   */
  public static final int HIGH_PRIORITY_MAX_NUM_ENTRIES_PER_BATCH = 65536;
  public static final int HIGH_PRIORITY_MAX_SIZE_PER_BATCH_BYTES = 65536;
  public static final BatchQueueType HIGH_PRIORITY_NON_VOLATILE = BatchQueueType.NON_VOLATILE;
  /**
   * URGENT here, where the normal pipeline uses PERIODIC.
   */
  public static final BatchTransmitterType HIGH_PRIORITY_TRANSMITTION_TYPE = BatchTransmitterType.URGENT;

  /**
   * The checked MetricsConfigurationException is wrapped in a RuntimeException so callers need no
   * throws clause, yet a rejected configuration still fails loudly.
   */
  @SuppressFBWarnings(justification = "We want the MetricsConfigurationException to not be mandatory for code that want to use this method. But we also want the app to crash if this ever happens.", value = "EXS_EXCEPTION_SOFTENING_NO_CONSTRAINTS")
  @SuppressWarnings("checkstyle:LocalFinalVariableName")
  public static MetricsConfiguration createMetricsConfiguration() {
    try {
      final Set<NetworkType> allowedNetworks = new HashSet<>();
      allowedNetworks.add(NetworkType.WIFI);
      allowedNetworks.add(NetworkType.WAN);
      final MetricsNetworkConfiguration network = new MetricsNetworkConfiguration(TransportType.HTTP, allowedNetworks);
      final CodecConfiguration codec = new CodecConfiguration(CodecType.PROTOCOL_BUFFERS, "1.0");
      // Built inside the try because its constructor can throw MetricsConfigurationException.
      final HttpConfiguration http = new ConnectServiceHttpConfiguration();
      final Map<PriorityChannelPair, MetricsBatchPipelineConfiguration> configs = new HashMap<>();
      // Arguments are positional and mostly int, so swapping two still compiles. For example, the
      // max and check open times appear here in the opposite order from their constants below, so
      // keep this order in step with the high priority call.
      final MetricsBatchPipelineConfiguration normalPriorityConfig = new MetricsBatchPipelineConfiguration(
          NORMAL_PRIORITY_NON_VOLATILE,
          NORMAL_PRIORITY_DIRECTORY,
          NORMAL_PRIORITY_MAX_BATCH_OPEN_IN_MS,
          NORMAL_PRIORITY_CHECK_BATCH_OPEN_IN_MS,
          NORMAL_PRIORITY_MAX_SIZE_PER_BATCH_BYTES,
          NORMAL_PRIORITY_MAX_NUM_ENTRIES_PER_BATCH,
          NORMAL_PRIORITY_MAX_BATCH_QUEUE_CAPACITY_BYTES,
          NORMAL_PRIORITY_MAX_BATCH_QUEUE_ENTRIES,
          NORMAL_PRIORITY_EXPIRY_TIME_MILLIS,
          NORMAL_PRIORITY_PURGE_PERIOD_MILLIS,
          NORMAL_PRIORITY_TRANSMISSION_PERIOD_MILLIS,
          NORMAL_PRIORITY_TRANSMITTION_TYPE);

      final MetricsBatchPipelineConfiguration highPriorityPipelineConfig = new MetricsBatchPipelineConfiguration(
          HIGH_PRIORITY_NON_VOLATILE,
          HIGH_PRIORITY_DIR,
          HIGH_PRIORITY_MAX_BATCH_OPEN_TIME_MILLIS,
          HIGH_PRIORITY_CHECK_BATCH_OPEN_TIME_MILLIS,
          HIGH_PRIORITY_MAX_SIZE_PER_BATCH_BYTES,
          HIGH_PRIORITY_MAX_NUM_ENTRIES_PER_BATCH,
          HIGH_PRIORITY_MAX_BATCH_QUEUE_CAPACITY_BYTES,
          HIGH_PRIORITY_MAX_BATCH_QUEUE_ENTRIES,
          HIGH_PRIORITY_EXPIRY_TIME_MILLIS,
          HIGH_PRIORITY_PURGE_PERIOD_MILLIS,
          HIGH_PRIORITY_TRANSMISSION_PERIOD_MILLIS,
          HIGH_PRIORITY_TRANSMITTION_TYPE);
      // Both pipelines use the ANONYMOUS channel and differ only by priority, giving the map two
      // entries.
      configs.put(new PriorityChannelPair(Priority.NORMAL, Channel.ANONYMOUS), normalPriorityConfig);
      configs.put(new PriorityChannelPair(Priority.HIGH, Channel.ANONYMOUS), highPriorityPipelineConfig);

      return new MetricsConfiguration(network, codec, http, configs);
    } catch (MetricsConfigurationException e) {
      throw new RuntimeException(e);
    }
  }

  private static class ConnectServiceHttpConfiguration extends HttpConfiguration {
    ConnectServiceHttpConfiguration() throws MetricsConfigurationException {
      // Uses OAuth request signing with two HTTPS endpoints, both on port 443.
      super(HttpRequestSignerType.OAUTH, "https://telemetry-one.example:443",
          "https://telemetry-two.example:443");
    }
  }

  // Constants for the normal priority ANONYMOUS pipeline
  private static final String NORMAL_PRIORITY_DIRECTORY = "NORMALPRIORITYDIR";
  /**
   * 300000 ms is 5 minutes; the check interval below, 180000 ms, is 3 minutes.
   */
  private static final int NORMAL_PRIORITY_MAX_BATCH_OPEN_IN_MS = 300000;
  private static final int NORMAL_PRIORITY_CHECK_BATCH_OPEN_IN_MS = 180000;
  public static final int NORMAL_PRIORITY_EXPIRY_TIME_MILLIS = 604800000;
  public static final int NORMAL_PRIORITY_PURGE_PERIOD_MILLIS = 86400000;
  /**
   * 600000 ms is 10 minutes.
   */
  public static final int NORMAL_PRIORITY_TRANSMISSION_PERIOD_MILLIS = 600000;
  public static final int NORMAL_PRIORITY_MAX_SIZE_PER_BATCH_BYTES = 65536;
  public static final int NORMAL_PRIORITY_MAX_NUM_ENTRIES_PER_BATCH = 65536;
  public static final int NORMAL_PRIORITY_MAX_BATCH_QUEUE_ENTRIES = 65536;
  /**
   * 5242880 bytes is 5 MiB.
   */
  public static final int NORMAL_PRIORITY_MAX_BATCH_QUEUE_CAPACITY_BYTES = 5242880;
  public static final BatchQueueType NORMAL_PRIORITY_NON_VOLATILE = BatchQueueType.NON_VOLATILE;
  public static final BatchTransmitterType NORMAL_PRIORITY_TRANSMITTION_TYPE = BatchTransmitterType.PERIODIC;

  /**
   * Private constructor, since only the static members are used.
   */
  private MetricsConfigurationWrapper() {}
}
