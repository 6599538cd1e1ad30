/*
 * Converts the remote package JSON response into RemotePackageUpdate objects, one per package
 * node, and extracts the access point id. map walks the nodes under the root package path and
 * calls convertPackage for each, which fills a builder through one getter per field; all getters
 * share getString, which reads a JSON pointer taken from string resources and reports configured
 * missing-field metrics. Any exception while building one package is caught there, logged and
 * counted, so that package is dropped while the rest are still returned. State strings and lookup
 * maps are fixed at construction.
 */
package com.amazon.helix.remote.client.dto.pull;

import android.content.Context;

import com.amazon.helix.R;
import com.amazon.helix.config.diagnostics.crash.HelixCrashAnalyticsHelper;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.IdentifierType;
import com.amazon.helix.domain.PackageAttributes;
import com.amazon.helix.domain.entities.PackageIdentifier;
import com.amazon.helix.remote.dagger.RemoteScope;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Named;

import lombok.NonNull;
import lombok.ToString;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

/**
 * Class to convert Remote json nodes to remote package objects
 */
@ToString
@RemoteScope
public class JsonToRemotePackageMapper {

    private Context context;
    private MetricUtils metricUtils;
    /**
     * Remote state strings, read once from resources in the constructor and compared exactly in
     * getUpdateState.
     */
    private String expectedStateRemote;
    private String inStoreStateRemote;
    private String undeliverableStateRemote;
    /**
     * Maps the raw size text from the response to an integer that PackageAttributes receives as a
     * string.
     */
    private Map<String, Integer> packageSizeMap;
    /**
     * JSON pointer paths whose absence should emit the paired metric; paths not in this map may be
     * missing without any metric.
     */
    private Map<String, MetricUtils.MetricName> missingFieldsWarning;

    @Inject
    public JsonToRemotePackageMapper(@NonNull final Context context,
                                     @NonNull final MetricUtils metricUtils,
                                     @Named("packageSizeMap") @NonNull final Map<String, Integer> packageSizeMap,
                                     @Named("missingFieldsWarning") final Map<String, MetricUtils.MetricName> missingFieldsWarning) {
        super();
        this.context = context;
        this.metricUtils = metricUtils;
        this.expectedStateRemote = context.getString(R.string.expected_state_from_remote);
        this.inStoreStateRemote = context.getString(R.string.with_access_point_from_remote);
        this.undeliverableStateRemote = context.getString(R.string.undeliverable_state_from_remote);
        this.packageSizeMap = packageSizeMap;
        this.missingFieldsWarning = missingFieldsWarning;
    }

    /**
     * Converts root json to a list of RemotePackageUpdates
     *
     * @param messages root message json node to be converted
     * @return list of remote package updates
     */
    public List<RemotePackageUpdate> map(@NonNull final JsonNode messages) {
        // Packages that fail conversion come back as null and are left out, so the result can be
        // shorter than the input, and empty when the root path is missing.
        final List<RemotePackageUpdate> updates = new ArrayList<>();
        for (JsonNode packageJsonNode : getPackageJsonNodes(messages)) {
            RemotePackageUpdate update = convertPackage(packageJsonNode);
            if (update != null) {
                updates.add(update);
            }
        }
        return updates;
    }

    /**
     * Converts package json node to a RemotePackageUpdate
     *
     * @param node json node to be converted
     * @return remote package update
     */
    private RemotePackageUpdate convertPackage(JsonNode node) {
        // All getters run inside this try, so a NumberFormatException from a timestamp or version,
        // or any builder exception, discards only this package.
        try {
            return RemotePackageUpdate.builder()
                    .packageId(getPackageId(node))
                    .recipientName(getRecipientName(node))
                    .recipientId(getRecipientId(node))
                    .customerPickupCode(getCustomerPickupCode(node))
                    .packageAttributes(getPackageAttributes(node))
                    .updateState(getUpdateState(node))
                    .context(getContext(node))
                    .carrierPickupCode(getCarrierPickupCode(node))
                    .pickupCarrierId(getPickupCarrierId(node))
                    .pickupCarrierName(getPickupCarrierName(node))
                    .pickupCarrierTimestamp(getPickupCarrierTimestamp(node))
                    .dropOffCarrierId(getDropOffCarrierId(node))
                    .dropOffCarrierName(getDropOffCarrierName(node))
                    .dropOffTimestamp(getDropOffTimestamp(node))
                    .expectedDropOffTimestamp(getExpectedDropOffTimestamp(node))
                    .packageIdentifiers(getIdentifiers(node))
                    .customerPickupCodeSalt(getCustomerPickupCodeSalt(node))
                    .carrierPickupCodeSalt(getCarrierPickupCodeSalt(node))
                    .version(getPackageVersion(node))
                    .build();
        } catch (Exception e) {
            // getPackageId reads the path again here, so a missing id can emit its missing-field
            // metric a second time.
            Timber.e("Unable to parse package with package id %s", getPackageId(node));
            metricUtils.emitMetric(MetricUtils.MetricName.REMOTE_PACKAGE_INVALID_OBJECT, "convertPackage");
            HelixCrashAnalyticsHelper.sendCaughtException(e);
            return null;
        }
    }

