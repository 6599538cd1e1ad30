package com.amazon.switchyard.logging;

import android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;
import com.amazon.switchyard.logging.util.TimeHelper;
import com.google.common.annotations.VisibleForTesting;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.apache.http.HttpStatus;

/**
 * This class is responsible for uploading log content to cloudwatch.
 */
@Singleton
class CloudWatchLogUploader {
    private static final String TAG = CloudWatchLogUploader.class.getName();

    private final CloudWatchLogsHelper cloudwatchLogsHelper;
    private final SimpleDateFormat logGroupFormatter;
    private final RemoteLoggingSdkEventPublisher remoteLoggingSdkEventPublisher;

    private TimeHelper timeHelper;

    /**
     * The group and stream last created, and the token for that stream. These let postLogs skip
     * the create calls while nothing has changed.
     */
    private String currentLogGroupName;
    private String currentLogStreamName;
    private String nextSequenceToken;

    @Inject
    CloudWatchLogUploader(final CloudWatchLogsHelper cloudWatchLogsHelper, final TimeHelper timeHelper, final RemoteLoggingSdkEventPublisher remoteLoggingSdkEventPublisher) {
        this.cloudwatchLogsHelper = cloudWatchLogsHelper;
        this.timeHelper = timeHelper;
        this.logGroupFormatter = new SimpleDateFormat("yyyyMM", Locale.US);
        this.remoteLoggingSdkEventPublisher = remoteLoggingSdkEventPublisher;
    }

    /**
     * Returns the log stream name to be used, built from the userId
     * and the device uuid.
     * @param headerInfo log header information to get log stream name from
     * @return LogStreamName
     */
    @VisibleForTesting
    String getLogStreamName(final LogHeader.Header headerInfo) {
        // String concatenation turns a null field into "null", so a null userId gives "null_"
        // followed by the uuid.
        return headerInfo.userId + "_" + headerInfo.deviceUuid;
    }

    /**
     * Returns a Cloudwatch compliant LogGroupName to be used.
     *
     * @return LogGroupName
     */
    @VisibleForTesting
    String getLogGroupName() {
        // One group per calendar month: the pattern gives four year digits and then two month
        // digits. Locale.US keeps the digits ASCII.
        return this.logGroupFormatter.format(this.timeHelper.currentTimeMillis());
    }

    /**
     * Pushes remote logs to Cloudwatch via the Cloudwatch Logs helper service.
     * @param headerInfo A Header object representing this log file. Contains a userId
     *                   and a device uuid.
     * @param logContent The content of the remote log we want to post.
     * @return the status code of the upload attempt
     */
    int postLogs(final LogHeader.Header headerInfo, final String logContent) {
        String targetLogGroupName = getLogGroupName();
        String targetLogStreamName = getLogStreamName(headerInfo);

        try {
            // The group is created before the stream because the stream lives inside it. If a
            // create call throws, the cached name stays as it was and the create is retried on the
            // next post.
            if (!targetLogGroupName.equals(this.currentLogGroupName)) {
                this.cloudwatchLogsHelper.createLogGroup(targetLogGroupName);

                // reset since the log group changed and token is only valid for log stream associated with groupName
                this.currentLogGroupName = targetLogGroupName;
                this.currentLogStreamName = null;
                this.nextSequenceToken = null;
            }

            if (!targetLogStreamName.equals(this.currentLogStreamName)) {
                this.cloudwatchLogsHelper.createLogStream(targetLogGroupName, targetLogStreamName);

                // reset since the log stream changed and token is only valid for log stream
                this.currentLogStreamName = targetLogStreamName;
                this.nextSequenceToken = null;
            }

            // Fetch the sequence token if none is known yet for this stream
            if (this.nextSequenceToken == null) {
                // A token is kept only when the put succeeds. If the put throws, the previous
                // token stays for the next attempt.
                this.nextSequenceToken = this.cloudwatchLogsHelper.getNextSequenceToken(targetLogGroupName, targetLogStreamName);
            }

            this.nextSequenceToken = this.cloudwatchLogsHelper.putLogEventsAndGetNextToken(targetLogGroupName, targetLogStreamName, this.nextSequenceToken, logContent);
            this.remoteLoggingSdkEventPublisher.submitEvents();
        } catch (Exception ex) {
            Log.e(TAG, "Failed to post logs", ex);
            // Any exception gives 500, including one thrown by submitEvents after a successful
            // put.
            return HttpStatus.SC_INTERNAL_SERVER_ERROR;
        }

        return HttpStatus.SC_OK;
    }
}
