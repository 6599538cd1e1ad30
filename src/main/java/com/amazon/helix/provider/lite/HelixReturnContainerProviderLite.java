/*
 * Wraps a single return-container DAO behind the provider interface, turning each read, insert,
 * update and delete into one DAO call. Single-item writes put the item in a one-element list and
 * reuse the matching batch method, so every write goes through a DAO transaction call (insertInTx,
 * updateInTx or deleteInTx). When a DAO call throws a RuntimeException, every method except
 * deleteAll emits a metric tagged with an operation name and then rethrows. deleteAll instead logs
 * the failure and swallows it. The DAO and metric helper are set once in the constructor and
 * shared by all methods.
 */
package com.amazon.helix.provider.lite;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.ReturnContainerState;
import com.amazon.helix.domain.entities.HelixReturnContainer;
import com.amazon.helix.generated.dao.HelixReturnContainerDao;
import com.amazon.helix.provider.HelixReturnContainerProvider;
import com.google.common.base.Optional;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import lombok.NonNull;

import timber.log.Timber;

public class HelixReturnContainerProviderLite implements HelixReturnContainerProvider {
    @NonNull
    private final HelixReturnContainerDao helixReturnContainerDao;
    @NonNull
    private final MetricUtils metricUtils;

    /**
     * Fails fast with IllegalArgumentException, so neither field is ever null and no method needs
     * to check them again.
     */
    public HelixReturnContainerProviderLite(@NonNull HelixReturnContainerDao helixReturnContainerDao,
                                            @NonNull MetricUtils metricUtils) {
        if (helixReturnContainerDao == null) {
            throw new IllegalArgumentException("helixReturnContainerDao is null");
        }
        if (metricUtils == null) {
            throw new IllegalArgumentException("metricUtils is null");
        }
        this.helixReturnContainerDao = helixReturnContainerDao;
        this.metricUtils = metricUtils;
    }

    @Override
    public List<HelixReturnContainer> getAllContainers() {
        try {
            // Returns every stored container; a failure is counted under the read-error metric and
            // still reaches the caller.
            return helixReturnContainerDao.loadAll();
        } catch (RuntimeException err) {
            metricUtils.emitMetric(MetricUtils.MetricName.RETURN_CONTAINER_DAO_READ_ERR, "getAllContainers");
            throw err;
        }
    }

    @Override
    public void updateContainer(@NonNull HelixReturnContainer container) {
        if (container == null) {
            throw new IllegalArgumentException("container is null");
        }
        // The immutable one-element list routes a single update through updateContainers, so it
        // uses the same transaction call and error handling as a batch.
        this.updateContainers(Collections.singletonList(container));
    }

    @Override
    public void updateContainers(@NonNull Collection<HelixReturnContainer> helixReturnContainers) {
        if (helixReturnContainers == null) {
            throw new IllegalArgumentException("helixReturnContainers is null");
        }
        try {
            // The whole collection is written through one transaction call on the DAO.
            helixReturnContainerDao.updateInTx(helixReturnContainers);
        } catch (RuntimeException err) {
            // The tag is updateContainer on both the single and the batch path, so this metric
            // cannot tell the two apart.
            metricUtils.emitMetric(MetricUtils.MetricName.RETURN_CONTAINER_DAO_UPDATE_ERR, "updateContainer");
            throw err;
        }
    }

    @Override
    public void addContainer(@NonNull HelixReturnContainer container) {
        if (container == null) {
            throw new IllegalArgumentException("container is null");
        }
        // Delegates to addContainers so single and batch inserts share one path and the
        // addContainers metric tag.
        this.addContainers(Collections.singletonList(container));
    }

    @Override
    public void addContainers(@NonNull Collection<HelixReturnContainer> helixReturnContainers) {
        if (helixReturnContainers == null) {
            throw new IllegalArgumentException("helixReturnContainers is null");
        }
        try {
            helixReturnContainerDao.insertInTx(helixReturnContainers);
        } catch (RuntimeException err) {
            metricUtils.emitMetric(MetricUtils.MetricName.RETURN_CONTAINER_DAO_INSERT_ERR, "addContainers");
            throw err;
        }
    }

    @Override
    public void deleteContainer(@NonNull HelixReturnContainer container) {
        if (container == null) {
            throw new IllegalArgumentException("container is null");
        }
        // Delegates to deleteContainers, so a failed single delete is tagged deleteContainers.
        this.deleteContainers(Collections.singletonList(container));
    }

    @Override
    public void deleteContainers(@NonNull Collection<HelixReturnContainer> helixReturnContainers) {
        if (helixReturnContainers == null) {
            throw new IllegalArgumentException("helixReturnContainers is null");
        }
        try {
            helixReturnContainerDao.deleteInTx(helixReturnContainers);
        } catch (RuntimeException err) {
            metricUtils.emitMetric(MetricUtils.MetricName.RETURN_CONTAINER_DAO_REMOVE_ERR, "deleteContainers");
            throw err;
        }
    }

    @Override
    public List<HelixReturnContainer> getContainersByLabel(String label) {
        try {
            // Returns all containers whose ContainerLabel equals the given label exactly.
            return helixReturnContainerDao.queryBuilder()
                                          .where(HelixReturnContainerDao.Properties.ContainerLabel.eq(label))
                                          .list();
        } catch (RuntimeException err) {
            metricUtils.emitMetric(MetricUtils.MetricName.RETURN_CONTAINER_DAO_READ_ERR, "getContainersByLabel");
            throw err;
        }
    }

    @Override
    public HelixReturnContainer getContainersByIdentifier(String identifier) {
        try {
            // Looks the container up by its key, using the identifier as that key.
            return helixReturnContainerDao.load(identifier);
        } catch (RuntimeException err) {
            metricUtils.emitMetric(MetricUtils.MetricName.RETURN_CONTAINER_DAO_READ_ERR, "getContainersByIdentifier");
            throw err;
        }
    }

    @Override
    public Optional<HelixReturnContainer> getContainersByIdentifierSuffix(@NonNull String containerIdSuffix) {
        if (containerIdSuffix == null) {
            throw new IllegalArgumentException("containerIdSuffix is null");
        }
        try {
            // Looks up the single closed container whose id is six arbitrary characters followed by the suffix.
            String containerIdPattern = String.format("______%s", containerIdSuffix);
            // Both conditions must hold: the state must be CLOSED and the id must match the
            // pattern. fromNullable turns a null from unique() into an absent Optional rather than
            // returning null.
            return Optional.fromNullable(helixReturnContainerDao.queryBuilder()
                                                                .where(HelixReturnContainerDao.Properties.PackageState
                                                                                       .eq(ReturnContainerState
                                                                                                   .CLOSED),
                                                                       HelixReturnContainerDao.Properties.ContainerId
                                                                               .like(containerIdPattern))
                                                                .unique());
        } catch (RuntimeException err) {
            metricUtils.emitMetric(MetricUtils.MetricName.RETURN_CONTAINER_DAO_READ_ERR,
                                   "getContainersByIdentifierSuffix");
            throw err;
        }
    }

    @Override
    public void deleteAll() {
        try {
            // Unlike the other methods, a failure here is counted and logged but not rethrown, so
            // the caller is not told that rows may remain.
            helixReturnContainerDao.deleteAll();
        } catch (RuntimeException e) {
            metricUtils.emitMetric(MetricUtils.MetricName.RETURN_CONTAINER_DAO_REMOVE_ERR, "deleteAll");
            Timber.e(e, "Error deleting return containers with exception.");
        }
    }
}
