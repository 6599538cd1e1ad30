/*
 * Replaces the locally stored return packages and their return items with a freshly pulled list.
 * updateReturnPackages clears the package store and inserts the list, then clears the item store
 * and inserts items derived from the same packages. Each insert first tries one batch call to the
 * provider. If that throws, it logs, emits a metric and falls back to inserting element by
 * element, where a failing element is logged and skipped. Provider insert failures are caught
 * rather than rethrown, so callers get a partial result instead of an exception.
 */
package com.amazon.helix.remote.pull.updates;

import com.amazon.helix.config.diagnostics.crash.HelixCrashAnalyticsHelper;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.ReturnItem;
import com.amazon.helix.domain.entities.HelixReturnItem;
import com.amazon.helix.domain.entities.HelixReturnPackage;
import com.amazon.helix.provider.HelixReturnPackageProvider;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import lombok.NonNull;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

public class ReturnPackageUpdateManager
{
    private final MetricUtils metricUtils;

    private final HelixReturnPackageProvider returnPkgProvider;

    @Inject
    public ReturnPackageUpdateManager(@NonNull MetricUtils metricUtils,
                                      @NonNull HelixReturnPackageProvider returnPkgProvider)
    {
        if (metricUtils == null)
        {
            throw new IllegalArgumentException("metricUtils is null");
        }
        if (returnPkgProvider == null)
        {
            throw new IllegalArgumentException("returnPkgProvider is null");
        }

        this.metricUtils = metricUtils;
        this.returnPkgProvider = returnPkgProvider;
    }

    public void updateReturnPackages(@NonNull List<HelixReturnPackage> returnPackages)
    {
        if (returnPackages == null)
        {
            throw new IllegalArgumentException("returnPackages is null");
        }
        // The store is cleared before inserting, so afterwards it holds only those packages from
        // this list whose insert succeeded, and nothing from earlier pulls.
        returnPkgProvider.deleteAllReturnPackages();
        insert(returnPackages);

        // Items are rebuilt after the packages and from the same list, so each item's RMA id names
        // a package from this pull, even if that package's own insert failed.
        deleteAllAndUpdateAllReturnItems(returnPackages);
    }

    /**
     * Insert a collection of packages despite of any exceptions. In case of an
     * exception, insert packages one by one.
     */
    public void insert(Collection<HelixReturnPackage> pkgs)
    {
        try
        {
            // The count metric is emitted only when the whole batch call returns without throwing.
            returnPkgProvider.addPackages(pkgs);
            metricUtils.emitMetric(MetricUtils.MetricName.REMOTE_PULL_INSERT_RETURN_PACKAGE_NUMBER,
                    "insertReturnPackage", pkgs.size());
        }
        catch (Exception e)
        {
            // The one-by-one fallback runs first; the batch exception is then sent to crash
            // analytics and not rethrown.
            handleExceptionForTransactionInsert(e, pkgs);
            HelixCrashAnalyticsHelper.sendCaughtException(e);
        }
    }

    private void handleExceptionForTransactionInsert(Exception e, Collection<HelixReturnPackage> pkgs)
    {
        Timber.w(e, "Exception inserting %d return packages. Trying to insert one by one.", pkgs.size());

        metricUtils.emitMetric(MetricUtils.MetricName.REMOTE_RETURN_PACKAGE_INSERT_ONE_AT_A_TIME,
                "insertReturnPackage");
        // A null element makes insert(pkg) throw IllegalArgumentException, which escapes this
        // catch path and stops the remaining packages.
        for (HelixReturnPackage hrp : pkgs)
        {
            insert(hrp);
        }
    }

