/** Stand-in for the AWS SDK's AWSRequestMetrics: the metrics of one request (a type only; this app keeps none). */
package com.amazonaws.util;

public class AWSRequestMetrics {
}
