package com.amazon.helix.provider;

import com.amazon.helix.domain.PackageStateAndStorageTypeChange;
import com.amazon.helix.domain.PackageStateStorageTypeLocationChange;
import com.amazon.helix.domain.entities.HelixPackage;
import com.google.common.base.Optional;

import java.util.List;

/**
 * Methods that look up a single package return Guava's Optional, so callers test isPresent()
 * rather than comparing with null. Methods that return lists report no match as an empty list. The
 * single-package and list-package variants of add, update and remove take the same kind of
 * arguments, so either can be used for one package.
 */
public interface HelixPackageProvider {

    /**
     * Delete all packages from local device datastore.
     */
    void deleteAllPackages();

    /**
     * Add packages to local device datastore
     */
    void addPackages(List<HelixPackage> helixPackages);

    /**
     * Add package to local device datastore
     */
    void addPackage(HelixPackage helixPackage);

    /**
     * Update existing packages in the local datastore
     */
    void updatePackages(List<HelixPackage> helixPackages);

    /**
     * Updates packages metadata
     *
     * @param packagesInfo List of packages whose metadata we need to update
     */
    void updatePackageMetadata(List<HelixPackage> packagesInfo);

    /**
     * Update existing package in the local datastore
     */
    void updatePackage(HelixPackage helixPackage);

    /**
     * Remove packages from local device datastore.
     */
    void removePackages(List<String> packageIds);

    /**
     * Remove package from local device datastore.
     */
    void removePackage(String packageId);

    /**
     * Get all packages assigned to this store for 3p carrier driver pickup.
     *
     * @return all Packages assigned for 3p carrier driver pickup.
     */
    List<HelixPackage> getAllPackagesFor3PDriverPickup();

    /**
     * Get all packages assigned to this store for amazon driver pickup.
     *
     * @return all Packages assigned for amazon driver pickup.
     */
    List<HelixPackage> getAllPackagesForAmazonDriverPickup();

    /**
     * Get all packages assigned to this store.
     *
     * @return all Packages assigned to this store.
     */
    List<HelixPackage> getAllPackages();

    /**
     * Get all expected packages assigned to this store.
     *
     * @return all expected Packages assigned to this store.
     */
    List<HelixPackage> getAllExpectedPackages();

    /**
     * Get all packages that are in store.
     *
     * @return all in-store packages of this store.
     */
    List<HelixPackage> getAllInStorePackages();

    /**
     * Get the in-store package matching the identifier
     * @param identifier the id for the matching package
     * @return the package
     */
    Optional<HelixPackage> getInStorePackageByIdentifier(String identifier);

    /**
     * Get expired packages that have not been scanned.
     *
     * @return list of expired packages that have not been scanned
     */
    List<HelixPackage> getNonScannedExpiredPackages();

    /**
     * Get a package from this store with a matching identifier
     *
     * @param identifier the id for the matching package.
     * @return an Optional wrapped package if a matching package was found, otherwise an empty optional.
     */
    Optional<HelixPackage> getPackageFromUnknownIdentifier(String identifier);

    /**
     * Get the expected packages matching the identifier
     */
    List<HelixPackage> getExpectedPackagesByIdentifier(String identifier);

    /**
     * Get packages to be picked up from customer associated with the recipient id.
     *
     * @param recipientId the id of the intended recipient.
     * @return the set of packages for the recipient that are classified as waiting to be picked up.
     */
    List<HelixPackage> getAllPackagesToBePickedUpFromCustomerAssociatedWithRecipientId(String recipientId);

    /**
     * Get a package by package id or carrier pick up code
     * @param identifier the package id or carrier pick up code
     * @return the package
     */
    Optional<HelixPackage> getPackageByPackageIdOrCarrierPickupCode(String identifier);

    /**
     * Get expected package by package id
     * @param identifier the id for the matching package
     * @return the package
     */
    Optional<HelixPackage> getExpectedPackageByIdentifier(String identifier);

    /**
     * Get package by package id
     *
     * @param packageId the id for the package.
     * @return package associated with the id.
     */
    Optional<HelixPackage> getPackageByIdentifier(String packageId);

    /**
     * Get a package by the delivery station's carrier pickup code
     *
     * @param carrierPickupCode The code label by which the delivery station's carrier associated with this package is
     * identified.
     * @return the package matching with the supplied params.
     */
    Optional<HelixPackage> getPackageByCarrierPickupCode(String carrierPickupCode);

    /**
     * Get packages to be picked up from carrier associated with the carrier id.
     *
     * @param carrierId the id of the intended carrier.
     * @return the set of packages for the carrier that are classified as waiting to be picked up.
     */
    List<HelixPackage> getAllPackagesToBePickedUpFromCarrierAssociatedWithCarrierId(String carrierId);

    /**
     * Return packages that belong to the in store legacy packages
     * @return in store legacy packages
     */
    List<HelixPackage> getInStoreLegacyPackages();

    /**
     * Get a package by the recipient's pickup code
     *
     * @param recipientPickupCode The code label by which the recipient associated with this package
     *         is identified.
     * @return the package matching with the supplied params.
     */
    Optional<HelixPackage> getPackageByCustomerPickupCode(String recipientPickupCode);

    /**
     * Update the state and storage type for the package
     *
     * @param packageStateAndStorageTypeChange the event with information about the package id, old and new package
     * state.
     */
    void updatePackageStateAndStorageType(PackageStateAndStorageTypeChange packageStateAndStorageTypeChange);

    /**
     * Update the package state, storage type and location of a package
     *
     * @param packageStateStorageTypeLocationChange the package id with its new state, storage type and location
     */
    void updatePackageStateStorageTypeAndLocation(PackageStateStorageTypeLocationChange packageStateStorageTypeLocationChange);

}
