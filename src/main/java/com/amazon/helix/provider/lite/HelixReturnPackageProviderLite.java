/*
 * Exposes two DAOs through the provider interface, one for return packages and one for return
 * items; each method maps to a single call on one of them. Single-object writes wrap the object
 * with Arrays.asList and reuse the matching batch method, so every write goes through a
 * transaction call on the DAO. On a RuntimeException, reads and writes emit a metric named for the
 * DAO and operation and then rethrow. The two delete-all methods log through Timber and swallow
 * the failure instead. Packages and items are stored and removed separately, and no method here
 * calls both DAOs.
 */
package com.amazon.helix.provider.lite;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.entities.HelixReturnItem;
import com.amazon.helix.domain.entities.HelixReturnPackage;
import com.amazon.helix.generated.dao.HelixReturnItemDao;
import com.amazon.helix.generated.dao.HelixReturnPackageDao;
import com.amazon.helix.provider.HelixReturnPackageProvider;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import lombok.NonNull;

import timber.log.Timber;

public class HelixReturnPackageProviderLite implements HelixReturnPackageProvider {
    @NonNull
    private final HelixReturnPackageDao helixReturnPackageDao;
    @NonNull
    private final HelixReturnItemDao   helixReturnItemDao;
    @NonNull
    private final MetricUtils          metricUtils;

    /**
     * Rejects null for all three collaborators so that later methods can use the fields without
     * checks.
     */
    public HelixReturnPackageProviderLite(@NonNull HelixReturnPackageDao helixReturnPackageDao,
                                          @NonNull HelixReturnItemDao helixReturnItemDao,
                                          @NonNull MetricUtils metricUtils) {
        if (helixReturnPackageDao == null) {
            throw new IllegalArgumentException("helixReturnPackageDao is null");
        }
        if (helixReturnItemDao == null) {
            throw new IllegalArgumentException("helixReturnItemDao is null");
        }
        if (metricUtils == null) {
            throw new IllegalArgumentException("metricUtils is null");
        }
        this.helixReturnPackageDao = helixReturnPackageDao;
        this.helixReturnItemDao = helixReturnItemDao;
        this.metricUtils = metricUtils;
    }

    @Override
    public void deletePackages(@NonNull Collection<HelixReturnPackage> helixReturnPackages) {
        if (helixReturnPackages == null) {
            throw new IllegalArgumentException("helixReturnPackages is null");
        }
        try {
            // Deletes the whole collection through one transaction call on the package DAO.
            helixReturnPackageDao.deleteInTx(helixReturnPackages);
        } catch (RuntimeException err) {
            metricUtils.emitMetric(MetricUtils.MetricName.RETURN_PACKAGE_DAO_REMOVE_ERR, "deletePackages");
            throw err;
        }
    }

    @Override
    public void deletePackage(@NonNull HelixReturnPackage pkg) {
        if (pkg == null) {
            throw new IllegalArgumentException("pkg is null");
        }
        // Routes through deletePackages, so single and batch deletes share the deletePackages
        // metric tag.
        this.deletePackages(Arrays.asList(pkg));
    }

    /**
     * Unlike the delete methods, this method and the other add and update methods have no null
     * check here, so a null collection goes straight to the DAO.
     */
    @Override
    public void addPackages(Collection<HelixReturnPackage> helixReturnPackages) {
        try {
            helixReturnPackageDao.insertInTx(helixReturnPackages);
        } catch (RuntimeException err) {
            metricUtils.emitMetric(MetricUtils.MetricName.RETURN_PACKAGE_DAO_INSERT_ERR, "addPackages");
            throw err;
        }
    }

    @Override
    public void addPackage(HelixReturnPackage pkg) {
        // A null pkg is not rejected: Arrays.asList builds a one-element list holding null and
        // passes it to addPackages.
        this.addPackages(Arrays.asList(pkg));
    }

    @Override
    public void updatePackages(Collection<HelixReturnPackage> helixReturnPackage) {
        try {
            // Updates every package in the collection through one transaction call.
            helixReturnPackageDao.updateInTx(helixReturnPackage);
        } catch (RuntimeException err) {
            metricUtils.emitMetric(MetricUtils.MetricName.RETURN_PACKAGE_DAO_UPDATE_ERR, "updatePackages");
            throw err;
        }
    }

    @Override
    public void updatePackage(HelixReturnPackage pkg) {
        // Same single-to-batch wrapping as addPackage, so a null argument also becomes a list
        // holding null.
        this.updatePackages(Arrays.asList(pkg));
    }

