/*
 * Sends app analytics events to Pinpoint through the AWS SDK, enriching each one with store,
 * session and device attributes first. Callers build a HelixAnalyticsEvent, or pass a list of
 * packages, package history events or task history events, which the client turns into one event
 * per item. Every event goes through sendEvent, which adds the shared attributes, converts the
 * event to an SDK AnalyticsEvent and submits it right away. One instance is shared process-wide
 * through getInstance and holds a single random session id for its whole life.
 */
package com.amazon.helix.event.pinpoint;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.amazon.helix.R;
import com.amazon.helix.android.Utils;
import com.amazon.helix.domain.IdentifierType;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.domain.entities.PackageHistoryEvent;
import com.amazon.helix.domain.entities.PackageIdentifier;
import com.amazon.helix.domain.entities.TaskHistoryEvent;
import com.amazon.helix.event.Attribute;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.Metric;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.pinpoint.PinpointConfiguration;
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager;
import com.amazonaws.mobileconnectors.pinpoint.analytics.AnalyticsClient;
import com.amazonaws.mobileconnectors.pinpoint.analytics.AnalyticsEvent;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.pinpoint.model.ChannelType;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import lombok.NonNull;

import timber.log.Timber;

public class HelixAnalyticsClient {

    private final AnalyticsClient analyticsClient;
    private final SharedPreferences sharedPreferences;
    /**
     * Created lazily on the first getInstance call and then reused, so every event from that
     * instance carries the same sessionId.
     */
    private static HelixAnalyticsClient instance;
    private final String sessionId;

    /**
     * The application context is stored rather than the passed one, so an Activity given here is
     * not held by the singleton.
     */
    public static HelixAnalyticsClient getInstance(@NonNull final Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }

        if (instance == null) {
            instance = new HelixAnalyticsClient(context.getApplicationContext());
        }

