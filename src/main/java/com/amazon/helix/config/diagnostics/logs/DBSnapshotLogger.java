/*
 * When the should_log_db resource flag is true, writes the package table and two slices of package
 * history events to the Timber info log, each as one titled block of text. logDBSnapshot checks
 * the flag, then hands three tasks to AsyncTask's shared serial executor, so they run off the
 * calling thread, one after another, in the order submitted. Each task queries its provider once,
 * builds a StringBuilder that starts with its title, appends one line per row, and logs the result
 * in a single call. The two event tasks share one line formatter. The injected count limits only
 * the processed-event query.
 */
package com.amazon.helix.config.diagnostics.logs;

import android.content.Context;
import android.os.AsyncTask;

import com.amazon.helix.R;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.domain.entities.PackageHistoryEvent;
import com.amazon.helix.domain.entities.PackageIdentifier;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.provider.PackageHistoryEventProvider;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.common.base.Joiner;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

@Singleton
public class DBSnapshotLogger {
    private static final String COLON = ":";
    private static final String COMMA = ",";
    private static final String NEXT_LINE = "\n";
    /**
     * Column names in each title follow the append order used for its rows; the two "HAS ...
     * CODE?" columns print true or false, never the code itself, so if a column is reordered both
     * the title and the appends must change.
     */
    private static final String FULL_DB_SNAPSHOT_TITLE = "FULL DB SNAPSHOT (ID, STATE, IN STORE?, HAS CUSTOMER CODE?, " +
            "HAS CARRIER CODE?, IDENTIFIERS)";
    private static final String PROCESSED_EVENTS_TITLE = "PROCESSED EVENTS (ID, STATE, EVENT TYPE, TIMESTAMP)";
    private static final String NON_PROCESSED_EVENTS_TITLE = "NON PROCESSED EVENTS (ID, STATE, EVENT TYPE, TIMESTAMP)";

    private HelixPackageProvider helixPackageProvider;
    private PackageHistoryEventProvider packageHistoryEventProvider;
    private Context context;
    /**
     * Passed as-is to getLastProcessedPackageEvents as the number of processed events to fetch;
     * this class does not check its range.
     */
    private int numberOfProcessedEventsToLog;

    @Inject
    public DBSnapshotLogger(HelixPackageProvider helixPackageProvider,
                            PackageHistoryEventProvider packageHistoryEventProvider,
                            Context context,
                            @Named("numberOfProcessedEventsToLog")int numberOfProcessedEventsToLog) {
        this.helixPackageProvider = helixPackageProvider;
        this.packageHistoryEventProvider = packageHistoryEventProvider;
        this.context = context;
        this.numberOfProcessedEventsToLog = numberOfProcessedEventsToLog;
    }

    /**
     * Log helix DB data, including packages and package history events.
     */
    public void logDBSnapshot() {
        // The flag is read on every call rather than cached, so a resource override takes effect
        // on the next snapshot.
        if (!context.getResources().getBoolean(R.bool.should_log_db)) {
            // Do not log db if we don't want to do so.
            return;
        }
        // The three tasks read independently, with no transaction, so rows written between them
        // can appear in one block but not in another.
        AsyncTask.execute(() -> logPackageTableSnapshot());
        AsyncTask.execute(() -> logUnprocessedEvents());
        AsyncTask.execute(() -> logLastProcessedEvents());
    }

    private void logPackageTableSnapshot() {
        // With no packages, the logged text is only the title, a colon and a newline.
        List<HelixPackage> helixPackages = helixPackageProvider.getAllPackages();

        StringBuilder packageTableSnapshot = new StringBuilder(FULL_DB_SNAPSHOT_TITLE)
                .append(COLON)
                .append(NEXT_LINE);

        for (HelixPackage helixPackage : helixPackages) {
            // A package with id P1, state S, in store, a customer code, no carrier code and
            // identifiers A and B yields the line "P1 S true true false A,B".
            packageTableSnapshot.append(helixPackage.getPackageId())
                    .append(" ") // add a space instead of creating a new line.
                    .append(helixPackage.getPackageState())
                    .append(" ")
                    .append(helixPackage.getInStore())
                    .append(" ")
                    .append(StringUtils.isNotEmpty(helixPackage.getCustomerPickupCode()))
                    .append(" ")
                    .append(StringUtils.isNotEmpty(helixPackage.getCarrierPickupCode()))
                    .append(" ");
            // CollectionUtils.isEmpty treats both null and an empty list as empty, so such a
            // package ends its line with the trailing space written above and no identifiers.
            if (!CollectionUtils.isEmpty(helixPackage.getIdentifiers())) {
                Joiner identifiersJoiner = Joiner.on(COMMA);

                List<String> identifiers = new ArrayList<>();
                for (PackageIdentifier identifier : helixPackage.getIdentifiers()) {
                    identifiers.add(identifier.getIdentifier());
                }
                // Guava's Joiner throws on a null element, so every identifier string must be
                // non-null or this task fails before logging.
                packageTableSnapshot.append(identifiersJoiner.join(identifiers));
            }
            packageTableSnapshot.append(NEXT_LINE);
        }

        // One Timber call per block keeps the whole table together as one log entry rather than
        // one entry per row.
        Timber.i(packageTableSnapshot.toString());
    }

    private void logUnprocessedEvents() {
        List<PackageHistoryEvent> events = packageHistoryEventProvider.getUnprocessedPackageEvents();

        StringBuilder nonProcessedEventsString = new StringBuilder(NON_PROCESSED_EVENTS_TITLE)
                .append(COLON)
                .append(NEXT_LINE);

        for (PackageHistoryEvent event : events) {
            appendPackageEventToStringBuilder(nonProcessedEventsString, event);
        }
        Timber.i(nonProcessedEventsString.toString());
    }

    private void logLastProcessedEvents() {
        List<PackageHistoryEvent> events = packageHistoryEventProvider.getLastProcessedPackageEvents(numberOfProcessedEventsToLog);

        StringBuilder processedEventsString = new StringBuilder(PROCESSED_EVENTS_TITLE)
                .append(COLON)
                .append(NEXT_LINE);

        for (PackageHistoryEvent event : events) {
            appendPackageEventToStringBuilder(processedEventsString, event);
        }
        Timber.i(processedEventsString.toString());
    }

    /**
     * Writes one space-separated line: package id, state, event type and timestamp, in the same
     * order as the event titles.
     */
    private void appendPackageEventToStringBuilder(StringBuilder builder, PackageHistoryEvent event) {
        builder.append(event.getPackageId())
                .append(" ")
                .append(event.getPackageState())
                .append(" ")
                .append(event.getPackageEventType())
                .append(" ")
                .append(event.getEventTimeStamp())
                .append(NEXT_LINE);
    }
}
