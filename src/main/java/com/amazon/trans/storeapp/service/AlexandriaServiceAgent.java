/*
 * Uploads one document as a multipart form request and turns the reply into an
 * UploadDocumentResponse. execute copies the request's form fields and file into a
 * MultipartRequestBuilder, adds the cookie and access-token headers from the token data, and sends
 * the body. On HTTP 200 it unwraps gzip or deflate and passes the stream to
 * createUploadDocumentResponse, which reads JSON out of an HTML input element and uses
 * getContentFromUploadResponse to pull out the document id. getUrl picks the base endpoint from
 * the config map by build flavor, and getInstance hands out one shared agent.
 */
package com.amazon.trans.storeapp.service;

import com.amazon.trans.storeapp.StoreApp;
import com.amazon.trans.storeapp.service.alexandria.model.UploadDocumentResponse;
import com.amazon.trans.storeapp.util.JacksonFactory;
import com.amazon.trans.storeapp.util.LogUtils;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;


import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;

/**
 * Service Agent for writing to and reading from Alexandria.
 */
public class AlexandriaServiceAgent extends ServiceAgent {
    private static final String TAG = AlexandriaServiceAgent.class.getSimpleName();

    private static AlexandriaServiceAgent instance;

    /**
     * Creates the agent on the first call and returns that same object on later calls.
     */
    public static AlexandriaServiceAgent getInstance() {
        if (instance == null) {
            instance = new AlexandriaServiceAgent();
        }
        return instance;
    }

    /**
     * Expected value of the top-level type key; any other value leaves the document id null.
     */
    private static final String ALEXANDRIA_REQUEST_SUCCEEDED = "REQUEST_SUCCEEDED";
    private static final String DOCUMENT_UPLOAD_RESPONSE_LIST_KEY = "documentUploadResponseList";
    private static final String DOCUMENT_UPLOAD_RESPONSE_STATUS_KEY = "status";
    private static final String DOCUMENT_UPLOAD_RESPONSE_DOCUMENT_ID_KEY = "documentId";
    private static final String DOCUMENT_UPLOAD_RESPONSE_SUCCESS_STATUS_VALUE = "SUCCESSFUL";
    /**
     * Tag name of the HTML element whose value carries the JSON reply.
     */
    private static final String RESPONSE_TAG = "input";
    private static final String RESPONSE_TYPE_KEY = "type";
    private static final String RESPONSE_CONTENT_KEY = "content";
    private static final String ALEXANDRIA_JSON_RESPONSE_BEGINNING_CURLY_BRACE = "{";
    /**
     * Used both for the Content-Length header and for the bytes written, so the header counts the
     * same bytes that are sent.
     */
    private static final String ENCODING = "ISO-8859-1";