        return instance;
    }

    /**
     * The event's own attribute map is modified before recording, so the caller's
     * HelixAnalyticsEvent also ends up with the store, session and device ids. If either field is
     * null the event is dropped without error.
     */
    public void sendEvent(@NonNull final HelixAnalyticsEvent helixAnalyticsEvent) {
        if (helixAnalyticsEvent == null) {
            throw new IllegalArgumentException("helixAnalyticsEvent is null");
        }

        if (analyticsClient != null && sharedPreferences != null) {

            // TextUtils.isEmpty is true for both a missing key and an empty string, so an explicit
            // store id is kept and any other case falls back to the "store_id" preference. That
            // fallback is "" when the preference was never saved.
            if (TextUtils.isEmpty(helixAnalyticsEvent.getAttributeObjectMap().get(Attribute.STORE_ID))) {
                helixAnalyticsEvent.withAttribute(Attribute.STORE_ID, sharedPreferences.getString("store_id", ""));
            }

            // Unlike the store id, the session id always replaces any value the caller set.
            helixAnalyticsEvent.withAttribute(Attribute.SESSION_ID, sessionId);

            String deviceId = Utils.INSTANCE.getUniqueID(sharedPreferences);
            helixAnalyticsEvent.withAttribute(Attribute.DEVICE_ID,deviceId);

            analyticsClient.recordEvent(getAnalyticEventFromHelixEvent(helixAnalyticsEvent));
            // Submitting after each record sends events one at a time; the list helpers below
            // therefore trigger one submission per item.
            analyticsClient.submitEvents();
        }
    }

    /**
     * Enum keys are turned into their getName() strings because the SDK event takes plain string
     * attribute and metric names.
     */
    private AnalyticsEvent getAnalyticEventFromHelixEvent(final HelixAnalyticsEvent helixAnalyticsEvent) {
        final AnalyticsEvent analyticsEvent = analyticsClient.createEvent(helixAnalyticsEvent.getEvent().getName());

        for (Map.Entry<Attribute, String> entry : helixAnalyticsEvent.getAttributeObjectMap().entrySet()) {
                analyticsEvent.withAttribute(entry.getKey().getName(), entry.getValue());
        }

        for (Map.Entry<Metric, Double> entry : helixAnalyticsEvent.getMetricObjectMap().entrySet()) {
            analyticsEvent.withMetric(entry.getKey().getName(), entry.getValue());
        }

        return analyticsEvent;
    }

    /**
     * The Cognito pool id, the Pinpoint app id and the region all come from string resources. The
     * same region resource is used for both the credentials provider and the Pinpoint
     * configuration.
     */
    public HelixAnalyticsClient(final Context context) {
        CognitoCachingCredentialsProvider cognitoCachingCredentialsProvider =
                new CognitoCachingCredentialsProvider(context,
                        context.getString(R.string.cognito_pool_id),
                        Regions.fromName(context.getString(R.string.aws_region_name_pinpoint)));

        final PinpointConfiguration pinpointConfig = new PinpointConfiguration(context,
                context.getString(R.string.pinPoint_app_id),
                Regions.fromName(context.getString(R.string.aws_region_name_pinpoint)),
                ChannelType.GCM,
                cognitoCachingCredentialsProvider);

        PinpointManager pinpointManager = new PinpointManager(pinpointConfig);

        analyticsClient  = pinpointManager.getAnalyticsClient();
        // Mode 0 is Context.MODE_PRIVATE. This is the file that sendEvent reads the store id and
        // device id from.
        sharedPreferences = context.getSharedPreferences("com.amazon.helix", 0);
        sessionId = UUID.randomUUID().toString();

        Timber.i("Pinpoint client initialized with session id %s", sessionId);
    }

    /**
     * Sends one event per package, tagged with its id, state and tracking id. An empty list sends
     * nothing.
     */
    public void sendEventForHelixPkgs(@NonNull final Event event,
                                      final @NonNull List<HelixPackage> packageList) {
        if (event == null) {
            throw new IllegalArgumentException("event is null");
        }

        if (packageList == null) {
            throw new IllegalArgumentException("packageList is null");
        }

        for (final HelixPackage pkg : packageList) {
            String pkgId = pkg.getPackageId();
            String pkgState = pkg.getPackageState().toString();
            String pkgTrackingId = getPkgTrackingId(pkg);

            // A package without a tracking identifier still gets an event, with
            // PACKAGE_TRACKING_ID set to "" by getPkgTrackingId.
            HelixAnalyticsEvent helixAnalyticsEvent  = new HelixAnalyticsEvent(event)
                    .withAttribute(Attribute.PACKAGE_ID, pkgId)
                    .withAttribute(Attribute.PACKAGE_STATE, pkgState)
                    .withAttribute(Attribute.PACKAGE_TRACKING_ID, pkgTrackingId);

            sendEvent(helixAnalyticsEvent);
        }
    }

    /**
     * Like sendEventForHelixPkgs, but each history entry carries its package event type instead of
     * a tracking id.
     */
    public void sendEventForPkgHistoryEvents(@NonNull final Event event,
                                             final @NonNull List<PackageHistoryEvent> historyEvents) {
        if (event == null) {
            throw new IllegalArgumentException("event is null");
        }

        if (historyEvents == null) {
            throw new IllegalArgumentException("historyEvents is null");
        }

        for (final PackageHistoryEvent packageHistoryEvent : historyEvents) {
            String pkgId = packageHistoryEvent.getPackageId();
            String pkgState = packageHistoryEvent.getPackageState().toString();
            String pkgEventType = packageHistoryEvent.getPackageEventType().toString();

            HelixAnalyticsEvent helixAnalyticsEvent  = new HelixAnalyticsEvent(event)
                    .withAttribute(Attribute.PACKAGE_ID, pkgId)
                    .withAttribute(Attribute.PACKAGE_STATE, pkgState)
                    .withAttribute(Attribute.PKG_EVENT_TYPE, pkgEventType);

            sendEvent(helixAnalyticsEvent);
        }
    }

    /**
     * Sends one event per task history entry, carrying only the task id and task state.
     */
    public void sendEventForTaskHistoryEvents(@NonNull final Event event,
                                              final @NonNull List<TaskHistoryEvent> historyEvents) {
        if (event == null) {
            throw new IllegalArgumentException("event is null");
        }

        if (historyEvents == null) {
            throw new IllegalArgumentException("historyEvents is null");
        }

        for (final TaskHistoryEvent taskHistoryEvent : historyEvents) {
            String taskId = taskHistoryEvent.getTaskIdentifier();
            String taskState = taskHistoryEvent.getTaskState().toString();

            HelixAnalyticsEvent helixAnalyticsEvent  = new HelixAnalyticsEvent(event)
                    .withAttribute(Attribute.TASK_ID, taskId)
                    .withAttribute(Attribute.TASK_STATE, taskState);

            sendEvent(helixAnalyticsEvent);
        }
    }

    private String getPkgTrackingId(final @NonNull HelixPackage pkg) {
        if (pkg == null) {
            throw new IllegalArgumentException("pkg is null");
        }

        // The first identifier typed TRACKING_ID wins; identifiers with a null type are skipped.
        for (PackageIdentifier packageIdentifier : pkg.getIdentifiers()) {
            IdentifierType type = packageIdentifier.getIdentifierType();
            if (type != null && type.equals(IdentifierType.TRACKING_ID)) {
                return packageIdentifier.getIdentifier();
            }
        }

        // Logs the miss and returns "" rather than null, so the attribute is still set.
        Timber.e("No tracking id found for pkg with id: %s", pkg.getPackageId());
        return "";
    }
}
