/*
 * Applies a map of string settings to the logging setup. Each recognized key is checked on its
 * own, its value is parsed, and the result is stored in LogConfig, passed to the service
 * controller, or used to start an upload. Keys are handled in a fixed order, so a force-upload
 * request starts before any size, count, interval or status change in the same map is stored.
 * Absent keys leave their setting unchanged, and unknown keys are ignored. A value that cannot be
 * parsed is logged and skipped without affecting the other keys.
 */
package com.amazon.switchyard.logging;

import android.util.Log;

import javax.inject.Inject;

import java.util.Map;

class LogConfigParser {
    private static final String TAG = LogConfigParser.class.getCanonicalName();

    private final LogConfig logConfig;
    private final RemoteLoggingSdkEventPublisher remoteLoggingSdkEventPublisher;
    private final LogUploadStarter logUploadStarter;
    private final LogServiceController logServiceController;

    @Inject
    LogConfigParser(LogConfig logConfig,
                    RemoteLoggingSdkEventPublisher remoteLoggingSdkEventPublisher,
                    LogUploadStarter logUploadStarter,
                    LogServiceController logServiceController) {
        this.logConfig = logConfig;
        this.remoteLoggingSdkEventPublisher = remoteLoggingSdkEventPublisher;
        this.logUploadStarter = logUploadStarter;
        this.logServiceController = logServiceController;
    }

    /**
     * A null or empty map is logged as an error and changes nothing.
     */
    void parseAndUpdateConfig(Map<String, String> configSettings) {
        if(configSettings == null || configSettings.isEmpty()) {
            Log.e(TAG, "Empty log config settings received, not updating.");
            return;
        }

        // Only the presence of this key matters; its value is never read. The upload reason is
        // recorded before the upload is requested.
        if (configSettings.containsKey("forceupload")) {
            remoteLoggingSdkEventPublisher.storeUploadInitiatedReason("ConfigUpdate");
            logUploadStarter.maybeUploadLogsToClearDisk();
        }

        // Unlike the other keys, this one acts at once through the service controller and is not
        // stored in LogConfig.
        if (configSettings.containsKey("servicestatus")) {
            updateServiceStatus(configSettings.get("servicestatus"));
        }

        if(configSettings.containsKey("filesize")) {
            updateFileSize(configSettings.get("filesize"));
        }

        if(configSettings.containsKey("numfiles")) {
            updateFileQuantity(configSettings.get("numfiles"));
        }

        if(configSettings.containsKey("syncinterval")) {
            updateSyncInterval(configSettings.get("syncinterval"));
        }

        if(configSettings.containsKey("syncstatus")) {
            updateSyncStatus(configSettings.get("syncstatus"));
        }

        if(configSettings.containsKey("loguploading")) {
            updateFileUploading(configSettings.get("loguploading"));
        }

        if(configSettings.containsKey("timetolive")) {
            updateTimeToLive(configSettings.get("timetolive"));
        }
    }

    /**
     * Integer.parseInt accepts only an optional sign and decimal digits. "1024" sets 1024, while
     * "1k", an empty string, null or a value beyond int range throws, and the exception is only
     * logged. The parsed number is passed on as it is, including zero or negative values.
     */
    private void updateFileSize(String settingValue) {
        try{
            int fileSize = Integer.parseInt(settingValue);
            logConfig.setRotatedLogFileSize(fileSize);
        } catch (Exception e){
            Log.e(TAG, e.getMessage());
        }
    }

    private void updateFileQuantity(String settingValue) {
        try{
            int fileQuantity = Integer.parseInt(settingValue);
            logConfig.setMaxRotatedLogCount(fileQuantity);
        } catch (Exception e){
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Parsed the same way as the file size; the setter name gives the value in minutes.
     */
    private void updateSyncInterval(String settingValue) {
        try{
            int syncInterval = Integer.parseInt(settingValue);
            logConfig.setSyncIntervalMinutes(syncInterval);
        } catch (Exception e){
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Matching is exact and case-sensitive: only "on" and "off" are accepted. "ON" or " on" is
     * logged as malformed, and the current sync state is kept.
     */
    private void updateSyncStatus(String settingValue) {
        if (settingValue.equals("on")) {
            logConfig.setIsSyncRunning(true);
        } else if (settingValue.equals("off")){
            logConfig.setIsSyncRunning(false);
        } else {
            Log.e(TAG, "Malformed sync setting. Received: " + settingValue);
        }
    }

    /**
     * Uses the same exact "on"/"off" rule as the sync status, but writes the upload flag instead.
     */
    private void updateFileUploading(String settingValue) {
        if (settingValue.equals("on")) {
            logConfig.setFileUploadingOn(true);
        } else if (settingValue.equals("off")){
            logConfig.setFileUploadingOn(false);
        } else {
            Log.e(TAG, "Malformed upload setting. Received: " + settingValue);
        }
    }

    /**
     * The value is taken as minutes and parsed like the other numeric settings; a bad value leaves
     * the previous time to live in place.
     */
    private void updateTimeToLive(String settingValue) {
        try{
            int timeToLive = Integer.parseInt(settingValue);
            logConfig.setTimeToLiveInMinutes(timeToLive);
        } catch ( Exception e){
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * "on" starts the service and "off" stops it. Any other text is only logged, so the service
     * keeps its current state.
     */
    private void updateServiceStatus(String settingValue) {
        if(settingValue.equals("on")) {
            logServiceController.startService();
        } else if (settingValue.equals("off")) {
            logServiceController.stopService();
        } else {
            Log.e(TAG, "Malformed service status setting. Received: " + settingValue);
        }
    }
}
