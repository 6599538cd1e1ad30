/*
 * Stores feature metadata rows through a generated DAO. Bulk add, update and delete each run as
 * one DAO transaction, and each single-item variant wraps its argument in a one-element list and
 * calls the bulk form. Failures emit a CONFIG_DAO metric tagged with the bulk method's name and
 * are then rethrown. Reads return the DAO's list or, for the type lookup, the first match or null.
 */
package com.amazon.helix.provider.lite;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.HelixFeatureType;
import com.amazon.helix.domain.entities.HelixFeatureMetadata;
import com.amazon.helix.generated.dao.HelixFeatureMetadataDao;
import com.amazon.helix.provider.HelixFeatureProvider;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import lombok.NonNull;

import org.apache.commons.collections4.CollectionUtils;

public class HelixFeatureProviderLite implements HelixFeatureProvider {
    @NonNull
    private final HelixFeatureMetadataDao helixFeatureMetadataDao;
    @NonNull
    private MetricUtils metricUtils;

    /**
     * Both dependencies are required; a missing one fails construction with
     * IllegalArgumentException instead of surfacing later as a NullPointerException inside a DAO
     * call.
     */
    public HelixFeatureProviderLite(@NonNull final HelixFeatureMetadataDao helixFeatureMetadataDao,
                                    @NonNull final MetricUtils metricUtils) {
        if (helixFeatureMetadataDao == null) {
            throw new IllegalArgumentException("helixFeatureMetadataDao is null");
        }
        if (metricUtils == null) {
            throw new IllegalArgumentException("metricUtils is null");
        }
        this.helixFeatureMetadataDao = helixFeatureMetadataDao;
        this.metricUtils = metricUtils;
    }

    @Override
    public void deleteFeatures(@NonNull final Collection<HelixFeatureMetadata> helixFeatureMetadata) {
        if (helixFeatureMetadata == null) {
            throw new IllegalArgumentException("helixFeatureMetadata is null");
        }
        try {
            // deleteInTx removes the whole collection inside one transaction. The exception is
            // rethrown after the metric so callers can still react to it.
            helixFeatureMetadataDao.deleteInTx(helixFeatureMetadata);
        } catch (RuntimeException e) {
            metricUtils.emitMetric(MetricUtils.MetricName.CONFIG_DAO_REMOVE_ERR, "deleteFeatures");
            throw e;
        }
    }

    @Override
    public void deleteAll() {
        // Unlike the other writes, this call has no try block, so a DAO failure propagates without
        // emitting a metric.
        helixFeatureMetadataDao.deleteAll();
    }

    @Override
    public void deleteFeature(@NonNull final HelixFeatureMetadata helixFeatureMetadata) {
        if (helixFeatureMetadata == null) {
            throw new IllegalArgumentException("helixFeatureMetadata is null");
        }
        // Because of this delegation, a failure here is reported under the tag deleteFeatures, not
        // deleteFeature; the same holds for addFeature and updateFeature.
        deleteFeatures(Arrays.asList(helixFeatureMetadata));
    }

    @Override
    public void addFeatures(@NonNull final Collection<HelixFeatureMetadata> helixFeatureMetadata) {
        if (helixFeatureMetadata == null) {
            throw new IllegalArgumentException("helixFeatureMetadata is null");
        }
        try {
            helixFeatureMetadataDao.insertInTx(helixFeatureMetadata);
        } catch (RuntimeException e) {
            metricUtils.emitMetric(MetricUtils.MetricName.CONFIG_DAO_INSERT_ERR, "addFeatures");
            throw e;
        }
    }

    @Override
    public void addFeature(@NonNull final HelixFeatureMetadata helixFeatureMetadata) {
        if (helixFeatureMetadata == null) {
            throw new IllegalArgumentException("helixFeatureMetadata is null");
        }
        addFeatures(Arrays.asList(helixFeatureMetadata));
    }

    @Override
    public void updateFeatures(@NonNull final Collection<HelixFeatureMetadata> helixFeatureMetadata) {
        if (helixFeatureMetadata == null) {
            throw new IllegalArgumentException("helixFeatureMetadata is null");
        }
        try {
            helixFeatureMetadataDao.updateInTx(helixFeatureMetadata);
        } catch (RuntimeException e) {
            metricUtils.emitMetric(MetricUtils.MetricName.CONFIG_DAO_UPDATE_ERR, "updateFeatures");
            throw e;
        }
    }

    @Override
    public void updateFeature(@NonNull final HelixFeatureMetadata helixFeatureMetadata) {
        if (helixFeatureMetadata == null) {
            throw new IllegalArgumentException("helixFeatureMetadata is null");
        }
        updateFeatures(Arrays.asList(helixFeatureMetadata));
    }

    @Override
    public List<HelixFeatureMetadata> getAllFeatures() {
        try {
            // Returns every stored row as the DAO loads it. Read failures share the
            // CONFIG_DAO_READ_ERR metric with the type lookup and are told apart by the method
            // tag.
            return helixFeatureMetadataDao.loadAll();
        } catch (RuntimeException e) {
            metricUtils.emitMetric(MetricUtils.MetricName.CONFIG_DAO_READ_ERR, "getAllFeatures");
            throw e;
        }
    }

    @Override
    public HelixFeatureMetadata getFeatureByFeatureType(@NonNull final HelixFeatureType helixFeatureType) {
        if (helixFeatureType == null) {
            throw new IllegalArgumentException("helixFeatureType is null");
        }
        try {
            // Matches rows whose FeatureName column equals the given type and stops after one row,
            // so duplicate rows for a type never cause an error.
            List<HelixFeatureMetadata> features = helixFeatureMetadataDao.queryBuilder().where(HelixFeatureMetadataDao.Properties.FeatureName.eq(helixFeatureType)).limit(1).list();
            // Example: with no stored row for the type, the list is empty and null is returned;
            // with two stored rows, only the first row the query returns comes back.
            return CollectionUtils.isNotEmpty(features) ? features.get(0) : null;
        } catch (RuntimeException e) {
            metricUtils.emitMetric(MetricUtils.MetricName.CONFIG_DAO_READ_ERR, "getFeatureByFeatureType");
            throw e;
        }
    }
}
