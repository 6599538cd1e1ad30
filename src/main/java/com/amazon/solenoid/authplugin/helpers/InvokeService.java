/*
 * Sends an authenticated HTTPS request for the web layer and returns the response body as text.
 * handleInvokeService validates the PluginCall and reads the JSON input, method, endpoint and
 * country code. It fetches a cookie and an access token from SolenoidAuth, then sends either a
 * multipart image upload or a plain JSON or query-string request. Both paths add the same auth
 * headers through setCommonRequestProperties, accept only HTTP 200 and join the response lines
 * without line breaks. Each request opens and disconnects its own connection, and no state is kept
 * between calls.
 */
package com.amazon.solenoid.authplugin.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.amazon.solenoid.authplugin.SolenoidAuth;
import com.amazon.solenoid.authplugin.constants.CommonConstants;
import com.amazon.solenoid.authplugin.exceptions.InvalidInputException;
import com.amazon.solenoid.authplugin.pojo.ResourceType;
import com.amazon.solenoid.authplugin.util.FileUtil;
import com.amazon.solenoid.authplugin.util.MultipartRequestBuilder;
import com.getcapacitor.PluginCall;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Static class assisting the {@link com.amazon.solenoid.authplugin.SolenoidAuthPlugin SolenoidAuthPlugin} invokeService functionality
 */
public class InvokeService {
    /**
     * Throws on any instantiation, including by reflection, so the class is used only through its
     * static methods.
     */
    private InvokeService() {
        throw new AssertionError("No InvokeService Object instances for you!!!");
    }
    private static final String TAG = InvokeService.class.getSimpleName();

    /**
     * Handles all invoke Service calls, both upload file and regular service calls
     * @param call PluginCall
     * @param solenoidAuth SolenoidAuth
     * @param context Context
     * @return the response body as a String
     * @throws InvalidInputException Invalid User Input - it will be thrown in case of invalid inputs
     * @throws IOException IO exception - it will be thrown if we run into any exceptions
     */
    public static String handleInvokeService(PluginCall call, SolenoidAuth solenoidAuth, Context context)
            throws InvalidInputException, IOException, JsonParseException {
        // Validation runs first, so a missing method, endpoint, country code or input fails with
        // InvalidInputException before any token is fetched or connection opened.
        validateInput(call);
        String apiMethod;
        String serviceEndPoint;
        String countryCode;
        JsonObject inputJsonObj;
        String cookie;
        String atnToken;
        String response;

        // The input is parsed again from its string form into a Gson JsonObject; getAsJsonObject
        // throws if the parsed value is not a JSON object.
        inputJsonObj = JsonParser.parseString(call.getObject("input").toString()).getAsJsonObject();
        apiMethod = call.getString("method");
        serviceEndPoint = call.getString("endpoint");
        countryCode = call.getString("countryCode");

        Log.d(TAG, "Endpoint: " + serviceEndPoint);
        Log.d(TAG, "Method: " + apiMethod);
        Log.d(TAG, "Country Code: " + countryCode);

        // The cookie and the access token come from two separate getAuthToken calls, each asking
        // for one resource type for the given country code.
        cookie = solenoidAuth.getAuthToken(Collections.singletonList(ResourceType.COOKIE_RESOURCE_TYPE), countryCode).getCookie();
        atnToken = solenoidAuth.getAuthToken(Collections.singletonList(ResourceType.ATN_TOKEN_RESOURCE_TYPE), countryCode).getAtnToken();
        // The flag defaults to false when absent, and Boolean.TRUE.equals also treats a null
        // result as false.
        boolean isFileUpload = Boolean.TRUE.equals(call.getBoolean("isFileUpload", false));

        if (isFileUpload) {
            response = uploadFile(serviceEndPoint, apiMethod, inputJsonObj, cookie, atnToken, context);
        } else {
            response = makeApiCall(serviceEndPoint, apiMethod, inputJsonObj, cookie, atnToken);
        }
        Log.d(TAG, "Response: " + response);
        return response;

    }

