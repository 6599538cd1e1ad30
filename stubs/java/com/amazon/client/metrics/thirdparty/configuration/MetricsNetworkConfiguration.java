/** Stand-in for the metrics client's MetricsNetworkConfiguration: the transport and the networks allowed. */
package com.amazon.client.metrics.thirdparty.configuration;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public class MetricsNetworkConfiguration {
    private final TransportType transportType;
    private final Set<NetworkType> allowedNetworks;

    public MetricsNetworkConfiguration(TransportType transportType, Set<NetworkType> allowedNetworks)
            throws MetricsConfigurationException {
        if (transportType == null || allowedNetworks == null || allowedNetworks.isEmpty()) {
            throw new MetricsConfigurationException("A transport and at least one network are needed");
        }
        this.transportType = transportType;
        this.allowedNetworks = Collections.unmodifiableSet(EnumSet.copyOf(allowedNetworks));
    }

    @Override
    public String toString() {
        return transportType + " over " + allowedNetworks;
    }
}
