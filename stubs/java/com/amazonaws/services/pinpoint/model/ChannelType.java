/** Stand-in for the AWS SDK's Pinpoint ChannelType: the push channel named in a Pinpoint configuration. */
package com.amazonaws.services.pinpoint.model;

public enum ChannelType {
    GCM
}
