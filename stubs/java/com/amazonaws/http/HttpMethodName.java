/** Stand-in for the AWS SDK's HttpMethodName: the HTTP method of a request. */
package com.amazonaws.http;

public enum HttpMethodName {
    /**
     * Only POST; the SDK's enum also has GET, PUT, DELETE, HEAD and PATCH.
     */
    POST
}
