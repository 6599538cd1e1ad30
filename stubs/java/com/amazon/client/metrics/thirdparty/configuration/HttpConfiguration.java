/**
 * Stand-in for the metrics client's HttpConfiguration: the request signer and the two endpoint URLs that
 * metrics would be sent to; each URL must be an http(s) URL with a host.
 */
package com.amazon.client.metrics.thirdparty.configuration;

import java.net.URI;
import java.net.URISyntaxException;

public class HttpConfiguration {
    private final HttpRequestSignerType signerType;
    private final URI primaryEndpoint;
    private final URI secondaryEndpoint;

    protected HttpConfiguration(HttpRequestSignerType signerType, String primaryUrl, String secondaryUrl)
            throws MetricsConfigurationException {
        if (signerType == null) {
            throw new MetricsConfigurationException("No request signer type");
        }
        this.signerType = signerType;
        this.primaryEndpoint = parse(primaryUrl);
        this.secondaryEndpoint = parse(secondaryUrl);
    }

    private static URI parse(String url) throws MetricsConfigurationException {
        try {
            URI uri = new URI(url);
            if (uri.getHost() == null || !("https".equals(uri.getScheme()) || "http".equals(uri.getScheme()))) {
                throw new MetricsConfigurationException("Not an http(s) URL: " + url);
            }
            return uri;
        } catch (URISyntaxException | NullPointerException e) {
            throw new MetricsConfigurationException("Invalid URL: " + url);
        }
    }

    @Override
    public String toString() {
        return signerType + " " + primaryEndpoint + " " + secondaryEndpoint;
    }
}
