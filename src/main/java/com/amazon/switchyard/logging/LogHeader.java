/*
 * Builds, writes as text and reads back the identifying header at the top of each log file. It
 * holds the build number, device id, user id from LogConfig and several android.os.Build fields.
 * createMetadata renders a Header as a "[Metadata]" block of nine "Name: value" lines followed by
 * a blank line. readMetadata parses that block back into a Header by position. Header equality
 * compares all nine fields, so comparing a fresh Header with one read from a file shows whether
 * any field changed since the file was started.
 */
package com.amazon.switchyard.logging;

import android.os.Build;

import javax.inject.Inject;
import com.google.common.base.Charsets;
import com.google.common.io.Closer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

// General format of the header for an uploaded file:
//
// [Metadata]
// BuildNumber: 0900163110Q800040
// Device UUID: somekindofid
// User id: someuserid
// SystemVersion: TWP_5.0.1_v5.6.1-42242
// OS Version: user.5.0.1-LVY48F/42221
// Brand: BMM
// Manufacturer: Amazon
// BuildType: user
// BuildTags: public,release-keys
//
// [ApplicationMetaData]
// <custom header text>
//
class LogHeader {
    private final LogDeviceInfo logDeviceInfo;
    private final LogConfig logConfig;

    @Inject
    LogHeader(LogDeviceInfo logDeviceInfo, LogConfig logConfig) {
        this.logDeviceInfo = logDeviceInfo;
        this.logConfig = logConfig;
    }

    @Nonnull
    String createMetadata(Header header) {
        // Lines are written in the same order readMetadata reads them, so reordering or inserting
        // a line here must be mirrored there. The trailing blank line separates this block from
        // the optional application section.
        return "[Metadata]\n"
                + "BuildNumber: " + header.buildNumber + "\n"
                + "Device UUID: " + header.deviceUuid + "\n"
                + "User id: " + header.userId + "\n"
                + "SystemVersion: " + header.systemVersion + "\n"
                + "OS Version: " + header.osVersion + "\n"
                + "Brand: " + header.brand + "\n"
                + "Manufacturer: " + header.manufacturer + "\n"
                + "BuildType: " + header.buildType + "\n"
                + "BuildTags: " + header.buildTags + "\n\n";
    }

    @Nonnull
    String createMetadata() {
        return createMetadata(createHeader());
    }

    /**
     * Values are read live on each call, so a user id change in LogConfig produces a Header
     * unequal to the one stored in the file.
     */
    Header createHeader() {
        return new Header(
                logDeviceInfo.getBuildNumber(),
                logDeviceInfo.getDeviceId(),
                logConfig.getUserId(),
                Build.DISPLAY,
                Build.VERSION.RELEASE,
                Build.BRAND,
                Build.MANUFACTURER,
                Build.TYPE,
                Build.TAGS);
    }

    /**
     * Returns null when the file cannot be opened or read, or when its first line is not exactly
     * "[Metadata]". That includes an empty file, where readLine returns null.
     */
    @Nullable
    Header readMetadata(File file) {
        // The file metadata should start at the beginning so read 9 lines
        // to come up with the header. Keep in mind the order of the header
        // are the same as when the file is created
        Closer closer = Closer.create();
        try {
            FileInputStream inputStream = closer.register(new FileInputStream(file));
            InputStreamReader streamReader = closer.register(new InputStreamReader(inputStream, Charsets.UTF_8));
            BufferedReader reader = closer.register(new BufferedReader(streamReader));
            if (!"[Metadata]".equals(reader.readLine())) {
                return null;   // File has no header
            }
            // Lines are matched by position, not by label. A truncated file yields "" for each
            // missing line rather than failing.
            String buildNumber = getMetadata(reader.readLine());
            String deviceUuid = getMetadata(reader.readLine());
            String userId = getMetadata(reader.readLine());
            String systemVersion = getMetadata(reader.readLine());
            String osVersion = getMetadata(reader.readLine());
            String brand = getMetadata(reader.readLine());
            String manufacturer = getMetadata(reader.readLine());
            String buildType = getMetadata(reader.readLine());
            String buildTags = getMetadata(reader.readLine());
            return new Header(buildNumber,
                    deviceUuid,
                    userId,
                    systemVersion,
                    osVersion,
                    brand,
                    manufacturer,
                    buildType,
                    buildTags);
        } catch (IOException e) {
            return null;
        } finally {
            try {
                // A close failure is ignored because the result has already been decided.
                closer.close();
            } catch (IOException e1) {
                // Nothing to do
            }
        }
    }

    private String getMetadata(@Nullable String line) {
        // Keeps the text after the first colon, trimmed. "BuildNumber: 12:34" gives "12:34". A
        // line without a colon gives indexOf -1, so the whole trimmed line is kept.
        return line != null ? line.substring(line.indexOf(":") + 1, line.length()).trim() : "";
    }

    /**
     * Immutable value holding the nine header fields. Fields from createHeader may be null, but
     * readMetadata never produces a null field.
     */
    static class Header {
        final String buildNumber;
        final String deviceUuid;
        final String userId;
        final String systemVersion;
        final String osVersion;
        final String brand;
        final String manufacturer;
        final String buildType;
        final String buildTags;

        Header(String buildNumber,
               String deviceUuid,
               String userId,
               String systemVersion,
               String osVersion,
               String brand,
               String manufacturer,
               String buildType,
               String buildTags) {
            this.buildNumber = buildNumber;
            this.deviceUuid = deviceUuid;
            this.userId = userId;
            this.systemVersion = systemVersion;
            this.osVersion = osVersion;
            this.brand = brand;
            this.manufacturer = manufacturer;
            this.buildType = buildType;
            this.buildTags = buildTags;
        }

        /**
         * Each field is compared null-aware: two nulls match, and a null against a value does not.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Header header = (Header) o;

            if (buildNumber != null ? !buildNumber.equals(header.buildNumber) : header.buildNumber != null)
                return false;
            if (deviceUuid != null ? !deviceUuid.equals(header.deviceUuid) : header.deviceUuid != null) return false;
            if (userId != null ? !userId.equals(header.userId) : header.userId != null) return false;
            if (systemVersion != null ? !systemVersion.equals(header.systemVersion) : header.systemVersion != null)
                return false;
            if (osVersion != null ? !osVersion.equals(header.osVersion) : header.osVersion != null) return false;
            if (brand != null ? !brand.equals(header.brand) : header.brand != null) return false;
            if (manufacturer != null ? !manufacturer.equals(header.manufacturer) : header.manufacturer != null)
                return false;
            if (buildType != null ? !buildType.equals(header.buildType) : header.buildType != null) return false;
            return !(buildTags != null ? !buildTags.equals(header.buildTags) : header.buildTags != null);

        }

        @Override
        public int hashCode() {
            int result = buildNumber != null ? buildNumber.hashCode() : 0;
            result = 31 * result + (deviceUuid != null ? deviceUuid.hashCode() : 0);
            result = 31 * result + (userId != null ? userId.hashCode() : 0);
            result = 31 * result + (systemVersion != null ? systemVersion.hashCode() : 0);
            result = 31 * result + (osVersion != null ? osVersion.hashCode() : 0);
            result = 31 * result + (brand != null ? brand.hashCode() : 0);
            result = 31 * result + (manufacturer != null ? manufacturer.hashCode() : 0);
            result = 31 * result + (buildType != null ? buildType.hashCode() : 0);
            result = 31 * result + (buildTags != null ? buildTags.hashCode() : 0);
            return result;
        }
    }
}
