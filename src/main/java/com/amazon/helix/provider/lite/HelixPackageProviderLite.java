/*
 * Reads and writes delivery packages in a greenDAO database, and keeps each package row in step
 * with its rows in a separate identifier table. Read methods build a QueryBuilder that filters on
 * package state, pickup codes or carrier ids, or that joins to the identifier table. Single-result
 * lookups use unique() and wrap the result in a Guava Optional. Write methods insert or update
 * package rows first and then rewrite identifier rows keyed by the package's database id. After a
 * successful write they send an insert, update or delete event to the analytics client. Every
 * database call is wrapped so that a RuntimeException is logged with Timber, counted through
 * MetricUtils and rethrown to the caller.
 */
package com.amazon.helix.provider.lite;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.PackageState;
import com.amazon.helix.domain.PackageStateAndStorageTypeChange;
import com.amazon.helix.domain.PackageStateStorageTypeLocationChange;
import com.amazon.helix.domain.PackageSubstate;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.domain.entities.HelixPackageMetadata;
import com.amazon.helix.domain.entities.PackageIdentifier;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.generated.dao.HelixPackageDao;
import com.amazon.helix.generated.dao.HelixPackageMetadataDao;
import com.amazon.helix.generated.dao.PackageIdentifierDao;
import com.amazon.helix.provider.HelixPackageProvider;
import com.google.common.base.Joiner;
import com.google.common.base.Optional;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.NonNull;

import org.greenrobot.greendao.query.QueryBuilder;

import timber.log.Timber;

/**
 * Exposes methods to query and modify packages stored in the database
 */

public class HelixPackageProviderLite implements HelixPackageProvider {

    /**
     * DAO for package rows. Every query, insert, update and delete on packages goes through it,
     * including the joins to the identifier table.
     */
    private HelixPackageDao helixPackageDao;

    /**
     * DAO for identifier rows. Each row points back to its package through PackageDbId, which
     * holds the package's primary key, not its packageId string.
     */
    private PackageIdentifierDao packageIdentifierDao;

    /**
     * DAO for package metadata rows; only updatePackageMetadata uses it.
     */
    private HelixPackageMetadataDao helixPackageMetadataDao;

    /**
     * Emits an error metric on each failure path, tagged with a label string that names the
     * operation.
     */
    private MetricUtils metricUtils;

    /**
     * Receives APP_INSERTED_PKG, APP_UPDATED_PKG and APP_DELETED_PKG events after the matching
     * database writes.
     */
    private HelixAnalyticsClient analyticsClient;

    /***
     * Constructor for HelixPackageProviderLite
     *  @param helixPackageDao a greendao object that allows using SQL to retrieve Java objects
     * @param packageIdentifierDao a greendao object that allows using SQL to retrieve Java objects
     * @param helixPackageMetadataDao a greendao object that allows using SQL to retrieve Java objects
     */

    public HelixPackageProviderLite(HelixPackageDao helixPackageDao,
                                    PackageIdentifierDao packageIdentifierDao,
                                    HelixPackageMetadataDao helixPackageMetadataDao,
                                    MetricUtils metricUtils,
                                    HelixAnalyticsClient analyticsClient) {
        // All five collaborators are stored as given, with no null checks, and nothing reassigns
        // them afterwards.
        this.helixPackageDao = helixPackageDao;
        this.packageIdentifierDao = packageIdentifierDao;
        this.helixPackageMetadataDao = helixPackageMetadataDao;
        this.metricUtils = metricUtils;
        this.analyticsClient = analyticsClient;
    }

    /***
     * Gets a package which is expected but has not been delivered yet, based on passed in identifier
     *
     * @param identifier the string ID to search for
     * @return an Optional of the package with that ID or an absent Optional if no such package exists
     * @throws RuntimeException if the DB search runs into an issue
     */

    @Nullable
    @Override
    public Optional<HelixPackage> getExpectedPackageByIdentifier(@NonNull String identifier) {
        // A null identifier is rejected with IllegalArgumentException before any query is built.
        // The other guarded methods follow the same pattern.
        if(identifier == null) {
            throw new IllegalArgumentException("identifier is null");
        }

        try {
            QueryBuilder<HelixPackage> qb = helixPackageDao.queryBuilder();
            // The two where calls are ANDed. join links PackageIdentifier.PackageDbId to the
            // package primary key, and the second where filters the joined identifier rows. For
            // example, an EXPECTED package with db id 5 and identifiers "A" and "B" is found by
            // looking up "B".
            qb.where(HelixPackageDao.Properties.PackageState.eq(PackageState.EXPECTED)).
                    join(PackageIdentifier.class, PackageIdentifierDao.Properties.PackageDbId).
                    where(PackageIdentifierDao.Properties.Identifier.eq(identifier));

            // unique() returns null when no row matches, which becomes an absent Optional. It
            // throws when more than one row matches, and that exception is caught below.
            return Optional.fromNullable(qb.unique());
        } catch (RuntimeException e) {
            // The same pattern recurs in every method: log with the cause, emit a read-error
            // metric, then rethrow so callers still see the failure.
            Timber.e(e, "Error getting expected package by package Id: ");
            metricUtils.emitMetric(MetricUtils.MetricName.PKG_DAO_READ_ERR, "getExpectedPackageByIdentifier");
            throw e;
        }
    }