    /**
     * Method for executing a multipart document upload request to Alexandria.
     */
    @Override
    public <T> T execute(WebServiceOperation operation, Object requestObject) {

        // Process AlexandriaUploadRequest object
        AlexandriaUploadRequest request = (AlexandriaUploadRequest)requestObject;
        // No token data when the auth manager could not get the tokens: the call fails with no result.
        if (request.getTokenData() == null) {
            return null;
        }
        MultipartRequestBuilder requestBuilder = new MultipartRequestBuilder();

        try {
            // Each form field becomes a text part. A JSONException or IOException here is only
            // logged, so the request still goes out with the parts added before the failure.
            Iterator<String> iterator = request.getFormFields().keys();
            while(iterator.hasNext()) {
                String key = iterator.next();
                requestBuilder.addMultipartParam(key, request.getFormFields().getString(key));
            }

            // The file part is named by the document type's value.
            requestBuilder.addFilePart(request.getDocumentType().getValue(), request.getPayload());

        } catch (JSONException | IOException e) {
            LogUtils.e(TAG, "Error in execute", e);
        }

        // finish and close the request entity for the form data fields
        StringBuffer buf = requestBuilder.finishMulipartEntityRequest();
        InputStream inputStream = null;
        OutputStream outputStream = null;
        HttpURLConnection connection = null;
        // Stays null when the status is neither 200 nor 401, or when an IOException or
        // JSONException is caught below, so callers get null for those outcomes.
        T result = null;

        try {
            URL url = new URL(getUrl(operation));
            LogUtils.i(TAG, "Full URL = " + url);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(operation.getMethod());
            // Only the connect timeout is set, to 50 * 1000 = 50000 ms; reads keep the
            // connection's default timeout.
            connection.setConnectTimeout(50 * 1000);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + requestBuilder.getBoundary());
            connection.setRequestProperty("Content-Length", String.valueOf(buf.toString().getBytes(ENCODING).length));
            connection.setRequestProperty("Referer", "https://logistics.example/ihs/");
            connection.setRequestProperty("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
            connection.setRequestProperty("Accept-Encoding", "gzip, deflate");
            connection.setRequestProperty("Cookie", request.getTokenData().getCookies());
            connection.setRequestProperty("x-amz-access-token", request.getTokenData().getAtnToken());
            connection.setRequestProperty("isWebAppFlow", Boolean.TRUE.toString());
            // Only POST writes the body; for other methods the multipart entity is built but never
            // sent.
            if (operation.getMethod().equalsIgnoreCase("POST")) {
                connection.setDoOutput(true);
                outputStream = connection.getOutputStream();
                outputStream.write(buf.toString().getBytes(ENCODING));
            }

            LogUtils.d(TAG, "Request: " + connection.getRequestMethod() + " " + connection.getURL().toString());

            // getResponseCode sends the request if it has not gone out yet and blocks until the
            // status line arrives.
            int statusCode = connection.getResponseCode();
            ObjectMapper mapper = JacksonFactory.getObjectMapper();

            if ((statusCode == HttpURLConnection.HTTP_OK)) {
                inputStream = connection.getInputStream();
                // Because Accept-Encoding offers gzip and deflate, the body is wrapped to match
                // the Content-Encoding header; any other value is read as-is.
                String contentEncoding = connection.getContentEncoding();
                if ("gzip".equalsIgnoreCase(contentEncoding)) {
                    inputStream = new GZIPInputStream(inputStream);
                } else if ("deflate".equalsIgnoreCase(contentEncoding)) {
                    inputStream = new InflaterInputStream(inputStream);
                }
                // With a response class set, the body is parsed into an UploadDocumentResponse;
                // otherwise an empty string marks success with nothing to parse.
                if (operation.getResponseClass() != null) {
                    result = (T) createUploadDocumentResponse(inputStream);
                } else {
                    result = (T) "";
                }
            } else if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                // A 401 returns this marker string instead of null, so callers can tell an expired
                // token apart from other failures.
                result = (T) "authTokenExpired";
            } else {
                LogUtils.e(TAG, "Error reading from connection");
            }

            // Log the URL we requested, the response (if we have one), and the result data
            LogUtils.d(TAG, "Request: " + connection.getRequestMethod() + " " + connection.getURL().toString());
            LogUtils.d(TAG, "Response Code: " + statusCode);
            LogUtils.d(TAG, "Response Message: " + connection.getResponseMessage());
            // The parsed result is logged in beta builds only.
            if (result != null && StoreApp.isBetaApk()) {
                LogUtils.d(TAG, "Response Parsed: " + mapper.writeValueAsString(result));
            }

        } catch (IOException | JSONException e) {
            LogUtils.e(TAG, "IOException in execute", e);
        } finally {
            // Streams are closed before disconnect. Each close failure is only logged, so the
            // connection is still released.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LogUtils.e(TAG, "Error closing input stream", e);
                }
            }

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    LogUtils.e(TAG, "Error closing output stream", e);
                }
            }

            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }

    /**
     * sets the default alexandria url
     *
     * @param operation the operation being invoked
     * @return the url
     */
    @Override
    public String getUrl(WebServiceOperation operation) {
        String url;

        // Only the beta branch runs the endpoint through String.format with the operation's
        // arguments; gamma and production append the endpoint string unchanged.
        if (StoreApp.isBetaApk()) {
            url = StoreApp.getContext().getConfigMap().getString("BETA_ADMIRAL_REST_ENDPONT") +
                    String.format(operation.getEndpoint(), operation.getArguments());
        } else if (StoreApp.isGammaApk()) {
            url = StoreApp.getContext().getConfigMap().getString("GAMMA_ADMIRAL_REST_ENDPONT") + operation.getEndpoint();
        } else {
            url = StoreApp.getContext().getConfigMap().getString("ADMIRAL_REST_ENDPONT") + operation.getEndpoint();
        }

        return url;
    }

    /**
     * Creates the document upload response object from the response stream.
     *
     * @param inputStream the input stream
     * @return the document upload response
     * @throws IOException if there is an error reading the input stream
     * @throws JSONException if there is an error while trying to read the JSON response
     */
    private UploadDocumentResponse createUploadDocumentResponse(InputStream inputStream) throws IOException, JSONException {

        // Lines are rejoined with '\n' and the whole body is buffered in memory before Jsoup
        // parses it as HTML.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder stringBuilder = new StringBuilder();
        String line;
        while ((line = bufferedReader.readLine()) != null) {
            stringBuilder.append(line).append('\n');
        }

        // val() returns the value of the first matching input element, or an empty string when
        // there is none. For example, a value of abc{"type":...} has its first brace at index 3,
        // so parsing starts from the brace.
        String uploadResponse = Jsoup.parse(stringBuilder.toString()).body().getElementsByTag(RESPONSE_TAG).val();
        // Drops any text before the first brace. If there is no brace, the whole value is parsed
        // and JSONObject throws JSONException.
        JSONObject uploadResponseJson = new JSONObject(uploadResponse.substring(Math.max(0, uploadResponse.indexOf(ALEXANDRIA_JSON_RESPONSE_BEGINNING_CURLY_BRACE))));

        String documentId = null;
        // getString throws JSONException when the type key is missing; execute catches it and
        // returns null.
        if (ALEXANDRIA_REQUEST_SUCCEEDED.equals(uploadResponseJson.getString(RESPONSE_TYPE_KEY))) {
            documentId = getContentFromUploadResponse(uploadResponseJson);
        }

        return UploadDocumentResponse.builder().documentId(documentId).build();
    }

    /**
     * Gets the content (document ID) from the upload response.
     *
     * @param uploadResponseJson the upload response JSON
     * @return the content (document ID)
     * @throws JSONException if there is an error while trying to read the JSON response
     */
    private String getContentFromUploadResponse(JSONObject uploadResponseJson) throws JSONException {

        String documentId = null;
        // Expected shape:
        // {"type":"REQUEST_SUCCEEDED","content":{"documentUploadResponseList":{"f":{"status":"SUCCESSFUL","content":{"documentId":"d1"}}}}},
        // which yields "d1". Any missing level throws JSONException.
        JSONObject content = uploadResponseJson.getJSONObject(RESPONSE_CONTENT_KEY);
        JSONObject document = content.getJSONObject(DOCUMENT_UPLOAD_RESPONSE_LIST_KEY);
        // Only the entry under the first key from keys() is read. An empty list makes next() throw
        // NoSuchElementException.
        JSONObject txtObj = document.getJSONObject(document.keys().next());

        // A status other than SUCCESSFUL returns null, and createUploadDocumentResponse then
        // builds a response with no document id.
        if (DOCUMENT_UPLOAD_RESPONSE_SUCCESS_STATUS_VALUE.equals((txtObj.getString(DOCUMENT_UPLOAD_RESPONSE_STATUS_KEY)))) {
            documentId = txtObj.getJSONObject(RESPONSE_CONTENT_KEY).getString(DOCUMENT_UPLOAD_RESPONSE_DOCUMENT_ID_KEY);
        }

        return documentId;
    }
}
