package com.amazon.trans.storeapp.service;

/**
 * The interface defines an operation to be invoked against a web service using HTTP protocol.
 */
public interface WebServiceOperation {

  /**
   * Constants meant for getMethod(). They are spelled as uppercase HTTP verbs. Only these three
   * are defined, so any other verb must be written as a literal by the implementation.
   */
  String GET = "GET";
  String POST = "POST";
  String PUT = "PUT";

  /**
   * Returns the endpoint of a web service to be invoked.
   *
   * @return the endpoint of the web service
   */
  String getEndpoint ();

  /**
   * Return the HTTP method for the operation, e.g. GET, POST, PUT, etc.
   *
   * @return the HTTP protocol method
   */
  String getMethod ();

  /**
   * Returns the class of the request to the operation.
   *
   * @return the class of the request
   */
  Class<?> getRequestClass ();

  /**
   * Returns the class of the response from the operation.
   *
   * @return the class of the response
   */
  Class<?> getResponseClass ();

  /**
   * Returns the array of arguments required for the request of the operation.
   *
   * @return a string array containing the arguments
   */
  String [] getArguments ();
}
