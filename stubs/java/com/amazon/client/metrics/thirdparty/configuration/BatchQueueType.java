/** Stand-in for the metrics client's BatchQueueType: the kind of queue a batch pipeline keeps its batches in. */
package com.amazon.client.metrics.thirdparty.configuration;

public enum BatchQueueType {
    NON_VOLATILE
}
