/*
 * Static predicates that classify integer HTTP status codes, either by half-open range (400–499,
 * 500–599) or by exact match on 400, 403 and 422. The private constructor prevents instantiation.
 */
package com.amazon.helix.remote.client.response;

public final class HTTPStatusUtil {

  private static final int CLIENT_ERROR_LOWER_BOUNDARY = 400;
  private static final int CLIENT_ERROR_UPPERR_BOUNDARY = 500;

  private static final int SERVER_ERROR_LOWER_BOUNDARY = 500;
  private static final int SERVER_ERROR_UPPER_BOUNDARY = 600;

  private static final int CLIENT_ERROR_FORBIDDEN = 403;
  private static final int CLIENT_ERROR_BAD_REQUEST = 400;
  private static final int CLIENT_ERROR_UNPROCESSABLE_ENTITY = 422;

  private HTTPStatusUtil() {

  }

  /**
   * The upper bound is exclusive, so 499 is a client error and 500 is not. A 400 matches both this
   * method and isBadRequest.
   */
  public static boolean is4xxError(int statusCode) {
    return statusCode >= CLIENT_ERROR_LOWER_BOUNDARY
        && statusCode < CLIENT_ERROR_UPPERR_BOUNDARY;
  }

  /**
   * Codes of 600 and above, and codes below 500, return false.
   */
  public static boolean is5xxError(int statusCode) {
    return statusCode >= SERVER_ERROR_LOWER_BOUNDARY
        && statusCode < SERVER_ERROR_UPPER_BOUNDARY;
  }

  public static boolean isBadRequest(int statusCode) {
    return statusCode == CLIENT_ERROR_BAD_REQUEST;
  }

  public static boolean isForbiddenError(int statusCode) {
    return statusCode == CLIENT_ERROR_FORBIDDEN;
  }

  public static boolean isUnprocessableEntityError(int statusCode) {
    return statusCode == CLIENT_ERROR_UNPROCESSABLE_ENTITY;
  }
}
