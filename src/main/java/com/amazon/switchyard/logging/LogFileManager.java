/*
 * Manages log files in a folder under the JVM temp directory. A single active file receives log
 * output, and full or outdated active files are renamed into timestamped archives. Archives are
 * uploaded one at a time and deleted after a successful upload, or when they exceed the configured
 * count. Archiving happens when a caller reports the active file is ready, or inside
 * getActiveLogFile when the stored header no longer matches the current one. Uploads form a chain:
 * one file is in flight in uploadingLogFile, the rest wait in pendingUploads, and each success
 * callback starts the next. Where both locks are taken, pendingUploads is acquired before
 * filesLock.
 */
package com.amazon.switchyard.logging;

import javax.inject.Inject;
import javax.inject.Singleton;
import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Charsets;
import com.google.common.io.Closer;
import com.google.common.io.Files;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Queue;

/**
 * There are three types of log files. The active log file is the file that logs
 * currently get written to, the archived log files are log files that have been archived
 * but not been uploaded yet, and the uploading log file is an archived log file that is
 * currently being uploaded. It gets set when the upload starts and set to null when the
 * upload finishes.
 */
@Singleton
@SuppressFBWarnings(justification = "There's nothing we can do about failure to delete or create files.",
        value = "RV_RETURN_VALUE_IGNORED_BAD_PRACTICE")
class LogFileManager implements LogUploader.UploadObserver {
    static final String ACTIVE_LOG_NAME = "active-log";
    static final String LOG_FOLDER_NAME = "com.amazon.switchyard.logging";
    /**
     * Archive timestamps are formatted and parsed with this pattern in Locale.US. The pattern
     * contains no hyphen, which the archive-name filter depends on.
     */
    static final String ISO_8601_DATE_FORMAT = "yyyyMMdd'T'HHmmss.SSS'Z'";
    /**
     * Produces names such as log-<timestamp>-0003 for sequence 3: exactly two hyphens, with a
     * zero-padded sequence.
     */
    static final String ARCHIVED_LOG_FORMAT = "log-%s-%04d";

    private static final String TAG = LogFileManager.class.getCanonicalName();

