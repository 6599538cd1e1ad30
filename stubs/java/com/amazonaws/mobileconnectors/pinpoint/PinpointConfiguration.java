/** Stand-in for the AWS SDK's PinpointConfiguration: the app id, region, channel and credentials of a Pinpoint client. */
package com.amazonaws.mobileconnectors.pinpoint;

import android.content.Context;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.pinpoint.model.ChannelType;

public class PinpointConfiguration {
    final Context context;
    final String appId;
    final Regions region;
    final ChannelType channelType;
    final CognitoCachingCredentialsProvider credentialsProvider;

    /**
     * Takes a Cognito provider only, where the SDK's constructor accepts any
     * AWSCredentialsProvider.
     */
    public PinpointConfiguration(Context context, String appId, Regions region, ChannelType channelType,
            CognitoCachingCredentialsProvider credentialsProvider) {
        this.context = context;
        this.appId = appId;
        this.region = region;
        this.channelType = channelType;
        this.credentialsProvider = credentialsProvider;
    }
}
