package com.amazon.solenoid.authplugin.util;

import com.amazon.solenoid.authplugin.constants.CommonConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * A utility class that prepares a multipart request. The class can prepare a multipart request
 * based on adding multiple binary file bodies or multiple string values to the multi part request.
 */
public class MultipartRequestBuilder {
    /**
     * The body is kept as text; file bytes enter as ISO-8859-1 characters, so the buffer must be
     * encoded back with ISO-8859-1 to restore the original bytes.
     */
    private final StringBuffer requestBuffer;
    private final String boundary;

    // Constructor that initializes the boundary and request body
    public MultipartRequestBuilder() {
        requestBuffer = new StringBuffer();
        // Time-based, so builders created in the same millisecond share a boundary; the boundary
        // must not occur inside any part.
        boundary = "------------------" + System.currentTimeMillis();
    }

    public String getBoundary() {
        return boundary;
    }

    /**
     * A method that responsible for adding a multipart body for a normal parameter
     *
     * @param parameterName   name of this parameter in the request body
     * @param parameterValue  value of this parameter in the body request
     */
    public void addMultipartParam(String parameterName, String parameterValue) {
        requestBuffer.append("--").append(boundary).append("\r\n");
        requestBuffer.append("Content-Disposition: form-data; name=\"").append(parameterName)
                .append("\"").append("\r\n");
        requestBuffer.append("\r\n");
        requestBuffer.append(parameterValue).append("\r\n");
    }

    /**
     * A method that responsible for adding a multipart body for a normal file parameter
     *
     * @param fileParameterName   name of this parameter in the request body
     * @param file   value of this parameter in the body request
     */
    public void addFilePart(String fileParameterName, File file) throws IOException {
        FileInputStream fileInputStream = null;
        requestBuffer.append("--").append(boundary).append("\r\n");
        requestBuffer.append("Content-Disposition: form-data; name=\"").append(fileParameterName)
                .append("\"");
        // ".jpeg" is appended to the full file name, so "a.jpg" becomes "a.jpg.jpeg", and the type
        // is always image/jpeg.
        requestBuffer.append("; filename=\"").append(file.getName()).append(".jpeg\"").append("\r\n");
        requestBuffer.append("Content-Type: image/jpeg").append("\r\n");
        requestBuffer.append("\r\n");

        byte[] buffer = new byte[CommonConstants.MULTIPART_BUFFER_SIZE];
        try {
            fileInputStream = new FileInputStream(file);
            int bytesRead;
            while ((bytesRead = fileInputStream.read(buffer)) != -1) {
                requestBuffer.append(new String(buffer, 0, bytesRead, "ISO-8859-1"));
            }
            requestBuffer.append("\r\n");
        } finally {
            FileUtil.safeCloseInputStream(fileInputStream);
        }
        fileInputStream.close();
    }

    /**
     * Finish creating the multipart request based on the parameters passed to it and return it
     * back to the caller
     * @return Returns the request buffer which contains the multipart request
     */
    public StringBuffer finishMultipartEntityRequest() {
        // The closing delimiter ends with "--"; call this once, after the last part.
        requestBuffer.append("--").append(boundary).append("--").append("\r\n");
        return requestBuffer;
    }
}
