/*
 * Runs a full sync of package data from a remote service into local storage, plus optional pulls
 * of return packages and return containers. pullPackagesAndUpdate fetches the remote list and
 * stores its pickup-code salts. It keys remote and local packages by package id and diffs them
 * into inserts, merged-state updates and removals. It then records the access point id, emits
 * success metrics and an analytics event, logs a DB snapshot and stamps the last sync time. The
 * return pulls run only when the return feature strategy yields a value. The
 * "WithExceptionHandling" and plain return variants catch RuntimeException and turn it into
 * failure metrics and crash reports.
 */
package com.amazon.helix.remote.pull;

import android.content.SharedPreferences;

import androidx.annotation.VisibleForTesting;

import com.amazon.helix.config.diagnostics.crash.HelixCrashAnalyticsHelper;
import com.amazon.helix.config.diagnostics.logs.DBSnapshotLogger;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName;
import com.amazon.helix.config.secure.salt.SaltManager;
import com.amazon.helix.domain.PackageState;
import com.amazon.helix.domain.PackageSubstate;
import com.amazon.helix.domain.entities.AccessPoint;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.event.Attribute;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.event.pinpoint.HelixAnalyticsEvent;
import com.amazon.helix.provider.AccessPointProvider;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.remote.client.dto.pull.RemoteAccessPointAndPackages;
import com.amazon.helix.remote.client.dto.pull.RemotePackageUpdate;
import com.amazon.helix.remote.client.dto.pull.RemoteToHelixPackageMapper;
import com.amazon.helix.remote.client.dto.returns.pull.GetContainerResponse;
import com.amazon.helix.remote.client.dto.returns.pull.GetReturnPackageForRmaIdResponse;
import com.amazon.helix.remote.client.dto.returns.pull.GetReturnPackagesResponse;
import com.amazon.helix.remote.client.dto.returns.pull.RemoteReturnContainer;
import com.amazon.helix.remote.client.dto.returns.pull.RemoteReturnPackage;
import com.amazon.helix.remote.client.dto.returns.pull.RemoteToHelixReturnContainerMapper;
import com.amazon.helix.remote.client.dto.returns.pull.RemoteToHelixReturnPackageMapper;
import com.amazon.helix.remote.client.response.exception.HelixRemoteServiceRequestUnsuccessfulException;
import com.amazon.helix.remote.dagger.RemoteScope;
import com.amazon.helix.remote.pull.updates.PackageInserter;
import com.amazon.helix.remote.pull.updates.PackageRemover;
import com.amazon.helix.remote.pull.updates.PackageUpdater;
import com.amazon.helix.remote.pull.updates.ReturnContainerUpdateManager;
import com.amazon.helix.remote.pull.updates.ReturnPackageUpdateManager;
import com.amazon.helix.ui.events.emitter.EventEmitter;
import com.amazon.helix.workflow.strategy.retrieval.CustomerReturnFeatureRetrievalStrategy;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

/**
 * This entity manages updates of package information by pulling package data from the remote cloud.
 *
 * It performs full syncs of data, and current logic allows for data to be added, updated, or removed.
 * Completely new packages are added, packages that exist in both local db data and the remote response
 * are updated, and packages that are found in the local DB but not in the most recent call from
 * the remote server are deleted.
 */
@RemoteScope
public class PackagePullManager {
    /**
     * Status reported to the event emitter after a successful RMA pull, so listeners get the same
     * kind of code that the failure path forwards from the HTTP response.
     */
    private static final int HTTP_OK = 200;
    private MetricUtils metricUtils;
    private HelixPackageProvider helixPackageProvider;
    private RemotePackageUpdatePuller remotePackageUpdatePuller;
    private RemoteReturnUpdatePuller remoteReturnUpdatePuller;
    private PackageInserter packageInserter;
    private PackageUpdater packageUpdater;
    private PackageRemover packageRemover;
    private SaltManager saltManager;
    private ReturnPackageUpdateManager returnPackageUpdateManager;
    private ReturnContainerUpdateManager returnContainerUpdateManager;
    private DBSnapshotLogger dbSnapshotLogger;
    /**
     * Holds the last sync timestamp under "helix.remoteModule.lastSync" and the access point id
     * under "store_id".
     */
    private SharedPreferences sharedPreferences;
    private AccessPointProvider accessPointProvider;
    private final HelixAnalyticsClient analyticsClient;
    private final EventEmitter eventEmitter;
    /**
     * Return pulls run only when this strategy's requestData result is present.
     */
    private final CustomerReturnFeatureRetrievalStrategy returnFeatureRetrievalStrategy;