    /**
     * Insert a single package. If an exception happens, log it and emit a metric.
     */
    public void insert(@NonNull HelixReturnPackage pkg)
    {
        if (pkg == null)
        {
            throw new IllegalArgumentException("pkg is null");
        }
        try
        {
            // A failure here is logged with the package's RMA id and counted, then swallowed so
            // the calling loop moves on to the next package.
            returnPkgProvider.addPackage(pkg);
        }
        catch (Exception e)
        {
            Timber.e(e, "Could not insert return package %s from remote.", pkg.getRmaId());

            metricUtils.emitMetric(MetricUtils.MetricName.REMOTE_ERROR_INSERTING_RETURN_PACKAGE_TO_LOCAL_INVENTORY,
                    "insertReturnPackage");
        }
    }

    private void deleteAllAndUpdateAllReturnItems(List<HelixReturnPackage> returnPackages)
    {
        // The item store is cleared even for an empty package list; the null set built below then
        // leaves it empty.
        returnPkgProvider.deleteAllReturnItems();
        insertReturnItems(getReturnItemsFromPackages(returnPackages));
    }

    /**
     * Insert return items despite of any exceptions. In case of an exception,
     * insert items one by one.
     */
    private void insertReturnItems(Set<HelixReturnItem> returnItems)
    {
        // Null comes from getReturnItemsFromPackages when there were no packages, and means
        // nothing to insert.
        if (returnItems == null)
        {
            return;
        }

        try
        {
            returnPkgProvider.addReturnItems(returnItems);
            metricUtils.emitMetric(MetricUtils.MetricName.REMOTE_PULL_INSERT_RETURN_ITEM_NUMBER,
                    "insertReturnItems", returnItems.size());
        }
        catch (Exception e)
        {
            // On this path only the per-item inserts report to crash analytics; the batch
            // exception itself is logged but not sent.
            handleExceptionForTransactionInsertReturnItems(e, returnItems);
        }
    }

    private void handleExceptionForTransactionInsertReturnItems(Exception e, Set<HelixReturnItem> returnItems)
    {
        Timber.w(e, "Exception inserting %d return items. Trying to insert one by one.", returnItems.size());

        metricUtils.emitMetric(MetricUtils.MetricName.REMOTE_RETURN_ITEM_INSERT_ONE_AT_A_TIME,
                "insertReturnItems");
        for (HelixReturnItem item : returnItems)
        {
            insert(item);
        }
    }

    /**
     * Insert a return item. If an exception happens, log and report it.
     */
    private void insert(@NonNull HelixReturnItem returnItem)
    {
        if (returnItem == null)
        {
            throw new IllegalArgumentException("returnItem is null");
        }
        try
        {
            returnPkgProvider.addReturnItem(returnItem);
        }
        catch (Exception e)
        {
            Timber.e(e, "Could not insert return item %s from remote.", returnItem.getReturnItemId());
            metricUtils.emitMetric(MetricUtils.MetricName.REMOTE_ERROR_INSERTING_RETURN_ITEM_TO_LOCAL_INVENTORY,
                    "insertReturnItems");
            HelixCrashAnalyticsHelper.sendCaughtException(e);
        }
    }

    /**
     * Creates a set of return items accepted by the helix local store from return
     * packages.
     */
    private Set<HelixReturnItem> getReturnItemsFromPackages(List<HelixReturnPackage> returnPackages)
    {
        // A null or empty list yields null rather than an empty set, which insertReturnItems
        // treats as nothing to insert.
        if (CollectionUtils.isEmpty(returnPackages))
        {
            return null;
        }

        // A HashSet drops items that are equal under HelixReturnItem's equals and hashCode, so
        // repeats across packages are inserted once.
        Set<HelixReturnItem> returnItems = new HashSet<>();
        for (HelixReturnPackage pkg : returnPackages)
        {
            for (ReturnItem item : pkg.getItems())
            {
                // Items without an id are skipped: a package with RMA id R1 and item ids "a", ""
                // and null yields one item, built from "a" and R1.
                if (StringUtils.isNotEmpty(item.getReturnItemId()))
                {
                    returnItems.add(new HelixReturnItem(item.getReturnItemId(), pkg.getRmaId(), null));
                }
            }
        }
        return returnItems;
    }
}
