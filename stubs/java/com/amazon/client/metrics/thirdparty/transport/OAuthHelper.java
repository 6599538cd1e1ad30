/** Stand-in for the metrics client's OAuthHelper: gives the access token that the metrics transport sends. */
package com.amazon.client.metrics.thirdparty.transport;

public interface OAuthHelper {
    String getAccessToken() throws Exception;
}
