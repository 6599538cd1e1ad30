/** Stand-in for the AWS SDK's Request: an HTTP request to a service, as a request signer sees it. */
package com.amazonaws;

import com.amazonaws.http.HttpMethodName;
import com.amazonaws.util.AWSRequestMetrics;

import java.io.InputStream;
import java.net.URI;
import java.util.Map;

public interface Request<T> {
    void addHeader(String name, String value);

    Map<String, String> getHeaders();

    void setHeaders(Map<String, String> headers);

    String getResourcePath();

    void setResourcePath(String path);

    void addParameter(String name, String value);

    Request<T> withParameter(String name, String value);

    Map<String, String> getParameters();

    void setParameters(Map<String, String> parameters);

    URI getEndpoint();

    void setEndpoint(URI endpoint);

    HttpMethodName getHttpMethod();

    void setHttpMethod(HttpMethodName httpMethod);

    InputStream getContent();

    void setContent(InputStream content);

    String getServiceName();

    AmazonWebServiceRequest getOriginalRequest();

    int getTimeOffset();

    void setTimeOffset(int timeOffset);

    Request<T> withTimeOffset(int timeOffset);

    AWSRequestMetrics getAWSRequestMetrics();

    void setAWSRequestMetrics(AWSRequestMetrics metrics);
}