    /**
     * Serializes folder listing, active-file creation, archiving and deletion.
     */
    private final Object filesLock = new Object();
    private final LogConfig logConfig;
    private final LogCallbacks logCallbacks;
    private final LogUploader uploader;
    /**
     * Archives waiting to upload, oldest first; guarded by its own monitor.
     */
    private final Queue<File> pendingUploads = new LinkedList<>();
    private final RemoteLoggingSdkEventPublisher remoteLoggingSdkEventPublisher;
    /**
     * Null when no upload is in flight. Every write happens while pendingUploads is held.
     */
    private File uploadingLogFile = null;
    /**
     * SimpleDateFormat keeps mutable state. Every use, including the one inside the name filter,
     * runs while filesLock is held.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(ISO_8601_DATE_FORMAT, Locale.US);
    private final FilenameFilter archiveLogFileNameFilter = new ArchivedLogFileNameFilter();
    private LogHeader logHeader;

    @Inject
    LogFileManager(LogConfig logConfig,
                   LogCallbacks logCallbacks,
                   LogUploader uploader,
                   RemoteLoggingSdkEventPublisher remoteLoggingSdkEventPublisher,
                   LogHeader logHeader) {
        this.logConfig = logConfig;
        this.logCallbacks = logCallbacks;
        this.uploader = uploader;
        this.remoteLoggingSdkEventPublisher = remoteLoggingSdkEventPublisher;
        this.logHeader = logHeader;
    }

    @VisibleForTesting
    File getLogFolder() {
        // Runs on every file operation, so a folder removed at runtime is recreated. If the path
        // exists as a plain file, that file is deleted first. If mkdir fails, an
        // IllegalStateException is thrown.
        String tmpDirPath = System.getProperty("java.io.tmpdir");
        File logFolder = new File(tmpDirPath, LOG_FOLDER_NAME);
        if (!logFolder.exists() || logFolder.isFile()) {
            // Delete the file just to be safe then create the folder.
            logFolder.delete();
            boolean success = logFolder.mkdir();
            if (!success) {
                throw new IllegalStateException("Unable to create folder in temp dir to store log files,"
                        + " folder name:" + logFolder.getAbsolutePath());
            }
        }
        return logFolder;
    }

    File getActiveLogFile() throws IOException {
        synchronized (filesLock) {
            // Rotation must run first. Otherwise a file whose header no longer matches would keep
            // receiving logs under the old header instead of being archived and replaced.
            rotateActiveLogFileIfHeaderChanged();

            File activeLog = new File(getLogFolder(), ACTIVE_LOG_NAME);
            if (!activeLog.exists()) {
                // Only a file created here gets a header, so an existing active file is never
                // rewritten.
                activeLog.createNewFile();
                writeHeader(activeLog);
            }
            return activeLog;
        }
    }

    private void rotateActiveLogFileIfHeaderChanged() {
        synchronized (filesLock) {
            File activeLogFile = new File(getLogFolder(), ACTIVE_LOG_NAME);
            if (activeLogFile.exists()) {
                // readMetadata returns null for a file without a header. A null never equals a
                // fresh Header, so such a file is archived.
                LogHeader.Header oldHeader = logHeader.readMetadata(activeLogFile);
                LogHeader.Header newHeader = logHeader.createHeader();
                if (!newHeader.equals(oldHeader)) {
                    archiveLogFile(activeLogFile);
                }
            }
        }
    }

    private void writeHeader(File activeLog) throws IOException {
        Closer closer = Closer.create();
        // A non-append stream truncates the file, which is why this runs only on a freshly created
        // file. The Closer closes the stream even when a write throws.
        FileOutputStream outputStream = closer.register(new FileOutputStream(activeLog));
        try {
            outputStream.write(logHeader.createMetadata().getBytes(Charsets.UTF_8));
            writeCustomHeader(outputStream);
        } finally {
            closer.close();
        }
    }

    private void writeCustomHeader(FileOutputStream outputStream) throws IOException {
        if(logCallbacks == null) {
            return;
        }

        String customHeader;
        try {
            customHeader = logCallbacks.getCustomHeader();

            // The limit compares character count with half the configured file size. With a size
            // of 1000, a header of 501 characters is replaced by a note giving its length.
            if(customHeader != null &&
                    customHeader.length() > logConfig.getRotatedLogFileSize() / 2) {
                customHeader = String.format(Locale.US, "Dropped custom header because it's length:" +
                        "%d bytes was larger than half the file.", customHeader.length());
            }
        } catch (Exception e) {
            // A failing callback is written into the file as text rather than stopping file
            // creation.
            customHeader = "Exception generating custom header:\n" + e.toString();
        }

        // With no callbacks or a null header, the [ApplicationMetaData] section is left out
        // entirely.
        if(customHeader != null) {
            outputStream.write("[ApplicationMetaData]\n".getBytes(Charsets.UTF_8));
            outputStream.write(customHeader.getBytes(Charsets.UTF_8));
            outputStream.write("\n".getBytes(Charsets.UTF_8));
        }
    }

    public void onLogFileReadyForArchive(File activeLogFile) {
        // The new archive is offered for upload before pruning. Pruning then skips the file in
        // flight but may delete queued files, removing them from the queue.
        archiveLogFile(activeLogFile);
        maybeUploadFiles();
        maybeDeleteOldLogs();
    }

    private void archiveLogFile(File activeLogFile) {
        synchronized (filesLock) {
            String dateTimeString = simpleDateFormat.format(new Date());
            int seqNumber = 0;
            File archivedLog;
            // Two archives in the same millisecond get sequences 0000 and 0001, because the loop
            // increments until it finds a name that is not taken.
            do {
                String archiveLogName = String.format(Locale.US, ARCHIVED_LOG_FORMAT, dateTimeString, seqNumber);
                archivedLog = new File(getLogFolder(), archiveLogName);
                seqNumber++;
            } while (archivedLog.exists());
            try {
                // If the move fails, the exception is swallowed: the active file stays in place
                // and no archive event is recorded.
                Files.move(activeLogFile, archivedLog.getAbsoluteFile());
                double fileSize = archivedLog.length();
                remoteLoggingSdkEventPublisher.recordLogFileArchivedEvent(archivedLog.getName(), fileSize);
            } catch (IOException e) {
                // Archiving failures are ignored.
            }
        }
    }

    private void maybeUploadFiles() {
        if (logConfig.isUploadOn()) {
            uploadFilesToClearDisk();
        }
    }

    private void maybeDeleteOldLogs() {
        // Delete the oldest files beyond the limit, skipping the one currently uploading
        synchronized (pendingUploads) {
            synchronized (filesLock) {
                ArrayList<File> archivedLogs = getArchivedLogFilesOldestToNewest();
                // Zero or negative means nothing to delete. With 7 archives and a maximum of 5,
                // the two oldest are deleted. If the oldest is uploading, it is skipped, and the
                // second and third are deleted instead.
                int numberOfFilesToDelete = archivedLogs.size() - logConfig.getMaxRotatedLogCount();
                int i = 0;
                int numTries = 0;
                // The i bound ends the loop when only the uploading file remains among the
                // candidates.
                while (numTries < numberOfFilesToDelete && i < archivedLogs.size()) {
                    File oldFile = archivedLogs.get(i);

                    if (!oldFile.equals(uploadingLogFile)) {
                        pendingUploads.remove(oldFile);
                        deleteFileAndRecordWithReason(oldFile, "oldFile");
                        numTries++;
                    }

                    i++;
                }
            }
        }
    }

    void uploadFilesToClearDisk() {
        synchronized (pendingUploads) {
            synchronized (filesLock) {
                ArrayList<File> archivedLogs = getArchivedLogFilesOldestToNewest();
                for (File archiveLog : archivedLogs) {
                    // Files already queued or in flight are skipped, so repeated calls never queue
                    // a file twice.
                    if (!pendingUploads.contains(archiveLog) &&
                            !archiveLog.equals(uploadingLogFile)) {
                        // Start the upload right away if nothing is uploading, otherwise queue the file.
                        if (uploadingLogFile == null) {
                            uploadingLogFile = archiveLog;
                            uploader.uploadLogsAsync(uploadingLogFile, this);
                        } else {
                            pendingUploads.offer(archiveLog);
                        }
                    }
                }

                // Counts the file in flight plus the queue. With no upload running and 3 archives,
                // one starts and two are queued, giving 3.
                int numberOfLogFilesToUploadInThisSession = (uploadingLogFile == null ? 0 : 1) + pendingUploads.size();
                remoteLoggingSdkEventPublisher.recordSdkInitiatedUploadEvent(numberOfLogFilesToUploadInThisSession);
            }
        }
    }

    ArrayList<File> getArchivedLogFilesOldestToNewest() {
        synchronized (filesLock) {
            // Listing also prunes the folder: the filter deletes every entry that is neither an
            // archive nor the active log. A null result from list becomes an empty list.
            String[] archivedLogFileNames = getLogFolder().list(archiveLogFileNameFilter);
            ArrayList<File> archivedLogs;
            if (archivedLogFileNames != null) {
                // Name order is chronological because the timestamp is fixed-width with its most
                // significant field first, and the sequence is zero-padded.
                Arrays.sort(archivedLogFileNames);
                archivedLogs = new ArrayList<>(archivedLogFileNames.length);
                for (String logFile : archivedLogFileNames) {
                    archivedLogs.add(new File(getLogFolder(), logFile));
                }
            } else {
                archivedLogs = new ArrayList<>();
            }
            return archivedLogs;
        }
    }

    @Override
    public void onUploadSucceeded(File uploadedLogFile) {
        // The next upload starts before the finished file is deleted. Deletion then takes
        // filesLock without holding pendingUploads.
        beginNextUpload();
        synchronized (filesLock) {
            deleteFileAndRecordWithReason(uploadedLogFile, "uploadSuccess");
        }
    }

    @Override
    public void onUploadFailed(File uploadedLogFile) {
        synchronized (pendingUploads) {
            // Only the in-flight slot is cleared; no next upload starts. The failed file stays on
            // disk and is not queued, so the next uploadFilesToClearDisk call picks it up again,
            // along with the files already waiting.
            uploadingLogFile = null;
        }
    }

    private void beginNextUpload() {
        synchronized (pendingUploads) {
            uploadingLogFile = pendingUploads.poll();
            // uploadingLogFile is null only when queue is empty.
            if(uploadingLogFile != null) {
                uploader.uploadLogsAsync(uploadingLogFile, this);
            }
        }
    }

    private void deleteFileAndRecordWithReason(File file, String reason) {
        // Size and name are read before deleting, since length reports 0 once the file is gone.
        // The delete result is not checked.
        double fileSize = file.length();
        String fileName = file.getName();
        file.delete();
        remoteLoggingSdkEventPublisher.recordLogFileDeletionEvent(reason, fileSize, fileName);
    }

    private class ArchivedLogFileNameFilter implements FilenameFilter {
        @Override
        public boolean accept(File dir, String fileName) {
            // An archive is kept. The active log is skipped but kept, and anything else is deleted
            // with reason "unknownFile".
            if (isArchivedLogFile(fileName)) {
                return true;
            } else if (!ACTIVE_LOG_NAME.equals(fileName)) {
                deleteFileAndRecordWithReason(new File(dir, fileName), "unknownFile");
            }
            return false;
        }

        private boolean isArchivedLogFile(String fileName) {
            // Checks, in order: exactly three hyphen-separated parts, a middle part the timestamp
            // format can parse, a "log" prefix, and an integer sequence. "log-<timestamp>-0002"
            // passes; "log-<timestamp>" fails the part count.
            String[] chunks = fileName.split("-");
            if (chunks.length != 3) {
                return false;
            }

            String logNameIndicator = chunks[0];
            String date = chunks[1];
            String sequenceNumber = chunks[2];

            try {
                simpleDateFormat.parse(date);
            } catch (ParseException e) {
                return false;
            }

            if (!"log".equals(logNameIndicator)) {
                return false;
            }

            try {
                int ignored = Integer.parseInt(sequenceNumber); // This just checks if the string is a number
                return true;
            } catch (NumberFormatException e) {
                return false;
            }
        }
    }
}