    @Override
    public List<HelixPackage> getExpectedPackagesByIdentifier(final String identifier) {
        try {
            QueryBuilder<HelixPackage> qb = helixPackageDao.queryBuilder();
            // Same filter and join as getExpectedPackageByIdentifier. Because this returns a list,
            // several matches come back instead of making unique() throw.
            qb.where(HelixPackageDao.Properties.PackageState.eq(PackageState.EXPECTED)).
                    join(PackageIdentifier.class, PackageIdentifierDao.Properties.PackageDbId).
                    where(PackageIdentifierDao.Properties.Identifier.eq(identifier));

            // An empty list means no expected package carries that identifier.
            return qb.list();
        } catch (RuntimeException e) {
            Timber.e(e, "Error getting expected packages by package Id: ");
            metricUtils.emitMetric(MetricUtils.MetricName.PKG_DAO_READ_ERR, "getExpectedPackagesByIdentifier");
            throw e;
        }
    }

    /***
     * Get any package based on any of its identifier IDs. If there are multiple packages with this identifier, this should
     * theoretically never get multiple but in case it does, it will throw an exception due to uniqueness check
     *
     * @param identifier the string ID to search for
     * @return an Optional of the package with that ID or an absent Optional if no such package exists
     * @throws RuntimeException if the DB search runs into an issue or if there are multiple matching packages
     */

    @Nullable
    @Override
    public Optional<HelixPackage> getPackageByIdentifier(@NonNull String identifier) {
        if(identifier == null) {
            throw new IllegalArgumentException("identifier is null");
        }

        try {
            QueryBuilder<HelixPackage> qb = helixPackageDao.queryBuilder();
            // Only the identifier join filters here, so a package in any state can match.
            qb.join(PackageIdentifier.class, PackageIdentifierDao.Properties.PackageDbId).
                    where(PackageIdentifierDao.Properties.Identifier.eq(identifier));

            return Optional.fromNullable(qb.unique());
        } catch (RuntimeException e) {
            Timber.e(e, "Error getting package by package Id: ");
            metricUtils.emitMetric(MetricUtils.MetricName.PKG_DAO_READ_ERR, "getExpectedPackageByIdentifier");
            throw e;
        }
    }

    /***
     * Gets a package using the customer's pickup code.
     *
     * @param customerPickupCode the code to search for
     * @return an Optional of the package with that code or an absent Optional if no such package exists
     */

    @Nullable
    @Override
    public Optional<HelixPackage> getPackageByCustomerPickupCode(@NonNull String customerPickupCode) {
        if(customerPickupCode == null) {
            throw new IllegalArgumentException("customerPickupCode is null");
        }

        try {
            QueryBuilder<HelixPackage> qb = helixPackageDao.queryBuilder();
            // The whereOr group is ANDed with the code condition, giving code = X AND (IN_STORE OR
            // UNDELIVERABLE). A package with a matching code that is still EXPECTED therefore
            // yields an absent Optional.
            qb.where(HelixPackageDao.Properties.CustomerPickupCode.eq(customerPickupCode)).
                    whereOr(HelixPackageDao.Properties.PackageState.eq(PackageState.IN_STORE),
                            HelixPackageDao.Properties.PackageState.eq(PackageState.UNDELIVERABLE));

            return Optional.fromNullable(qb.unique());
        } catch (RuntimeException e) {
            Timber.e(e, "Error getting package by customer pickup code: ");
            metricUtils.emitMetric(MetricUtils.MetricName.PKG_DAO_READ_ERR, "getInStorePackageByCustomerPickupCode");
            throw e;
        }
    }

    /***
     * Gets a package using the carrier's pickup code.
     *
     * @param carrierPickupCode the code to search for
     * @return an Optional of the package with that code or an absent Optional if no such package exists
     */

