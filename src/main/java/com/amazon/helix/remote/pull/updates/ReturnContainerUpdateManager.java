/*
 * Replaces the local return containers with those pulled from remote. It clears the provider, then
 * adds the list in one call, and drops to per-container inserts if the bulk add throws. Each
 * failed container is logged, counted and sent to crash analytics. The bulk exception is reported
 * after the fallback finishes, and no failure reaches the caller.
 */
package com.amazon.helix.remote.pull.updates;

import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.REMOTE_ERROR_INSERTING_RETURN_CONTAINER_TO_LOCAL_INVENTORY;
import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.REMOTE_PULL_INSERT_RETURN_CONTAINER_NUMBER;
import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.REMOTE_RETURN_CONTAINER_INSERT_ONE_AT_A_TIME;

import com.amazon.helix.config.diagnostics.crash.HelixCrashAnalyticsHelper;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.entities.HelixReturnContainer;
import com.amazon.helix.provider.HelixReturnContainerProvider;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import lombok.AllArgsConstructor;
import lombok.NonNull;

import org.apache.commons.collections4.CollectionUtils;

import timber.log.Timber;

@AllArgsConstructor(onConstructor = @__(@Inject))
public class ReturnContainerUpdateManager {
    @NonNull private final MetricUtils metricUtils;
    @NonNull private final HelixReturnContainerProvider returnContainerProvider;

    public void updateReturnContainers(final List<HelixReturnContainer> containers) {
        // Deletion always runs, even when the list is null or empty, so such a call leaves no
        // containers stored.
        returnContainerProvider.deleteAll();
        insert(containers);
    }

    public void insert(final Collection<HelixReturnContainer> containers) {
        // CollectionUtils.isEmpty is true for null as well as for an empty collection, so both
        // cases return here without a metric.
        if (CollectionUtils.isEmpty(containers)) {
            return;
        }

        try {
            returnContainerProvider.addContainers(containers);
            // Emitted only when the bulk add returns; for 5 containers it emits 5.
            metricUtils.emitMetric(REMOTE_PULL_INSERT_RETURN_CONTAINER_NUMBER, "insertReturnContainers", containers.size());
        } catch (final Exception e) {
            handleExceptionForTransactionInsert(e, containers);
            HelixCrashAnalyticsHelper.sendCaughtException(e);
        }
    }

    private void handleExceptionForTransactionInsert(final Exception e,
                                                     final Collection<HelixReturnContainer> containers) {
        Timber.w(e, "Exception inserting %d return containers. Trying to insert one by one.", containers.size());
        // Emitted once per fallback, before the first single-container insert.
        metricUtils.emitMetric(REMOTE_RETURN_CONTAINER_INSERT_ONE_AT_A_TIME, "insertReturnContainer");
        for (final HelixReturnContainer container : containers) {
            // Resolves to the single-container overload, which handles its own exception, so every
            // container is attempted.
            insert(container);
        }
    }

    public void insert(@NonNull final HelixReturnContainer container) {
        try {
            returnContainerProvider.addContainer(container);
        } catch (final Exception e) {
            Timber.e(e, "Could not insert return container %s from remote.", container.getContainerId());
            metricUtils.emitMetric(REMOTE_ERROR_INSERTING_RETURN_CONTAINER_TO_LOCAL_INVENTORY, "insertReturnContainer");
            HelixCrashAnalyticsHelper.sendCaughtException(e);
        }
    }
}
