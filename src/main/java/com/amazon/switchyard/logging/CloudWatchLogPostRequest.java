/*
 * Wraps an Apache HttpPost so it can be passed where an AWS SDK Request is expected, presenting
 * the post's URI, headers, query and body through that interface. Getters read straight from the
 * wrapped post on each call rather than from cached copies. Header writes go through to the post.
 * Parameter, endpoint, method, content, time offset and metrics setters discard their input, so
 * the post's own URI, entity and POST method stay as they were built.
 */
package com.amazon.switchyard.logging;

import android.util.Log;

import com.amazonaws.AmazonWebServiceRequest;
import com.amazonaws.Request;
import com.amazonaws.http.HttpMethodName;
import com.amazonaws.util.AWSRequestMetrics;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.Hashtable;
import java.util.Map;

import org.apache.commons.lang.NullArgumentException;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpPost;

/**
 * Wrapper for the CloudWatch HttpPost.
 */
class CloudWatchLogPostRequest implements Request<HttpPost> {

    /**
     * Reported by getServiceName as the service this request targets.
     */
    private static final String CLOUD_WATCH_LOGS_SERVICE_NAME = "logs";

    public static final String TAG = CloudWatchLogPostRequest.class.getName();

    private HttpPost httpPost;

    /**
     * Rejecting null here lets every other method dereference httpPost without checks.
     */
    public CloudWatchLogPostRequest(final HttpPost httpPost) {
        if (httpPost == null) {
            throw new NullArgumentException("httpPost");
        }
        this.httpPost = httpPost;
    }

    @Override
    public void addParameter(final String name, final String value) {
        //do nothing
    }

    @Override
    public void addHeader(final String name, final String value) {
        // A header with a null name or value is dropped silently instead of being added.
        if (name != null && value != null) {
            this.httpPost.addHeader(name, value);
        }
    }

    @Override
    public void setTimeOffset(final int timeOffset) {
        // do nothing
    }

    @Override
    public Map<String, String> getHeaders() {
        // A fresh map is built per call; when the post carries a header name twice, the later
        // value overwrites the earlier, e.g. X-A: 1 then X-A: 2 yields {X-A=2}.
        Map<String, String> headers = new Hashtable<>();

        for (Header header : httpPost.getAllHeaders()) {
            headers.put(header.getName(), header.getValue());
        }

        return headers;
    }

    @Override
    public void setHeaders(final Map<String, String> headers) {
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    // setHeader replaces any existing headers of that name, whereas addHeader
                    // appends another one.
                    this.httpPost.setHeader(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    @Override
    public String getResourcePath() {
        // Taken from the post's URI, so setResourcePath cannot change it.
        return this.httpPost.getURI().getPath();
    }

    @Override
    public void setResourcePath(final String resourcePath) {
        // do nothing
    }

    @Override
    public Map<String, String> getParameters() {
        Map<String, String> params = new Hashtable<>();

        // getQuery returns the decoded query, or null when the URI has none, which yields an empty
        // map.
        String query = this.httpPost.getURI().getQuery();

        if (query != null) {
            String[] allParams = query.split("&");

            for (String param : allParams) {
                // Only exact key=value pairs survive: for a=1&b&c=x=y&d= the map is {a=1}, because
                // b and d= split to one element and c=x=y splits to three.
                String[] keyValue = param.split("=");

                if (keyValue.length == 2) {
                    params.put(keyValue[0], keyValue[1]);
                }
            }
        }

        return params;
    }

    @Override
    public void setParameters(final Map<String, String> map) {
        // do nothing
    }

    @Override
    public URI getEndpoint() {
        return this.httpPost.getURI();
    }

    @Override
    public void setEndpoint(final URI uri) {
        // do nothing
    }

    @Override
    public HttpMethodName getHttpMethod() {
        // Fixed as POST; setHttpMethod discards its argument.
        return HttpMethodName.POST;
    }

    @Override
    public void setHttpMethod(final HttpMethodName httpMethodName) {
        // do nothing
    }

    @Override
    public void setContent(final InputStream inputStream) {
        // do nothing
    }

    @Override
    public InputStream getContent() {
        // Null is returned both when the post has no entity and when reading its content throws
        // IOException, so callers must handle null.
        InputStream inputStream = null;

        try {
            HttpEntity entity = this.httpPost.getEntity();

            if (entity != null) {
                inputStream = entity.getContent();
            }
        } catch(IOException e) {
            Log.e(TAG, "An error occurred getting the request content stream.");
        }

        return inputStream;
    }

    @Override
    public String getServiceName() {
        return CLOUD_WATCH_LOGS_SERVICE_NAME;
    }

    @Override
    public Request<HttpPost> withParameter(final String name, final String value) {
        return null;
    }

    @Override
    public AWSRequestMetrics getAWSRequestMetrics() {
        return null;
    }

    @Override
    public void setAWSRequestMetrics(final AWSRequestMetrics awsRequestMetrics) {

    }

    @Override
    public AmazonWebServiceRequest getOriginalRequest() {
        return null;
    }

    /**
     * Zero because setTimeOffset and withTimeOffset keep no offset.
     */
    @Override
    public int getTimeOffset() {
        return 0;
    }

    @Override
    public Request<HttpPost> withTimeOffset(int timeOffset) {
        return null;
    }
}