    @Nullable
    @Override
    public Optional<HelixPackage> getPackageByCarrierPickupCode(@NonNull String carrierPickupCode) {
        if(carrierPickupCode == null) {
            throw new IllegalArgumentException("carrierPickupCode is null");
        }

        try {
            QueryBuilder<HelixPackage> qb = helixPackageDao.queryBuilder();
            // Both conditions are ANDed. In SQL a null PickupCarrierId fails the notEq test as
            // well, so only rows with a non-null carrier id other than "AMZL_SPEC_ABANDON_RETURN"
            // can match.
            qb.where(HelixPackageDao.Properties.CarrierPickupCode.eq(carrierPickupCode),
                    HelixPackageDao.Properties.PickupCarrierId.notEq("AMZL_SPEC_ABANDON_RETURN"));
            return Optional.fromNullable(qb.unique());
        } catch (RuntimeException e) {
            Timber.e(e, "Error getting package by carrier pickup code: ");
            metricUtils.emitMetric(MetricUtils.MetricName.PKG_DAO_READ_ERR, "getPackageByCarrierPickupCode");
            throw e;
        }

    }

    @Override
    @Nullable
    public Optional<HelixPackage> getPackageFromUnknownIdentifier(@NonNull String unknownIdentifier) {
        if(unknownIdentifier == null) {
            throw new IllegalArgumentException("unknownIdentifier is null");
        }

        try {
            QueryBuilder<HelixPackage> qb = helixPackageDao.queryBuilder();
            // The string is tried against three columns at once. If it equals package A's
            // packageId and package B's customer pickup code, two rows match and unique() throws.
            qb.whereOr(
                    HelixPackageDao.Properties.PackageId.eq(unknownIdentifier),
                    HelixPackageDao.Properties.CustomerPickupCode.eq(unknownIdentifier),
                    HelixPackageDao.Properties.CarrierPickupCode.eq(unknownIdentifier)
            );

            return Optional.fromNullable(qb.unique());
        } catch (RuntimeException e) {
            Timber.e(e, "Error getting package by unknownIdentifier: ");
            metricUtils.emitMetric(MetricUtils.MetricName.PKG_DAO_READ_ERR, "getPackageFromUnknownIdentifier");
            throw e;
        }
    }

    @Override
    @Nullable
    public Optional<HelixPackage> getPackageByPackageIdOrCarrierPickupCode(String packageIdOrCarrierPickupCode) {
        try {
            QueryBuilder<HelixPackage> qb = helixPackageDao.queryBuilder();
            // Same approach as getPackageFromUnknownIdentifier, but limited to the packageId and
            // carrier pickup code columns. This method has no null guard.
            qb.whereOr(HelixPackageDao.Properties.PackageId.eq(packageIdOrCarrierPickupCode),
                    HelixPackageDao.Properties.CarrierPickupCode.eq(packageIdOrCarrierPickupCode));

            return Optional.fromNullable(qb.unique());
        } catch (RuntimeException e) {
            Timber.e(e, "Error getting package by pkg id or carrier pickup code: ");
            metricUtils.emitMetric(MetricUtils.MetricName.PKG_DAO_READ_ERR, "getPackageByPackageIdOrCarrierPickupCode");
            throw e;
        }
    }

    /***
     * Gets all legacy packages (ie. with no customer pickup code and in store)
     *
     * @return a list of packages or an empty list
     */

    @NonNull
    @Override
    public List<HelixPackage> getInStoreLegacyPackages() {
        try {
            QueryBuilder<HelixPackage> qb = helixPackageDao.queryBuilder();
            // Legacy packages are IN_STORE rows whose customer pickup code column is null; both
            // conditions must hold.
            qb.where(HelixPackageDao.Properties.CustomerPickupCode.isNull(),
                    HelixPackageDao.Properties.PackageState.eq(PackageState.IN_STORE));

            return qb.list();
        } catch (RuntimeException e) {
            Timber.e(e, "Error getting in store legacy packages: ");
            metricUtils.emitMetric(MetricUtils.MetricName.PKG_DAO_READ_ERR, "getInStoreLegacyPackages");
            throw e;
        }
    }

    /***
     * Gets all packages which are expected but not yet delivered
     *
     * @return a list of packages or an empty list
     */

    @NonNull
    @Override
    public List<HelixPackage> getAllExpectedPackages() {
        try {
            // Returns an empty list when no package is in EXPECTED state.
            return helixPackageDao.queryBuilder()
                    .where(HelixPackageDao.Properties.PackageState.eq(PackageState.EXPECTED))
                    .list();
        } catch (RuntimeException e) {
            Timber.e(e, "Error getting expected packages.");
            metricUtils.emitMetric(MetricUtils.MetricName.PKG_DAO_READ_ERR, "getAllExpectedPackages");
            throw e;
        }
    }