    @Inject
    public PackagePullManager(final MetricUtils metricUtils, final HelixPackageProvider helixPackageProvider,
                              final RemotePackageUpdatePuller remotePackageUpdatePuller,
                              final RemoteReturnUpdatePuller remoteReturnUpdatePuller,
                              final PackageInserter packageInserter, final PackageUpdater packageUpdater,
                              final PackageRemover packageRemover, final SaltManager saltManager,
                              final ReturnPackageUpdateManager returnPackageUpdateManager,
                              final ReturnContainerUpdateManager returnContainerUpdateManager,
                              final DBSnapshotLogger dbSnapshotLogger, final SharedPreferences sharedPreferences,
                              final AccessPointProvider accessPointProvider,
                              final HelixAnalyticsClient analyticsClient,
                              final EventEmitter eventEmitter,
                              final CustomerReturnFeatureRetrievalStrategy returnFeatureRetrievalStrategy) {
        this.metricUtils = metricUtils;
        this.helixPackageProvider = helixPackageProvider;
        this.remotePackageUpdatePuller = remotePackageUpdatePuller;
        this.remoteReturnUpdatePuller = remoteReturnUpdatePuller;
        this.packageInserter = packageInserter;
        this.packageUpdater = packageUpdater;
        this.packageRemover = packageRemover;
        this.saltManager = saltManager;
        this.returnPackageUpdateManager = returnPackageUpdateManager;
        this.returnContainerUpdateManager = returnContainerUpdateManager;
        this.dbSnapshotLogger = dbSnapshotLogger;
        this.sharedPreferences = sharedPreferences;
        this.accessPointProvider = accessPointProvider;
        this.analyticsClient = analyticsClient;
        this.eventEmitter = eventEmitter;
        this.returnFeatureRetrievalStrategy = returnFeatureRetrievalStrategy;
    }

