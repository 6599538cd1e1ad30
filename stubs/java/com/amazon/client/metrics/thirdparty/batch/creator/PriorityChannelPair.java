/** Stand-in for the metrics client's PriorityChannelPair: a priority and channel, usable as a map key. */
package com.amazon.client.metrics.thirdparty.batch.creator;

import com.amazon.client.metrics.thirdparty.Channel;
import com.amazon.client.metrics.thirdparty.Priority;

import java.util.Objects;

public final class PriorityChannelPair {
    private final Priority priority;
    private final Channel channel;

    public PriorityChannelPair(Priority priority, Channel channel) {
        this.priority = priority;
        this.channel = channel;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PriorityChannelPair)) {
            return false;
        }
        PriorityChannelPair other = (PriorityChannelPair) o;
        return priority == other.priority && channel == other.channel;
    }

    @Override
    public int hashCode() {
        return Objects.hash(priority, channel);
    }
}