    @NonNull
    @Override
    public List<HelixPackage> getAllInStorePackages() {
        try {
            // Filters only on PackageState, not on the separate InStore column.
            return helixPackageDao.queryBuilder()
                    .where(HelixPackageDao.Properties.PackageState.eq(PackageState.IN_STORE))
                    .list();
        } catch (RuntimeException e) {
            Timber.e(e, "Error getting in store packages.");
            metricUtils.emitMetric(MetricUtils.MetricName.PKG_DAO_READ_ERR, "getAllInStorePackages");
            throw e;
        }
    }

    @Override
    public Optional<HelixPackage> getInStorePackageByIdentifier(@NonNull String identifier) {
        if(identifier == null) {
            throw new IllegalArgumentException("identifier is null");
        }

        try {
            QueryBuilder<HelixPackage> qb = helixPackageDao.queryBuilder();
            // Same join as getExpectedPackageByIdentifier, restricted to IN_STORE packages.
            qb.where(HelixPackageDao.Properties.PackageState.eq(PackageState.IN_STORE)).
                    join(PackageIdentifier.class, PackageIdentifierDao.Properties.PackageDbId).
                    where(PackageIdentifierDao.Properties.Identifier.eq(identifier));

            return Optional.fromNullable(qb.unique());
        } catch (RuntimeException e) {
            Timber.e(e, "Error getting in store package by identifier: ");
            metricUtils.emitMetric(MetricUtils.MetricName.PKG_DAO_READ_ERR, "getInStorePackageByIdentifier");
            throw e;
        }
    }

    @NonNull
    @Override
    public List<HelixPackage> getNonScannedExpiredPackages() {
        try {
            // The Context column is compared with the string form of PackageSubstate.CULLED,
            // together with the UNDELIVERABLE state.
            return helixPackageDao.queryBuilder()
                    .where(HelixPackageDao.Properties.PackageState.eq(PackageState.UNDELIVERABLE), HelixPackageDao.Properties.Context.eq(PackageSubstate.CULLED.toString()))
                    .list();
        } catch (RuntimeException e) {
            Timber.e(e, "Error getting non scanned expired packages.");
            metricUtils.emitMetric(MetricUtils.MetricName.PKG_DAO_READ_ERR, "getNonScannedExpiredPackages");
            throw e;
        }
    }

    @NonNull
    @Override
    public List<HelixPackage> getAllPackagesFor3PDriverPickup() {
        try {
            // Among IN_STORE packages with a non-null carrier id, this query takes those whose
            // carrier is not "AMZL_SPEC_ABANDON_RETURN". getAllPackagesForAmazonDriverPickup takes
            // the rest, so the two lists never share a package.
            return helixPackageDao.queryBuilder()
                    .where(HelixPackageDao.Properties.PackageState.eq(PackageState.IN_STORE),
                            HelixPackageDao.Properties.PickupCarrierId.isNotNull(),
                            HelixPackageDao.Properties.PickupCarrierId.notEq("AMZL_SPEC_ABANDON_RETURN"))
                    .list();
        } catch (RuntimeException e) {
            Timber.e(e, "Error getting 3P packages for driver pickup.");
            metricUtils.emitMetric(MetricUtils.MetricName.PKG_DAO_READ_ERR, "getAllPackagesFor3PDriverPickup");
            throw e;
        }
    }

    @Override
    @NonNull
    public List<HelixPackage> getAllPackagesForAmazonDriverPickup() {

        try {
            // The complement of getAllPackagesFor3PDriverPickup: IN_STORE packages whose carrier
            // id equals "AMZL_SPEC_ABANDON_RETURN".
            return helixPackageDao.queryBuilder()
                    .where(HelixPackageDao.Properties.PackageState.eq(PackageState.IN_STORE),
                            HelixPackageDao.Properties.PickupCarrierId.isNotNull(),
                            HelixPackageDao.Properties.PickupCarrierId.eq("AMZL_SPEC_ABANDON_RETURN"))
                    .list();
        } catch (RuntimeException e) {
            Timber.e(e, "Error getting Amazon carrier packages for driver pickup.");
            metricUtils.emitMetric(MetricUtils.MetricName.PKG_DAO_READ_ERR, "getAllPackagesForAmazonDriverPickup");
            throw e;
        }
    }

