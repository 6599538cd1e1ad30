/*
 * Shared constants for HTTP requests (methods, headers, timeouts, query and multipart formatting),
 * invoke input keys, cookie splitting, file picking, and the intent extras WebViewActivity reads.
 * The String and int values here are compile-time constants, so Java copies them into each class
 * that uses them, and those classes must be recompiled when a value changes.
 */
package com.amazon.solenoid.authplugin.constants;

public class CommonConstants {

    /**
     * HttpURLConnection settings
     */
    public static final int DEFAULT_CONNECTION_TIMEOUT = 10 * 1000; /* 10s*/
    /**
     * Derived from the base timeout, so changing DEFAULT_CONNECTION_TIMEOUT also scales the upload
     * timeout by five.
     */
    public static final int DEFAULT_UPLOAD_CONNECTION_TIMEOUT = 5 * DEFAULT_CONNECTION_TIMEOUT; /* 50s*/
    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";
    public static final String METHOD_PUT = "PUT";
    public static final String CONTENT_TYPE_APPLICATION_JSON = "application/json; charset=UTF-8";
    public static final String ENCODING_ISO_8899 = "ISO-8859-1";
    public static final String PARAM_DELIMITER = "&";
    /**
     * With PARAM_DELIMITER and KEY_VALUE_SEPARATOR these make query strings of the form
     * "?a=1&b=2".
     */
    public static final String QUERY_DELIMITER = "?";
    public static final String KEY_VALUE_SEPARATOR = "=";

    /**
     * HttpURLConnection Headers
     */
    public static final String CONNECTION_PROPERTY_CONTENT_LENGTH = "Content-Length";
    public static final String CONNECTION_PROPERTY_ACCESS_TOKEN = "x-amz-access-token";
    public static final String CONNECTION_PROPERTY_CONTENT_ENCODING = "Content-Encoding";
    public static final String CONTENT_ENCODING_AMZ_1_0 = "amz-1.0";
    public static final String CONNECTION_PROPERTY_CONTENT_TYPE = "Content-Type";
    /**
     * Ends in "boundary=", so a boundary string has to be appended, and the same string has to
     * mark each part in the body.
     */
    public static final String CONTENT_TYPE_MULTIPART_FORMDATA = "multipart/form-data; boundary=";
    public static final String CONNECTION_PROPERTY_ACCEPT = "Accept";
    public static final String CONNECTION_PROPERTY_ACCEPT_ENCODING = "Accept-Encoding";
    /**
     * The q weights rank HTML and XHTML first, XML at 0.9 and any other type at 0.8.
     */
    public static final String CONNECTION_ACCEPT_ANY = "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8";
    public static final String CONNECTION_ACCEPT_APPLICATION_JSON = "application/json";
    public static final String CONNECTION_ACCEPT_GZIP_DEFLATE = "gzip, deflate";
    public static final String CONNECTION_PROPERTY_REFERER = "Referer";
    public static final String CONNECTION_PROPERTY_X_REQUESTED_WITH = "X-Requested-With";
    public static final String CONNECTION_VALUE_XML_HTTP_REQUEST = "XMLHttpRequest";
    public static final String CONNECTION_PROPERTY_COOKIE = "Cookie";
    public static final String CONNECTION_PROPERTY_IS_WEBAPP_FLOW = "isWebAppFlow";

    /**
     * Common Invoke input constants
     */

    public static final String INVOKE_ENDPOINT = "endpoint";
    public static final String INVOKE_METHOD = "method";
    public static final String INVOKE_INPUT = "input";
    public static final String COUNTRY_CODE = "countryCode";
    public static final String IS_FILE_UPLOAD_REQUEST = "isFileUpload";
    /**
     * Separator within upload keys; UPLOAD_KEY_FILE_QUALIFIER carries it as its suffix.
     */
    public static final String UPLOAD_KEY_SEPARATOR = "::";
    public static final String ANDROID_FILE_NAME = "androidFileName";
    public static final String UPLOAD_KEY_FILE_QUALIFIER = "File::";

    // Multi part
    public static final String MULTIPART_LINE_FEED = "\r\n";
    /**
     * In the multipart format, lines separated by MULTIPART_LINE_FEED (CRLF) begin with "--" plus
     * the boundary, and the closing boundary line also ends with "--".
     */
    public static final String MULTIPART_BORDER = "------------------";
    public static final String MULTIPART_LINE_IDENTIFIER = "--";
    public static final String MULTIPART_CONTENT_TYPE_JPEG = "Content-Type: image/jpeg";
    public static final int MULTIPART_BUFFER_SIZE = 4096;

    /**
     * Cookie constants
     */
    public static final String COOKIE_SPLITTER = ";";

    /**
     * FilePicker constants
     */
    public static final String INTENT_TYPE_ALL = "*/*";
    public static final int IMAGE_COMPRESSION_FACTOR = 80;
    public static final int COMPRESSED_BITMAP_WIDTH = 2048;
    public static final int COMPRESSED_BITMAP_HEIGHT = 1536;

    /**
     * WebView constants
     */
    public static final String INTENT_KEY_URL_TO_LOAD = "urlToLoad";
    /**
     * WebViewActivity splits this extra on COOKIE_SPLITTER and stores each piece as its own
     * cookie.
     */
    public static final String INTENT_KEY_COOKIE = "cookie";
    public static final String INTENT_KEY_RETURN_URL = "returnUrl";
}