    private String getPackageId(JsonNode node) {
        return getString(node, context.getString(R.string.package_id_path));
    }

    private String getRecipientName(JsonNode node) {
        return getString(node, context.getString(R.string.recipient_name_path));
    }

    private String getRecipientId(JsonNode node) {
        return getString(node, context.getString(R.string.recipient_id_path));
    }

    private String getCustomerPickupCode(JsonNode node) {
        String customerPickupCode = getString(node, context.getString(R.string.customer_pickup_code_path));
        // An empty pickup code is normalized to null, so callers see one absent value.
        return StringUtils.isEmpty(customerPickupCode) ? null : customerPickupCode;
    }

    private PackageAttributes getPackageAttributes(JsonNode node) {
        String packageSize = getString(node, context.getString(R.string.package_attributes_path));
        // Example: if the map holds a size text with value 2, packageSize becomes "2"; an unlisted
        // size falls to the else branch.
        if (packageSizeMap.containsKey(packageSize)) {
            packageSize = String.valueOf(packageSizeMap.get(packageSize));
        } else {
            // The fallback is the string form of the resource id of size_not_available, not the
            // resource text, so both branches hand PackageAttributes a number in text form.
            packageSize = String.valueOf(R.string.size_not_available);
        }
        return new PackageAttributes(packageSize);
    }

    private RemotePackageUpdate.UpdateState getUpdateState(JsonNode node) {
        // Matching is exact and case-sensitive against the strings loaded in the constructor; a
        // missing state yields null with an error metric rather than throwing.
        String stateString = getString(node, context.getString(R.string.state_path));
        if (stateString == null) {
            metricUtils.emitMetric(MetricUtils.MetricName.REMOTE_PACKAGE_MISSING_PACKAGE_STATE, "getUpdateState");
            Timber.e("Unable to find state package id %s", getPackageId(node));
            return null;
        } else if (stateString.equals(inStoreStateRemote)) {
            return RemotePackageUpdate.UpdateState.IN_STORE;
        } else if (stateString.equals(expectedStateRemote)) {
            return RemotePackageUpdate.UpdateState.EXPECTED;
        } else if (stateString.equals(undeliverableStateRemote)) {
            return RemotePackageUpdate.UpdateState.UNDELIVERABLE;
        } else {
            metricUtils.emitMetric(MetricUtils.MetricName.REMOTE_PACKAGE_UNKNOWN_PACKAGE_STATE, "getUpdateState");
            Timber.w("Found an unknown state %s for package id %s", stateString, getPackageId(node));
            // Unknown states are treated as expected
            return RemotePackageUpdate.UpdateState.EXPECTED;
        }
    }

    private String getContext(JsonNode node) {
        return getString(node, context.getString(R.string.context_path));
    }

    private String getCarrierPickupCode(JsonNode node) {
        return getString(node, context.getString(R.string.carrier_pickup_code_path));
    }

    private String getPickupCarrierId(JsonNode node) {
        return getString(node, context.getString(R.string.pickup_carrier_id_path));
    }

    private String getPickupCarrierName(JsonNode node) {
        return getString(node, context.getString(R.string.pickup_carrier_name_path));
    }

    private Date getPickupCarrierTimestamp(JsonNode node) {
        String timestamp = getString(node, context.getString(R.string.pickup_carrier_timestamp_path));
        if (StringUtils.isEmpty(timestamp)) {
            return null;
        }
        // Timestamps are read as text and parsed as epoch milliseconds: "1000" becomes one second
        // after the epoch, empty or missing gives null, and non-numeric text throws into
        // convertPackage.
        return new Date(Long.parseLong(timestamp));
    }

    private String getDropOffCarrierId(JsonNode node) {
        return getString(node, context.getString(R.string.dropoff_carrier_id_path));
    }

    private String getDropOffCarrierName(JsonNode node) {
        return getString(node, context.getString(R.string.dropoff_carrier_name_path));
    }

    private Date getDropOffTimestamp(JsonNode node) {
        String timestamp = getString(node, context.getString(R.string.carrier_drop_off_timestamp));
        if (StringUtils.isEmpty(timestamp)) {
            return null;
        }

        // Same epoch-millisecond parsing as the pickup timestamp; Long.parseLong does not trim, so
        // surrounding spaces make it throw.
        return new Date(Long.parseLong(timestamp));
    }