    /**
     * Gets all the packages associated with recipientId which are yet to be picked up by customer.
     */
    @NonNull
    @Override
    public List<HelixPackage> getAllPackagesToBePickedUpFromCustomerAssociatedWithRecipientId(@NonNull String recipientId) {
        if (recipientId == null) {
            throw new IllegalArgumentException("recipientId is null");
        }
        try {
            // Evaluates as RecipientId = id AND (IN_STORE OR UNDELIVERABLE). The metric label
            // below names a customer id, although the filter is on RecipientId.
            return helixPackageDao.queryBuilder()
                    .where(HelixPackageDao.Properties.RecipientId.eq(recipientId))
                    .whereOr(HelixPackageDao.Properties.PackageState.eq(PackageState.IN_STORE),
                            HelixPackageDao.Properties.PackageState.eq(PackageState.UNDELIVERABLE))
                    .list();
        } catch (RuntimeException e) {
            Timber.e(e, "Error getting packages associated with customerId: ");
            metricUtils.emitMetric(MetricUtils.MetricName.PKG_DAO_READ_ERR,
                    "getAllPackagesToBePickedUpFromCustomerAssociatedWithCustomerId");
            throw e;
        }
    }

    /**
     * Gets all the packages associated with carrierId which are yet to be picked up by carrier.
     */
    @NonNull
    @Override
    public List<HelixPackage> getAllPackagesToBePickedUpFromCarrierAssociatedWithCarrierId(@NonNull String carrierId) {
        if (carrierId == null) {
            throw new IllegalArgumentException("carrierId is null");
        }
        try {
            QueryBuilder<HelixPackage> qb = helixPackageDao.queryBuilder();
            // Selection uses the InStore flag column equal to 1 rather than PackageState.
            // updatePackageStateAndStorageType and updatePackageStateStorageTypeAndLocation set
            // that flag through setInStore.
            qb.where(HelixPackageDao.Properties.InStore.eq(1),
                    HelixPackageDao.Properties.PickupCarrierId.eq(carrierId));

            return qb.list();
        } catch (RuntimeException e) {
            Timber.e(e, "Error getting packages associated with carrier Id: ");
            metricUtils.emitMetric(MetricUtils.MetricName.PKG_DAO_READ_ERR,
                    "getAllPackagesToBePickedUpFromCarrierAssociatedWithCarrierId");
            throw e;
        }
    }

    /***
     * Inserts a package.
     *
     * @param helixPackage a package to insert into the DB
     */
    @Override
    public void addPackage(@NonNull HelixPackage helixPackage) {
        if(helixPackage == null) {
            throw new IllegalArgumentException("helixPackage is null");
        }

        // Wraps the single package in a list so it takes the same insert, identifier and analytics
        // path as a batch.
        addPackages(Lists.newArrayList(helixPackage));
    }

    /***
     * Inserts multiple packages.
     *
     * @param helixPackages packages to insert into the DB
     */
    @Override
    public void addPackages(@NonNull List<HelixPackage> helixPackages) {
        if (helixPackages == null) {
            throw new IllegalArgumentException("helixPackages is null");
        }

        try {
            // greenDAO's insert writes the generated row key back into each entity.
            // getPackageIdentifiersFromPackages reads that key through hp.getId(), so the packages
            // must be inserted before their identifiers.
            helixPackageDao.insertInTx(helixPackages);
            //Insert all package Identifiers to Identifier Table
            packageIdentifierDao.insertInTx(getPackageIdentifiersFromPackages(helixPackages));
            // Runs only after the identifier rows are written. Each package drops its held
            // identifier list, so later reads are not served from the pre-insert list.
            clearPackageIdentifiersListCache(helixPackages);

            // The analytics event is sent only when both inserts succeeded. A failure skips it and
            // goes to the catch.
            analyticsClient.sendEventForHelixPkgs(Event.APP_INSERTED_PKG, helixPackages);
        } catch (RuntimeException e) {
            // Builds a space-separated list of package ids for the log line. For example, ids "P1"
            // and "P2" give "P1 P2 ".
            StringBuilder message = new StringBuilder();
            for (HelixPackage hp : helixPackages) {
                message.append(hp.getPackageId()).append(' ');
            }
            Timber.e(e, "Error inserting packages with package Ids: %s", message.toString());
            metricUtils.emitMetric(MetricUtils.MetricName.PKG_DAO_INSERT_ERR, "addPackages");
            throw e;
        }
    }

