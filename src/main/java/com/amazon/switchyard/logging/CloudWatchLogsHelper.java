/*
 * Wraps the group, stream, token and put actions an uploader needs as blocking calls, and all of
 * them go through call(). call() serializes the JSON body, adds the action and identity headers,
 * posts with retries and reports timing. It then returns the parsed answer, returns an empty
 * answer for a tolerated 400, or throws CloudWatchLogsException. No sequence token is stored here:
 * getNextSequenceToken reads one, and putLogEventsAndGetNextToken takes one and returns the next,
 * so the caller must carry each returned token into the following put. One HttpClient is built in
 * the constructor and shared by every call.
 */
package com.amazon.switchyard.logging;

import android.util.Log;

import javax.inject.Inject;
import com.amazon.switchyard.logging.util.ExponentialRetryHelper;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.google.common.annotations.VisibleForTesting;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Calls the CloudWatch Logs service (JSON 1.1 protocol, API 20140328): one POST per call to the
 * logs endpoint, the action named in the X-Amz-Target header. Each call is timed and reported
 * through the event publisher; 5xx answers and I/O errors are retried by ExponentialRetryHelper.
 * <p>
 * The endpoint is the setting {@link #LOGS_ENDPOINT_PROPERTY} (a system property), read on every
 * call; by default the logs service replacement on this machine.
 */
class CloudWatchLogsHelper {
    private static final String TAG = CloudWatchLogsHelper.class.getName();

    static final String LOGS_ENDPOINT_PROPERTY = "switchyard.logs.endpoint";
    static final String DEFAULT_LOGS_ENDPOINT = "http://localhost:8094/";

    /**
     * Joined with the action name to form the X-Amz-Target value, for example
     * Logs_20140328.PutLogEvents.
     */
    private static final String TARGET_PREFIX = "Logs_20140328.";
    /**
     * The JSON 1.1 media type with UTF-8, used both for the entity and for counting the body's
     * bytes.
     */
    private static final ContentType AMZ_JSON = ContentType.create("application/x-amz-json-1.1", "UTF-8");
    /**
     * Values of the answer's __type field. The first is tolerated by the two create calls; the
     * second triggers one resend with the expected token.
     */
    private static final String RESOURCE_ALREADY_EXISTS = "ResourceAlreadyExistsException";
    private static final String INVALID_SEQUENCE_TOKEN = "InvalidSequenceTokenException";

    private final CognitoCachingCredentialsProvider credentialsProvider;
    private final RemoteLoggingSdkEventPublisher remoteLoggingSdkEventPublisher;
    private final ExponentialRetryHelper exponentialRetryHelper;
    /**
     * Shared by all calls; its pooling manager keeps connections for reuse across calls.
     */
    private final HttpClient httpClient;

    @Inject
    CloudWatchLogsHelper(CognitoCachingCredentialsProvider credentialsProvider,
                         RemoteLoggingSdkEventPublisher remoteLoggingSdkEventPublisher,
                         ExponentialRetryHelper exponentialRetryHelper) {
        this.credentialsProvider = credentialsProvider;
        this.remoteLoggingSdkEventPublisher = remoteLoggingSdkEventPublisher;
        this.exponentialRetryHelper = exponentialRetryHelper;
        // Plain HTTP only: httpclient's TLS socket factory clashes with the platform's legacy
        // org.apache.http.conn.ssl classes, and the logs endpoint here is the replacement on this
        // machine.
        this.httpClient = HttpClients.custom()
                .setConnectionManager(new PoolingHttpClientConnectionManager(
                        RegistryBuilder.<ConnectionSocketFactory>create()
                                .register("http", PlainConnectionSocketFactory.getSocketFactory())
                                .build()))
                .build();
    }

    /**
     * A group that already exists counts as created.
     */
    void createLogGroup(String logGroupName) throws IOException, JSONException {
        JSONObject body = new JSONObject().put("logGroupName", logGroupName);
        // Passing RESOURCE_ALREADY_EXISTS makes call() return an empty answer for a 400 of that
        // type, so creating an existing group does not throw.
        call("CreateLogGroup", body, RESOURCE_ALREADY_EXISTS);
    }

    /**
     * A stream that already exists counts as created.
     */
    void createLogStream(String logGroupName, String logStreamName) throws IOException, JSONException {
        JSONObject body = new JSONObject()
                .put("logGroupName", logGroupName)
                .put("logStreamName", logStreamName);
        call("CreateLogStream", body, RESOURCE_ALREADY_EXISTS);
    }

    /**
     * The stream's upload sequence token, or null when the stream has had no events yet.
     */
    String getNextSequenceToken(String logGroupName, String logStreamName) throws IOException, JSONException {
        JSONObject body = new JSONObject()
                .put("logGroupName", logGroupName)
                .put("logStreamNamePrefix", logStreamName);
        // optJSONArray gives null when the key is absent, as it is for an empty answer.
        JSONArray logStreams = call("DescribeLogStreams", body, null).optJSONArray("logStreams");
        if (logStreams != null) {
            for (int i = 0; i < logStreams.length(); i++) {
                JSONObject logStream = logStreams.getJSONObject(i);
                if (logStreamName.equals(logStream.optString("logStreamName"))) {
                    return logStream.has("uploadSequenceToken") ? logStream.getString("uploadSequenceToken") : null;
                }
            }
        }
        // A stream that isn't listed also gives null, the same as a stream without events, so the
        // caller's next put sends no token.
        return null;
    }

    /**
     * Puts the content as one event stamped now and returns the token for the next put. If the
     * service expected another token (another writer put to the same stream), the put is sent
     * once more with the token it named.
     */
    String putLogEventsAndGetNextToken(String logGroupName, String logStreamName, String sequenceToken,
                                       String logContent) throws IOException, JSONException {
        try {
            return putLogEvents(logGroupName, logStreamName, sequenceToken, logContent);
        } catch (CloudWatchLogsException e) {
            // The resend happens once and only when the answer names the expected token; if the
            // resend fails too, its exception propagates.
            if (INVALID_SEQUENCE_TOKEN.equals(e.errorType) && e.response.has("expectedSequenceToken")) {
                return putLogEvents(logGroupName, logStreamName, e.response.getString("expectedSequenceToken"), logContent);
            }
            // Every other failure, including any non-200 answer from call(), is rethrown
            // unchanged.
            throw e;
        }
    }

    private String putLogEvents(String logGroupName, String logStreamName, String sequenceToken,
                                String logContent) throws IOException, JSONException {
        JSONObject event = new JSONObject()
                .put("timestamp", System.currentTimeMillis())
                .put("message", logContent);
        JSONObject body = new JSONObject()
                .put("logGroupName", logGroupName)
                .put("logStreamName", logStreamName)
                .put("logEvents", new JSONArray().put(event));
        // A null token is left out of the body, which is how the first put to a stream without
        // events is sent.
        if (sequenceToken != null) {
            body.put("sequenceToken", sequenceToken);
        }
        // When the answer has no nextSequenceToken, null is returned.
        return call("PutLogEvents", body, null).optString("nextSequenceToken", null);
    }

    /**
     * Posts one action and returns the parsed answer. A 400 whose error type is toleratedErrorType
     * returns an empty answer; any other non-200 answer throws CloudWatchLogsException.
     */
    private JSONObject call(String action, JSONObject body, String toleratedErrorType) throws IOException, JSONException {
        // The byte count is only for the report; the entity is built from the same string with the
        // same charset, so it matches what is sent.
        byte[] content = body.toString().getBytes(AMZ_JSON.getCharset());
        HttpPost httpPost = new HttpPost(getEndpoint());
        httpPost.setEntity(new StringEntity(body.toString(), AMZ_JSON));
        CloudWatchLogPostRequest request = new CloudWatchLogPostRequest(httpPost);
        request.setHeaders(createHeaders(action));

        // The timer is stopped in the finally block, so a post that throws still reports, with
        // status 0 and success false.
        remoteLoggingSdkEventPublisher.startTimer(action);
        int statusCode = 0;
        String answer = null;
        try {
            HttpResponse response = exponentialRetryHelper.executeHttpPostWithRetries(httpClient, httpPost);
            statusCode = response.getStatusLine().getStatusCode();
            // A response without an entity reads as an empty answer.
            answer = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
        } finally {
            remoteLoggingSdkEventPublisher.stopTimerAndReportCloudWatchEvent(
                    action, statusCode, statusCode == HttpStatus.SC_OK, content.length);
        }

        // An empty answer becomes an empty object; a non-JSON answer throws JSONException here,
        // after the report was made.
        JSONObject parsed = answer.isEmpty() ? new JSONObject() : new JSONObject(answer);
        if (statusCode == HttpStatus.SC_OK) {
            return parsed;
        }
        // A missing __type gives an empty string. equals(null) is false, so calls that pass null
        // tolerate nothing.
        String errorType = parsed.optString("__type", "");
        // Only a 400 is tolerated. For example, CreateLogGroup answered with a 400 and
        // ResourceAlreadyExistsException returns an empty object, while the same type with any
        // other status throws.
        if (statusCode == HttpStatus.SC_BAD_REQUEST && errorType.equals(toleratedErrorType)) {
            return new JSONObject();
        }
        // Falls back to the raw answer text when the JSON has no message.
        String message = parsed.optString("message", answer);
        Log.w(TAG, action + " failed: " + statusCode + " " + errorType + " " + message);
        remoteLoggingSdkEventPublisher.recordLogUploadFailureEvent(statusCode, message, errorType);
        // The parsed answer travels with the exception, so putLogEventsAndGetNextToken can read
        // expectedSequenceToken from it.
        throw new CloudWatchLogsException(action, statusCode, errorType, parsed);
    }

    private Map<String, String> createHeaders(String action) {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Amz-Target", TARGET_PREFIX + action);
        headers.put("X-Amz-Cognito-Identity-Id", credentialsProvider.getIdentityId());
        return headers;
    }

    @VisibleForTesting
    static String getEndpoint() {
        return System.getProperty(LOGS_ENDPOINT_PROPERTY, DEFAULT_LOGS_ENDPOINT);
    }

    /**
     * An answer other than 200 from the logs service.
     */
    static class CloudWatchLogsException extends IOException {
        final int statusCode;
        final String errorType;
        final JSONObject response;

        CloudWatchLogsException(String action, int statusCode, String errorType, JSONObject response) {
            super(action + " answered " + statusCode + " " + errorType);
            this.statusCode = statusCode;
            this.errorType = errorType;
            this.response = response;
        }
    }
}
