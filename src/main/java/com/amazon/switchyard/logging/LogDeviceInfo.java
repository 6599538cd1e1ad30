/*
 * An immutable value holder: the constructor stores five strings once and the getters return them
 * unchanged. Nothing is validated, so nulls and empty strings pass through.
 */
package com.amazon.switchyard.logging;

/**
 * What the host app tells the logging library about itself: the build and device written into
 * every log header, and the AWS account, Cognito identity pool and unauthenticated role that the
 * upload credentials come from.
 */
public class LogDeviceInfo {
    private final String buildNumber;
    private final String deviceId;
    private final String awsAccountId;
    /**
     * Must have the form "region:id", for example "us-east-1:abc".
     * SdkHostModule.provideCredentialsProvider takes the part before the first colon as the region
     * name and fails when there is no colon.
     */
    private final String identityPoolId;
    private final String unauthRoleArn;

    /**
     * The arguments go build, device, account, pool, role. All five are Strings, so a swapped pair
     * still compiles.
     */
    public LogDeviceInfo(String buildNumber,
                         String deviceId,
                         String awsAccountId,
                         String identityPoolId,
                         String unauthRoleArn) {
        this.buildNumber = buildNumber;
        this.deviceId = deviceId;
        this.awsAccountId = awsAccountId;
        this.identityPoolId = identityPoolId;
        this.unauthRoleArn = unauthRoleArn;
    }

    public String getBuildNumber() {
        return buildNumber;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * No user is given with this device info, so null: LogManager.setUserId then keeps the stored
     * user id.
     */
    public String getUserId() {
        return null;
    }

    public String getAwsAccountId() {
        return awsAccountId;
    }

    public String getIdentityPoolId() {
        return identityPoolId;
    }

    public String getUnauthRoleArn() {
        return unauthRoleArn;
    }
}