    /***
     * Removes all the packages with a particular ID. If there are multiple packages with this ID,
     * all of them are removed
     *
     * @param packageId the ID to match
     */
    @Override
    public void removePackage(@NonNull String packageId) {
        if (packageId == null) {
            throw new IllegalArgumentException("packageId is null");
        }

        try {
            // Several rows can share one packageId, and all of them are removed. With no match the
            // loop is skipped, but the detachAll calls still run.
            List<HelixPackage> expiredPackages = helixPackageDao.queryBuilder()
                    .where(HelixPackageDao.Properties.PackageId.eq(packageId)).list();
            for (HelixPackage hp : expiredPackages) {
                // Each row is handled in three steps: delete the package row, send a delete event
                // for that package alone, then delete its identifier rows by db id.
                helixPackageDao.delete(hp);

                analyticsClient.sendEventForHelixPkgs(Event.APP_DELETED_PKG, Arrays.asList(hp));

                //Deleting package from package identifier table
                packageIdentifierDao.queryBuilder()
                        .where(PackageIdentifierDao.Properties.PackageDbId.eq(hp.getId()))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
            }

            //Deleting packages and identifiers from in-memory cache
            helixPackageDao.detachAll();
            // executeDeleteWithoutDetachingEntities removes rows but leaves their objects in
            // greenDAO's identity scope. Detaching both DAOs keeps later loads from handing back
            // objects whose rows are gone.
            packageIdentifierDao.detachAll();
        } catch (RuntimeException e) {
            // The failing packageId is logged. Rows deleted before the failure stay deleted.
            Timber.e(e, "Error remove package with package Id: %s", packageId);
            metricUtils.emitMetric(MetricUtils.MetricName.PKG_DAO_REMOVE_ERR, "removePackage");
            throw e;
        }
    }

    /***
     * Delete packages with matching package id from the list.
     *
     * @param packageIds  ids of the packages to be removed
     **/
    @Override
    public void removePackages(@NonNull List<String> packageIds) {
        if (packageIds == null) {
            throw new IllegalArgumentException("packageIds is null");
        }

        // Filled only inside the catch, to list the requested ids in the error log.
        StringBuilder ids = new StringBuilder();
        try {
            List<HelixPackage> packagesToRemove = new ArrayList<HelixPackage>();

            //create a list of packages to be removed
            for (String packageId : packageIds) {
                // One query per requested id. An id with no rows adds nothing, and an id that
                // appears twice in the input adds its rows twice.
                List<HelixPackage> expiredPackages = helixPackageDao.queryBuilder()
                        .where(HelixPackageDao.Properties.PackageId.eq(packageId)).list();
                packagesToRemove.addAll(expiredPackages);
            }

            // Deletion starts only after every lookup has finished, so a failing lookup leaves the
            // database untouched.
            for (HelixPackage hp : packagesToRemove) {
                helixPackageDao.delete(hp);

                analyticsClient.sendEventForHelixPkgs(Event.APP_DELETED_PKG, Arrays.asList(hp));

                //Deleting package from package identifier table
                packageIdentifierDao.queryBuilder()
                        .where(PackageIdentifierDao.Properties.PackageDbId.eq(hp.getId()))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
            }

            //Deleting packages and identifiers from in-memory cache
            helixPackageDao.detachAll();
            // Same identity-scope clearing as in removePackage, done once after the whole batch.
            packageIdentifierDao.detachAll();
        } catch (RuntimeException e) {
            for (String packageId : packageIds) {
                ids.append(packageId).append(' ');
            }
            Timber.e(e, "Error remove packages with package Id: %s", ids.toString());
            metricUtils.emitMetric(MetricUtils.MetricName.PKG_DAO_REMOVE_ERR, "removePackages");
            throw e;
        }
    }

    @Override
    public void updatePackage(@NonNull HelixPackage helixPackage) {
        if (helixPackage == null) {
            throw new IllegalArgumentException("helixPackage is null");
        }

        // A single package goes through the batch update path.
        List<HelixPackage> helixPackageList = Lists.newArrayList(helixPackage);
        updatePackages(helixPackageList);
    }

    /***
     * Update ListPackage to database by package Id
     *
     * @param helixPackages packages to update
     **/
    @Override
    public void updatePackages(@NonNull List<HelixPackage> helixPackages) {
        if (helixPackages == null) {
            throw new IllegalArgumentException("helixPackages is null");
        }

        StringBuilder message = new StringBuilder();
        try {
            // updateInTx matches rows by each entity's primary key, so every package must already
            // carry its db id. The event is sent right after the package rows change, before the
            // identifiers are rewritten.
            helixPackageDao.updateInTx(helixPackages);
            analyticsClient.sendEventForHelixPkgs(Event.APP_UPDATED_PKG, helixPackages);

            //Update Identifiers to Helix Package Identifier Table
            List<PackageIdentifier> packageIdentifiers = getPackageIdentifiersFromPackages(helixPackages);
            // These db ids drive the IN clause that removes every old identifier row of the
            // updated packages.
            List<Long> packageDbIds = new ArrayList<>();

            for (HelixPackage hp : helixPackages) {
                packageDbIds.add(hp.getId());
            }

            /* Deleting the old identifiers first and inserting the new ones.
            * */
            packageIdentifierDao.queryBuilder().where(PackageIdentifierDao.Properties.PackageDbId.in(packageDbIds))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            // The delete bypassed the identity scope, so cached identifier objects are detached
            // before the new ones are inserted.
            packageIdentifierDao.detachAll();
            // Inserts the identifier objects gathered above. Each one carries the PackageDbId of
            // its package.
            packageIdentifierDao.insertInTx(packageIdentifiers);

            // As in addPackages, each package drops its held identifier list once the table has
            // been rewritten.
            clearPackageIdentifiersListCache(helixPackages);
        } catch (RuntimeException e) {
            // On failure, the package ids are joined with spaces for the log line.
            for (HelixPackage hp : helixPackages) {
                message.append(hp.getPackageId()).append(' ');
            }
            Timber.e(e, "Error updating packages: %s", message.toString());
            metricUtils.emitMetric(MetricUtils.MetricName.PKG_DAO_UPDATE_ERR, "updatePackage");
            throw e;
        }
    }