    private Date getExpectedDropOffTimestamp(JsonNode node) {
        String expectedTimestamp = getString(node, context.getString(R.string.expected_timestamp_path));
        if (StringUtils.isEmpty(expectedTimestamp)) {
            return null;
        }

        // Expected drop-off time follows the same rule: absent or empty is null, numeric text is
        // milliseconds.
        return new Date(Long.parseLong(expectedTimestamp));
    }

    private String getString(JsonNode node, String path) {
        // A missing path or JSON null gives null; other scalar nodes give their text, so a numeric
        // field reads as its digits.
        String value = node.at(path).asText(null);

        // Only paths listed in missingFieldsWarning emit a metric, and only when the value is
        // null, not when it is empty.
        if (value == null && missingFieldsWarning.get(path) != null) {
            metricUtils.emitMetric(missingFieldsWarning.get(path), "getString");
        }

        return value;
    }

    private List<JsonNode> getPackageJsonNodes(JsonNode rootNode) {
        // JsonNode is iterable, so an array yields its elements, an object its field values, and a
        // missing node an empty list.
        return Lists.newArrayList(rootNode.at(context.getString(R.string.root_package_path)));
    }

    private List<PackageIdentifier> getIdentifiers(JsonNode node) {
        final List<PackageIdentifier> identifiers = new ArrayList<>();
        final Set<PackageIdentifier> identifierSet = new HashSet<>();

        // Candidates are listed in fixed priority: container id, encrypted shipment id, tracking
        // id; absent or empty values become null.
        final List<PackageIdentifier> unfilteredIdentifiers = Arrays.asList(
                getPackageIdentifier(getContainerId(node), IdentifierType.CONTAINER_ID),
                getPackageIdentifier(getEncryptedShipmentId(node), IdentifierType.ENCRYPTED_SHIPMENT_ID),
                getPackageIdentifier(getTrackingId(node), IdentifierType.TRACKING_ID)
        );

        for (final PackageIdentifier identifier : unfilteredIdentifiers) {
            // The set keeps the first of any identifiers equal under PackageIdentifier's equals,
            // while the list keeps that fixed order. Example: only a tracking id present gives a
            // one-element list.
            if (identifier != null && identifierSet.add(identifier)) {
                identifiers.add(identifier);
            }
        }
        return identifiers;
    }

    private String getContainerId(JsonNode node) {
        return getString(node, context.getString(R.string.client_container_id));
    }

    private String getEncryptedShipmentId(JsonNode node) {
        return getString(node, context.getString(R.string.encrypted_shipment_id));
    }

    private String getTrackingId(JsonNode node) {
        return getString(node, context.getString(R.string.tracking_id));
    }

    private String getCustomerPickupCodeSalt(JsonNode node) {
        return getString(node, context.getString(R.string.customer_pickup_code_salt_path));
    }

    private String getCarrierPickupCodeSalt(JsonNode node) {
        return getString(node, context.getString(R.string.carrier_pickup_code_salt_path));
    }

    @Nullable
    private Integer getPackageVersion(JsonNode node) {
        String packageVersion = getString(node, context.getString(R.string.package_version_path));
        if (StringUtils.isEmpty(packageVersion)) {
            return null;
        }
        // Surrounding whitespace is stripped before parsing, so " 3 " gives 3; non-integer text
        // throws and the package is dropped by convertPackage.
        return Integer.parseInt(StringUtils.strip(packageVersion));
    }

    /**
     * Reads the access point id from the response root, separately from the package list.
     */
    public String getAccessPointId(JsonNode responseJsonNode) {
        final String accessPointId = responseJsonNode.at(context.getString(R.string.root_access_point_path)).asText(null);
        // A blank id is still returned unchanged; the only effect is a metric and a warning.
        if (StringUtils.isBlank(accessPointId)) {
            metricUtils.emitMetric(MetricUtils.MetricName.MISSING_FIELD_FROM_REMOTE_ACCESS_POINT_ID, "getAccessPointId");
            Timber.w("Access Point Id not returned from remote. AppSync subscription cannot be registered for package notifications");
        }
        return accessPointId;
    }

    @Nullable
    private PackageIdentifier getPackageIdentifier(@Nullable final String identifierValue,
                                                   @NonNull final IdentifierType identifierType) {
        if (identifierType == null) {
            throw new IllegalArgumentException("identifierType is null");
        }
        // An empty value is treated as absent, so no identifier with an empty string is produced.
        if (identifierValue == null || identifierValue.isEmpty()) {
            return null;
        }
        final PackageIdentifier packageIdentifier = new PackageIdentifier();
        packageIdentifier.setIdentifierType(identifierType);
        packageIdentifier.setIdentifier(identifierValue);
        return packageIdentifier;
    }
}