    /**
     * Gets packages from the remote server, and compares them to packages in local storage.
     * This manages three actions, which are adding completely new packages, updating
     * packages that contain updates, and deleting packages that have been deleted from the remote server.
     */
    public void pullPackagesAndUpdate() {
        // No exception is caught here, so any failure propagates to the caller;
        // pullPackagesAndUpdateWithExceptionHandling is the variant that reports it as a failed
        // pull.
        final RemoteAccessPointAndPackages remoteAccessPointAndPackages = remotePackageUpdatePuller.getRemoteAccessPointAndPackages();

        // Salts are stored before mapping and syncing, so a later duplicate-id failure or sync
        // error still leaves the new salts stored.
        updateSalt(remoteAccessPointAndPackages.getPackageList());

        // Throws IllegalStateException if two remote entries share a package id, which aborts the
        // sync before any package is written.
        final Map<String, HelixPackage> remotePackages = mapRemotePackages(remoteAccessPointAndPackages.getPackageList());
        final Map<String, HelixPackage> localPackages = getAllLocalPackages();

        // Both maps are keyed by package id, and that key is what decides insert, update or
        // remove.
        syncPackageData(remotePackages, localPackages);

        final String accessPointId = remoteAccessPointAndPackages.getAccessPointId();
        // Reached only if the sync finished without throwing.
        storeAccessPointIfNeeded(accessPointId);
        Timber.d("Completed package pull");
        // The success metric, analytics event, snapshot and last sync time follow the sync, so the
        // stored sync time only advances after a pull that completed.
        metricUtils.emitMetric(MetricName.REMOTE_PULL_SUCCESS, "pullPackagesAndUpdate");
        analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.APP_INITIATED_PKG_PULL).withAttribute(Attribute.IS_SUCCESSFUL, true));
        dbSnapshotLogger.logDBSnapshot();
        updateLastSyncTime();
    }

    /**
     * Calls pullPackagesAndUpdate and takes any necessary actions if a
     * runtime exception occurs.
     */
    public void pullPackagesAndUpdateWithExceptionHandling() {
        try {
            pullPackagesAndUpdate();
        } catch (final RuntimeException e) {
            // Work finished before the exception, such as stored salts or earlier inserts, is not
            // undone here; only failure metrics, a failed analytics event and a crash report are
            // produced.
            Timber.e(e, "Unable to pull in packages from the remote server with exception");
            metricUtils.emitMetric(MetricName.REMOTE_PULL_FAILURE, "pullPackagesAndUpdate");
            analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.APP_INITIATED_PKG_PULL).withAttribute(Attribute.IS_SUCCESSFUL, false));
            HelixCrashAnalyticsHelper.sendCaughtException(e);
        }
    }

    /**
     * Gets the return package for the given RMA ID from the remote server and stores it locally.
     */
    public void pullReturnPackageByRmaIdAndUpdate(final String rmaId, final String carrierId) {
        try {
            // A null response returns silently: no event is emitted to listeners and no metric is
            // recorded.
            final GetReturnPackageForRmaIdResponse response = remoteReturnUpdatePuller.getReturnPackage(rmaId, carrierId);
            if (response == null) {
                Timber.d("Null response for get Return package by rmaId");
                return;
            }
            final RemoteReturnPackage remoteReturnPackage = response.getReturnPackage();
            // A response without a package still emits HTTP_OK and the success metric, with
            // nothing inserted.
            if (remoteReturnPackage != null) {
                returnPackageUpdateManager.insert(RemoteToHelixReturnPackageMapper.mapToHelixReturnPackage(remoteReturnPackage));
            }
            eventEmitter.emitReturnPackageByRmaIdResponse(rmaId, HTTP_OK);
            Timber.i("Updated return packages from the remote server.");
            metricUtils.emitMetric(MetricName.REMOTE_PACKAGE_BY_RMA_PULL_SUCCESS, "pullReturnPackageByRmaIdAndUpdate");
        } catch (final HelixRemoteServiceRequestUnsuccessfulException e) {
            // Forwards the HTTP status of the unsuccessful response, so listeners can tell, for
            // example, a 404 from a 500.
            eventEmitter.emitReturnPackageByRmaIdResponse(rmaId, e.response.code());
            Timber.i(e, "Unable to pull in return package by rmaId from the remote server with exception");
            metricUtils.emitMetric(MetricName.REMOTE_PACKAGE_BY_RMA_PULL_FAILURE, "pullReturnPackageByRmaIdAndUpdate");
            HelixCrashAnalyticsHelper.sendCaughtException(e);
        } catch (final RuntimeException e) {
            Timber.e(e, "Unable to pull in return packages from the remote server with exception");
            metricUtils.emitMetric(MetricName.REMOTE_PACKAGE_BY_RMA_PULL_FAILURE, "pullReturnPackageByRmaIdAndUpdate");
            HelixCrashAnalyticsHelper.sendCaughtException(e);
        }
    }

    /**
     * Gets return packages and return containers from the remote server.
     * This action only occurs if return is supported.
     */
    public void pullReturnDataAndUpdate() {
        boolean isReturnSupported = isReturnSupported();

        if (!isReturnSupported) {
            returnNotSupportedAction("pullReturnDataAndUpdate");
            return;
        }
        Timber.d("Return is supported and pulling return data.");

        // Each of these two calls catches its own RuntimeException, so a failed package pull does
        // not stop the container pull.
        pullReturnPackagesAndUpdate();
        pullReturnContainersAndUpdate();
    }

    /**
     * Gets return packages and return containers from the remote server without catching any exceptions.
     * This action only occurs if return is supported.
     */
    public void pullReturnDataAndUpdateWithoutExceptionHandling() {
        boolean isReturnSupported = isReturnSupported();

        if (!isReturnSupported) {
            returnNotSupportedAction("pullReturnDataAndUpdateWithoutExceptionHandling");
            return;
        }
        Timber.d("Return is supported and pulling return data.");

        // Here a failure in the package pull propagates and skips the container pull entirely.
        pullReturnPackagesAndUpdateWithoutExceptionHandling();
        pullReturnContainersAndUpdateWithoutExceptionHandling();
    }

    /**
     * Shared by both return entry points; the method name becomes the metric's label.
     */
    private void returnNotSupportedAction(final String methodName) {
        Timber.d("Return is not supported. Not pulling return data.");
        metricUtils.emitMetric(MetricName.REMOTE_RETURN_PACKAGE_PULL_NOT_APPLICABLE, methodName);
    }

    private boolean isReturnSupported() {
        // The strategy is queried with a null argument, and only the presence of a result matters.
        return returnFeatureRetrievalStrategy.requestData(null).isPresent();
    }

    private void pullReturnPackagesAndUpdateWithoutExceptionHandling() {
        final GetReturnPackagesResponse response = remoteReturnUpdatePuller.getReturnPackages();
        // A null response returns before the success metric, so nothing is reported for this case.
        if (response == null) {
            Timber.d("Null return package response from remote");
            return;
        }
        final List<RemoteReturnPackage> remoteReturnPackages = response.getReturnPackages();
        // A null list skips the update, yet the success metric below is still emitted, unlike the
        // container pull where the metric is inside the null check.
        if (remoteReturnPackages != null) {
            returnPackageUpdateManager.updateReturnPackages(
                RemoteToHelixReturnPackageMapper.mapToHelixReturnPackages(remoteReturnPackages));
        }
        Timber.i("Updated return packages from the remote server.");
        // The label "pullReturnPackagesAndUpdate" is used even when this runs through the
        // without-exception-handling path.
        metricUtils.emitMetric(MetricName.REMOTE_RETURN_PACKAGE_PULL_SUCCESS, "pullReturnPackagesAndUpdate");
    }

    private void pullReturnPackagesAndUpdate() {
        try {
            pullReturnPackagesAndUpdateWithoutExceptionHandling();
        } catch (final RuntimeException e) {
            Timber.e(e, "Unable to pull in return packages from the remote server with exception");
            // Only the immediate cause is checked, so a timeout wrapped deeper than one level is
            // counted as a generic failure.
            if (e.getCause() instanceof SocketTimeoutException) {
                metricUtils.emitMetric(MetricName.REMOTE_RETURN_PACKAGE_PULL_TIMEOUT, "pullReturnPackagesAndUpdate");
            } else {
                metricUtils.emitMetric(MetricName.REMOTE_RETURN_PACKAGE_PULL_FAILURE, "pullReturnPackagesAndUpdate");
            }
            HelixCrashAnalyticsHelper.sendCaughtException(e);
        }
    }

    private void pullReturnContainersAndUpdateWithoutExceptionHandling() {
        final GetContainerResponse response = remoteReturnUpdatePuller.getReturnContainers();
        if (response == null) {
            Timber.d("Null return container response from remote");
            return;
        }
        final List<RemoteReturnContainer> remoteReturnContainers = response.getContainers();
        // The success log and metric are emitted only when a container list was present.
        if (remoteReturnContainers != null) {
            returnContainerUpdateManager.updateReturnContainers(
                RemoteToHelixReturnContainerMapper.mapToHelixReturnContainers(remoteReturnContainers));
            Timber.i("Updated return containers from the remote server.");
            metricUtils.emitMetric(MetricName.REMOTE_RETURN_CONTAINER_PULL_SUCCESS, "pullReturnContainersAndUpdate");
        }
    }

    /**
     * Public counterpart of the package wrapper; RuntimeException is turned into a failure metric
     * and a crash report.
     */
    public void pullReturnContainersAndUpdate() {
        try {
            pullReturnContainersAndUpdateWithoutExceptionHandling();
        } catch (final RuntimeException e) {
            Timber.e(e, "Unable to pull in return containers from the remote server with exception");
            metricUtils.emitMetric(MetricName.REMOTE_RETURN_CONTAINER_PULL_FAILURE, "pullReturnContainersAndUpdate");
            HelixCrashAnalyticsHelper.sendCaughtException(e);
        }
    }

    @VisibleForTesting
    public void syncPackageData(final Map<String, HelixPackage> remotePackages, final Map<String, HelixPackage> localPackages) {
        // All three steps compute their sets from the same two maps. updatePackages modifies
        // remote HelixPackage objects in place, and removePackages reads only keys, so this order
        // does not affect which packages are removed.
        insertPackages(remotePackages, localPackages);
        updatePackages(remotePackages, localPackages);
        removePackages(remotePackages, localPackages);
    }

    @VisibleForTesting
    public Map<String, HelixPackage> mapRemotePackages(final List<RemotePackageUpdate> remotePackages) {
        final Map<String, HelixPackage> remotePackagesMapped = new HashMap<>();
        // Each remote update is converted to a HelixPackage before being keyed by its package id.
        for (final RemotePackageUpdate remotePackage : remotePackages) {
            final HelixPackage helixPackage = RemoteToHelixPackageMapper.mapToHelixPackage(remotePackage);
            final HelixPackage previouslyMappedPackage = remotePackagesMapped.put(helixPackage.getPackageId(), helixPackage);
            // put returns the earlier value for a repeated key; for example, two updates both
            // mapping to id "P1" make the second put return the first package and trigger the
            // exception.
            if (previouslyMappedPackage != null) {
                throw new IllegalStateException("Duplicate key");
            }
        }
        return remotePackagesMapped;
    }

    @VisibleForTesting
    public void updateSalt(final List<RemotePackageUpdate> remotePackages) {
        // A set removes duplicates across packages. For example, two packages sharing carrier salt
        // "a", with customer salts "b" and null, yield {"a", "b"}.
        final Set<String> salts = new HashSet<>();
        for (final RemotePackageUpdate remotePackage : remotePackages) {
            for (final String saltValue : Arrays.asList(remotePackage.getCarrierPickupCodeSalt(),
                    remotePackage.getCustomerPickupCodeSalt())) {
                // Either salt field may be null, and nulls are skipped rather than stored.
                if (saltValue != null) {
                    salts.add(saltValue);
                }
            }
        }
        // Called even when the set is empty, such as for an empty remote list.
        saltManager.storeSalt(salts);
    }

    @VisibleForTesting
    public void insertPackages(final Map<String, HelixPackage> remotePackages, final Map<String, HelixPackage> localPackages) {
        final List<HelixPackage> packagesToInsert = new ArrayList<>();
        for (final HelixPackage remotePackage : remotePackages.values()) {
            // A package is new when its id is in the remote map but not in the local map.
            if (!localPackages.keySet().contains(remotePackage.getPackageId())) {
                packagesToInsert.add(remotePackage);
            }
        }

        Timber.d(buildLogMessage("Inserting", packagesToInsert));

        // The inserter is not called at all when there is nothing to insert.
        if (!CollectionUtils.isEmpty(packagesToInsert)) {
            packageInserter.insertPackages(packagesToInsert);
        }
    }

    @VisibleForTesting
    public void updatePackages(final Map<String, HelixPackage> remotePackages, final Map<String, HelixPackage> localPackages) {
        final List<HelixPackage> packagesToUpdate = new ArrayList<>();
        for (final HelixPackage remotePackage : remotePackages.values()) {
            if (localPackages.keySet().contains(remotePackage.getPackageId())) {
                // Merges the local state, context and id into the remote object, which mutates the
                // entry held in remotePackages.
                final HelixPackage helixPackageWithId = applyCurrentStateAndIdToRemotePackage(remotePackage, localPackages.get(remotePackage.getPackageId()));
                // Compares through HelixPackage.equals after the merge, so a package whose merged
                // form matches the local copy is not rewritten.
                if (!localPackages.get(helixPackageWithId.getPackageId()).equals(helixPackageWithId)) {
                    packagesToUpdate.add(helixPackageWithId);
                }
            }
        }

        Timber.d(buildLogMessage("Updating", packagesToUpdate));

        if (!CollectionUtils.isEmpty(packagesToUpdate)) {
            packageUpdater.updatePackages(packagesToUpdate);
        }
    }

    /**
     * This method handles decision-making when a local package has a state
     * that takes priority over a remote package's state, and copies the local
     * package's id onto the remote package.
     *
     * @param remotePackage the package to apply an update to
     * @param localPackage the current package information
     * @return the updated package
     */
    @VisibleForTesting
    public HelixPackage applyCurrentStateAndIdToRemotePackage(final HelixPackage remotePackage, final HelixPackage localPackage) {
        // Starts from the local state, so the remote state wins only in the transitions checked
        // below; any other local state is kept whatever the remote says.
        PackageState updatedPackageState = localPackage.getPackageState();

        // A locally EXPECTED package moves to IN_STORE when the remote reports it IN_STORE.
        if (updatedPackageState == PackageState.EXPECTED && remotePackage.getPackageState() == PackageState.IN_STORE) {
            updatedPackageState = PackageState.IN_STORE;
        }

        // Keeps a local READY_TO_DEPART context over the remote one while the package is in store.
        // This check runs before the UNDELIVERABLE rules, so a package moving from UNDELIVERABLE
        // back to IN_STORE does not keep that context.
        if (updatedPackageState == PackageState.IN_STORE
                && PackageSubstate.READY_TO_DEPART.toString().equals(localPackage.getContext())) {
            remotePackage.setContext(PackageSubstate.READY_TO_DEPART.toString());
        }

        // Trace: local EXPECTED with remote UNDELIVERABLE skips the first rule, matches here and
        // becomes UNDELIVERABLE. The next rule leaves it there because the remote is not IN_STORE.
        if ((updatedPackageState == PackageState.EXPECTED || updatedPackageState == PackageState.IN_STORE)
                && remotePackage.getPackageState() == PackageState.UNDELIVERABLE) {
            updatedPackageState = PackageState.UNDELIVERABLE;
        }

        // Lets the remote bring an UNDELIVERABLE package back to IN_STORE. A local IN_STORE with
        // remote EXPECTED matches no rule and stays IN_STORE.
        if (updatedPackageState == PackageState.UNDELIVERABLE && remotePackage.getPackageState() == PackageState.IN_STORE) {
            updatedPackageState = PackageState.IN_STORE;
        }

        remotePackage.setPackageState(updatedPackageState);

        // The in-store flag is derived from the final state, keeping the two consistent.
        remotePackage.setInStore(updatedPackageState == PackageState.IN_STORE);

        // Copying the local row id lets the updater target the existing local record.
        remotePackage.setId(localPackage.getId());

        return remotePackage;
    }

    @VisibleForTesting
    public void removePackages(final Map<String, HelixPackage> remotePackages, final Map<String, HelixPackage> localPackages) {
        final List<HelixPackage> packagesToRemove = new ArrayList<>();
        for (final HelixPackage localPackage : localPackages.values()) {
            // A local package absent from the latest remote list is removed; an empty remote list
            // removes every local package.
            if (!remotePackages.keySet().contains(localPackage.getPackageId())) {
                packagesToRemove.add(localPackage);
            }
        }

        Timber.d(buildLogMessage("Deleting", packagesToRemove));

        if (!CollectionUtils.isEmpty(packagesToRemove)) {
            packageRemover.removePackages(packagesToRemove);
        }
    }

    @VisibleForTesting
    public Map<String, HelixPackage> getAllLocalPackages() {
        final Map<String, HelixPackage> localPackagesMapped = new HashMap<>();
        // Duplicate package ids in local storage throw, which aborts the sync before any insert,
        // update or removal.
        for (final HelixPackage helixPackage : helixPackageProvider.getAllPackages()) {
            final HelixPackage previouslyMappedPackage = localPackagesMapped.put(helixPackage.getPackageId(), helixPackage);
            if (previouslyMappedPackage != null) {
                throw new IllegalStateException("Duplicate key");
            }
        }
        return localPackagesMapped;
    }

    private void updateLastSyncTime() {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stores wall-clock milliseconds at the moment the pull completed.
        editor.putLong("helix.remoteModule.lastSync", System.currentTimeMillis());
        // apply writes asynchronously, so a read right after may come from memory before the
        // change reaches disk.
        editor.apply();
    }

    private void storeAccessPointIfNeeded(final String accessPointId) {
        // A null or empty access point id skips both the DB and the preference writes.
        if (StringUtils.isNotEmpty(accessPointId)) {
            final AccessPoint accessPoint = accessPointProvider.getAccessPoint();
            // An existing non-empty access point is kept, even if it differs from the remote id.
            if (accessPoint == null || StringUtils.isEmpty(accessPoint.getAccessPointId())) {
                accessPointProvider.addAccessPoint(new AccessPoint(accessPointId));
                Timber.i("Access point Id successfully inserted in the local DB.");
            } else {
                Timber.d("Access Point Id already available in DB.");
            }
            // store_id is written only when absent or empty, so an existing value is never
            // overwritten by a different remote id.
            final String storeId = sharedPreferences.getString("store_id", StringUtils.EMPTY);
            if (StringUtils.isEmpty(storeId)) {
                final SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("store_id", accessPointId);
                editor.apply();
                Timber.i("Access point Id successfully inserted in the Shared Preference.");
            } else {
                Timber.d("Access Point Id already available in shared preference.");
            }
        }
    }

    /**
     * Builds a debug line for one sync step. The action name appears only in the empty case, for
     * example "Inserting: No packages for this action ", while ids "P1" and "P2" give " ~ P1 ~
     * P2".
     */
    private String buildLogMessage(final String actionType, final List<HelixPackage> packages) {
        final StringBuilder logMessage = new StringBuilder();

        if (CollectionUtils.isEmpty(packages)) {
            logMessage.append(actionType).append(": No packages for this action ");
        } else {
            for (final HelixPackage pkg : packages) {
                logMessage.append(" ~ ").append(pkg.getPackageId());
            }
        }

        return logMessage.toString();
    }
}