    /**
     * Prepares the final output payload for upload file service call type
     * @param multipartRequestBuilder MultipartRequestBuilder
     * @param inputJsonObj JsonObject
     * @param context Context
     * @return the multipart request body as a String
     * @throws IOException IO Exception - will be thrown incase if we run into IO Exceptions
     */
    private static String getMultipartRequestBody(
            MultipartRequestBuilder multipartRequestBuilder,
            JsonObject inputJsonObj,
            Context context) throws IOException {
        // Add non-file parameters first
        for (Map.Entry<String, JsonElement> entry : inputJsonObj.entrySet()) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            if (!key.startsWith("File::")) {
                // Every quote character is stripped from each value's JSON text, not only the
                // outer pair. The string value "abc" is sent as abc, and numbers or booleans are
                // sent unchanged.
                multipartRequestBuilder.addMultipartParam(key, value.toString().replaceAll("\"", ""));
            }
        }

        // A second pass over the same entries adds the file parts. Every plain field therefore
        // comes before every file in the body, whatever the key order in the input.
        for (Map.Entry<String, JsonElement> entry : inputJsonObj.entrySet()) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            if (key.startsWith("File::")) {
                // The part name is the text after the first "::". For the key "File::photo" the
                // index is 4, plus 2 gives 6, so the field name is photo.
                String fieldName = key.substring(key.indexOf("::") + 2);
                String fileName = value.getAsString().replaceAll("\"", "");
                // The value names a file relative to the app's internal files directory, not an
                // absolute path.
                File file = new File(context.getFilesDir(), fileName);

                // The image is decoded downscaled to the configured width and height, rather than
                // sent as stored.
                Bitmap bitmap = FileUtil.decodeSampledBitmapFromFile(file, CommonConstants.COMPRESSED_BITMAP_WIDTH, CommonConstants.COMPRESSED_BITMAP_HEIGHT);

                // When decoding from the File object fails, a path-based decode is tried once.
                // Only when both return null does the upload stop with an IOException.
                if (bitmap == null) {
                    Log.e(TAG, "Could not decode Bitmap data from file object");
                    // Retry decoding from the file path as a fallback
                    bitmap = FileUtil.decodeSampledBitmapFromFilePath(file.getAbsolutePath(), CommonConstants.COMPRESSED_BITMAP_WIDTH, CommonConstants.COMPRESSED_BITMAP_HEIGHT);
                    if (bitmap == null) {
                        Log.e(TAG, "Could not decode Bitmap data from file path" + file.getAbsolutePath());
                        throw new IOException("Could not load the file" + file.getAbsolutePath());
                    }
                }

                File jpegFile;
                try {
                    // The decoded bitmap is re-encoded as JPEG with the configured compression
                    // factor. The same name argument is passed for every file part, and a failure
                    // is rethrown with its cause kept.
                    jpegFile = FileUtil.getJPEGFileFromBitmap(context, bitmap, "androidFileName", CommonConstants.IMAGE_COMPRESSION_FACTOR);
                } catch (IOException e) {
                    throw new IOException("Could not convert bitmap to file", e);
                }

                multipartRequestBuilder.addFilePart(fieldName, jpegFile);
            }
        }
        // The builder is finished only after both passes, and its text becomes the whole request
        // body.
        return multipartRequestBuilder.finishMultipartEntityRequest().toString();
    }

    /**
     * Handles the upload file service call type
     * @param serviceEndPoint String
     * @param apiMethod String
     * @param inputJsonObj JsonObject
     * @param atnToken String
     * @param cookie String
     * @param context Context
     * @throws IOException IO Exception - will be thrown incase if we run into IO Exceptions
     */
    private static String uploadFile(String serviceEndPoint,
                                     String apiMethod,
                                     JsonObject inputJsonObj,
                                     String cookie,
                                     String atnToken,
                                     Context context)
            throws IOException {
        // The builder's boundary is used both in the body and in the Content-Type header below, so
        // the two match.
        MultipartRequestBuilder multipartRequestBuilder = new MultipartRequestBuilder();
        String multipartRequestBody = getMultipartRequestBody(multipartRequestBuilder, inputJsonObj, context);
        OutputStream os = null;
        HttpsURLConnection conn = null;
        try {
            URL url = new URL(serviceEndPoint);
            conn = (HttpsURLConnection) url.openConnection();
            // The caller's method string is used as given. The endpoint must be HTTPS, because the
            // cast to HttpsURLConnection fails for other schemes.
            conn.setRequestMethod(apiMethod);
            conn.setConnectTimeout(CommonConstants.DEFAULT_UPLOAD_CONNECTION_TIMEOUT);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("Referer", serviceEndPoint);
            conn.setRequestProperty("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
            conn.setRequestProperty("Accept-Encoding", "gzip, deflate");
            // Auth headers, Content-Type and Content-Length are all set before getOutputStream,
            // since request properties can no longer be changed once the connection is open.
            InvokeService.setCommonRequestProperties(conn, atnToken, cookie);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + multipartRequestBuilder.getBoundary());
            // The length is counted in ISO-8859-1 bytes, the same encoding used for the write
            // below, so the header and the body agree; each character becomes exactly one byte.
            conn.setRequestProperty("Content-Length", String.valueOf(multipartRequestBody.getBytes("ISO-8859-1").length));

            // Send request data
            os = conn.getOutputStream();
            os.write(multipartRequestBody.getBytes("ISO-8859-1"));

            // getResponseCode sends the request and waits for the reply, so the body has to be
            // fully written before this line.
            int responseCode = conn.getResponseCode();
            Log.d(TAG, "Request: " + conn.getRequestMethod() + " " + conn.getURL().toString());
            Log.d(TAG, "Response Code: " + responseCode);
            Log.d(TAG, "Response Message: " + conn.getResponseMessage());

            // Only 200 counts as success. Any other code, including 201 or 204, ends in a
            // RuntimeException carrying that code.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader br = new BufferedReader(new InputStreamReader(
                        (conn.getInputStream()), UTF_8));
                StringBuilder response = new StringBuilder();
                String output;
                // readLine drops line terminators, so a multi-line response comes back as a single
                // joined line.
                while ((output = br.readLine()) != null) {
                    response.append(output);
                }
                br.close();

                return response.toString();

            } else {
                throw new RuntimeException("HTTP error code: " + responseCode);
            }
        } finally {
            // Runs on success and on failure alike, releasing the connection and the output stream
            // when they were opened.
            if (conn != null) {
                conn.disconnect();
            }
            if (os != null) {
                os.close();
            }
        }
    }

    /**
     * Handles all service calls other than upload file service type
     * @param serviceEndpoint String
     * @param apiMethod String
     * @param inputJsonObj JsonObject
     * @param cookie String
     * @param atnToken String
     * @throws IOException IO Exception - will be thrown incase if we run into IO Exceptions
     */
    private static String makeApiCall(String serviceEndpoint,
                                       String apiMethod,
                                       JsonObject inputJsonObj,
                                       String cookie,
                                       String atnToken) throws IOException {
        String url = serviceEndpoint;
        if ("GET".equalsIgnoreCase(apiMethod)) {
            url += BuildQueryParams(inputJsonObj);
        }

        Log.d(TAG, "Request URL: " + url);

        HttpsURLConnection conn = null;
        OutputStream os = null;

        try {
            URL endPoint = new URL(url);
            conn = (HttpsURLConnection) endPoint.openConnection();
            conn.setRequestMethod(apiMethod);
            // Uses the general connection timeout, which is a separate constant from the one used
            // for uploads.
            conn.setConnectTimeout(CommonConstants.DEFAULT_CONNECTION_TIMEOUT);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestProperty("Content-Encoding", "amz-1.0");
            conn.setRequestProperty("X-Requested-With", "XMLHttpRequest");
            // The common auth headers are added after the JSON headers and before any output
            // stream is opened.
            InvokeService.setCommonRequestProperties(conn, atnToken, cookie);

            // Only POST and PUT write the input as a UTF-8 JSON body. GET carries it in the URL,
            // and other methods such as DELETE send it nowhere.
            if (apiMethod.equalsIgnoreCase("POST") || apiMethod.equalsIgnoreCase("PUT")) {
                conn.setDoOutput(true);
                os = conn.getOutputStream();

                String requestBodyJson = inputJsonObj.toString();
                byte[] finalOutput = requestBodyJson.getBytes(UTF_8);

                os.write(finalOutput);
            }

            // The request is sent here. For methods without a body, no output stream is opened at
            // all.
            int statusCode = conn.getResponseCode();
            Log.d(TAG, "Request: " + conn.getRequestMethod() + " " + conn.getURL().toString());
            Log.d(TAG, "Response Code: " + statusCode);
            Log.d(TAG, "Response Message: " + conn.getResponseMessage());

            if (statusCode == HttpURLConnection.HTTP_OK) {
                BufferedReader br = new BufferedReader(new InputStreamReader(
                        (conn.getInputStream()), UTF_8));
                StringBuilder response = new StringBuilder();
                String output;
                while ((output = br.readLine()) != null) {
                    response.append(output);
                }
                br.close();

                return response.toString();
            } else {
                throw new RuntimeException("HTTP error code: " + statusCode);
            }
        } catch (Exception e) {
            // Every failure inside the try reaches the caller wrapped in a new RuntimeException.
            // This includes a malformed URL, an IO error and the non-200 RuntimeException.
            throw new RuntimeException(e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            if (os != null) {
                os.close();
            }
        }
    }

    /**
     * Sets common request properties, such as ATN and cookie
     * @param connection HttpsURLConnection
     * @param atnToken String
     * @param cookie String
     */
    private static void setCommonRequestProperties(HttpsURLConnection connection, String atnToken, String cookie) {
        if (null != connection) {
            // The access token, an isWebAppFlow value of true and the cookie are sent on every
            // request from both paths.
            connection.setRequestProperty("x-amz-access-token", atnToken);
            connection.setRequestProperty("isWebAppFlow", Boolean.toString(true));
            connection.setRequestProperty("Cookie", cookie);
        }
    }

    /**
     * Builds the query params for service call
     * @throws UnsupportedEncodingException will be thrown if the encoding is not supported
     */
    private static String BuildQueryParams(final JsonObject request) throws UnsupportedEncodingException {
        if (request == null) {
            throw new NullPointerException("request is marked non-null but is null");
        }

        StringBuilder queryParams = new StringBuilder("?");

        for (String key : request.keySet()) {
            String encodedKey = URLEncoder.encode(key, UTF_8.toString());
            // Keys and values are URL-encoded as UTF-8. Values are read with getAsString, so they
            // are expected to be JSON primitives.
            String encodedValue = URLEncoder.encode(request.get(key).getAsString(), UTF_8.toString());

            // Each pair ends with "&", and the last character is cut off after the loop.
            // {"a":"1","b":"2"} gives "?a=1&b=2", while an empty object leaves only "?", which the
            // cut turns into an empty string.
            queryParams.append(encodedKey).append("=").append(encodedValue).append("&");
        }

        // Remove the trailing '&' character
        return queryParams.substring(0, queryParams.length() - 1);
    }

    /**
     * Validates the input of the request
     *
     * @param call Current PluginCall
     * @throws InvalidInputException Invalid User Input - it will be thrown in case of invalid inputs
     */
    private static void validateInput(PluginCall call) throws InvalidInputException, JsonSyntaxException{
        // The input must be present as an object, and the parse also surfaces malformed JSON as a
        // JsonSyntaxException.
        if (null == call.getObject("input") || null == JsonParser.parseString(call.getObject("input").toString())) {
            throw new InvalidInputException("Invalid input provided in the request");
        }
        // Each required option must be present and read as a non-null string. The checks run in
        // order, so the first missing field decides the error message.
        if (!call.hasOption("method") || call.getString("method") == null) {
            throw new InvalidInputException("No method provided in the request");
        }
        if (!call.hasOption("endpoint") || call.getString("endpoint") == null) {
            throw new InvalidInputException("No endpoint provided in the request");
        }
        if (!call.hasOption("countryCode") || call.getString("countryCode") == null) {
            throw new InvalidInputException("No country code provided in the request");
        }
    }
}