    /***
     * Update package metadata to database by package Id
     *
     * @param helixPackages packages to update metadata for
     **/
    @Override
    public void updatePackageMetadata(@NonNull List<HelixPackage> helixPackages) {
        if (helixPackages == null) {
            throw new IllegalArgumentException("helixPackages is null");
        }

        //Convert packages to package meta data and update to DB
        List<HelixPackageMetadata> metadataList = new ArrayList<>();
        // This conversion runs outside the try. An exception from the HelixPackageMetadata
        // constructor therefore propagates without the log line or metric.
        for (HelixPackage helixPackage : helixPackages) {
            HelixPackageMetadata metadata = new HelixPackageMetadata(helixPackage);
            metadataList.add(metadata);
        }

        try {
            // Metadata rows are updated by key in one transaction. The event and the identifier
            // rewrite follow only if this succeeds.
            helixPackageMetadataDao.updateInTx(metadataList);

            //send app updated event to analytics client
            analyticsClient.sendEventForHelixPkgs(Event.APP_UPDATED_PKG, helixPackages);

            //Update Identifiers to Helix Package Identifier Table
            removeAllIdentifiers(helixPackages);
            // Identifiers are replaced as a delete-all-then-insert through removeAllIdentifiers.
            // The rows inserted are whatever getIdentifiers returns for each package at this
            // point.
            packageIdentifierDao.insertInTx(getPackageIdentifiersFromPackages(helixPackages));

        } catch (RuntimeException e) {
            // Ids are comma-joined for the log. For example, "P1" and "P2" give "P1,P2".
            List<String> packageIds = new ArrayList<>();
            for (HelixPackage helixPackage : helixPackages) {
                packageIds.add(helixPackage.getPackageId());
            }
            final Joiner stringJoiner = Joiner.on(",");
            Timber.e(e, "Error updating package metadata for package Id: %s", stringJoiner.join(packageIds));
            metricUtils.emitMetric(MetricUtils.MetricName.PKG_DAO_UPDATE_META_DATE_ERR, "updatePackageMetadata");
            throw e;
        }
    }

    @VisibleForTesting
    public void removeAllIdentifiers(@NonNull List<HelixPackage> helixPackages) {
        if (helixPackages == null) {
            throw new IllegalArgumentException("helixPackages is null");
        }

        // Collects the primary keys of the packages, not their packageId strings.
        List<Long> packageDbIds = new ArrayList<>();
        for (HelixPackage hp : helixPackages) {
            packageDbIds.add(hp.getId());
        }

        // forCurrentThread returns the delete query bound to the calling thread, because greenDAO
        // query objects are per-thread. The delete skips the identity scope, which is why
        // detachAll follows.
        packageIdentifierDao.queryBuilder()
                .where(PackageIdentifierDao.Properties.PackageDbId.in(packageDbIds))
                .buildDelete()
                .forCurrentThread()
                .executeDeleteWithoutDetachingEntities();

        // Clears cached identifier objects whose rows the delete just removed.
        packageIdentifierDao.detachAll();
    }

    @Override
    public void updatePackageStateAndStorageType(@NonNull PackageStateAndStorageTypeChange packageStateAndStorageTypeChange) {
        if (packageStateAndStorageTypeChange == null) {
            throw new IllegalArgumentException("packageStateAndStorageTypeChange is null");
        }

        try {
            // Exactly one package must have this packageId. With none, unique() returns null and
            // the setter below throws NullPointerException, which is caught, logged and rethrown.
            // With several, unique() itself throws.
            HelixPackage helixPackage = helixPackageDao.queryBuilder()
                    .where(HelixPackageDao.Properties.PackageId.eq(packageStateAndStorageTypeChange.getPackageId()))
                    .unique();
            // Only the state and the in-store flag change. update then writes the whole entity by
            // key, so the other fields keep their loaded values.
            helixPackage.setPackageState(packageStateAndStorageTypeChange.getPackageState());
            helixPackage.setInStore(packageStateAndStorageTypeChange.getInStore());
            helixPackageDao.update(helixPackage);

            analyticsClient.sendEventForHelixPkgs(Event.APP_UPDATED_PKG, Arrays.asList(helixPackage));
        } catch (RuntimeException e) {
            Timber.e(e, "Error updating package state and storage type for package Id: %s", packageStateAndStorageTypeChange.getPackageId());
            metricUtils.emitMetric(MetricUtils.MetricName.PKG_DAO_UPDATE_ERR, "updatePackageStateAndStorageType");
            throw e;
        }
    }