    @Override
    public List<HelixReturnPackage> getAllPackages() {
        try {
            // Loads every stored package; a failure is counted as a package read error and
            // rethrown.
            return helixReturnPackageDao.loadAll();
        } catch (RuntimeException err) {
            metricUtils.emitMetric(MetricUtils.MetricName.RETURN_PACKAGE_DAO_READ_ERR, "getAllPackages");
            throw err;
        }
    }

    @Override
    public List<HelixReturnItem> getAllReturnItems() {
        try {
            // Reads from the item DAO, so its failures use the item metric names rather than the
            // package ones.
            return helixReturnItemDao.loadAll();
        } catch (RuntimeException err) {
            metricUtils.emitMetric(MetricUtils.MetricName.RETURN_ITEM_DAO_READ_ERR, "getAllReturnItems");
            throw err;
        }
    }

    @Override
    public void deleteReturnItems(Collection<HelixReturnItem> returnItem) {
        try {
            // Deletes the items in one transaction call on the item DAO, independently of any
            // package rows.
            helixReturnItemDao.deleteInTx(returnItem);
        } catch (RuntimeException err) {
            metricUtils.emitMetric(MetricUtils.MetricName.RETURN_ITEM_DAO_REMOVE_ERR, "deleteReturnItems");
            throw err;
        }
    }

    @Override
    public void deleteReturnItem(HelixReturnItem returnItem) {
        // Wraps the item in a one-element list so the deleteReturnItems error handling applies.
        this.deleteReturnItems(Arrays.asList(returnItem));
    }

    @Override
    public void addReturnItems(Collection<HelixReturnItem> returnItem) {
        try {
            // Inserts the whole batch of items through one transaction call.
            helixReturnItemDao.insertInTx(returnItem);
        } catch (RuntimeException err) {
            metricUtils.emitMetric(MetricUtils.MetricName.RETURN_ITEM_DAO_INSERT_ERR, "addReturnItems");
            throw err;
        }
    }

    @Override
    public void addReturnItem(HelixReturnItem returnItem) {
        this.addReturnItems(Arrays.asList(returnItem));
    }

    @Override
    public void updateReturnItems(Collection<HelixReturnItem> returnItem) {
        try {
            // Writes every item update through one transaction call.
            helixReturnItemDao.updateInTx(returnItem);
        } catch (RuntimeException err) {
            metricUtils.emitMetric(MetricUtils.MetricName.RETURN_ITEM_DAO_UPDATE_ERR, "updateReturnItems");
            throw err;
        }
    }

    @Override
    public void updateReturnItem(HelixReturnItem returnItem) {
        this.updateReturnItems(Arrays.asList(returnItem));
    }

    @Override
    public HelixReturnPackage getReturnPackageByIdentifier(String identifier) {
        try {
            // Looks the package up by key, using the identifier as that key.
            return helixReturnPackageDao.load(identifier);
        } catch (RuntimeException err) {
            metricUtils.emitMetric(MetricUtils.MetricName.RETURN_PACKAGE_DAO_READ_ERR, "getReturnPackageByIdentifier");
            throw err;
        }
    }

    @Override
    public HelixReturnItem getReturnItemByIdentifier(String identifier) {
        try {
            // Looks the item up by key in the item DAO only.
            return helixReturnItemDao.load(identifier);
        } catch (RuntimeException err) {
            metricUtils.emitMetric(MetricUtils.MetricName.RETURN_ITEM_DAO_READ_ERR, "getReturnItemByIdentifier");
            throw err;
        }
    }

    @Override
    public void deleteAllReturnPackages() {
        try {
            // The failure is counted and logged but not rethrown, so callers continue as though
            // the clear succeeded.
            helixReturnPackageDao.deleteAll();
        } catch (RuntimeException e) {
            metricUtils.emitMetric(MetricUtils.MetricName.RETURN_PACKAGE_DAO_REMOVE_ERR,
                                   "deleteAllReturnPackages");
            Timber.e(e, "Error deleting return packages with exception.");
        }
    }

    @Override
    public void deleteAllReturnItems() {
        try {
            // Also swallows its failure, so a caller that clears packages and then items still
            // runs both calls even if one fails.
            helixReturnItemDao.deleteAll();
        } catch (RuntimeException e) {
            metricUtils.emitMetric(MetricUtils.MetricName.RETURN_ITEM_DAO_REMOVE_ERR, "deleteAllReturnItems");
            Timber.e(e, "Error deleting return items with exception.");
        }
    }
}
