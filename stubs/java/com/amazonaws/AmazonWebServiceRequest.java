/** Stand-in for the AWS SDK's AmazonWebServiceRequest: the service-level request that a Request was made from. */
package com.amazonaws;

/**
 * Empty, unlike the SDK's class, which holds per-request credentials and client options.
 */
public abstract class AmazonWebServiceRequest {
}