    @Override
    public void updatePackageStateStorageTypeAndLocation(@NonNull PackageStateStorageTypeLocationChange packageStateStorageTypeLocationChange) {
        if (packageStateStorageTypeLocationChange == null) {
            throw new IllegalArgumentException("packageStateStorageTypeLocationChange is null");
        }

        try {
            // Same precondition as updatePackageStateAndStorageType: exactly one package row with
            // this packageId.
            HelixPackage helixPackage = helixPackageDao.queryBuilder()
                    .where(HelixPackageDao.Properties.PackageId.eq(packageStateStorageTypeLocationChange.getPackageId()))
                    .unique();
            // Sets state, the in-store flag and the location barcode on the loaded entity before a
            // single update by key.
            helixPackage.setPackageState(packageStateStorageTypeLocationChange.getPackageState());
            helixPackage.setInStore(packageStateStorageTypeLocationChange.getInStore());
            helixPackage.setPackageLocationBarcode(packageStateStorageTypeLocationChange.getLocationBarcode());
            helixPackageDao.update(helixPackage);

            analyticsClient.sendEventForHelixPkgs(Event.APP_UPDATED_PKG, Arrays.asList(helixPackage));
        } catch (RuntimeException e) {
            Timber.e(e, "Error updating package state, storage type and location for package Id: %s", packageStateStorageTypeLocationChange.getPackageId());
            metricUtils.emitMetric(MetricUtils.MetricName.PKG_DAO_UPDATE_ERR, "updatePackageStateStorageTypeAndLocation");
            throw e;
        }
    }

    /***
     * Gets every package stored in DB.
     *
     * @return every package in helixPackageDao
     */
    @NonNull
    @Override
    public List<HelixPackage> getAllPackages() {
        try {
            // Loads every package row. An empty table gives an empty list.
            return helixPackageDao.loadAll();
        } catch (RuntimeException e) {
            Timber.e(e, "Unable to load all packages");
            metricUtils.emitMetric(MetricUtils.MetricName.PKG_DAO_READ_ERR, "getAllPackages");
            throw e;
        }
    }

    @Override
    public void deleteAllPackages() {
        try {
            // Only the package DAO is cleared here, and detachAll drops its cached entities.
            // Identifier and metadata rows are not touched by this method.
            helixPackageDao.deleteAll();
            helixPackageDao.detachAll();
        } catch (RuntimeException e) {
            Timber.e(e, "Unable to delete all packages");
            metricUtils.emitMetric(MetricUtils.MetricName.PKG_DAO_REMOVE_ERR, "deleteAllPackages");
            throw e;
        }
    }

    @VisibleForTesting
    public void clearPackageIdentifiersListCache(@NonNull List<HelixPackage> helixPackages) {
        if (helixPackages == null) {
            throw new IllegalArgumentException("helixPackages is null");
        }

        // Called after identifier rows are written, so each package drops its previously held
        // identifier list.
        for (HelixPackage hp : helixPackages) {
            hp.resetIdentifiers();
        }
    }

    @VisibleForTesting
    public static List<PackageIdentifier> getPackageIdentifiersFromPackages(@NonNull List<HelixPackage> helixPackages) {
        if (helixPackages == null) {
            throw new IllegalArgumentException("helixPackages is null");
        }

        List<PackageIdentifier> packageIdentifiers = new ArrayList<>();
        for (HelixPackage hp : helixPackages) {
            // Copies the list so iteration works on a snapshot. The PackageIdentifier objects
            // inside are shared with the package and are changed in place.
            List<PackageIdentifier> identifiers = new ArrayList<>(hp.getIdentifiers());
            for (PackageIdentifier pkgIdentifier : identifiers) {
                // Stamps each identifier with its package's db id, which must already be set. For
                // example, packages with ids 7 and 8 holding two and one identifiers yield three
                // identifiers, with PackageDbId values 7, 7 and 8.
                pkgIdentifier.setPackageDbId(hp.getId());
            }
            packageIdentifiers.addAll(identifiers);
        }

        // A flat list in package order. An empty input gives an empty list.
        return packageIdentifiers;
    }
}
